/*
 * Spring controller for the admin pages of one contact person inside a company, addressed by the
 * company and contact_id path variables. Every handler first calls CompanyAdmin.getCompany4Admin,
 * then loads the contact by contact_id and fills a UI renderer or returns a plain result. The
 * profile image works in three steps: the POST upload stores the photo under the media id "avatar"
 * plus the contact id and redirects to the crop page, and the crop page posts back to the crop
 * save handler under that same id. Deletion goes through TrashUserService, with a direct row
 * removal as the fallback.
 */
package jalvilia.controllers.admin;

import jalvilia.components.Company;
import jalvilia.components.ContactPerson;
import jalvilia.components.ContactPersonDAO;
import jalvilia.components.Project;
import jalvilia.components.ProjectContactDAO;
import jalvilia.components.ProjectDAO;
import jalvilia.services.Services;
import jalvilia.services.TrashUserService;
import jalvilia.ui.AddNoteForm;
import jalvilia.ui.CompanyClientHomePage;
import jalvilia.ui.EditProfileImgForm;
import jalvilia.ui.ProjectCommunications;
import jalvilia.ui.ProjectListUI;
import jalvilia.ui.ProjectNotes;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import mm.app.components.EmailDAO;
import mm.app.components.UserDAO;
import mm.app.controllers.UserAccount;
import mm.app.ui.ImageCropper;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * The {name:regex} variables only match the literal segments company, admin and person, so only
 * company and contact_id vary.
 */
@Controller("docs.companyAdminContact")
@RequestMapping("/{sp:company}/{company}/{admin:admin}/contact/{contact_type:person}/{contact_id}")
public class CompanyAdminContact {

	@Inject
	private ContactPersonDAO contactPersonDAO;

	static Logger LOG = LoggerFactory.getLogger(CompanyAdminContact.class);

	@Inject
	private UserDAO userDAO;

	@Inject
	private ProjectDAO projectDAO;

	@Inject
	private EmailDAO emailDAO;

	@Inject
	private ProjectContactDAO projectContactDAO;

	@Inject
	private TrashUserService trashUserService;

	@RequestMapping("")
	public Renderer contact_person(ApplicationContext context) {

		CompanyAdmin.getCompany4Admin(context);

		CompanyClientHomePage cmp = new CompanyClientHomePage();

		// The contact must exist: projects() calls getUid on it straight away, so a null result
		// fails there.
		cmp.contact = contactPersonDAO.findByPK(context.getString("contact_id"));

		cmp.projects = projects(cmp.contact);
		return cmp;
	}

	// the contact's matters that are not archived
	private static List<Project> projects(ContactPerson contact) {
		// Being static, this method cannot use the injected projectDAO field, so it gets the DAO
		// from the static Services lookup.
		return Services.projectDAO().getProjectsByUid(contact.getUid(), "  true ", " d.display !='archived' ", 10000, 0);
	}

	public static ContactPerson getContactPerson(ApplicationContext context) {
		// The key carries the contact_id, so different contacts cached in the same context do not
		// overwrite each other.
		String key = "ContactPerson:" + context.getString("contact_id");

		// cached per request context
		ContactPerson cont = (ContactPerson) context.get(key);
		if (cont == null) {
			cont = Services.contactPersonDAO().findByPK(context.getString("contact_id"));
			// A null lookup is not cached, so a missing contact is queried again on every call.
			if (cont != null)
				context.set(key, cont);
		}
		return cont;

	}

	@RequestMapping("projects")
	public Renderer contact_projects(ApplicationContext context) {
		CompanyAdmin.getCompany4Admin(context);

		ContactPerson contact = getContactPerson(context);

		ProjectListUI cmp = context.getInstance(ProjectListUI.class);
		cmp.projects = projects(contact);

		return cmp;
	}

	@RequestMapping("notes")
	public Renderer contact_person_notes(ApplicationContext context) {
		CompanyAdmin.getCompany4Admin(context);

		// The result is discarded; the call only loads the contact and caches it in the context
		// under "ContactPerson:" plus the id.
		getContactPerson(context);

		ProjectNotes cmp = new ProjectNotes();
		cmp.form = new AddNoteForm();
		return cmp;
	}

	@RequestMapping("communications")
	public Renderer contact_person_communications(ApplicationContext context) {
		CompanyAdmin.getCompany4Admin(context);

		getContactPerson(context);

		return new ProjectCommunications();
	}

