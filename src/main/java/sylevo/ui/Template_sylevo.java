/*
 * Renders one complete HTML page for the blog layout by writing markup straight to a PrintWriter,
 * with the header, content and footer drawn by three Renderer fields that a caller assigns before
 * rendering. render writes the head and stylesheets, then calls the header renderer, an optional
 * breadcrumb bar, the content renderer, the login and register modal and the footer renderer, and
 * ends with the scripts and their start-up call. Each asset URL is built by putting
 * ApplicationConfig.getStaticHost() in front of a fixed /assets path. The other static fragment
 * methods write fixed markup that render itself does not include, and asString renders the whole
 * page to a string.
 */
package sylevo.ui;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.BreadcrumbProvider;
import mm.app.ui.SidebarNav;
import mm.app.ui.TemplateFooter;
import mm.app.ui.TemplateHeader;
import mm.app.ui.TemplateSidebar;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

/**
 * Layout for the blog.
 */
public final class Template_sylevo implements mm.servlet.Renderer, mm.app.ui.Template {
	
	/**
	 * Returns SidebarNav whatever the context holds; render never reads this choice or the two
	 * below it, and draws through the header and footer fields instead.
	 */
	@Override
	public Class<? extends TemplateSidebar> getSidebarClass(final ApplicationContext context) {
		return SidebarNav.class;
	}
	
	/**
	 * Always names the header class of this layout, ignoring the context; the header that render
	 * actually writes is whatever is stored in the header field.
	 */
	@Override
	public Class<? extends TemplateHeader> getHeaderClass(final ApplicationContext context) {
		return Template_sylevo_header.class;
	}
	
	/**
	 * Always names the footer class of this layout, ignoring the context; render writes through
	 * the footer field, not through this class.
	 */
	@Override
	public Class<? extends TemplateFooter> getFooterClass(final ApplicationContext context) {
		return Template_sylevo_footer.class;
	}
	
	/**
	 * Body of the page, written inside the container div; it starts as NULL, which is not declared
	 * in this class and so comes from one of the implemented interfaces. All three renderer fields
	 * are transient, so Java serialization skips them, and COPY moves all three together.
	 */
	public transient mm.servlet.Renderer content = NULL;
	/**
	 * Written after the user modal and before the wrapper div is closed.
	 */
	public transient mm.servlet.Renderer footer = NULL;
	/**
	 * Written first inside the wrapper div, ahead of the breadcrumb bar and the content.
	 */
	public transient mm.servlet.Renderer header = NULL;
	
