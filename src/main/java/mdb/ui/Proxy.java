/*
 * A renderer over qa.elements.Proxy whose render writes nothing. Both lookup methods return the
 * shared _INSTANCE_, and COPY copies no state. asString returns the rendered text, or "ERROR : "
 * plus the message if rendering throws.
 */
package mdb.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class Proxy extends qa.elements.Proxy implements Renderer {

	@Override
	public void render(PrintWriter out, ApplicationContext context)
			throws IOException {
		
	}

	public static final Proxy _INSTANCE_ = new Proxy();
	public static Proxy getInstance(HttpServletRequest request) {return _INSTANCE_;}
	public static Proxy GetInstance(HttpServletRequest request) {return _INSTANCE_;}
	public static void COPY(Proxy o1, Proxy o2) {}

	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return "ERROR : " + e.getMessage();
		}
	}
	
	public static void main(String[] args) throws Exception {
		System.out.println(new Proxy().toString());
	}

}
