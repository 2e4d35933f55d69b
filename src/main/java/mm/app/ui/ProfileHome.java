/*
 * Renders a user's profile page as HTML: an "about" block with an edit link, an optional list of
 * addresses, and a carousel of recent products. render reads the instance fields, writes each
 * section through the static helpers, and then registers the page as a script provider. The
 * context later calls __scripts, which writes the add and edit address modals and the jQuery code
 * that drives them. The static helpers take all their data as parameters, so they do not depend on
 * instance state. Every label comes from a static four-entry array indexed by ctx.getLangIndex(),
 * and init or initDefaultI18N can replace those arrays.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Address;
import mm.app.components.Product;
import mm.app.components.Shop;
import mm.app.components.User;
import mm.app.components.UserConnection;
import mm.app.util.Config;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.ui.Customizable;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONObject;

/**
 * Profile page
 */
public class ProfileHome extends CustomizableRenderer implements Renderer, Customizable, ScriptProvider {

	/**
	 * Set by the caller before render; COPY carries it over together with the other fields.
	 */
	public Collection<Product> favorite_items;
    
	/**
	 * Products shown in the carousel; a null or empty collection makes recent_items write nothing.
	 */
	public Collection<Product> recent_items;

	public Collection<Shop> favorite_shops;
    
	public Collection<UserConnection> social_links;

	/**
	 * Shared by reference when COPY runs, like every other field here.
	 */
	public Collection<JSONObject> lists;
	
	/**
	 * When false, render skips the whole address section, including the heading and the add
	 * button.
	 */
	public boolean show_addrs;

	/**
	 * May be null, in which case addrs writes only the heading and an empty list element; the
	 * primary entry is found by object identity within this same list.
	 */
	public List<Address> addrs;
	
	/**
	 * Passed to Scripts; when null, both modals are written without fields and without the
	 * validation script.
	 */
	public AddAddressForm	addr_form;
	
	/**
	 * Left as set by the caller; render falls back to the context user only when this is null.
	 */
	public ApplicationUser	user;
	
	/**
	 * Order matters: customize runs first, the sections are written top to bottom, and the script
	 * provider is registered last so the modals and script come after the markup they bind to.
	 */
	@Override
	public void render(PrintWriter out, ApplicationContext ctx)	throws IOException {
		customize(ctx);
		int i = ctx.getLangIndex();
		// about dereferences the user, so this fallback must run before it; if the context also
		// has no user, about throws a NullPointerException.
		if(user == null){
			user = ctx.getUser();
		}
        
		String msg = null;
		Validator.empty(addrs);
		// With msg null and region false, addrs writes no alert, uses the plain addresses heading,
		// and shows set-primary links rather than ship_to radio buttons.
		boolean region = false;
		
		about(out, ctx, user);
		if(show_addrs){
			addrs(out, ctx, addrs, user, msg, region);
		}
		// Runs whether or not the address section was written.
		recent_items(out, ctx, recent_items);
		
		// The scripts are not written here; the context calls __scripts back later.
		ctx.registerScriptProvider(this);
	}

	/**
	 * Builds the account path from the context user rather than the user field; for huid "abc" the
	 * link is "user/abc/account", and Scripts appends "/add/address", "/edit/address" and similar
	 * endings to it.
	 */
	@Override
	public void __scripts(PrintWriter out, ApplicationContext ctx) throws IOException {
		int i = ctx.getLangIndex();
		ApplicationUser user = ctx.getUser();
		String link = "user/"+user.getHuid()+"/account";
		Scripts(out, ctx, addr_form, link);
	}

	///////////////////////////////////////////////////////////////////////////
	//                             static methods
	///////////////////////////////////////////////////////////////////////////

	public static ProfileHome getInstance(HttpServletRequest request) {
		// The request is ignored; each call returns a new, empty instance.
		return new ProfileHome();
	}

	/**
	 * Same as getInstance: the request is unused and a fresh instance is returned.
	 */
	public static ProfileHome GetInstance(HttpServletRequest request) {
		return new ProfileHome();
	}

	/**
	 * Shallow copy: only references are assigned, so both instances then share the same
	 * collections, form and user.
	 */
	public static void COPY(ProfileHome from, ProfileHome to) {
		to.favorite_items = from.favorite_items;
		to.recent_items = from.recent_items;
		to.favorite_shops = from.favorite_shops;
		to.social_links = from.social_links;
		to.lists = from.lists;
		to.show_addrs = from.show_addrs;
		to.addrs = from.addrs;
		to.addr_form = from.addr_form;
		to.user = from.user;
	}

