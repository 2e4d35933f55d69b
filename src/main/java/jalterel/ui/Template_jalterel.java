/*
 * Renders a complete admin HTML page around a content renderer, filling in the header, footer,
 * sidebar and content navigation when they are not already set. render first uses the theme's
 * content width, and an optional layout plan on the content, to decide whether to drop the sidebar
 * or the header and footer. It then fills the empty slots from the object returned by UI._cs. Only
 * after that does it write the head, body layout, breadcrumbs, modal, scripts and logout handler
 * in a fixed order. The five renderer fields are state shared between callers that set them, COPY,
 * and render, which keeps what it fills in on the instance. links_head and links_jquery are static
 * helpers that write the stylesheet and jQuery tags into the head.
 */
package jalterel.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.Blocks;
import mm.app.ui.BreadcrumbProvider;
import mm.app.ui.LayoutProvider;
import mm.app.ui.ModalProvider;
import mm.app.ui.StyleProvider;
import mm.app.ui.Template;
import mm.app.ui.TemplateFooter;
import mm.app.ui.TemplateHeader;
import mm.app.ui.TemplateSidebar;
import mm.app.ui.Template_unify;
import mm.app.ui.UI;
import mm.app.ui.UIComponents;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.nav.Link;
import mm.util.nav.NavLinks;

public final class Template_jalterel implements Renderer, Template
{
    /**
     * The three part getters return fixed classes whatever context is passed in.
     */
    @Override
    public Class<? extends TemplateSidebar> getSidebarClass(ApplicationContext context) { return Template_jalterel_sidebar.class; }
    @Override
    public Class<? extends TemplateHeader> getHeaderClass(ApplicationContext context) { return Template_jalterel_header.class; }
    @Override
    public Class<? extends TemplateFooter> getFooterClass(ApplicationContext context) { return Template_jalterel_footer.class; }
    
    /**
     * These are the slots render fills or reuses; each starts as NULL, and being transient they
     * are skipped by Java serialization.
     */
    public transient Renderer  content;
    public transient Renderer  content_nav;
    public transient Renderer  footer;
    public transient Renderer  header;
    public transient Renderer  sidebar;
    
    public Template_jalterel() {
      this.content     = NULL;
      this.content_nav = NULL;
      this.footer      = NULL;
      this.header      = NULL;
      this.sidebar     = NULL;
    }
    
