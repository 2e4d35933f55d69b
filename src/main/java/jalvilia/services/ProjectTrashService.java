/*
 * A Spring service registered as jalvilia.projectTrashService that holds the injected docset,
 * template and email-template DAOs and the upload service; it declares no methods of its own.
 */
package jalvilia.services;

import jalvilia.components.DocsetDAO;
import jalvilia.components.EmailTemplateDAO;
import jalvilia.components.TemplateDAO;

import javax.inject.Inject;

import mm.app.services.UploadService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("jalvilia.projectTrashService")
public class ProjectTrashService {
	static Logger LOG	= LoggerFactory.getLogger(ProjectTrashService.class);

    @Inject private DocsetDAO          docsetDAO;
    @Inject private TemplateDAO        templateDAO;
    @Inject private EmailTemplateDAO   emailTemplateDAO;
    @Inject private UploadService       uploadService;
}
