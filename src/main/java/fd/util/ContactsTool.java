package fd.util;

import jalvilia.util.VelocityProjectContext;

/**
 * Velocity project tool "contacts_tool" (config key velocity_project_tools): the project, company
 * and contact helpers of ProjectTool for templates about contacts. No template in the
 * code calls a member of its own.
 */
public class ContactsTool extends VelocityProjectContext.ProjectTool
{
}
