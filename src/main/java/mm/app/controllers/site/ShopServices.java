/*
 * Binds the shared service-listing and service-admin handlers of Services to shop and gallery
 * URLs. The get_ hooks are overridden with values built from the sp and shop path variables and
 * from the shop record. The path variables are present on every route because they come from the
 * class-level mapping. Each handler override only fixes its route and delegates to the superclass.
 */
package mm.app.controllers.site;

import mm.app.ui.ServiceList;
import mm.app.ui.ServiceUI;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@RequestMapping("/{sp:shop|gallery}/{shop}")
@Controller("mm.site.shopServices")
public class ShopServices extends Services {
	static Logger LOG = LoggerFactory.getLogger(ShopServices.class);

	@Override
	protected String get_admin_prefix(ApplicationContext context) {
		// The admin segment is fixed here, so a request to gallery/g1/account/add/service still
		// yields the prefix gallery/g1/admin.
		return context.getString("sp") + "/" + context.getString("shop") + "/admin";
	}

	@Override
	protected String get_admin_uid(ApplicationContext context) {
		return "";
	}

	@Override
	protected String get_prefix(ApplicationContext context) {
		return context.getString("sp") + "/" + context.getString("shop");
	}

	@Override
	protected String get_sid(ApplicationContext context) {
		// The site id comes from the shop record that mm.app.services.Services resolves from the
		// context, not from a logged-in user.
		return mm.app.services.Services.get_shop(context).getSid();
	}

	@Override
	@RequestMapping("services")
	public ServiceList services_list(ApplicationContext context) {
		return super.services_list(context);
	}

	@Override
	@RequestMapping("service/{id}")
	public ServiceUI service_ui(ApplicationContext context) {
		return super.service_ui(context);
	}

	@Override
	@RequestMapping(value = { "{admin:admin}/edit/service/{id}" }, method = { RequestMethod.GET, RequestMethod.POST })
	public Renderer admin_edit_service(ApplicationContext context) {
		return super.admin_edit_service(context);
	}

	@Override
	@RequestMapping(value = { "{admin:admin}/remove/service/{id}" }, method = { RequestMethod.GET, RequestMethod.POST })
	public Renderer admin_remove_service(ApplicationContext context) {
		return super.admin_remove_service(context);
	}

	@Override
	@RequestMapping({ "{admin:admin|account}/add/service" })
	public Renderer admin_add_service(ApplicationContext context) {
		return super.admin_add_service(context);
	}

	@Override
	@RequestMapping({ "{admin:admin}/services" })
	public Renderer admin_services(ApplicationContext context) {
		return super.admin_services(context);
	}

}