	/**
	 * user must be non-null and must also be a User, because of the cast below; any other
	 * ApplicationUser throws ClassCastException. The edit button carries the need_user class and
	 * an id built from the uid, and the client setup registered under "user" calls show() on that
	 * id.
	 */
	public static void about(PrintWriter out, ApplicationContext ctx, ApplicationUser user) throws IOException {
		int i = ctx.getLangIndex();
		out.print("<div class=\"headline headline-md\"><h3>");
		out.print(ABOUT_ME[i]);
		out.print("</h3>");
		// The setup entry is keyed by "uid" with this user's uid, so it targets only this user's
		// edit button.
		UI.add_client_setup(ctx, "user", "$('#admin-edit-profile-"+user.getUid()+"').show()", "uid", user.getUid());
		out.print("<a class=\"need_user btn btn-xs btn-default pull-right\" id='admin-edit-profile-");
	    out.print(user.getUid());
		out.print("' href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/user/");
		out.print(user.getHuid());
		out.print("/account/edit/intro\">");
		out.print(EDIT_PROFILE[i]);
	    out.print("</a></div><p class=\"margin-bottom-20\">");
	    // The description is first resolved for language i, then written by br_txt; it is not
	    // passed through Misc.html here.
	    UI.br_txt(out, UI.i18n(((User) user).getDescription(), i));
		out.print("</p>");
	}

	/**
	 * msg is HTML-escaped inside a dismissible alert. The list element gets the id "addrs", which
	 * showAddResponse in Scripts appends new entries to.
	 */
	public static void addrs(PrintWriter out, ApplicationContext ctx, List<Address> addrs, ApplicationUser user, String msg, boolean region) throws IOException {
		int i = ctx.getLangIndex();
		if(msg != null){
			out.print("<div class=\"alert alert-block\"><button type=\"button\" class=\"close\" data-dismiss=\"alert\">&times;</button>");
			out.print(Misc.html(msg));
			out.print("</div>");
		}
		out.print("<div class=\"headline headline-md\" id=\"set-addr\">");
		// Without a user there is no add button, so the AddAddress_modal written by Scripts cannot
		// be opened from this section.
		if(user != null){
			UI.add_client_setup(ctx, "user", "$('#admin-add-address-"+user.getUid()+"').show()", "uid", user.getUid());
			out.print("<a href=\"#AddAddress_modal\" id=\"admin-add-address-");
			out.print(user.getUid());
			out.print("\" role=\"button\" class=\"need_user btn btn-xs btn-default pull-right\" data-toggle=\"modal\">");
			out.print(ADD_NEW_ADDRESS[i]);
			out.print("</a>");
		}
		// region selects the shipping heading, and address_inner then writes a radio button for
		// each address instead of primary links.
		if(region){
			out.print("<h3>");
			out.print(SHIPPING_INFORMA20[i]);
			out.print("</h3>");
		}else{
			out.print("<h3>");
			out.print(ADDRESSES[i]);
			out.print("</h3>");
		}
		out.print("</div><OL class=\"clearfix row\" id=\"addrs\">");
		// The primary address is found once before the loop, and each entry is compared with ==
		// rather than equals, so only that exact object is marked primary.
		Address p_addr = Config.primary(addrs);
		if(addrs != null)for(Address addr : addrs){
			address(out, ctx, addr, user, p_addr == addr, region);
		}
		out.print("</OL>");
	}
	
	/**
	 * The li id "addr"+id is what the script's rm_addr removes and what showEditResponse refills,
	 * so this id format must stay in step with the script. adm is always passed as true.
	 */
	public static void address(PrintWriter out, ApplicationContext ctx, Address addr, ApplicationUser user, boolean is_primary, boolean region) throws IOException {
		int i = ctx.getLangIndex();
		out.print("<LI class=\"col-xs-6\" id=\"addr");
		out.print(addr.getId());
		out.print("\">");
		address_inner(out, ctx, addr, user, is_primary, region, true);
		out.print("</LI>");
	}
	
