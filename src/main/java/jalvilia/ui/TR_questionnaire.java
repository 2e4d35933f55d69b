package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

/**
 * Renders a questionnaire button for clients only. Other viewers get no output at all.
 * The reminder for the task repeats the text of TE_questionnaire.
 */
public class TR_questionnaire extends TaskElement implements Renderer {
	@Override
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		// The target path carries the docset uuid and the project id together.
		String goto_page = "interview/"+docset.getUuid()+"?pid="+project.getPid();
		// only clients get the questionnaire button
		if (isClient()) {
			out.print("<a href=\"https://www.lexora.example/project/");
			out.print(project.getPid());
			out.print("/access?page=");
			// The whole target is encoded into a single page value, for example
			// "interview/u?pid=7" becomes "interview%2Fu%3Fpid%3D7". The result is then
			// HTML-escaped.
			out.print(Misc.html(URLEncoder.encode(goto_page)));
			out.print("\" class=\"btn\">Questionnaire</a>");
		}
	}

	/**
	 * One shared instance. Both getters return it and ignore the request.
	 */
	public static final TR_questionnaire _INSTANCE_ = new TR_questionnaire();

	public static TR_questionnaire getInstance(HttpServletRequest req) {
		return _INSTANCE_;
	}
	public static TR_questionnaire GetInstance(HttpServletRequest req) {
		return _INSTANCE_;
	}
	
	public static void COPY(TR_questionnaire src, TR_questionnaire dest) {
	}

	/**
	 * Render failures are returned as "ERROR : " text instead of being thrown.
	 */
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return "ERROR : "+e.getMessage();
		}
	}

	public static void main(String[] argv) throws Exception {
		System.out.println(new TR_questionnaire().toString());
	}
}
