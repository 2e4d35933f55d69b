/*
 * Renders a page body that lists services as cards, with an optional description box and an
 * administrator's add-service button above them. Both factory methods ignore the request and
 * return an empty instance, so a caller fills services, description, admin_uid, admin_url and
 * prefix directly. content writes the body and __breadcrumbs writes the page heading. Both read
 * labels from static per-language tables that init or initDefaultI18N replace for every instance.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Service;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.tree.TreeNode;

public class ServiceList   extends BaseContentUI	implements Renderer


		{
		/**
		 * Iterated in order by content; when Validator.empty reports it empty, a warning is
		 * written instead and the rest of the body is skipped.
		 */
		public Collection< Service> services;
	
		public String description;
		
		public String admin_uid;
		public String admin_url;
		public String prefix;

@Override
public void content(PrintWriter _w, ApplicationContext appctx)	throws IOException		{
	int _l_ = appctx.getLangIndex();
	
	if ( ! Validator.empty (description ) ) {
	
	_w.print("<div class=\"shadow-wrapper\"><div class=\"tag-box tag-box-v1 box-shadow shadow-effect-2\">");
	_w.print("<p>");
	_w.print(Misc.html(description));
	_w.print("</p>");
	_w.print("</div></div>");
	
	}
	
	// Tested only against null, not with Validator.empty, so an empty admin_url still produces the
	// button.
	if ( admin_url != null ) {
	
	_w.print("<p class=\"need_user\" id=\"add-service-");
	_w.print(Misc.html(admin_uid));
	_w.print("\"><a class=\"btn btn-sm btn-warning\" href=\"");
	_w.print(ApplicationConfig.getContext());
	_w.print("/");
	_w.print(Misc.html(admin_url));
	_w.print("/add/service\">");
	_w.print(ADD_SERVICE[_l_]);
	_w.print("</a></p>");
	
	// The selector is built from the same admin_uid used in the paragraph id above, so it targets
	// that paragraph.
	UI.add_client_setup( appctx, "user", "$('#add-service-"+admin_uid+"').show()", "uid", admin_uid );
	
	}
	
	if ( Validator.empty (services ) ) {
	
	_w.print("<div class=\"alert alert-warning\">");
	_w.print(THERE_IS_NO_SERV28[_l_]);
	_w.print("</div>");
	
	// Returning here skips opening the row div and the setup call after the loop, so the output
	// stays balanced with no card markup.
	return ;
	}
	
	_w.print("<div class=\"row margin-bottom-30\">");
	
	for(Service service : services ) {
	
	// May be null; then the list under the card's image is written with no item.
	TreeNode category = UI.get_category(service.getCategory());
	
	_w.print("<div class=\"col-md-6 \"><div class=\"funny-boxes funny-boxes-left-green\"><div class=\"row\"><div class=\"col-sm-4 col-xs-5 funny-boxes-img\"><img class=\"img-responsive\" src=\"");
	_w.print(UI.img(service.getImgs(), "icon"));
	_w.print("\" alt=\"\">");
	_w.print("<ul class=\"list-unstyled\">");
	if (category!=null) {
	_w.print("<li>");
	_w.print(UI.name(appctx, category));
	_w.print("</li>");
	}
	_w.print("</ul></div>");
	// Card title links to context/prefix/service/id; with context /app, prefix shop and id 7 the
	// href is /app/shop/service/7.
	_w.print("<div class=\"col-sm-8 col-xs-7\"><h2><a href=\"");
	_w.print(ApplicationConfig.getContext());
	_w.print("/");
	_w.print(Misc.html(prefix));
	_w.print("/service/");
	_w.print(service.getId());
	_w.print("\">");
	_w.print(Misc.html(service.getName()));
	_w.print("</a></h2>");
	_w.print("<p>");
	_w.print(Misc.html(service.getDescription()));
	_w.print("</p>");
	
	// Edit and remove links are written for every card from admin_url, inside a paragraph carrying
	// the service-admin-links class that the setup call after the loop selects.
	_w.print("<p class=\"need_user service-admin-links\"><a href=\""+ApplicationConfig.getContext()+"/"+Misc.html(admin_url)+"/edit/service/" );
	_w.print(service.getId());
	_w.print("\">");
	_w.print(EDIT_SERVICE[_l_]);
	_w.print("</a> ");
	
	_w.print("<a href=\""+ApplicationConfig.getContext()+"/"+Misc.html(admin_url)+"/remove/service/" );
	_w.print(service.getId());
	_w.print("\" onclick=\"return confirm('Are you sure about removing this service?')\">");
	_w.print(REMOVE_SERVICE[_l_]);
	_w.print("</a></p>");
	
	// The purchase link does not use prefix: it is the context, then /start/service/, the id and
	// /new, e.g. /app/start/service/7/new.
	_w.print("<p><a href=\"");
	_w.print(ApplicationConfig.getContext());
	_w.print("/start/service/");
	_w.print(service.getId());
	_w.print("/new\" class=\"btn-u btn-u-yellow\">");
	_w.print(BUY_THIS_SERVICE[_l_]);
	_w.print("</a></p>");
	_w.print("</div></div></div></div>");
	}
	
	// Registered once after the loop rather than per card, because the class selector matches the
	// admin paragraph of every card.
	UI.add_client_setup( appctx, "user", "$('.service-admin-links').show()", "uid", admin_uid );

	_w.print("</div>");
	}