	/**
	 * Writes the body of one address without its li wrapper. When region is false and the address
	 * is not primary, user is dereferenced for the set-primary link, so user must then be non-null
	 * even though the control bar below checks for null.
	 */
	public static void address_inner(PrintWriter out, ApplicationContext ctx, Address addr, ApplicationUser user, boolean is_primary, boolean region, boolean adm) throws IOException {
		int i = ctx.getLangIndex();
		if(region){
			out.print("<input ");
			// For the primary address this writes "checked", so that radio button is preselected;
			// otherwise it writes an empty string.
			out.print(Misc.html(is_primary ? "checked" : ""));
			out.print(" name=\"ship_to\" type=\"radio\" value=\"");
			out.print(addr.getId());
			out.print("\" />");
		}else{
	      out.print("<p style=\"color:#00BB00\">");
	      if(is_primary){
		      out.print("<i class=\"fa fa-check-circle\"></i> ");
		      out.print(PRIMARY_ADDRESS[i]);
	    	  out.print("\n");
	      }else{
			  // The set-primary link is a plain GET to /account/set/primary_address with the
			  // address id as a query parameter.
			  UI.add_client_setup(ctx, "user", "$('#admin-set-primary-"+addr.getId()+"').show()", "uid", user.getUid());
			  out.print("<a id='admin-set-primary-");
			  out.print(addr.getId());
		      out.print("' style=\"color:#99BB99\" href=\"");
		      out.print(ApplicationConfig.getContext());
		      out.print("/user/");
		      out.print(user.getHuid());
		      out.print("/account/set/primary_address?id=");
		      out.print(addr.getId());
		      out.print("\"><i class=\"fa fa-check-o\"></i>");
		      out.print(SET_PRIMARY_ADDR19[i]);
		      out.print("</a>");
	      }
	      out.print("</p>");
		}
		out.print("<ADDRESS class=\"rounded-2x servive-block-default\" style=\"padding-left:1em\"><strong>");
		//Contact name
		out.print(Misc.html(addr.getContact_name()));
		out.print(" </strong><br>\n");
		//Address
		out.print(Misc.html(addr.getStreet_address()));
		out.print("<br>\n");
		//City, state, postcode
		out.print(Misc.html(addr.getCity()));
		out.print(", ");
		out.print(Misc.html(addr.getState()));
		out.print(" ");
		out.print(Misc.html(addr.getPostcode()));
		out.print("<br>");
		// The phone line is written only when the phone is not empty; the extra br that follows is
		// always written.
		if(!Validator.empty(addr.getPhone())){
		  out.print("<abbr title=\"");
		  out.print(PHONE[i]);
		  out.print("\">P:</abbr> "); 
		  out.print(Misc.html(addr.getPhone()));
		  out.print("<br>");
		}
		out.print("<br>");
		// bottom control bar
		if(user != null){
			UI.add_client_setup(ctx, "user", "$('#admin-edit-addr-"+addr.getId()+"').show()", "uid", user.getUid());
			out.print("<p class='");
			out.print(adm ? "need_user" : "");
			out.print("' id='admin-edit-addr-");
			out.print(addr.getId());
			out.print("'><a href=\"#\" rel=\"");
			out.print(addr.getId());
			out.print("\" class=\"rm_addr tooltips btn btn-xs btn-default rounded-x\" data-toggle=\"tooltip\" title=\"");
			out.print(REMOVE_ADDRESS[i]);
			out.print("\">x</a> &nbsp;\n<a href=\"#\" rel=\"");
			out.print(addr.getId());
			out.print("\" class=\"edit_addr tooltips btn btn-xs btn-default rounded-x\" data-toggle=\"tooltip\" title=\"");
			out.print(EDIT_ADDRESS[i]);
			out.print("\"><i class=\"fa fa-edit\"></i></a></p>");
		}
		out.print("</ADDRESS>");
	}

