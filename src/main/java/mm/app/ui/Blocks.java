/*
 * Builds reusable HTML fragments for server-rendered pages: modals, image carousels, category and
 * price form controls, pagination links, shop status controls, rating and tag inputs, date-picker
 * hooks and widgets for adding products to collections. Most rendering methods write markup
 * straight to the given PrintWriter and pick translated labels from static string arrays by
 * ctx.getLangIndex(), and init swaps those arrays for ones loaded from I18N namespaces. Several
 * methods also emit inline scripts that call server paths under ApplicationConfig.getContext(), or
 * queue startup scripts through UI.addLoadJS. show_modal delegates to show_modal_content,
 * show_categories wraps categories, and the script from add_collect looks for the element ids that
 * new_list produces.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import mm.app.components.ItemList;
import mm.app.components.Product;
import mm.app.components.Shop;
import mm.app.components.ShopStatus;
import mm.app.util.Config;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.nav.Link;
import mm.util.tree.TreeNode;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public final class Blocks {
    /**
     * Replaces each label array with the strings that I18N.Default.getStrings finds for its key in
     * the given namespaces, using the English text as the default. Until this runs, each array
     * holds its four English initializer entries, so language indexes 0 to 3 read the same text.
     */
    public static void init(I18N[] ns) {
        ADD_TO_A_COLLECT19 = I18N.Default.getStrings(ns, "ADD_TO_A_COLLECT19", "Add to a Collection");
        CATEGORY = I18N.Default.getStrings(ns, "CATEGORY", "Category");
        CREATE_NEW_COLLE21 = I18N.Default.getStrings(ns, "CREATE_NEW_COLLE21", "Create New Collection");
        NEW_COLLECTION = I18N.Default.getStrings(ns, "NEW_COLLECTION", "New Collection");
        PRICE = I18N.Default.getStrings(ns, "PRICE", "Price");
        SELECT_A_CATEGOR17 = I18N.Default.getStrings(ns, "SELECT_A_CATEGOR17", "Select a category");
    }

	@Override
	public String toString() {
		return "";
	}
    
    public static void show_modal(PrintWriter out, ApplicationContext ctx, ModalProvider modal_provider) throws IOException{
       int _i18n = ctx.getLangIndex();
       boolean visible = modal_provider.isVisible();
       // When visible is true, the "in" class, the inline display:block and a backdrop div make
       // the dialog appear already open in the served HTML. When it is false, the dialog stays
       // hidden until client script shows it by the id from getModalId().
       out.print("<div class=\"modal fade "); out.print(Misc.html(visible?"in":"")); out.print("\" id=\""); out.print(modal_provider.getModalId()); out.print("\" role=\"dialog\" tabindex=\"-1\" "); if( visible) {out.print("style=\"display: block;\"");} out.print("><div class=\"modal-dialog\"><div class=\"modal-content\">"); show_modal_content(out, ctx, modal_provider); out.print("</div></div></div>"); if( visible) {out.print("<div class=\"modal-backdrop fade in\"></div>");} 
   }
   
   public static void show_modal_content(PrintWriter out, ApplicationContext ctx, ModalProvider modal_provider) throws IOException{
       int _i18n = ctx.getLangIndex();
       Link[] buttons = modal_provider.getButtons();
       String modal_title = modal_provider.getTitle(ctx);
       boolean closable = modal_provider.isClosable(ctx);
       
// A standard modal is comprised of a modal header, body, and footer.
       if( closable || modal_title != null) { out.print("<div class=\"modal-header\">"); if( closable) {out.print("<button type=\"button\" class=\"close\" data-dismiss=\"modal\" onclick=\"$('#"); out.print(modal_provider.getModalId()); out.print("').modal('hide')\"><span aria-hidden=\"true\">&times;</span><span class=\"sr-only\">Close</span></button>");} if( Validator.empty(modal_title)) {modal_title = "&nbsp;";} out.print("<h4 class=\"modal-title\">"); out.print(modal_title); out.print("</h4></div>"); } 
       // Form providers draw the body through form(), and all other providers through render().
       // The footer, and each button in it, is written only when getButtons() returns a non-empty
       // array.
       out.print("<div class=\"modal-body\">"); if( modal_provider instanceof Form) { ((Form)modal_provider).form(out, ctx); } else { modal_provider.render(out, ctx); } out.print("</div>"); if( !Validator.empty(buttons)) { out.print("<div class=\"modal-footer\">"); for(Link btn : buttons) { /// button 
    // A null clazz becomes "default", giving "btn btn-default". The type is "submit" only when the
    // link's "type" value is exactly "submit", so any other value gives a plain button. btn.href
    // is written raw inside the tag as extra attribute text, for example an onclick attribute.
    String clazz = btn.clazz; if( clazz == null) {clazz = "default";} String tp = "submit".equals(btn.get("type"))?"submit":"button"; out.print("<button type=\""); out.print(Misc.html(tp)); out.print("\" name=\""); out.print(Misc.html(btn.id)); out.print("\" class=\"btn btn-"); out.print(Misc.html(clazz)); out.print("\" "); out.print(btn.href); out.print(">"); out.print(Misc.html(btn.text)); out.print("</button>"); } out.print("</div>"); } 
   }
   
   /**
    * imgs must not be null, because its length is read directly. For three images this writes
    * three indicators with data-slide-to 0, 1 and 2 and three slides, and only index 0 carries
    * "active". An empty array gives a carousel with no slides.
    */
   public static void __simple_carousel_imgs(PrintWriter out, ApplicationContext ctx, String id, String[] imgs) throws IOException{
       int _i18n = ctx.getLangIndex();
      // Index 0 is the only slide marked active. The carousel script needs exactly one active item
      // to pick a starting slide.
      int active = 0;
      out.print("<div id=\""); out.print(Misc.html(id)); out.print("\" class=\"carousel slide\" data-ride=\"carousel\"><ol class=\"carousel-indicators\">"); for(int i = 0; i < imgs.length; i++) { /// carousel indicator
    out.print("<li class=\"rounded-x "); out.print(Misc.html( i == active ? "active" : "")); out.print("\" data-target=\"#"); out.print(Misc.html(id)); out.print("\" data-slide-to=\""); out.print(Misc.html(i)); out.print("\"></li>"); } out.print("</ol><div class=\"carousel-inner\">"); for(int i = 0; i < imgs.length; i++) { /// carousel content
    out.print("<div class=\"item "); out.print(Misc.html( i == active ? "active" : "")); out.print("\"><img alt=\"\" src=\""); out.print(Misc.html(imgs[i])); out.print("\" class=\"img-responsive img-bordered\"></div>"); } out.print("</div></div>");
   }
    
    public static void __shadow_carousel_imgs(PrintWriter out, ApplicationContext ctx, String id, String[] imgs) throws IOException{
       int _i18n = ctx.getLangIndex();
      int active = 0;
      // Same indicator and slide layout as __simple_carousel_imgs, wrapped in a shadow container
      // and followed by prev and next arrows.
      out.print("<div class=\"shadow-wrapper margin-bottom-20\"><div class=\"carousel slide carousel-v1 box-shadow shadow-effect-2\" id=\""); out.print(Misc.html(id)); out.print("\">"); /// carousel 
 out.print("<ol class=\"carousel-indicators\">"); for(int i = 0; i < imgs.length; i++) {/// carousel indicator
    out.print("<li class=\"rounded-x "); out.print(Misc.html( i == active ? "active" : "")); out.print("\" data-target=\"#"); out.print(Misc.html(id)); out.print("\" data-slide-to=\""); out.print(Misc.html(i)); out.print("\"></li>"); } out.print("</ol><div class=\"carousel-inner\">"); for(int i = 0; i < imgs.length; i++) {/// carousel content
    out.print("<div class=\"item "); out.print(Misc.html( i == active ? "active" : "")); out.print("\"><img class=\"img-responsive\" src=\""); out.print(Misc.html(imgs[i])); out.print("\" alt=\"\"></div>"); } out.print("</div>"); /// carousel arrows
 // Both arrows point at "#" plus the escaped id, and data-slide tells the carousel which way to
 // move.
 out.print("<div class=\"carousel-arrow\"><a data-slide=\"prev\" href=\"#"); out.print(Misc.html(id)); out.print("\" class=\"left carousel-control\"><i class=\"fa fa-angle-left\"></i></a><a data-slide=\"next\" href=\"#"); out.print(Misc.html(id)); out.print("\" class=\"right carousel-control\"><i class=\"fa fa-angle-right\"></i></a></div></div></div>");
   }
   
   public static void __simple_carousel2(PrintWriter out, ApplicationContext ctx, String id, JSONArray itms) throws IOException{
       int _i18n = ctx.getLangIndex();
       int cnt = 0;
       // A null or empty array writes nothing at all, so the caller never gets an empty carousel
       // shell.
       if( itms != null) {cnt = itms.size();} if( cnt == 0) {return;} out.print("<div id=\""); out.print(Misc.html(id)); out.print("\" class=\"carousel slide carousel-v1\" data-ride=\"carousel\"><ol class=\"carousel-indicators\">"); /// carousel indicator
  for(int i = 0; i < cnt; i++) { out.print("<li data-target=\"#"); out.print(Misc.html(id)); out.print("\" data-slide-to=\""); out.print(Misc.html(i)); out.print("\" "); if( i == 0) { out.print("class=\"active\""); } out.print("> </li>"); } out.print("</ol><div class=\"carousel-inner\">"); /// carousel content
  // Each item is split into two half-width columns: the image on the left, the title and
  // description on the right. A missing "img" key gives the literal src "img". The heading and
  // paragraph are left out when title or description is empty, and both are written unescaped, so
  // they can carry markup.
  for(int i = 0; i < cnt; i++) { JSONObject itm = itms.getJSONObject(i); String img = itm.optString("img", "img"); String title = itm.optString("title"); String description = itm.optString("description"); out.print("<div class=\"item "); if( i == 0) {out.print("active");} out.print("\"><div class=\"col-sm-6\"><img src=\""); out.print(Misc.html(img)); out.print("\" class=\"img-responsive\"></div><div class=\"col-sm-6\">"); if( !Validator.empty(title)) { out.print("<h3>"); out.print(title); out.print("</h3>"); } if( !Validator.empty(description)) { out.print("<p>"); out.print(description); out.print("</p>"); } out.print("</div></div>"); } out.print("</div>"); /// carousel arrows
  out.print("<div class=\"carousel-arrow\"><a class=\"left carousel-control\" href=\"#"); out.print(Misc.html(id)); out.print("\" data-slide=\"prev\"><i class=\"fa fa-angle-left\"></i></a><a class=\"right carousel-control\" href=\"#"); out.print(Misc.html(id)); out.print("\" data-slide=\"next\"><i class=\"fa fa-angle-right\"></i></a></div></div>");
   }
   
   public static void __simple_carousel(PrintWriter out, ApplicationContext ctx, String id, JSONArray itms, boolean with_indicator, boolean with_arrow) throws IOException{
       int _i18n = ctx.getLangIndex();
       int cnt = 0;
       // with_indicator and with_arrow switch the indicator list and the arrow controls on or off.
       // The slides are always written. As in __simple_carousel2, a null or empty array writes
       // nothing.
       if( itms != null) {cnt = itms.size();} if( cnt == 0) {return;} out.print("<div id=\""); out.print(Misc.html(id)); out.print("\" class=\"carousel slide carousel-v1 box-shadow shadow-effect-2\" data-ride=\"carousel\">"); if( with_indicator) {/// carousel indicator
  out.print("<ol class=\"carousel-indicators\">"); for(int i = 0; i < cnt; i++) { out.print("<li data-target=\"#"); out.print(Misc.html(id)); out.print("\" data-slide-to=\""); out.print(Misc.html(i)); out.print("\" "); if( i == 0) { out.print("class=\"active\""); } out.print("> </li>"); } out.print("</ol>"); } out.print("<div class=\"carousel-inner\">"); /// carousel content
  // The optString default of null marks a missing "href". Only a present href wraps the image and
  // caption in a link, and the closing tag is written under the same test so the markup stays
  // balanced.
  for(int i = 0; i < cnt; i++) { JSONObject itm = itms.getJSONObject(i); String img = itm.optString("img", "img"); String title = itm.optString("title"); String description = itm.optString("description"); String href = itm.optString("href", null); out.print("<div class=\"item "); if( i == 0) {out.print("active");} out.print("\">"); if( href != null) { out.print("<a href=\""); out.print(href); out.print("\">"); } out.print("<img src=\""); out.print(Misc.html(img)); out.print("\" alt=\"\"><div class=\"carousel-caption\">"); if( !Validator.empty(title)) { out.print("<h3>"); out.print(title); out.print("</h3>"); } if( !Validator.empty(description)) { out.print("<p>"); out.print(description); out.print("</p>"); } out.print("</div>"); if( href != null) {out.print("</a>");} out.print("</div>"); } out.print("</div>"); if( with_arrow) {/// carousel arrows
  out.print("<div class=\"carousel-arrow\"><a class=\"left carousel-control\" href=\"#"); out.print(Misc.html(id)); out.print("\" data-slide=\"prev\"><i class=\"fa fa-angle-left\"></i></a><a class=\"right carousel-control\" href=\"#"); out.print(Misc.html(id)); out.print("\" data-slide=\"next\"><i class=\"fa fa-angle-right\"></i></a></div>"); } out.print("</div>");
   }
   
    /**
     * Label for the category field, one entry per language index. init replaces it.
     */
    public static String[] CATEGORY = new String[]{"Category", "Category", "Category", "Category"};
    
	public static void show_categories(PrintWriter out, ApplicationContext ctx, String category, String category2, String category3) throws IOException {
   	   	 int _i18n = ctx.getLangIndex();
      	 // The inline update_categories() posts the current values of all three selects to
      	 // /ajax/show_categories, with the CSRF parameter from mm.spring.UI.csrf_action. It then
      	 // swaps the response into #category_selects. Selects that are not present send an empty
      	 // string. The first render of that container comes from categories().
      	 out.print("<div class='form-group'><label class=\"col-sm-3 control-label\" for=\"category\">"); out.print(CATEGORY[_i18n]); out.print("</label><div class=\"col-sm-9\"><script>\nfunction update_categories(){\n$.ajax({\ntype: \"POST\",\nurl: \""); out.print(ApplicationConfig.getContext()); out.print("/ajax/show_categories?"); out.print(mm.spring.UI.csrf_action(ctx)); out.print("\",\ndata: {category:$(\"#category\").val(), category2:$(\"#category2\")? $(\"#category2\").val():\"\", category3:$(\"#category3\")? $(\"#category3\").val():\"\" },\nsuccess: function(res){$(\"#category_selects\").html(res)}\n})\n}\n</script><div id=category_selects>"); categories(out, ctx, category, category2, category3); out.print("</div></div></div>");
	}
	
    /**
     * Placeholder text for the empty first option of every category select, indexed by language.
     */
    public static String[] SELECT_A_CATEGOR17 = new String[]{"Select a category", "Select a category", "Select a category", "Select a category"};
    
	public static void categories(PrintWriter out, ApplicationContext ctx, String category, String category2, String category3) throws IOException {
   	   	 int _i18n = ctx.getLangIndex();
      	 // The first select always lists the direct children of Config.CATEGORIES. An option is
      	 // marked SELECTED when its ID equals category, and each change calls update_categories()
      	 // to redraw the chain.
      	 out.print("<select name=category id=category class=\"form-control\" onchange=\"update_categories()\"><option value=\"\">"); out.print(SELECT_A_CATEGOR17[_i18n]); out.print("...</option>"); for(TreeNode node : Config.CATEGORIES.getChildren()) { out.print("<option value=\""); out.print(node.getID()); out.print("\" "); if( node.getID().equals(category)) {out.print("SELECTED");} out.print(">"); out.print(Misc.html(node.getName())); out.print("</option>"); } out.print("</select>");
         TreeNode[] children = null;
         boolean valid2 = false;
         // The second level appears only when category is non-empty, is found anywhere in the tree
         // by getChildRecursive, and has children.
         if( !Validator.empty(category)) {
             TreeNode node = Config.CATEGORIES.getChildRecursive(category);
             children = node == null? null : node.getChildren();
         }
         // valid2 turns true only when category2 matches one of the listed second-level options. A
         // category2 left over from another parent therefore cannot open a third level. Example:
         // category "A" with children A1 and A2 and category2 "B1" gives a second select with
         // nothing chosen, and no third select.
         if( !Validator.empty(children)) { out.print("<select name=category2 id=category2 class=\"form-control\" onchange=\"update_categories()\"><option value=\"\">"); out.print(SELECT_A_CATEGOR17[_i18n]); out.print("...</option>"); for(TreeNode node : children) { out.print("<option value=\""); out.print(node.getID()); out.print("\" "); if( node.getID().equals(category2)) {valid2 = true; out.print("SELECTED");} out.print(">"); out.print(Misc.html(node.getName())); out.print("</option>"); } out.print("</select>"); }
         // Clears the first-level children so the third-level test sees only what the category2
         // lookup finds.
         children = null;
         if( valid2) {
             TreeNode node = Config.CATEGORIES.getChildRecursive(category2);
             children = node == null? null : node.getChildren();
         }
         // The third select is built like the second, but nothing below it is tracked, so
         // selecting category3 ends the chain.
         if( !Validator.empty(children)) { out.print("<select name=category3 id=category3 class=\"form-control\" onchange=\"update_categories()\"><option value=\"\">"); out.print(SELECT_A_CATEGOR17[_i18n]); out.print("...</option>"); for(TreeNode node : children) { out.print("<option value=\""); out.print(node.getID()); out.print("\" "); if( node.getID().equals(category3)) {out.print("SELECTED");} out.print(">"); out.print(Misc.html(node.getName())); out.print("</option>"); } out.print("</select>"); }
	}
    
    /**
     * Label for the price field, indexed by language.
     */
    public static String[] PRICE = new String[]{"Price", "Price", "Price", "Price"};
    
	public static void show_price(PrintWriter out, ApplicationContext ctx, String price, String unit, String error) throws IOException {
   	   	     int _i18n = ctx.getLangIndex();
      	     // A non-empty error adds the "error" class to the group and, further on, a help-block
      	     // paragraph with the escaped message.
      	     out.print("<div class='form-group "); if( !Validator.empty(error)) { out.print("error"); } out.print("'><label class=\"control-label col-sm-3\" for=\"price\">"); out.print(PRICE[_i18n]); out.print("</label><div class=\"col-sm-9\"><div class=\"input-prepend input-append\"><span class=\"add-on\">$</span><input type=\"text\" value=\""); out.print(Misc.html(price)); out.print("\" class=\"\" name=\"price\" id=\"price\" /><SELECT name=unit class=\"\" id=\"id_unit\">");
         // An empty unit counts as matched, so "Other" is not preselected and the custom-unit span
         // stays hidden.
         boolean matched = Validator.empty(unit);
         // A non-empty unit that is not in Config.PRICING_UNITS leaves matched false. "Other" is
         // then SELECTED and the span shows the unit. Example: unit "crate" not in the list gives
         // Other selected and "crate" visible next to the input. The hidden other_unit field
         // always starts out holding unit. In the script, picking "other" prompts for a unit, and
         // a non-empty answer is stored in the hidden field and shown in the span. Any other
         // choice, or an empty or cancelled prompt, clears the hidden field and hides the span.
         for(String u : Config.PRICING_UNITS) { out.print("<option "); if( u.equals(unit)) { matched = true; out.print("SELECTED"); } out.print(">"); out.print(Misc.html(u)); out.print("</option>"); }out.print("<option value=\"other\" "); if( !matched) {out.print("SELECTED");} out.print("> -- Other -- </option></SELECT><input type=\"hidden\" name=\"other_unit\" id=\"id_other_unit\" value=\""); out.print(Misc.html(unit)); out.print("\"><span class=\"add-on\" id=\"span_other_unit\" "); if( matched) {out.print("style=\"display:none\"");} out.print(">"); out.print(Misc.html(unit)); out.print("</span></div>"); if( !Validator.empty(error)) {out.print("<p class=\"help-block\">");out.print(Misc.html(error));out.print("</p>");} out.print("</div></div><script>\n$(function(){\n$(\"#id_unit\").change(function(){\nif($(\"#id_unit\").val()==\"other\"){\nvar other_unit = window.prompt(\"What other unit do you want to use?\");\nif(other_unit){\n$(\"#id_other_unit\").val(other_unit);\n$(\"#span_other_unit\").html(other_unit);\n$(\"#span_other_unit\").show();\nreturn;\n}\n}\n$(\"#id_other_unit\").val(\"\");\n$(\"#span_other_unit\").hide(\"\");\n});\n})\n</script>");
   }
	
	/**
	 * entry is a zero-based item offset, total the item count, and segment the page size. The
	 * method writes a window of at most ten 1-based page links with the current page marked
	 * active.
	 */
	public static void pagination(PrintWriter out, ApplicationContext ctx, String url, long entry, long total, int segment) throws IOException {
        int _i18n = ctx.getLangIndex();
		// A zero page size would divide by zero, so nothing is written.
		if( 0 == segment) {
			return;
		}
		// cur is the zero-based current page. The window starts five pages before it once cur
		// reaches 5.
		long cur = entry / segment ;
		long from = 0;
		if( cur >= 5) { from = cur - 5; }
		// Ceiling division: total 250 and segment 10 give 25 pages, and total 251 gives 26.
		long pages = total /segment + (total % segment == 0?0:1);
		long to = from + 10;
		// Near the end, the window is pinned to the last page and shifted back to keep ten links.
		// Example: entry 230, segment 10, total 250 gives cur 23, from 18 and to 28. to is clamped
		// to 25 and from becomes 15, so links 16 to 25 are written with 24 active.
		if( to > pages) { to = pages; from = to - 10; }
		// With fewer than ten pages the shift can go negative, so the window starts at the first
		// page instead.
		if( from < 0)  {from = 0;}
		// One page or none writes no pagination at all.
		if( to <= from+1) {return;}
		if(url == null) {url = "";}
		// Appends "?" when the url has no query, or "&" after an existing query, so "page=N" can
		// always follow. Example: "list" becomes "list?page=N", and "list?x=1" becomes
		// "list?x=1&page=N".
		if( url.indexOf("?") < 0) {
		  url += "?";
		}
		if( !url.endsWith("?") ) {url += "&";}
		// Example: entry 120, segment 10, total 250 gives cur 12, from 7 and to 17, so links 8 to
		// 17 are written with 13 active.
		out.print("<div class=\"text-center\"><ul class=\"pagination\">"); for(long i = from + 1; i <= to; ++i) { out.print("<li "); if( cur == i-1) {out.print("class='active'");} out.print("><a href=\""); out.print(Misc.html(url)); out.print("page="); out.print(Misc.html(i)); out.print("\">"); out.print(Misc.html(i)); out.print("</a></li>"); } out.print("</ul></div>");
	}
	
	/**
	 * A null shop writes nothing. The status is mapped to ShopStatus with the enum's valueOf, and
	 * the flag b chooses which state-change links are offered.
	 */
	public static void shop_start_stop(PrintWriter out, ApplicationContext ctx, Shop shop, boolean b) throws IOException {
        int _i18n = ctx.getLangIndex();
		if (shop == null) return;
		ShopStatus status = ShopStatus.valueOf(shop.getStatus()); 
		
		// OPEN always gets a link to /admin/set/suspended when b is true, or to /admin/set/closed
		// when it is false. CLOSED gets an Open Shop link only when b is false. SUSPENDED gets a
		// Lift Suspension link only when b is true. Any other status writes just the label and the
		// rule.
		out.print("<p>Status :\n"); if( status == ShopStatus.OPEN) { out.print("<strong> Open </strong><A class='btn' href=\""); out.print(ApplicationConfig.getContext()); out.print("/shop/"); out.print(shop.getHsid()); out.print("/admin/set/"); out.print(Misc.html(b?"suspended":"closed")); out.print("\"> "); out.print(Misc.html(b?"Suspend Shop":"Temporarily Close Shop")); out.print(" </a>"); } else if( status == ShopStatus.CLOSED) { out.print("<strong> Closed </strong>");if( !b){out.print("<A class='btn' href=\"");out.print(ApplicationConfig.getContext());out.print("/shop/");out.print(shop.getHsid());out.print("/admin/set/open\"> Open Shop </a> ");} } else if( status == ShopStatus.SUSPENDED) { out.print("<strong> Suspended </strong>");if( b){out.print("<A class='btn' href=\""); out.print(ApplicationConfig.getContext()); out.print("/shop/"); out.print(shop.getHsid()); out.print("/admin/set/open\"> Lift Suspension</a> ");} } out.print("<HR></p>");
	}

	public static void fuelux_wizard_style(PrintWriter out, ApplicationContext ctx) throws IOException {
        int _i18n = ctx.getLangIndex();
		// Fixed stylesheet for a five-step wizard bar: each step takes 20% of the width. A
		// pseudo-element line joins the step circles, and it is half-width on the first and last
		// steps so it starts and ends at their centres. Only the active pane is displayed.
		out.print("<style>\n#fuelux-wizard {\nmargin-top: 60px;\n}\n.wizard-steps {\nlist-style: none;\ndisplay: block;\nwidth: 100%;\npadding: 0;\nmargin: 12px 0 0;\nposition: relative;\nleft: -40px;\n}\n.wizard-steps li {\ndisplay: block;\ntext-align: center;\nfloat: left;\nmin-width: 20%;\nmax-width: 20%;\n}\n.wizard-steps li:before {\ndisplay: block;\ncontent: \"\";\nwidth: 100%;\nheight: 1px;\nfont-size: 0;\noverflow: hidden;\nborder-top: 3px solid #e5e8ed;\nposition: relative;\ntop: 12px;\nz-index: 1;\n}\n.wizard-steps li:first-child:before {\nmax-width: 50%;\nleft: 50%;\n}\n.wizard-steps li:last-child:before {\nmax-width: 50%;\nwidth: 50%;\n}\n.wizard-steps li.active:before, .wizard-steps li.complete:before, .wizard-steps li.active .step, .wizard-steps li.complete .step {\nborder-color: #cbdeee;\ncolor: #34a0ed;\nbackground-color: #f2f7fb;\nfont-weight: bold;\nbox-shadow: inset 0px 0px 1px 2px #fff;\n}\n.wizard-steps li .step {\ntext-align: center;\nborder: 2px solid #e5e8ed;\ncolor: #d8dce6;\nfont-size: 19px;\nborder-radius: 32px !important;\nline-height: 12px;\npadding: 7px 15px;\nbackground-color: #FFF;\nposition: relative;\nz-index: 2;\ndisplay: inline;\n}\n.wizard-steps li.complete .title, .wizard-steps li.active .title {\ncolor: #2b3d53;\n}\n.wizard-steps li .title {\ndisplay: block;\nmax-width: 100%;\ncolor: #b1bcc5;\nfont-size: 13px;\nz-index: 104;\ntext-align: center;\ntable-layout: fixed;\nword-wrap: break-word;\nposition: relative;\ntop: -76px;\nline-height: 15px;\n}\n/* step content */\n.step-content {\nmargin-top: 40px;\nmargin-left: 60px;\n}\n.step-content .step-pane {\ndisplay: none;\nmin-height: 267px;\n}\n.step-content .active {\ndisplay: block;\n}\n/* responsive */\n@media (max-width: 979px) {\n.step-content {\nmargin-left: 0px;\n}\n}\n@media (max-width: 600px) {\n.wizard-steps {\nleft: 0px;\n}\n.form-wrapper input[type=\"text\"] {\nwidth: 200px;\n}\n}\n</style>");
	}

	public static void star_input(PrintWriter out, ApplicationContext ctx, String title) throws IOException {
        int _i18n = ctx.getLangIndex();
		// Loads the rating plugin's script and stylesheet from an external host, then writes five
		// radio inputs named "star" with the value 3 checked by default. Every call writes the
		// same markup.
		out.print("<script src='http://jquery-star-rating-plugin.googlecode.com/svn/trunk/jquery.js' type=\"text/javascript\"></script><script src='http://jquery-star-rating-plugin.googlecode.com/svn/trunk/jquery.MetaData.js' type=\"text/javascript\" language=\"javascript\"></script><script src='http://jquery-star-rating-plugin.googlecode.com/svn/trunk/jquery.rating.js' type=\"text/javascript\" language=\"javascript\"></script><link href='http://jquery-star-rating-plugin.googlecode.com/svn/trunk/jquery.rating.css' type=\"text/css\" rel=\"stylesheet\"/><div class=\"ctrlHolder \"><label for=\"content\">Rating</label><input class=\"star required\" type=\"radio\" name=\"star\" value=\"1\"/><input class=\"star\" type=\"radio\" name=\"star\" value=\"2\"/><input class=\"star\" type=\"radio\" name=\"star\" value=\"3\" checked=\"checked\"/><input class=\"star\" type=\"radio\" name=\"star\" value=\"4\"/><input class=\"star\" type=\"radio\" name=\"star\" value=\"5\"/></div>");
	}

	/**
	 * list_in_string is a comma-separated tag list. Empty entries are skipped, so "red,,blue"
	 * gives two links, "red" and "blue".
	 */
	public static void tags(PrintWriter out, ApplicationContext ctx, String list_in_string) throws IOException {
        int _i18n = ctx.getLangIndex();
		if(list_in_string == null) list_in_string = "";
		String tag_links = "";
		for(String tg : list_in_string.split(",")) {
			if(!Validator.empty(tg)) {
				if( tag_links.length() > 0 )
					tag_links += ",&nbsp;&nbsp;";
				// Each tag becomes a link that removes it when clicked. Tags are HTML-escaped
				// here, while the client-side show_tag builds the same links without escaping.
				tag_links += "<a href='javascript:void()' onclick='remove_tag(this)'>" + Misc.html(tg) + "</a>";
			}
		}
		// The script keeps the hidden #_tags field and the #tags_span heading in step. _add_tag
		// returns the list unchanged for an empty or duplicate tag, and _remove_tag drops every
		// entry equal to the clicked text. The field is submitted as property[category].
		out.print("<script>\nString.prototype.trim=function(){return this.replace(/^\\s\\s*/, '').replace(/\\s\\s*$/, '');};\nfunction remove_tag(href){show_tag(_remove_tag($(href).html().trim()));}\nfunction _remove_tag(tag){\nvar tagstr=$(\"#_tags\").val();\nif(tag.length == 0)return tagstr;\nvar tags =tagstr.split(\",\");\nvar str = \"\";\nfor(var i = 0 ; i < tags.length; i++){\nif(!tags[i] || tags[i].length == 0)continue;\nif(tags[i] == tag)continue;\nif(str.length>0)str+=\",\";\nstr += tags[i];\n}\nreturn str;\n}\nfunction add_tag(tag){show_tag(_add_tag(tag.trim()))}\nfunction _add_tag(tag){\nvar tagstr=$(\"#_tags\").val();\nif(tag.length == 0)return tagstr;\nvar tags =tagstr.split(\",\");\nvar str = \"\";\nfor(var i = 0 ; i < tags.length; i++){\nif(!tags[i] || tags[i].length == 0)continue;\nif(tags[i] == tag)return tagstr;\n}\nreturn tagstr+\",\"+tag;\n}\nfunction show_tag(tagstr){\n$(\"#_tags\").val(tagstr);\nvar tags =tagstr.split(\",\");\nvar str = \"\";\nfor(var i = 0 ; i < tags.length; i++){\nif(!tags[i] || tags[i].length == 0)continue;\nif(str.length > 0)str+=\",&nbsp;&nbsp;\";\nstr+=\"<a href='javascript:void()' onclick='remove_tag(this)'>\"+tags[i]+\"</a>\"\n}\n$(\"#tags_span\").html(str);\n}\n</script>"); out.print("<div class=\"select-group\"><input type=\"hidden\" name=\"property[category]\" id=\"_tags\" value=\""); out.print(Misc.html(list_in_string)); out.print("\"><h4 id=\"tags_span\"> "); out.print(tag_links); out.print("</h4><SELECT onchange=\"add_tag($(this).val())\"><option value=\"\">-</option></SELECT></div>");
	}

