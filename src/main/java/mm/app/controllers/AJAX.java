/*
 * Serves the small endpoints under /ajax and /api: newsletter subscription, favouriting items and
 * users, adding and removing items in a user's own lists, creating lists, validity checks for
 * forms, and client UI setup. Each handler reads request parameters through the ApplicationContext
 * and calls the injected DAOs. It then either returns a body through @ResponseBody or writes to
 * the response writer itself and returns null. The static send_* helpers at the end write HTML,
 * text or JSON straight to the response and close the writer, so nothing can be written after they
 * run. Changes to list members check that the logged-in uid matches the list's submitter.
 */
package mm.app.controllers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Map;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mm.app.components.FriendDAO;
import mm.app.components.ItemList;
import mm.app.components.ItemListDAO;
import mm.app.components.ListMember;
import mm.app.components.ListMemberDAO;
import mm.app.components.ProductDAO;
import mm.app.components.ShopDAO;
import mm.app.components.Story;
import mm.app.components.StoryDAO;
import mm.app.components.Subscriptor;
import mm.app.components.SubscriptorDAO;
import mm.app.components.User;
import mm.app.components.UserDAO;
import mm.app.controllers.item.Items;
import mm.app.ui.Blocks;
import mm.app.ui.PopoverItem;
import mm.app.ui.UI;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Validator;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller("mm.ajax")
@RequestMapping(value = {"/ajax", "/api"}, method = {RequestMethod.GET, RequestMethod.POST})
public class AJAX {

    // Content types used in the produces attributes of the mappings and by the writer helpers
    // below.
    public static final String JAVASCRIPT_MIME = "application/javascript;charset=UTF-8";
    public static final String JSON_MIME = "application/json; charset=utf-8";
    public static final String HTML_MIME = "text/html; charset=utf-8";
    static Logger LOG = LoggerFactory.getLogger(AJAX.class);

    public AJAX() {
    }

    // DAOs are set by field injection after the no-arg constructor runs, so they are null inside
    // the constructor.
    @Inject
    private ProductDAO productDAO;
    @Inject
    private ShopDAO shopDAO;
    @Inject
    private UserDAO userDAO;
    @Inject
    private StoryDAO storyDAO;
    @Inject
    private FriendDAO friendDAO;
    @Inject
    private ListMemberDAO listMemberDAO;
    @Inject
    private ItemListDAO itemListDAO;
    @Inject
    private SubscriptorDAO subscriptorDAO;

    // Subscribes an email, optionally tagged with a sid taken from the path. A missing email
    // returns "ERROR" before the CORS headers are added. An insert failure is only logged, so the
    // caller still gets "SUCCESS".
    @RequestMapping(value = {"subscribe", "subscribe/{sid}"})
    @ResponseBody
    public String subscribe(ApplicationContext context) {
        String email = context.request().getParameter("email");
        if (mm.util.Validator.empty(email)) {
            return "ERROR";
        }
        // CORS headers go on every response that reaches this point, so cross-site forms can post
        // subscriptions and read the reply.
        addCorsHeader(context.response());
        String sid = context.getString("sid");
        Subscriptor s = new Subscriptor();
        if (!mm.util.Validator.empty(sid)) {
            s.setSid(sid);
        }
        s.setEmail(email);
        try {
            subscriptorDAO.insert(s);
        } catch (Exception ex) {
            LOG.error("Can not insert subscription " + email, ex);
        }
        return "SUCCESS";
    }

    // Uses addHeader rather than setHeader, so calling this twice on one response would repeat
    // each header.
    private static void addCorsHeader(final javax.servlet.http.HttpServletResponse resp) {
        resp.addHeader("Access-Control-Allow-Origin", "*");
        resp.addHeader("Access-Control-Allow-Methods", "POST, GET, OPTIONS, PUT, DELETE, HEAD");
        resp.addHeader("Access-Control-Allow-Headers", "X-PINGOTHER, Origin, X-Requested-With, Content-Type, Accept");
        // Preflight request can be cached for 20 days
        resp.addHeader("Access-Control-Max-Age", "1728000");
    }

    // Toggles an item in the user's favourite-items list. The list id is the uid plus a suffix,
    // e.g. uid "u42" gives "u42$fav_items". Anonymous callers get "{}" and nothing changes.
    @RequestMapping(value = "like/item", produces = JSON_MIME)
    @ResponseBody
    public String like_item(ApplicationContext context) {
        HttpServletRequest request = context.request();
        String sid = request.getParameter("item");
        ApplicationUser user = context.GetLogin();
        if (user == null) {
            return "{}";
        }
        String listId = user.getUid() + "$fav_items";
        // Only the exact value "false" removes; a missing or any other "add" parameter adds.
        boolean status = !"false".equals(request.getParameter("add"));
        if (status) {
            listMemberDAO.add(listId, sid, 1, user.getUid(), 0);
        } else {
            listMemberDAO.delete(listId, sid);
        }
        return "{}";
    }

