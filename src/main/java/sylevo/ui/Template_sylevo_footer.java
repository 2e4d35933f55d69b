package sylevo.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.TemplateFooter;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class Template_sylevo_footer extends TemplateFooter implements Renderer
{
/**
 * Emits the markup in one pass, alternating literal chunks with host prefixes. The literals carry
 * both the opening and the closing tags, so the chunks must stay in this order for the divs to
 * balance.
 */
public void render(PrintWriter s, ApplicationContext ac) throws IOException
{
s.print(
"<div class=\"footer-v8\"><footer class=\"footer\"><div class=\"container\"><div class=\"row\"><div class=\"col-md-3 col-sm-6 column-one md-margin-bottom-50\"><a href=\"index.html\"><img class=\"footer-logo\" src=\"");

// The host value is printed without escaping, and each path after it begins with a slash, so the
// value is expected to be a prefix with no trailing slash. The same prefix is repeated before each
// image below.
s.print(ApplicationConfig.getStaticHost());

s.print(
"/assets/img/themes/logo-news-light-default.png\" alt=\"\"></a><p class=\"margin-bottom-20\">Unify is an ultra fully responsive template with modern and smart design.</p><span>Headquarters:</span><p>795 Folsom Ave, Suite 600, San Francisco, CA 94107</p><hr><span>Phone:</span><p>(+123) 456 7890</p><p>(+123) 456 7891</p><hr><span>Email Address:</span><a href=\"#\">support@mail.example</a></div>");
s.print(
"<div class=\"col-md-3 col-sm-6 md-margin-bottom-50\"><h2>Tags</h2><ul class=\"tags-v4 margin-bottom-40\"><li><a class=\"rounded-4x\" href=\"#\">java</a></li><li><a class=\"rounded-4x\" href=\"#\">featured</a></li><li><a class=\"rounded-4x\" href=\"#\">pattern</a></li><li><a class=\"rounded-4x\" href=\"#\">web</a></li><li><a class=\"rounded-4x\" href=\"#\">fashion</a></li><li><a class=\"rounded-4x\" href=\"#\">wrapbootstrap</a></li><li><a class=\"rounded-4x\" href=\"#\">css3</a></li><li><a class=\"rounded-4x\" href=\"#\">foto</a></li><li><a class=\"rounded-4x\" href=\"#\">google</a></li><li><a class=\"rounded-4x\" href=\"#\">html5</a></li></ul><h2>Useful Links</h2><ul class=\"footer-lists\"><li><i class=\"fa fa-angle-right\"></i><a href=\"#\">Wrapbootstrap</a></li><li><i class=\"fa fa-angle-right\"></i><a href=\"#\">Google</a></li><li><i class=\"fa fa-angle-right\"></i><a href=\"#\">Marketing</a></li><li><i class=\"fa fa-angle-right\"></i><a href=\"#\">Support Forum</a></li><li><i class=\"fa fa-angle-right\"></i><a href=\"#\">Themes</a></li></ul></div>");
s.print(
"<div class=\"col-md-3 col-sm-6 md-margin-bottom-50\"><h2>Latest News</h2><div class=\"latest-news margin-bottom-20\"><img src=\"");

s.print(ApplicationConfig.getStaticHost());

s.print(
"/assets/img/thumb/img-thumb1.jpg\" alt=\"\"><h3><a href=\"#\">Standard post with video.</a></h3><p>Lorem ipsum dolor sit amet, consectetur adipiscing elit.</p></div><hr><div class=\"latest-news margin-bottom-20\"><img src=\"");

s.print(ApplicationConfig.getStaticHost());

s.print(
"/assets/img/thumb/img-thumb2.jpg\" alt=\"\"><h3><a href=\"#\">Standard post with video.</a></h3><p>Lorem ipsum dolor sit amet, consectetur adipiscing elit.</p></div><hr><div class=\"latest-news\"><img src=\"");

s.print(ApplicationConfig.getStaticHost());

s.print(
"/assets/img/thumb/img-thumb3.jpg\" alt=\"\"><h3><a href=\"#\">Standard post with video.</a></h3><p>Lorem ipsum dolor sit amet, consectetur adipiscing elit.</p></div></div>");
s.print(
"<div class=\"col-md-3 col-sm-6\"><h2>Newsletter</h2><p><strong>Subscribe</strong> to our newsletter and stay up to date with the latest news and deals!</p><br><div class=\"input-group margin-bottom-50\"><input class=\"form-control\" type=\"email\" placeholder=\"Enter email\"><div class=\"input-group-btn\"><button type=\"button\" class=\"btn-u input-btn\">Subscribe</button></div></div><h2>Social Network</h2><p><strong>Follow Us</strong> If you want to be kept up to date about what’s going on, minute by minute, then search for Grant and give us a follow!</p><br><ul class=\"social-icon-list margin-bottom-20\"><li><a href=\"#\"><i class=\"rounded-x fa fa-twitter\"></i></a></li><li><a href=\"#\"><i class=\"rounded-x fa fa-facebook\"></i></a></li><li><a href=\"#\"><i class=\"rounded-x fa fa-linkedin\"></i></a></li><li><a href=\"#\"><i class=\"rounded-x fa fa-google-plus\"></i></a></li><li><a href=\"#\"><i class=\"rounded-x fa fa-dribbble\"></i></a></li></ul></div></div></div></footer><footer class=\"copyright\"><div class=\"container\"><ul class=\"list-inline terms-menu\"><li>2015 &copy; All Rights Reserved.</li><li class=\"home\"><a href=\"#\">Terms of Use</a></li><li><a href=\"#\">Privacy and Policy</a></li></ul></div></footer></div>\n"
);
}

/**
 * A single shared instance is enough because render depends only on its arguments and on static
 * configuration, never on fields of this class.
 */
public static final Template_sylevo_footer _INSTANCE_
= new Template_sylevo_footer();

/**
 * Ignores the request and returns the shared instance; GetInstance below behaves the same way.
 */
public static Template_sylevo_footer getInstance(HttpServletRequest request)
{
return _INSTANCE_;
}

public static Template_sylevo_footer GetInstance(HttpServletRequest request)
{
return _INSTANCE_;
}

/**
 * The body is an empty statement: this class declares no fields of its own, so there is nothing to
 * copy between instances.
 */
public static void COPY(final Template_sylevo_footer source, final Template_sylevo_footer target)
{
;
}

/**
 * Delegates rendering to Renderer.Util.toString and catches any exception, returning it as text
 * instead of throwing. For example, an exception with message boom yields "ERROR : boom", and one
 * with no message yields "ERROR : null" through string concatenation.
 */
public String asString()
{
try {
return Renderer.Util.toString(this);
} catch (Exception e) {
return "ERROR : " + e.getMessage();
}
}

/**
 * Prints toString of a fresh instance, not asString, to standard output.
 */
public static void main(final String[] args) throws Exception
{
System.out.println(new Template_sylevo_footer().toString());
}


}
