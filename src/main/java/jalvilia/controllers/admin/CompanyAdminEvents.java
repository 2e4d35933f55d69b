/*
 * Manages a company's events from the admin area: it lists them and adds, views, edits and removes
 * one. Every handler takes the company from CompanyAdmin.getCompany4Admin. Each handler that loads
 * an event by the event path value redirects to the event list unless the event's cid equals the
 * company's cid. ui2evt and evt2ui copy between AddEventForm and Event, converting dates in the
 * company's timezone. event_type_options renders the company's configured event types as HTML
 * option tags for the form's type select.
 */
package jalvilia.controllers.admin;

import jalvilia.components.Company;
import jalvilia.ui.AdminEventList;
import jalvilia.util.Config;

import java.sql.Timestamp;
import java.util.Date;

import javax.inject.Inject;

import mm.app.components.Event;
import mm.app.components.EventDAO;
import mm.app.ui.AddEventForm;
import mm.app.ui.EventUI;
import mm.app.ui.Formats;
import mm.application.ApplicationContext;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Validator;
import mm.util.nav.Link;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("docs.companyAdminEvents")
@RequestMapping("/{sp:company}/{company}/{admin:admin}/events")
public class CompanyAdminEvents
{
	static Logger LOG = LoggerFactory.getLogger(CompanyAdminEvents.class);
	
	@Inject private EventDAO eventDAO;
	
	@RequestMapping("")
	public Renderer admin_events(ApplicationContext context)
	{
		AdminEventList result = new AdminEventList();
		
		Company company = CompanyAdmin.getCompany4Admin(context);
		
		result.events = eventDAO.getEventsByCid(company.getCid());
				
		return result;
	}
	
	
	@RequestMapping("add/event")
	public Renderer add_event(ApplicationContext context)
	{
		Company company = CompanyAdmin.getCompany4Admin(context);
		
		AddEventForm form = context.getInstance(AddEventForm.class);
		
		// Options are built before the submit check so a GET form shows them, with form.type
		// preselected if the request carried one.
		form.type_options = event_type_options(company, form.type);
		
		if (!context.isSubmit()) { return form; }
		//else
		
		Event evt = ui2evt(form, context, null);
		
		eventDAO.insert(evt);
		
		return context.redirect(home_url(context));
	}
	
	
	
	@RequestMapping("event/{event}")
	public Renderer event_ui(ApplicationContext context)
	{
		Company company = CompanyAdmin.getCompany4Admin(context);
		
		EventUI form = context.getInstance(EventUI.class);
		
		form.event = eventDAO.findByPK(context.getString("event"));
		// A missing event and another company's event both lead back to the list.
		if (form.event == null || !company.getCid().equals(form.event.getCid())) { return context.redirect(home_url(context)); }
		form.timezone = company.getTimezone();
		// The edit link shows the event name before its icon; the remove link shows only the icon.
		form.edit_link = get_edit_link(context, form.event, true);
		form.remove_link = get_remove_link(context, form.event, false);

		return form;
	}
	
	
	@RequestMapping("event/{event}/edit")
	public Renderer edit_event(ApplicationContext context)
	{
		Company company = CompanyAdmin.getCompany4Admin(context);
		
		AddEventForm form = context.getInstance(AddEventForm.class);
		form.is_edit = true;
		
		Event evt = eventDAO.findByPK(context.getString("event"));
		if (evt == null || !company.getCid().equals(evt.getCid())) { return context.redirect(home_url(context)); }
		
		// On GET, evt2ui rebuilds these options from the stored type, replacing this list.
		form.type_options = event_type_options(company, form.type);
		
		if (!context.isSubmit()) { return evt2ui(evt, context, form); }
		//else
		
		Event updated = ui2evt(form, context, evt);
		
		eventDAO.update(updated);
		
		return context.redirect(home_url(context));
	}
	
	
	@RequestMapping("event/{event}/remove")
	public Renderer remove_event(ApplicationContext context)
	{
		Company company = CompanyAdmin.getCompany4Admin(context);
		
		Event evt = eventDAO.findByPK(context.getString("event"));
		
		// Unknown ids and other companies' events are skipped without notice; the redirect happens
		// either way.
		if (evt != null && company.getCid().equals(evt.getCid())) { eventDAO.remove(evt); }
		
		return context.redirect(home_url(context));
	}
	
	
	