    @Override
    public void render(PrintWriter out, ApplicationContext _context) throws IOException
    {
    // When the theme property content.width is present it must parse as an int, or
    // Integer.parseInt throws NumberFormatException; when it is absent or empty the width stays at
    // 12.
    String cw = _context.getThemeProperty( "content.width" );
    UIComponents comp = UI._cs(_context);
    int sidebar_width     = 0;
    int content_width     = 12;
    boolean hide_sidebar = false;
    boolean hide_header  = false;
    
    if ( !Validator.empty( cw ) )
        content_width = Integer.parseInt( cw );
    // A width over 12, say 13, hides the sidebar, but a LayoutProvider content below overrides
    // this choice either way.
    if ( content_width > 12 )
        hide_sidebar = true;
    // "alone" drops the sidebar, "only" renders the bare content without header and footer
    if ( content instanceof LayoutProvider )
    {
        // Any plan other than alone, including a missing one, sets hide_sidebar back to false, so
        // content width 14 with plan null still shows the sidebar.
        Map layout = ((LayoutProvider)content).getLayout( _context );
        String layout_plan = (String) layout.get("plan");
        hide_sidebar = "alone".equals( layout_plan );
        // Plan only skips the whole layout branch below, so the header, sidebar, breadcrumbs and
        // footer are all left out and just the content is written.
        if ( !hide_sidebar && "only".equals( layout_plan ) )
            hide_header = true;
    }
    if ( !hide_sidebar )
    {
        // The sidebar blocks are only used to decide whether a sidebar exists; sidebar is fetched
        // only when empty, so a renderer assigned beforehand or through COPY takes precedence.
        Collection sidebar_blocks = comp.getSidebarBlocks( _context );
        if ( Validator.empty( sidebar ) )
            sidebar = comp.getSidebar( this, _context );
        // The page counts as having a sidebar if either the sidebar renderer or the block
        // collection is non-empty; with the default width of 12, that sets sidebar_width to 10.
        boolean _has_sidebar = ( Validator.empty( sidebar ) && Validator.empty( sidebar_blocks ) ) ? false : true;
        if ( content_width == 12 && _has_sidebar )
            sidebar_width = 10;
        if ( Validator.empty( content_nav ) )
            content_nav = comp.getContentNav( _context );
    }
    // Header and footer are filled lazily in the same way, and only when they will be rendered;
    // with hide_header set they keep whatever value they already had.
    if ( !hide_header )
    {
        if ( Validator.empty( header ) )
            header = comp.getHeader( this, _context );
        if ( Validator.empty( footer ) )
            footer = comp.getFooter( this, _context );
    }
    
    
    _context.getLogin();
    String page_title = _context.msg("default_page_title");
    // From here output goes straight to out in document order, so every print must keep its place:
    // head tags, then the body layout, then the modal, then the scripts.
    out.print("<!DOCTYPE html>");
    out.print("<html lang=\"en\">");
    out.print("<head>");
    out.print("<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge,chrome=1\" />");
    out.print("<meta charset=\"utf-8\" />");
    out.print("<title>");
    out.print(page_title);
    out.print("</title>");
    out.print("<link rel=\"shortcut icon\" href=\"");
    out.print( ApplicationConfig.getStaticHost() );
    out.print("/ico/favicon.ico\">");
    out.print("<meta name=\"description\" content=\"overview &amp; stats\" />");
    // The head links and jQuery are written before ace-extra and before the style providers'
    // output.
    Template_jalterel.links_head(out,_context);
    Template_jalterel.links_jquery(out,_context);
    out.print("<script src=\"");
    out.print( ApplicationConfig.getStaticHost() );
    out.print("/ace-admin/assets/js/ace-extra.min.js\"></script>");
    // Each registered StyleProvider writes its own styles into the head; a null collection writes
    // none.
    Collection style_providers = _context.get_style_providers();
    if ( style_providers != null )
    {
        for ( Iterator i = style_providers.iterator(); i.hasNext(); )
            ((StyleProvider)i.next()).__styles(out,_context);
    }
    out.print("<link href=\"https://cdnjs.cloudflare.com/ajax/libs/bootstrap-datepicker/1.6.0/css/bootstrap-datepicker.min.css\" rel=\"stylesheet\">");
    out.print("<link href=\"https://cdnjs.cloudflare.com/ajax/libs/bootstrap-datetimepicker/4.17.37/css/bootstrap-datetimepicker.min.css\" rel=\"stylesheet\">");
    out.print("</head>");
    out.print("<body class=\"no-skin\">");
    // With hide_header the body holds only the content, and a null content writes nothing there;
    // the modal and scripts after this if/else are still written in both branches.
    if ( hide_header )
    {
        if ( content != null )
        {
        content.render(out,_context);
        }
    }
    else
    {
        // header and footer are rendered without a null check, so they must hold a renderer by
        // this point.
        header.render(out,_context);
        out.print("\n");
        out.print("<div class=\"main-container\" id=\"main-container\">");
        // The sidebar wrapper div is written only when the sidebar renderer is non-empty; sidebar
        // blocks on their own do not produce it here.
        if (!Validator.empty( sidebar )) {
        out.print("<div id=\"sidebar\" class=\"sidebar responsive\">\n");
        sidebar.render(out,_context);
        out.print("\n");
        out.print("</div>");
        }
        out.print("<div class=\"main-content\">");
        out.print("<div class=\"main-content-inner\">");
        out.print("<div class=\"breadcrumbs\" id=\"breadcrumbs\">");
        // Content that is a BreadcrumbProvider writes its own breadcrumbs; otherwise a NavLinks
        // stored under _BREADCRUMB_LINKS_ in the context becomes a list, and with neither the
        // breadcrumbs div stays empty.
        if ( content instanceof BreadcrumbProvider ) {
        ((BreadcrumbProvider)content).__breadcrumbs(out,_context);
        } else {
        Object _bl = _context.get( "_BREADCRUMB_LINKS_");
        if ( _bl != null )
        {
        out.print("<ul class=\"breadcrumb\">");
        for ( Iterator it = java.util.Arrays.asList(((NavLinks)_bl).links).iterator(); it.hasNext(); )
        {
            // Each link becomes an li with an optional icon element taken from its icon value.
            // That is followed by an anchor when href is set, or plain text when it is null; for
            // context path /app and href users the anchor points to /app/users, and every value
            // passes through Misc.html.
            Link link = (Link)it.next();
            Object obj = link.get("icon");
        out.print("<li>");
        if ( obj != null ) {
        out.print("<i class=\"");
        out.print(Misc.html(obj));
        out.print("\"></i>");
        } 
        if ( link.href != null ) {
        out.print("<a href=\"");
        out.print(ApplicationConfig.getContext());
        out.print("/");
        out.print(Misc.html(link.href));
        out.print("\">");
        out.print(Misc.html(link.text));
        out.print("</a>");
        } else {
        out.print(Misc.html(link.text));
        out.print("\n");
        }
        out.print("</li>");
        }
        out.print("</ul>");
        }
        }
        out.print("<div class=\"nav-search\" id=\"nav-search\"></div>");
        out.print("</div>");
        out.print("<div class=\"page-content\">");
        out.print("<div class=\"page-content-area\"><div class=\"row\"><div class=\"col-xs-12\">");
        // Content navigation, when set, is written just above the content inside the single
        // full-width column.
        if ( content_nav != null )
        {
        content_nav.render(out,_context);
        }
        out.print("\n");
        content.render(out,_context);
        out.print("\n");
        // These four closing tags end the column, the row, page-content-area and page-content; the
        // next line ends main-content-inner and main-content, so the footer and scroll-up link
        // remain inside main-container.
        out.print("</div></div></div></div>");
        out.print("</div></div>\n");
        footer.render(out,_context);
        out.print("\n");
        out.print("<a href=\"#\" id=\"btn-scroll-up\" class=\"btn-scroll-up btn btn-sm btn-inverse\">");
        out.print("<i class=\"ace-icon fa fa-angle-double-up icon-only bigger-110\"></i>");
        out.print("</a>");
        out.print("</div>");
    }
    // A modal alert is shown after the layout, in both branches, whenever UI.getModalAlertUI
    // returns one.
    ModalProvider modalAlertUI = UI.getModalAlertUI( _context );
    if ( modalAlertUI != null ) {
    Blocks.show_modal( out, _context, modalAlertUI );
    }
    // Each ace.settings.check call sits in its own try/catch, so one failing check does not stop
    // the others.
    out.print("<script type=\"text/javascript\">try{ace.settings.check('navbar', 'fixed')}catch(e){}try{ace.settings.check('main-container', 'fixed')}catch(e){}try{ace.settings.check('sidebar' , 'fixed')}catch(e){}try{ace.settings.check('sidebar', 'collapsed')}catch(e){}try{ace.settings.check('breadcrumbs', 'fixed')}catch(e){} ");
    out.print("</script>");
    out.print("<script src=\"//cdnjs.cloudflare.com/ajax/libs/twitter-bootstrap/3.3.6/js/bootstrap.min.js\"></script>");
    out.print("<script src=\"");
    out.print( ApplicationConfig.getStaticHost());
    out.print("/ace-admin/assets/js/ace-elements.min.js\"></script>");
    out.print("<script src=\"");
    out.print( ApplicationConfig.getStaticHost());
    out.print("/ace-admin/assets/js/ace.min.js\"></script>");
    out.print("<script src=\"//cdnjs.cloudflare.com/ajax/libs/jquery-validate/1.14.0/jquery.validate.min.js\"></script>");
    out.print("<script src=\"//cdnjs.cloudflare.com/ajax/libs/jquery-validate/1.14.0/additional-methods.min.js\"></script>");
    // Chinese validation messages are added only when the context locale's language is zh, and
    // they are written after jquery.validate.
    if ( _context.getLocale().getLanguage().equals( "zh" )) {
    out.print("<script type=\"text/javascript\" ");
    out.print("src=\"");
    out.print(ApplicationConfig.getStaticHost());
    out.print("/assets/js/validator.messages_zh.js\"></script>");
    }
    out.print("<script src=\"//cdnjs.cloudflare.com/ajax/libs/jquery.form/3.51/jquery.form.js\"></script>");
    out.print("<script src=\"//cdnjs.cloudflare.com/ajax/libs/json2/20150503/json2.min.js\"></script>");
    out.print("<link href=\"//cdnjs.cloudflare.com/ajax/libs/select2/3.5.2/select2.min.css\" rel=\"stylesheet\" type=\"text/css\"/>");
    out.print("<link href=\"//cdnjs.cloudflare.com/ajax/libs/select2/3.5.2/select2-bootstrap.css\" rel=\"stylesheet\" type=\"text/css\"/>");
    out.print("<script src=\"//cdnjs.cloudflare.com/ajax/libs/select2/3.5.2/select2.min.js\" type=\"text/javascript\" language=\"javascript\"></script>");
    out.print("<script src=\"https://cdnjs.cloudflare.com/ajax/libs/moment.js/2.13.0/moment-with-locales.min.js\"></script>");
    out.print("<script src=\"https://cdnjs.cloudflare.com/ajax/libs/bootstrap-datetimepicker/4.17.37/js/bootstrap-datetimepicker.min.js\"></script>");
    out.print("<script src=\"https://cdnjs.cloudflare.com/ajax/libs/bootstrap-datepicker/1.6.0/js/bootstrap-datepicker.min.js\"></script>");
    Template_unify.__setup_js(out,_context);
    // Clicks on any a.log_out link are intercepted: the script POSTs to the context path plus
    // /logout with the string from csrf_action followed by &_t_=1. Only after the POST succeeds
    // does it redirect to /login?signout.
    out.print("<script>\n");
    out.print("$(function(){\n");
    out.print("$(\"a.log_out\").click(function(evt){\n");
    out.print("evt.preventDefault();\n");
    out.print("$.post(");
    out.print("\"");
    out.print(ApplicationConfig.getContext());
    out.print("/logout\"");
    out.print(", \"");
    out.print(mm.spring.UI.csrf_action(_context));
    out.print("&_t_=1\"");
    out.print(", function(){window.location.href=");
    out.print("\"");
    out.print(ApplicationConfig.getContext());
    out.print("/login?signout\"");
    out.print("})\n");
    out.print("})\n");
    out.print("})\n");
    out.print("</script>");
    UI.misc_js(out,_context);
    UI.misc_css(out,_context);
    out.print("</body>");
    out.print("</html>");
    }