	/**
	 * Renders the recent items carousel.
	 */
	public static void recent_items(PrintWriter out, ApplicationContext ctx, Collection<Product> items) throws IOException {
		// Returns before registering any assets, so a page with no recent items does not load the
		// carousel files.
		int i = ctx.getLangIndex();
		if(Validator.empty(items))	return;
		UI.addStyle(ctx, "assets/plugins/owl-carousel/owl-carousel/owl.carousel.css");
		UI.addScript(ctx, "assets/plugins/owl-carousel/owl-carousel/owl.carousel.js");
		UI.addScript(ctx, "assets/js/plugins/owl-recent-works.js");
		// The carousel is started on page load through OwlRecentWorks.initOwlRecentWorksV2, which
		// needs the scripts registered just above.
		UI.addLoadJS(ctx, "OwlRecentWorks.initOwlRecentWorksV2()");
		out.print("<div class=\"owl-carousel-v1 owl-work-v1 margin-bottom-40\"><div class=\"headline\"><h2 class=\"pull-left\">");
		out.print(RECENT_WORKS[i]);
		out.print("</h2><div class=\"owl-navigation\"><div class=\"customNavigation\"><a class=\"owl-btn prev-v2\"><i class=\"fa fa-angle-left\"></i></a><a class=\"owl-btn next-v2\"><i class=\"fa fa-angle-right\"></i></a></div></div></div><div class=\"owl-recent-works-v1\">");
		// Each item links to the context path plus UI.link(item), shows the "icon" image and
		// prints the name escaped for language i.
		for(Product item : items){
			out.print("<div class=\"item\"><a href=\"");
			out.print(ApplicationConfig.getContext());
			out.print("/");
			out.print(UI.link(item));
			out.print("\"><em class=\"overflow-hidden\"><img class=\"img-responsive\" src=\"");
			out.print(UI.img(item.getImages(), "icon"));
			out.print("\" alt=\"\"></em><span><strong>");
			out.print(Misc.html(UI.i18n(item.getName(), i)));
			out.print("</strong><i></i></span></a></div>");
		}
		out.print("</div></div>");
	}