	/**
	 * The write order here is the page structure: head, wrapper open, header, breadcrumb, content,
	 * modal, footer, wrapper close, then scripts. Moving any call changes where that markup lands
	 * in the document, and an IOException from a child renderer ends the page partway through.
	 */
	@Override
	public void render(final java.io.PrintWriter out, final ApplicationContext context) throws java.io.IOException {
		// The page title is looked up by message key, so it follows the context's messages rather
		// than any value taken from the content renderer.
		final String title = context.msg("default_page_title");
		out.print("<!DOCTYPE html><html lang=\"en\"><head><title>");
		out.print((title));
		// Each stylesheet link is split around a call to getStaticHost, so that for a host value H
		// the first one becomes H/assets/plugins/bootstrap/css/bootstrap.min.css; every asset
		// further down is built the same way.
		out.print("</title><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"><meta name=\"description\" content=\"\"><meta name=\"author\" content=\"\"><link rel=\"shortcut icon\" href=\"favicon.ico\"><link rel='stylesheet' type='text/css' href='http://fonts.googleapis.com/css?family=Roboto+Slab:400,300,700'><link rel=\"stylesheet\" href=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/bootstrap/css/bootstrap.min.css\"><link rel=\"stylesheet\" href=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/css/blog.style.css\"><link rel=\"stylesheet\" href=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/css/headers/header-v8.css\"><link rel=\"stylesheet\" href=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/css/footers/footer-v8.css\"><link rel=\"stylesheet\" href=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/animate.css\"><link rel=\"stylesheet\" href=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/line-icons/line-icons.css\"><link rel=\"stylesheet\" href=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/fancybox/source/jquery.fancybox.css\"><link rel=\"stylesheet\" href=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/font-awesome/css/font-awesome.min.css\"><link rel=\"stylesheet\" href=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/sky-forms-pro/skyforms/css/sky-forms.css\"><link rel=\"stylesheet\" href=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/sky-forms-pro/skyforms/custom/custom-sky-forms.css\"><link rel=\"stylesheet\" href=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/login-signup-modal-window/css/style.css\"><link rel=\"stylesheet\" href=\"");
		out.print(ApplicationConfig.getStaticHost());
		// The theme colour sheet gets the id style_color, the one element in the head that can be
		// picked out by id.
		out.print("/assets/css/theme-colors/default.css\" id=\"style_color\"><link rel=\"stylesheet\" href=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/css/theme-skins/dark.css\"><link rel=\"stylesheet\" href=\"");
		out.print(ApplicationConfig.getStaticHost());
		// The body classes and the opening wrapper div are written here; the wrapper is closed
		// only after the footer, so the header, content, modal and footer all sit inside it.
		out.print("/assets/css/custom.css\"></head><body class=\"header-fixed header-fixed-space-v2\"><div class=\"wrapper\">\n");
		this.header.render(out, context);
		out.print("\n");
		// Writes nothing unless the content renderer also implements BreadcrumbProvider, so plain
		// content pages go straight from the header to the container.
		Template_sylevo.__breadcrumb(out, context, this.content);
		out.print("<div class=\"container content\">\n");
		this.content.render(out, context);
		out.print("\n</div>");
		
		
		// The modal markup is written before the footer on every page, whatever the content is, so
		// the login and register dialog is always in the page.
		Template_sylevo.__user_modal(out, context);
		
		this.footer.render(out, context);
		// Closes the wrapper div opened at the start of the body.
		out.print("\n</div>");
		
		
		// The scripts come after the body markup, with jQuery first because jquery-migrate and the
		// inline ready handler that follow use it.
		out.print("<script src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/jquery/jquery.min.js\"></script><script src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/jquery/jquery-migrate.min.js\"></script><script src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/bootstrap/js/bootstrap.min.js\"></script><script src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/back-to-top.js\"></script><script src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/smoothScroll.js\"></script><script src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/counter/waypoints.min.js\"></script><script src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/counter/jquery.counterup.min.js\"></script><script src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/fancybox/source/jquery.fancybox.pack.js\"></script><script src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/sky-forms-pro/skyforms/js/jquery.form.min.js\"></script><script src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/sky-forms-pro/skyforms/js/jquery.validate.min.js\"></script><script src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/modernizr.js\"></script><script src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/login-signup-modal-window/js/main.js\"></script><script src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/js/custom.js\"></script><script src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/js/blog_app.js\"></script><script src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/js/forms/login.js\"></script><script src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/js/forms/contact.js\"></script><script src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/js/plugins/fancy-box.js\"></script><script src=\"");
		out.print(ApplicationConfig.getStaticHost());
		// The inline ready handler starts App, the counter, FancyBox, the login and contact forms
		// and the style switcher, in that order; these objects are expected to come from the
		// scripts written just before it, so it has to stay after them. The last three scripts are
		// wrapped in a conditional comment and load only in Internet Explorer versions below 9.
		out.print("/assets/js/plugins/style-switcher.js\"></script><script>\njQuery(document).ready(function() {\nApp.init();\nApp.initCounter();\nFancyBox.initFancybox();\nLoginForm.initLoginForm();\nContactForm.initContactForm();\nStyleSwitcher.initStyleSwitcher();\n});\n</script><script src=\"//s7.addthis.com/js/300/addthis_widget.js#pubid=YOUR_ADDTHIS_PUBID\" async=\"async\"></script><!--[if lt IE 9]><script src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/respond.js\"></script><script src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/html5shiv.js\"></script><script src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/placeholder-IE-fixes.js\"></script><![endif]--></body></html>");
	}
	