    // Same toggle as like_item, but it uses the "$fav_users" list and answers anonymous callers
    // with an error string instead of "{}".
    @RequestMapping(value = "like/user", produces = JSON_MIME)
    @ResponseBody
    public String like_user(ApplicationContext context) {
        HttpServletRequest request = context.request();
        String sid = request.getParameter("item");
        ApplicationUser user = context.GetLogin();
        if (user == null) {
            return "{error:\"Please login first\"}";
        }
        String listId = user.getUid() + "$fav_users";
        boolean status = !"false".equals(request.getParameter("add"));
        if (status) {
            listMemberDAO.add(listId, sid, 1, user.getUid(), 0);
        } else {
            listMemberDAO.delete(listId, sid);
        }
        return "{}";
    }

    /// SETUP PRODUCTS
    @RequestMapping(value = "setup/item", method = {RequestMethod.GET, RequestMethod.POST})
    @ResponseBody
    public JSONObject setup_item(ApplicationContext context) {
        // Asks Items.getFavorited which of the ids in the "items" parameter the user has
        // favourited and returns them as {"favorite":[...]}. No login, no items, or no matches all
        // give an empty object.
        JSONObject json = new JSONObject();
        String items = context.request().getParameter("items");
        if (context.getLogin() == null || Validator.empty(items)) {
            return json;
        }
        Collection<String> set = Items.getFavorited(context.getLogin(), items, this.itemListDAO);
        if (Validator.empty(set)) {
            return json;
        }
        JSONArray faves = new JSONArray();
        for (String fave : set) {
            faves.add(fave);
        }
        json.put("favorite", faves);
        return json;
    }

    ///POPOVER
    @RequestMapping(value = "item_action_hover", method = {RequestMethod.GET, RequestMethod.POST}, produces = HTML_MIME)
    public mm.servlet.Renderer action_hover(ApplicationContext context) throws java.io.IOException {
        // Writes popover HTML straight to the response and returns null, so no view is rendered.
        // Only "share" works without a login. Anonymous callers asking for anything else get the
        // login popover.
        ApplicationUser user = context.getLogin();
        String type = context.request().getParameter("type");
        String item = context.request().getParameter("item");
        PrintWriter out = context.response().getWriter();

        if ("share".equals(type)) {
            PopoverItem.popover_share(out, context, item);
            return null;
        }

        if (user == null) {
            PopoverItem.popover_login(out, context);
            return null;
        }

        // The collect popover lists up to 20 of the user's lists and marks those among the first
        // 100 that already hold the item. A logged-in user with any other type gets an empty
        // response.
        if ("collect".equals(type)) {
            PopoverItem.popover_collect(out, context, item,
                    this.itemListDAO.getLists4User(user.getUid(), 20, 0), 0, 0,
                    this.itemListDAO.getListIds4ItemUser(item, user.getUid(), 100, 0));
        }
        return null;
    }

    // Adds an item to or removes it from a list. The list must exist and have been submitted by
    // the current user, otherwise AccessDeniedException is thrown.
    @RequestMapping(value = "add/collection", method = {RequestMethod.GET, RequestMethod.POST}, produces = HTML_MIME)
    @ResponseBody
    public String add_collection(ApplicationContext context) throws java.io.IOException {
        HttpServletRequest request = context.request();
        ApplicationUser user = context.GetLogin();
        String item = request.getParameter("item");
        String listId = request.getParameter("list");
        String status = request.getParameter("add");
        ItemList list = this.itemListDAO.findByPKId(listId);
        if (list == null || !user.getUid().equals(list.getSubmitBy())) {
            throw new AccessDeniedException("Not Permitted");
        }
        // Unlike like_item, only the exact value "true" adds, returning "X"; any other value
        // removes, returning an empty body.
        if ("true".equals(status)) {
            this.listMemberDAO.add(listId, item, 1, user.getUid(), 0);
            return "X";
        } else {
            this.listMemberDAO.delete(listId, item);
        }
        return "";
    }