	/**
	 * Renders the add/edit address modal forms and the address management script.
	 */
	public static void Scripts(PrintWriter out, ApplicationContext ctx, Form form, String link) throws IOException {
		// The validation script from the form is written once, before either modal. The field
		// markup from the same form is written into both modals, so the add and edit forms share
		// field names, and edit_addr fills those fields by name.
		int i = ctx.getLangIndex();
		if(form != null){
			form.js_validate(out, ctx);
		}
		// The add modal's id, AddAddress_modal, matches the href of the add button in addrs.
		// Without JavaScript the form posts to link + "/add/address"; ajaxForm at the end
		// redirects it to "/add/address/ajax".
		out.print("<FORM action=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/");
		out.print(Misc.html(link));
		out.print("/add/address\" method=\"POST\" class=\"form-horizontal\" id=\"add_shipping_address_form\"><DIV id=\"AddAddress_modal\" class=\"modal fade\" tabindex=\"-1\" role=\"dialog\" aria-labelledby=\"AddAddressLabel\" aria-hidden=\"true\"><div class=\"modal-dialog\"><div class=\"modal-content\"><div class=\"modal-header\"><button type=\"button\" class=\"close\" data-dismiss=\"modal\"><span aria-hidden=\"true\">&times;</span><span class=\"sr-only\">Close</span></button><h4 id=\"AddAddressLabel\">");
		out.print(ADD_NEW_ADDRESS[i]);
		out.print("</h4></div><div class=\"modal-body\"><p class=\"text-error\" id=\"add_addr_error\" style=\"display:none\"></p>");
		if(form != null){
			form.form(out, ctx);
		}
		out.print("</div><div class=\"modal-footer\"><button class=\"btn\" data-dismiss=\"modal\" aria-hidden=\"true\">");
		out.print(CLOSE[i]);
		out.print("</button><button class=\"btn btn-primary\" type=\"submit\">");
		out.print(ADD[i]);
		out.print("</button></div></div></div></DIV>\n");
		// Written inside each form just before its closing tag.
		out.print(Renderer.Util.ts(ctx));
		// The edit form posts to link + "/edit/address". Its modal is opened only by edit_addr,
		// after that function has filled the fields.
		out.print("</form><FORM action=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/");
		out.print(Misc.html(link));
		out.print("/edit/address\" method=\"POST\" class=\"form-horizontal\" id=\"edit_shipping_address_form\"><DIV id=\"EditAddress_modal\" class=\"modal fade\" tabindex=\"-1\" role=\"dialog\" aria-labelledby=\"EditAddressLabel\" aria-hidden=\"true\"><div class=\"modal-dialog\"><div class=\"modal-content\"><div class=\"modal-header\"><button type=\"button\" class=\"close\" data-dismiss=\"modal\"><span aria-hidden=\"true\">&times;</span><span class=\"sr-only\">Close</span></button><h4 id=\"EditAddressLabel\">");
		out.print(EDIT_ADDRESS[i]);
		out.print("</h4></div><div class=\"modal-body\"><p class=\"text-error\" id=\"edit_addr_error\" style=\"display:none\"></p>");
		if(form != null){
			form.form(out, ctx);
		}
		out.print("</div><div class=\"modal-footer\"><button class=\"btn\" data-dismiss=\"modal\" aria-hidden=\"true\">");
		out.print(CLOSE[i]);
		out.print("</button><button class=\"btn btn-primary\" type=\"submit\">");
		out.print(SAVE[i]);
		out.print("</button></div></div></div></DIV>\n");
		out.print(Renderer.Util.ts(ctx));
		// rm_addr asks for confirmation, then POSTs the id with the csrf_action query string. On
		// success it removes the address's li, and when no .rm_addr buttons remain it reloads the
		// page.
		out.print("</form><script>\n$(function(){\nfunction rm_addr(){\nvar id = this.rel;\nif(confirm(\"");
		out.print(ARE_YOU_SURE_ABO41[i]);
		out.print("\")){\n$.ajax({\ntype: \"POST\",\nurl: \"");
		out.print(ApplicationConfig.getContext());
		out.print("/");
		out.print(Misc.html(link));
		out.print("/remove/address?");
		out.print(mm.spring.UI.csrf_action(ctx));
		// edit_addr fetches the address as JSON from /get/address, copies its fields into the edit
		// form by input name (addr_id holds the id), and then opens EditAddress_modal.
		out.print(" \",\ndataType: \"json\",\ndata:{id:id},\nsuccess: function(data){\nif(data.error)alert(data.error);\nelse{\n$(\"#addr\"+id).remove();\nif($(\".rm_addr\").length < 1){\nwindow.location.reload();\n}\n}\n}\n})\n}\n}\nfunction edit_addr(){\nvar id = this.rel;\n$.ajax({\nurl: \"");
		out.print(ApplicationConfig.getContext());
		out.print("/");
		out.print(Misc.html(link));
		// Both response handlers first call off and then click, so buttons that already existed
		// are not bound twice. Each handler resets its form and clears addr_id whether or not the
		// server returned an error. On success the add handler appends response.html to #addrs,
		// and the edit handler replaces the html of #addr plus response.addr_id.
		out.print("/get/address \",\ndataType: \"json\",\ndata:{id:id},\nsuccess: function(data){\nif(data.error)alert(data.error);\nelse{\n$(\"#edit_shipping_address_form input[name=addr_id]\").val(id);\n$(\"#edit_shipping_address_form input[name=name]\").val(data.contact_name);\n$(\"#edit_shipping_address_form input[name=zip]\").val(data.postcode);\n$(\"#edit_shipping_address_form input[name=email]\").val(data.email);\n$(\"#edit_shipping_address_form input[name=location_huid]\").val(data.id);\n$(\"#edit_shipping_address_form input[name=location_name]\").val(data.location_name);\n$(\"#edit_shipping_address_form input[name=suburb]\").val(data.suburb);\n$(\"#edit_shipping_address_form input[name=city]\").val(data.city);\n$(\"#edit_shipping_address_form input[name=phone]\").val(data.phone);\n$(\"#edit_shipping_address_form textarea[name=street_address]\").val(data.street_address);\n$(\"#EditAddress_modal\").modal('show');\n}\n}\n})\n}\n$(\".rm_addr\").click(rm_addr);\n$(\".edit_addr\").click(edit_addr);\nfunction showAddResponse(response, statusText, xhr, form){\n$(\"#add_addr_error\").hide();\nif(response.error){\n$(\"#add_addr_error\").html(response.error).show();\n}else{\n$(\"#addrs\").append(response.html);\n$(\".rm_addr\").off(\"click\",rm_addr).click(rm_addr).tooltip({placement:\"bottom\"});\n$(\".edit_addr\").off(\"click\",edit_addr).click(edit_addr).tooltip({placement:\"bottom\"});\n$(\"#AddAddress_modal\").modal('hide');\n}\n$(\"#add_shipping_address_form\")[0].reset();\n$(\"#add_shipping_address_form input[name=addr_id]\").val(\"\");\n}\nfunction showEditResponse(response, statusText, xhr, form){\n$(\"#edit_addr_error\").hide();\nif(response.error){\n$(\"#edit_addr_error\").html(response.error).show();\n}else{\n$(\"#addr\"+response.addr_id).html(response.html);\n$(\".rm_addr\").off(\"click\",rm_addr).click(rm_addr).tooltip({placement:\"bottom\"});\n$(\".edit_addr\").off(\"click\",edit_addr).click(edit_addr).tooltip({placement:\"bottom\"});\n$(\"#EditAddress_modal\").modal('hide');\n}\n$(\"#edit_shipping_address_form\")[0].reset();\n$(\"#edit_shipping_address_form input[name=addr_id]\").val(\"\");\n}\n$(\"#add_shipping_address_form\").ajaxForm({url:\"");
		out.print(ApplicationConfig.getContext());
		out.print("/");
		out.print(Misc.html(link));
		out.print("/add/address/ajax\", dataType:\"json\", type:\"POST\", success:showAddResponse});\n$(\"#edit_shipping_address_form\").ajaxForm({url:\"");
		out.print(ApplicationConfig.getContext());
		out.print("/");
		out.print(Misc.html(link));
		out.print("/edit/address/ajax\", dataType:\"json\", type:\"POST\", success:showEditResponse});\n})\n</script>");
	}
	
