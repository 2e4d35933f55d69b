/*
 * Writes a complete HTML page around a content renderer. It emits the head with stylesheets, the
 * header renderer, the content inside a main container and the footer, then library scripts and
 * inline start-up code. Header and footer are looked up through UIComponents and kept on the
 * instance, unless the content's layout plan is "only", which swaps both for NULL. The content
 * renders before the script section, so each ScriptProvider it registers on the context during
 * that render has its scripts written after the libraries they call.
 */
package fentevia.ui;

import calviren.ui.Template_calviren;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.LayoutProvider;
import mm.app.ui.ScriptProvider;
import mm.app.ui.Template;
import mm.app.ui.TemplateFooter;
import mm.app.ui.TemplateHeader;
import mm.app.ui.TemplateSidebar;
import mm.app.ui.UI;
import mm.app.ui.UIComponents;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Validator;

/**
 * Holds the renderers for one page. content must be set to the page body before render; header and
 * footer may be preset or left to be looked up.
 */
public final class Template_mdb implements Renderer, Template {
    public Renderer sidebar;
    /**
     * These type getters tell Template callers which sidebar, header and footer classes go with
     * this layout. The sidebar is the base class, while header and footer are this package's own
     * classes.
     */
    public Class<? extends TemplateSidebar> getSidebarClass(ApplicationContext context){
        return TemplateSidebar.class;
    }
    public Class<? extends TemplateHeader> getHeaderClass(ApplicationContext context){
        return Template_mdb_header.class;
    }
    public Class<? extends TemplateFooter> getFooterClass(ApplicationContext context){
        return Template_mdb_footer.class;
    }
    /**
     * Marked transient, so Java serialization skips them. All three start as NULL rather than
     * null, so render can call them before anything is assigned.
     */
    public transient Renderer content = NULL, footer = NULL, header = NULL;
    public void render(PrintWriter out, ApplicationContext context) throws IOException {
        String  context_width = context.getThemeProperty("content.width");
        UIComponents cs  = UI._cs(context);
        int cwidth = 12;
        // The theme property content.width overrides the default of 12. A non-numeric value makes
        // parseInt throw NumberFormatException, and the page fails before any output.
        if (! Validator.empty(context_width)) cwidth = Integer.parseInt(context_width);
        if (! Validator.empty(context_width)) cwidth = Integer.parseInt(context_width);
        boolean with_half = cwidth > 12;
        boolean alone = false, no_box = false, no_wrap = false, only = false;
        int menu = 0;
        int offset = 0;
        int span = 0;
        // Only content that implements LayoutProvider can change the layout; otherwise every flag
        // stays false and header and footer are used.
        if (content instanceof LayoutProvider){
            LayoutProvider lp = (LayoutProvider) content;
            Map<String,String> layout = lp.getLayout(context);
            String plan = (String) layout.get("plan");
            alone = "alone".equals(plan);
            // nobox and nowrap are matched as substrings, so a plan such as "alone nobox" sets
            // no_box. alone and only need the plan to equal the word exactly.
            no_box = plan != null && plan.indexOf("nobox") >=0;
            no_wrap = plan != null && plan.indexOf("nowrap") >=0;
            only = !alone && "only".equals(plan);
        }
        // an "only" layout renders the content without header and footer
        if (!only){
            // Lookups happen only when Validator reports the field empty, so a header or footer
            // set earlier, or copied in by COPY, is reused on later renders of this instance.
            if (Validator.empty(this.header))this.header = cs.getHeader(this, context);
            if (Validator.empty(this.footer))this.footer = cs.getFooter(this, context);
        } else {this.header = NULL;this.footer = NULL;}
        System.out.println("ONLY " + only + " "+ this.header);
        String page_title = context.msg("default_page_title");
        out.print("<!DOCTYPE html><html lang=\"en\"><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, shrink-to-fit=no\"><meta http-equiv=\"x-ua-compatible\" content=\"ie=edge\">");
        out.print("<title>"); out.print(page_title); out.print("</title>");
        out.print("<link rel=\"stylesheet\" href=\"https://cdnjs.cloudflare.com/ajax/libs/font-awesome/5.11.2/css/all.min.css\">");
        out.print("<link rel=\"stylesheet\" href=\"https://cdnjs.cloudflare.com/ajax/libs/twitter-bootstrap/4.5.3/css/bootstrap.min.css\">");
        // Static assets are served from the configured static host, which is prefixed to each
        // path.
        out.print("<link rel=\"stylesheet\" href=\"");out.print(ApplicationConfig.getStaticHost());out.print("/mdb/css/mdb.min.css\">");
        out.print("<style>\n");
        out.print(".side-nav .current-menu-item > a { color: #4285f4 !important;}\n");
        out.print("</style>");
        out.print("</head>");out.print("<body class=\"fixed-sn white-skin\">\n");
        this.header.render(out, context ); out.print("\n");
        out.print("<main>");
        out.print("<div class=\"container-fluid\">");
        // A failure in the content is printed to stderr and rethrown. The page is then left cut
        // off inside the open container, and the caller receives the original exception.
        try {
            content.render(out, context ); out.print("\n");
        } catch (Throwable ex){
            ex.printStackTrace();
            throw ex;
        }
        out.print("</div>");
        out.print("</main>\n");
        this.footer.render(out, context ); out.print("\n");
        // jQuery is loaded first because the Bootstrap bundle, the mdb script and every inline
        // block below call $.
        out.print("<script src=\"https://cdnjs.cloudflare.com/ajax/libs/jquery/3.4.1/jquery.min.js\"></script>");
        out.print("<script type=\"text/javascript\" src=\"https://cdnjs.cloudflare.com/ajax/libs/twitter-bootstrap/4.5.3/js/bootstrap.bundle.min.js\"></script>");
        out.print("<script type=\"text/javascript\" src=\"");out.print(ApplicationConfig.getStaticHost());out.print("/mdb/js/mdb.min.js\"></script>");
        UI.misc_js(out, context);
        // Components registered during content.render write their scripts here, after the
        // libraries above. Blocks they wrap in $(function(){...}) run at DOM ready, by which time
        // the typeahead, moment and date-entry scripts loaded further down are also available.
        Collection<ScriptProvider> sps = context.get_script_providers();
        if (sps != null){
            for (ScriptProvider sp : sps){
                sp.__scripts(out, context);
            }
        }
        UI.misc_css(out, context);
        out.print("<script>\n");
        out.print("$(function(){\n");
        // Start-up code that runs at DOM ready: side navigation, the custom scrollbar, tooltips,
        // and hover popovers that accept HTML content.
        out.print("$(\".button-collapse\").sideNav();\n");
        out.print("const PS = new PerfectScrollbar('.custom-scrollbar', {\n");
        out.print("wheelSpeed: 2,\n");
        out.print("wheelPropagation: true,\n");
        out.print("minScrollbarLength: 20\n");
        out.print("})\n");
        out.print("$('[data-toggle=\"tooltip\"]').tooltip()\n");
        out.print("$(\".popover-hover\").popover({html:true,trigger:'hover'});\n");
        out.print("})\n");
        out.print("</script>");
        out.print("<script src=\"https://cdnjs.cloudflare.com/ajax/libs/bootstrap-3-typeahead/4.0.2/bootstrap3-typeahead.min.js\"></script>");
        out.print("<script src=\"https://cdnjs.cloudflare.com/ajax/libs/moment.js/2.24.0/moment-with-locales.min.js\"></script>");
        out.print("<link href=\"");out.print(ApplicationConfig.getStaticHost()); out.print("/mdb/css/addons-pro/steppers.min.css\" rel=\"stylesheet\">");
        out.print("<style>ul.stepper .md-form label{left: 0rem;}</style>");
        out.print("<script type=\"text/javascript\" src=\"");out.print(ApplicationConfig.getStaticHost()); out.print("/mdb/js/addons-pro/steppers.min.js\"></script>");
        out.print("<link href=\"");out.print(ApplicationConfig.getStaticHost()); out.print("/css/jquery.datetextentry.css\" rel=\"stylesheet\">");
        out.print("<script type=\"text/javascript\" src=\"");out.print(ApplicationConfig.getStaticHost()); out.print("/js/jquery.datetextentry.js\"></script>");
        out.print("<script type=\"text/javascript\" src=\"https://cdnjs.cloudflare.com/ajax/libs/jquery.mask/1.14.16/jquery.mask.min.js\"></script>");

        out.print("<script>\n");
        out.print("$(function(){\n");
        out.print("$('.stepper').mdbStepper();\n");
        out.print("$('.mdb-select').materialSelect();\n");
        out.print("var p_opts = {\n");
        out.print("onFocus: function(cep, e, field, options) {\n");
        // The phone mask is applied at load and applied again on focus, this time with a
        // placeholder shown.
        out.print("$('.phone_us').mask('(000) 000-0000', {placeholder: \"(__) __-____\"});\n");
        out.print("}\n");
        out.print("};\n");
        out.print("$('.phone_us').mask('(000) 000-0000',p_opts);\n");
        // Currency fields get a reversed thousands mask, so grouping commas are counted from the
        // right.
        out.print("$('.currency_us').mask('#,##0', {reverse:true});\n");
        // Pasting a whole number goes through to the mask; anything else is rewritten or refused.
        // Example: "$1,234.56" fails the whole-number test, becomes "1234.56" once $ and commas
        // are removed, is cut at the dot to "1234", and is set as "1,234". Pasting "abc" ends in
        // the alert.
        out.print("$('.currency_us').on('paste', function(evt) {\n");
        out.print("var v = evt.originalEvent.clipboardData.getData('text');\n");
        out.print("if(! (Math.floor(v) == v && $.isNumeric(v)) ){\n");
        out.print("evt.preventDefault();\n");
        out.print("x = v.replace(/\\$/g, '').replace(/,/g, '')\n");
        out.print("var i = x.indexOf('.')\n");
        out.print("if( i > 0) x = $.trim(x.substring(0, i));\n");
        out.print("if (Math.floor(x) == x && $.isNumeric(x)){\n");
        out.print("x = x.replace(/(\\d)(?=(\\d\\d\\d)+(?!\\d))/g, \"$1,\")\n");
        out.print("$(this).val(x);\n");
        out.print("return;\n");
        out.print("}\n");
        out.print("alert(\"This field only accepts number. You entered : \"+v);\n");
        out.print("}\n");
        out.print("});\n");

        
        // Log-out links post the parameters from csrf_action plus _t_=1 to the context's /logout
        // path, and once the post succeeds they send the browser to /login?signout.
        out.print("$(\"a.log_out\").click(function(evt){\n");
        out.print("evt.preventDefault();\n");
        out.print("$.post(\""); out.print(ApplicationConfig.getContext()); out.print("/logout\", \"");out.print(mm.spring.UI.csrf_action(context));out.print("&_t_=1\", function(){window.location.href=\"");out.print(ApplicationConfig.getContext());out.print("/login?signout\"})\n");
        out.print("})\n");
        out.print("})\n");
        out.print("</script>");

        // Session scripts are written with the same questionnaire/timeout path passed for both
        // arguments.
        Template_calviren.session_scripts(out, context, "questionnaire/timeout", "questionnaire/timeout");
        out.print("</body></html>");
    }
/**
 * Both factory names ignore the request and return a new, empty instance.
 */
public static final Template_mdb getInstance(HttpServletRequest rq){return new Template_mdb();} public static final Template_mdb GetInstance(HttpServletRequest rq){return new Template_mdb();}
/**
 * Shallow copy: the target shares the source's renderer objects, including any header or footer
 * already looked up.
 */
public static void COPY(Template_mdb from, Template_mdb to){ 
    to.sidebar = from.sidebar;
    to.header = from.header;
    to.content = from.content;
    to.footer = from.footer;
} 
/**
 * asString renders the whole page through Renderer.Util and turns any exception into an "ERROR : "
 * text instead of throwing.
 */
public String toString(){ return "";} public String asString(){try { return Renderer.Util.toString(this);}catch(Exception ex){return "ERROR : " + ex.getMessage();}
}public static void main(String[] arg) throws Exception { System.out.println((new Template_mdb()).toString());}
}
