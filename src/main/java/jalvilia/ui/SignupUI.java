/*
 * Writes a fixed user registration page as HTML to a PrintWriter: a text column beside a form that
 * posts to the application's /signup path. render is the only method that produces output. The
 * only values it reads at run time are the static host for the image URL, the context path for the
 * form action, and whatever Util.ts(context) returns, which is written just before the closing
 * form tag. The class has no instance fields, so getInstance and GetInstance return one shared
 * object for every request.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

/**
 * With no instance state, one object can serve concurrent requests, and every render call writes
 * the same markup apart from the three run-time values.
 */
public class SignupUI implements Renderer{
public void render(PrintWriter out, ApplicationContext context)
      throws IOException {
    // The literal is broken wherever a run-time value is needed. Output order is: markup up to the
    // img src, the static host, the image path, markup up to the form action, the context path
    // plus "/signup", the form body, the Util.ts output, then the closing tags. Submitted
    // parameter names are username, email, password, passwordConfirm, first_name, last_name,
    // gender, request, subscription and terms. Gender's first option has value 0 and is disabled,
    // so a browser sends 1, 2 or 3, or no gender at all when none is picked.
    out.print("\n" + 
    		"<div id=\"content\" class=\"container\"><div class=\"row\"><div class=\"col-xs-12 col-sm-12 col-md-7 col-lg-7 hidden-xs hidden-sm\"><h1 class=\"txt-color-red login-header-big\">SmartAdmin</h1><div class=\"hero\"><div class=\"pull-left login-desc-box-l\"><h4 class=\"paragraph-header\">It's Okay to be Smart. Experience the simplicity of SmartAdmin, everywhere you go!</h4><div class=\"login-app-icons\"><a href=\"javascript:void(0);\" class=\"btn btn-danger btn-sm\">Frontend Template</a> <a href=\"javascript:void(0);\" class=\"btn btn-danger btn-sm\">Find out more</a></div></div><img src=\"");out.print(ApplicationConfig.getStaticHost());out.print("/img/demo/iphoneview.png\" alt=\"\" class=\"pull-right display-image\" style=\"width:210px\"></div><div class=\"row\"><div class=\"col-xs-12 col-sm-12 col-md-6 col-lg-6\"><h5 class=\"about-heading\">About SmartAdmin - Are you up to date?</h5><p>\n" + 
    		"Sed ut perspiciatis unde omnis iste natus error sit voluptatem accusantium doloremque laudantium, totam rem aperiam, eaque ipsa.\n" + 
    		"</p></div><div class=\"col-xs-12 col-sm-12 col-md-6 col-lg-6\"><h5 class=\"about-heading\">Not just your average template!</h5><p>\n" + 
    		"Et harum quidem rerum facilis est et expedita distinctio. Nam libero tempore, cum soluta nobis est eligendi voluptatem accusantium!\n" + 
    		"</p></div></div></div><div class=\"col-xs-12 col-sm-12 col-md-5 col-lg-5\"><div class=\"well no-padding\"><form action=\"");out.print(ApplicationConfig.getContext());out.print("/signup\" method=\"POST\" id=\"smart-form-register\" class=\"smart-form client-form\"><header>\n" + 
    		"Registration is FREE*\n" + 
    		"</header><fieldset><section><label class=\"input\"> <i class=\"icon-append fa fa-user\"></i><input type=\"text\" name=\"username\" placeholder=\"Username\"><b class=\"tooltip tooltip-bottom-right\">Needed to enter the website</b> </label></section><section><label class=\"input\"> <i class=\"icon-append fa fa-envelope\"></i><input type=\"email\" name=\"email\" placeholder=\"Email address\"><b class=\"tooltip tooltip-bottom-right\">Needed to verify your account</b> </label></section><section><label class=\"input\"> <i class=\"icon-append fa fa-lock\"></i><input type=\"password\" name=\"password\" placeholder=\"Password\" id=\"password\"><b class=\"tooltip tooltip-bottom-right\">Don't forget your password</b> </label></section><section><label class=\"input\"> <i class=\"icon-append fa fa-lock\"></i><input type=\"password\" name=\"passwordConfirm\" placeholder=\"Confirm password\"><b class=\"tooltip tooltip-bottom-right\">Don't forget your password</b> </label></section></fieldset><fieldset><div class=\"row\"><section class=\"col col-6\"><label class=\"input\"><input type=\"text\" name=\"first_name\" placeholder=\"First name\"></label></section><section class=\"col col-6\"><label class=\"input\"><input type=\"text\" name=\"last_name\" placeholder=\"Last name\"></label></section></div><div class=\"row\"><section class=\"col col-6\"><label class=\"select\"><select name=\"gender\"><option value=\"0\" selected=\"\" disabled=\"\">Gender</option><option value=\"1\">Male</option><option value=\"2\">Female</option><option value=\"3\">Prefer not to answer</option></select> <i></i> </label></section><section class=\"col col-6\"><label class=\"input\"> <i class=\"icon-append fa fa-calendar\"></i><input type=\"text\" name=\"request\" placeholder=\"Request activation on\" class=\"datepicker\" data-dateformat='dd/mm/yy'></label></section></div><section><label class=\"checkbox\"><input type=\"checkbox\" name=\"subscription\" id=\"subscription\"><i></i>I want to receive news and special offers</label><label class=\"checkbox\"><input type=\"checkbox\" name=\"terms\" id=\"terms\"><i></i>I agree with the <a href=\"#\" data-toggle=\"modal\" data-target=\"#myModal\"> Terms and Conditions </a></label></section></fieldset><footer><button type=\"submit\" class=\"btn btn-primary\">\n" + 
    		"Register\n" + 
    		"</button></footer><div class=\"message\"><i class=\"fa fa-check\"></i><p>\n" + 
    		"Thank you for your registration!\n" + 
    		"</p></div>\n" + 
    		"");out.print(Util.ts(context));out.print("</form></div><p class=\"note text-center\">*FREE Registration ends on October 2015.</p><h5 class=\"text-center\">- Or sign in using -</h5><ul class=\"list-inline text-center\"><li><a href=\"javascript:void(0);\" class=\"btn btn-primary btn-circle\"><i class=\"fa fa-facebook\"></i></a></li><li><a href=\"javascript:void(0);\" class=\"btn btn-info btn-circle\"><i class=\"fa fa-twitter\"></i></a></li><li><a href=\"javascript:void(0);\" class=\"btn btn-warning btn-circle\"><i class=\"fa fa-linkedin\"></i></a></li></ul></div></div></div>");
  }



//A singleton
public static final SignupUI _INSTANCE_ = new SignupUI();  
/**
 * The request is not read. Sharing one instance works because render depends only on application
 * config and the context passed to it.
 */
public static SignupUI getInstance(final HttpServletRequest req) {
  return _INSTANCE_;
  }
/**
 * Behaves like getInstance: the request is ignored, including whether it is a submit.
 */
public static SignupUI GetInstance(final HttpServletRequest req) {
  return _INSTANCE_;
  }
/**
 * There are no instance fields, so there is nothing to transfer between the two objects.
 */
public static void COPY(final SignupUI from, SignupUI to) {

  }

public String toString() {
  return "";
  }
/**
 * Renders the page into a string through Renderer.Util.toString, so callers get the same markup
 * render would write.
 */
public String asString() {
  try {
    return Renderer.Util.toString(this);
    } catch (Exception e) {
      // Any exception becomes a returned string instead of propagating; a null message yields
      // "ERROR : null".
      return "ERROR : " + e.getMessage();
      }
  }
/**
 * Prints the toString of a fresh instance, which is an empty line.
 */
public static void main(final String[] args) throws Exception {
  System.out.println(new SignupUI().toString());
  }

}
