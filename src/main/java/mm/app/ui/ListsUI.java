/*
 * Renders a grid of item-list cards and, as a breadcrumb provider, a page heading with a button to
 * create a new list. render passes the lists field to the static show_lists, which can also be
 * called directly with any collection. For each list, show_lists asks Services for products, a
 * product count and the submitting user. It then writes a card linking to the list's collection
 * page, with its cover image and product thumbnails. Heading labels come from per-language arrays
 * that init replaces.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.ItemList;
import mm.app.components.Product;
import mm.app.components.User;
import mm.app.services.Services;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;

public class ListsUI implements Renderer, BreadcrumbProvider {

    public Collection<ItemList> lists;
    public Collection<ItemList> my_lists;
    public ApplicationUser login;

    public void render(PrintWriter out, ApplicationContext A) throws IOException {
        int langId = A.getLangIndex();
        show_lists(out, A, lists);
    }

    public static String[] COLLECTIONS = new String[]{"Collections", "Collections", "Collections", "Collections"};

    public static String[] CREATE_NEW_LIST = new String[]{"Create New List", "Create New List", "Create New List", "Create New List"};

    public static void init(I18N[] rb) {
        COLLECTIONS = I18N.Default.getStrings(rb, "COLLECTIONS", "Collections");
        CREATE_NEW_LIST = I18N.Default.getStrings(rb, "CREATE_NEW_LIST", "Create New List");
    }

    public static ListsUI getInstance(HttpServletRequest request) {
        ListsUI s = new ListsUI();
        return s;
    }

    public static ListsUI GetInstance(HttpServletRequest request) {
        ListsUI s = new ListsUI();
        return s;
    }

    public static void COPY(ListsUI source, ListsUI target) {
        target.lists = source.lists;
        target.my_lists = source.my_lists;
        target.login = source.login;
    }

    public String toString() {
        return "";
    }

    public static void show_lists(PrintWriter out, ApplicationContext A, Collection<ItemList> lists) throws IOException {
        int langId = A.getLangIndex();
        out.print("<div class=\"row\">");
        int j = 1;
        // Three service calls run for each list inside this loop, so 12 lists mean 36 calls while
        // the page renders. lists itself must be non-null.
        for (ItemList list : lists) {
            // Called with the list id, 3 and 0; whatever products come back are drawn as
            // thumbnails further down.
            Collection<Product> products = Services.getListProducts(list.getId(), 3, 0);
            int products_count = Services.countListProducts(list.getId());
            // The submitter's User supplies the profile link and the display name; a null result
            // would fail at u.getName().
            User u = Services.getUser(list.getSubmitBy());
            boolean can_sell = true;
            // The title goes through UI.i18n with the language index before it is written into the
            // heading.
            String title = UI.i18n(list.getTitle(), langId);

            // The Bootstrap column classes give each card a quarter of a row on large screens, a
            // third on small screens and half on extra-small ones.
            out.print("<div class=\"col-lg-3 col-sm-4 col-xs-6\"><div class=\"thumbnails thumbnail-style\" style=\"border:1px solid #EEEEEE\"><div class=\"caption\"><h3><a class=\"hover-effect\" href=\"");
            out.print(ApplicationConfig.getContext());
            out.print("/collection/");
            out.print(list.getHsid());
            out.print("\">");
            out.print(Misc.html(title));
            out.print("</a></h3>"
                    + "<p><a href=\"");
            out.print(ApplicationConfig.getContext());
            out.print("/");
            out.print(UI.link(u));
            out.print("\">");
            out.print(Misc.html(u.getName()));
            out.print("</a> ");
            // The number printed before "Works" comes from countListProducts, a call separate from
            // the thumbnail query above.
            out.print(Misc.html(products_count));
            out.print(" Works" + "</p>"
                    + "</div><a href=\"");
            out.print(ApplicationConfig.getContext());
            out.print("/collection/");
            out.print(list.getHsid());
            out.print("\"><img class=\"img-responsive margin-bottom-10\" src=\"");
            // The cover image is requested at 300x200. The product thumbnails below use 85x85, and
            // each takes a col-xs-4 third of the inner row.
            out.print(UI.img(list.getImg(), "300x200"));
            out.print("\" alt=\"\" />"
                    + "<div class=row>");
            for (Product p : products) {
                out.print("<img class=\"img-responsive col-xs-4\" src=\"");
                out.print(UI.img(p.getImages(), "85x85"));
                out.print("\" title=\"");
                out.print(Misc.html(p.getName()));
                out.print("\">");
                out.print(' ');
            }
            out.print("</div>"
                    + "</a>"
                    + "</div>"
                    + "</div>");
        }
        out.print("</div>");
    }

    /**
     * Writes the COLLECTIONS heading and a link to the create-list page under the application
     * context, with both labels picked by language index.
     */
    public void __breadcrumbs(PrintWriter out, ApplicationContext A) throws IOException {
        int langId = A.getLangIndex();
        out.print("<h1 class=\"pull-left\">");
        out.print(COLLECTIONS[langId]);
        out.print("</h1>");
        out.print("<ul class=\"pull-right breadcrumb\">"
                + "<li class=\"need_login\">"
                + "<a class=\"btn btn-default btn-sm btn-warning pull-right\" href=\"");
        out.print(ApplicationConfig.getContext());
        out.print("/create/list\" style=\"color:#fff\">");
        out.print(CREATE_NEW_LIST[langId]);
        out.print("</a>"
                + "</li>"
                + "</ul>");
    }

    public String asString() {
        try {
            return Util.toString(this);
        } catch (Exception ex) {
            return "ERROR : " + ex.getMessage();
        }
    }

    public static void main(String[] args) throws Exception {
        System.out.println(new ListsUI().toString());
    }
}
