package fd.ui.ms;

import jalvilia.components.Project;

/**
 * An e-mail to the contact of a project: Outlook.init sets project and to_address,
 * OutlookProjectCommunications.init_ui the title and content.
 */
public class ProjectContactEmail {
	/**
	 * These fields are public and filled by the callers named above. This class sets none of them
	 * itself.
	 */
	public Project project;
	public String to_address;
	public String email_title;
	public String email_content;
}
