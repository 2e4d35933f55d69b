/*
 * Builds a complete HTML page around a content Renderer: head links, then a body with optional
 * sidebar, header, breadcrumbs, info box, content navigation, boxed content, footer and right
 * sidebar, then scripts. render reads theme properties and, when content is a LayoutProvider, its
 * layout plan. The plan chooses between a full page, a page without sidebar ("alone") and bare
 * content ("only"), and can drop the wrapper or the box. Slots left empty are filled from
 * UIComponents and stored back into the fields, so the instance keeps them after the first render.
 * Scripts are written last, so providers registered while the body rendered are included.
 */
package calviren.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.BreadcrumbProvider;
import mm.app.ui.LayoutProvider;
import mm.app.ui.ScriptProvider;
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

public  final class Template_calviren implements Renderer, Template { 
	   @Override
	public  Class<? extends TemplateSidebar> getSidebarClass( ApplicationContext  _ctx )  { 
	return Template_calviren_sidebar.class ; }

	
 
	   @Override
	public  Class<? extends TemplateHeader> getHeaderClass( ApplicationContext  _ctx )  { 
	return Template_calviren_header.class ; }

	
 
	   @Override
	public  Class<? extends TemplateFooter> getFooterClass( ApplicationContext  _ctx )  { 
	return Template_calviren_footer.class ; }

	

