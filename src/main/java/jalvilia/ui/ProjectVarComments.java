/*
 * Renders a collection of comments as an HTML list, each showing the author's thumbnail link,
 * text, name and formatted submit time. Text values go through Misc.html first. An optional
 * textarea and submit form can follow. render feeds the public comments field to comments with a
 * textarea but no form. COPY makes two instances share one collection.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Comment;
import mm.app.services.Services;
import mm.app.ui.Formats;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class ProjectVarComments implements Renderer
{
/**
 * Must be set before render runs, since render reads it directly.
 */
public java.util.Collection<Comment> comments;
public void render(PrintWriter out,ApplicationContext ctx) throws IOException 
{
	comments(out, ctx, comments, false, true);
}
public static ProjectVarComments getInstance(HttpServletRequest request){ return new ProjectVarComments(); }
public static ProjectVarComments GetInstance(HttpServletRequest request){ return new ProjectVarComments(); }
/**
 * Copies the reference, not the elements, so later changes to the collection show in both
 * instances.
 */
public static void COPY(ProjectVarComments src, ProjectVarComments c) {
c.comments = src.comments;
}
public String toString(){
return "";
}
public void comments(PrintWriter out, ApplicationContext ctx, java.util.Collection<Comment> comments, boolean with_form, boolean with_textarea) throws IOException{
	// An empty collection prints no list at all, but the textarea and form below are still
	// written.
	if(!Validator.empty(comments)){
		out.print("<ul class=\"recent-posts\">");
		for(mm.app.components.Comment c : comments){
				// The author is fetched again for each comment, even when several comments share
				// an author.
				mm.app.components.User u = Services.getUser(c.getSubmitBy());
				out.print("<li><div class=\"user-thumb\"><a href=\"");out.print(ApplicationConfig.getContext());out.print("/user/");out.print(u.getHuid());out.print("\" class=\"tip-top\" data-original-title=\"");out.print(Misc.html(u.getName()));out.print("\"><img width=\"40\" height=\"40\" src=\"");out.print(mm.app.ui.UI.img(u));out.print("\" alt=\"User\"></a></div><div class=\"article-post\"><p>\n");out.print(Misc.html(c.getContent()));out.print("\n</p><span class=\"user-info\"> By: ");out.print(Misc.html(u.getName()));;out.print(" at ");;out.print(Misc.html(Formats.format_timestamp(c.getSubmitDate())));;out.print(" </span></div></li>");
		}
		out.print("</ul>");
	}
		
	if(with_form) out.print("<form method=post id=\"comment\" style=\"border-top:1px dotted #AEBDC8;padding-top:10px\"><fieldset>");
	// For example, with_form true gives class input-xxlarge and false gives input-xlarge.
	if(with_textarea) out.print("<textarea name=\"comment\" placeholder=\"Type your comment here…\" class='input-"+Misc.html(with_form ? "xxlarge" : "xlarge")+"' ></textarea>");
	if(with_form) {
		out.print("<br><button type=\"submit\" class=\"btn\">Submit</button></fieldset>");
		// Printed inside the form, so its output is sent with each submit.
		out.print(Util.ts(ctx));
		out.print("</form>");
	}
	
}
public String asString(){
	try{
		return Renderer.Util.toString(this);
	}catch(Exception e){
		// Turns any exception into an "ERROR : " text instead of throwing it.
		return "ERROR : "+e.getMessage();	
	}
}
public static void main(String args[])throws Exception
{
	// toString returns an empty string, so this prints a blank line.
	System.out.println(new ProjectVarComments().toString());
}
}
