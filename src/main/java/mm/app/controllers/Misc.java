/*
 * Spring MVC controller for the site's general pages. It handles home and fallback routing, fixed
 * informational pages, an editor for stored help content, a feedback and contact form, setting a
 * location, and a test page that renders a UI class named in the request. Each handler takes the
 * per-request ApplicationContext and returns a Renderer, a redirect or a forward. The edit and add
 * handlers write help content through SiteContentDAO and then redirect to help_content, which
 * reads it back. Feedback ids travel in the form's action path, so a repeat submission finds and
 * updates the same record.
 */
package mm.app.controllers;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.servlet.http.HttpServletResponse;

import mm.app.components.Feedback;
import mm.app.components.FeedbackDAO;
import mm.app.components.MediaDAO;
import mm.app.components.SiteContent;
import mm.app.components.SiteContentDAO;
import mm.app.components.User;
import mm.app.components.UserDAO;
import mm.app.ui.AboutUs;
import mm.app.ui.ErrorPage;
import mm.app.ui.FeedbackForm;
import mm.app.ui.PricingUI;
import mm.app.ui.Privacy;
import mm.app.ui.StaticSiteContentEditor;
import mm.app.ui.TOS;
import mm.app.ui.UI;
import mm.app.util.Config;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.spring.HttpStatus_403_Exception;
import mm.util.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller("mm.misc")
public class Misc {

	static Logger LOG = LoggerFactory.getLogger(Misc.class);

	@Inject private FeedbackDAO feedbackDAO;
	@Inject private SiteContentDAO siteContentDAO;
	@Inject private UserDAO userDAO;
	@Inject private MediaDAO mediaDAO;

	@RequestMapping("/")
	public Renderer home0(ApplicationContext context) {
		// The UI hook may supply its own home page; a null result falls through to a server-side
		// forward to "home", so the browser's URL stays at the root.
		Renderer renderer = UI.get_home_page_renderer(context);
		if (renderer != null) return renderer;
		return context.forward("home");
	}

	@RequestMapping("*")
	public Renderer fallback(ApplicationContext context) {
		// Unlike the root path, unmatched paths with no hook renderer get a client redirect to
		// "home", so the browser ends up on that URL.
		Renderer renderer = UI.get_fallback_page_renderer(context);
		if (renderer != null) return renderer;
		return context.redirect("home");
	}

	@RequestMapping("/home")
	public Renderer home(ApplicationContext context) {
	    // Anonymous visitors are sent to login; logged-in users go to the configured default user
	    // page.
	    if (context.getLogin() == null) return context.redirect("login");
		return context.redirect(ApplicationConfig.DEFAULT_USER_PAGE);
	}

	@RequestMapping("/error")
	public Renderer error(ApplicationContext context) {
		return ErrorPage._INSTANCE_;
	}

	@RequestMapping("/about")
	public Renderer about(ApplicationContext context) {
		return (Renderer) context.singleton(AboutUs.class);
	}

	@RequestMapping("/tos")
	public Renderer tos(ApplicationContext context) {
		return (Renderer) context.singleton(TOS.class);
	}

	@RequestMapping("/privacy")
	public Renderer privacy(ApplicationContext context) {
		return (Renderer) context.singleton(Privacy.class);
	}

	@RequestMapping("/pricing")
	public Renderer pricing(ApplicationContext context) {
		return (Renderer) context.singleton(PricingUI.class);
	}

	@RequestMapping({"/account","/profile"})
	public Renderer account(ApplicationContext context) throws IOException {
		// Both mapped paths end at the same account URL, built from the login user's UI link.
		ApplicationUser user = context.GetLogin();
		return context.redirect(UI.link(user) + "/account");
	}

	@RequestMapping(value = "/edit/content", method = { RequestMethod.GET, RequestMethod.POST })
	public Renderer edit_content(ApplicationContext context) throws IOException {
		// On a GET the page is filled from the stored record named by the "topic" parameter; on a
		// submit the page's fields are copied onto that same record.
		StaticSiteContentEditor page = context.getInstance(StaticSiteContentEditor.class);
		page.is_editing = true;
		ApplicationUser user = context.GetLogin();
		String topic = context.getString("topic");
		SiteContent content = siteContentDAO.findByPKHsid(topic);
		if (!context.isSubmit()) {
			page.title = content.getTitle();
			page.content = content.getContent();
			page.hsid = content.getHsid();
			return page;
		}
		// The hsid is left unchanged, so the redirect below returns to the same help page under
		// its existing key.
		content.setTitle(page.title);
		content.setContent(page.content);
		content.setSubmitBy(user.getUid());
		siteContentDAO.update(content);
		return context.redirect("help/content/" + content.getHsid());
	}

	@RequestMapping(value = "/add/content", method = { RequestMethod.GET, RequestMethod.POST })
	public Renderer add_content(ApplicationContext context) throws IOException {
		StaticSiteContentEditor page = context.getInstance(StaticSiteContentEditor.class);
		ApplicationUser user = context.GetLogin();
		if (!context.isSubmit()) return page;
		SiteContent content = new SiteContent();
		content.setSid(ApplicationUtil.uuid());
		content.setTitle(page.title);
		// A supplied hsid is normalised through toID; if it is empty, whether given that way or
		// after normalising, the generated sid is used as the key instead.
		if (!Validator.empty(page.hsid)) {
			page.hsid = ApplicationUtil.toID(page.hsid);
		}
		if (Validator.empty(page.hsid)) page.hsid = content.getSid();
		content.setHsid(page.hsid);
		content.setTitle(page.title);
		content.setContent(page.content);
		content.setSubmitBy(user.getUid());
		siteContentDAO.insert(content);
		return context.redirect("help/content/" + content.getHsid());
	}

