package fd.util;

import jalvilia.util.VelocityProjectContext;

/**
 * Velocity project tool "sendgrid_tool" (config key velocity_project_tools): the project, company
 * and contact helpers of ProjectTool for templates about SendGrid mail events. No template in the
 * code calls a member of its own.
 */
public class SendgridTool extends VelocityProjectContext.ProjectTool
{
}
