/*
 * Renders the questionnaire-review stage as HTML. A client is told the questionnaire is with the
 * attorney. Anyone else gets a link to the user's project page, labelled with the project name,
 * asking them to review the data and prepare documents. The huid and pid in the link come from the
 * inherited user and project fields.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public class TE_lawyer_review_qa extends TaskElement implements Renderer {
	@Override
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		if (isClient()) {
			out.print("Questionnaire submitted to attorney. Your attorney will review it.\n");
		} else {
			out.print("<a href=\"https://www.lexora.example/user/");
			out.print(user.getHuid());
			out.print("/project/");
			out.print(project.getPid());
			out.print("\">A new project ");
			out.print(Misc.html(project.getName()));
			out.print(" </a> has been created.\nPlease review user data and prepare document.\n");
		}
	}

	public static final TE_lawyer_review_qa _INSTANCE_ = new TE_lawyer_review_qa();

	public static TE_lawyer_review_qa getInstance(HttpServletRequest req) {
		return _INSTANCE_;
	}
	public static TE_lawyer_review_qa GetInstance(HttpServletRequest req) {
		return _INSTANCE_;
	}
	
	public static void COPY(TE_lawyer_review_qa src, TE_lawyer_review_qa dest) {
	}

	/**
	 * Failures while rendering to a string are caught and returned as "ERROR : " plus the message
	 * instead of being thrown.
	 */
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return "ERROR : "+e.getMessage();
		}
	}

	public static void main(String[] argv) throws Exception {
		System.out.println(new TE_lawyer_review_qa().toString());
	}
}
