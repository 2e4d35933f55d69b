/*
 * Handles public and admin pages for a shop's or gallery's events and exhibitions under
 * "/{sp}/{shop}". Public pages read the shop from the request and list or show events, with
 * sidebar blocks loaded through CustomContents. Admin pages get the shop through get_shop_4_admin
 * and check that an event's cid equals the shop's sid before changing it. Add and edit parse the
 * form's web dates into timestamps, and each change redirects to the admin list for the type.
 */
package mm.app.controllers.site;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.TimeZone;

import javax.inject.Inject;

import mm.app.components.Event;
import mm.app.components.EventDAO;
import mm.app.components.Shop;
import mm.app.components.ShopDAO;
import mm.app.ui.AddEventForm;
import mm.app.ui.AdminEventList;
import mm.app.ui.EventList;
import mm.app.ui.EventUI;
import mm.app.ui.Formats;
import mm.application.ApplicationContext;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller("mm.site.events")
@RequestMapping("/{sp:shop|gallery}/{shop}")
public class Events	 {
	static Logger LOG = LoggerFactory.getLogger(Events.class);
	
	@Inject private EventDAO eventDAO;
	@Inject private ShopDAO shopDAO;
	/**
	 * Drops one trailing "s" from the route type, so "exhibitions" gives "exhibition" and "event"
	 * is unchanged; the result forms the sidebar keys.
	 */
	protected String get_event_type(ApplicationContext c) {
		String type = c.getString("type");
		if (type.endsWith("s"))
			return type.substring(0, type.length()-1);
		else
			return type;
	}
	
	@RequestMapping("{type:events|exhibitions}")
	public Renderer shop_events(ApplicationContext c) throws IOException {
		Shop shop  = mm.app.services.Services.get_shop(c);
		Formats.addDay(new Date(), 7);
		get_event_type(c);
		EventList list = c.getInstance(EventList.class);
		list.prefix = c.getString("sp")+"/"+c.getString("shop");
		list.events = eventDAO.getEventsByCid(shop.getSid());
		// Events are listed by the shop's sid; the sidebar key is "<type>.list", e.g. property
		// "sidebar.exhibition.list.cfg".
		list.sidebar_blocks = CustomContents.get_sidebar_blocks(shop.getSid(), c, get_event_type(c)+".list");
		return list;
	}

	@RequestMapping("{type:event|exhibition}/{event}")
	public Renderer event(ApplicationContext c) {
		Shop shop  = mm.app.services.Services.get_shop(c);
		get_event_type(c);
		EventUI ui = c.getInstance(EventUI.class);
		ui.event = eventDAO.findByPK(c.getString("event"));
		// The single-event sidebar uses the bare singular type, e.g. "sidebar.event.cfg".
		ui.sidebar_blocks = CustomContents.get_sidebar_blocks(shop.getSid(), c, get_event_type(c));
		return ui;
	}

	@RequestMapping("{admin:admin}/{type:event|exhibition}/{event}/edit")
	public Renderer edit_event(ApplicationContext c) throws IOException {
		Event event = eventDAO.findByPK(c.getString("event"));
		Shop shop = mm.app.services.Services.get_shop_4_admin(c);
		// Returns null and changes nothing when the event belongs to another shop.
		if (!shop.getSid().equals(event.getCid()))
			return null;
		AddEventForm aef = AddEventForm.getInstance(c.request());
		// Requests that aren't submits get the form filled from the event with is_edit set; both
		// dates are formatted with a null time zone.
		if (!c.isSubmit()) {
			TimeZone tz = null;
			aef.name = event.getName();
			aef.description = event.getDescription();
			aef.start_date = Formats.format_web_date(event.getStartDate(), tz);
			aef.end_date = Formats.format_web_date(event.getEndDate(), tz);
			aef.is_edit = true;
			return aef;	
		}
		event.setName(aef.name);
		event.setDescription(aef.description);
		Date start = Formats.parseWebDate(aef.start_date);
		Date end = Formats.parseWebDate(aef.end_date);
		event.setStartDate(new Timestamp(start.getTime()));
		event.setEndDate(new Timestamp(end.getTime()));
		eventDAO.update(event);
		// The type in this route is singular, so appending "s" gives the list route, e.g.
		// "shop/h1/admin/events".
		return c.redirect(c.getString("sp")+"/"+shop.getHsid()+"/admin/"+c.getString("type")+"s");
	}

	@RequestMapping(value="{admin:admin}/{type:event|exhibition}/{event}/remove", method={RequestMethod.GET, RequestMethod.POST})
	public Renderer remove(ApplicationContext c) {
		Event event = eventDAO.findByPK(c.getString("event"));
		Shop shop = mm.app.services.Services.get_shop_4_admin(c);
		// The ownership check applies only when the event is found; removal then goes by the key
		// from the path.
		if (event != null && !shop.getSid().equals(event.getCid()))
			return null;
		String event_id = c.getString("event");
		eventDAO.removeByKey(event_id);
		return c.redirect(c.getString("sp")+"/"+shop.getHsid()+"/admin/"+c.getString("type")+"s");
	}
	
	
	@RequestMapping("{admin:admin}/{type:events|exhibitions}")
	public Renderer admin_events_all(ApplicationContext c) {
		get_event_type(c);
		AdminEventList ui = new AdminEventList();
		Formats.addDay(new Date(), 7);
		Shop shop = mm.app.services.Services.get_shop_4_admin(c);
		ui.prefix ="shop/"+shop.getHsid();
		ui.type = get_event_type(c);
		// Lists every event of the shop, with the singular type set for the page.
		ui.events = eventDAO.getEventsByCid(shop.getSid());
		return ui;
	}
	
	@RequestMapping("{admin:admin}/add/{type:event|exhibition}")
	public Renderer admin_add_event(ApplicationContext c) {
		Shop shop = mm.app.services.Services.get_shop_4_admin(c);
		AddEventForm aef = AddEventForm.getInstance(c.request());
		if (!c.isSubmit()) {
			return aef;	
		}
		// A submit creates an event with a fresh uuid, owned by the shop's sid and created by the
		// logged-in user's uid.
		Event event = new Event();
		event.setId(ApplicationUtil.uuid());
		event.setName(aef.name);
		event.setCid(shop.getSid());
		event.setCreatedBy(c.getLogin().getUid());
		event.setDescription(aef.description);
		Date start = Formats.parseWebDate(aef.start_date);
		Date end = Formats.parseWebDate(aef.end_date);
		event.setStartDate(new Timestamp(start.getTime()));
		event.setEndDate(new Timestamp(end.getTime()));
		eventDAO.insert(event);
		return c.redirect(c.getString("sp")+"/"+shop.getHsid()+"/admin/"+c.getString("type")+"s");
	}
	
	
}
