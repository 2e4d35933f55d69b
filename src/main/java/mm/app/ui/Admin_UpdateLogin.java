/*
 * Renders an admin panel that shows a user's login email and login id. When can_update is true it
 * adds inline edit forms for both and a collapsible password-change form. A caller builds the
 * instance with getInstance or GetInstance, which copy only the two login fields from the request.
 * The caller then sets user, can_update and any message before calling render. render ends by
 * registering the instance as a script provider, so __scripts later emits the password form's
 * jQuery validation rules through js_validate and js_validate_only.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.User;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

/**
 * user must be set before render, since render dereferences it for the heading and for both rows.
 */
public class Admin_UpdateLogin implements Renderer,ScriptProvider{public User	user;

/**
 * When false, both rows show plain text and no forms are printed; it defaults to true.
 */
public boolean	can_update	= true;
public String	login_email;
public String	login_huid;

public String	success_message;
/**
 * The error panel is printed before the success panel; both texts are HTML-escaped and skipped
 * when empty.
 */
public String	validation_error;public void render(final PrintWriter out,final ApplicationContext __ctx) throws IOException {out.print("<h5>Login information for ");out.print(Misc.html(user.getName()));out.print("</h5>");if (!Validator.empty(validation_error)){out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");out.print(Misc.html(validation_error));out.print("</div></div>");
}
if(!Validator.empty(success_message)){out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");out.print(Misc.html(success_message));out.print("</div></div>");
}out.print("<table class=\"table table-condensed table-bordered\"><tr><th>Login Email</th><TD>");if (!can_update){out.print(Misc.html(user.getEmail()));} else {out.print("<span id='id_orig_email'>\n");out.print(Misc.html(user.getEmail()));out.print("\n<a href='javascript:void()' class='btn btn-xs btn-default' onclick='$(\"#id_edit_email\").show();$(\"#id_orig_email\").hide();'><i class='fa fa-edit'></i></a></span><FORM class='form-inline' id='id_edit_email' style='display:none' METHOD=POST>");


// Falls back to the user's stored email when the request carried none, so the edit box starts
// prefilled. The field keeps that value after render, so toString or a second render shows it too.
if (Validator.empty(login_email)){login_email=user.getEmail();
}out.print("<input type=text id='id_login_email' name='login_email' value=\"");out.print(Misc.html((login_email)));out.print("\" class=\" form-control required-input\" placeholder=\"Login Email\"><button type=\"submit\" name=\"do_edit_email\" value=1 class=\"btn btn-xs btn-default\">Submit</button><a href='javascript:void(0)' onclick='$(\"#id_edit_email\").hide();$(\"#id_orig_email\").show();'>&nbsp; <i class='fa fa-times'></i></a>\n");out.print(Renderer.Util.ts(__ctx));out.print("</form>");
}out.print("</TD></tr><tr><th>Login Id</th><TD>");if (!can_update){out.print(Misc.html(user.getHuid()));} else {out.print("<span id='id_orig_huid'>\n");out.print(Misc.html(user.getHuid()));out.print("\n<a href='javascript:void()' class='btn btn-xs btn-default' onclick='$(\"#id_edit_huid\").show();$(\"#id_orig_huid\").hide();'><i class='fa fa-edit'></i></a></span><FORM class='form-inline' id='id_edit_huid' style='display:none' METHOD=POST>");


// Same fallback for the login id, using user.getHuid().
if (Validator.empty(login_huid)){login_huid=user.getHuid();
}out.print("<input type=text id='id_login_huid' name='login_huid' value=\"");out.print(Misc.html((login_huid)));out.print("\" class=\" form-control required-input\" placeholder=\"Login User Id\"><button type=\"submit\" name=\"do_edit_huid\" value=1 class=\"btn btn-xs btn-default\">Submit</button><a href='javascript:void(0)' onclick='$(\"#id_edit_huid\").hide();$(\"#id_orig_huid\").show();'>&nbsp; <i class='fa fa-times'></i></a>\n");out.print(Renderer.Util.ts(__ctx));out.print("</form>");
}out.print("</TD></tr></table>");
// None of the forms has an action, so each posts back to the current URL, and each submit button
// carries its own name in the posted data: do_edit_email, do_edit_huid or update_password.
if(can_update){out.print("<p><button class=\"btn btn-xs btn-default\" type=\"button\" data-toggle=\"collapse\" data-target=\"#update_password_form_container\" aria-expanded=\"false\" aria-controls=\"update_password_form_container\">\nChange Client Password\n</button></p><div class=\"collapse\" id=\"update_password_form_container\"><div class=\"well\"><FORM method=post id='update_password_form' class=\"container\"><DIV class=\"row\" id='id_password_row'><div class=\"form-group\"><div class=\"col-sm-6\"><input type=password id='id_password' name='password' value=\"");


// The password value attributes are printed empty, so an entered password is never echoed back
// into the page; password and c_password are not fields here, so neither factory reads them.
out.print("\" class=\" form-control required-input\" placeholder=\"Password\"></div><div class=\"col-sm-6\"><input type=password id='id_c_password' name='c_password' value=\"");


out.print("\" class=\" form-control required-input\" placeholder=\"Repeat Password\"></div></div></DIV><DIV class=\"row\"><div class=\"form-group\"><div class=\"col-sm-6\"><button type=\"submit\" name=\"update_password\" value=\"update_password\" class=\"btn btn-primary brn-xs btn-warning\">\nUpdate password\n</button></div></div></DIV>\n");


// Script-provider registration happens whether or not can_update is set.
out.print(Renderer.Util.ts(__ctx));out.print("</form></div></div>");
}__ctx.registerScriptProvider (this);
}


/**
 * Copies the login fields from the request on every call, submitted or not; missing parameters
 * leave them null, which render then replaces with the user's current values.
 */
public static Admin_UpdateLogin getInstance(HttpServletRequest request){Admin_UpdateLogin me=new Admin_UpdateLogin();me.login_email=request.getParameter("login_email");
me.login_huid=request.getParameter("login_huid");


return me;
}


/**
 * Reads the request only when Renderer.Util.isSubmit reports a submission, so any other request
 * leaves both login fields null.
 */
public static Admin_UpdateLogin GetInstance(HttpServletRequest request){Admin_UpdateLogin me=new Admin_UpdateLogin();if (Renderer.Util.isSubmit(request)){me.login_email=request.getParameter("login_email");
me.login_huid=request.getParameter("login_huid");


}
return me;
}


/**
 * The target shares the same User object rather than a clone.
 */
public static void COPY(Admin_UpdateLogin from,Admin_UpdateLogin to) {
to.user=from.user;
to.can_update=from.can_update;
to.validation_error=from.validation_error;
to.success_message=from.success_message;
to.login_email=from.login_email;
to.login_huid=from.login_huid;
}public String toString() {StringBuilder sb=new StringBuilder();sb.append("login_email="+login_email+"\n");
sb.append("login_huid="+login_huid+"\n");

return sb.toString();
}public void __scripts(final PrintWriter out,final ApplicationContext __ctx) throws IOException {out.print("<script>");

// Wraps the validation code in a script tag and is reached through the script-provider
// registration made at the end of render.
js_validate(out,__ctx);out.print("</script>");
    }


public void js_validate(final PrintWriter out,final ApplicationContext __ctx) throws IOException {out.print("$(function(){\n");


// The $(function(){...}) wrapper delays the validate call until the DOM is ready, so
// #update_password_form exists when it runs.
js_validate_only(out,__ctx);out.print("})\n");
    }


/**
 * Both password fields require at least 6 characters and c_password must equal #id_password.
 * Errors go into a help-block span after the input, or after its input-group wrapper if it has
 * one, and the enclosing form-group carries has-error while invalid.
 */
public void js_validate_only(final PrintWriter out,final ApplicationContext __ctx) throws IOException {out.print("$('#update_password_form').validate({\nrules:{\npassword:{required:true,minlength:6},\nc_password:{required:true,equalTo:\"#id_password\",minlength:6}\n},\nhighlight: function(element) {\n$(element).closest('.form-group').addClass('has-error');\n},\nunhighlight: function(element) {\n$(element).closest('.form-group').removeClass('has-error');\n},\nerrorElement: 'span',\nerrorClass: 'help-block',\nerrorPlacement: function(error, element) {\nif(element.parent('.input-group').length) {\nerror.insertAfter(element.parent());\n} else {\nerror.insertAfter(element);\n}\n}\n})\n");
    }public String asString() {try{return Renderer.Util.toString(this);}catch(Exception e){return "ERROR : "+e.getMessage();}}public static void main(String[] args) throws Exception {System.out.println((new Admin_UpdateLogin()).toString());}}
