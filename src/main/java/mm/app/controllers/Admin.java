/*
 * Spring MVC controller for administrator pages, mapped under /admin and limited to ROLE_ADMIN by
 * PreAuthorize. Each handler reads path variables, request parameters and form objects from the
 * ApplicationContext, works through the injected DAOs or static helpers in Blogs, Mails,
 * UserAccount and AJAX, and returns a Renderer, a redirect or a JSON object. Most form handlers
 * follow one pattern: get the form instance, return it unchanged when the request is not a submit,
 * otherwise act and then return the form with a message or redirect. Featured shops, products,
 * blogs, users and lists share add_featured, admin_featured and remove_featured, keyed by a type
 * string that starts with "admin_". Addresses handled here are all stored under the one owner key
 * from get_addr_uid.
 */
package mm.app.controllers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import mm.app.components.Address;
import mm.app.components.AddressDAO;
import mm.app.components.Email;
import mm.app.components.EmailDAO;
import mm.app.components.ErrorLogDAO;
import mm.app.components.FeaturedDAO;
import mm.app.components.Feedback;
import mm.app.components.FeedbackDAO;
import mm.app.components.ItemList;
import mm.app.components.ItemListDAO;
import mm.app.components.MediaDAO;
import mm.app.components.Product;
import mm.app.components.ProductDAO;
import mm.app.components.Shop;
import mm.app.components.ShopDAO;
import mm.app.components.Story;
import mm.app.components.StoryDAO;
import mm.app.components.User;
import mm.app.components.UserDAO;
import mm.app.security.SecurityUtils;
import mm.app.services.Services;
import mm.app.services.UserService;
import mm.app.ui.AddAddressForm;
import mm.app.ui.AdminEditFeedbackForm;
import mm.app.ui.AdminLocationList;
import mm.app.ui.AdminRequestList;
import mm.app.ui.Admin_ErrorList;
import mm.app.ui.Admin_ErrorUI;
import mm.app.ui.Admin_Featured_ItemListList;
import mm.app.ui.Admin_Featured_ProductList;
import mm.app.ui.Admin_Featured_ShopList;
import mm.app.ui.Admin_Featured_StoryList;
import mm.app.ui.Admin_Featured_UserList;
import mm.app.ui.AskSocialEmailForm;
import mm.app.ui.ChangePasswordForm;
import mm.app.ui.FeedbackList;
import mm.app.ui.FeedbackUI;
import mm.app.ui.MessageDetail;
import mm.app.ui.SetContactForm;
import mm.app.ui.SetFeaturedItemsForm;
import mm.app.ui.SetRoleForm;
import mm.app.ui.ShopAdminHomePage;
import mm.app.ui.UI;
import mm.app.ui.UserList;
import mm.app.util.Permissions;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Validator;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@PreAuthorize("hasRole('ROLE_ADMIN')")
@Controller("mm.admin")
@RequestMapping(value = { "/{sp:admin}" })
public class Admin
{
	// Used only by admin_gc to log each collection request and its completion.
	static Logger LOG = LoggerFactory.getLogger(Admin.class);

	@Inject
	private FeaturedDAO featuredDAO;

	@Inject
	private ShopDAO shopDAO;

	@Inject
	private StoryDAO storyDAO;

	@Inject
	private ProductDAO productDAO;

	@Inject
	private FeedbackDAO feedbackDAO;

	@Inject
	private UserDAO userDAO;

	@Inject
	private EmailDAO emailDAO;

	@Inject
	private AddressDAO addressDAO;

	@Inject
	private MediaDAO mediaDAO;

	@Inject
	private ErrorLogDAO errorLogDAO;

	@Inject
	private ItemListDAO itemListDAO;
	
	// Hashes the new password in change_password before it reaches userDAO.
	@Inject
	private PasswordEncoder passwordEncoder;
	
	// The empty mapping serves the bare /admin path.
	@RequestMapping(value = { "" })
	public Renderer admin_overview(ApplicationContext context)
	{
		return UI.get_admin_overview_renderer(context);
	}

