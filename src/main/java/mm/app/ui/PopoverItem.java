/*
 * Writes HTML fragments for popovers about one item: a list of share buttons, a login prompt, and
 * a picker of the user's collections to put the item into. Visible text comes from static string
 * arrays indexed by the language index that ApplicationContext supplies. init replaces those
 * arrays from I18N tables; until it runs, the English defaults are used. popover_collect either
 * shows an empty-state link to create a collection, or a table whose rows call the page's
 * add_item_to_list script with the collection id and the item id.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import mm.app.components.ItemList;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

public final class PopoverItem {
    
    /**
     * Each default array holds four identical English entries, one per language slot, so with the
     * defaults a language index from 0 to 3 is valid.
     */
    public static String[] CREATE_A_NEW_COL27 = {"Create a new collection now ", "Create a new collection now ", "Create a new collection now ", "Create a new collection now "};
    public static String[] LOGIN_NOW = {"Login now ", "Login now ", "Login now ", "Login now "};
    public static String[] PLEASE_LOGIN_FIR18 = {"Please login first", "Please login first", "Please login first", "Please login first"};
    public static String[] YOU_DO_NOT_HAVE_34 = {"You do not have any collection yet", "You do not have any collection yet", "You do not have any collection yet", "You do not have any collection yet"};

    /**
     * Reassigns the shared static arrays, so every later render in any request sees the new text;
     * each key is paired with its English fallback for I18N.Default.getStrings.
     */
    public static void init(I18N[] t){
        CREATE_A_NEW_COL27 = I18N.Default.getStrings(t, "CREATE_A_NEW_COL27", "Create a new collection now ");
        LOGIN_NOW = I18N.Default.getStrings(t, "LOGIN_NOW", "Login now ");
        PLEASE_LOGIN_FIR18 = I18N.Default.getStrings(t, "PLEASE_LOGIN_FIR18", "Please login first");
        YOU_DO_NOT_HAVE_34 = I18N.Default.getStrings(t, "YOU_DO_NOT_HAVE_34", "You do not have any collection yet");
    }

    public PopoverItem() {
    }

    @Override
    public String toString() {
        return "";
    }

    /**
     * Prints a fixed unordered list of six share buttons.
     */
    public static void popover_share(PrintWriter out, ApplicationContext ac, String itemId) throws IOException {
        ac.getLangIndex();
        out.print("<ul class=\"list-unstyled popover-share\">"
                + "<li><a href class=\"btn btn-block btn-facebook\"><i class=\"fa fa-fw fa-facebook\"></i> Facebook </a></li>"
                + "<li><a href class=\"btn btn-block btn-twitter\"><i class=\"fa fa-fw fa-twitter\"></i> Twitter</a></li>"
                + "<li><a href class=\"btn btn-block btn-pinterest\"><i class=\"fa fa-fw fa-pinterest\"></i> Pinterest </a></li>"
                + "<li><a href class=\"btn btn-block btn-tumblr\"><i class=\"fa fa-fw fa-twitter\"></i> Tumblr</a></li>"
                + "<li><a href class=\"btn btn-block btn-googleplus\"><i class=\"fa fa-fw fa-google-plus\"></i> Google+ </a></li>"
                + "<li><a href class=\"btn btn-block btn-default\"><i class=\"fa fa-fw fa-envelope\"></i> Email </a></li>"
                + "</ul>");
    }

    /**
     * Prints a localized "please login" paragraph and a button linking to the context path plus
     * "/login"; for example, a context of "/mm" gives "/mm/login".
     */
    public static void popover_login(PrintWriter out, ApplicationContext ac) throws IOException {
        int lang = ac.getLangIndex();
    	out.print("<p>");
        out.print(PLEASE_LOGIN_FIR18[lang]);
    	out.print("</p><a class=\"btn btn-sm btn-warning\" href=\"");
        out.print(ApplicationConfig.getContext());
    	out.print("/login\">");
        out.print(LOGIN_NOW[lang]);
    	out.print("</a>");
    }

    /**
     * When Validator.empty reports the collections as empty, it prints an alert and a create link
     * whose item parameter is the HTML-escaped itemId. Otherwise it prints a table whose
     * data-action-link points at the context path plus "/ajax/add/collection", with one clickable
     * row per collection.
     */
    public static void popover_collect(PrintWriter out, ApplicationContext ac, String itemId, Collection<ItemList> collections, int pageIndex, int pageSize, Collection<String> subscribed) throws IOException {
        int lang = ac.getLangIndex();
        if (Validator.empty(collections)) {
        	out.print("<p class=\"alert alert-info\">");
            out.print(YOU_DO_NOT_HAVE_34[lang]);
        	out.print("</p>"
        		+ "<a href=\"");
            out.print(ApplicationConfig.getContext());
            out.print("/create/collection?item=");
            out.print(Misc.html(itemId));
        	out.print("\" class=\"btn btn-sm btn-default\">");
            out.print(CREATE_A_NEW_COL27[lang]);
        	out.print("</a>");
    	} else {
        	String lnk = ApplicationConfig.getContext()+"/ajax/add/collection";
        	out.print("<table class=\"table item-list\" data-action-link=\"");
            out.print(lnk);
        	out.print("\" style=\"width:auto\">"
        		+ "<tbody>");
            for (ItemList col : collections) {
                // A null subscribed set counts as "no collection holds this item", so no row is
                // marked; membership is matched by collection id.
                boolean subc = (subscribed != null && subscribed.contains(col.getId()));
        		out.print("<tr class=\"list-item ");
                out.print(Misc.html(subc ? "is-in-list" : ""));
        		// The row id has the form c-<collectionId>-<itemId>; for example, collection 42
        		// and item abc give "c-42-abc".
        		out.print("\" id='c-");
                out.print(col.getId());
        		out.print("-");
                out.print(Misc.html(itemId));
        		out.print("' onclick=\"add_item_to_list('");
                out.print(col.getId());
        		out.print("', '");
                out.print(Misc.html(itemId));
        		out.print("')\">"
        			+ "<td><img style=\"width:20px;height:20px;\" src=\"");
                out.print(UI.img(col.getImg(), "icon"));
        		out.print("\"></td>"
        			+ "<td style=\"width:175px\">");
                // The title is first localized for the current language and then HTML-escaped
                // before it is printed.
                out.print(Misc.html(UI.i18n(col.getTitle(), lang)));
        		out.print("</td>"
        			+ "<td style=\"width:20px;\">"
        			+ "<span class=\"label label-warning status-indicator\">");
        		// The X in the status label appears only on rows that also got the is-in-list
        		// class, so the two markers always agree.
        		if (subc) out.print("X");
                out.print("</span>"
        			+ "</td>"
        			+ "</tr>");
        	}
        	out.print("</tbody></table>");
    	}
    }

    /**
     * Prints the result of toString, which is always an empty string.
     */
    public static void main (String[] args) throws Exception {
        System.out.println((new PopoverItem()).toString());
    }
}
