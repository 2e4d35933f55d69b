/*
 * Lists, shows and administers a site's services; subclasses supply the site id, the public and
 * admin URL prefixes and the admin uid. ServiceDAO reads and writes by the site id from get_sid,
 * and edit and remove proceed only when the service's sid matches it. Adding takes two steps: the
 * form first gets a uuid as xid, and the submit stores the service under that id. Edit later uses
 * the same id to look up images in MediaDAO under "<xid>__imgs".
 */
package mm.app.controllers.site;

import java.util.Collection;

import javax.inject.Inject;

import mm.app.components.MediaDAO;
import mm.app.components.Service;
import mm.app.components.ServiceDAO;
import mm.app.services.UploadService;
import mm.app.ui.AddServiceForm;
import mm.app.ui.ServiceList;
import mm.app.ui.ServiceUI;
import mm.app.ui.UI;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;

@Controller("mm.site.services")
public abstract class Services {
	static Logger LOG = LoggerFactory.getLogger(Services.class);
	@Inject private ServiceDAO serviceDAO;
	@Inject private MediaDAO mediaDAO;
	@Inject private UploadService uploadService;

	/**
	 * Returns the services whose sid equals get_sid(c).
	 */
	protected Collection<Service> get_services(ApplicationContext c) {
		String sid = get_sid(c);
		return serviceDAO.findBySid(sid);
	}
	protected abstract String get_admin_prefix(ApplicationContext c);
	protected abstract String get_admin_uid(ApplicationContext c);
	protected abstract String get_sid(ApplicationContext c);
	protected abstract String get_prefix(ApplicationContext c);
	
	public ServiceList services_list(ApplicationContext c) {
		ServiceList sl = c.getInstance(ServiceList.class);
		sl.services = get_services(c);
		sl.prefix = get_prefix(c);
		sl.admin_url =  get_admin_prefix(c);
		sl.admin_uid = get_admin_uid(c);
		// The sidebar comes from site property "sidebar.service.list.cfg".
		sl.sidebar_blocks = CustomContents.get_sidebar_blocks(get_sid(c), c, "service.list");
		return sl;
	}
	public ServiceUI service_ui(ApplicationContext c) {
		ServiceUI ui = c.getInstance(ServiceUI.class);
		// Fetches the service by the "id" value; its sidebar reads "sidebar.service.cfg".
		ui.service = serviceDAO.findByPK(c.getString("id"));
		ui.sidebar_blocks = CustomContents.get_sidebar_blocks(get_sid(c), c, "service");
		return ui;
	}
	public  Renderer admin_edit_service(ApplicationContext c) {
		c.GetLogin(); 
		Service service = serviceDAO.findByPK(c.getString("id"));
		// A service from another site gives null and is not changed.
		if (!get_sid(c).equals(service.getSid()))
			return null;
		AddServiceForm form = AddServiceForm.getInstance(c.request());
		if (!c.isSubmit()) {
			form.xid = service.getId();
			form.files_imgs = mediaDAO.getMedia(form.xid+"__imgs");
			LOG.info("IMANGES ===="+form.files_imgs);
			form.name = service.getName();
			form.description = service.getDescription();
			UI.set_ui_category(form, service.getCategory());
			form.is_edit = true;
			return form;	
		}
		service.setName(form.name);
		service.setDescription(form.description);
		service.setImgs(form.imgs);
		// The category is resolved from the request, with the service's current category passed in
		// as well.
		String cat =UI.get_ui_category(c.request(), service.getCategory());
		service.setCategory(cat);
		serviceDAO.update(service);
		return c.redirect(get_admin_prefix(c));
	}
	
	public  Renderer admin_remove_service(ApplicationContext c) {
		c.GetLogin();
		Service service = serviceDAO.findByPK(c.getString("id"));
		if (!get_sid(c).equals(service.getSid()))
			return null;
		serviceDAO.remove(service.getId());
		return c.redirect(get_admin_prefix(c));
	}
	
	public  Renderer admin_services(ApplicationContext c) {
		// Reuses the public list, then sets services and admin_url again to the same values.
		ServiceList sl = services_list(c);
		sl.services = get_services(c);
		sl.admin_url =  get_admin_prefix(c);
		return sl;
	}
	
	public Renderer admin_add_service(ApplicationContext c) {
		ApplicationUser su = c.GetLogin();
		AddServiceForm form = AddServiceForm.getInstance(c.request());
		if (!c.isSubmit()) {
			// The id is fixed before the form is shown and travels with it, so the submit uses
			// form.xid as the service id.
			form.xid = ApplicationUtil.uuid();
			return form;	
		}
		Service service = new Service();
		service.setId(form.xid);
		service.setName(form.name);
		service.setSid(get_sid(c));
		service.setUid(su.getUid());
		service.setDescription(form.description);
		service.setCategory(form.category);
		service.setImgs(form.imgs);
		serviceDAO.insert(service);
		LOG.info("REDIrECT "+get_admin_prefix(c));
		return c.redirect(get_admin_prefix(c));
	}
	
}
