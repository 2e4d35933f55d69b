/*
 * Spring MVC controller for account administration under /user/{user}/account, covering photos,
 * contact and address records, username, intro text, profile images and cropping, role requests,
 * orders, feedback and favorites lists. Many handlers start with getUser4Admin, either directly or
 * through admin_link, which resolves the account named in the path and throws
 * AccessDeniedException unless the login may administer it. A few handlers check the fetched
 * record's owner against the login instead. Handlers either fill a form or list object taken from
 * the context and return it for rendering, or on submit write through the injected DAOs and
 * redirect back to the admin link. Uploads are copied to temporary files before UploadService gets
 * them. The public static address helpers new_address, form2data and data2form share one path for
 * building, checking and saving Address records.
 */
package mm.app.controllers;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.List;

import javax.inject.Inject;

import mm.app.components.Address;
import mm.app.components.AddressDAO;
import mm.app.components.Email;
import mm.app.components.EmailDAO;
import mm.app.components.EmailUserDAO;
import mm.app.components.Feedback;
import mm.app.components.FeedbackDAO;
import mm.app.components.ItemListDAO;
import mm.app.components.ListMemberDAO;
import mm.app.components.Media;
import mm.app.components.MediaDAO;
import mm.app.components.OrderDAO;
import mm.app.components.OrderItemDAO;
import mm.app.components.User;
import mm.app.components.UserDAO;
import mm.app.controllers.item.ListsAdmin;
import mm.app.controllers.shop.Orders;
import mm.app.services.Services;
import mm.app.services.UploadService;
import mm.app.ui.AddAddressForm;
import mm.app.ui.AddPhotoForm;
import mm.app.ui.AdminLocationList;
import mm.app.ui.Admin_Favorite_ItemListList;
import mm.app.ui.Admin_Favorite_ProductList;
import mm.app.ui.Admin_Favorite_ShopList;
import mm.app.ui.Admin_Favorite_UserList;
import mm.app.ui.EditPhotoForm;
import mm.app.ui.EditProfileImgForm;
import mm.app.ui.EditTextForm;
import mm.app.ui.EditUsernameForm;
import mm.app.ui.FeedbackForm;
import mm.app.ui.FeedbackList;
import mm.app.ui.ImageCropper;
import mm.app.ui.OrderItemList;
import mm.app.ui.PhotoListTable;
import mm.app.ui.ProfileHome;
import mm.app.ui.ReplacePhotoForm;
import mm.app.ui.RoleRequestForm;
import mm.app.ui.UI;
import mm.app.ui.UserAccountHomePage;
import mm.app.util.Config;
import mm.app.util.Permissions;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Validator;

import net.sf.json.JSONObject;

import org.apache.commons.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Controller(value = "mm.userAdmin")
@RequestMapping(value = "/{utype:user}/{user}/{admin:account}")
public class UserAccount {
    /**
     * Used by form2data, which logs every address it builds at info level.
     */
    static Logger LOG = LoggerFactory.getLogger(mm.app.controllers.UserAccount.class);

    /**
     * Spring creates controllers as singletons by default, so these injected fields are shared by
     * all concurrent requests.
     */
    @Inject
    protected UserDAO userDAO;
    @Inject
    protected AddressDAO addressDAO;
    @Inject
    protected MediaDAO mediaDAO;
    @Inject
    protected EmailDAO emailDAO;
    @Inject
    protected FeedbackDAO feedbackDAO;
    @Inject
    protected EmailUserDAO emailUserDAO;
    @Inject
    protected OrderDAO orderDAO;
    @Inject
    protected ItemListDAO itemListDAO;
    @Inject
    protected ListMemberDAO listMemberDAO;
    @Inject
    protected OrderItemDAO orderItemDAO;
    /**
     * Instance handlers use this field; the static crop_img_save has no instance and goes through
     * Services.uploadService() instead.
     */
    @Inject
    protected UploadService uploadService;

    /**
     * Delegates to the static check. Because admin_link also calls this, building a link rechecks
     * access, and a refused user gets an exception instead of a URL.
     */
    protected ApplicationUser getUser4Admin(ApplicationContext context) {
        return GetUser4Admin(context);
    }