	// Looks up a user by the trimmed email field of the form. If one is found,
	// SecurityUtils.context_auth authenticates the current security context as that user and the
	// response redirects to the user page. An unknown value returns the form with the "No such
	// user" error.
	@RequestMapping(value = { "sudo" })
	public Renderer admin_sudo(final ApplicationContext context)
	{
		final AskSocialEmailForm form = context.getInstance(AskSocialEmailForm.class);

		if (!context.isSubmit())
			return form;

		final User user = Services.getUser(form.email.trim());
		if (user == null)
		{
			form.validation_error = "No such user";
			return form;
		}
		SecurityUtils.context_auth(user);
		return context.redirect("user");
	}
	
 
 
	@RequestMapping(value = { "/change/password/{uid}" })
	public Renderer change_password(ApplicationContext context)
	{
		// The user is loaded from the {uid} path variable before the submit check, so the form is
		// shown for any uid.
		User user = Services.getUser(context.getString("uid"));
		ChangePasswordForm form = context.getInstance(ChangePasswordForm.class);
		if (!context.isSubmit())
			return form;

		// Mismatched entries return the form and leave the stored password untouched. Only the
		// first entry is encoded and saved once they match.
		if (!form.new_password.equals(form.new_password2))
		{
			form.validation_error = "Please verify new password";
			return form;
		}

		userDAO.changePasswordByUid(user.getUid(), passwordEncoder.encode(form.new_password));
		form.success_message = context.i18n("Your password has been reset");
		return form;
	}

	@RequestMapping(value = { "java/gc" })
	public Renderer admin_gc(final ApplicationContext context)
	{
		// A throwaway object held only through a weak reference acts as a probe: once the
		// collector clears it, at least one collection has run.
		Object object = new Object();

		WeakReference<Object> wr = new WeakReference<Object>(object);

		// Lose the strong reference!
		object = null;

		// Request GC up to 8 times until the weak reference is cleared
		for (int i = 0; i < 8; i++)
		{
			// This is checked before each request. If the first System.gc() already clears the
			// probe, the log shows "Start GC call 0" and then "GC Completed" at i = 1. DONE is
			// returned whether or not the probe was cleared.
			if (wr.get() == null)
			{
				LOG.info("@@@@GC Completed@@@");
				break;
			}
			LOG.info("@@@Start GC call " + i);
			System.gc();
		}
		return new Renderer.Str("DONE");
	}
	
	
	@RequestMapping(value = { "add/blog" })
	public Renderer add_blog(final ApplicationContext context)
	{
		return Blogs.add_blog(context, this.storyDAO);
	}

	// The {featured:featured} variable matches only the literal segment "featured", so both
	// mappings reach Blogs.blogs with the same storyDAO.
	@RequestMapping(value = { "blogs", "blogs/{featured:featured}" })
	public Renderer blogs(final ApplicationContext context)
	{
		return Blogs.blogs(context, this.storyDAO);
	}

	@RequestMapping(value = { "set/shop/owner" })
	public Renderer admin_set_owner(final ApplicationContext context) throws Exception
	{
		SetContactForm form = context.getInstance(SetContactForm.class);
		if (!context.isSubmit())
			return form;

		// Passes the form's hsid and huid to shopDAO to assign the shop owner, then shows a
		// success message on the same form.
		shopDAO.setShopOwner(form.hsid, form.huid);
		form.success_message = "Success ";
		return form;

	}


	@RequestMapping(value = { "feedbacks" })
	public Renderer admin_feedbacks(ApplicationContext context) throws Exception
	{
		// Results are paged 20 rows at a time.
		int rp = 20;
		FeedbackList feedbacks = FeedbackList.getInstance(context.request());
		// Null filters become empty strings so startsWith, the DAO calls and URLEncoder get
		// non-null values.
		if (feedbacks.type == null)
			feedbacks.type = "";
		if (feedbacks.q == null)
			feedbacks.q = "";
		feedbacks.page = ApplicationUtil.getPage(context.request());
		// With page 3 and rp 20, start is 40, the offset of the 41st matching row.
		int start = (feedbacks.page - 1) * rp;
		int total = 0;

		// A query such as "NOT spam" searches for "spam" through the negated count and fetch
		// methods. The prefix is case-sensitive and needs its trailing space.
		if (feedbacks.q.startsWith("NOT "))
		{
			String q = feedbacks.q.substring(4);
			total = feedbackDAO.count_not_Feedbacks(feedbacks.type, q);
			feedbacks.feedbacks = feedbackDAO.get_not_Feedbacks(feedbacks.type, q, rp, start);
		}
		else
		{
			total = feedbackDAO.count_Feedbacks(feedbacks.type, feedbacks.q);
			feedbacks.feedbacks = feedbackDAO.getFeedbacks(feedbacks.type, feedbacks.q, rp, start);
		}
		// The page count comes from the matching total, so it matches the branch chosen above.
		feedbacks.npages = ApplicationUtil.npages(total, rp);

		// Encoding happens only after both queries have run, so the DAO sees raw text while the
		// returned list carries URL-encoded values.
		feedbacks.type = URLEncoder.encode(feedbacks.type);
		feedbacks.q = URLEncoder.encode(feedbacks.q);
		return feedbacks;
	}