/*
      ids: field ids; the element "#id_" + id of each gets a date time picker
*/
	public static void form_date_time(PrintWriter out, ApplicationContext ctx, String[] ids) throws IOException {
		// The value is read but the writer is not used, because the pickers are attached by
		// load-time script only.
		int _i18n = ctx.getLangIndex();
	    
	    for(String id : ids) {
          // Each picker is set up through UI.addLoadJS so that it runs after page load, when the
          // field exists. It uses a 12-hour date-and-time format with am/pm and starts at the
          // current time.
          UI.addLoadJS(ctx, "$('#id_"+id+"').datetimepicker({sideBySide:true,allowInputToggle:true," + "format:'MM/DD/YYYY hh:mm a'," + "defaultDate:new Date()" + "})");
         }
    }
    
   public static void form_date(PrintWriter out, ApplicationContext ctx, String[] ids) throws IOException {
		int _i18n = ctx.getLangIndex();
	    
	    for(String id : ids) {
        // Registers a date-only picker with the plugin defaults on "#id_" plus each id. Nothing is
        // written to out.
        UI.addLoadJS(ctx, "$('#id_"+id+"').datepicker()");
         }
    }
    
   public static void form_datetime(PrintWriter out, ApplicationContext ctx, String[] ids) throws IOException {
		int _i18n = ctx.getLangIndex();
	    
	    for(String id : ids) {
          // Same as form_date_time, but with the picker's default options.
          UI.addLoadJS(ctx, "$('#id_"+id+"').datetimepicker()");
         }
    }
  
    
    /**
     * Renders a star rating widget for the element "id_" plus id. The label appears only for a
     * non-empty title. The starting score is carried in data-score and read back by the plugin's
     * score callback, scoreName makes the chosen value submit under id, and readonly disables
     * input.
     */
    public static void star_input(PrintWriter out, ApplicationContext ctx, String id, String title, boolean readonly, double score) throws IOException {
        int _i18n = ctx.getLangIndex();
        out.print("<div class=\"control-group \">"); if( !Validator.empty(title)) { out.print("<label for=\"id_"); out.print(Misc.html(id)); out.print("\" class=\"control-label\">"); out.print(Misc.html(title)); out.print("</label>"); } out.print("<div class=\"controls\"><div id=\"id_"); out.print(Misc.html(id)); out.print("\" data-score=\""); out.print(Misc.html(score)); out.print("\"></div></div></div><script src=\"https://raw.github.com/wbotelhos/raty/master/lib/jquery.raty.min.js\" type=\"text/javascript\" language=\"javascript\"></script><script type=\"text/javascript\">\n$(function(){\n$.fn.raty.defaults.path = 'https://raw.github.com/wbotelhos/raty/master/lib/img/';\n$('#id_"); out.print(Misc.html(id)); out.print("').raty({\nreadOnly:"); out.print(Misc.html(readonly)); out.print(",\nscoreName:\""); out.print(Misc.html(id)); out.print("\",\nscore: function(){return $(this).attr('data-score')}\n});\n})\n</script>");
    }
    
 public static void cities(PrintWriter out, ApplicationContext ctx, String[] cities) throws IOException {
     int _i18n = ctx.getLangIndex();
         out.print("<SELECT multiple name=\"city\" id=\"id_cities\" style=\"width:80%\">");
         // Each given city is written as a preselected option, so a null or empty array starts the
         // multi-select empty.
         if( cities != null) { for(String c : cities) { out.print("<option value=\""); out.print(Misc.html(c)); out.print("\" SELECTED>"); out.print(Misc.html(c)); out.print("</option>"); } }
         // The ready handler binds change events to handle_change, so a global function of that
         // name must exist on the page by then.
         out.print("</SELECT><script>\n$(function(){\n$(\"#id_cities\").select2({\nplaceholder: \"Select a city\"\n});\n$(\"#id_cities\").on(\"change\", handle_change);\n});\n</script>");
  }  
 
    public static void added_to_favorite(PrintWriter out, ApplicationContext ctx) throws IOException {
    	int _i18n = ctx.getLangIndex();
        // Writes a fixed remove-from-favorites button. Nothing from ctx changes the output.
        out.print("<a data-type=\"removeFromFavorites\" title=\"Remove from Favorites\" class=\"mm-favorite btn btn-sm btn-saatchi mm-quick-tip\" href=\"/like/remove/art/1430997/owner/55838/model/Saatchi_Model_Base_User_Art\"><i class=\"icon-star\"></i> <span>Remove</span></a>");
    }

    public static void removed_from_favorite(PrintWriter out, ApplicationContext ctx) throws IOException {
    	int _i18n = ctx.getLangIndex();
        // Writes the matching fixed add-to-favorites button, the counterpart of added_to_favorite.
        out.print("<a data-type=\"addToFavorites\" title=\"Add to Favorites\" class=\"mm-favorite btn btn-sm btn-saatchi mm-quick-tip\" href=\"/like/art/art/1430997/owner/55838\"><i class=\"icon-star-empty\"></i> <span>Favorite</span></a>");
    }
   
   /**
    * Heading for the collection picker, indexed by language.
    */
   public static String[] ADD_TO_A_COLLECT19 = new String[]{"Add to a Collection", "Add to a Collection", "Add to a Collection", "Add to a Collection"};
   /**
    * Text of the button that opens the new-collection dialog, indexed by language.
    */
   public static String[] NEW_COLLECTION = new String[]{"New Collection", "New Collection", "New Collection", "New Collection"};
     
   /**
    * product and lists must not be null, because product ids are read at once and lists is
    * iterated directly.
    */
   public static void add_collect(PrintWriter out, ApplicationContext ctx, Product product, Collection<ItemList> lists)
		  throws IOException {
        int _i18n = ctx.getLangIndex();
        // A list counts as selected only when product.GET(list id) returns the Boolean.TRUE
        // constant. Selected rows get a close link and a main link to remove_from_list, and
        // unselected rows link to add_to_list with a hidden success badge. In the script, clicking
        // "new collection" cancels navigation. If #create_new_list_modal is already on the page,
        // the dialog is filled with the product's pid and icon and shown. Otherwise the link's URL
        // is fetched and the returned markup is opened as a modal, with its form submitted by ajax
        // once it is shown.
        out.print("<div class=\"mm-collections-list\"><div class=\"clearfix\"><b class=\"pull-left\">"); out.print(ADD_TO_A_COLLECT19[_i18n]); out.print("</b> <div class=\"pull-right\"> <a href=\""); out.print(ApplicationConfig.getContext()); out.print("/add/new_list/"); out.print(product.getPid()); out.print("\" data-pid=\""); out.print(product.getPid()); out.print("\" data-icon=\""); out.print(UI.img(product.getImages(), "icon")); out.print("\" class=\"new-collection btn btn-default btn-xs\"><i class=\"icon-plus-sign\"></i> "); out.print(NEW_COLLECTION[_i18n]); out.print("</a></div></div><hr><div class=\"mm-available-collections\"><table class=\"table table-bordered table-condensed table-striped\">"); for(ItemList list : lists) { int selected = product.GET(list.getId())==Boolean.TRUE ? 1:0; out.print("<tr><td> <div class=\"mm-available-collections-item\">"); if( selected!=0) {out.print("<a href=\"");out.print(ApplicationConfig.getContext());out.print("/ajax/remove_from_list?item=");out.print(product.getPid());out.print("&list=");out.print(list.getId());out.print("\" class=\"btn btn-sx btn-danger close\" >&times;</a>");} out.print("<a href=\""); out.print(ApplicationConfig.getContext()); out.print("/ajax/"); out.print(Misc.html(selected!=0?"remove_from_list":"add_to_list")); out.print("?item="); out.print(product.getPid()); out.print("&list="); out.print(list.getId()); out.print("\" class=\"add\">"); if( selected==0) {out.print("<span class=\"btn btn-mini btn-success\" style=\"display:none;\"> <i class=\"icon-ok-sign icon-white\"></i></span>");} out.print("<img class=\"alignLeft\" src=\""); out.print(UI.img(list.getImg(), "icon")); out.print("\"><div class=\"ellipsis\">"); out.print(Misc.html(list.getTitle())); out.print("</div></a></div></td></tr>"); } out.print("</table></div></div><script>\nfunction new_list_ajax_submit(form, event){\nvar target = $(form.attr('data-target'));\n$.ajax({\ntype: form.attr('method'),\nurl: form.attr('action'),\ndata: form.serialize(),\nsuccess: function(data, status) {\n$(\"#create_new_list_modal\").modal(\"hide\");\nalert(data);\n}\n});\n}\nfunction init_modal(elt){\nvar item_id = elt.attr(\"data-pid\");\nvar icon = elt.attr(\"data-icon\");\n$(\"#create_new_list_modal_pid\").val(item_id);\n$(\"#create_new_list_modal_img\").attr(\"src\", icon);\n}\n$('.mm-collections-list .new-collection').on('click', function (e){\ne.preventDefault();\nvar elt = $(this);\nif( $(\"#create_new_list_modal\").length != 0){\ninit_modal(elt);\n$(\"#create_new_list_modal\").modal(\"show\");\nreturn;\n}\nvar url = elt.attr('href');\n$.get(url, function(data) {\n$(data).modal().on(\"shown.bs.modal\", function(){\ninit_modal(elt);\n$(\"#create_new_list_modal_form\").submit(function(event){\nnew_list_ajax_submit($(this),event);\nevent.preventDefault();\n})\n})\n})\n})\n$('.mm-collections-list .mm-pagination a').on('click', function () { MM.Collect.updateCollectionList($(this), $(this).attr('href')); return false; });\nMM.Collect.addToCollection($('.mm-collections-list'));\nMM.Collect.removeFromCollection($('.mm-collections-list'));\n</script>");
   }
   
   /**
    * Title of the new-collection dialog, indexed by language.
    */
   public static String[] CREATE_NEW_COLLE21 = new String[]{"Create New Collection", "Create New Collection", "Create New Collection", "Create New Collection"};
   
  public static void new_list(PrintWriter out, ApplicationContext ctx) throws IOException {
        int _i18n = ctx.getLangIndex();
        // The ids create_new_list_modal, create_new_list_modal_img, create_new_list_modal_pid and
        // create_new_list_modal_form are the ones add_collect's script fills and submits, so
        // renaming them breaks that script. The pid field starts empty and is set on the client.
        // Renderer.Util.ts(ctx) output goes inside the form, just before it closes.
        out.print("<div class=\"modal fade\" id=\"create_new_list_modal\"><div class=\"modal-dialog\"><div class=\"modal-content\"><div class=\"modal-header\"><button type=\"button\" class=\"close\" data-dismiss=\"modal\" aria-hidden=\"true\">&times;</button><h4 class=\"modal-title\"><img src='' id=create_new_list_modal_img style='width:40px;height:30px;'/> ");out.print(CREATE_NEW_COLLE21[_i18n]);out.print("</h4></div><FORM id=\"create_new_list_modal_form\" class=\"form-horizontal\" action=\"");out.print(ApplicationConfig.getContext());out.print("/add/new_list?op=create\"><div class=\"modal-body\" style=\"padding-bottom:0\"><input type=hidden id=create_new_list_modal_pid name=pid></div><div class=\"modal-footer\"><button type=\"button\" class=\"btn btn-default\" data-dismiss=\"modal\">Close</button><button type=\"submit\" class=\"btn btn-primary\">Create Collection</button></div>\n");out.print(Renderer.Util.ts(ctx));out.print("</form></div></div></div>");
    }  

   public static void main(String[] args) throws Exception {
        // Prints the result of toString(), which is an empty string, so this writes a blank line.
        System.out.println((new Blocks()).toString());
    }
}