    // Reads the whole request body as a JSON array of setup descriptors. Each one goes to
    // UI.client_setup, and the non-empty results are joined with newlines into a JavaScript reply.
    // A body that is not a JSON array yields an empty string.
    @RequestMapping(value = "client/setup", method = {RequestMethod.GET, RequestMethod.POST}, produces = JAVASCRIPT_MIME)
    @ResponseBody
    public String client_setup(ApplicationContext context) throws java.io.IOException {
        BufferedReader reader = context.request().getReader();
        String jsonfile = IOUtils.toString(reader);
        IOUtils.closeQuietly(reader);
        net.sf.json.JSONArray dindings = null;
        try {
            dindings = net.sf.json.JSONArray.fromObject(jsonfile);
        } catch (Exception ex) {
            return "";
        }
        StringBuilder buf = new StringBuilder();
        // z holds the array size so it is read once.
        for (int i = 0, z = dindings.size(); i < z; i++) {
            net.sf.json.JSONObject dinding = dindings.getJSONObject(i);
            String dingRet = null;
            // A failing descriptor is logged and skipped, so the others still produce output.
            try {
                dingRet = UI.client_setup(context, dinding);
                if (!Validator.empty(dingRet)) {
                    buf.append(dingRet).append("\n");
                }
            } catch (Exception ex) {
                LOG.warn("Error setting up " + dinding, ex);
            }
        }
        return buf.toString();
    }

    @RequestMapping("valid/account/email")
    @ResponseBody
    public boolean valid_account_email(ApplicationContext context) throws Exception {
        User user = userDAO.findByPKEmail(context.request().getParameter("email"));
        if (user == null) {
            return true;
        } else {
            String uid = context.request().getParameter("uid");
            return user.getUid().equals(uid);
        }
    }

    @RequestMapping("valid/account/huid")
    @ResponseBody
    public boolean valid_account_huid(ApplicationContext context) throws Exception {
        String huid = context.request().getParameter("huid");
        if (mm.util.Validator.empty(huid)) {
            return true;
        }
        User user = userDAO.findByPKUsername(mm.util.Misc.toHid(huid));
        String uid = context.request().getParameter("uid");
        return user == null || mm.util.Validator.empty(uid) || uid.equals(user.getUid());
    }

    @RequestMapping("valid/story_hsid")
    @ResponseBody
    public boolean valid_story_hsid(ApplicationContext context) throws Exception {
        String hsid = context.request().getParameter("hsid");
        if (mm.util.Validator.empty(hsid)) {
            return true;
        }
        Story story = storyDAO.findByPKHsid(mm.util.Misc.toHid(hsid));
        String sid = context.request().getParameter("sid");
        return story == null || mm.util.Validator.empty(sid) || sid.equals(story.getSid());
    }

    @RequestMapping(value = "shop_id_available", method = {RequestMethod.GET, RequestMethod.POST})
    @ResponseBody
    public boolean shop_id_available(ApplicationContext context) throws Exception {
        String hsid = context.request().getParameter("shop_id");
        if (ApplicationConfig.isKeyword(hsid)) {
            return false;
        }
        String sid = shopDAO.getSidByHsid(hsid);
        return sid == null;
    }

    @RequestMapping(value = "gallery_id_available", method = {RequestMethod.GET, RequestMethod.POST})
    @ResponseBody
    public boolean gallery_id_available(ApplicationContext context) throws Exception {
        return true;
    }

    @RequestMapping(value = "show_categories", method = {RequestMethod.GET, RequestMethod.POST})
    public void show_categories(ApplicationContext context) throws Exception {
        PrintWriter writer = context.response().getWriter();
        HttpServletRequest request = context.request();
        String category1 = request.getParameter("category");
        String category2 = request.getParameter("category2");
        String category3 = request.getParameter("category3");

        new Blocks();
        Blocks.categories(writer, context, category1, category2, category3);
        writer.close();
    }

    // MISC
    @RequestMapping("renew_session")
    @ResponseBody
    public JSONObject renew_session(ApplicationContext context) {
        int interval = context.request().getSession(true).getMaxInactiveInterval();
        JSONObject json = new JSONObject();
        json.put("timeout", interval);
        return json;
    }

    /**
     * Remove item from list
     */
    @RequestMapping(value = "remove_from_list", method = {RequestMethod.GET, RequestMethod.POST})
    @ResponseBody
    public JSONObject remove_from_list(ApplicationContext context) throws Exception {
        ApplicationUser user = context.GetLogin();
        JSONObject json = new JSONObject();
        if (user == null) {
            json.put("error", "login");
            return json;
        }
        HttpServletRequest request = context.request();
        String item = request.getParameter("item");
        String listId = request.getParameter("list");
        ItemList list = this.itemListDAO.findByPKId(listId);
        if (list == null || !user.getUid().equals(list.getSubmitBy())) {
            throw new AccessDeniedException("Not Permitted");
        }
        this.listMemberDAO.delete(listId, item);
        return json;
    }