	@RequestMapping(value = { "feedback/{id}" })
	public Renderer feedback_ui(ApplicationContext context)
	{
		return Admin.feedback_ui(this.feedbackDAO, this.mediaDAO, context, true);
	}


	// Shared by this controller with an admin flag. It loads the feedback from the {id} variable
	// and the media stored under that feedback's id. In admin mode it also attaches an edit form,
	// preset to the current status, whose action posts to feedback_set_status.
	static Renderer feedback_ui(FeedbackDAO feedbackDAO, MediaDAO mediaDAO, ApplicationContext context, boolean admin)
	{
		FeedbackUI ui = new FeedbackUI();

		ui.feedback = feedbackDAO.findByPKId(context.getString("id"));
		ui.docs = mediaDAO.getMedia(ui.feedback.getId());

		ui.admin = admin;

		if (ui.admin)
		{
			ui.form = context.getInstance(AdminEditFeedbackForm.class);
			ui.form.status = ui.feedback.getStatus();
			ui.form.setActionURL("admin/feedback/" + ui.feedback.getId() + "/set/status");
		}
		return ui;
	}


	// POST only. A non-submit returns the form filled with the stored status; a submit saves the
	// chosen status and redirects back to the feedback page.
	@RequestMapping(value = { "feedback/{id}/set/status" }, method = { RequestMethod.POST })
	public Renderer feedback_set_status(ApplicationContext context)
	{
		AdminEditFeedbackForm form = context.getInstance(AdminEditFeedbackForm.class);

		Feedback feedback = feedbackDAO.findByPKId(context.getString("id"));
		if (!context.isSubmit())
		{
			form.status = feedback.getStatus();
			return form;
		}

		feedback.setStatus(form.status);
		feedbackDAO.updateStatus(feedback);
		return context.redirect("admin/feedback/" + feedback.getId());
	}


	@RequestMapping(value = { "remove/feedback/{id}" }, method = { RequestMethod.GET, RequestMethod.POST })
	public Renderer remove_feedback(ApplicationContext context)
	{
		return Admin.remove_feedback(feedbackDAO, context);
	}


	static Renderer remove_feedback(FeedbackDAO feedbackDAO, ApplicationContext context)
	{
		ApplicationUser login = context.GetLogin();
		Feedback feedback = feedbackDAO.findByPKId(context.getString("id"));
		// Deletes only when the feedback exists and the login is either its author or an admin.
		// Otherwise nothing is removed, but the same response follows.
		if ((feedback != null) && ((feedback.getUid().equals(login.getUid())) || (Permissions.isAdmin(login))))
			feedbackDAO.remove(feedback);

		// Non-AJAX callers are redirected to the admin list, or to that user's site feedback page
		// when a "user" value is present. AJAX callers get a JSON reply with a null payload.
		if (!mm.util.Misc.isAJAX(context.request()))
			return context.redirect(context.getString("user") == null ? "admin/feedbacks" : "user/" + context.getString("user") + "/account/site/feedbacks");

		return AJAX.send_json(context.response(), null);
	}


