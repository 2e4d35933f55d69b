/*
 * Writes a complete HTML page for a Bootstrap-style theme. render first picks a layout from the
 * theme's content.width and the content's layout plan, then fills any empty header, footer,
 * sidebar and content nav from the UIComponents returned by UI._cs. It then writes the head, the
 * wrapped body and the trailing scripts. The static helpers each write one fragment straight to
 * the PrintWriter, and render calls them in the order the browser needs: stylesheets and jQuery in
 * the head, plugins after the body, then the setup script. The five renderer fields are the shared
 * state; callers may preset them, and COPY moves them between instances.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.nav.Link;

import net.sf.json.JSONArray;

public final class Template_unify implements Template, Renderer {

/**
 * Tells component factories which sidebar, header and footer classes to build for this template;
 * the context argument is not consulted.
 */
public Class<? extends TemplateSidebar> getSidebarClass(ApplicationContext context) { return SidebarNav.class; }
public Class<? extends TemplateHeader> getHeaderClass(ApplicationContext context) { return Template_unify_header.class; }
public Class<? extends TemplateFooter> getFooterClass(ApplicationContext context) { return Template_unify_footer.class; }

/**
 * Page parts start as NULL, and render fills only those that Validator.empty reports empty, so a
 * renderer assigned beforehand overrides the default. Marked transient so they are left out of
 * Java serialization.
 */
public transient Renderer content = NULL, content_nav = NULL, footer = NULL, header = NULL, sidebar = NULL;

