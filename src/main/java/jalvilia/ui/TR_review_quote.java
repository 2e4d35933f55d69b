package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

/**
 * The client gets a quote link that opens in a new window. Staff see a waiting notice.
 * The reminder for the task repeats the text of TE_review_quote.
 */
public class TR_review_quote extends TaskElement implements Renderer {
	@Override
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		if (isClient()) {
			out.print("<a href=\"https://www.lexora.example/project/");
			out.print(project.getPid());
			// The page value here is written unencoded, as "task/<tid>/action/quote" placed
			// straight into the query.
			out.print("/access?page=task/");
			out.print(data.getTid());
			out.print("/action/quote\" target=_blank>Quote is ready</a>. Please review and submit payment.\n");
		} else {
			out.print("Awaiting customer approval and payment.");
		}
	}

	/**
	 * One shared instance. Both getters return it and ignore the request.
	 */
	public static final TR_review_quote _INSTANCE_ = new TR_review_quote();

	public static TR_review_quote getInstance(HttpServletRequest req) {
		return _INSTANCE_;
	}
	public static TR_review_quote GetInstance(HttpServletRequest req) {
		return _INSTANCE_;
	}
	
	public static void COPY(TR_review_quote src, TR_review_quote dest) {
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
		System.out.println(new TR_review_quote().toString());
	}
}
