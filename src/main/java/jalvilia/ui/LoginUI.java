/*
 * Renders a static login page: a promotional column beside a POST form with email, password and a
 * remember-me checkbox, plus decorative sign-in icons. render reads only the context's language
 * index and the static label arrays. init can replace those arrays from message bundles. Because
 * the class keeps no per-request state, one shared instance serves every request through
 * getInstance. Form URLs are prefixed with ApplicationConfig.getContext().
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;

/**
 *
 * <p>Description: Form used to authenticate user.</p>

 */

public class LoginUI implements Renderer {
   
   
   /**
    * Writes the page in one pass. The language index picks the label from each array, so it must
    * lie within the arrays' length; for the built-in defaults that is four, and index 2 yields the
    * third entry.
    */
   public void render(PrintWriter out, ApplicationContext context) throws IOException{
      int lang = context.getLangIndex();
      // The left column carries hidden-xs and hidden-sm, so on extra-small and small screens only
      // the form column is shown.
      out.print("\n<div class=\"container\"><div class=\"row\"><div class=\"col-xs-12 col-sm-12 col-md-7 col-lg-8 hidden-xs hidden-sm\"><h1 class=\"txt-color-red login-header-big\">SmartAdmin</h1><div class=\"hero\"><div class=\"pull-left login-desc-box-l\"><h4 class=\"paragraph-header\">It's Okay to be Smart. Experience the simplicity of SmartAdmin, everywhere you go!</h4><div class=\"login-app-icons\"><a href=\"javascript:void(0);\" class=\"btn btn-danger btn-sm\">Frontend Template</a> <a href=\"javascript:void(0);\" class=\"btn btn-danger btn-sm\">Find out more</a></div></div><img src=\"img/demo/iphoneview.png\" class=\"pull-right display-image\" alt=\"\" style=\"width:210px\"></div><div class=\"row\"><div class=\"col-xs-12 col-sm-12 col-md-6 col-lg-6\"><h5 class=\"about-heading\">About SmartAdmin - Are you up to date?</h5><p>\nSed ut perspiciatis unde omnis iste natus error sit voluptatem accusantium doloremque laudantium, totam rem aperiam, eaque ipsa.\n</p></div><div class=\"col-xs-12 col-sm-12 col-md-6 col-lg-6\"><h5 class=\"about-heading\">Not just your average template!</h5><p>\nEt harum quidem rerum facilis est et expedita distinctio. Nam libero tempore, cum soluta nobis est eligendi voluptatem accusantium!\n</p></div></div></div><div class=\"col-xs-12 col-sm-12 col-md-5 col-lg-4\"><div class=\"well no-padding\"><form action=\"");
      out.print(ApplicationConfig.getContext());
      // Posts to the context prefix plus /login/authenticate; the inputs named username, password
      // and remember_me are the parameters that request carries.
      out.print("/login/authenticate\" method=\"POST\" id=\"login-form\" class=\"smart-form client-form\"><header>\n");
      out.print(SIGN_IN[lang]);
      out.print("\n</header><fieldset><section><label class=\"label\">E-mail</label><label class=\"input\"> <i class=\"icon-append fa fa-user\"></i><input type=\"email\" name=\"username\"><b class=\"tooltip tooltip-top-right\"><i class=\"fa fa-user txt-color-teal\"></i> Please enter email address/username</b></label></section><section><label class=\"label\">Password</label><label class=\"input\"> <i class=\"icon-append fa fa-lock\"></i><input type=\"password\" name=\"password\"><b class=\"tooltip tooltip-top-right\"><i class=\"fa fa-lock txt-color-teal\"></i> Enter your password</b> </label><div class=\"note\"><a href=\"");
      out.print(ApplicationConfig.getContext());
      out.print("/login/forgot_password\">");
      out.print(FORGOT_PASSWORD_[lang]);
      // The remember_me box starts checked, so it submits value true unless the user clears it; an
      // unchecked box sends no parameter at all.
      out.print("</a></div></section><section><label class=\"checkbox\"><input type=\"checkbox\" name=\"remember_me\" value=\"true\" checked=\"\"><i></i> ");
      out.print(STAY_SIGNED_IN[lang]);
      out.print(" </label></section></fieldset><footer><button type=\"submit\" class=\"btn btn-primary\">\n");
      out.print(SIGN_IN[lang]);
      out.print("\n</button></footer>\n");
      // Whatever Renderer.Util.ts returns for this context is written inside the form element,
      // after the submit footer and before the form closes.
      out.print(Renderer.Util.ts(context));
      out.print("</form></div><h5 class=\"text-center\"> - Or sign in using -</h5><ul class=\"list-inline text-center\"><li><a href=\"javascript:void(0);\" class=\"btn btn-primary btn-circle\"><i class=\"fa fa-facebook\"></i></a></li><li><a href=\"javascript:void(0);\" class=\"btn btn-info btn-circle\"><i class=\"fa fa-twitter\"></i></a></li><li><a href=\"javascript:void(0);\" class=\"btn btn-warning btn-circle\"><i class=\"fa fa-linkedin\"></i></a></li></ul></div></div></div>");
   }
   
   /**
    * Per-language labels indexed by the context's language index; every default entry holds the
    * same English text until init replaces the array.
    */
   public static String[] FORGOT_PASSWORD_ = {"Forgot password?", "Forgot password?", "Forgot password?", "Forgot password?"};
   public static String[] SIGN_IN = {"Sign In", "Sign In", "Sign In", "Sign In"};
   public static String[] STAY_SIGNED_IN = {"Stay signed in", "Stay signed in", "Stay signed in", "Stay signed in"};
   /**
    * Swaps each label array for what I18N.Default.getStrings returns for its key, passing the
    * English text as fallback. render reads these static fields at call time, so init only affects
    * pages rendered after it runs.
    */
   public static void init(I18N[] messageList){
      FORGOT_PASSWORD_=I18N.Default.getStrings(messageList, "FORGOT_PASSWORD_", "Forgot password?");
      SIGN_IN=I18N.Default.getStrings(messageList, "SIGN_IN", "Sign In");
      STAY_SIGNED_IN=I18N.Default.getStrings(messageList, "STAY_SIGNED_IN", "Stay signed in");
   }
   
   
   
   /**
    * Shared instance returned by both factory methods, which ignore their request argument.
    */
   public final static LoginUI _INSTANCE_ = new LoginUI();
   public static LoginUI getInstance(HttpServletRequest request) { return _INSTANCE_; } 
   public static LoginUI GetInstance(HttpServletRequest request) { return _INSTANCE_; } 
   /**
    * Does nothing because LoginUI has no instance fields to copy.
    */
   public static void COPY(LoginUI from, LoginUI to) {}
   public String toString() {  return ""; } 
   /**
    * Delegates to Renderer.Util.toString and turns any Exception into an "ERROR : " string with
    * its message instead of throwing.
    */
   public String asString()  { try { return Renderer.Util.toString(this); } catch (Exception e) { return "ERROR : " + e.getMessage(); } }
   /**
    * toString returns the empty string, so this prints a blank line.
    */
   public static void main(String[] args) throws Exception {
      System.out.println(new LoginUI().toString());
   }
}
