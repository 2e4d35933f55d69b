/*
 * Renders an editable list of product images for a form. Each entry in images becomes a table row
 * with a remove link, a 40×40 thumbnail and a hidden input named img_1, img_2 and so on that
 * carries the entry. A jQuery UI sortable script lets rows be dragged, and after each drag it
 * renames the hidden inputs in their new order, so the submitted names always follow the displayed
 * order. images must be set before render, and each getInstance call returns a fresh object, so
 * this state belongs to one caller.
 */
package mm.app.ui;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

/**
 * A per-use renderer whose only state is the images array.
 */
public class ProductImagesEditUI implements Renderer
{	
	/**
	 * Writes nothing when images is empty. Otherwise it writes the table, a style rule and the
	 * sortable script, in that order.
	 */
	public void render(java.io.PrintWriter out, ApplicationContext ctx) throws java.io.IOException
	{	
		// This early return also skips the style and script, so an empty list leaves no trace in
		// the page.
		if(Validator.empty(images)) return;
				
		out.print("<div class=\"control-group\">");
			out.print("<div class=\"controls\">");
				out.print("<table border=\"0\" width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" class=\"table table-hover\" id=\"list_items\" style=\"max-width:180px\">");   
					out.print("<tbody>");
			
						// Counting starts at 1 because of the pre-increment below. For images {a,
						// b, c}, the inputs are named img_1, img_2 and img_3.
						int index = 0;
						for(final String str : images)
						{	
							// Each row's id is "tr-" plus the entry. The remove link selects on
							// that id, and deleting the row also deletes its hidden input, so the
							// removed image is no longer submitted.
							out.print("<tr id=\"tr-");		 out.print(Misc.html(str)); 	out.print("\">");
							out.print("<td><a href=\"#\" onclick=\"$('#tr-");  out.print(Misc.html(str));  out.print("').remove()\"><i class=\"icon-remove icon-mini\"></i></a></td>");				
							// The thumbnail path is the application context followed by
							// /img/<entry>/icon.jpg.
							out.print("<td><img src=\"");	  out.print(ApplicationConfig.getContext());   out.print("/img/");	 out.print(Misc.html(str));  out.print("/icon.jpg\" width=\"40\" height=\"40\" /></span></a></td>");							
							// The "index" class is what the script's updateIndex uses to find and
							// rename these inputs after a drag.
							out.print("<input type=hidden name=img_");  out.print(Misc.html(++index)); out.print(" class=\"index\"");  out.print(" value='");   out.print(Misc.html(str));   out.print("'>");
		            		out.print("</tr>");
						}
				
					out.print("</tbody>");
				out.print("</table>");		
			out.print("</div>");		
		out.print("</div>");  
		
    	//************* Sortable ***************	       	    	
    	out.print("<style>\n");					 		
			// The move cursor on every row signals that rows can be dragged.
			out.print("#list_items tr{cursor:move;}\n");
		out.print("</style>");
		
		out.print("<SCRIPT>\n");
			out.print("$(function(){\n");
				// Drag helper: it clones the row and copies each original cell's width onto the
				// clone, so the dragged row keeps its column widths.
				out.print("var fixHelperModified = function(e, tr) {\n");
				    out.print("var originals = tr.children();\n");
				    out.print("var helper = tr.clone();\n");
				    out.print("helper.children().each(function(index) {\n");
				      out.print("$(this).width(originals.eq(index).width())\n");
				    out.print("});\n");
				    out.print("return helper;\n");
	    		out.print("},\n");
	 			// Runs when a drag stops. It renames every input.index in the row's tbody by
	 			// current DOM order, starting at 1. For example, if the third row is dragged to
	 			// the top, its input becomes img_1 and the other two become img_2 and img_3.
	 			out.print("updateIndex = function(e, ui) {\n");
	 			  out.print("$('input.index', ui.item.parent()).each(function (i) {\n");
	    			out.print("$(this).attr(\"name\", \"img_\"+(i + 1));\n");
	  			  out.print("});\n");
				out.print("};\n");
					
				// This is set up on document ready. It makes the tbody rows sortable with the
				// helper and stop handler, and disableSelection stops text from being selected
				// while dragging.
				out.print("$(\"#list_items tbody\").sortable({\n");
						out.print("helper: fixHelperModified,\n");
				    	out.print("stop: updateIndex\n");
					out.print("}).disableSelection();\n");
				out.print("})\n");
		out.print("</SCRIPT>");
    		
    	//************* Sortable ***************
    	
	}
	

	/**
	 * Entries are inserted into the row ids, the thumbnail path and the hidden values. Their order
	 * sets the initial img_N numbering.
	 */
	public String[] images;
	
	/**
	 * Returns a new, empty instance on every call. GetInstance below does the same.
	 */
	public static ProductImagesEditUI getInstance(final javax.servlet.http.HttpServletRequest request) { return new ProductImagesEditUI(); }
	public static ProductImagesEditUI GetInstance(final javax.servlet.http.HttpServletRequest request) { return new ProductImagesEditUI(); }
	/**
	 * The array reference is shared rather than copied, so changes to its elements through either
	 * object are seen by both.
	 */
	public static void COPY(final ProductImagesEditUI from, final ProductImagesEditUI to) {
		to.images = from.images;
	}
	public String toString() { return ""; }

	/**
	 * Same contract as Privacy.asString: the HTML comes from Renderer.Util.toString, and any
	 * failure becomes an "ERROR : " string.
	 */
	public String asString() { try { return mm.servlet.Renderer.Util.toString(this); } catch(Exception ex) { return "ERROR : "+ex.getMessage(); } }
	public static void main(String[] args) throws Exception { System.out.println(new ProductImagesEditUI().toString()); }
}