	/**
	 * The request is ignored; each call returns a new, empty template whose three renderers are
	 * still NULL until a caller sets them.
	 */
	public static final Template_sylevo getInstance(final HttpServletRequest request) {
		return new Template_sylevo();
	}
	/**
	 * Behaves exactly like getInstance: the request is ignored and each call returns a new
	 * template with its renderers unset.
	 */
	public static final Template_sylevo GetInstance(final HttpServletRequest request) {
		return new Template_sylevo();
	}
	
	/**
	 * Copies the three renderer references, so both templates afterwards share the same header,
	 * content and footer objects; nothing else is copied.
	 */
	public static void COPY(final Template_sylevo from, final Template_sylevo to) {
		to.header = from.header;
		to.content = from.content;
		to.footer = from.footer;
	}
	
	/**
	 * Returns a fixed string and renders nothing; asString is the method that produces the page
	 * markup.
	 */
	@Override
	public java.lang.String toString() {
		return ("");
	}
	
	/**
	 * Static so that render can call it with the content renderer it is about to draw. The content
	 * object itself decides whether a breadcrumb bar appears, by implementing BreadcrumbProvider.
	 */
	public static final void __breadcrumb(java.io.PrintWriter out, final ApplicationContext context, final mm.servlet.Renderer content) throws java.io.IOException {
		if (content instanceof BreadcrumbProvider) {
			// The CSS class of the outer div can be overridden per context under the key
			// BREADCRUMB.CLASS; only a null lookup falls back to the default pair of classes.
			final java.lang.String breadcrumb = context.getString("BREADCRUMB.CLASS");
			out.print("<div class=\"");
			// For example, when no value is stored the div gets class breadcrumbs
			// breadcrumbs-light, and a stored value such as breadcrumbs-dark is written instead.
			// In both cases the class is passed through Misc.html before it goes into the
			// attribute.
			out.print(Misc.html(breadcrumb == null? "breadcrumbs breadcrumbs-light" : breadcrumb));
			out.print("\"><div class=\"container\">");
			((BreadcrumbProvider) content).__breadcrumbs(out, context);
			out.print("</div></div>");
		}
	}
	