	@RequestMapping(value = "edit/profile_img", method = RequestMethod.GET)
	public Renderer edit_profile_img(ApplicationContext context) throws Exception {
		CompanyAdmin.getCompany4Admin(context);

		EditProfileImgForm cmp = context.getInstance(EditProfileImgForm.class);
		cmp.contact = contactPersonDAO.findByPK(context.getString("contact_id"));

		// A contact without a uid gets no linked user.
		cmp.user = (cmp.contact.getUid() == null) ? null : mm.app.services.Services.getUser(cmp.contact.getUid());

		return cmp;
	}

	@RequestMapping(value = "edit/profile_img", method = RequestMethod.POST)
	public Renderer edit_profile_img(ApplicationContext context, @RequestParam("file") MultipartFile file) throws Exception {
		CompanyAdmin.getCompany4Admin(context);

		ContactPerson contact = contactPersonDAO.findByPK(context.getString("contact_id"));
		contact.getUid();
		contact.getCid();

		String prefix = "avatar";

		// An empty upload stores nothing, but the user is still redirected to the crop page.
		if (!file.isEmpty()) {
			// The upload is copied into a temporary file, which is then handed to the upload
			// service.
			File tmp = File.createTempFile("tmp_upload_", ".tmp");
			file.transferTo(tmp);
			// For contact id 42 the media id is "avatar42". The crop page reads
			// /img/avatar42/orig.jpg, and the crop save handler uses the same id. These flags are
			// set on the context that is passed to add_photo below.
			context.set("_MEDIA_ID_", prefix + contact.getId());
			context.set("FILE_STRATEGY", "DEFAULT");
			context.set("FORCE_SCALE", true);

			// The id returned by add_photo becomes the contact's image, and updateImg then
			// persists it.
			contact.setImg(
					mm.app.services.Services.uploadService().add_photo(contact.getId(), tmp, "contact_" + prefix, contact.getName(), prefix, context, null, file.getOriginalFilename())
							.getId());

			contactPersonDAO.updateImg(contact);
		}

		return context.redirect("company/" + context.getString("company") + "/admin/contact/person/" + context.getString("contact_id") + "/crop/profile_img");

	}

	@ResponseBody
	@RequestMapping("crop/profile_img/save")
	public JSONObject crop_img_save(ApplicationContext context) throws Exception {
		CompanyAdmin.getCompany4Admin(context);
		ContactPerson contact = contactPersonDAO.findByPK(context.getString("contact_id"));

		contact.getUid();
		contact.getCid();

		// The media id must match the one used in the POST upload, or the crop applies to a
		// different image.
		return UserAccount.crop_img_save(context, "avatar" + contact.getId());
	}

	@RequestMapping("crop/profile_img")
	public Renderer crop_img(ApplicationContext context) {

		CompanyAdmin.getCompany4Admin(context);

		ImageCropper cmp = context.getInstance(ImageCropper.class);

		ContactPerson contact = contactPersonDAO.findByPK(context.getString("contact_id"));

		contact.getUid();
		contact.getCid();

		// The image URL is prefixed with the application context path so the browser can load the
		// original upload.
		cmp.imgUrl = ApplicationConfig.getContext() + "/img/avatar" + contact.getId() + "/orig.jpg";
		cmp.crop_img_save_url = "company/" + context.getString("company") + "/admin/contact/person/" + context.getString("contact_id") + "/crop/profile_img/save";
		cmp.redirect_url = "company/" + context.getString("company") + "/admin/contact/person/" + context.getString("contact_id");

		return cmp;
	}

	@ResponseBody
	@RequestMapping({ "delete", "delete/{option:projects}" })
	public String delete_contact(ApplicationContext context) {

		Company cp = CompanyAdmin.getCompany4Admin(context);
		ContactPerson cont = contactPersonDAO.findByPK(context.getString("contact_id"));

		// option is only bound on the delete/projects route; on plain delete it is absent and the
		// check yields false.
		boolean projects_only = "projects".equals(context.getString("option"));

		try {
			// The cid comes from the company returned by the admin lookup, not from the contact.
			trashUserService.remove_company_contact(cp.getCid(), cont.getUid(), projects_only);
			return "DONE";
		} catch (Exception e) {
			LOG.error("Error delete contact " + cont + " " + projects_only);
			// On failure, a contact with no uid is removed directly. If remove reports more than 0
			// rows the result is "DONE"; otherwise it is "ERROR:" followed by the exception
			// message.
			return ((cont.getUid() == null && contactPersonDAO.remove(cont) > 0) ? "DONE" : "ERROR:" + e.getMessage());
		}

	}
}