	/**
	 * Every slot starts as Renderer.NULL; render fetches sidebar, content_nav, header and footer
	 * from UIComponents only when Validator.empty reports the slot empty.
	 */
	public  transient  Renderer content = Renderer . NULL  ;
 public  transient  Renderer content_nav = Renderer . NULL  ;
 public  transient  Renderer footer = Renderer . NULL  ;
 public  transient  Renderer header = Renderer . NULL  ;
 public  transient  Renderer info_box = Renderer . NULL  ;
 public  transient  Renderer right_sidebar = Renderer . NULL  ;
 public  transient  Renderer sidebar = Renderer . NULL  ;

public void render(  PrintWriter out, ApplicationContext _ctx) throws IOException {
	
	String content_width =  _ctx.getThemeProperty( "content.width" ) ;
 UIComponents cs =  UI._cs ( _ctx ) ;
 
  // With no content.width the width stays 12. A value of "100" makes plain true. A non-numeric
  // value makes Integer.parseInt throw NumberFormatException before anything is printed.
  int width = 12 ;
{
 if (  ! ( Validator.empty ( content_width ) ) )
	 width =  Integer.parseInt( content_width )  ;
}
 boolean  plain = width > 12  ;
 boolean  only_content = width == 100  ;
 boolean  no_wrap =  false  ;
 boolean  no_box =  false  ;
 boolean  only = false;
 
// The plan replaces the width-based choice. "alone" gives plain. A plan containing "nobox" or
// "nowrap" sets those flags. "only" gives only. A null plan leaves all flags false, including
// plain even when width was over 12.
if ( content instanceof LayoutProvider ) {
	Map<?, ?>	layout = ((LayoutProvider) content).getLayout(_ctx);
	String plan  = (String) layout.get("plan");
	plain = "alone".equals(plan)   ;
	no_box = plan != null && plan.indexOf("nobox") >= 0 ;
	no_wrap = plan != null && plan.indexOf("nowrap") >= 0 ;
	only = plain == false && "only".equals(plan) ;
} 

 Collection<Renderer> sidebar_blocks = null ; 
{
 // In plain mode sidebar_blocks stays null and neither the sidebar nor the content nav is looked
 // up.
 if ( plain == false ) {
	 sidebar_blocks = cs .getSidebarBlocks( _ctx ) ;
	 
	{
if ( Validator.empty ( sidebar ) )
		sidebar =  cs .getSidebar( this , _ctx ) ;
}
 boolean  has_sidebar = ! ( Validator.empty ( sidebar ) && Validator.empty ( sidebar_blocks ) )  ;
{
 // A 12-wide layout narrows to 10 when either a sidebar or sidebar blocks are present.
 if ( width == 12 && has_sidebar )
	 {
  width = 10 ;
	 }
}
 
{
if ( Validator.empty ( content_nav ) )
		content_nav =  cs .getContentNav( _ctx ) ;
}
}
}
 
{
// In only mode header and footer are not looked up, since render returns before it would print
// them.
if ( only == false ) {
	
{
if ( Validator.empty ( header ) )
		header =  cs .getHeader( this , _ctx ) ;
}
 
{
if ( Validator.empty ( footer ) )
		footer =  cs .getFooter( this , _ctx ) ;
}
} // only
}
 _ctx.getLogin() ;
out.print( "<!DOCTYPE html><html><head>" );
 this .head(out, _ctx) ;
out.print( "</head>" );

 String theme_skin =  _ctx.getThemeProperty( "theme_skin" ) ;
{
 // Falls back to "skin-1" when the theme sets no skin.
 if ( theme_skin == null )
	 theme_skin =  "skin-1" ;
}
out.print( "<body class='" );
 out.print( Misc.html( theme_skin ) );
out.print( "'>" );
// Only mode writes the head, the body tag and the content, then returns. No wrapper, breadcrumbs,
// scripts, logout handler or session code are emitted.
if ( only ) {
 this .content.render(out, _ctx) ;
out.println( "</BODY></HTML>" );
 return ;
} else {
	out.print( "<div id=\"wrapper\" >" );

{
// The sidebar is drawn only outside plain mode, even if a caller set the field.
if ( sidebar != null && plain == false )
	sidebar.render(out, _ctx)  ;
}
out.print( "\n" );

{
// Blocks are written inside #wrapper after the sidebar; in plain mode sidebar_blocks is null.
if ( Validator.empty ( sidebar_blocks ) == false ) {
	{
 for (  Renderer s : sidebar_blocks) {
   s.render(out, _ctx) ;
}

}
} // if sidebar blocks 
}
out.print( "<div id=\"page-wrapper\" class=\"gray-bg\">" );

{
if ( header != null )
	header.render(out, _ctx)  ;
}
out.print( "\n" );
 // Breadcrumbs come from content when it provides them; otherwise they come from the context.
 this .__breadcrumbs(out, _ctx, content) ;
 String animated_class = "" ;

 String fade_in_class =  _ctx.getThemeProperty( "fade_in_class" ) ;
{
 // For example, fade_in_class "fadeIn" yields the class string "animated fadeIn".
 if ( fade_in_class != null )
	 animated_class =  "animated " + fade_in_class ;
}

{
// nowrap drops this DIV and its closing tag further down, so the two no_wrap checks must stay
// paired.
if ( no_wrap == false ) {
	out.print( "<DIV class=\"wrapper wrapper-content " );
 out.print( Misc.html( animated_class ) );
out.print( "\">" );
}
} // no wrap
 
{
if ( Validator.empty ( info_box ) == false ) {
	out.print( "<div class=\"row\"><div class=\"col-lg-12\"><div class=\"ibox float-e-margins\"><div class=\"ibox-content text-center p-md\">\n" );
 this .info_box.render(out, _ctx) ;
out.print( "\n</div></div></div></div>" );
 
}
}
{
if ( content_nav != null )
	 this .content_nav.render(out, _ctx) ;
}
out.print( "\n" );
 
{
if ( content != null ) {
	
{
// IBOX writes its own ibox markup, so for it, and for nobox plans, the outer box is skipped to
// avoid nesting one box inside another.
if ( content instanceof IBOX || no_box )
		{
 this .content.render(out, _ctx) ;
out.print( "\n" );
}
 else {
	out.print( "<div class=\"ibox float-e-margins\"><div class=\"ibox-content\">" );
 this .content.render(out, _ctx) ;
out.print( "</div></div>" );
 
}
}
 
}
}
 
{
if ( no_wrap == false ) {
	out.print( "</DIV>" );
}
}
}
 
{
if ( footer != null )
	 this .footer.render(out, _ctx) ;
}
out.print( "\n</div>" );

{
if ( Validator.empty ( right_sidebar ) == false ) {
	out.print( "<div id=\"right-sidebar\"><div class=\"sidebar-container\">\n" );
 this .right_sidebar.render(out, _ctx) ;
out.print( "\n</div></div>" );
 
}
}
out.print( "</div>" );
 // This runs after the body so that ScriptProviders registered during rendering, such as IBOX, are
 // collected.
 Template_calviren.scripts(out, _ctx) ;
	/* logout */
	out.print( "<script>\n" );
	out.print( "$(function(){\n" );
	out.print( "$(\"a.log_out\").click(function(evt){\n" );
	out.print( "evt.preventDefault();\n" );
	out.print( "$.post(\"" );
	out.print( ApplicationConfig.getContext() );
	out.print( "/logout\", \"" );
	out.print( mm.spring.UI.csrf_action( _ctx ) );
	out.print( "&_t_=1\", function(){window.location.href=\"" );
	out.print( ApplicationConfig.getContext() );
	out.print( "/login?signout\"})\n" );
	out.print( "})\n" );
	out.print( "})\n" );
	out.print( "</script>" );
	// включая session_timeout code
	Template_calviren.session_scripts(out, _ctx,
		"questionnaire/timeout",
		"questionnaire/timeout");
	out.print( "</body></html>" );
 } 

 
  ; public static final  Template_calviren getInstance ( HttpServletRequest request )  { return  new Template_calviren()   ; }

 
  ; public static final  Template_calviren GetInstance ( HttpServletRequest request )  { return  new Template_calviren()   ; }

 
  /**
   * Copies all seven slot references, so both templates then share the same Renderer objects.
   */
  ; public static    void COPY ( Template_calviren from , Template_calviren to )  {
	 to.sidebar = from.sidebar ;
	 to.header = from.header ;
	 to.info_box = from.info_box ;
	 to.content_nav = from.content_nav ;
	 to.content = from.content ;
	 to.footer = from.footer ;
	 to.right_sidebar = from.right_sidebar ;
   }

 
public  String toString () { return  "" ; }
 
/**
 * jQuery is loaded here in the head, so script written inside the body can use $ before the
 * trailing script pass. The style rule removes the generated ::after content on .toggle-no-caret
 * elements.
 */
public static final void head( PrintWriter out, ApplicationContext _ctx)  throws IOException { 
	 String title =  _ctx.msg ( "default_page_title" ) ;
out.print( "<meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"><title>" );
 out.print( title );
out.print( "</title><link href=\"https://cdnjs.cloudflare.com/ajax/libs/twitter-bootstrap/4.2.1/css/bootstrap.min.css\" rel=\"stylesheet\"><link href=\"https://cdnjs.cloudflare.com/ajax/libs/font-awesome/4.7.0/css/font-awesome.min.css\" rel=\"stylesheet\"><link href=\"" );
 out.print( ApplicationConfig.getStaticHost() );
out.print( "/inspinia-admin-29/css/animate.css\" rel=\"stylesheet\"><link href=\"" );
 out.print( ApplicationConfig.getStaticHost() );
out.print( "/inspinia-admin-29/css/style.css\" rel=\"stylesheet\"><link href=\"https://cdnjs.cloudflare.com/ajax/libs/bootstrap-datepicker/1.8.0/css/bootstrap-datepicker.min.css\" rel=\"stylesheet\"><link href=\"https://cdnjs.cloudflare.com/ajax/libs/bootstrap-datetimepicker/4.17.47/css/bootstrap-datetimepicker.min.css\" rel=\"stylesheet\"><script src=\"https://cdnjs.cloudflare.com/ajax/libs/jquery/3.3.1/jquery.min.js\"></script><style>\n" );
out.print( ".toggle-no-caret{margin:0;}\n" );
 out.print( ".toggle-no-caret::after{content:none;}\n" );
 out.print( "</style>" );
 } 

 
public static final void scripts( PrintWriter out, ApplicationContext _ctx)  throws IOException { 
	 Template_calviren.scripts(out, _ctx, false) ;
 } 

 
/**
 * Output order: plugins, then an extra message file for "zh" locales, then init code for tooltips,
 * popovers, date pickers and select2, then UI.misc_js, provider scripts, UI.misc_css and the late
 * plugins.
 */
public static final void scripts( PrintWriter out, ApplicationContext _ctx, boolean body_off)  throws IOException { 
	out.print( "<script src=\"https://cdnjs.cloudflare.com/ajax/libs/metisMenu/2.7.7/metisMenu.min.js\"></script><script src=\"https://cdnjs.cloudflare.com/ajax/libs/jQuery-slimScroll/1.3.8/jquery.slimscroll.min.js\"></script><script src=\"" );
 out.print( ApplicationConfig.getStaticHost() );
out.print( "/inspinia-admin-29/js/inspinia.js\"></script><script src=\"" );
 out.print( ApplicationConfig.getStaticHost() );
out.print( "/js/LetterAvatar.js\"></script><script src=\"https://cdnjs.cloudflare.com/ajax/libs/pace/1.0.2/pace.min.js\"></script><script src=\"//cdnjs.cloudflare.com/ajax/libs/jquery-validate/1.19.0/jquery.validate.min.js\"></script><script src=\"//cdnjs.cloudflare.com/ajax/libs/jquery-validate/1.19.0/additional-methods.min.js\"></script><script src=\"https://cdnjs.cloudflare.com/ajax/libs/moment.js/2.23.0/moment-with-locales.min.js\"></script>" );
 // The extra validator message file loads only for the "zh" language.
 Template_unify.phone_any_valid_js(out, _ctx) ; boolean is_zh = _ctx.getLocale().getLanguage().equals("zh");
{
 if ( is_zh )
	 out.print( "<script type=\"text/javascript\" src=\"" + ApplicationConfig.getStaticHost() +  "/assets/js/validator.messages_zh.js\"></script>" );
}
out.print( "<script src=\"//cdnjs.cloudflare.com/ajax/libs/jquery.form/4.2.2/jquery.form.js\"></script><script src=\"//cdnjs.cloudflare.com/ajax/libs/json2/20160511/json2.min.js\"></script><link href=\"//cdnjs.cloudflare.com/ajax/libs/select2/4.0.5/css/select2.min.css\" rel=\"stylesheet\" type=\"text/css\"/><script src=\"//cdnjs.cloudflare.com/ajax/libs/select2/4.0.5/js/select2.min.js\" type=\"text/javascript\" language=\"javascript\"></script><script src=\"https://cdnjs.cloudflare.com/ajax/libs/popper.js/1.14.6/umd/popper.min.js\"></script><script src=\"https://cdnjs.cloudflare.com/ajax/libs/twitter-bootstrap/4.2.1/js/bootstrap.min.js\"></script><script>\n" );
out.print( "$(function(){\n" );
out.print( "$(\".tip-top\").tooltip();\n" );
 out.print( "$(\".popover-hover\").popover({html:true,trigger:'hover'});\n" );
 out.print( "$(\".date-picker\").datepicker();\n" );
 out.print( "$(\".select2-dropdown\").select2();\n" );
out.print( "})\n" );
out.print( "</script>" );
 UI.misc_js(out, _ctx) ; 

 { Collection<ScriptProvider> js_callers = _ctx.get_script_providers () ;    if ( js_callers != null ) {    {
 for (  ScriptProvider js_caller : js_callers) {
    js_caller.__scripts( out , _ctx) ;
}
}  }} 

 UI.misc_css(out, _ctx) ;
// Every jQuery object shares one prototype, so this adds size() to all of them, returning the
// element count.
out.print( "<script src=\"https://cdnjs.cloudflare.com/ajax/libs/bootstrap-3-typeahead/4.0.2/bootstrap3-typeahead.min.js\"></script><script src=\"https://cdnjs.cloudflare.com/ajax/libs/bootstrap-datetimepicker/4.17.47/js/bootstrap-datetimepicker.min.js\"></script><script src=\"https://cdnjs.cloudflare.com/ajax/libs/bootstrap-datepicker/1.9.0/js/bootstrap-datepicker.min.js\"></script><script>$(function(){Object.getPrototypeOf($('.date_need_size_fix')).size=function(){return this.length; }})</script>" );
 } 

 
/**
 * Writes the session-timeout plugin setup and a page tracking snippet; logout_page and redir_page
 * are appended to the context path after "/".
 */
public static final void session_scripts( PrintWriter out, ApplicationContext _ctx, String logout_page, String redir_page)  throws IOException { 
	 int session_timeout =  fd.ui.UI.get_session_timeout ( _ctx ) ;
{
 // A zero or negative timeout skips the timeout plugin, but the tracking snippet below is always
 // written.
 if ( session_timeout > 0 ) {
	out.print( "<script src=\"" + ApplicationConfig.getStaticHost() +  "/js/bootstrap-session-timeout.js\"></script><script>\n" );
out.print( "$.sessionTimeout({\n" );
out.print( "keepAliveUrl:'" + ApplicationConfig.getContext() +  "/ajax/renew_session',\n" );
out.print( "logoutUrl:'" + ApplicationConfig.getContext() +  "/" + logout_page +  "',\n" );
out.print( "redirUrl:'" + ApplicationConfig.getContext() +  "/" + redir_page +  "',\n" );
out.print( "countdownMessage:\"\",\n" );
out.print( "countdownSmart:true,\n" );
out.print( "countdownBar:true,\n" );
out.print( "ignoreUserActivity:true,\n" );
// With a 1800 s timeout, the browser computes 1800*1000-2*60000 = 1680000 ms for the warning and
// 1800000 ms for the redirect, so the warning appears two minutes before expiry.
out.print( "warnAfter:" + Misc.html( session_timeout ) +  "*1000-2*60000,\n" );
out.print( "redirAfter:" + Misc.html( session_timeout ) +  "*1000\n" );
out.print( "});\n" );
out.print( "</script>" ); } 

}
out.print( "<script async src=\"https://www.googletagmanager.com/gtag/js?id=UA-XXXXXXXX-X\"></script><script>\n" );
out.print( "window.dataLayer = window.dataLayer || [];\n" );
 

{
String c_GOOGLE_ANALYTICS_CODE =   "UA-XXXXXXXX-X" ;
out.print( "(function(i,s,o,g,r,a,m){i['GoogleAnalyticsObject']=r;i[r]=i[r]||function(){\n" );
out.print( "(i[r].q=i[r].q||[]).push(arguments)},i[r].l=1*new Date();a=s.createElement(o),\n" );
out.print( "m=s.getElementsByTagName(o)[0];a.async=1;a.src=g;m.parentNode.insertBefore(a,m)\n" );
out.print( "})(window,document,'script','//www.google-analytics.com/analytics.js','ga');\n" );
out.print( "ga('create', '" + Misc.html( c_GOOGLE_ANALYTICS_CODE ) +  "', 'auto', 'companyTracker', {\n" );
out.print( "});\n" );
out.print( "ga('send', 'pageview');\n" );
out.print( "function gtag(){dataLayer.push(arguments)};\n" );
out.print( "gtag('js', new Date());\n" );
out.print( "gtag('config', '" + Misc.html( c_GOOGLE_ANALYTICS_CODE ) +  "');\n" );
}
out.print( "</script>" );
 } 

 
/**
 * A BreadcrumbProvider writes its own trail inside the page-heading row. Otherwise the NavLinks
 * stored under "BREADCRUMB_LINKS" are used with the same wrapper.
 */
public static final void __breadcrumbs( PrintWriter out, ApplicationContext _ctx , Renderer content)  throws IOException { 
	
if ( content instanceof BreadcrumbProvider ) {
	out.print( "<div class=\"row wrapper border-bottom white-bg page-heading\"><div class=\"col-lg-10\">" );
 (( BreadcrumbProvider  ) content).__breadcrumbs(out, _ctx) ;
out.print( "</div><div class=\"col-lg-2\"></div></div>" );
} else	 Template_calviren.__breadcrumbs(out, _ctx, (NavLinks) _ctx.get("BREADCRUMB_LINKS"), true) ; 
} 

 
public static final void __breadcrumbs( PrintWriter out, ApplicationContext _ctx, NavLinks nav, boolean put_wrap)  throws IOException { 
	 // A null nav writes nothing at all, not even the wrapper that put_wrap would add.
	 if ( nav == null ) return ;
{
 if( put_wrap) out.print ("<div class=\"row wrapper border-bottom white-bg page-heading\"><div class=\"col-lg-10\">");
}
out.print( "<h2>" );
 out.print( Misc.html( nav . title ) );
out.print( "</h2>" );

{
// The h2 title is always written; the ordered trail appears only when links is not empty.
if ( Validator.empty ( nav . links ) == false ) {
	out.print( "<ol class=\"breadcrumb\">" );

{
 int len = nav . links . length  ;
  for(  int i = 0 ; i < len ; i ++ ){ 
	 Link _link = nav . links [ i ]  ;
{
 // With three links, i = 0 and 1 are plain items, and i = 2 gets the "active" class and a strong
 // tag.
 boolean  last = i == len - 1  ;
 
out.print( "<li class=\"breadrumb-item " );
 out.print( Misc.html( ((last) ? ( "active" ) : ( "" )) ) );
out.print( "\" >" );

{
// A link without href renders as plain text. Otherwise the href is written after the context path
// and "/".
if ( _link . href != null ) {
	out.print( "<a href=\"" );
 out.print( ApplicationConfig.getContext() );
out.print( "/" );
 out.print( Misc.html( _link . href ) );
out.print( "\"> " );
 }
}	out.print( ((last) ? ( "<strong>" ) : ( "" )) );
out.print( "\n" );
 out.print( _link . text );
out.print( "\n" );
 out.print( ((last) ? ( "</strong>" ) : ( "" )) );
out.print( "\n" );
 
{
if ( _link . href != null )
	out.print( "</a> " );
}out.print( "</li>" );

}
} // for i

}
out.print( "</ol>" );


}
}
{
 if( put_wrap) out.print ("</div><div class=\"col-lg-2\"></div></div>");
}
 } 

 

/**
 * An exception from Util.toString is returned as an "ERROR : " string rather than thrown.
 */
public  String asString () { try { return  Util.toString (this) ; } catch ( Exception e ) { return  "ERROR : " + e . getMessage() ; }}
 
public static void main ( String[] args)  throws Exception { 
	Template_calviren template =  new Template_calviren()  ;
 System.out.println ( template . toString() ) ;
 } 
}
