/*
 * Serves the administration pages of one shop or gallery, reached under the
 * shop-or-gallery/shop/admin path. Most handlers first load the shop through
 * Services.get_shop_4_admin, then read or change it through the injected DAOs, and either return a
 * UI object that renders the page or redirect back to the admin home built by admin_link. Shop
 * settings such as the featured item list are kept as name/value configs and written through
 * insert_or_update_config, which inserts or updates depending on whether the key is already in the
 * shop's loaded configs. The address handlers come in page and JSON forms that share
 * UserAccount.new_address, and the JSON forms render the address HTML into a string. Uploaded
 * photos are first copied from the multipart request into a temp file and then handed to the
 * upload service.
 */
package mm.app.controllers.shop;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import javax.inject.Inject;

import mm.app.components.Address;
import mm.app.components.AddressDAO;
import mm.app.components.CityShopDAO;
import mm.app.components.EmailDAO;
import mm.app.components.OrderDAO;
import mm.app.components.OrderItemDAO;
import mm.app.components.ProductConfigDAO;
import mm.app.components.ProductDAO;
import mm.app.components.Shop;
import mm.app.components.ShopConfig;
import mm.app.components.ShopConfigDAO;
import mm.app.components.ShopDAO;
import mm.app.components.ShopStatus;
import mm.app.controllers.AJAX;
import mm.app.controllers.UserAccount;
import mm.app.services.Services;
import mm.app.services.UploadService;
import mm.app.ui.AddAddressForm;
import mm.app.ui.AddPhotoForm;
import mm.app.ui.AddShopForm;
import mm.app.ui.AdminLocationList;
import mm.app.ui.OrderItemList;
import mm.app.ui.OrderList;
import mm.app.ui.OrderSummaryUI;
import mm.app.ui.ShopAdminHomePage;
import mm.app.ui.ShopAdminProductList;
import mm.app.ui.ShopUploadForm;
import mm.app.ui.UI;
import mm.app.util.Config;
import mm.app.util.Permissions;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.v.SS;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * The first segment matches only "shop" or "gallery" and the third only the literal "admin", so
 * the sp and admin path variables read by admin_link always hold one of those words.
 */
@Controller("mm.shopAdmin")
@RequestMapping({ "/{sp:shop|gallery}/{shop}/{admin:admin}" })
public class ShopAdmin
{
    static Logger LOG = LoggerFactory.getLogger(ShopAdmin.class);

    @Inject
    private ShopDAO                shopDAO;
    @Inject
    private OrderDAO               orderDAO;
    @Inject
    private ShopConfigDAO          shopConfigDAO;
    @Inject
    private EmailDAO               emailDAO;
    @Inject
    private CityShopDAO            cityShopDAO;
    @Inject
    private OrderItemDAO           orderItemDAO;
    @Inject
    private ProductDAO             productDAO;
    @Inject
    private AddressDAO             addressDAO;
    @Inject
    private ProductConfigDAO       productConfigDAO;
    @Inject
    private UploadService          uploadService;

    @RequestMapping(value = { "" })
    public Renderer admin_home(ApplicationContext context)
    {
        // The addresses listed are those whose owner id is the shop's sid, which is the owner id
        // the add/address handlers pass to UserAccount.new_address.
        Shop shop = Services.get_shop_4_admin(context);

        ShopAdminHomePage page = new ShopAdminHomePage();
        page.shop = shop;
        page.addrs = addressDAO.getAddrsForUid(shop.getSid());
        page.addr_form = context.getInstance(AddAddressForm.class);

        return page;
    }

    // Joins the matched sp and admin path variables around the shop's hsid, so sp "gallery" and
    // hsid "abc" give "gallery/abc/admin"; it needs a request mapped by this controller, because
    // only then do both variables exist.
    public static String admin_link(ApplicationContext context, Shop shop)
    {
        return context.getString("sp") + "/" + shop.getHsid() + "/" + context.getString("admin");
    }

    @RequestMapping(value = { "edit" })
    public Renderer admin_edit(ApplicationContext context)
    {
        // The GET form is prefilled from the stored shop, and the admin flag from
        // Permissions.isAdmin tells the form whether the login is a site admin.
        Shop shop = Services.get_shop_4_admin(context);
        ApplicationUser login = context.getLogin();

        AddShopForm form = new AddShopForm();
        form.shop = shop;
        form.admin = Permissions.isAdmin(login);

        form.shop_name = shop.getShop_name();
        form.description = shop.getDescription();

        form.contact_name = shop.getContact_name();
        form.shop_phone = shop.getShop_phone();
        form.shop_address = shop.getShop_address();
        form.shop_email = shop.getContact_email();
        form.description = shop.getDescription();

        return form;
    }

