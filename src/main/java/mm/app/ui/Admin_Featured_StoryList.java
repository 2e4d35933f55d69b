/*
 * Renders the admin form for ordering featured blog stories: a localized headline and add link,
 * then, if list is not empty, a table with an Item header. Each story gets a row linking to /blog/
 * plus its sid, showing its image and title, with a remove cross and hidden item and index inputs,
 * and a Save button follows the table. content reads list as is, so it must be set beforehand.
 * Rendering and drag reordering come from Admin_Featured_ui.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Story;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

public class Admin_Featured_StoryList extends Admin_Featured_ui implements Renderer
{
    
    public Collection<Story> list;	


    /*
        msgid "Add Featured Blog"
        msgstr "Add Featured Blog"
    */
    public static String[] ADD_FEATURED_BLO17 = new String[]{
        "Add Featured Blog","Add Featured Blog","Add Featured Blog","Add Featured Blog"
    };

    /*
        msgid "Featured Blogs"
        msgstr "Featured Blogs"
    */
    public static String[] FEATURED_BLOGS = new String[]{
        "Featured Blogs","Featured Blogs","Featured Blogs","Featured Blogs"
    };

    /*
        msgid "Save"
        msgstr "Save"
    */
    public static String[] SAVE = new String[]{
        "Save","Save","Save","Save"
    };

	public void content(PrintWriter out,ApplicationContext _context_) throws IOException
	{
		// A position into each label array, valid only below the arrays' length, which is four as
		// declared.
		int _langIndex_ = _context_.getLangIndex();

		out.print("<div class=\"headline\"><h3>");
		out.print(FEATURED_BLOGS[_langIndex_]);
		out.print("</h3><a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/admin/add/featured/blogs\" class=\"pull-right btn btn-default btn-sm\">");
		out.print(ADD_FEATURED_BLO17[_langIndex_]);
		out.print("</a></div><FORM method=\"POST\" class=\"form-horizontal bordered\">");
// No stories means no table and no Save button, but the Util.ts output and the closing form tag
// are still written.
if(!Validator.empty(this.list)){
		out.print("<div class=\"control-group\"><div class=\"controls\"><table border=\"0\" width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" class=\"table table-hover\" id=\"list_items\"><thead><tr><th></th><th>Item</th></tr></thead><tbody>");
		// Incremented inside the loop before use, giving 1-based positions: stories A, B and C
		// post 1, 2 and 3.
		int counter = 0;
	for(Story story : this.list){
		final String id = story.getSid();
		counter++;
		out.print("<tr id=\"tr-");
		out.print(Misc.html(id));
		// Removing the row in the browser also removes its item and index inputs from the posted
		// form.
		out.print("\"><td><a href=\"#\" onclick=\"$('#tr-");
		out.print(Misc.html(id));
		out.print("').remove()\"><i class=\"fa fa-times\"></i></a></td><td><a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/blog/");
		out.print(Misc.html(id));
		out.print("\"><img src=\"");
		out.print(UI.img(story.getImg(),"icon"));
		out.print("\" title=\"");
		out.print(Misc.html(story.getTitle()));
		out.print("\" width=\"40\" height=\"40\" /></span><span class=\"hidden-phone\">");
		out.print(Misc.html(story.getTitle()));
		out.print("</span></a><input type=hidden name=item value='");
		out.print(Misc.html(id));
		// Submits the position under index_ plus the sid; after a drag, the script in
		// Admin_Featured_ui renumbers these inputs by their class.
		out.print("'><input type=hidden name=index_");
		out.print(Misc.html(id));
		out.print(" class=\"index\" value='");
		out.print(Misc.html(counter));
		out.print("'></td></tr>");
	}
		out.print("</tbody></table></div></div><button type=submit name=submit>");
		out.print(SAVE[_langIndex_]);
		out.print("</button>");
}
		out.print(Util.ts(_context_));
		out.print("</form>");
	}

    /*
      Sets up the language strings
    */
    public static void init(I18N[] names)
    {
	// Rebuilds all three label arrays from the supplied I18N objects, keyed by the field names.
	ADD_FEATURED_BLO17 = I18N.Default.getStrings(names,"ADD_FEATURED_BLO17","Add Featured Blog");
	FEATURED_BLOGS = I18N.Default.getStrings(names,"FEATURED_BLOGS","Featured Blogs");
	SAVE = I18N.Default.getStrings(names,"SAVE","Save");
    }



    /**
     * Creates a new object on each call and does not use the request.
     */
    public static Admin_Featured_StoryList getInstance(HttpServletRequest request)
    {
	return new Admin_Featured_StoryList();
    }

    public static Admin_Featured_StoryList GetInstance(HttpServletRequest request)
    {
	return new Admin_Featured_StoryList();
    }

    public static void COPY(final Admin_Featured_StoryList source, final Admin_Featured_StoryList target) 
    {
	// Only the reference is copied, so both objects share one story collection.
	target.list = source.list;
    }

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
        
        final Admin_Featured_StoryList temp = new Admin_Featured_StoryList();
        System.out.println(temp.toString());
    }
    
}