    /**
     * The request is ignored; each call builds a fresh page with every slot at NULL, and
     * GetInstance below simply delegates here.
     */
    public static final Template_jalterel getInstance(HttpServletRequest request)
    {
        return new Template_jalterel();
    }
    
    public static final Template_jalterel GetInstance(HttpServletRequest request)
    {
        return getInstance(request);
    }
    
    /**
     * Only the five renderer references are copied, so src and dest then share the same renderer
     * objects.
     */
    public static void COPY(Template_jalterel src, Template_jalterel dest)
    {
        dest.header      = src.header;
        dest.sidebar     = src.sidebar;
        dest.content_nav = src.content_nav;
        dest.content     = src.content;
        dest.footer      = src.footer;
    }
    
    /**
     * Always empty, so main prints a blank line; asString goes through Renderer.Util.toString
     * instead.
     */
    @Override
    public String toString() { return ""; }

    /**
     * The extra Ace CSS is inside a conditional comment that only IE 9 or below reads, and
     * html5shiv and respond are inside one that only IE 8 or below reads.
     */
    public static final void links_head(PrintWriter out, ApplicationContext _context) throws IOException
    {
      out.print("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0\" />");

      out.print("<link rel=\"stylesheet\" href=\"//cdnjs.cloudflare.com/ajax/libs/twitter-bootstrap/3.3.6/css/bootstrap.css\" />");
      out.print("<link rel=\"stylesheet\" href=\"//cdnjs.cloudflare.com/ajax/libs/font-awesome/4.6.1/css/font-awesome.min.css\" />");

      out.print("<link rel=\"stylesheet\" href=\"//fonts.googleapis.com/css?family=Open+Sans:400,300\" />");

      out.print("<link rel=\"stylesheet\" href=\"");out.print(ApplicationConfig.getStaticHost());out.print("/ace-admin/assets/css/ace.min.css\" id=\"main-ace-style\" />");

      out.print("<!--[if lte IE 9]>");
      out.print("<link rel=\"stylesheet\" href=\"");out.print(ApplicationConfig.getStaticHost());out.print("/ace-admin/assets/css/ace-part2.min.css\" />");
      out.print("<link rel=\"stylesheet\" href=\"");out.print(ApplicationConfig.getStaticHost());out.print("/ace-admin/assets/css/ace-ie.min.css\" />");
      out.print("<![endif]-->");

      out.print("<!--[if lte IE 8]>");
      out.print("<script src=\"");out.print(ApplicationConfig.getStaticHost());out.print("/ace-admin/assets/js/html5shiv.min.js\"></script>");
      out.print("<script src=\"");out.print(ApplicationConfig.getStaticHost());out.print("/ace-admin/assets/js/respond.min.js\"></script>");
      out.print("<![endif]-->");
    }

