/*
 * Builds a complete standalone XHTML page that embeds a Flash document viewer for one stored
 * document, with a toolbar of download, print, view-mode, zoom, paging and search controls. The
 * caller sets the public docid and title fields and then calls render, which writes the whole page
 * to the writer in one pass without buffering or checking anything first. Asset URLs are prefixed
 * with the static host from ApplicationConfig. The document's SWF and PDF links are built from the
 * application context path plus the docid.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public class SWFViewer implements Renderer
{
	/**
	 * Identifier of the document to show. It is inserted into both the SWF source path and the PDF
	 * download link, so it must be set before render is called.
	 */
	public String docid;
	/**
	 * Text written into the page's title element.
	 */
	public String title;

	/**
	 * Output order matters here. The embedding script near the end reads the toolbar's height with
	 * jQuery, so the head must load jquery.js and the toolbar markup must be written before that
	 * script.
	 */
	@Override
	public void render( final PrintWriter out, final ApplicationContext context ) throws IOException
	{
		out.print( "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\"><html xmlns='http://www.w3.org/1999/xhtml' lang='en' xml:lang='en'><head><title>" );
		// Only title and docid pass through Misc.html. The host and context values from
		// ApplicationConfig are printed exactly as returned.
		out.print( Misc.html( title ) );
		out.print( "</title><meta http-equiv='Content-Type' content='text/html; charset=utf-8' /><link rel='stylesheet' type='text/css' href='" );
		out.print( ApplicationConfig.getStaticHost() );
		out.print( "/flexpaper/css/style.css' /><link rel='stylesheet' type='text/css' href='" );
		out.print( ApplicationConfig.getStaticHost() );
		out.print( "/flexpaper/css/s_docviewer.css' /><script type='text/javascript' src='" );
		out.print( ApplicationConfig.getStaticHost() );
		out.print( "/flexpaper/js/jquery.js'></script><script type='text/javascript' src='" );
		out.print( ApplicationConfig.getStaticHost() );
		out.print( "/flexpaper/js/swfobject.js'></script><script type='text/javascript' src='" );
		out.print( ApplicationConfig.getStaticHost() );
		out.print( "/flexpaper/js/s_docviewer.js'></script><script type='text/javascript' src='" );
		out.print( ApplicationConfig.getStaticHost() );
		out.print( "/flexpaper/js/flexpaper_htmlui_debug.js'></script><script type=\"text/javascript\">\nflashVars = {\nSwfFile : escape(\"" );
		// With context "/app" and docid "42", SwfFile becomes escape("/app/document/42/swf"), a
		// path on the page's own host.
		out.print( ApplicationConfig.getContext() );
		out.print( "/document/" );
		out.print( Misc.html( docid ) );
		out.print( "/swf\"),\nScale : 0.6,\nZoomTransition : \"easeOut\",\nZoomTime : 0.5,\nZoomInterval : 0.2,\nFitPageOnLoad : false,\nFitWidthOnLoad : true,\nPrintEnabled : true,\nFullScreenAsMaxWindow : false,\nProgressiveLoading : true,\nlocaleChain: \"en_US\"\n};\nparams = {\nquality : \"high\",\nbgcolor : \"#ffffff\",\nallowscriptaccess : \"sameDomain\",\nallowfullscreen : \"true\",\nwmode: \"opaque\"\n};\n</script></head><body><div id=\"flash-pdf\"><div id=\"main-toolbar\" class=\"toolkit\"><div id=\"main-toolbar-inner\"><a href=\"" );
		out.print( ApplicationConfig.getContext() );
		out.print( "/document/" );
		// With the same example values, the download link becomes "/app/document/42/pdf".
		out.print( Misc.html( docid ) );
		out.print( "/pdf\" class=\"link-btn download\"><span></span>Download File</a> <a href=\"javascript:void(0)\" class=\"link-btn edit\"><span></span>E-Sign</a> <span id=\"print-btn\" class=\"tbbutton\" onclick=\"getDocViewer().printPaper();\" title=\"Print\"></span><span class=\"tbseparator\"></span><span id=\"portrait-view-btn\" class=\"tbbutton\" onclick=\"getDocViewer().switchMode('Portrait')\"></span><span id=\"book-view-btn\" class=\"tbbutton\" onclick=\"getDocViewer().switchMode('TwoPage')\"></span><span id=\"tile-view-btn\" class=\"tbbutton\" onclick=\"getDocViewer().switchMode('Tile')\"></span><span id=\"fit-width-btn\" class=\"tbbutton\" onclick=\"getDocViewer().fitWidth()\"></span><span id=\"fit-height-btn\" class=\"tbbutton\" onclick=\"getDocViewer().fitHeight()\"></span><span class=\"tbseparator\"></span><div id=\"zoomSlider\" class=\"slider\"><div class=\"handle\"><img src=\"" );
		out.print( ApplicationConfig.getStaticHost() );
		// The emitted script sizes the Flash object to fill the window below the toolbar. For
		// example, a 900px window with a 60px toolbar gives a desiredHeight of 840.
		out.print( "/flexpaper/css/img/sliderdot.gif\" class=\"handledot\"/></div></div><input id=\"txtZoomFactor\" type=\"text\" class=\"tbtextinput\" style=\"width:36px;\" /><span class=\"tbseparator\"></span><span id=\"prev-page-btn\" class=\"tbbutton\" onclick=\"getDocViewer().prevPage()\"></span><input id=\"txtPageNumber\" type=\"text\" class=\"tbtextinput\" style=\"width:36px;\" /><div id=\"lblTotalPages\" class=\"tblabel\"> / </div><span id=\"next-page-btn\" class=\"tbbutton\" onclick=\"getDocViewer().nextPage()\"></span><span class=\"tbseparator\"></span><span id=\"text-select-btn\" class=\"tbbutton\" onclick=\"getDocViewer().setCurrentCursor('TextSelectorCursor');\"></span><span id=\"hand-select-btn\" class=\"tbbutton tbbutton_cursormode_selected\" onclick=\"getDocViewer().setCurrentCursor('ArrowCursor');\"></span><span class=\"tbseparator\"></span><input id=\"txtSearchText\" type=\"text\" class=\"tbtextinput\" style=\"width:56px;margin-left:4px;\" /><span id=\"text-search-btn\" src=\"\" class=\"tbbutton\" onclick=\"searchText()\"></span><span class=\"tbseparator\"></span><img id=\"progress-icon\" class=\"tbloader\"/></span></div></div><script type=\"text/javascript\">\nvar windowHeight = $(window).height();\nvar toolbarHeight = $(\"#main-toolbar\").outerHeight(); //in px\nvar desiredHeight = windowHeight-toolbarHeight;\nvar swfVersionStr = \"10.0.0\";\nvar xiSwfUrlStr = \"playerProductInstall.swf\";\nvar attributes = {};\nattributes.id = \"FlashPDF_UI\";\nattributes.name = \"FlashPDF_UI\";\nswfobject.embedSWF(\n\"" );
		out.print( ApplicationConfig.getStaticHost() );
		// embedSWF targets the flashPDFContent div written just after this script. That div's text
		// and player link are what the browser shows if Flash Player 10.0.0 or newer is not
		// available.
		out.print( "/flexpaper/FlashPDF_UI.swf\", \"flashPDFContent\",\n\"100%\", desiredHeight,\nswfVersionStr, xiSwfUrlStr,\nflashVars, params, attributes, swfCallbackFn\n);\nswfobject.createCSS(\"#flashPDFContent\", \"display:block;text-align:left;\");\n</script><div id=\"flashPDFContent\"><p>To view this page ensure that Adobe Flash Player version 10.0.0 or greater is installed.</p><script type=\"text/javascript\">\nvar pageHost = ((document.location.protocol == \"https:\") ? \"https://\" : \"http://\");\ndocument.write(\"<a href='http://www.adobe.com/go/getflashplayer'><img src='\"\n+ pageHost + \"www.adobe.com/images/shared/download_buttons/get_flash_player.gif' alt='Get Adobe Flash player' /></a>\" );\n</script></div></body><script type='text/javascript' src='" );
		out.print( ApplicationConfig.getStaticHost() );
		// slider.js is loaded after the body, so the zoom slider markup written earlier already
		// exists when it runs.
		out.print( "/flexpaper/js/slider.js'></script></html>" );
	}

	/**
	 * Returns a new viewer with docid and title still null. The caller must fill both before
	 * rendering.
	 */
	public static SWFViewer getInstance( final HttpServletRequest request )
	{
		SWFViewer object = new SWFViewer();
		return object;
	}

	/**
	 * Behaves exactly like getInstance.
	 */
	public static SWFViewer GetInstance( final HttpServletRequest request )
	{
		SWFViewer object = new SWFViewer();
		return object;
	}

	/**
	 * Copies both fields by reference and leaves the source unchanged.
	 */
	public static void COPY( final SWFViewer source, final SWFViewer target )
	{
		target.title = source.title;
		target.docid = source.docid;
	}

	/**
	 * Returns an empty string rather than the page. Use asString to get the rendered markup.
	 */
	@Override
	public String toString()
	{
		return "";
	}

	/**
	 * Renders through Renderer.Util.toString and turns any exception into text, so this method
	 * never throws. A null exception message yields "ERROR : null".
	 */
	public String asString() 
	{
		try
		{
			return Renderer.Util.toString( this );
		}
		catch( Exception ex )
		{
			return "ERROR : " + ex.getMessage();
		}
	}

	/**
	 * Prints the result of toString, which is the empty string.
	 */
	public static void main( String[] args ) throws Exception
	{
		System.out.println( new SWFViewer().toString() );
	}
}
