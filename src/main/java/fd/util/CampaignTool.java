package fd.util;

/**
 * Velocity tool "campaign_tool" (config key velocity_tools, sd.dd.ApplicationContext). No
 * template in the code calls a member of it.
 */
public class CampaignTool
{
}
