/*
 * Writes a single service as a titled portfolio item that links to its page, plus a page heading
 * taken from a per-language table. Both factory methods return an empty instance without reading
 * the request, so the caller sets service and prefix.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Service;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;

public class ServiceUI   extends BaseContentUI	implements Renderer


	{

	/**
	 * Must be non-null when content runs, as its id, name and description are read without a
	 * check.
	 */
	public Service service;
	
	public String prefix;


public static String[] OUR_SERVICES =
		{"Our Services","Our Services","Our Services","Our Services"};
	

@Override
public void content(PrintWriter _w, ApplicationContext appctx)	throws IOException		{
	appctx.getLangIndex();
	
	_w.print("<div class=\"row portfolio-item margin-bottom-50\"><div class=\"col-md-6 md-margin-bottom-40\">");
	
	// The title link is context/prefix/service/id, the same form the service list cards use.
	_w.print("<h2><a href=\"");
	_w.print(ApplicationConfig.getContext());
	_w.print("/");
	_w.print(Misc.html(prefix));
	_w.print("/service/");
	_w.print(service.getId());
	_w.print("\">");
	_w.print(Misc.html(service.getName()));
	_w.print("</a></h2>");
	
	_w.print("<p>");
	_w.print(Misc.html(service.getDescription()));
	_w.print("</p>");
	
	_w.print("<div class=\"row portfolio-item1\"><ul class=\"list-unstyled\"></ul></div></div></div>");
	}

/**
 * Replaces OUR_SERVICES, the only label table, with I18N.Default.getStrings, using the built-in
 * text as fallback.
 */
public static void init(I18N[]	strings)
	{
	OUR_SERVICES = I18N.Default.getStrings(strings, "OUR_SERVICES", "Our Services");
	}
	
public static ServiceUI getInstance(HttpServletRequest request)
	{
	ServiceUI o = new ServiceUI();
	return o;
	}

public static ServiceUI GetInstance(HttpServletRequest request)
	{
	ServiceUI o = new ServiceUI();
	return o;
	}

/**
 * Copies references, so both instances then point at the same Service object.
 */
public static void COPY(ServiceUI from, ServiceUI to)
	{
	to.service=from.service;
	to.prefix=from.prefix;
	}

@Override public void __breadcrumbs(PrintWriter _w, ApplicationContext appctx)	throws IOException		{ int _l_ = appctx.getLangIndex();
	_w.print("<h1 class=\"pull-left\">");
	_w.print(OUR_SERVICES[_l_]);
	_w.print("</h1>");
	}



@Override
public String asString()
	{
	try { return Renderer.Util.toString(this); } catch(Exception e) { return "ERROR : "+e.getMessage(); }
	}

public static void main(String[] args)	throws Exception	{
	System.out.println(new ServiceUI().toString());
	}
}