	@RequestMapping(value = { "set_role" }, method = { RequestMethod.GET, RequestMethod.POST })
	public Renderer admin_set_role(final ApplicationContext context)
	{
		context.GetLogin();

		SetRoleForm form  = context.getInstance(SetRoleForm.class);
		// The huid request parameter is copied into the form before the submit check, so the form
		// is prefilled when first shown.
		form.huid = context.request().getParameter("huid");

		if (!context.isSubmit())
			return form;


		final String username = form.huid;
		final String role = form.role;

		Shop shop = null;

		if (!Validator.empty(form.shop))
			shop = Services.getShop(form.shop);

		final User user = userDAO.findByPKUsername(username);
		final String former_role = user.getRole();

		// With a shop given, the role is prefixed by the shop's sid: sid "s1" and role "owner"
		// give "s1_owner".
		String final_role = shop == null ? role : shop.getSid() + "_" + role;

		// A role containing "$" replaces the user's roles outright. Any other role is merged into
		// the former role string by Permissions.addRole.
		if ((final_role != null) && (final_role.indexOf("$") >= 0))
			// substitute role
			final_role = final_role;
		else
			final_role = Permissions.addRole(former_role, final_role);

		user.setRole(final_role);
		userDAO.updateRole(user);

		return context.redirect("admin/users");
	}


	@RequestMapping(value = { "users" })
	public Renderer admin_users(final ApplicationContext context)
	{
		final UserList ul = context.getInstance(UserList.class);
		// Shows only the first 20 users, starting at offset 0.
		ul.users = userDAO.getUsers(20, 0);
		return ul;
	}

	@RequestMapping(value = { "requests/utype" })
	public Renderer request_list(ApplicationContext context)
	{
		AdminRequestList rl = new AdminRequestList();
		// Fetches up to 100 user-type requests (20 * 5) from offset 0.
		rl.emails = emailDAO.getUtypeRequests(20 * 5, 0);
		return rl;
	}

	@RequestMapping(value = { "request/utype/message/{id}" })
	public Renderer show_message(ApplicationContext context)
	{
		MessageDetail detail = Mails.show_message(emailDAO, context);
		// standalone is set after Mails.show_message builds the detail.
		detail.standalone = true;
		return detail;
	}


	@RequestMapping(value = { "request/utype/message/{id}/disapprove" })
	public Renderer disapprove_utype(ApplicationContext context)
	{
		Email email = emailDAO.findByPKID(context.getString("id"));
		String utype = email.getRef_pid();
		String uid = email.getCreatedBy();

		// Only the request's status changes here; the sender's user type is left as it was.
		email.setStatus("DISAPPROVED");
		emailDAO.updateStatus(email);

		return context.redirect("admin/request/utype/message/" + email.getEmailId());
	}

	@RequestMapping(value = { "request/utype/message/{id}/approve" })
	public Renderer approve_utype(ApplicationContext context)
	{
		Email email = emailDAO.findByPKID(context.getString("id"));
		String utype = email.getRef_pid();
		String uid = email.getCreatedBy();

		email.setStatus("APPROVED");
		emailDAO.updateStatus(email);

		// The requested type is stored in the email's ref_pid, and its sender (createdBy) is the
		// user whose type is set.
		userDAO.setUserType(uid, utype);

		return context.redirect("admin/request/utype/message/" + email.getEmailId());
	}


	@RequestMapping(value = { "add/featured/shops" })
	public Renderer admin_set_featured_shops(final ApplicationContext context)
	{
		SetFeaturedItemsForm form = context.getInstance(SetFeaturedItemsForm.class);
		if (context.isSubmit() && !Validator.empty(form.items))
		{
			// Ids are comma separated and trimmed, and unknown ones are skipped. The index grows
			// only for items that are found, so positions stay contiguous: "a, x, b" with x
			// unknown stores a at 1 and b at 2. An empty items field re-renders the form even on
			// submit.
			String[] sids = form.items.split(",");

			int index = 0;
			for (String sid : sids)
			{
				Shop shop = Services.get_shop(sid.trim());
				if (shop == null)
					continue;
				add_featured(context, "admin_shop", ++index, shop.getSid());
			}
			return context.redirect("admin/featured/shops");
		}
		return form;
	}

	@RequestMapping(value = { "featured/shops" })
	public Renderer admin_featured_shops(final ApplicationContext context)
	{
		Admin_Featured_ShopList form = context.getInstance(Admin_Featured_ShopList.class);
		// Loads up to 100 current entries. On submit their sids become the set that admin_featured
		// trims down.
		form.list = featuredDAO.getShopList("admin_shop", 100, 0);
		if (!context.isSubmit())
			return form;


		Set<String> orig = new HashSet<String>();
		if (form.list != null)
			for (Shop shop : form.list)
				orig.add(shop.getSid());

		return admin_featured(context, orig, "shop");
	}

