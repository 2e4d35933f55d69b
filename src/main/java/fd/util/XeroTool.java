package fd.util;

import jalvilia.util.VelocityProjectContext;

/**
 * Velocity project tool "xero_tool" (config key velocity_project_tools): the project, company
 * and contact helpers of ProjectTool for templates about Xero accounting. No template in the
 * code calls a member of its own.
 */
public class XeroTool extends VelocityProjectContext.ProjectTool
{
}
