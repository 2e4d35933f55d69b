/*
 * Renders one error log entry's full content, HTML-escaped, inside a pre block so its line breaks
 * and stack trace layout stay intact. The error field must be set before render, since render
 * dereferences it without a check.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.ErrorLog;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public class Admin_ErrorUI implements Renderer {
	public ErrorLog error;

	public void render(PrintWriter out, ApplicationContext session) throws IOException {
		out.print( "<pre>\n" );
		out.print( Misc.html(error.getContent()) );
		out.print( "\n</pre>" );
	}

	public static Admin_ErrorUI getInstance(HttpServletRequest request) {
		return new Admin_ErrorUI();
	}
	public static Admin_ErrorUI GetInstance(HttpServletRequest request) {
		return new Admin_ErrorUI();
	}
	public static void COPY(Admin_ErrorUI from, Admin_ErrorUI to) {
		to.error = from.error;
	}

	public String toString() {
		return "";
	}

	/**
	 * Renders through Renderer.Util.toString and returns ERROR : plus the exception message on any
	 * failure instead of throwing.
	 */
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		}
		catch(Exception e) {
			return "ERROR : " +e.getMessage();
		}
	}

	public static void main(String[] args) throws Exception {
		System.out.println(new Admin_ErrorUI().toString());
	}

}