    /**
     * Returns the account addressed by the path (context.getUser()) when the login may act on it,
     * or null when no account was resolved. Otherwise it throws, so callers that get a non-null
     * result can proceed without further checks.
     */
    public static ApplicationUser GetUser4Admin(ApplicationContext context) {
        ApplicationUser ou = context.getUser();
        if (ou == null) return null;
        ApplicationUser u = context.GetLogin();

        // Only the owner, an admin, or a proxy of an organization may administer the account
        if (!u.getUid().equals(ou.getUid()) && !Permissions.isAdmin(u)) {
            // Reached only by a login that is neither owner nor admin. The account is cast to User
            // to read its CID value, which goes with the account uid and the login to the proxy
            // check; non-organization accounts skip the proxy check entirely.
            if ("ORGANIZATION".equals(ou.getType()) && jalvilia.util.Permissions.isProxy(u, (String) ((User) ou).GET("CID"), ou.getUid())) {
                return ou;
            }
            throw new AccessDeniedException("Not Permitted");
        }
        return ou;
    }

    /**
     * Builds a relative path from the path variables and the account's huid. For example, utype
     * "user", huid "abc123" and admin "account" give "user/abc123/account". It is the base for
     * most redirects and form actions in this controller.
     */
    protected String admin_link(ApplicationContext context) {
        ApplicationUser ou = getUser4Admin(context);
        return context.getString("utype") + "/" + ou.getHuid() + "/" + context.getString("admin");
    }

    @RequestMapping(value = "")
    public Renderer account_home_page(ApplicationContext context) throws Exception {
        // The redirect is decided before the access check, so a non-empty link sends the request
        // away without getUser4Admin running.
        String redir = UI.getAccountHomeRedirectLink(context);
        if (!Validator.empty(redir)) return context.redirect(redir);

        // Called only for its exception; the returned account is not needed to render the home
        // page.
        getUser4Admin(context);

        return context.getInstance(UserAccountHomePage.class);
    }

    @RequestMapping(value = "photos")
    public Renderer admin_photos(ApplicationContext context) {
        ApplicationUser ou = getUser4Admin(context);

        PhotoListTable photoListTable = context.getInstance(PhotoListTable.class);
        photoListTable.admin_link_prefix = admin_link(context);
        // Lists media whose sid is the account uid and whose type is "user_photo", the same type
        // add_photo stores uploads under.
        photoListTable.photos = mediaDAO.findBySid(ou.getUid(), "user_photo");

        return photoListTable;
    }

    @RequestMapping(value = "add/photo")
    public Renderer add_photo(ApplicationContext context) {
        return new AddPhotoForm();
    }

    @RequestMapping(value = "add/photo", method = RequestMethod.POST)
    public Renderer add_photo(ApplicationContext context, @RequestParam(value = "name", defaultValue = "", required = false) String name, @RequestParam(value = "description") String desc, @RequestParam(value = "file") MultipartFile file) throws Exception {
        ApplicationUser ou = getUser4Admin(context);

        // An empty upload is skipped without an error, and the request still redirects to the
        // photo list.
        if (!file.isEmpty()) {
            String fn = file.getOriginalFilename();
            int ix = fn.lastIndexOf(".");
            // Keeps the original extension from the last dot, or uses ".tmp" when the name has
            // none. For example, "pic.v2.png" gives ".png" and "scan" gives ".tmp".
            File f = File.createTempFile("tmp_upload_", (ix < 0) ? ".tmp" : fn.substring(ix));
            file.transferTo(f);
            // The context is passed into add_photo below, so values set on it here travel with
            // that call.
            context.set("_WM_TXT_", UI.link(ou));
            uploadService.add_photo(ou.getUid(), f, "user_photo", name, desc, context, null, file.getOriginalFilename());
        }

        return context.redirect(admin_link(context) + "/photos");
    }

    @RequestMapping(value = "edit/contact")
    public Renderer admin_edit_contact(ApplicationContext context) {
        ApplicationUser ou = getUser4Admin(context);

        AddAddressForm form = context.getInstance(AddAddressForm.class);
        if (context.isSubmit()) {
            // form2data throws AccessDeniedException when an existing address belongs to someone
            // else and the login is not an admin; an empty addr_id means a new record.
            Address addr = form2data(form, ou, null, addressDAO);
            if (Validator.empty(form.addr_id)) {
                addressDAO.insert(addr);
            } else {
                addressDAO.update(addr);
            }
            return context.redirect(admin_link(context));
        }

        List<Address> addrs = addressDAO.getAddrsForUid(ou.getUid());
        // Only the first address returned is prefilled. Because data2form copies its id into
        // addr_id, the next submit updates that address instead of inserting another; with no
        // addresses the form stays blank and a submit inserts.
        if (!Validator.empty(addrs)) data2form(addrs.get(0), form);

        return form;
    }