    @RequestMapping(value = { "edit" }, method = RequestMethod.POST)
    public Renderer admin_edit(ApplicationContext context,
    		@RequestParam("file") MultipartFile file,
    		MultipartHttpServletRequest request) throws Exception
    {
        // The form is read from the multipart request, and every contact and shop field is copied
        // onto the loaded shop before one update, so a blank form field overwrites the stored
        // value.
        AddShopForm form = AddShopForm.getInstance(request);
        Shop shop = Services.get_shop_4_admin(context);
        form.shop = shop;
        shopDAO.getShopConfigs(form.shop.getSid());

        // The contact phone gets no field of its own and is taken from the shop phone.
        shop.setContact_phone(form.shop_phone); // Same as shop phone.

        shop.setContact_name(form.contact_name);
        shop.setContact_email(form.shop_email);
        // The contact user is reset to the shop's creator on every save, whoever submits the form.
        shop.setContact_uid(shop.getCreator());

        shop.setShop_name(form.shop_name);
        shop.setShop_address(form.shop_address);
        shop.setShop_phone(form.shop_phone);

        shop.setDescription(form.description);

        shop.setLastUpdateDate(new Timestamp(System.currentTimeMillis()));
        // The shop row is written before the photo step, so the text changes stay saved even if
        // the upload below throws.
        shopDAO.update(shop);

        if (!file.isEmpty()) {
	        // Photo uploading.
			File tempFile = File.createTempFile("tmp_upload_", ".tmp");
			file.transferTo(tempFile);

			// Keyword text
			context.set("_WM_TXT_",UI.link(form.shop));
			// The id of the media record returned by add_photo becomes the shop image through
			// setImg.
			String image_path = uploadService.add_photo(shop.getSid(), tempFile,
					"shop_avatar", shop.getShop_name(),
					"Avatar", // Description
					context, null,
					file.getOriginalFilename()).getId();

			// Update with image path.
			shopDAO.setImg(shop.getSid(), image_path);
        }

        // Redirects to the admin home whether or not a photo was sent.
        return context.redirect(admin_link(context, shop));
    }

    @RequestMapping(value = { "items", "items/{status}" })
    public Renderer admin_items(ApplicationContext context)
    {
        ShopAdminProductList list = new ShopAdminProductList();
        list.shop = Services.get_shop_4_admin(context);

        // The status comes from the items/{status} path form, and plain "items" falls back to
        // "active".
        String status = context.getString("status");
        if (Validator.empty(status)) {
            status = "active";
        }
        // The page number is treated as 1-based: page 3 with ITEMS_PER_PAGE of 20 gives offset (3
        // - 1) * 20 = 40.
        int page = ApplicationUtil.getPage(context.request());
        int per_page = Config.ITEMS_PER_PAGE;
        list.products = productDAO.getProducts4Shop(list.shop.getSid(), status, per_page, (page - 1) * per_page);
        list.current_page = page;
        // nitems counts every product with this status, not just this page, so the list can work
        // out how many pages there are.
        list.nitems = productDAO.count_Products4Shop(list.shop.getSid(), status);

        return list;
    }

