/*
 * Base renderer for the featured admin pages: render delegates to content, which is empty here and
 * overridden by each list subclass. __scripts emits the sortable-table script that those
 * subclasses' #list_items tables rely on.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class Admin_Featured_ui implements Renderer, ScriptProvider,	ContentProvider
{
    

	public void content(PrintWriter out,ApplicationContext _context_) throws IOException
	{
	}



    public static Admin_Featured_ui getInstance(HttpServletRequest request)
    {
	// Returns the one shared _INSTANCE_ whatever the request.
	return _INSTANCE_;
    }

    public static Admin_Featured_ui GetInstance(HttpServletRequest request)
    {
	return _INSTANCE_;
    }

    public static void COPY(final Admin_Featured_ui source, final Admin_Featured_ui target) 
    {
    }

    /**
     * Subclasses inherit this, so their main methods print an empty string.
     */
    public String toString(){	return "";}	

    /**
     * Returns object as a template fragment
     */
    
    public String asString(){
        try
        {
            return Util.toString(this);
        }
        catch (Exception exception)
        {
            return "ERROR : " + exception.getMessage();
        }
    }

    public static void main(String[] argv) throws Exception{
        
        final Admin_Featured_ui temp = new Admin_Featured_ui();
        System.out.println(temp.toString());
    }
    
	public void render(PrintWriter out,ApplicationContext _context_) throws IOException{
	    // Dynamic dispatch runs the subclass's content, so each list page renders through this
	    // method.
	    content(out,_context_);
	}

	// Makes the rows of #list_items draggable and renumbers the index inputs after a drop
	public void __scripts(PrintWriter out, ApplicationContext _context_)	throws IOException
	{
		// fixHelperModified copies each original cell width onto the dragged clone so the row
		// keeps its shape. updateIndex then sets every input.index in the tbody to its 1-based
		// position, matching the numbering the server writes.
		out.print("<style>\n#list_items tr{cursor:move;}\n</style><SCRIPT>\n$(function(){\nvar fixHelperModified = function(e, tr) {\nvar originals = tr.children();\nvar helper = tr.clone();\nhelper.children().each(function(index) {\n$(this).width(originals.eq(index).width())\n});\nreturn helper;\n},\nupdateIndex = function(e, ui) {\n$('input.index', ui.item.parent()).each(function (i) {\n$(this).val(i + 1);\n});\n};\n$(\"#list_items tbody\").sortable({\nhelper: fixHelperModified,\nstop: updateIndex\n}).disableSelection();\n})\n</SCRIPT>");
	}


	public static final Admin_Featured_ui _INSTANCE_ = new Admin_Featured_ui();
}
