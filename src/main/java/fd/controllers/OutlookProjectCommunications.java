package fd.controllers;

import jalvilia.cfg.Configs;
import jalvilia.cfg.QA;
import jalvilia.components.EmailTemplate;
import jalvilia.services.Services;

import fd.ui.ms.ProjectContactEmail;

import mm.application.ApplicationContext;

public class OutlookProjectCommunications {

	/** title and content of the e-mail from the company's template, filled with the project's answers */
	public static void init_ui(ProjectContactEmail pce, EmailTemplate template, ApplicationContext context, QA qa) {
		// Missing template content gives an empty body. The title is always passed through
		// replace_qa_variables.
		String content = Services.emailTemplateDAO().getContent(template.getId());
		pce.email_title = Configs.replace_qa_variables(qa, template.getTitle(), context);
		pce.email_content = content == null ? "" : Configs.replace_qa_variables(qa, content, context);
	}
}
