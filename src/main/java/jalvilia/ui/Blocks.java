/*
 * Collects reusable HTML and JavaScript fragments that pages print straight to a PrintWriter: a
 * state selector, a timezone selector, a multi-select tag field, a login or password-setup notice,
 * and a list of request questions with edit and remove links. Two further fragments are scripts.
 * One fills form fields from a person record fetched over AJAX; the other drives a two-step intake
 * form that first checks the entered user and then posts the password. Most helpers are static and
 * keep no state; tags and update_person are instance methods but read no instance field.
 */
package jalvilia.ui;

import jalvilia.components.ClientTask;
import jalvilia.controllers.client.ClientProject;
import jalvilia.controllers.qa.Intake;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.User;
import mm.app.util.Config;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.v.SS;

import sd.dd.Variable;
import sd.qa.DataModel;
import sd.qa.SectionDataModel;

public class Blocks implements Renderer{

public String uid;

/**
 * render passes null or empty arguments to every block. show_request_questions prints nothing
 * when it has no task.
 */
public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
    states_control(out, ctx, null);
    timezone_control(out, ctx, null);
    get_password_modal_script(out, ctx);
    tags(out, ctx, null, null, null);
    update_person(out, ctx, "", null);
    request_password(out, ctx, null);
    show_request_questions(out, ctx, null);
}

public static Blocks getInstance(HttpServletRequest __req__) {
    return new Blocks();
}

public static Blocks GetInstance(HttpServletRequest __req__) {
    return new Blocks();
}

public static void COPY(Blocks source, Blocks target) {
    target.uid = source.uid;
}

public String toString() {
    return "";
}

public static void request_password(PrintWriter out, ApplicationContext ctx, User ua) throws IOException {
    // Prints nothing unless a user is given and nobody is logged in.
    if (ua != null && ctx.getLogin() == null) {
        // '+' in the e-mail must survive as a query parameter
        String email = ua.getEmail().replaceAll("\\+", "%2B");
        // A stored password equal to the literal NONE gets only a setup link; any other value gets
        // both a login link and a reset link, each carrying the escaped e-mail.
        if(!"NONE".equals(ua.getPassword())){
            out.print("<div><p class=\"alert alert-info\">\nTo review your information through the FairDocument Portal you may either <a href=\"");
            out.print(ApplicationConfig.getContext());
            out.print("/login?username=");
            out.print(Misc.html(email));
            out.print("\"><i class=\"fa fa-key\"></i>login</a> to the system with an existing password or <a href=\"");
            out.print(ApplicationConfig.getContext());
            out.print("/login/forgot_password?email=");
            out.print(Misc.html(email));
            out.print("&uid=");
            out.print(ua.getUid());
            out.print("\">set new password</a>. Your user name is <strong>");
            out.print(Misc.html(ua.getEmail()));
            out.print("</strong>.\n</p></div>");
        }else{
            out.print("<div><p class=\"alert alert-info\">\nWe noticed that you have not setup a password for FairDocument Portal yet.\n</p><a href=\"");
            out.print(ApplicationConfig.getContext());
            out.print("/login/forgot_password?email=");
            out.print(Misc.html(email));
            out.print("&uid=");
            out.print(ua.getUid());
            out.print("\" class=\"btn btn-warning\">Click here to setup a password</a></div>");
        }
    }
}

public static void show_request_questions(PrintWriter out, ApplicationContext ctx, ClientTask task) throws IOException {
    if (task == null) {
        return;
    }
    // Only the first section of the task's configuration is read, so questions in any other
    // section are not listed.
    SectionDataModel sec = DataModel.fromJS(task.getConfig()).getSection(0);
    // Edit and remove links carry the question's position i in this list, so a link acts on
    // whichever question holds that index when it is followed; for example, the third question
    // links to edit/question/2.
    String home = ClientProject.home_url(ctx) + "/request/" + task.getId();
    ArrayList<Variable> vars = sec.getVariables();
    // With no questions only the Add Question button appears; otherwise the button sits in the
    // last table row.
    if(Validator.empty(vars)){
        out.print("<a class='btn btn-xs btn-warning' href='");
        out.print(ApplicationConfig.getContext());
        out.print("/" + home + "/add/question'>Add Question</a>");
    }else{
        out.print("<table class=\"table table-hover\" style='margin-top:2em'><tbody>");
        for(int i=0;i<vars.size();i++){
            Variable vv = (Variable) vars.get(i);
            out.print("<tr><td>");
            out.print(Misc.html(vv.getName()));
            out.print("</td><td><a class='btn btn-xs' href='");
            out.print(ApplicationConfig.getContext());
            out.print("/" + home + "/edit/question/");
            out.print(Misc.html(i));
            out.print("'><i class='fa fa-edit'></i></a>\n&nbsp;\n<a class='btn btn-xs' href='");
            out.print(ApplicationConfig.getContext());
            out.print("/" + home + "/remove/question/");
            out.print(Misc.html(i));
            out.print("'><i class='fa fa-times'></i></a></td></tr>");
        }
        out.print("<tr><td></td><td><a class='btn btn-xs btn-warning' href='");
        out.print(ApplicationConfig.getContext());
        out.print("/" + home + "/add/question'>Add Question</a></td></tr></tbody></table>");
    }
}