    public static boolean is_valid_username(String username) {
        // Requires isHid to accept the name and a length of at least 5. For example, "abcd" fails
        // on length and "abcde" passes if isHid accepts it.
        return mm.util.Misc.isHid(username) && username.length() > 4;
    }

    @RequestMapping(value = "edit/username")
    public Renderer admin_edit_username(ApplicationContext context) {
        ApplicationUser ou = getUser4Admin(context);

        EditUsernameForm form = context.getInstance(EditUsernameForm.class);
        // The current huid and uid are put on the form on both GET and submit, so the page can
        // show them next to the new value.
        form.old_huid = ou.getHuid();
        form.old_uid = ou.getUid();
        if (context.isSubmit()) {
            String username = form.huid;
            // An invalid name is dropped without an error message, and the request redirects as if
            // it had succeeded.
            if (is_valid_username(username)) {
                // The stored row is updated first, then the in-memory account, so the rest of this
                // request sees the new username; the cast assumes the account is a User.
                userDAO.setUsername(ou.getUid(), username);
                ((User) ou).setUsername(username);
            }
            return context.redirect(admin_link(context));
        }

        return form;
    }

    @RequestMapping(value = "edit/intro")
    public Renderer account_edit_intro(ApplicationContext context) {
        ApplicationUser ou = getUser4Admin(context);

        EditTextForm edit_text = context.getInstance(EditTextForm.class);
        if (context.isSubmit()) {
            // The text is stored as the "about.intro" site property keyed by the account uid, the
            // same key the GET branch reads back.
            Services.setSiteProperty(ou.getUid(), "about.intro", edit_text.content);
            return context.redirect(admin_link(context));
        }
        edit_text.content = Services.getSiteProperty(ou.getUid(), "about.intro");

        return edit_text;
    }

    @RequestMapping(value = "remove/photo/{id}")
    public Renderer remove_photo(ApplicationContext context) {
        getUser4Admin(context);
        ApplicationUser u = context.GetLogin();

        // This removal rule is separate from the account check above: only the login that
        // submitted the media, or an admin, can delete it. Otherwise the request falls through and
        // responds as if it had succeeded.
        Media photo = mediaDAO.findByPKId(context.getString("id"));
        if (photo != null && (photo.getSubmitBy().equals(u.getUid()) || Permissions.isAdmin(u)))
            mediaDAO.remove(photo);

        // Plain requests are redirected to the photo list; AJAX requests get a JSON reply with a
        // null payload instead.
        if (!mm.util.Misc.isAJAX(context.request())) return context.redirect(admin_link(context) + "/photos");

        return AJAX.send_json(context.response(), null);
    }

    @RequestMapping(value = "edit/photo/{id}")
    public Renderer edit_photo(ApplicationContext context) {
        ApplicationUser ou = getUser4Admin(context);
        EditPhotoForm form = context.getInstance(EditPhotoForm.class);

        Media photo = mediaDAO.findByPKId(context.getString("id"));
        // The photo must belong to the account in the path (its sid), which is checked before any
        // of its data is put on the form.
        if (ou == null || photo == null || !ou.getUid().equals(photo.getSid()))
            throw new AccessDeniedException("Not Permitted");
        if (!context.isSubmit()) {
            form.name = photo.getName();
            form.description = photo.getDescription();

            return form;
        }

        // A submit changes only the name and description; the stored image itself is left as is.
        photo.setName(form.name);
        photo.setDescription(form.description);
        mediaDAO.update(photo);

        return context.redirect(admin_link(context) + "/photos");
    }

    @RequestMapping(value = "replace/photo/{id}")
    public Renderer get_replace_img(ApplicationContext context) {
        ReplacePhotoForm form = context.getInstance(ReplacePhotoForm.class);
        // The form posts back to this same path. Building it through admin_link performs the
        // access check on GET as well.
        form.replace_photo_admin_link = admin_link(context) + "/replace/photo/" + context.getString("id");
        return form;
    }

