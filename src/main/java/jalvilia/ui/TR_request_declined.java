package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

/**
 * Declined-request message. The client is told a new attorney will be arranged, and staff are told
 * they may archive the request.
 * The reminder for the task repeats the text of TE_request_declined.
 */
public class TR_request_declined extends TaskElement implements Renderer {
	@Override
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		if (isClient()) {
			out.print("The attorney you selected declined your request. You will be contacted by Lexora to select a new attorney.\n");
		} else {
			out.print("Request declined. You can now archive this client request.");
		}
	}

	/**
	 * One shared instance. Both getters return it and ignore the request.
	 */
	public static final TR_request_declined _INSTANCE_ = new TR_request_declined();

	public static TR_request_declined getInstance(HttpServletRequest req) {
		return _INSTANCE_;
	}
	public static TR_request_declined GetInstance(HttpServletRequest req) {
		return _INSTANCE_;
	}
	
	public static void COPY(TR_request_declined src, TR_request_declined dest) {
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
		System.out.println(new TR_request_declined().toString());
	}
}
