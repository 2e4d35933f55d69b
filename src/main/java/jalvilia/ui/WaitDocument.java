/*
 * Renders a placeholder shown while a document is being converted. It prints the viewer
 * stylesheets from the static host, a fixed in-progress notice and, when one is set, a link to
 * download the file. Callers assign the fields directly; both factory methods ignore the request
 * and return an empty instance.
 */
package jalvilia.ui;

import jalvilia.components.Document;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

/**
<link rel='stylesheet' type='text/css' href='${staticHost()}/flexpaper/css/style.css' />
<link rel='stylesheet' type='text/css' href='${staticHost()}/flexpaper/css/s_docviewer.css' />

<div id="content-wrapper">

<div id="doc-viewer-pending">
<div id="vuzit-toolbar-s">
<h3 class="converting">Document conversion in progress</h3>
</div>
<div class="docviewer-doc pending">
<p>We are converting your document, which may take up to 10 minutes.</p>
<if not Validator.empty(download_link)>
<p>
<a class="link-btn download sExtlink-processed" href="${=html(download_link)}">
<span></span>Download File</a>
</p>
</if>
</div><!-- end:docviewer-doc -->

</div><!-- end:doc-viewer-pending -->

</div>
**/

// ------------------------------------- EXPORTABLE DOCUMENTATION --
@SuppressWarnings({"unchecked"})
public class WaitDocument implements Renderer {

    public Document	 document;
    public String	 download_link;


    public void render(PrintWriter _out, ApplicationContext context) throws IOException{
	_out.print("<link rel='stylesheet' type='text/css' href='");
	// Both stylesheets load from ApplicationConfig.getStaticHost(), so the page styling follows
	// the configured static host and not the application context.
	_out.print(ApplicationConfig.getStaticHost());
	_out.print("/flexpaper/css/style.css' />");
	_out.print("<link rel='stylesheet' type='text/css' href='");
	_out.print(ApplicationConfig.getStaticHost());
	_out.print("/flexpaper/css/s_docviewer.css' />");
	_out.print("<div id=\"content-wrapper\">");
	_out.print("<div id=\"doc-viewer-pending\">");
	_out.print("<div id=\"vuzit-toolbar-s\">");
	// The notice text is fixed English and does not use the context's language index.
	_out.print("<h3 class=\"converting\">Document conversion in progress</h3>");
	_out.print("</div>");
	_out.print("<div class=\"docviewer-doc pending\">");
	_out.print("<p>We are converting your document, which may take up to 10 minutes.</p>");
	// A null or empty download_link leaves out the whole paragraph and shows only the notice; a
	// set link is printed through Misc.html inside the href.
	if (!Validator.empty(download_link)){
	_out.print("<p>");
	_out.print("<a class=\"link-btn download sExtlink-processed\" href=\"");
	_out.print(Misc.html(download_link));
	_out.print("\"><span></span>Download File</a>");
	_out.print("</p>");
	}
	_out.print("</div>");
	_out.print("</div>");
	_out.print("</div>");
    }

    public static WaitDocument getInstance(HttpServletRequest request){
	WaitDocument x = new WaitDocument();
	return x;
    }


    public static WaitDocument GetInstance(HttpServletRequest request){
	WaitDocument x = new WaitDocument();
	return x;
    }

    // Copies document and download_link from x into d by reference.
    public static void COPY(WaitDocument x, WaitDocument d) {
	d.document = x.document;
	d.download_link = x.download_link;
    }

    // Always returns an empty string, so main prints a blank line.
    public String toString(){
	return "";
    }
    public String asString(){ try{ return Renderer.Util.toString(this); } catch(Exception e){ return "ERROR : " + e.getMessage(); } }
    public static void main(String[] args) throws Exception{  System.out.println(new WaitDocument().toString()); }
}