    @RequestMapping(value = { "featured_items" }, method = { RequestMethod.GET, RequestMethod.POST })
    public Renderer admin_featured_items(ApplicationContext context) throws IOException
    {
        ShopAdminProductList list = new ShopAdminProductList();
        list.shop = Services.get_shop_4_admin(context);
        list.status = "featured";

        // Page is fixed at 0, so offset is 0 and only the first ITEMS_PER_PAGE active products are
        // offered for selection.
        int page = 0;
        int per_page = Config.ITEMS_PER_PAGE;
        int offset = page * per_page;

        if (context.isSubmit()) {
            // The checked values are joined with "/", so "a", "b" and "c" become "a/b/c"; with
            // nothing checked items stays "", which is still stored and empties the featured set,
            // because insert_or_update_config skips only null.
            String values[] = context.request().getParameterValues("item_check");
            String items = "";

            if (values != null) {
                StringBuilder sb = new StringBuilder();
                for (String value : values) {
                    if (sb.length() > 0) {
                        sb.append("/");
                    }
                    sb.append(value);
                }
                items = sb.toString();
            }
            insert_or_update_config(shopDAO.getShopConfigs(list.shop.getSid()), list.shop.getSid(), "featured_items", items);

            // Redirecting after the POST makes the browser reload the page with GET.
            return context.redirect(admin_link(context, list.shop) + "/featured_items");
        }

        list.products = productDAO.getProducts4Shop(list.shop.getSid(), "active", per_page, offset);

        // Search for featured items.
        String config = shopDAO.getShopConfig(list.shop.getSid(), "featured_items");
        if (!Validator.empty(config)) {
            list.featured = new HashSet<String>();
            for (String tmp : config.split("/")) {
                list.featured.add(tmp);
            }
        }

        return list;
    }

    @RequestMapping(value = { "set/suspended" }, method = { RequestMethod.GET, RequestMethod.POST })
    public Renderer admin_set_suspended(ApplicationContext context) throws Exception
    {
        Shop shop = Services.get_shop_4_admin(context);
        context.getLogin();
        JSONObject json = new JSONObject();

        // Suspension is applied whatever the current status is.
        shop.setStatus(ShopStatus.SUSPENDED.toString());
        shopDAO.updateStatus(shop);

        return context.redirect(admin_link(context, shop));
    }

    @RequestMapping(value = { "set/closed" }, method = { RequestMethod.GET, RequestMethod.POST })
    public Renderer admin_set_closed(ApplicationContext context) throws Exception
    {
        Shop shop = Services.get_shop_4_admin(context);
        // Enum valueOf throws IllegalArgumentException if the stored status is not the name of a
        // ShopStatus constant, and NullPointerException if it is null.
        ShopStatus status = ShopStatus.valueOf(shop.getStatus());

        JSONObject json = new JSONObject();

        // A suspended shop keeps its status; either way updateStatus runs and the reply is the
        // same redirect.
        if (status == ShopStatus.SUSPENDED) {
            json.put("error", "suspended");
        }
        else {
            shop.setStatus(ShopStatus.CLOSED.toString());
        }
        shopDAO.updateStatus(shop);

        return context.redirect(admin_link(context, shop));
    }

    @RequestMapping(value = { "set/open" }, method = { RequestMethod.GET, RequestMethod.POST })
    public Renderer admin_set_open(ApplicationContext context) throws Exception
    {
        Shop shop = Services.get_shop_4_admin(context);
        ApplicationUser login = context.getLogin();
        ShopStatus status = ShopStatus.valueOf(shop.getStatus());

        JSONObject json = new JSONObject();

        // A site admin can open a shop from any status, suspended included, while other users can
        // open only a shop that is not suspended.
        if (Permissions.isAdmin(login)) {
            shop.setStatus(ShopStatus.OPEN.toString());
        }
        else if (status == ShopStatus.SUSPENDED) {
            json.put("error", "suspended");
        }
        else {
            shop.setStatus(ShopStatus.OPEN.toString());
        }
        shopDAO.updateStatus(shop);

        return context.redirect(admin_link(context, shop));
    }

    @RequestMapping(value = { "upload" }, method = { RequestMethod.GET, RequestMethod.POST })
    public Renderer admin_upload(ApplicationContext context) throws IOException
    {
        Shop current = Services.get_shop_4_admin(context);

        // Any request that is not a submit gets the empty upload form.
        if (!context.isSubmit()) {
            return new ShopUploadForm();
        }

        // Each line of the content parameter becomes a new shop of the same type as the current
        // one, created by the logged-in user, who is also its contact.
        String contents = context.request().getParameter("content");
        ApplicationUser login = context.getLogin();

        BufferedReader reader = new BufferedReader(new StringReader(contents));
        Collection<Shop> shops = new ArrayList<Shop>();
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            // Lines that Validator.empty reports as empty are skipped, and the rest are trimmed to
            // make the shop name.
            if (Validator.empty(line)) {
                continue;
            }
            Shop s = new Shop();
            s.setCreator(login.getUid());
            s.setShop_type(current.getShop_type());
            // A fresh uuid serves as both sid and hsid, so the new shop's URL uses its sid.
            s.setSid(ApplicationUtil.uuid());
            s.setContact_uid(s.getCreator());
            s.setShop_name(line.trim());
            s.setHsid(s.getSid());
            // Each shop is inserted as soon as its line is read, not after the loop finishes.
            shopDAO.insert(s);
            shops.add(s);
        }
        // The form comes back with the message only when no line produced a shop.
        if (shops.isEmpty()) {
            ShopUploadForm form = new ShopUploadForm();
            form.validation_error = "Please enter one shop name a line";
            return form;
        }
        // Content "A", blank, "B" inserts two shops and redirects to shop/ followed by A's hsid,
        // because the ArrayList keeps insertion order.
        Shop shop = shops.iterator().next();