    /**
     * In IE the 1.x jQuery build also loads, and it is written second.
     */
    public static final void links_jquery(PrintWriter out, ApplicationContext context) throws IOException
    {
      out.print("<script src=\"//cdnjs.cloudflare.com/ajax/libs/jquery/2.1.4/jquery.min.js\"></script>");
      out.print("<!--[if IE]>");
      out.print("<script src=\"//cdnjs.cloudflare.com/ajax/libs/jquery/1.11.3/jquery.min.js\"></script>");
      out.print("<![endif]-->");
      
      out.print("<script type=\"text/javascript\">\n");
      // If the CDN copy did not load, window.jQuery is unset and a local copy from the static host
      // is written in; the closing tag is split as "<"+"/script" so the HTML parser does not end
      // the surrounding script early.
      out.print("window.jQuery || document.write(\"<script src='"+ApplicationConfig.getStaticHost()+"/ace-admin/assets/js/jquery.min.js'>\"+\"<\"+\"/script>\");\n");
      out.print("</script>");
      
      out.print("<!--[if IE]>");
      
      out.print("<script type=\"text/javascript\">\n");
      out.print("window.jQuery || document.write(\"<script src='"+ApplicationConfig.getStaticHost()+"/ace-admin/assets/js/jquery1x.min.js'>\"+\"<\"+\"/script>\");\n");
      out.print("</script>");
      
      out.print("<![endif]-->");
      out.print("<script type=\"text/javascript\">\n");
      // Touch-capable browsers, detected by ontouchstart on the document element, also get the
      // custom jQuery Mobile build.
      out.print("if('ontouchstart' in document.documentElement) document.write(\"<script src='"+ApplicationConfig.getStaticHost()+"/ace-admin/assets/js/jquery.mobile.custom.min.js'>\"+\"<\"+\"/script>\");\n");
      out.print("</script>");
    }

   
    /**
     * Any exception while turning the page into a string is returned as the text ERROR : plus its
     * message instead of being thrown.
     */
    public String asString() {
        try { return Renderer.Util.toString(this); }
        catch(Exception e) {return "ERROR : "+e.getMessage();}
    }
    
    public static void main(String[] argv) throws Exception {
        System.out.println(new Template_jalterel().toString());
    }
}