    // Creates a list owned by the current user, with a fresh uuid as both id and hsid. It then
    // adds one member for each id in the "child_ids" JSON array.
    @RequestMapping(value = "create_list", method = {RequestMethod.GET, RequestMethod.POST})
    @ResponseBody
    public String create_list(ApplicationContext context) throws Exception {
        HttpServletRequest request = context.request();
        String children = request.getParameter("child_ids");
        ApplicationUser user = context.GetLogin();
        ItemList list = new ItemList();
        list.setTitle(request.getParameter("title"));
        list.setDescription(request.getParameter("description"));
        list.setId(ApplicationUtil.uuid());
        list.setSubmitBy(user.getUid());
        list.setHsid(list.getId());
        // The list is inserted before its members so each ListMember refers to a list that already
        // exists.
        this.itemListDAO.insert(list);

        JSONArray jdings = net.sf.json.JSONArray.fromObject(children);
        for (int i = 0, z = jdings.size(); i < z; i++) {
            String child = jdings.getString(i);
            ListMember l = new ListMember();
            l.setList(list.getId());
            l.setSid(child);
            l.setSubmitBy(user.getUid());
            this.listMemberDAO.insert(l);

        }
        // Built as JSON so that quotes in the title are escaped
        JSONObject results = new JSONObject();
        // The reply is {"results":{"status":"success","list_id":id,"slug":title}}; the slug is the
        // raw title.
        results.put("status", "success");
        results.put("list_id", list.getId());
        results.put("slug", list.getTitle());
        JSONObject json = new JSONObject();
        json.put("results", results);
        return json.toString();
    }

    // RENDERS
    public static final Renderer send_html(ApplicationContext context, String out)
            throws java.io.IOException {
        if (!mm.util.Misc.isAJAX(context.request())) {
            return new Renderer.Str(out);
        }
        return send_html_only(context, out);
    }

    // Writes the string as HTML and closes the writer. The null return tells the caller that the
    // response is already complete.
    public static final Renderer send_html_only(ApplicationContext context, String out)
            throws java.io.IOException {
        HttpServletResponse response = context.response();
        response.setContentType("text/html; charset=UTF-8");
        PrintWriter writer = response.getWriter();
        writer.print(out);
        writer.close();
        return null;
    }

    // Same as send_html_only but with a text/plain content type.
    public static final Renderer send_text(ApplicationContext context, String out)
            throws java.io.IOException {
        HttpServletResponse response = context.response();
        response.setContentType("text/plain; charset=UTF-8");
        PrintWriter writer = response.getWriter();
        writer.print(out);
        writer.close();
        return null;
    }

    // Renderer variant: a non-AJAX request gets the renderer back unchanged, while an AJAX request
    // has it rendered directly into the response.
    public static final Renderer send_html(ApplicationContext context, Renderer renderer)
            throws java.io.IOException {
        if (!mm.util.Misc.isAJAX(context.request())) {
            return renderer;
        }
        return send_html_only(context, renderer);
    }

    public static final Renderer send_html_only(ApplicationContext context, Renderer renderer)
            throws java.io.IOException {
        return send_html_only(context, renderer, null);
    }

    // Headers are set before the writer is obtained and the renderer writes, so they are in place
    // before any body output. A null or empty map adds no headers.
    public static final Renderer send_html_only(ApplicationContext context, Renderer renderer, Map<String, String> headers)
            throws java.io.IOException {
        HttpServletResponse response = context.response();
        response.setContentType("text/html; charset=UTF-8");
        if (!Validator.empty(headers)) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                response.setHeader(header.getKey(), header.getValue());
            }
        }
        PrintWriter writer = response.getWriter();
        renderer.render(writer, context);
        writer.close();
        return null;
    }

    // A null json writes "{}". Write errors are logged rather than thrown, and the method returns
    // null in every case.
    public static final Renderer send_json(HttpServletResponse response, JSONObject json) {
        try {
            response.setContentType(JSON_MIME);
            PrintWriter writer = response.getWriter();
            if (json != null) {
                writer.print(json.toString());
            } else {
                writer.print("{}");
            }
            writer.close();
        } catch (Exception ex) {
            LOG.error("Error while writing content", ex);
        }
        return null;
    }
}
