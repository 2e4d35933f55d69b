/*
 * Lists, uploads and downloads a client's documents within a company account. Each handler calls
 * ClientAccount.GetCompany first, so the access check throws before any media is read or returned.
 * The listing holds up to 1000 media items submitted by the current user in that company, and
 * downloads are handed to UploadFile.download with the injected media DAO and upload service.
 */
package jalvilia.controllers.client;

import jalvilia.components.Company;
import jalvilia.components.ProjectDAO;
import jalvilia.ui.client.ClientDocuments;
import jalvilia.ui.client.ClientDocumentsUpload;

import javax.inject.Inject;

import mm.app.components.MediaDAO;
import mm.app.controllers.UploadFile;
import mm.app.services.UploadService;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("docs.clientAccountDocuments")
@RequestMapping("/{sp:company}/{company}/{utype:user}/{user}/{admin:account}")
public class ClientAccountDocuments
{
	static Logger LOG = LoggerFactory.getLogger(ClientAccountDocuments.class);

	@Inject private ProjectDAO projectDAO;
	@Inject private MediaDAO mediaDAO;
	@Inject private UploadService uploadService;


	public static String home_url(ApplicationContext context)
	{
		// Built from the raw path variables, for example "company/c1/user/u1/account/documents".
		return "company/" + context.getString("company") + "/user/" + context.getString("user") + "/account/documents";
	}

	@RequestMapping({"documents", "documents/{type:uploaded}"})
	public Renderer documents(ApplicationContext context)
	{
		Company c = ClientAccount.GetCompany(context);
		ClientDocuments a = new ClientDocuments();
		a.home_url = home_url(context);
		a.documents = mediaDAO.getMediaObjectsByCidSubmitBy(c.getCid(), context.getUser().getUid(), 1000, 0);
		return a;
	}

	@RequestMapping("documents/upload")
	public Renderer upload(ApplicationContext context)
	{
		ClientDocumentsUpload a = new ClientDocumentsUpload();
		a.company = ClientAccount.GetCompany(context);
		String pid = context.request().getParameter("pid");
		// The sid is the pid, a dot, then the user's uid, so pid "p1" and uid "u1" give "p1.u1",
		// and with no pid it is ".u1".
		a.sid = (pid == null ? "" : pid) + "." + context.getUser().getUid();
		return a;
	}

	@RequestMapping("documents/download/{id}")
	public Renderer download(ApplicationContext context) throws Exception
	{
		// The result is discarded; the call serves only as the access check, which throws before
		// any file is sent.
		ClientAccount.GetCompany(context);
		return UploadFile.download(context, context.getString("id"), mediaDAO, uploadService);
	}
}