	@RequestMapping(value = { "add/featured/products" })
	public Renderer admin_set_featured_products(final ApplicationContext context)
	{
		SetFeaturedItemsForm form = context.getInstance(SetFeaturedItemsForm.class);
		if (context.isSubmit() && !Validator.empty(form.items))
		{
			String[] pids = form.items.split(",");

			int index = 0;
			for (String pid : pids)
			{
				Product product = productDAO.findByPKPid(pid.trim());

				if (product == null)
					continue;

				add_featured(context, "admin_product", ++index, product.getPid());
			}
			return context.redirect("admin/featured/products");
		}
		return form;
	}

	@RequestMapping(value = { "featured/products" })
	public Renderer admin_featured_products(final ApplicationContext context)
	{
		Admin_Featured_ProductList form = context.getInstance(Admin_Featured_ProductList.class);
		form.list = featuredDAO.getProductList("admin_product", 100, 0);
		if (!context.isSubmit())
			return form;

		Set<String> orig = new HashSet<String>();
		if (form.list != null)
			for (Product product : form.list)
				orig.add(product.getPid());

		return admin_featured(context, orig, "product");
	}

	@RequestMapping(value = { "add/featured/blogs" })
	public Renderer admin_set_featured_blogs(final ApplicationContext context)
	{
		SetFeaturedItemsForm form = context.getInstance(SetFeaturedItemsForm.class);
		if (context.isSubmit() && !Validator.empty(form.items))
		{
			String[] sids = form.items.split(",");
			int index = 0;
			for (String sid : sids)
			{
				Story story = null;
				// Each id may be either an hsid or an sid, and the entry is always stored by the
				// story's sid.
				if (mm.util.Misc.isHid(sid))
					story = storyDAO.findByPKHsid(sid.trim());
				else
					story = storyDAO.findByPKSid(sid.trim());

				if (story == null)
					continue;
				add_featured(context, "admin_blog", ++index, story.getSid());
			}
			// Only the blog handler clears the featured footer blogs held by UI after adding, so
			// the footer reflects the new entries.
			UI.reset_featured_footer_blogs();
			return context.redirect("admin/featured/blogs");
		}
		return form;
	}

	@RequestMapping(value = { "featured/blogs" })
	public Renderer admin_featured_blogs(final ApplicationContext context)
	{
		Admin_Featured_StoryList form = context.getInstance(Admin_Featured_StoryList.class);
		form.list = featuredDAO.getStoryList("admin_blog", 100, 0);
		if (!context.isSubmit())
			return form;

		Set<String> orig = new HashSet<String>();
		if (form.list != null)
			for (Story story : form.list)
				orig.add(story.getSid());

		return admin_featured(context, orig, "blog");
	}



	@RequestMapping(value = { "add/featured/users" })
	public Renderer admin_set_featured_users(final ApplicationContext context)
	{
		SetFeaturedItemsForm form = context.getInstance(SetFeaturedItemsForm.class);
		if (context.isSubmit() && !Validator.empty(form.items))
		{
			String[] ids = form.items.split(",");

			int index = 0;
			for (String id : ids)
			{
				User user = UserService.getUser(userDAO, id.trim());
				if (user == null)
					continue;
				add_featured(context, "admin_user", ++index, user.getUid());
			}
			return context.redirect("admin/featured/users");
		}
		return form;
	}

	@RequestMapping(value = { "featured/users" })
	public Renderer admin_featured_users(final ApplicationContext context)
	{
		Admin_Featured_UserList form = context.getInstance(Admin_Featured_UserList.class);
		// Loads up to 100 featured users, whose uids become the starting set on submit.
		form.list = featuredDAO.getUserList("admin_user", 100, 0);
		if (!context.isSubmit())
			return form;
		Set<String> orig = new HashSet<String>();
		for (User u : form.list)
			orig.add(u.getUid());
		return admin_featured(context, orig, "user");
	}