    @RequestMapping(value = "replace/photo/{id}", method = RequestMethod.POST)
    public Renderer post_replace_img(ApplicationContext context, MultipartFile file, MultipartHttpServletRequest request) throws Exception {
        ApplicationUser u = getUser4Admin(context);

        Media img = mediaDAO.findByPKId(context.getString("id"));
        // The same ownership rule as edit_photo: the media's sid must equal the account uid.
        if (u == null || img == null || !u.getUid().equals(img.getSid()))
            throw new AccessDeniedException("Not Permitted");
        // Attaches the multipart request to the context before the upload, because the context is
        // handed to add_photo.
        context.set_request(request);
        if (!file.isEmpty()) {
            String fn = file.getOriginalFilename();
            int ix = fn.lastIndexOf(".");
            File f = File.createTempFile("tmp_upload_", (ix < 0) ? ".tmp" : fn.substring(ix));
            file.transferTo(f);
            context.set("_WM_TXT_", UI.link(u));
            context.set("_MEDIA_", img);
            // The existing record's sid, type, name and description are passed in place of form
            // values, and _MEDIA_ carries the record itself, so the upload is filed the same way
            // as the image it comes from.
            uploadService.add_photo(img.getSid(), f, img.getType(), img.getName(), img.getDescription(), context, null, file.getOriginalFilename());
        }

        return context.redirect(admin_link(context));
    }

    @RequestMapping(value = {"edit/profile/img", "edit/profile/img/{img_type}"})
    public Renderer edit_profile_img(ApplicationContext context, @RequestParam(value = "redirect", defaultValue = "", required = false) String redir) throws Exception {
        EditProfileImgForm form = context.getInstance(EditProfileImgForm.class);
        // Keeps the optional redirect target so the POST below returns the user there.
        form.redirect = redir;
        return form;
    }

    @RequestMapping(value = {"edit/profile/img", "edit/profile/img/{img_type}"}, method = RequestMethod.POST)
    public Renderer edit_profile_img(ApplicationContext context, @RequestParam(value = "file") MultipartFile file, @RequestParam(value = "redirect", defaultValue = "", required = false) String redir) throws Exception {
        ApplicationUser ou = getUser4Admin(context);

        User u = userDAO.findByPKUid(ou.getUid());

        String img_type = context.getString("img_type");
        // A missing {img_type} path segment means "avatar". For example, edit/profile/img/banner
        // stores media type "user_banner".
        if (Validator.empty(img_type)) img_type = "avatar";

        if (!file.isEmpty()) {
            File f = File.createTempFile("tmp_upload_", ".tmp");
            file.transferTo(f);
            // The media id is the image type joined to the uid, for example "avatar" + "u42" gives
            // "avatar" + "u42" = "avatar u42" without the space, so each account has one fixed id
            // per image type.
            context.set("_MEDIA_ID_", img_type + u.getUid());
            context.set("FILE_STRATEGY", "DEFAULT");
            context.set("FORCE_SCALE", true);
            // The id of the media that add_photo returns becomes the user's img value.
            u.setImg(uploadService.add_photo(ou.getUid(), f, "user_" + img_type, ou.getName(), img_type, context, null, file.getOriginalFilename()).getId());
        }

        // The update runs even when no file was sent; it then writes back the row just loaded,
        // without changes.
        userDAO.update(u);

        // An empty redirect parameter falls back to the account admin page.
        if (Validator.empty(redir)) redir = admin_link(context);
        return context.redirect(redir);
    }

    @ResponseBody
    @RequestMapping(value = {"crop/img/{img:.+}/save"})
    public JSONObject crop_img_save(ApplicationContext context) throws Exception {
        ApplicationUser ou = getUser4Admin(context);
        Media img = mediaDAO.findByPKId(context.getString("img"));
        // && binds tighter than ||, so access is refused for a null account, a missing image, or
        // an account uid that matches neither the media's sid nor its uid.
        if (ou == null || img == null || !ou.getUid().equals(img.getSid()) && !ou.getUid().equals(img.getUid()))
            throw new AccessDeniedException("Not Permitted");
        return crop_img_save(context, context.getString("img"));
    }