        return context.redirect("shop/" + shop.getHsid());
    }

    @RequestMapping(value = { "orders", "orders/{type}" }, method = { RequestMethod.GET, RequestMethod.POST })
    public Renderer admin_orders(ApplicationContext context) throws IOException
    {
        OrderList list = new OrderList();
        Shop shop = Services.get_shop_4_admin(context);
        ApplicationUser user = context.GetLogin();

        // Here the type comes from the orders/{type} path, while the subscriptions and
        // order_summary handlers read it from a query parameter.
        String type = context.getString("type");
        if (Validator.empty(type)) {
            type = "active";
        }

        // start_row stays 0, so only the first 20 orders of the type are fetched.
        int page_size = 20; // Only 20 per page.
        int start_row = 0;
        list.orders = Orders.get_orders_4_shop(orderDAO, shop.getSid(), type, page_size, start_row);
        LOG.info(shop.getSid() + "==== " + type + "===>" + list.orders);
        list.shop = shop;
        list.type = type;
        return list;
    }
    
    @RequestMapping(value = { "subscriptions" }, method = { RequestMethod.GET, RequestMethod.POST })
    public Renderer admin_subscriptions(ApplicationContext context) throws IOException // for orderitem
    {
        OrderItemList list = new OrderItemList();
        // The order items are shown as subscriptions and with customer names.
        list.is_subscription = true;
        list.show_customer_name=true;
        
        Shop shop = Services.get_shop_4_admin(context);

        String type = context.request().getParameter("type");
        ApplicationUser user = context.GetLogin();
        if (Validator.empty(type))
        {
            type = "active";
        }

        int page_size = 20; // Only 20 per page.
        int start_row = 0;
        // Subscriptions are read as order items through orderItemDAO, not as whole orders through
        // orderDAO.
        list.orders = Orders.get_subscription_items_4_shop(orderItemDAO, shop.getSid(), type, page_size, start_row);
        list.shop = shop;

        return list;
    }

    @RequestMapping(value = { "order_summary" }, method = { RequestMethod.GET, RequestMethod.POST })
    public Renderer admin_order_summary(ApplicationContext context) throws IOException //for orderitem
    {
        OrderSummaryUI list = new OrderSummaryUI();
        Shop shop = Services.get_shop_4_admin(context);

        ApplicationUser user = context.GetLogin();
        String type = context.request().getParameter("type");
        if (Validator.empty(type))
        {
            type = "active";
        }

        int page_size = 20; // Only 20 per page.
        int start_row = 0;
        // The summary is built from order items, again taking only the first 20 rows.
        list.orders = Orders.get_ordersummary_4_shop(orderItemDAO, shop.getSid(), type, page_size, start_row);

        LOG.info(shop.getSid()+" " +type+ "===>" + list.orders);
        list.shop = shop;
        list.type = type;
        return list;
    }

    @RequestMapping(value = { "edit_site" })
    public Renderer admin_edit_site(ApplicationContext context) throws IOException
    {
        // The shop is loaded with Services.get_shop rather than get_shop_4_admin, and the target
        // path uses the literal "admin" instead of the matched variable.
        Shop shop = Services.get_shop(context);
        return context.redirect(context.getString("sp") + "/" + shop.getHsid() + "/admin/edit/site");
    }

    // Takes the configs already loaded for the shop as name/value pairs; a null value does
    // nothing, a key found with a non-null value is updated through setConfig, and any other key
    // is inserted as a new ShopConfig row.
    private final void insert_or_update_config(Collection<SS> list, String shop_id, String key, String default_v) throws IOException
    {
        if (default_v == null)
        {
            return;
        }

        // A key whose stored value is null counts as absent here, since get_value returns null
        // both for that case and for a missing key.
        if (get_value(list, key) == null)
        {
            add_config(shop_id, key, default_v);
        }
        else
        { // As the shop config is already present.
            shopDAO.setConfig(shop_id, key, default_v);
        }
    }

    private final void add_config(String sid, String key, String value) throws IOException
    {
        ShopConfig cfg = new ShopConfig();
        cfg.setSid(sid);
        cfg.setName(key);
        cfg.setValue(value);
        
        shopConfigDAO.insert(cfg);

    }

    // Scans the pairs in order and returns the value of the first whose name equals key; a null
    // list or no match gives null.
    private final String get_value(Collection<SS> list, String key)
    {
        if (list == null)
        {
            return null;
        }
        for (SS ss : list)
        {
            // key is the receiver, so it must not be null, while a pair with a null name simply
            // does not match.
            if (key.equals(ss.s1))
            {
                return ss.s2;
            }
        }
        return null;
    }

    @RequestMapping(value = { "add/photo" }, method = { RequestMethod.GET })
    public Renderer add_photo(ApplicationContext context) throws Exception
    {
        Shop shop = Services.get_shop_4_admin(context);
        context.GetLogin();

        AddPhotoForm form = new AddPhotoForm();
        form.shop = shop;
        return form;
    }

    // name is optional and defaults to "", and description is required.
    @RequestMapping(value = { "add/photo" }, method = { RequestMethod.POST })
    public Renderer add_photo(ApplicationContext context,
            @RequestParam(value = "name", required = false, defaultValue = "") String name,
            @RequestParam(value = "description") String description,
            @RequestParam("file") MultipartFile file) throws Exception
    {
        Shop shop = Services.get_shop_4_admin(context);

        if (!file.isEmpty()) {
            String orig = file.getOriginalFilename();
            // The temp file keeps the original extension, so "photo.jpg" gives ".jpg" and
            // "a.tar.gz" gives ".gz", while a name with no dot gives ".tmp".
            int sep_pos = orig.lastIndexOf(".");
            
			File tmpFile = File.createTempFile("tmp_upload_",
					sep_pos < 0 ? ".tmp" : orig.substring(sep_pos));
			
			file.transferTo(tmpFile);

			// Key words text.
			context.set("_WM_TXT_", UI.link(shop));
			// Photos added here use type "shop", not the "shop_avatar" used for the avatar, and
			// the result is not used, so the shop image stays as it was.
			uploadService.add_photo(shop.getSid(), tmpFile, "shop", name,
					description, context, null, file.getOriginalFilename());
        }
        // An empty file adds nothing and still redirects to the admin home.
        return context.redirect(admin_link(context, shop));

    }

    @RequestMapping(value = { "locations" })
    public Renderer admin_locations(ApplicationContext context)
    {
        Shop shop = Services.get_shop_4_admin(context);

        AdminLocationList list = new AdminLocationList();
        list.is_location = true;
        // The admin URL always starts with "shop/", whatever the sp segment was.
        list.admin_url = "shop/" + shop.getHsid() + "/admin";
        // The locations are the addresses owned by the fixed id "admin.location", not addresses
        // tied to this shop.
        list.addrs = addressDAO.findByUid("admin.location");

        return list;
    }

    // ---------------------------- Locations ---------------------------------------

    @RequestMapping(value = { "add/location" }, method = { RequestMethod.GET, RequestMethod.POST })
    public Renderer admin_add_location(ApplicationContext context)
    {
        // An AJAX request with a non-empty location gets a JSON reply with a null payload, and
        // every other request is redirected to the locations page.
        String location = context.request().getParameter("location");
        Shop shop = Services.get_shop_4_admin(context);

        // TODO: actually add the location.
        if (!Validator.empty(location) && Misc.isAJAX(context.request()))
        {
            return AJAX.send_json(context.response(), null);
        }

        return context.redirect(admin_link(context, shop) + "/locations"); // Same page.
    }

    // ----------------------------------------------------------------------------
    @RequestMapping(value = { "remove/location" }, method = { RequestMethod.GET, RequestMethod.POST })
    public Renderer admin_remove_location(ApplicationContext context)
    {
        // Uses the same branching as add/location: AJAX with a location gets a JSON reply,
        // anything else is redirected.
        String location = context.request().getParameter("location");
        Shop shop = Services.get_shop_4_admin(context);
        // TODO: Actually remove from the database.
        if (!Validator.empty(location) && Misc.isAJAX(context.request())) {
            return AJAX.send_json(context.response(), null);
        }

        return context.redirect(admin_link(context, shop) + "/locations"); // Same page.
    }

    @RequestMapping(value = { "add/address", "edit/address" }, method = { RequestMethod.GET, RequestMethod.POST })
    public Renderer add_address(ApplicationContext context) throws IOException
    {
        Shop shop = Services.get_shop_4_admin(context);
        // new_address stores the address under the shop's sid; null data means nothing was saved
        // and the form is shown again, otherwise the handler redirects to the admin home.
        AddAddressForm form = UserAccount.new_address(context, addressDAO, shop.getSid());
        if (form.data == null) {
            return form;
        }

        return context.redirect(admin_link(context, shop)); // home page.
    }

    @RequestMapping(value = { "add/address/ajax" }, method = { RequestMethod.GET, RequestMethod.POST })
    public @ResponseBody
    JSONObject add_address_ajax(ApplicationContext context) throws IOException
    {
        Shop shop = Services.get_shop_4_admin(context);
        JSONObject json = new JSONObject();

        // On failure the reply carries only the validation message, and on success it carries the
        // rendered address block.
        AddAddressForm form = UserAccount.new_address(context, addressDAO, shop.getSid());
        if (form.data == null) {
        	json.put("error", form.validation_error);
        }
        else {
        	
        	ByteArrayOutputStream baos = new ByteArrayOutputStream();
        	PrintWriter writer = new PrintWriter(new OutputStreamWriter(baos, "UTF-8"));
        	ShopAdminHomePage.address(writer, context, form.data);
        	// The writer is closed before the buffer is read, which flushes the characters it
        	// holds into the buffer.
        	writer.close();
        	
        	json.put("html",baos.toString());
        }

        return json;
    }

    @RequestMapping(value = { "edit/address/ajax" }, method = { RequestMethod.GET, RequestMethod.POST })
    public @ResponseBody
    JSONObject edit_address_ajax(ApplicationContext context) throws IOException
    {
        Shop shop = Services.get_shop_4_admin(context);
        JSONObject json = new JSONObject();

        AddAddressForm form = UserAccount.new_address(context, addressDAO, shop.getSid());
        if (form.data == null) {
            json.put("error", form.validation_error);
        }
        else {
        	ByteArrayOutputStream baos = new ByteArrayOutputStream();
        	PrintWriter writer = new PrintWriter(new OutputStreamWriter(baos, "UTF-8"));
        	// Only the inner part of the address block is rendered, and the reply also carries the
        	// address id.
        	ShopAdminHomePage.address_inner(writer, context, form.data);
        	writer.close();
        	
        	json.put("html",baos.toString());
            json.put("addr_id", form.data.getId());
        }

        return json;
    }

    @RequestMapping(value = { "get/address" }, method = { RequestMethod.GET, RequestMethod.POST })
    public @ResponseBody
    Address get_address(ApplicationContext context)
    {
        Shop shop = Services.get_shop_4_admin(context);
        String id = context.request().getParameter("id");
        // The address is returned only if it exists and its owner id is this shop's sid, otherwise
        // null.
        Address addr = addressDAO.findByPKId(id);

        if (addr == null || !shop.getSid().equals(addr.getUid())) {
            return null;
        }
        return addr;
    }

    @RequestMapping(value = { "remove/address" }, method = { RequestMethod.GET, RequestMethod.POST })
    public @ResponseBody
    JSONObject remove_address(ApplicationContext context) throws IOException
    {
        String id = context.request().getParameter("id");
        ApplicationUser user = context.GetLogin();

        // A missing id or an unknown address leaves addr null, and then getUid throws.
        Address addr = addressDAO.findByPKId(id);

        JSONObject json = new JSONObject();
        // Removal is allowed if the address belongs to the logged-in user or to this shop, and the
        // shop is only looked up when the first test fails.
        if (addr.getUid().equals(user.getUid()) || addr.getUid().equals(Services.get_shop_4_admin(context).getSid())) {
            addressDAO.remove(addr);
        }
        else {
            json.put("error", "Can not delete this address");
        }
        return json;
    }
}