public static void get_password_modal_script(PrintWriter out, ApplicationContext ctx) throws IOException {
    out.print("<script>");

	// For btn_submit_password the form is posted to this URL and the reply is read by prefix:
	// redirect: (9 characters) navigates to the rest, intake_error: (13) fills id_intake_error and
	// error: (6) fills id_password_error. The checks are independent, so a reply matching none of
	// them changes nothing.
	String after_action_url = Intake.__start_url(ctx);
	// remember which submit button was clicked so the validate handler can branch on it
	out.print("$(\"form button[type=submit]\").click(function() {\n" +
			"$(\"form button[type=submit]\", $(this).parents(\"form\")).attr(\"clicked\", \"\").removeAttr(\"clicked\");\n" +
			"$(this).attr(\"clicked\", \"true\");\n" +
			"});\n" +
			
			"");

	// The project and contact ids go into the e-mail check URL; null becomes empty so the URL
	// never holds the text null.
	String pid = ctx.getString("project"), uid1 = ctx.getString("contact_id");
	if(pid==null)pid="";
	if(uid1==null)uid1="";

	// The submit handler branches on the remembered button name. For btn_submit_info it posts to
	// the user check URL and shows the modal at once, while the reply decides which password
	// fields appear. A reply of user:42 puts 42, the text after the five-character prefix, into
	// id_known_uid and shows the existing-password field. no user clears that id and shows the two
	// new-password fields, unless a non-empty email_username fails the e-mail pattern. invalid
	// user prepends an error and hides the modal, and any other reply reloads the page.
	out.print("$('#start_intake_form').validate({\n" +
			"submitHandler: function(form){\n" +
"$(\"#id_password_error\").html(\"\").hide();\n" +
			"var btn_name = $(\"button[type=submit][clicked=true]\").attr(\"name\");\n" +
			"$(\"button[type=submit][clicked=true]\").attr(\"clicked\", \"\").removeAttr(\"clicked\");\n" + 
"$(\"#id_password_error\").html(\"\").hide();\n" +
			"console.log(\"Button=\"+btn_name + \" \"+$(\"#id_known_uid\").val());\n" +
			"// do other things for a valid form\n" +
			"if(\"btn_submit_info\" == btn_name){\n" +
"$(form).ajaxSubmit(\n" +
"{\n" +
"url:\""+ApplicationConfig.getContext()+"/intake/check/user/email?pid=" + Misc.html(pid) + "&contact=" + Misc.html(uid1) + "\",\n" +
"success: function(response){\n" +
"if(response && response.indexOf(\"user:\") == 0){\n" +
"$(\"#id_known_uid\").val(response.substring(5));\n" +
			"$(\"#id_password\").closest(\"div.form-group\").show().val(\"\");\n" +
		"$(\"#id_new_password\").closest(\"div.form-group\").hide().val(\"\");\n" +
			"$(\"#id_c_new_password\").closest(\"div.form-group\").hide().val(\"\");\n" +
"}else if(\"invalid user\" == response){\n" +
"$(\"#start_intake_form\").prepend(\"<p id='id_error_msg' class='alert alert-danger'>Please login as the user intended for this matter</p>\");\n" +
"$(\"#alert_modal\").modal(\"hide\");\n" +
"return;\n" +
					"}else if(\"no user\" == response){\n" +
					"if($(\"#id_email_username\").val()){\n" +
"var regex = /^([a-zA-Z0-9_.+-])+\\@(([a-zA-Z0-9-])+\\.)+([a-zA-Z0-9]{2,4})+$/;\n" +
					"if(!regex.test($(\"#id_email_username\").val())){\n" +
					"alert(\"There is no such username or email\");\n" +
					"$(\"#alert_modal\").modal(\"hide\");\n" +
					"return; //Must have email\n" +
					"}\n" +
					"}\n" +
          		"$(\"#id_known_uid\").val(\"\");\n" +
			"$(\"#id_password\").closest(\"div.form-group\").hide().val(\"\");\n" +
			"$(\"#id_new_password\").closest(\"div.form-group\").show().val(\"\");\n" +
			"$(\"#id_c_new_password\").closest(\"div.form-group\").show().val(\"\");\n" +
"}else{window.location.reload();}\n" +
"}\n" +
"}\n" +
");\n" +
"$(\"#id_error_msg\").remove();\n" +
"$(\"#alert_modal\").modal(\"show\");\n" +
"}else if(\"btn_submit_password\" == btn_name){\n" +
"//$(\"#id_known_uid\").val() && $(\"#id_known_uid\").val().length > 0){\n" +
"$(form).ajaxSubmit(\n" +
"{\n" +
"url:\""+Misc.html(after_action_url)+"\",\n" +
"success: function(response){\n" +
"if(response && response.indexOf(\"redirect:\")==0){\n" +
"window.location.href=response.substring(9);\n" +
					"}\n" +
					"if(response && response.indexOf(\"intake_error:\")==0){\n" +
					"$(\"#id_intake_error\").html(response.substring(13)).show();\n" +
					"}\n" +
					"if(response && response.indexOf(\"error:\")==0){\n" +
					"$(\"#id_password_error\").html(response.substring(6)).show();\n" +
					"}\n" +
"}\n" +
"}\n" +
");\n" +
	"}\n" +
	"}\n" +
			",\n" +
			"rules:{email:{required:true,email:true}, email_username:{required:true}, membership_number:{required:true},case_number:{required:true}},\n" +
	"highlight: function(element) {\n" +
			"$(element).closest('.form-group').addClass('has-error');\n" +
			"},\n" +
			"unhighlight: function(element) {\n" +
			"$(element).closest('.form-group').removeClass('has-error');\n" +
			"},\n" +
			"errorElement: 'span',\n" +
			"errorClass: 'help-block',\n" +
			"errorPlacement: function(error, element) {\n" +
			"if(element.parent('.input-group').length) {\n" +
			"error.insertAfter(element.parent());\n" +
			"} else {\n" +
			"error.insertAfter(element);\n" +
			"}\n" +
			"}\n" +
			"}" +
			")\n" +
			"</script>");
}