	///////////////////////////////////////////////////////////////////////////
	//                             i18n
	///////////////////////////////////////////////////////////////////////////
	
	public static String ABOUT_ME[] = new String[] { // i18n
	" 关于我",
	" 关于我",
	" 关于我",
	" 关于我",
	};
	
	/**
	 * Each label array has four entries indexed by the language index; an index of 4 or more
	 * throws ArrayIndexOutOfBoundsException wherever a label is read.
	 */
	public static String ADD[] = new String[] { // i18n
	"Add",
	"Add",
	"Add",
	"Add",
	};
	
	public static String ADD_NEW_ADDRESS[] = new String[] { // i18n
	"Add New Address",
	"Add New Address",
	"Add New Address",
	"Add New Address",
	};
	
	public static String ADDRESSES[] = new String[] { // i18n
	"联系地址",
	"联系地址",
	"联系地址",
	"联系地址",
	};
	
	public static String ARE_YOU_SURE_ABO41[] = new String[] { // i18n
	"Are you sure about deleting this address?",
	"Are you sure about deleting this address?",
	"Are you sure about deleting this address?",
	"Are you sure about deleting this address?",
	};
	
	public static String CLOSE[] = new String[] { // i18n
	"Close",
	"Close",
	"Close",
	"Close",
	};
	
	public static String EDIT_ADDRESS[] = new String[] { // i18n
	"Edit Address",
	"Edit Address",
	"Edit Address",
	"Edit Address",
	};
	
	public static String EDIT_PROFILE[] = new String[] { // i18n
	"Edit Profile",
	"Edit Profile",
	"Edit Profile",
	"Edit Profile",
	};
	
	public static String PHONE[] = new String[] { // i18n
	"Phone",
	"Phone",
	"Phone",
	"Phone",
	};
	
	public static String PRIMARY_ADDRESS[] = new String[] { // i18n
	"首选地址",
	"首选地址",
	"首选地址",
	"首选地址",
	};
	
	public static String RECENT_WORKS[] = new String[] { // i18n
	"Recent Works",
	"Recent Works",
	"Recent Works",
	"Recent Works",
	};
	
	public static String REMOVE_ADDRESS[] = new String[] { // i18n
	"Remove Address",
	"Remove Address",
	"Remove Address",
	"Remove Address",
	};
	
	public static String SAVE[] = new String[] { // i18n
	"Save",
	"Save",
	"Save",
	"Save",
	};
	
	public static String SET_PRIMARY_ADDR19[] = new String[] { // i18n
	"设置首选地址",
	"设置首选地址",
	"设置首选地址",
	"设置首选地址",
	};
	
	public static String SHIPPING_INFORMA20[] = new String[] { // i18n
	"收货地址",
	"收货地址",
	"收货地址",
	"收货地址",
	};
	
	///////////////////////////////////////////////////////////////////////////
	//                             Java methods
	///////////////////////////////////////////////////////////////////////////