	/**
	 * Writes the three panels of the user dialog: login, sign-up and password reset. Each panel
	 * holds one form, and each form is closed right after a Renderer.Util.ts call, so its output
	 * always sits inside the form.
	 */
	public static final void __user_modal(java.io.PrintWriter out, final ApplicationContext context) throws java.io.IOException {
		out.print("<div class=\"cd-user-modal\"><div class=\"cd-user-modal-container\"><ul class=\"cd-switcher\"><li><a href=\"javascript:void(0);\">Login</a></li><li><a href=\"javascript:void(0);\">Register</a></li></ul><div id=\"cd-login\"><form class=\"cd-form\"><p class=\"social-login\"><span class=\"social-login-facebook\"><a href=\"#\"><i class=\"fa fa-facebook\"></i> Facebook</a></span><span class=\"social-login-google\"><a href=\"#\"><i class=\"fa fa-google\"></i> Google</a></span><span class=\"social-login-twitter\"><a href=\"#\"><i class=\"fa fa-twitter\"></i> Twitter</a></span></p><div class=\"lined-text\"><span>Or use your account on Blog</span><hr></div><p class=\"fieldset\"><label class=\"image-replace cd-email\" for=\"signin-email\">E-mail</label><input class=\"full-width has-padding has-border\" id=\"signin-email\" type=\"email\" placeholder=\"E-mail\"><span class=\"cd-error-message\">Error message here!</span></p><p class=\"fieldset\"><label class=\"image-replace cd-password\" for=\"signin-password\">Password</label><input class=\"full-width has-padding has-border\" id=\"signin-password\" type=\"text\" placeholder=\"Password\"><a href=\"javascript:void(0);\" class=\"hide-password\">Hide</a><span class=\"cd-error-message\">Error message here!</span></p><p class=\"fieldset\"><input type=\"checkbox\" id=\"remember-me\" checked><label for=\"remember-me\">Remember me</label></p><p class=\"fieldset\"><input class=\"full-width\" type=\"submit\" value=\"Login\"></p>\n");
		// Printed at the end of the login form, before the form is closed, and repeated in the
		// same place in the two forms below.
		out.print(Renderer.Util.ts(context));
		out.print("</form><p class=\"cd-form-bottom-message\"><a href=\"javascript:void(0);\">Forgot your password?</a></p></div><div id=\"cd-signup\"><form class=\"cd-form\"><p class=\"social-login\"><span class=\"social-login-facebook\"><a href=\"#\"><i class=\"fa fa-facebook\"></i> Facebook</a></span><span class=\"social-login-google\"><a href=\"#\"><i class=\"fa fa-google\"></i> Google</a></span><span class=\"social-login-twitter\"><a href=\"#\"><i class=\"fa fa-twitter\"></i> Twitter</a></span></p><div class=\"lined-text\"><span>Or register your new account on Blog</span><hr></div><p class=\"fieldset\"><label class=\"image-replace cd-username\" for=\"signup-username\">Username</label><input class=\"full-width has-padding has-border\" id=\"signup-username\" type=\"text\" placeholder=\"Username\"><span class=\"cd-error-message\">Error message here!</span></p><p class=\"fieldset\"><label class=\"image-replace cd-email\" for=\"signup-email\">E-mail</label><input class=\"full-width has-padding has-border\" id=\"signup-email\" type=\"email\" placeholder=\"E-mail\"><span class=\"cd-error-message\">Error message here!</span></p><p class=\"fieldset\"><label class=\"image-replace cd-password\" for=\"signup-password\">Password</label><input class=\"full-width has-padding has-border\" id=\"signup-password\" type=\"text\" placeholder=\"Password\"><a href=\"javascript:void(0);\" class=\"hide-password\">Hide</a><span class=\"cd-error-message\">Error message here!</span></p><p class=\"fieldset\"><input type=\"checkbox\" id=\"accept-terms\"><label for=\"accept-terms\">I agree to the <a href=\"javascript:void(0);\">Terms</a></label></p><p class=\"fieldset\"><input class=\"full-width has-padding\" type=\"submit\" value=\"Create account\"></p>\n");
		out.print(Renderer.Util.ts(context));
		out.print("</form></div><div id=\"cd-reset-password\"><p class=\"cd-form-message\">Lost your password? Please enter your email address. You will receive a link to create a new password.</p><form class=\"cd-form\"><p class=\"fieldset\"><label class=\"image-replace cd-email\" for=\"reset-email\">E-mail</label><input class=\"full-width has-padding has-border\" id=\"reset-email\" type=\"email\" placeholder=\"E-mail\"><span class=\"cd-error-message\">Error message here!</span></p><p class=\"fieldset\"><input class=\"full-width has-padding\" type=\"submit\" value=\"Reset password\"></p>\n");
		out.print(Renderer.Util.ts(context));
		out.print("</form><p class=\"cd-form-bottom-message\"><a href=\"javascript:void(0);\">Back to log-in</a></p></div><a href=\"javascript:void(0);\" class=\"cd-close-form\">Close</a></div></div>");
	}
	
	/**
	 * Writes a newsletter popup with an email field and a button of type button. Like the modal
	 * forms, its form gets Renderer.Util.ts output just before it is closed.
	 */
	public static final void __wait_subscribe_block(java.io.PrintWriter out, final ApplicationContext context) throws java.io.IOException {
		out.print("<div class=\"g-popup-wrapper\"><div class=\"g-popup g-popup--subscribe3\"><h3>Subscribe To Our Newsletter</h3><p>Join our mailing list to receive the latest news &amp;&nbsp;updates from our team.</p><form action=\"#\" class=\"sky-form\"><label class=\"input margin-bottom-20\"><input type=\"email\" placeholder=\"Email\" class=\"form-control\"></label><label class=\"input\"><button class=\"btn btn-default\" type=\"button\">Subscribe</button></label>\n");
		out.print(Renderer.Util.ts(context));
		out.print("</form><a href=\"javascript:void(0);\" class=\"g-popup__close g-popup--subscribe3__close\"><span class=\"icon-close\" aria-hidden=\"true\"></span></a></div></div>");
	}
	
