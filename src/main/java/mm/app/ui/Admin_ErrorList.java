/*
 * Renders the admin error-log table from the public list field. Each entry gets a delete link, an
 * id link to /admin/error/<id>, the formatted creation time, the URL and a shortened content.
 * render registers the instance with the session as a script provider, and __scripts supplies the
 * jQuery handler that confirms, requests /admin/error/<id>/remove and drops the row.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.ErrorLog;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class Admin_ErrorList implements Renderer, ScriptProvider {
	public Collection<ErrorLog> list;

	public void render(PrintWriter out, ApplicationContext session) throws IOException {
		if(!Validator.empty(list)) {
			out.print( "<table border=\"0\" width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" class=\"table table-hover\" id=\"list_items\"><thead><tr><th></th><th>Id</th><th>Date</th><th>Path</th><th>Content</th></tr></thead><tbody>" );
			int i = 0;
			for(ErrorLog e: list) {
				String id = e.getId();
				i++;
				String content = e.getContent();
				// show only the first line following the stack trace marker
				if(content != null){
					int idx = content.indexOf("===ErrorStackTrace===");
					// The marker is 21 characters long, so idx + 22 starts one character past it,
					// and the excerpt ends at the first newline at or after idx + 30. For example,
					// a marker at 100 gives the text from 122 up to the first newline found from
					// 130 on. A marker at position 0, or no such newline, leaves content whole.
					if(idx > 0){
						int idx2 = content.indexOf("\n", idx + 30);
						if(idx2 > 0){
							content = content.substring(idx + 22, idx2);
						}
					}
				}

				// The row id tr-<id> is what the script reads back to build the remove URL.
				out.print( "<tr id=\"tr-" );
				out.print(  Misc.html(id) );
				out.print( "\"><td><a href=\"#\" class=\"remove-error\"><i class=\"fa fa-times\"></i></a></td><td><a href=\"" );
				out.print( ApplicationConfig.getContext() );
				out.print( "/admin/error/" );
				out.print(  Misc.html(id) );
				out.print( "\">" );
				out.print(  Misc.html(id) );
				out.print( "</a></td><td>" );
				out.print(  Misc.html(Formats.format_time(e.getCreatedDate())) );
				out.print( "</td><td>" );
				out.print(  Misc.html(e.getUrl()) );
				out.print( "</td><td>" );
				out.print(  Misc.html(content) );
				out.print( "</td></tr>" );
			}
			out.print( "</tbody></table>" );
		}
		// Runs whether or not the table was printed.
		session.registerScriptProvider(this);
	}

	public static Admin_ErrorList getInstance(HttpServletRequest request) {
		return new Admin_ErrorList();
	}
	public static Admin_ErrorList GetInstance(HttpServletRequest request) {
		return new Admin_ErrorList();
	}
	/**
	 * Shares the same collection reference; no entries are copied.
	 */
	public static void COPY(Admin_ErrorList from, Admin_ErrorList to) {
		to.list = from.list;
	}

	public String toString() {
		return "";
	}

	public void __scripts(PrintWriter out, ApplicationContext session) throws IOException {
		// The handler strips the tr- prefix only when it is present. It removes the row only in
		// the success callback of the GET.
		out.print( "<script>\n$(function(){\n$(\".remove-error\").click(function(){\nif(!confirm(\"Remove this error ?\"))return;\nvar tr = $(this).closest(\"tr\");\nvar id = tr.attr(\"id\");\nif(id.indexOf(\"tr-\") == 0)id=id.substring(3);\n$.get(\"" );
		out.print( ApplicationConfig.getContext() );
		out.print( "/admin/error/\"+id+\"/remove\", function(){\n$(tr).remove();\n})\n})\n})\n</script>" );
	}

	public String asString() {
		try {
			return Renderer.Util.toString(this);
		}
		catch(Exception e) {
			return "ERROR : " +e.getMessage();
		}
	}

	public static void main(String[] args) throws Exception {
		System.out.println(new Admin_ErrorList().toString());
	}

}
