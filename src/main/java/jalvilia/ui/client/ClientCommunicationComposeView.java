/*
 * Renders a compose form for a project communication, with a subject line, a body text area and a
 * send button. content passes the object's fields and the inherited project to the static form
 * method, then prints the editor scripts. form builds the POST form and can also be called
 * directly by other views. getInstance always copies the request parameters, while GetInstance
 * copies them only when Renderer.Util.isSubmit reports a submission.
 */
package jalvilia.ui.client;

import jalvilia.components.Project;
import jalvilia.controllers.client.ClientProject;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public class ClientCommunicationComposeView 
extends ClientCommunicationUI 
implements Renderer
{
	/**
	 * When true, form prints an extra header bar holding a second send button.
	 */
	public boolean has_top_btns=true;
	/**
	 * When false, the subject input gets the disabled attribute; browsers leave disabled inputs
	 * out of a form submission, so no subject value is posted.
	 */
	public boolean can_edit_subject=true;
	
	public String body_content;
	public String parent_id;
	/**
	 * Filled from the request and copied by COPY, but form takes the project id from the project
	 * object instead.
	 */
	public String pid;
	public String subject;

	@Override
	public void content(PrintWriter out, ApplicationContext ctx)
		throws IOException
	{
		// project comes from the parent class and may be null; form then omits the hidden pid and
		// the matter link.
		form(out,ctx, this.has_top_btns,
				this.project,
				this.can_edit_subject, this.parent_id, 
				this.subject, this.body_content);
		other_scripts(out,ctx);
	}

	public static ClientCommunicationComposeView getInstance(HttpServletRequest req)
	{
		ClientCommunicationComposeView me = new ClientCommunicationComposeView();
		me.body_content = req.getParameter("body_content");
		me.parent_id = req.getParameter("parent_id");
		me.pid = req.getParameter("pid");
		me.subject = req.getParameter("subject");

		return me;
	}
	/**
	 * When the request is not a submission, the fields stay null and the form shows an empty
	 * subject and body.
	 */
	public static ClientCommunicationComposeView GetInstance(HttpServletRequest req)
	{
		ClientCommunicationComposeView me= new ClientCommunicationComposeView();
		if(Renderer.Util.isSubmit(req))
		{
		me.body_content = req.getParameter("body_content");
		me.parent_id = req.getParameter("parent_id");
		me.pid = req.getParameter("pid");
		me.subject = req.getParameter("subject");
		}

		return me;
	}
	public static void COPY(ClientCommunicationComposeView o1, ClientCommunicationComposeView o2)
	{
		o2.has_top_btns=o1.has_top_btns;
		o2.can_edit_subject=o1.can_edit_subject;
		
		o2.parent_id = o1.parent_id;
		o2.pid = o1.pid;
		o2.subject = o1.subject;
		o2.body_content = o1.body_content;
	}

	public static void form(PrintWriter out,ApplicationContext ctx,
			boolean topbar, Project p,
			boolean can_edit_subject, String parent_id, 
			String subject, String content)
			throws IOException
	{
		// An empty string stands in when there is no project, so the pid comparison below never
		// sees null.
		String pid = p == null?"":p.getPid();

		out.print( "<FORM method=\"POST\">");
	
		// The same topbar flag is checked three times so that the header opens, gets its send
		// button and closes only as a unit.
		if( topbar )
			out.print( "<div class=\"mail-box-header\">"+
	"<div class=\"float-right tooltip-demo\">");
	
		if( topbar )
			btns( out, ctx);

		if( topbar )
			out.print( "</div>"+
	"<h4>&nbsp;</h4>"+
				"</div>");
	
		out.print( "<div class=\"mail-box\">"+
				"<div class=\"mail-body\">");
	
		out.print( "<input type='hidden' name='parent_id' value='");
		out.print( Misc.html(parent_id));
		out.print( "'>");
	
		if( p != null )
		{
			out.print( "<input type='hidden' name='pid' value=\"");
			out.print( Misc.html(pid));
			out.print( "\">");
			// The matter link appears only when the form's project differs from the request's
			// "pid" parameter; on a page of project P1 composing for P1 it is hidden, and for P2
			// it links to P2's home.
			if( !pid.equals(ctx.getString("pid"))  )
	{
			out.print( "<div class=\"row\">"+
						"<dt class=\"col-sm-2 col-xs-3\">Matter:</dt>"+
						"<div class=\"col-sm-10 col-xs-9\">"+
							"<a href='");
			out.print( ApplicationConfig.getContext());
			out.print( "/");
			out.print( ClientProject.home_url(p));
			out.print( "'>");
			out.print( Misc.html(p.getName()));
			out.print( "</a>"+
						"</div>"+
					"</div>");
	}
		}
	
		out.print( "<div class=\"md-form\">"+
					"<input id=id_subject type=\"text\" ");
		out.print( Misc.html((can_edit_subject?"":"disabled")));
		out.print( " required class=\"form-control email-subject\" "+
							"name=\"subject\" value=\"");
		out.print( Misc.html(subject)+"");
		out.print( "\"><label for=id_subject>Subject:</label>"+
				"</div>"+
			"</div>");
	
		out.print( "<div class=\"md-form\">"+
					"<TEXTAREA id='id_body_content' name='body_content' "+
							"required class=\"summernotexx md-textarea form-control\" rows=10>");
		out.print( Misc.html(content));
		out.print( "</TEXTAREA>"+
					"<label for=\"id_body_content\">Content</label>"+
				"</div>");
	
		out.print( "<div class=\"mail-body text-right\">");
		// The bottom send button is always printed, so with topbar set the form has two send
		// buttons, both posting send=send.
		btns( out, ctx);
		out.print( "</div>"+
				"<div class=\"clearfix\"></div>"+
			"</div>"+
"\n");

	out.print(Renderer.Util.ts(ctx));

	
		out.print( "</form>");
	}

	public static void btns(PrintWriter out,ApplicationContext ctx)
		throws IOException
	{
		out.print( "<button type='submit' name='send' value='send' class=\"btn btn-sm btn-rounded btn-primary\" "+
				"data-toggle=\"tooltip\" data-placement=\"top\" title=\"Send\"><i class=\"fa fa-reply\"></i> Send"+
			"</button>");
	}

	public void other_scripts(PrintWriter out,ApplicationContext ctx)
		throws IOException
	{
		edit_scripts(out, ctx);
	}

	/**
	 * Loads the Summernote editor script and stylesheet, styles the editor frame and subject
	 * background, and starts air-mode editing for elements with class summernote.
	 */
	public static void edit_scripts(PrintWriter out,ApplicationContext ctx)
		throws IOException
	{
		out.print( "<script src=\"https://cdnjs.cloudflare.com/ajax/libs/summernote/0.8.11/summernote-bs4.min.js\"></script>"+
	"<link href=\"https://cdnjs.cloudflare.com/ajax/libs/summernote/0.8.11/summernote-bs4.css\" rel=\"stylesheet\">"+
"<style>\n"+
".note-editor.note-frame { border: 1px solid #eee;}\n"+
".email-subject, .note-editor.note-frame .note-editing-area .note-editable{background-color: #fafffa;}\n"+
"</style>"+
"<script>\n"+
"$(function(){\n"+
"$('.summernote').summernote({"+
    "airMode: true"+
   "});\n"+
    "});\n"+
"</script>");
	}

	public String asString()
	{
		try
		{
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
		System.out.println((new ClientCommunicationComposeView()).toString());
	}
}// end of ClientCommunicationComposeView.java