	@RequestMapping(value = { "add/featured/lists" })
	public Renderer admin_set_featured_lists(final ApplicationContext context)
	{
		SetFeaturedItemsForm form = context.getInstance(SetFeaturedItemsForm.class);
		if (context.isSubmit() && !Validator.empty(form.items))
		{
			String[] ids = form.items.split(",");

			int index = 0;
			for (String id : ids)
			{
				ItemList item = null;
				id = id.trim();
				if (mm.util.Misc.isHid(id))
					item = itemListDAO.findByPKId(id);
				else
					item = itemListDAO.findByPKId(id);
				if (item == null)
					continue;
				// Entries are stored by the list's own id, in the order they were given.
				add_featured(context, "admin_list", ++index, item.getId());
			}
			return context.redirect("admin/featured/lists");
		}
		return form;
	}

	@RequestMapping(value = { "featured/lists" })
	public Renderer admin_featured_lists(final ApplicationContext context)
	{
		Admin_Featured_ItemListList form = context.getInstance(Admin_Featured_ItemListList.class);
		// Loads up to 100 featured lists; their ids form the set passed to admin_featured on
		// submit.
		form.list = featuredDAO.getItemListList("admin_list", 100, 0);
		if (!context.isSubmit())
			return form;


		Set<String> orig = new HashSet<String>();
		if (form.list != null)
			for (ItemList itemList : form.list)
				orig.add(itemList.getId());

		return admin_featured(context, orig, "list");
	}


	private void add_featured(final ApplicationContext context, String type, int index, String id)
	{
		// Records the type, item id, position and the uid of the logged-in admin who made the
		// change.
		this.featuredDAO.add(type, id, index, context.getLogin().getUid());
	}


	// Every id sent as an "item" parameter is kept: it is removed from orig and re-added at the
	// position given by its "index_<id>" parameter. Any id still in orig was not sent and is
	// deleted. For example, orig {a, b, c} with items a and c, index_a=2 and index_c=1 re-adds a
	// at 2 and c at 1 and removes b. A missing or non-numeric index makes Integer.parseInt throw
	// NumberFormatException.
	private Renderer admin_featured(final ApplicationContext context, final Set<String> orig, String type)
	{
		String[] ids = context.request().getParameterValues("item");
		if (!Validator.empty(ids))
		{
			for (String id : ids)
			{
				orig.remove(id);
				add_featured(context, "admin_" + type, Integer.parseInt(context.request().getParameter("index_" + id)), id);
			}
		}

		if (orig.size() > 0)
			remove_featured("admin_" + type, orig);

		// Appending "s" to the type yields the list page, as in "shop" to "admin/featured/shops".
		return context.redirect("admin/featured/" + type + "s");
	}


	private void remove_featured(String type, Set<String> orig)
	{
		for (String id : orig)
			this.featuredDAO.remove(type, id);
	}

	@RequestMapping(value = { "errors" })
	public Renderer admin_errors(ApplicationContext context) throws Exception
	{
		Admin_ErrorList el = new Admin_ErrorList();
		int page = ApplicationUtil.getPage(context.request());
		String uid = context.request().getParameter("uid");
		String path = context.request().getParameter("path");
		int rp = 20;
		int start = (page - 1) * rp;

		// A uid filter takes precedence over path. Either value is wrapped in % wildcards for a
		// contains-match, and with no path "%" alone matches every path. Pages hold 20 rows, so
		// page 2 starts at offset 20.
		if (!Validator.empty(uid))
			el.list = errorLogDAO.getAllByUid("%" + uid + "%", rp, start);
		else
		{
			if (Validator.empty(path))
				path = "%";
			else
				path = "%" + path + "%";
			el.list = errorLogDAO.getAllByPath(path, rp, start);
		}

		return el;
	}


	@RequestMapping(value = { "error/{id}" })
	public Renderer admin_error_ui(ApplicationContext context) throws Exception
	{
		Admin_ErrorUI ui = new Admin_ErrorUI();
		ui.error = errorLogDAO.findByPKId(context.getString("id"));
		return ui;
	}


	@RequestMapping(value = { "error/{id}/remove" })
	public Renderer admin_error_remove(ApplicationContext context) throws Exception
	{
		// Deletes the entry by its {id} and answers with a short HTML message for the AJAX caller.
		errorLogDAO.remove(context.getString("id"));
		return AJAX.send_html(context, "Successfully Deleted Error");
	}


