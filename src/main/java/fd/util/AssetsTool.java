package fd.util;

import jalvilia.util.VelocityProjectContext;

/**
 * Velocity project tool "assets_tool" (config key velocity_project_tools): the project, company
 * and contact helpers of ProjectTool for templates about assets. No template in the
 * code calls a member of its own.
 */
public class AssetsTool extends VelocityProjectContext.ProjectTool
{
}