	public String asString() {
		// Failures are not thrown; the error message is returned as text prefixed with "ERROR : ".
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return "ERROR : "+e.getMessage();
		}
	}

	/**
	 * Restores every label array to the same built-in values as the field initializers, discarding
	 * anything loaded by init.
	 */
	public static void initDefaultI18N() {
		ABOUT_ME = new String[]{
	" 关于我",
	" 关于我",
	" 关于我",
	" 关于我",
	};
	ADD = new String[]{
	"Add",
	"Add",
	"Add",
	"Add",
	};
	ADD_NEW_ADDRESS = new String[]{
	"Add New Address",
	"Add New Address",
	"Add New Address",
	"Add New Address",
	};
	ADDRESSES = new String[]{
	"联系地址",
	"联系地址",
	"联系地址",
	"联系地址",
	};
	ARE_YOU_SURE_ABO41 = new String[]{
	"Are you sure about deleting this address?",
	"Are you sure about deleting this address?",
	"Are you sure about deleting this address?",
	"Are you sure about deleting this address?",
	};
	CLOSE = new String[]{
	"Close",
	"Close",
	"Close",
	"Close",
	};
	EDIT_ADDRESS = new String[]{
	"Edit Address",
	"Edit Address",
	"Edit Address",
	"Edit Address",
	};
	EDIT_PROFILE = new String[]{
	"Edit Profile",
	"Edit Profile",
	"Edit Profile",
	"Edit Profile",
	};
	PHONE = new String[]{
	"Phone",
	"Phone",
	"Phone",
	"Phone",
	};
	PRIMARY_ADDRESS = new String[]{
	"首选地址",
	"首选地址",
	"首选地址",
	"首选地址",
	};
	RECENT_WORKS = new String[]{
	"Recent Works",
	"Recent Works",
	"Recent Works",
	"Recent Works",
	};
	REMOVE_ADDRESS = new String[]{
	"Remove Address",
	"Remove Address",
	"Remove Address",
	"Remove Address",
	};
	SAVE = new String[]{
	"Save",
	"Save",
	"Save",
	"Save",
	};
	SET_PRIMARY_ADDR19 = new String[]{
	"设置首选地址",
	"设置首选地址",
	"设置首选地址",
	"设置首选地址",
	};
	SHIPPING_INFORMA20 = new String[]{
	"收货地址",
	"收货地址",
	"收货地址",
	"收货地址",
	};
	
	}

	/**
	 * Each array is looked up under a key equal to its field name, with the built-in default as
	 * fallback, so a renamed field also needs its key and translations renamed.
	 */
	public static void init(I18N[] i18n) {
	ABOUT_ME =  I18N.Default.getStrings(i18n,    "ABOUT_ME",  " 关于我");
	ADD =  I18N.Default.getStrings(i18n,    "ADD",  "Add");
	ADD_NEW_ADDRESS =  I18N.Default.getStrings(i18n,    "ADD_NEW_ADDRESS",  "Add New Address");
	ADDRESSES =  I18N.Default.getStrings(i18n,    "ADDRESSES",  "联系地址");
	ARE_YOU_SURE_ABO41 =  I18N.Default.getStrings(i18n,    "ARE_YOU_SURE_ABO41",  "Are you sure about deleting this address?");
	CLOSE =  I18N.Default.getStrings(i18n,    "CLOSE",  "Close");
	EDIT_ADDRESS =  I18N.Default.getStrings(i18n,    "EDIT_ADDRESS",  "Edit Address");
	EDIT_PROFILE =  I18N.Default.getStrings(i18n,    "EDIT_PROFILE",  "Edit Profile");
	PHONE =  I18N.Default.getStrings(i18n,    "PHONE",  "Phone");
	PRIMARY_ADDRESS =  I18N.Default.getStrings(i18n,    "PRIMARY_ADDRESS",  "首选地址");
	RECENT_WORKS =  I18N.Default.getStrings(i18n,    "RECENT_WORKS",  "Recent Works");
	REMOVE_ADDRESS =  I18N.Default.getStrings(i18n,    "REMOVE_ADDRESS",  "Remove Address");
	SAVE =  I18N.Default.getStrings(i18n,    "SAVE",  "Save");
	SET_PRIMARY_ADDR19 =  I18N.Default.getStrings(i18n,    "SET_PRIMARY_ADDR19",  "设置首选地址");
	SHIPPING_INFORMA20 =  I18N.Default.getStrings(i18n,    "SHIPPING_INFORMA20",  "收货地址");
	}

	/**
	 * Prints toString(), not asString(), of a new instance with every field unset.
	 */
	public static void main(String[] args) throws Exception {
		System.out.println(new ProfileHome().toString());
	}

}