	/**
	 * Writes a side panel of four fixed article teasers; only the image URLs depend on the
	 * configuration, each one being the static host followed by a fixed /assets/img/blog path. The
	 * data-scrollTop attribute carries 400 for scripts to read.
	 */
	public static final void __side_more_content(java.io.PrintWriter out, final ApplicationContext context) throws java.io.IOException {
		out.print("<div class=\"outside-more-articles outside-more-articles--right\" data-scrollTop=\"400\"><h2 class=\"title-v4\">More Articles</h2><div class=\"blog-thumb blog-thumb-circle margin-bottom-15\"><div class=\"blog-thumb-hover\"><img class=\"rounded-x\" src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/blog/img1.jpg\" alt=\"\"><a class=\"hover-grad\" href=\"blog_single.html\"><i class=\"fa fa-link\"></i></a></div><div class=\"blog-thumb-desc\"><h3><a href=\"blog_single.html\">Misused words and how to use them correctly</a></h3><ul class=\"blog-thumb-info\"><li>Mar 6, 2015</li><li><a href=\"#\"><i class=\"fa fa-comments\"></i> 0</a></li></ul></div></div><div class=\"blog-thumb blog-thumb-circle margin-bottom-15\"><div class=\"blog-thumb-hover\"><img class=\"rounded-x\" src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/blog/img22.jpg\" alt=\"\"><a class=\"hover-grad\" href=\"blog_single.html\"><i class=\"fa fa-link\"></i></a></div><div class=\"blog-thumb-desc\"><h3><a href=\"blog_single.html\">8 health benefits and drawbacks of coffee</a></h3><ul class=\"blog-thumb-info\"><li>Mar 6, 2015</li><li><a href=\"#\"><i class=\"fa fa-comments\"></i> 0</a></li></ul></div></div><div class=\"blog-thumb blog-thumb-circle margin-bottom-15\"><div class=\"blog-thumb-hover\"><img class=\"rounded-x\" src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/blog/img2.jpg\" alt=\"\"><a class=\"hover-grad\" href=\"blog_single.html\"><i class=\"fa fa-link\"></i></a></div><div class=\"blog-thumb-desc\"><h3><a href=\"blog_single.html\">What are the top five books you must read?</a></h3><ul class=\"blog-thumb-info\"><li>Mar 6, 2015</li><li><a href=\"#\"><i class=\"fa fa-comments\"></i> 0</a></li></ul></div></div><div class=\"blog-thumb blog-thumb-circle\"><div class=\"blog-thumb-hover\"><img class=\"rounded-x\" src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/img/blog/img21.jpg\" alt=\"\"><a class=\"hover-grad\" href=\"blog_single.html\"><i class=\"fa fa-link\"></i></a></div><div class=\"blog-thumb-desc\"><h3><a href=\"blog_single.html\">Stylish things to do, see and buy this week</a></h3><ul class=\"blog-thumb-info\"><li>Mar 6, 2015</li><li><a href=\"#\"><i class=\"fa fa-comments\"></i> 0</a></li></ul></div></div><a href=\"javascript:void(0);\" class=\"outside-more-articles__close\"><span class=\"icon-close\" aria-hidden=\"true\"></span></a></div>");
	}
	