	// Returns the same key for every request, so every address added here shares one owner id and
	// remove_address deletes only those.
	private String get_addr_uid(ApplicationContext context)
	{
		return "admin.location";
	}




	@RequestMapping(value = { "add/address", "edit/address" }, method = { RequestMethod.GET, RequestMethod.POST })
	public Renderer add_address(ApplicationContext context)
	{
		// UserAccount.new_address serves both add and edit. form.data stays null until an address
		// is saved, so a null value re-renders the form with any validation error.
		final AddAddressForm form = UserAccount.new_address(context, addressDAO, get_addr_uid(context));


		if (form.data == null)
			return form;

		return context.redirect("admin");

	}

	@RequestMapping(value = { "add/address/ajax" }, method = { RequestMethod.GET, RequestMethod.POST })
	@ResponseBody
	public JSONObject add_address_ajax(ApplicationContext context) throws IOException
	{
		JSONObject json = new JSONObject();
		final AddAddressForm form = UserAccount.new_address(context, addressDAO, get_addr_uid(context));
		if (form.data == null)
		{
			// A failed or unsubmitted save returns only the form's validation error, with no html
			// key.
			json.put("error", form.validation_error);
			return json;
		}

		ByteArrayOutputStream ba = new ByteArrayOutputStream();
		final PrintWriter out = new PrintWriter(new OutputStreamWriter(ba, "UTF-8"));
		{
			ShopAdminHomePage.address(out, context, form.data);
		}
		// Closing flushes the writer into the byte buffer, and the buffer must be complete before
		// it is read into the JSON.
		out.close();

		json.put("html", ba.toString());

		return json;
	}


	@RequestMapping(value = { "edit/address/ajax" }, method = { RequestMethod.GET, RequestMethod.POST })
	@ResponseBody
	public JSONObject edit_address_ajax(ApplicationContext context) throws IOException
	{
		JSONObject json = new JSONObject();
		final AddAddressForm form = UserAccount.new_address(context, addressDAO, get_addr_uid(context));
		if (form.data == null)
		{
			json.put("error", form.validation_error);
			return json;
		}

		ByteArrayOutputStream ba = new ByteArrayOutputStream();
		final PrintWriter out = new PrintWriter(new OutputStreamWriter(ba, "UTF-8"));
		{
			// Renders only the inner address fragment and adds addr_id, unlike add_address_ajax,
			// which renders the full address block.
			ShopAdminHomePage.address_inner(out, context, form.data);
		}
		out.close();

		json.put("html", ba.toString());
		json.put("addr_id", form.data.getId());

		return json;
	}
	
	@RequestMapping(value = { "get/address" }, method = { RequestMethod.GET, RequestMethod.POST })
	@ResponseBody
	public Address get_address(ApplicationContext context)
	{
		String addr_id = context.request().getParameter("id");
		// Looks up the address by the "id" request parameter; ResponseBody serializes whatever the
		// DAO returns.
		return addressDAO.findByPKId(addr_id);
	}


	@RequestMapping(value = { "remove/address" }, method = { RequestMethod.GET, RequestMethod.POST })
	@ResponseBody
	public JSONObject remove_address(ApplicationContext context) throws IOException
	{
		String addr_id = context.request().getParameter("id");
		Address addr = addressDAO.findByPKId(addr_id);

		JSONObject json = new JSONObject();
		// Deletes only addresses owned by the admin key. Any other address gets an error entry,
		// while success returns an empty JSON object.
		if (!addr.getUid().equals(get_addr_uid(context)))
		{
			json.put("error", "Can not delete this address");
		}
		else
		{
			addressDAO.remove(addr);
		}
		return json;
	}


	@RequestMapping(value = {"locations" })
	public Renderer locations(ApplicationContext context)
	{
		AdminLocationList list = new AdminLocationList();
		// Lists every address stored under the admin key, together with a blank address form built
		// for the logged-in user.
		list.addrs = addressDAO.findByUid(get_addr_uid(context));

		list.addr_form = UserAccount.new_address_form(context.getLogin(), context, false);
		return list;
	}
}