/**
 * Replaces all six label tables with the results of I18N.Default.getStrings, the built-in text
 * serving as each key's fallback.
 */
public static void init(I18N[]	strings)
	{
	ADD_SERVICE = I18N.Default.getStrings(strings, "ADD_SERVICE", "Add service");
	BUY_THIS_SERVICE = I18N.Default.getStrings(strings, "BUY_THIS_SERVICE", "购买此项服务");
	EDIT_SERVICE = I18N.Default.getStrings(strings, "EDIT_SERVICE", "修改");
	REMOVE_SERVICE = I18N.Default.getStrings(strings, "REMOVE_SERVICE", "删除");
	SERVICES = I18N.Default.getStrings(strings, "SERVICES", "Services");
	THERE_IS_NO_SERV28 = I18N.Default.getStrings(strings, "THERE_IS_NO_SERV28", "There is no services yet ...");
	}

public static void initDefaultI18N()
	{
	ADD_SERVICE = new String[]{"Add service", "Add service", "Add service", "Add service"};
	BUY_THIS_SERVICE = new String[]{"购买此项服务", "购买此项服务", "购买此项服务", "购买此项服务"};
	EDIT_SERVICE = new String[]{"修改", "修改", "修改", "修改"};
	REMOVE_SERVICE = new String[]{"删除", "删除", "删除", "删除"};
	SERVICES = new String[]{"Services", "Services", "Services", "Services"};
	THERE_IS_NO_SERV28 = new String[]{"There is no services yet ...", "There is no services yet ...", "There is no services yet ...", "There is no services yet ..."};
	}
	
/**
 * Ignores the request; every field starts null and must be set before content is called.
 */
public static ServiceList getInstance(HttpServletRequest request)
	{
	ServiceList o = new ServiceList();
	return o;
	}

public static ServiceList GetInstance(HttpServletRequest request)
	{
	ServiceList o = new ServiceList();
	return o;
	}

/**
 * Copies references, so both instances share the same services collection afterwards.
 */
public static void COPY(ServiceList from, ServiceList to)
	{
	to.services=from.services;
	to.description=from.description;
	to.admin_uid=from.admin_uid;
	to.admin_url=from.admin_url;
	to.prefix=from.prefix;
	}

@Override public void __breadcrumbs(PrintWriter _w, ApplicationContext appctx)	throws IOException		{ int _l_ = appctx.getLangIndex();
	_w.print("<h1 class=\"pull-left\">");
	_w.print(SERVICES[_l_]);
	_w.print("</h1>");
	}

/**
 * Static tables shared across instances and indexed by the language index in content and
 * __breadcrumbs; the built-in ones hold four entries.
 */
public static String[] ADD_SERVICE =

		{"Add service", "Add service", "Add service", "Add service"};
	
public static String[] BUY_THIS_SERVICE =

		{"购买此项服务", "购买此项服务", "购买此项服务", "购买此项服务"};
	
public static String[] EDIT_SERVICE =

		{"修改", "修改", "修改", "修改"};
	
public static String[] REMOVE_SERVICE =

		{"删除", "删除", "删除", "删除"};
	
public static String[] SERVICES =

		{"Services", "Services", "Services", "Services"};
	
public static String[] THERE_IS_NO_SERV28 =

		{"There is no services yet ...", "There is no services yet ...", "There is no services yet ...", "There is no services yet ..."};
	


@Override
public String asString()
	{
	try { return Renderer.Util.toString(this); } catch(Exception e) { return "ERROR : "+e.getMessage(); }
	}

public static void main(String[] args)	throws Exception	{
	System.out.println(new ServiceList().toString());
	}
}