	/**
	 * Creates a new Event with a fresh uuid when evt is null; otherwise overwrites the given one
	 * field by field. cid and createdBy are always reset to the current company and logged-in
	 * user, so an edit also records the editor as creator.
	 */
	public static Event ui2evt(AddEventForm form, ApplicationContext context, Event evt)
	{
		Company company = CompanyAdmin.getCompany4Admin(context);
		
		if (evt == null)
		{
			evt = new Event();
			evt.setId(ApplicationUtil.uuid());
			
		}
		
		evt.setName(form.name);
		evt.setType(form.type);
		evt.setCid(company.getCid());
		evt.setCreatedBy(context.getLogin().getUid());
		evt.setDescription(form.description);
		evt.setAddress_location(form.location);
		evt.setAddress_street(form.street);
		evt.setAddress_city(form.city);
		
		// Form date strings are read in the company's timezone and stored as SQL timestamps.
		Date s_date = Formats.parse_web_datetime(form.start_date, company.getTimezone());
		Date e_date = Formats.parse_web_datetime(form.end_date, company.getTimezone());
		
		evt.setStartDate(new Timestamp(s_date.getTime()));
		evt.setEndDate(new Timestamp(e_date.getTime()));
		
		return evt;
	}
	
	
	
	/**
	 * Fills the given form from the event and returns that same form. Dates are formatted in the
	 * company's timezone, matching how ui2evt parses them.
	 */
	public static AddEventForm evt2ui(Event evt, ApplicationContext context, AddEventForm form)
	{
		Company company = CompanyAdmin.getCompany4Admin(context);
		
		
		form.type = evt.getType();
		
	
		form.type_options = event_type_options(company, form.type);
		
		form.name = evt.getName();
		form.description = evt.getDescription();

		
		form.start_date = Formats.format_web_datetime(evt.getStartDate(), company.getTimezone());
		form.end_date = Formats.format_web_datetime(evt.getEndDate(), company.getTimezone());

		form.city = evt.getAddress_city();
		form.street = evt.getAddress_street();
		form.location = evt.getAddress_location();
		
	
		return form;
	}
	
	
	

	
	public static String home_url(ApplicationContext context)
	{
		return "company/" + context.getString("company") + "/admin/events";
	}
	
	
	/**
	 * Uses the event's own cid, e.g. cid c1 and id e9 give company/c1/admin/events/event/e9.
	 */
	public static String event_url(Event evt)
	{
		return "company/" + evt.getCid() + "/admin/events/event/" + evt.getId();
	}
	
	
	
	/**
	 * Returns null when the company has no event_types config. Otherwise each comma-separated
	 * entry is trimmed, blank entries are skipped, and the rest become options. E.g. config
	 * "Court, ,Meeting" with type "Meeting" gives <option>Court</option><option
	 * SELECTED>Meeting</option>.
	 */
	public static String event_type_options(Company company, String type)
	{
		String cfg_opts = Config.getMiscConfig(company, "event_types");
		
		if (Validator.empty(cfg_opts)) { return null; }
		
		StringBuilder sb = new StringBuilder();
		
		String _opts[] = cfg_opts.split(",");
		
		for (String o : _opts)
		{
			String opt = o.trim();
			
			if (Validator.empty(opt)) { continue; }
			//else
			boolean selected = opt.equals(type);
			
			sb.append("<option");
			
			if (selected) { sb.append(" SELECTED"); }
			
			sb.append(">");
			
			sb.append(opt);
			
			sb.append("</option>");
		}
		
		return sb.toString();
	}
	
	
	private static Link get_edit_link(ApplicationContext context, Event event, boolean show_name)
	{
		String url = event_url(event) + "/edit";
		// With show_name false the text is only the icon markup.
		String text = (show_name ? event.getName() : "") + " <i class='fa fa-edit'></i>";
		return new Link(url, text);
	}


	private static Link get_remove_link(ApplicationContext context, Event event, boolean show_name)
	{
		String url = event_url(event) + "/remove";
		String text = (show_name ? event.getName() : "") + " <i class='fa fa-times'></i>";
		return new Link(url, text);
	}

	
	
}