/**
 * Writes a labelled multi-select whose options are printed as given, so they must already be HTML.
 * For id skill the select is named skill_tags with element id _skill_tags, and the ready handler
 * turns it into a select2 widget after the select2 stylesheet and script are loaded.
 */
public void tags(PrintWriter out, ApplicationContext ApplicationContext, String id, String label, String options) throws IOException {
    out.print("<div class=\"control-group\"><label class=\"control-label\"><em>*</em> ");
    out.print(Misc.html(label));
    out.print("\n</label><div class=\"controls\"><select multiple name=\"");
    out.print(Misc.html(id));
    out.print("_tags\" id=\"_");
    out.print(Misc.html(id));
    out.print("_tags\" style=\"width:80%\">\n");
    out.print(options);
    out.print("\n</select></div></div><script>\n" +
		    "$(document).ready(function() {\n" +
		    "$(\"#_");
    out.print(Misc.html(id));
    out.print("_tags\").select2();\n" +
		    "});\n" +
		    "</script><link href=\"http://ivaynberg.github.com/select2/select2-3.2/select2.css\" rel=\"stylesheet\"/><script src=\"http://ivaynberg.github.com/select2/select2-3.2/select2.js\"></script>");
}



public void update_person(PrintWriter out, ApplicationContext ApplicationContext, String uid, Collection<SS> detail) throws IOException {
    // map_person(mapping, type) does nothing when mapping lacks =>; otherwise it fetches the
    // person record for this uid as JSON and applies each comma-separated source=>field pair. For
    // first name=>given name it sets #id_given_name to data["first name"]. It also writes Yes or
    // No for true or false into #visible_given_name if that exists, and checks the given_name
    // radio whose value matches.
    out.print("<script>\n" +
"jQuery.fn.exists = function(){return this.length>0;}\n" +
"function map_person(mapping, type){\n" +
"if(!mapping || mapping.indexOf(\"=>\") < 0 )return;\n" +
"function visible(tf){if(tf==null)return \"\"; if(\"true\" == \"\"+tf) return \"Yes\"; else if(\"false\" == \"\"+tf)return \"No\"; return tf;}\n" +
"$.getJSON( \"");
    out.print(ApplicationConfig.getContext());
    out.print("/AJAX?op=get_person&type=\"+type+\"&uid=");
    out.print(Misc.html(uid));
    out.print("&mapping=\"+encodeURIComponent(mapping), function(data){\n" +
"var mapa = mapping.split(',');\n" +
"for(var i = 0 ; i < mapa.length; i++){\n" +
"var map = mapa[i];\n" +
"var p = map.indexOf(\"=>\");\n" +
"if(p < 0)continue;\n" +
"var df = $.trim(map.substring(0, p));\n" +
"var fname = $.trim(map.substring(p+2)).replace(/\\s/g, \"_\");\n" +
"var ff = \"id_\" + fname;\n" +
"$(\"#\"+ff).val(data[df]);\n" +
"if($(\"#visible_\"+fname).exists()){\n" +
"$(\"#visible_\"+fname).html(\"\"+visible(data[df]));\n" +
"}\n" +
"if($('input:radio[name='+fname+']').exists()){\n" +
"var radios = $('input:radio[name='+fname+']');\n" +
"//if(radios.is(':checked') === false){\n" +
"radios.filter('[value='+data[df]+']').attr(\"checked\", true);\n" +
"}\n" +
"}\n" +
"})\n" +
"}\n" +
"$(function(){\n");

    // Each SS queues one map_person call on DOM ready, with s2 as the mapping and s1 as the type;
    // an empty collection leaves the ready handler empty.
    if(!Validator.empty(detail)){
        for(SS ss: detail){
            out.print("map_person(\"");
            out.print(ss.s2);
            out.print("\", \"");
            out.print(ss.s1);
            out.print("\");\n");
        }}
    out.print("})\n" +
		    "</script>");
}



