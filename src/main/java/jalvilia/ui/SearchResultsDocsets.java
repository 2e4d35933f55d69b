/*
 * Renders a document search page as HTML: a search box, a side list of related searches, one
 * result block for each Docset in the public docsets field, then pagination markup. Both factory
 * methods return a fresh instance whose docsets is still null, so the caller must assign the field
 * before calling render. render writes the page frame around the result area and hands the
 * per-item markup to the static docsets method, which can also be called alone with any
 * collection.
 */
package jalvilia.ui;

import jalvilia.components.Docset;
import jalvilia.controllers.admin.CompanyAdminDocset;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

/**
 * Search results for Docsets.
 */
public class SearchResultsDocsets implements Renderer {
	/**
	 * The caller sets this before rendering. render passes it unchanged to the static docsets
	 * method, which iterates it. A null value therefore fails at render time, while an empty
	 * collection gives a page with no result blocks.
	 */
	public Collection<Docset> docsets;
	
	/**
	 * Writes straight to out in page order, so the result blocks land inside the col-md-10 column
	 * that is opened just before the call to docsets.
	 */
	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		out.print("<link rel=\"stylesheet\" type=\"text/css\" media=\"screen\" href=\"");
		// The static host is printed exactly as configured and no separator is added, because the
		// asset path that follows already begins with a slash.
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/css/pages/page_search_inner.css\">");
		out.print("<div class=\"search-block\">");
		out.print("<div class=\"container\">");
		out.print("<div class=\"col-md-6 col-md-offset-3\">");
		out.print("<h2>Search Documents</h2>");
		out.print("<div class=\"input-group\">");
		out.print("<input type=\"text\" class=\"form-control\" placeholder=\"Search words ...\">");
		out.print("<span class=\"input-group-btn\">");
		out.print("<button class=\"btn-u\" type=\"button\"><i class=\"fa fa-search\"></i></button>");
		out.print("</span>");
		out.print("</div>");
		out.print("</div>");
		out.print("</div>");
		out.print("</div>");
		out.print("<div class=\"container s-results margin-bottom-50\">");
		out.print("<div class=\"row\">");
		out.print("<div class=\"col-md-2 hidden-xs related-search\">");
		out.print("<div class=\"row\">");
		out.print("<div class=\"col-md-12 col-sm-4\">");
		out.print("<h3>Related searches</h3>");
		out.print("<ul class=\"list-unstyled\">");
		out.print("<li><a href=\"#\">Web design company</a></li>");
		out.print("<li><a href=\"#\">Web design tutorials</a></li>");
		out.print("<li><a href=\"#\">Self designing</a></li>");
		out.print("</ul>");
		out.print("<hr>");
		out.print("</div>");
		out.print("</div>");
		out.print("</div>");
		out.print("<div class=\"col-md-10\">");
		out.print("<span class=\"results-number\">About 384,907 results</span>");
			 	// The result blocks are emitted between the results count and the pagination, so
			 	// their order on the page follows the collection's iteration order.
			 	docsets(out,context,docsets); 
		out.print("<div class=\"margin-bottom-30\"></div>");
		out.print("<div class=\"text-left\">");
		out.print("<ul class=\"pagination\">");
		out.print("<li><a href=\"#\">\u00ab</a></li>");
		out.print("<li class=\"active\"><a href=\"#\">1</a></li>");
		out.print("<li><a href=\"#\">2</a></li>");
		out.print("<li><a href=\"#\">3</a></li>");
		out.print("<li><a href=\"#\">...</a></li>");
		out.print("<li><a href=\"#\">157</a></li>");
		out.print("<li><a href=\"#\">158</a></li>");
		out.print("<li><a href=\"#\">\u00bb</a></li>");
		out.print("</ul>");
		out.print("</div>");
		out.print("</div>");
		out.print("</div>");
		out.print("</div>");
		out.print("\n");
	}
	
	/**
	 * Ignores the request and returns a new bean whose docsets is null.
	 */
	public static SearchResultsDocsets getInstance(HttpServletRequest request) {
		return new SearchResultsDocsets();
	}
	
	/**
	 * Behaves the same as getInstance: the request is not read and docsets stays null.
	 */
	public static SearchResultsDocsets GetInstance(HttpServletRequest request) {
		SearchResultsDocsets _BEAN_=new SearchResultsDocsets();
		return _BEAN_;
	}
	
	/** Copy source form to target for all attributes. */
	public static void COPY(SearchResultsDocsets _SRC_, SearchResultsDocsets _TGT_){
		// Copies only the collection reference, so source and target then share one collection
		// object.
		_TGT_.docsets=_SRC_.docsets;
	}	
	
	/** Return the bean attributes and their values. */
	public String toString() {
		// No attributes are listed, so the result is always the empty string.
		String result="";
		return result;
	}		
	
	/**
	 * Writes one inner-results block for each element, in iteration order, each followed by an hr.
	 * The title href joins the application context path, a slash and the docset URL from
	 * CompanyAdminDocset._docset_url. For example, a context "/app" and a URL "docset/7" give
	 * "/app/docset/7". The URL, the name and the description each pass through Misc.html before
	 * output. A null collection throws NullPointerException from the for-each loop; an empty one
	 * writes nothing.
	 */
	public static void docsets(PrintWriter out, ApplicationContext context, Collection<Docset> docsets) throws IOException{
		for(Docset d:docsets) { 
		out.print("<div class=\"inner-results\">");
		out.print("<h3><a href=\"");
out.print(ApplicationConfig.getContext());
		out.print("/");
out.print(Misc.html(CompanyAdminDocset._docset_url(d)));
		out.print("\">");
out.print(Misc.html(d.getName()));
		out.print("</a></h3>");
		out.print("<ul class=\"list-inline up-ul\">");
		out.print("<li class=\"btn-group\">");
		out.print("<button data-toggle=\"dropdown\" class=\"btn btn-default dropdown-toggle\" type=\"button\">\n");
		out.print("More<i class=\"fa fa-caret-down\"></i><span class=\"sr-only\">Toggle Dropdown</span>");
		out.print("</button>");
		out.print("<ul role=\"menu\" class=\"dropdown-menu\">");
		out.print("<li><a href=\"#\">Share</a></li>");
		out.print("<li><a href=\"#\">Similar</a></li>");
		out.print("<li><a href=\"#\">Advanced search</a></li>");
		out.print("</ul>");
		out.print("</li>");
		out.print("<li><a href=\"#\">Wrapbootstrap</a></li>");
		out.print("<li><a href=\"#\">Dribbble</a></li>");
		out.print("</ul>");
		out.print("<p>");
out.print(Misc.html(d.getDescription()));
		out.print("</p>");
		out.print("<ul class=\"list-inline down-ul\">");
		out.print("<li>");
		out.print("<ul class=\"list-inline star-vote\">");
		out.print("<li><i class=\"color-green fa fa-star\"></i></li>");
		out.print("<li><i class=\"color-green fa fa-star\"></i></li>");
		out.print("<li><i class=\"color-green fa fa-star\"></i></li>");
		out.print("<li><i class=\"color-green fa fa-star\"></i></li>");
		out.print("<li><i class=\"color-green fa fa-star-half-o\"></i></li>");
		out.print("</ul>");
		out.print("</li>");
		out.print("<li>3 years ago - By Jordan Sample</li>");
		out.print("<li>234,034 views</li>");
		out.print("<li><a href=\"#\">Web designer</a></li>");
		out.print("</ul>");
		out.print("</div>");
		out.print("<hr>");
		}
	}//method
	/**
	 * Returns Renderer.Util.toString(this). If that call throws an Exception, it returns "ERROR :
	 * " followed by the exception message instead of propagating it.
	 */
	public String asString(){
		try{return Renderer.Util.toString(this);}
		catch(Exception e) { return "ERROR : "+e.getMessage();}
	}
	
	/**
	 * Prints toString of a fresh instance, which here is an empty line.
	 */
	public static void main(String[] args)throws Exception{
		System.out.println(new SearchResultsDocsets());
	}
}//class
