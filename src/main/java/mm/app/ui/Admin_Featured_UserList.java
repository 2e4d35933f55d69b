/*
 * Renders the admin form for ordering featured users: a localized headline and add link, then,
 * when list has users, a table with an Item header. Each user gets a row showing image and name,
 * linked to /item/ plus the uid, with a remove cross and hidden item and index inputs, and a Save
 * button follows the table. The caller sets list before content runs. Admin_Featured_ui provides
 * render and the drag script that keeps the index inputs in row order.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.User;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

public class Admin_Featured_UserList extends Admin_Featured_ui implements Renderer
{
    
    public Collection<User> list;	


    /*
        msgid "Add Featured User"
        msgstr "Add Featured User"
    */
    public static String[] ADD_FEATURED_USE17 = new String[]{
        "Add Featured User","Add Featured User","Add Featured User","Add Featured User"
    };

    /*
        msgid "Featured Users"
        msgstr "Featured Users"
    */
    public static String[] FEATURED_USERS = new String[]{
        "Featured Users","Featured Users","Featured Users","Featured Users"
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
		// Chooses which column of each label array is printed, so it must be less than the array
		// length.
		int _langIndex_ = _context_.getLangIndex();

		out.print("<div class=\"headline\"><h3>");
		out.print(FEATURED_USERS[_langIndex_]);
		out.print("</h3><a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/admin/add/featured/users\" class=\"pull-right btn btn-default btn-sm\">");
		out.print(ADD_FEATURED_USE17[_langIndex_]);
		out.print("</a></div><FORM method=\"POST\" class=\"form-horizontal bordered\">");
		// If there are no users, only the headline, the Util.ts output and the empty form are
		// written.
		if(!Validator.empty(this.list)){
			// Each row increments this before writing it, so positions run from 1 to the number of
			// users.
			int counter = 0;
			out.print("<div class=\"control-group\"><div class=\"controls\"><table border=\"0\" width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" class=\"table table-hover\" id=\"list_items\"><thead><tr><th></th><th>Item</th></tr></thead><tbody>");
					for(User user : this.list){
						final String id = user.getUid();
						counter++;
						out.print("<tr id=\"tr-");
						out.print(Misc.html(id));
						// The jQuery call removes tr- plus the uid, the row just opened, together
						// with its hidden inputs.
						out.print("\"><td><a href=\"#\" onclick=\"$('#tr-");
						out.print(Misc.html(id));
						out.print("').remove()\"><i class=\"fa fa-times\"></i></a></td><td><a href=\"");
						out.print(ApplicationConfig.getContext());
						out.print("/item/");
						out.print(Misc.html(id));
						out.print("\"><img src=\"");
						out.print(UI.img(user.getImg(),"icon"));
						out.print("\" title=\"");
						out.print(Misc.html(user.getName()));
						out.print("\" width=\"40\" height=\"40\" /></span><span class=\"hidden-phone\">");
						out.print(Misc.html(user.getName()));
						// Posts the uid as one of several values under the name item.
						out.print("</span></a><input type=hidden name=item value='");
						out.print(Misc.html(id));
						// The 1-based position follows under index_ plus the uid.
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
	// Replaces the arrays with strings looked up by field name, each with its English text.
	ADD_FEATURED_USE17 = I18N.Default.getStrings(names,"ADD_FEATURED_USE17","Add Featured User");
	FEATURED_USERS = I18N.Default.getStrings(names,"FEATURED_USERS","Featured Users");
	SAVE = I18N.Default.getStrings(names,"SAVE","Save");
    }



    public static Admin_Featured_UserList getInstance(HttpServletRequest request)
    {
	return new Admin_Featured_UserList();
    }

    /**
     * Like getInstance, this returns a new object and leaves the request unused.
     */
    public static Admin_Featured_UserList GetInstance(HttpServletRequest request)
    {
	return new Admin_Featured_UserList();
    }

    public static void COPY(final Admin_Featured_UserList source, final Admin_Featured_UserList target) 
    {
	// Copies the collection reference, not its users.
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
            // Turns any exception from Util.toString into ERROR : plus its message.
            return "ERROR : " + exception.getMessage();
        }
    }

    public static void main(String[] argv) throws Exception{
        
        final Admin_Featured_UserList temp = new Admin_Featured_UserList();
        System.out.println(temp.toString());
    }
    
}