	@RequestMapping("/help/content/{hsid}")
	public Renderer help_content(ApplicationContext context) {
		SiteContent content = siteContentDAO.findByPKHsid(context.getString("hsid"));
		final String title = content.getTitle(), text = content.getContent();
		return new Renderer() {
			public void render(PrintWriter out, ApplicationContext ctx) {
				// The title is HTML-escaped, while the stored content is written as is so that its
				// own markup renders.
				out.print("<h2>" + mm.util.Misc.html(title) + "</h2>" + text);
			}
		};
	}

	/**
	 * Returns the current time plus the given number of hours, formatted in GMT with the pattern's
	 * kk field, which shows hours as 1 to 24.
	 */
	private String getCookieExpireString(int hours) {
		Date date = new Date();
		date.setTime(date.getTime() + (hours * 3600 * 1000));
		DateFormat gmtFormat = new SimpleDateFormat("EEE, dd-MMM-yyyy kk:mm:ss z");
		gmtFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		return gmtFormat.format(date);
	}

	public void fb_channel_file(ApplicationContext context) throws IOException {
		HttpServletResponse response = context.response();
		PrintWriter out = response.getWriter();
		response.setHeader("Pragma", "public");
		// 31536000 seconds is 365 × 24 × 3600, one year, matching the 8760 hours passed for
		// Expires below.
		response.setHeader("Cache-Control", "max-age=31536000"); // HTTP 1.1
		response.setHeader("Expires", getCookieExpireString(8760));  // hours in a year
		out.print("<script src='//connect.facebook.net/en_US/all.js'></script>");
		out.close();
	}

	/**
	 * Four paths share this handler; "sp" records whether the visitor came through feedback or
	 * contact, and "id" is optional.
	 */
	@RequestMapping(value = { "{sp:feedback}", "{sp:feedback}/{id}", "{sp:contact}", "{sp:contact}/{id}" }, method = { RequestMethod.GET, RequestMethod.POST })
	public Renderer feedback(ApplicationContext context) throws IOException {
		FeedbackForm page = context.getInstance(FeedbackForm.class);
		String id = context.getString("id");
		// With no id in the path, a fresh uuid goes into the form's action, so the first submit
		// posts to sp/uuid and inserts, and later submits to that URL update the same record.
		if (Validator.empty(id)) id = ApplicationUtil.uuid();
		page.user = (User) context.getLogin();
		page.id = id;
		// For example, the path "contact/abc" gives sp "contact", id "abc", action "contact/abc"
		// and is_feedback false.
		page.action = context.getString("sp") + "/" + id;
		page.is_feedback = "feedback".equals(context.getString("sp"));
		if (page.topic == null) {
			page.topic = "contact";
		}
		if (page.is_feedback) {
			page.topic = "feedback";
		}
		if (context.isSubmit()) {
			boolean update = false;
			Feedback f = feedbackDAO.findByPKId(page.id);
			if (f == null) {
				f = new Feedback();
			} else {
				update = true;
				// An existing record may be changed only by the same party: an anonymous submitter
				// only when the record has no uid, and a logged-in user only when the uid matches.
				// Any other case is rejected with 403.
				if (page.user == null ? f.getUid() != null : !page.user.getUid().equals(f.getUid())) throw new HttpStatus_403_Exception();
			}
			f.setSite("");
			f.setId(id);
			f.setDescription(page.message);
			f.setTitle(page.subject);
			f.setType(page.topic);
			f.setName(page.name);
			f.setEmail(page.email);
			LOG.info("ENCODING=====" + context.request().getCharacterEncoding() + " " + page.subject);
			f.SET("FILES",page.images);
			if (page.user != null) f.setUid(page.user.getUid());
			if (update)
				feedbackDAO.update(f);
			else
				feedbackDAO.insert(f);
			page.success_message = (page.is_feedback
					? context.i18n("Thank you. We will address your feedback as soon as possible.")
					: context.i18n("Thank you."));
		}
		// Attached media are loaded only when the id came from the path, not when it was just
		// generated.
		if (!Validator.empty(context.getString("id"))) {
			page.files_docs = mediaDAO.getMedia(page.id);
		}
		// This runs after any save, so the stored name and email come from the form, while the
		// redisplayed form shows the login user's values.
		if (page.user != null) {
			page.email = ((User) page.user).getEmail();
			page.name = page.user.getName();
		}
		return page;
	}

	@RequestMapping(value = "/set/location", method = { RequestMethod.GET, RequestMethod.POST })
	public Renderer set_location(ApplicationContext context) {
		String location = context.request().getParameter("location");
		Config.setLocation(context.response(),location);
		return context.redirect("home");
	}

	@RequestMapping("/uitest")
	public Renderer uitest(ApplicationContext context) throws Exception {
		String ui = context.request().getParameter("ui");
		// Loads a class from the mm.app.ui package by the simple name in the "ui" parameter and
		// casts it to Renderer.
		Renderer renderer = (Renderer) Class.forName("mm.app.ui." + ui).newInstance();
		// With only=true the renderer writes straight to the response as UTF-8 HTML and the method
		// returns null; otherwise the renderer is returned for normal handling.
		if ("true".equals(context.request().getParameter("only"))) {
			context.response().setContentType("text/html; charset=UTF-8");
			renderer.render(context.response().getWriter(),context);
			return null;
		}
		return renderer;
	}
}
