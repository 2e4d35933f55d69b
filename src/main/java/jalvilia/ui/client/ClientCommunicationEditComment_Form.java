/*
 * Provides the body and script of a modal dialog that edits one comment. The modal methods give
 * the dialog an id built from comment_id, a title and a closable, initially hidden state. render
 * prints the text area prefilled with the current content and registers the object for scripts.
 * __scripts wires the modal's submit button to post the form by AJAX and, on success, copy the new
 * text into the page's comment element and close the dialog.
 */
package jalvilia.ui.client;

import jalvilia.controllers.client.ClientProjectCommunications;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.ModalProvider;
import mm.app.ui.ScriptProvider;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.nav.Link;

public class ClientCommunicationEditComment_Form
implements mm.servlet.Renderer , ModalProvider ,ScriptProvider
{

	public String comment_content;
	public String comment_id;
	

	@Override
	public String getModalId()
	{
		// For comment_id "42" the id is "edit_comment_modal_42"; the script expects submit_,
		// spinner_ and _form elements named from this same id. A null comment_id gives
		// "edit_comment_modal_null".
		return "edit_comment_modal_"+this.comment_id;
	}

	@Override
	public boolean isVisible()
	{
		// The dialog starts hidden, and null means no extra buttons are supplied.
		return false;
	}

	@Override
	public Link[] getButtons()
	{
		return null;
	}

	@Override
	public String getTitle(ApplicationContext ctx)
	{
		return "Edit Content";
	}

	@Override
	public boolean isClosable(ApplicationContext ctx)
	{
		return true;
	}

	public void render(PrintWriter out, ApplicationContext ctx)
		throws IOException
	{
		out.print("<div class=\"md-form mb-5\">"+
"<section class=\"mb-4 wow fadeIn\" data-wow-delay=\"0.2s\">"+
"<div class=\"row\">"+
"<div class=\"col-12 mt-1\">"+
"<div class=\"form-group green-border-focus rounded-corners shadow-textarea\">"+
"<textarea id='edit_comment_");
out.print(Misc.html(this.comment_id));
// Posted under the name body_content; the textarea id edit_comment_<id> is read back by the
// success handler.
out.print("' name='body_content' class=\"form-control\" rows=\"5\" placeholder=\"Write your reply here...\">");
out.print(Misc.html(this.comment_content));
out.print("</textarea>"+
"</div>"+
"</div>"+
"</div>"+
"</section>"+
"</div>");
		ctx.registerScriptProvider(this);
	}

	/**
	 * Both factories ignore the request; the caller must set comment_id and comment_content before
	 * render.
	 */
	public static ClientCommunicationEditComment_Form getInstance(HttpServletRequest req)
	{

		ClientCommunicationEditComment_Form me= new ClientCommunicationEditComment_Form();

		return me;
	}
	public static ClientCommunicationEditComment_Form GetInstance(HttpServletRequest req)
	{

		ClientCommunicationEditComment_Form me= new ClientCommunicationEditComment_Form();

		return me;
	}
	public static void COPY(ClientCommunicationEditComment_Form o1, ClientCommunicationEditComment_Form o2)
	{

		o2.comment_content = o1.comment_content;
		o2.comment_id = o1.comment_id;

	}

	public String toString()
	{
		return "";
	}

	public void __scripts(PrintWriter out, ApplicationContext ctx)
		throws IOException
	{
		out.print("<script>");
		// The edit endpoint is the communications home URL plus "/ajax/edit/comment/" and the
		// comment id, posted under the application context path.
		String url = ClientProjectCommunications.home_url(ctx)+"/ajax/edit/comment/"+this.comment_id;
		out.print("$(function () {\n"+
 "var submit_btn = $(\"#submit_");
out.print(getModalId());
out.print("\");\n"+
"function handle_success(data,status,xhr){\n"+
	 "console.log(\"success err = \"+data.error_msg);\n"+
	"$(\"#submit_");
// On success the button and spinner are restored, the page element comment_<id> takes the edited
// textarea value, and the modal closes; error_msg is only logged.
out.print(getModalId());
out.print("\").prop(\"disabled\", false);\n"+
	"$(\"#submit_");
out.print(getModalId());
out.print("\").show();\n"+
   "$(\"#spinner_");
out.print(getModalId());
out.print("\").hide();\n"+
   "$(\"#comment_");
out.print(Misc.html(this.comment_id));
out.print("\").text($(\"#edit_comment_");
out.print(Misc.html(this.comment_id));
out.print("\").val());\n"+
   "$(\"#");
out.print(getModalId());
out.print("\").modal(\"hide\");\n"+
	"}\n"+
"function handle_error(xhr,status,error){\n"+
"console.log(error);\n"+
  "$(\"#submit_");
// On error only the button and spinner are restored, so the modal stays open with the user's text
// kept.
out.print(getModalId());
out.print("\").prop(\"disabled\", false);\n"+
 "$(\"#submit_");
out.print(getModalId());
out.print("\").show();\n"+
    "$(\"#spinner_");
out.print(getModalId());
out.print("\").hide();\n"+
"}\n"+
    "submit_btn.click(function (event) {\n"+
		"//stop submit the form, we will post it manually.\n"+
        "event.preventDefault();\n"+
		"event.stopPropagation();\n"+
        "var form = $('#");
// The browser's own form validation runs first; if it fails, the form gets the was-validated class
// and no request is sent.
out.print(getModalId());
out.print("_form')[0];\n"+
        "if(!form.checkValidity()){\n"+
	    "form.classList.add('was-validated');\n"+
		"return;\n"+
		"}\n"+
        "// Create an FormData object\n"+
        "var data = new FormData(form);\n"+
        "// disabled the submit button\n"+
        "$(\"#submit_");
// The button is disabled and hidden while the request runs to prevent double posts, and the
// spinner shows instead.
out.print(getModalId());
out.print("\").prop(\"disabled\", true);\n"+
          "$(\"#submit_");
out.print(getModalId());
out.print("\").hide();\n"+
          "$(\"#spinner_");
out.print(getModalId());
out.print("\").show();\n"+
        "$.ajax({\n"+
            "type: \"POST\",\n"+
            "url: \"");
out.print(ApplicationConfig.getContext());
out.print("/");
out.print(Misc.html(url));
out.print("\",\n"+
            "data: $('#");
out.print(getModalId());
// The form is sent URL-encoded via serialize with caching off and a 600000 ms (ten minute)
// timeout; the FormData object built above is not what gets sent.
out.print("_form').serialize(),\n"+
            "cache: false,\n"+
            "timeout: 600000,\n"+
            "success:handle_success,\n"+
            "error: handle_error,\n"+
        "});\n"+
    "});\n"+
"});\n"+
"</script>");
	}

	public String asString()
	{
		try
		{
			// Rendering failures are returned as an "ERROR : " string instead of thrown.
			return Renderer.Util.toString(this);
		}
		catch(Exception e)
		{
			return "ERROR : "+e.getMessage();
		}
	}

	public static void main(String[] args)
		throws Exception
	{
		System.out.println((new ClientCommunicationEditComment_Form()).toString());
	}
}// end of ClientCommunicationEditComment_Form.java