public void render(PrintWriter out, ApplicationContext context) throws IOException {
    String cws = context.getThemeProperty("content.width");
    UIComponents cs = UI._cs(context);

    // Main column width on a 12-column grid. A negative value puts content on the left in
    // __content, 12 means no split, and more than 12 means content alone.
    int content_cols = 12;
    if(!Validator.empty(cws)) {
	// The theme value must be a plain integer; anything else makes parseInt throw
	// NumberFormatException before any output is written.
	content_cols = Integer.parseInt(cws);
    }
    // For example, a content.width of 13 gives content_alone true. A LayoutProvider content then
    // replaces this decision entirely with its plan.
    boolean content_alone = (content_cols > 12);
    boolean content_only = false;
    if(content instanceof LayoutProvider) {
	String plan = ((LayoutProvider)content).getLayout(context).get("plan"); //Content layout
	// "alone" takes precedence: content_only can be true only when the plan is "only" and not
	// "alone".
	content_alone = "alone".equals(plan); //Single Content, no nav bar, no sidebar
	content_only = !content_alone && "only".equals(plan); //Content only, no header or footer
    }

    Collection<Renderer> sidebar_blocks = null;
    // In content-alone mode no sidebar, sidebar blocks or content nav are resolved, so
    // sidebar_blocks stays null.
    if(!content_alone) {
	sidebar_blocks = cs.getSidebarBlocks(context);
	if(Validator.empty(sidebar)) sidebar = cs.getSidebar(this, context);
	boolean has_sidebar = !Validator.empty(sidebar) || !Validator.empty(sidebar_blocks);
	// Only the default full width shrinks to 10 columns, leaving 2 for the sidebar. An explicit
	// theme width is kept as given.
	if(content_cols == 12 && has_sidebar) content_cols = 10;
	if(Validator.empty(content_nav)) content_nav = cs.getContentNav(context);
    }

    // In content-only mode header and footer are never resolved, because that branch below never
    // renders them.
    if(!content_only) {
	if(Validator.empty(header)) header = cs.getHeader(this, context);
	if(Validator.empty(footer)) footer = cs.getFooter(this, context);
    }

    //head
    context.getLogin();
    // The title text comes from the message bundle under default_page_title.
    String page_title = context.msg("default_page_title");
    out.print("<!DOCTYPE html><html lang=\"en\"><head><title>"); 
    {
    	out.print(page_title); 
    	out.print(" </title>");
    	out.print("<meta charset=\"utf-8\">");
    	out.print("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">");
    	out.print("<meta name=\"description\" content=\"\">");
    	out.print("<meta name=\"author\" content=\"\">");
    	// Order matters for the CSS cascade: base theme sheets and jQuery come first, then
    	// misc_css, then style providers, so later rules override earlier ones.
    	html_head(out, context);
    	UI.misc_css(out, context);
		//skin style
		Collection<StyleProvider> sp = context.get_style_providers();
		if(sp != null) {
	    	for(StyleProvider p : sp) {
				p.__styles(out, context);	
		}
    }
    }
    out.print("</head><body>");

    // Content-only pages get just the content inside body, with no wrapper, header, breadcrumb or
    // footer.
    if(content_only) {
    	if(content != null) content.render(out, context);	
    } else {
    	out.print("<div class=\"wrapper\">\n");
    	//body header	
    	header.render(out, context);
    	out.print("\n");
    	//breadcrumb
    	__breadcrumb(out, context, content);
    	//body content
	if(content_alone) {
    		// Alone content is written directly, with no container, content nav or sidebar.
    		content.render(out, context);
    		out.print("\n");
		} else {
    		out.print("<div class=\"container content\">");
    		// __content receives the adjusted content_cols, so a default 12 with a sidebar arrives
    		// here as 10.
    		__content(out, context, content_cols, content, content_nav, sidebar, sidebar_blocks);	
    		out.print("</div>");
    	}   	
    	//footer
    	footer.render(out, context);
    	out.print("\n</div>");
    }
    	
	// Tail scripts come after the body markup. jQuery is already loaded in the head, so these
	// plugins can attach to it.
	html_tail(out, context);
	out.print("<script type=\"text/javascript\" src=\"");
	out.print(ApplicationConfig.getStaticHost());
	out.print("/assets/js/app.js\"></script>");
	// App.init runs on DOM ready and depends on app.js, loaded just above.
	out.print("<script type=\"text/javascript\">\n$(function(){\nApp.init();\n})\n</script>");
	// These conditional comments load the shims only in older Internet Explorer versions; other
	// browsers treat them as HTML comments.
	out.print("<!--[if lt IE 9]><script src=\"");
	out.print(ApplicationConfig.getStaticHost());
	out.print("/assets/plugins/respond.js\"></script>");
	out.print("<script src=\"");
	out.print(ApplicationConfig.getStaticHost());
	out.print("/assets/plugins/html5shiv.js\"></script>");
	out.print("<script src=\"");
	out.print(ApplicationConfig.getStaticHost());
	out.print("/assets/js/plugins/placeholder-IE-fixes.js\"></script>");
	out.print("<script src=\"");
	out.print(ApplicationConfig.getStaticHost());
	out.print("/assets/plugins/sky-forms-pro/skyforms/js/sky-forms-ie8.js\"></script><![endif]-->");
	out.print("<!--[if lt IE 10]><script src=\"");
	out.print(ApplicationConfig.getStaticHost());
	out.print("/assets/plugins/sky-forms-pro/skyforms/js/jquery.placeholder.min.js\"></script><![endif]-->");
	UI.misc_js(out, context);
	// The setup script is written last, after misc_js, so every plugin it may call is already
	// loaded.
	__setup_js(out, context);
	out.print("</body></html>");
}

/**
 * Each call returns a fresh instance with all parts empty; the request is not used.
 */
public final static Template_unify getInstance(HttpServletRequest request) {
  return new Template_unify();
}

public final static Template_unify GetInstance(HttpServletRequest request) {
  return new Template_unify();
}

/**
 * Shallow copy: both templates end up sharing the same renderer objects.
 */
public static void COPY(Template_unify src, Template_unify target) {
  target.header = src.header;
  target.content = src.content;
  target.footer = src.footer;
  target.content_nav = src.content_nav;
  target.sidebar = src.sidebar;
}

/**
 * Returns an empty string, not the markup; asString produces the rendered page.
 */
public String toString() { 
	return ""; 	
}

//////////////
// Renderers
//////////////

// >> html_head
public final static void html_head(final PrintWriter out, final ApplicationContext context)  throws IOException {
    // The theme CSS links are written after the base stylesheets, and custom.css is written after
    // them, so each later sheet overrides the ones before it.
    Link[] links = (Link[])UI.getThemeCSS(context);
    out.print("<link rel=\"shortcut icon\" href=\"");
        out.print(ApplicationConfig.getStaticHost());
	out.print("/ico/favicon.ico\"><link rel=\"stylesheet\" href=\"");
        out.print("//cdnjs.cloudflare.com/ajax/libs/twitter-bootstrap/3.3.6/css/bootstrap.min.css");
        out.print("\" /><link rel=\"stylesheet\" href=\"");
	out.print(ApplicationConfig.getStaticHost());
	out.print("/assets/css/style.css\"><link rel=\"stylesheet\" href=\"");
	out.print(ApplicationConfig.getStaticHost());
	out.print("/assets/css/headers/header-default.css\"><link rel=\"stylesheet\" href=\"");
	out.print(ApplicationConfig.getStaticHost());
	out.print("/assets/css/footers/footer-v1.css\"><link rel=\"stylesheet\" href=\"");
	out.print(ApplicationConfig.getStaticHost());
	out.print("/assets/plugins/animate.css\"><link rel=\"stylesheet\" href=\"");
	out.print(ApplicationConfig.getStaticHost());
	out.print("/assets/plugins/line-icons/line-icons.css\"><link rel=\"stylesheet\" href=\"");
	out.print("//cdnjs.cloudflare.com/ajax/libs/font-awesome/4.6.1/css/font-awesome.min.css");
	out.print("\"><link rel=\"stylesheet\" href=\"");
	out.print(ApplicationConfig.getStaticHost());
	out.print("/assets/plugins/sky-forms-pro/skyforms/css/sky-forms.css\"><link rel=\"stylesheet\" href=\"");
	out.print(ApplicationConfig.getStaticHost());
	out.print("/assets/plugins/sky-forms-pro/skyforms/custom/custom-sky-forms.css\">");
	// Theme link href and optional id are HTML-escaped; a link without an id gets no id attribute.
	if(links != null) {
		for(Link link : links) {
			out.print("<link rel=\"stylesheet\" href=\"");
			out.print(Misc.html(link.href));
			out.print("\" ");
			if(link.id != null) {
				out.print("id=\"");
				out.print(Misc.html(link.id));
				out.print("\"");
			}
			out.print(">");
		}
	}
    out.print("<link rel=\"stylesheet\" href=\"");
    out.print(ApplicationConfig.getStaticHost());
    out.print("/assets/css/custom.css");
    out.print("\"><script src=\"");
    // jQuery is loaded in the head so inline scripts anywhere in the body can use $.
    out.print("//cdnjs.cloudflare.com/ajax/libs/jquery/1.11.3/jquery.min.js");
    out.print("\"></script>");
}
// << html_head

// >> html_tail
public final static void html_tail(final PrintWriter out, final ApplicationContext context)  throws IOException {
    // common_js must come first: it loads jQuery UI, Bootstrap and the validator that the plugins
    // below and the inline validator rules depend on.
    common_js(out, context);
    out.print("<script type=\"text/javascript\" src=\"");
    out.print(ApplicationConfig.getStaticHost());
    out.print("/assets/plugins/back-to-top.js\"></script>");
    out.print("<script type=\"text/javascript\" src=\"");
    out.print("//cdnjs.cloudflare.com/ajax/libs/mixitup/2.1.11/jquery.mixitup.min.js");
    out.print("\"></script>");
    out.print("<script type=\"text/javascript\" src=\"");
    out.print(ApplicationConfig.getStaticHost());
    out.print("/assets/plugins/parallax-slider/js/modernizr.js\"></script>");
    out.print("<script type=\"text/javascript\" src=\"");
    out.print(ApplicationConfig.getStaticHost());
    out.print("/assets/plugins/parallax-slider/js/jquery.cslider.js\"></script>");
    out.print("<script type=\"text/javascript\" src=\"");
    out.print(ApplicationConfig.getStaticHost());
    out.print("/assets/js/custom.js\"></script>");
    out.print("<script type=\"text/javascript\" src=\"");
    out.print(ApplicationConfig.getStaticHost());
    out.print("/assets/js/pages/page_portfolio.js\"></script>");
    out.print("<script type=\"text/javascript\" src=\"");
    out.print(ApplicationConfig.getStaticHost());
    out.print("/assets/js/plugins/style-switcher.js\"></script>");
    out.print("<script type=\"text/javascript\" src=\"");
    out.print(ApplicationConfig.getStaticHost());
    out.print("/assets/js/plugins/parallax-slider.js\"");
    out.print("></script><script type=\"text/javascript\" src=\"");
    out.print("//cdnjs.cloudflare.com/ajax/libs/jquery-backstretch/2.0.4/jquery.backstretch.min.js");
    out.print("\"");
    out.print("></script>");
}
// << html_tail

// >> common_js
public final static void common_js(final PrintWriter out, final ApplicationContext context) throws IOException {
    out.print("<script>var BASE_STATIC_URL=\"");
    out.print(ApplicationConfig.getStaticHost());
    // BASE_STATIC_URL ends with a slash so client code can append relative asset paths. The
    // console stub keeps console.log calls from failing where window.console is missing.
    out.print("/\";if(!window.console){window.console={log:function(){}}}</script>");
    out.print("<script src=\"");
    out.print("//cdnjs.cloudflare.com/ajax/libs/jquery-migrate/1.2.1/jquery-migrate.min.js");
    out.print("\" type=\"text/javascript\"></script>");
    out.print("<script src=\"");
    out.print("//cdnjs.cloudflare.com/ajax/libs/jqueryui/1.11.4/jquery-ui.min.js");
    out.print("\"></script>");
    //rename the jquery ui button and tooltip widgets
    out.print("<script>");
    // Bootstrap defines button and tooltip plugins with the same names. Bridging jQuery UI's
    // versions to uibutton and uitooltip before Bootstrap loads keeps both usable.
    out.print("$.widget.bridge('uibutton', $.ui.button); $.widget.bridge('uitooltip', $.ui.tooltip);");
    out.print("</script>");
    out.print("<script type=\"text/javascript\" src=\"");
    out.print("//cdnjs.cloudflare.com/ajax/libs/twitter-bootstrap/3.3.6/js/bootstrap.min.js");
    out.print("\"></script>");
    out.print("<script src=\"https://cdnjs.cloudflare.com/ajax/libs/bootstrap-3-typeahead/4.0.1/bootstrap3-typeahead.min.js\"></script><script src=\"");
    out.print("//cdnjs.cloudflare.com/ajax/libs/jquery-validate/1.14.0/jquery.validate.min.js");
    out.print("\"></script>");
    out.print("<script src=\"");
    out.print("//cdnjs.cloudflare.com/ajax/libs/jquery-validate/1.14.0/additional-methods.min.js");
    out.print("\"></script>");
    // Chinese validation messages load only when the locale language is exactly "zh", and only
    // after jquery.validate, whose messages they replace.
    if(context.getLocale().getLanguage().equals("zh")) {
	out.print("<script type=\"text/javascript\" src=\"");
	out.print(ApplicationConfig.getStaticHost());
        out.print("/assets/js/validator.messages_zh.js\"></script>");
    }
    // The custom rules call jQuery.validator.addMethod, so they must follow the validate plugin.
    phone_any_valid_js(out, context);
    out.print("<script src=\"");
    out.print("//cdnjs.cloudflare.com/ajax/libs/jquery.form/3.51/jquery.form.js");
    out.print("\"></script><script src=\"");
    out.print("//cdnjs.cloudflare.com/ajax/libs/json2/20150503/json2.min.js");
    out.print("\"></script>");
    out.print("<link href=\"");
    out.print("//cdnjs.cloudflare.com/ajax/libs/select2/3.5.2/select2.min.css");
    out.print("\" rel=\"stylesheet\" type=\"text/css\"/>");
    out.print("<link href=\"");
    out.print("//cdnjs.cloudflare.com/ajax/libs/select2/3.5.2/select2-bootstrap.css");
    out.print("\" rel=\"stylesheet\" type=\"text/css\"/>");
    out.print("<script src=\"");
    out.print("//cdnjs.cloudflare.com/ajax/libs/select2/3.5.2/select2.min.js");
    out.print("\" type=\"text/javascript\" language=\"javascript\"></script>");
}
// << common_js

// >> phone_any_valid_js
public final static void phone_any_valid_js(final PrintWriter out, final ApplicationContext context)  throws IOException {
    // Adds validator rules. phoneAny strips " ext " and punctuation and then needs more than 9
    // digits, so "(555) 123-4567" becomes "5551234567" and passes. isDate4y trims and checks
    // mm/dd/yyyy; the day limit comes from new Date(y, m, 0), the last day of month m, so
    // "02/30/2024" fails against 29. isZipcode accepts 5 digits, or 5 plus 4 with a dash.
    out.print("<script type=\"text/javascript\">\njQuery.validator.addMethod(\"phoneAny\", function(phone_number, element) {\nphone_number = phone_number.replace(/\\s+ext\\s+/ig, '');\nphone_number = phone_number.replace(/[\\s.(),;:!?%#_+=\\/\\-]*/g, \"\");\nreturn this.optional(element) || phone_number.length > 9 &&\nphone_number.match(/^\\d+$/);\n}, \"Please specify a valid phone number\");\nvar isValidDate = function (value, userFormat) {\nvar userFormat = userFormat || 'mm/dd/yyyy', // default format\ndelimiter = /[^mdy]/.exec(userFormat)[0],\ntheFormat = userFormat.split(delimiter),\ntheDate = value.split(delimiter),\nisDate = function (date, format) {\nvar m, d, y\nfor (var i = 0, len = format.length; i < len; i++) {\nif (/m/.test(format[i])) m = date[i]\nif (/d/.test(format[i])) d = date[i]\nif (/y/.test(format[i])) y = date[i]\n}\nreturn ( m > 0 && m < 13 &&\ny && y.length === 4 &&\nd > 0 && d <= (new Date(y, m, 0)).getDate()\n)\n}\nreturn isDate(theDate, theFormat)\n}\nif (!String.prototype.trim) {\n(function() {\n// Make sure we trim BOM and NBSP\nvar rtrim = /^[\\s\\uFEFF\\xA0]+|[\\s\\uFEFF\\xA0]+$/g;\nString.prototype.trim = function() {\nreturn this.replace(rtrim, '');\n};\n})();\n}\njQuery.validator.addMethod(\"isDate4y\", function(date_str, element) {\nif(date_str)date_str=date_str.trim();\nreturn this.optional(element) || date_str.length > 4 && isValidDate(date_str)\n}, \"Please specify a valid date with 4 digits year\");\njQuery.validator.addMethod(\"isZipcode\", function(zip_str, element) {\nif(zip_str)zip_str=zip_str.trim();\nreturn this.optional(element) || /(^\\d{5}$)|(^\\d{5}\\s*-\\s*\\d{4}$)/.test(zip_str)\n}, \"Please specify a valid zip code\");\n</script>");
}
// << phone_any_valid_js

// >> __breadcrumb
public final static void __breadcrumb(final PrintWriter out, final ApplicationContext context, final Renderer content)  throws IOException {
    // Only content implementing BreadcrumbProvider gets a breadcrumb bar. Its class comes from
    // BREADCRUMB.CLASS, defaults to "breadcrumbs" and is escaped.
    if(content instanceof BreadcrumbProvider) {
    	String clz = context.getString("BREADCRUMB.CLASS");
    	if(clz == null) clz = "breadcrumbs";
    	out.print("<div class=\"");
    	out.print(Misc.html(clz));
    	out.print("\"><div class=\"container\">"); 
    	((BreadcrumbProvider)content).__breadcrumbs(out, context); 
    	out.print("</div></div>");
    }
}
// << __breadcrumb

// >> __content
public final static void __content(final PrintWriter out, final ApplicationContext context, final int content_cols, final Renderer content, final Renderer content_nav, final Renderer sidebar, final Collection<Renderer> sidebar_blocks) throws IOException {
    // A negative width means content on the left with width -content_cols. For -9 the left gets
    // "col-md-9 col-sm-10" and the right "col-md-3 col-sm-2", so small screens give content one
    // extra column.
    if(content_cols < 0) { //content on the left
    	String left_clz = context.getThemeProperty("left.class");
    	String right_clz = null;
    	if(left_clz == null) {
    		// right.class is read only when left.class is set; without left.class both classes are
    		// computed from the width.
    		left_clz = "col-md-"+(-content_cols)+" col-sm-"+(-content_cols+1);
    		right_clz = "col-md-"+(12+content_cols)+" col-sm-"+(12+content_cols-1);
    	} else {
    		right_clz = context.getThemeProperty("right.class");
    	}
		out.print("<div class=\"row\"><div class=\"");
		out.print(left_clz);
		out.print("\">");
		// Content nav sits above the main content in the same column and is skipped when null.
		if(content_nav != null) {
		    content_nav.render(out, context);	
		}
		out.print("\n");
		content.render(out, context); //main content
		out.print("\n");
		out.print("</div><div class=\"");
		out.print(right_clz);
		out.print("\">");
		if(sidebar != null) sidebar.render(out, context); //sidebar
		out.print("\n");
		// Sidebar blocks follow the sidebar in order; a null or empty collection writes nothing.
		if(!Validator.empty(sidebar_blocks)) {
	    	for(Renderer sdb : sidebar_blocks) {
				sdb.render(out, context); //sidebar blocks
			}
		}
    	out.print("</div></div>");
    } 
    else if(content_cols != 12) {
    	String left_clz = context.getThemeProperty("left.class");
    	String right_clz = null;
    	if(left_clz == null) {
    		left_clz = "col-md-"+(12-content_cols)+" col-sm-"+(12-content_cols+1);
    		right_clz = "col-md-"+content_cols+" col-sm-"+(content_cols-1);
    	} else {
    		right_clz = context.getThemeProperty("right.class");
    	}
		out.print("<div class=\"row\"><div class=\"");
		out.print(left_clz);
		out.print("\">");
		if(sidebar != null) sidebar.render(out, context); //sidebar
		out.print("\n");
		if(!Validator.empty(sidebar_blocks)) {
	    	for(Renderer sdb : sidebar_blocks) {
				sdb.render(out, context); //sidebar blocks
			}
		}
		out.print("</div><div class=\"");
		out.print(right_clz);
		out.print("\">");
		if(content_nav != null) content_nav.render(out, context);
		out.print("\n");
		content.render(out, context);
		out.print("\n");
		out.print("</div></div>");
    } else {
    	//main + nav
		if(content_nav != null) content_nav.render(out, context);
		out.print("\n");
		content.render(out, context);
		out.print("\n");
	}
}
// << __content


// >> __setup_js
public final static void __setup_js(final PrintWriter out, final ApplicationContext context) throws IOException {
	// Everything up to the closing brace runs inside one jQuery DOM-ready handler, starting with
	// the UI customization script.
	out.print("<script>\n$(function(){\n");
	out.print(UI.js_customize_ui(context));
	out.print("\n");
	JSONArray data = context.get_client_setup_data();
	// The POST is sent only when there is client setup data. The JSON array goes to
	// /api/client/setup with the CSRF parameter, and dataType "script" makes jQuery run the
	// response as JavaScript.
	if(data != null && data.size() > 0) {
    	out.print("$.ajax({dataType:\"script\",type:\"POST\",contentType:'application/json',processData:false,url:\"");
    	out.print(ApplicationConfig.getContext());
    	out.print("/api/client/setup?");
    	out.print(mm.spring.UI.csrf_action(context));
    	out.print("\", data:JSON.stringify(");
    	out.print(data);
    	out.print(") })\n.done(function(data){console.log(data);});\n");
	}
    out.print("});\n</script>");
	//script provider
	Collection<ScriptProvider> sp = context.get_script_providers();
	if(sp != null) {
    	for(ScriptProvider p : sp) p.__scripts(out, context);
	}
}
// << __setup_js


//////////
// Utils
//////////
public String asString() {
    // Rendering failures are turned into an "ERROR : " string instead of being thrown.
    try { return Renderer.Util.toString(this); }
    catch(Exception e) { return "ERROR : " + e.getMessage(); }
}

//////////
// Main
//////////
public static void main(String args[]) throws Exception {
    // Prints toString, which is empty, so no page is written.
    System.out.println(new Template_unify().toString());
}

}