    /**
     * Expects the whole request body to be a data URL, read line by line and joined without line
     * breaks. The decoded bytes are scaled and stored under img_id, and an empty JSON object
     * signals success.
     */
    public static JSONObject crop_img_save(ApplicationContext context, String img_id) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.request().getInputStream()));
        File f = null;
        FileOutputStream fos = null;
        String line = null;
        StringBuilder stringBuilder = new StringBuilder();
        while ((line = reader.readLine()) != null) {
            stringBuilder.append(line);
        }
        reader.close();

        // The body is a data URL; drop everything up to the comma before decoding
        String imageDataString = stringBuilder.toString();
        int comma = imageDataString.indexOf(",");
        // With no comma, indexOf returns -1 and substring(0) keeps the whole body. With
        // "data:image/jpeg;base64,AAAA", only "AAAA" is decoded.
        imageDataString = imageDataString.substring(comma + 1);
        byte[] bytes = Base64.decodeBase64(imageDataString);
        // The temporary file always gets a .jpg suffix, whatever format the decoded bytes are in.
        f = File.createTempFile("tmp_crop_", ".jpg");
        fos = new FileOutputStream(f);
        fos.write(bytes);
        fos.close();

        // scale returns one file per output; each gets its own open stream, and add_imgs receives
        // the files and streams as parallel arrays.
        File[] images = Services.uploadService().scale(context, f);
        FileInputStream[] fiss = new FileInputStream[images.length];
        for (int i = 0; i < images.length; i++) {
            fiss[i] = new FileInputStream(images[i]);
        }
        Services.uploadService().add_imgs(null, null, images, fiss, img_id);
        // Only the decoded source file is deleted here; the streams are closed after add_imgs
        // returns, so add_imgs must not keep them open.
        mm.util.Misc.delete(f);
        for (FileInputStream fis : fiss)
            fis.close();
        return new JSONObject();
    }

    @RequestMapping(value = {"crop/img/{img:.+}"})
    public Renderer crop_img(ApplicationContext context) throws IOException {

        ImageCropper photoUpload = context.getInstance(ImageCropper.class);
        photoUpload.no_default_template = true;
        photoUpload.redirect_url = admin_link(context);
        // Points the cropper at the stored "orig.jpg" of the image, under the application context
        // path.
        photoUpload.imgUrl = ApplicationConfig.getContext() + "/img/" + context.getString("img") + "/orig.jpg";
        // The cropper posts its result to the crop_img_save handler above, which rechecks access
        // on the same id.
        photoUpload.crop_img_save_url = admin_link(context) + "/crop/img/" + context.getString("img") + "/save";
        return AJAX.send_html_only(context, photoUpload);
    }

    @RequestMapping(value = "request/utype/{type}", method = {RequestMethod.GET, RequestMethod.POST})
    public Renderer request_role(ApplicationContext context) {
        RoleRequestForm req = context.getInstance(RoleRequestForm.class);
        // A GET, or any request that is not a submit, only shows the form.
        if (!context.isSubmit()) return req;
        String type = context.getString("type");
        // The request is stored as an Email row of type UTYPE_REQUEST with an empty recipient
        // list. The requested type goes into both subject and ref_pid, and the login uid is
        // recorded as both sender and creator.
        Email email = new Email();
        email.setEmailId(ApplicationUtil.uuid());
        email.setType("UTYPE_REQUEST");
        email.setToList("");

        email.setContent(req.content);
        email.setSubject(type);
        email.setRef_pid(type);
        email.setFromAddress(context.GetLogin().getUid());
        email.setCreatedBy(context.getLogin().getUid());

        emailDAO.insert(email);

        // The success message is set on the same form object, so the response renders the form
        // again with the message.
        req.success_message = "Your request has been sent. We will get back to you shortly";

        return req;
    }

    @RequestMapping(value = "{op:orders}")
    public Renderer user_orders(ApplicationContext context) throws IOException {
        OrderItemList result = context.getInstance(OrderItemList.class);

        String status = context.request().getParameter("type");
        // The "type" request parameter selects the order status and defaults to "active".
        if (Validator.empty(status)) status = "active";
        // Orders come from the login, not the account in the path.
        ApplicationUser ou = context.GetLogin();

        int pp = 20;
        // Page 0 at 20 per page is fixed, so only the first 20 order items are ever listed.
        int page = 0;
        result.orders = Orders.get_orderitems_4_user(orderItemDAO, ou.getUid(), status, pp, page);

        return result;
    }

    @RequestMapping(value = "feedback/{id}")
    public Renderer feedback_ui(ApplicationContext context) {
        return Admin.feedback_ui(feedbackDAO, mediaDAO, context, false);
    }
    @RequestMapping(value = "edit/feedback/{id}")
    public Renderer edit_feedback(ApplicationContext context) {
        ApplicationUser u = context.GetLogin();

        Feedback f = feedbackDAO.findByPKId(context.getString("id"));
        FeedbackForm form = context.getInstance(FeedbackForm.class);
        // Only the feedback's author may edit it; an unknown id is refused the same way.
        if (f == null || !f.getUid().equals(u.getUid()))
            throw new AccessDeniedException("Not allowed to edit feedback");
        form.is_feedback = true;
        form.id = f.getId();
        form.user = u;

        form.files_docs = mediaDAO.getMedia(f.getId());
        // The action and the final redirect use the login's huid, not the huid from the path.
        form.action = "user/" + u.getHuid() + "/account/edit/feedback/" + form.id;
        if (!context.isSubmit()) {
            form.topic = f.getType();
            form.subject = f.getTitle();
            form.message = f.getDescription();

            return form;
        }

        // A submit updates title, description and the "files" value from form.images; the topic is
        // shown on GET but is not written back.
        f.setTitle(form.subject);
        f.setDescription(form.message);
        f.SET("files", form.images);

        feedbackDAO.update(f);

        return context.redirect("user/" + u.getHuid() + "/account/site/feedbacks");
    }
    @RequestMapping(value = "remove/feedback/{id}", method = {RequestMethod.GET, RequestMethod.POST})
    public Renderer remove_feedback(ApplicationContext context) {
        return Admin.remove_feedback(feedbackDAO, context);
    }

    @RequestMapping(value = "site/feedbacks")
    public Renderer site_feedbacks(ApplicationContext context) throws IOException {
        FeedbackList result = context.getInstance(FeedbackList.class);
        ApplicationUser ou = getUser4Admin(context);

        int page = ApplicationUtil.getPage(context.request());
        result.user = ou;

        int pp = 20;
        // Page numbers are 1-based. At 20 per page, page 3 reads from offset 40.
        result.feedbacks = feedbackDAO.getFeedbacksByUser(ou.getUid(), "", pp, (page - 1) * pp);

        return result;
    }

    @RequestMapping(value = {"{type:lists|collections}"}, method = {RequestMethod.GET, RequestMethod.POST})
    public Renderer admin_lists(ApplicationContext context) {
        // Runs the access check, then hands the request to the shared list handler.
        getUser4Admin(context);
        return ListsAdmin.lists(context, itemListDAO);
    }

    @RequestMapping(value = {"{op:favorite}/{type:lists|collections}"}, method = {RequestMethod.GET, RequestMethod.POST})
    public Renderer favorite_lists(ApplicationContext context) {
        ApplicationUser u = getUser4Admin(context);
        int n = Config.NUM_LISTS_PP;
        int page = context.getPage();
        // page is 1-based; with NUM_LISTS_PP items per page, page 2 starts at offset NUM_LISTS_PP.
        int offset = (page - 1) * n;
        Admin_Favorite_ItemListList result = context.getInstance(Admin_Favorite_ItemListList.class);
        // Favorite lists are stored as a list whose key is the uid plus "$fav_lists".
        result.list = listMemberDAO.getListLists(u.getUid() + "$fav_lists", n, offset);

        return result;
    }

    @RequestMapping(value = {"{op:favorite}/{type:arts|items|products}"}, method = {RequestMethod.GET, RequestMethod.POST})
    public Renderer favorite_items(ApplicationContext context) {
        ApplicationUser u = getUser4Admin(context);
        int n = Config.NUM_LISTS_PP;
        int page = context.getPage();
        int offset = (page - 1) * n;
        Admin_Favorite_ProductList result = context.getInstance(Admin_Favorite_ProductList.class);
        // The arts, items and products paths all read the same "$fav_items" list.
        result.list = listMemberDAO.getListProducts(u.getUid() + "$fav_items", n, offset);

        return result;
    }

    @RequestMapping(value = {"{op:favorite}/shops"}, method = {RequestMethod.GET, RequestMethod.POST})
    public Renderer favorite_shops(ApplicationContext context) {
        ApplicationUser u = getUser4Admin(context);
        int n = Config.NUM_LISTS_PP;
        int page = context.getPage();
        int offset = (page - 1) * n;
        Admin_Favorite_ShopList result = context.getInstance(Admin_Favorite_ShopList.class);
        // Favorite shops use the key uid plus "$fav_shops".
        result.list = listMemberDAO.getListShops(u.getUid() + "$fav_shops", n, offset);

        return result;
    }
    @RequestMapping(value = {"{op:favorite}/{type:artists|users}"}, method = {RequestMethod.GET, RequestMethod.POST})
    public Renderer favorite_users(ApplicationContext context) {
        ApplicationUser u = getUser4Admin(context);
        int n = Config.NUM_LISTS_PP;
        int page = context.getPage();
        int offset = (page - 1) * n;
        Admin_Favorite_UserList result = context.getInstance(Admin_Favorite_UserList.class);
        // The key ends with the path's type, so "artists" and "users" are separate lists. For
        // example, uid "u1" gives "u1$fav_artists".
        result.list = listMemberDAO.getListUsers(u.getUid() + "$fav_" + context.getString("type"), n, offset);

        return result;
    }

    @RequestMapping(value = "locations")
    public Renderer admin_locations(ApplicationContext context) {
        AdminLocationList acc = new AdminLocationList();
        acc.is_location = true;
        acc.admin_url = admin_link(context);
        // Addresses are read under the fixed owner key "admin.location", not under the account
        // uid.
        acc.addrs = addressDAO.findByUid("admin.location");

        return acc;
    }

    @RequestMapping(value = "add/address", method = {RequestMethod.GET, RequestMethod.POST})
    public Renderer add_address(ApplicationContext context) throws IOException {
        getUser4Admin(context);
        ApplicationUser u = context.GetLogin();

        // A null uid makes the saved address belong to the login.
        AddAddressForm form = new_address(context, addressDAO, null);
        // form.data stays null when the request is not a submit, so the form is returned for
        // display.
        if (form.data == null) return form;

        // An optional "page" parameter overrides the default redirect to the login's profile.
        String redir = context.request().getParameter("page");

        Services.setUserLocation(context.response(), u.getUid());

        if (!Validator.empty(redir)) return context.redirect(redir);

        return context.redirect("user/" + u.getHuid());
    }

    @ResponseBody
    @RequestMapping(value = "get/address", method = {RequestMethod.GET, RequestMethod.POST})
    public Address get_address(ApplicationContext context) {
        String addr_id = context.request().getParameter("id");
        Address addr = addressDAO.findByPKId(addr_id);
        ApplicationUser u = context.GetLogin();
        // An unknown id returns null as the response body. A found address is returned only to its
        // owner or an admin.
        if (addr != null && !u.getUid().equals(addr.getUid()) && !Permissions.isAdmin(u))
            throw new AccessDeniedException("Not Permitted");
        return addr;
    }

    @ResponseBody
    @RequestMapping(value = "add/address/ajax", method = {RequestMethod.GET, RequestMethod.POST})
    public JSONObject add_address_ajax(ApplicationContext context) throws IOException {
        ApplicationUser u = context.GetLogin();

        // Only the exact string "true" selects shipping; a missing parameter or any other value
        // means false.
        boolean isShipping = "true".equals(context.request().getParameter("is_shipping"));

        JSONObject obj = new JSONObject();
        AddAddressForm form = new_address(context, addressDAO, null);
        if (form.data == null) {
            obj.put("error", form.validation_error);
        } else {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            PrintWriter pw = new PrintWriter(new OutputStreamWriter(bos, "UTF-8"));

            ProfileHome.address(pw, context, form.data, u, false, isShipping);
            // Closing the writer flushes the UTF-8 encoder into the buffer before the buffer is
            // read.
            pw.close();
            obj.put("html", bos.toString());
        }
        return obj;
    }

    @ResponseBody
    @RequestMapping(value = "edit/address/ajax", method = {RequestMethod.GET, RequestMethod.POST})
    public JSONObject edit_address_ajax(ApplicationContext context) throws IOException {
        ApplicationUser u = context.GetLogin();

        boolean isShipping = "true".equals(context.request().getParameter("is_shipping"));

        JSONObject obj = new JSONObject();
        // The same helper handles edits: a non-empty addr_id in the submitted form makes
        // new_address update instead of insert.
        AddAddressForm form = new_address(context, addressDAO, null);
        if (form.data == null) {
            obj.put("error", form.validation_error);
        } else {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            PrintWriter pw = new PrintWriter(new OutputStreamWriter(bos, "UTF-8"));

            ProfileHome.address_inner(pw, context, form.data, u, false, isShipping, true);
            pw.close();
            obj.put("html", bos.toString());
            // The id is returned with the fragment so the client can match the HTML to the record.
            obj.put("addr_id", form.data.getId());
        }
        return obj;
    }

    @ResponseBody
    @RequestMapping(value = "remove/address", method = {RequestMethod.GET, RequestMethod.POST})
    public JSONObject remove_address(ApplicationContext context) throws IOException {
        String addr_id = context.request().getParameter("id");
        ApplicationUser u = context.GetLogin();
        Address addr = addressDAO.findByPKId(addr_id);
        JSONObject obj = new JSONObject();

        // Only the address owner can delete; anyone else gets an "error" entry, and success is an
        // empty object.
        if (addr.getUid().equals(u.getUid())) {
            addressDAO.remove(addr);

        } else {
            obj.put("error", "Can not delete this address");
        }

        return obj;
    }

    @RequestMapping(value = "set/primary_address", method = {RequestMethod.GET, RequestMethod.POST})
    public Renderer set_primary_address(ApplicationContext context) throws IOException {
        String addr_id = context.request().getParameter("id");
        ApplicationUser u = context.GetLogin();
        Address addr = addressDAO.findByPKId(addr_id);

        if (addr.getUid().equals(u.getUid())) {
            // Clears the user's current primary flag before marking the chosen address. A
            // non-owner's request changes nothing and is redirected the same way.
            addressDAO.removePrimary(u.getUid());
            addressDAO.setPrimary(u.getUid(), addr_id);
        }

        return context.redirect(admin_link(context));
    }

    public static AddAddressForm new_address_form(ApplicationUser u, ApplicationContext context, boolean force) {
        AddAddressForm form = context.getInstance(AddAddressForm.class);
        // Location mode is on when the "sp" path variable equals "admin".
        form.is_location = "admin".equals(context.getString("sp"));
        // The login's name is prefilled on display, or on any request when force is true; a null
        // user leaves it empty.
        if ((force || !context.isSubmit()) && u != null) {
            form.name = u.getName();
        }
        return form;
    }

    /**
     * Returns the form with data left null on display. On submit it builds the address and inserts
     * it or updates it according to form.addr_id.
     */
    public static AddAddressForm new_address(ApplicationContext context, AddressDAO addressDAO, String uid) {
        ApplicationUser u = context.GetLogin();
        AddAddressForm form = new_address_form(u, context, false);
        if (!context.isSubmit()) return form;

        form.data = form2data(form, u, uid, addressDAO);

        if (form.data != null) {
            if (Validator.empty(form.addr_id)) addressDAO.insert(form.data);
            else addressDAO.update(form.data);
        }
        return form;
    }

    /**
     * Builds an Address from the form without saving it. It returns a fresh object for inserts, or
     * the stored record for updates after checking that the record exists and belongs to uid,
     * unless the login is an admin.
     */
    public static Address form2data(AddAddressForm form, ApplicationUser u, String uid, AddressDAO addressDAO) {
        boolean is_insert = Validator.empty(form.addr_id);

        Address addr = is_insert ? new Address() : addressDAO.findByPKId(form.addr_id);

        // With no explicit uid, the address belongs to the login, or to "" when there is no login.
        if (uid == null) uid = u == null ? "" : u.getUid();
        // Inserts are not checked here; only updates need an existing record owned by uid or an
        // admin login.
        if (!is_insert && (addr == null || (!uid.equals(addr.getUid()) && (u == null || !Permissions.isAdmin(u)))))
            throw new AccessDeniedException("Not Permitted");
        addr.setUid(uid);
        addr.setContact_name(form.name);
        addr.setLocation_name(form.location_name);
        // Null state, city, phone, zip and email leave the stored values unchanged on update.
        // Contact name, location name and street address are always overwritten, even with null.
        if (form.state != null) addr.setState(form.state);
        if (form.city != null) addr.setCity(form.city);
        // An empty country is replaced with the configured default, and that value is written back
        // to the form as well.
        if (Validator.empty(form.country))
            form.country = Config.DEFAULT_COUNTRY;
        addr.setCountry(form.country);
        if (form.phone != null) addr.setPhone(form.phone);
        if (form.zip != null) addr.setPostcode(form.zip);
        // In location mode the id is the form's location_huid. Otherwise inserts get a new UUID
        // and updates keep addr_id.
        if (form.is_location) {
            addr.setId(form.location_huid);
        } else {
            addr.setId(is_insert ? ApplicationUtil.uuid() : form.addr_id);

        }
        addr.setStreet_address(form.street_address);
        if (form.email != null) addr.setEmail(form.email);
        LOG.info("Get address " + addr);
        Address addr2 = null;

        return addr;
    }

    /**
     * Copies a stored address back to the form. addr_id is set so the next submit updates rather
     * than inserts, and location_huid also gets the id so a location keeps it through form2data.
     */
    public static AddAddressForm data2form(Address addr, AddAddressForm form) {
        form.addr_id = addr.getId();
        form.zip = addr.getPostcode();
        form.phone = addr.getPhone();
        form.state = addr.getState();
        form.city = addr.getCity();
        form.name = addr.getContact_name();
        form.location_name = addr.getLocation_name();
        form.location_huid = addr.getId();
        form.street_address = addr.getStreet_address();
        form.email = addr.getEmail();
        form.street_address = addr.getStreet_address();

        return form;
    }
}