	/**
	 * Writes fixed style switcher markup: twelve colour swatches, light and dark skin buttons,
	 * wide and boxed layout buttons and four links. The default swatch starts with theme-active
	 * and the Light skin button starts with active-switcher-btn, which mark the starting state.
	 */
	public static final void __style_switcher(java.io.PrintWriter out, final ApplicationContext context) throws java.io.IOException {
		out.print("<i class=\"style-switcher-btn fa fa-cogs hidden-xs\"></i><div class=\"style-switcher animated fadeInRight\"><div class=\"style-swticher-header\"><div class=\"style-switcher-heading\">Style Switcher</div><div class=\"theme-close\"><i class=\"icon-close\"></i></div></div><div class=\"style-swticher-body\"><div class=\"style-switcher-heading\">Theme Colors</div><ul class=\"list-unstyled\"><li class=\"theme-green\" data-style=\"green\" data-header=\"light\"></li><li class=\"theme-blue\" data-style=\"blue\" data-header=\"light\"></li><li class=\"theme-orange\" data-style=\"orange\" data-header=\"light\"></li><li class=\"theme-red theme-active\" data-style=\"default\" data-header=\"light\"></li><li class=\"theme-light\" data-style=\"light\" data-header=\"light\"></li><li class=\"theme-purple last\" data-style=\"purple\" data-header=\"light\"></li><li class=\"theme-aqua\" data-style=\"aqua\" data-header=\"light\"></li><li class=\"theme-brown\" data-style=\"brown\" data-header=\"light\"></li><li class=\"theme-dark-blue\" data-style=\"dark-blue\" data-header=\"light\"></li><li class=\"theme-light-green\" data-style=\"light-green\" data-header=\"light\"></li><li class=\"theme-dark-red\" data-style=\"dark-red\" data-header=\"light\"></li><li class=\"theme-teal last\" data-style=\"teal\" data-header=\"light\"></li></ul><div class=\"style-switcher-heading\">Theme Skins</div><div class=\"row no-col-space margin-bottom-20 skins-section\"><div class=\"col-xs-6\"><button data-skins=\"default\" class=\"btn-u btn-u-xs btn-u-dark btn-block active-switcher-btn handle-skins-btn\">Light</button></div><div class=\"col-xs-6\"><button data-skins=\"dark\" class=\"btn-u btn-u-xs btn-u-dark btn-block skins-btn\">Dark</button></div></div><hr><div class=\"style-switcher-heading\">Layout Styles</div><div class=\"row no-col-space margin-bottom-20\"><div class=\"col-xs-6\"><a href=\"javascript:void(0);\" class=\"btn-u btn-u-xs btn-u-dark btn-block active-switcher-btn wide-layout-btn\">Wide</a></div><div class=\"col-xs-6\"><a href=\"javascript:void(0);\" class=\"btn-u btn-u-xs btn-u-dark btn-block boxed-layout-btn\">Boxed</a></div></div><hr><div class=\"style-switcher-heading\">Theme Type</div><div class=\"row no-col-space margin-bottom-10\"><div class=\"col-xs-6\"><a href=\"../index.html\" class=\"btn-u btn-u-xs btn-u-dark btn-block\">Unify Main <small class=\"dp-block\">Template</small></a></div><div class=\"col-xs-6\"><a href=\"../E-Commerce/index.html\" class=\"btn-u btn-u-xs btn-u-dark btn-block\">Shop UI <small class=\"dp-block\">Template</small></a></div></div><div class=\"row no-col-space\"><div class=\"col-xs-6\"><a href=\"../One-Pages/Classic/index.html\" class=\"btn-u btn-u-xs btn-u-dark btn-block\">One Page <small class=\"dp-block\">Template</small></a></div><div class=\"col-xs-6\"><a href=\"RTL/index.html\" class=\"btn-u btn-u-xs btn-u-dark btn-block\">RTL <small class=\"dp-block\">Version</small></a></div></div></div></div>");
	}
	
	/**
	 * Renders the whole page through Renderer.Util.toString and turns any Exception into text
	 * rather than throwing it, so callers always get a string back.
	 */
	public java.lang.String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (final Exception ex) {
			// The message is appended by string concatenation, so an exception that has no message
			// gives ERROR : null.
			return ("ERROR : " + ex.getMessage());
		}
	}
	
	/**
	 * Prints what toString returns for a new instance, which is the fixed string above and not the
	 * rendered page.
	 */
	public static void main(final String[] args) throws Exception {
		System.out.println(new Template_sylevo().toString());
	}
	
}