/**
 * Defaults to a multi-select.
 */
public static void states_control(PrintWriter out, ApplicationContext ApplicationContext, String v) throws IOException {
    states_control(out, ApplicationContext, v, true);
}

public static void states_control(PrintWriter out, ApplicationContext ApplicationContext, String value, boolean multiple) throws IOException {
    // A value of a,b becomes the selection {a, b}; null passes no selection to UI.state_options.
    String selected[] = value == null? null : value.split(",");
    out.print("<SELECT ");
    if (multiple) {
        out.print(" multiple ");
    }
    out.print("name=\"state\" id=\"id_state\" style=\"width:11em\">");
    mm.app.ui.UI.state_options(out, selected, null, null, true);
    out.print("</SELECT>");
}

public static void timezone_control(PrintWriter out, ApplicationContext ApplicationContext, String selected) throws IOException {
    out.print("<SELECT name=\"timezone\" id=\"id_timezone\" style=\"width:18em\">");
    for(String zone  : Config.TIMEZONES){
        // The option value is the text after the first ") " in each entry, while the label shows
        // the whole entry, so (X) Name gets the value Name. Without that marker indexOf gives -1
        // and the value starts at the second character.
        String val = zone.substring(zone.indexOf(") ") + 2);
        // The match is exact and case-sensitive; a null selected leaves every option unselected.
        boolean sel = val.equals(selected);
        out.print("<option value=\"");
        out.print(Misc.html(val));
        out.print("\" ");
        out.print(Misc.html(sel? "SELECTED" : ""));
        out.print(">");
        out.print(Misc.html(zone));
        out.print("</option>");
    }
    out.print("</SELECT>");
}

    /**
     * Return string representation of everything ...
     */
    public String asString() {
        try {
            return Renderer.Util.toString(this);
        } catch(Exception e) {
            return "ERROR : " + e.getMessage();
        }
    }

public static void main(String[] args) throws Exception {
    System.out.println(new Blocks().toString());
}

}
