/*
 * Renders one item list: a header with the list title and the action buttons the current login may
 * use. The list's products follow, drawn by the ProductList renderer obtained from the context.
 * list_header checks four conditions independently: ownership, login, UI.show_list_purchase and
 * location-admin permission. Button labels are static per-language arrays that init replaces with
 * translated strings. list must be set before render, because getInstance and GetInstance leave
 * both fields null.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.ItemList;
import mm.app.components.Product;
import mm.app.util.Permissions;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;

public class ListUI implements Renderer {

    public ItemList list;
    public Collection<Product> products;

    public void render(PrintWriter out, ApplicationContext A) throws IOException {
        int langId = A.getLangIndex();
        this.list_header(out, A);
        // ProductList is obtained from the context rather than constructed, and receives this
        // object's products collection unchanged.
        A.getInstance(ProductList.class).products(out, A, products);
    }

    public static String[] ADD_TO_CART = new String[]{"Add to Cart", "Add to Cart", "Add to Cart", "Add to Cart"};

    /**
     * The field COPY and the static method COPY share a name. Java keeps fields and methods in
     * separate namespaces, so COPY[langId] reads this array while COPY(source, target) calls the
     * method.
     */
    public static String[] COPY = new String[]{"Copy", "Copy", "Copy", "Copy"};

    public static String[] DELETE = new String[]{"Delete", "Delete", "Delete", "Delete"};

    public static String[] DEMOTE = new String[]{"Demote", "Demote", "Demote", "Demote"};

    public static String[] EDIT = new String[]{"Edit", "Edit", "Edit", "Edit"};

    public static String[] FEATURED = new String[]{"Featured", "Featured", "Featured", "Featured"};

    public static String[] PROMOTE = new String[]{"Promote", "Promote", "Promote", "Promote"};

    public static void init(I18N[] rb) {
        ADD_TO_CART = I18N.Default.getStrings(rb, "ADD_TO_CART", "Add to Cart");
        COPY = I18N.Default.getStrings(rb, "COPY", "Copy");
        DELETE = I18N.Default.getStrings(rb, "DELETE", "Delete");
        DEMOTE = I18N.Default.getStrings(rb, "DEMOTE", "Demote");
        EDIT = I18N.Default.getStrings(rb, "EDIT", "Edit");
        FEATURED = I18N.Default.getStrings(rb, "FEATURED", "Featured");
        PROMOTE = I18N.Default.getStrings(rb, "PROMOTE", "Promote");
    }

    public static ListUI getInstance(HttpServletRequest request) {
        ListUI s = new ListUI();
        return s;
    }

    public static ListUI GetInstance(HttpServletRequest request) {
        ListUI s = new ListUI();
        return s;
    }

    /**
     * Copies references only; target then shares the source's ItemList and products collection.
     */
    public static void COPY(ListUI source, ListUI target) {
        target.list = source.list;
        target.products = source.products;
    }

    public String toString() {
        return "";
    }

    /**
     * Each action is a link to the list path under the application context, built from the list's
     * hsid plus an action suffix. Example: a logged-in owner without location-admin rights sees
     * Edit, Delete and Copy, plus Add to Cart if show_list_purchase allows it. An anonymous
     * visitor can see at most Add to Cart.
     */
    public void list_header(PrintWriter out, ApplicationContext A) throws IOException {
        int langId = A.getLangIndex();
        ApplicationUser login = A.getLogin();
        out.print("<h4>");
        out.print(Misc.html(list.getTitle()));
        out.print("</h4><p>");
        // Owner check: the login's uid must equal the list's submitter id. The null test on login
        // comes first, so anonymous visitors skip the comparison.
        if (login != null && login.getUid().equals(list.getSubmitBy())) {
            out.print("<a href=\"");
            out.print(ApplicationConfig.getContext());
            out.print("/list/");
            out.print(list.getHsid());
            out.print("/edit\" class='btn btn-sm btn-secondary'><i class=\"icon-pencil\"></i> ");
            out.print(EDIT[langId]);
            out.print("</a> &nbsp;\n<a href=\"");
            out.print(ApplicationConfig.getContext());
            out.print("/list/");
            out.print(list.getHsid());
            out.print("/delete\" class='btn btn-sm btn-secondary' ><i class=\"icon-remove\"></i> ");
            out.print(DELETE[langId]);
            out.print("</a> &nbsp;\n");
        }
        // Any logged-in user may copy a list, owner or not.
        if (login != null) {
            out.print("<a href=\"");
            out.print(ApplicationConfig.getContext());
            out.print("/list/");
            out.print(list.getHsid());
            out.print("/copy\" class='btn btn-sm btn-secondary'><i class=\"icon-copy\"></i> ");
            out.print(COPY[langId]);
            out.print("</a> &nbsp;\n");
        }
        if (UI.show_list_purchase(list)) {
            out.print("<a href=\"");
            out.print(ApplicationConfig.getContext());
            out.print("/list/");
            out.print(list.getHsid());
            out.print("/purchase\" class='btn btn-sm btn-secondary'><i class=\"icon-shopping-cart\"></i> ");
            out.print(ADD_TO_CART[langId]);
            out.print("</a> &nbsp;\n");
        }
        // Promote, Demote and Featured are gated together on admin rights for the list's location.
        if (login != null && Permissions.isLocationAdmin(login, list.getLocation())) {
            out.print("<a href=\"");
            out.print(ApplicationConfig.getContext());
            out.print("/list/");
            out.print(list.getHsid());
            out.print("/promote\" class='btn btn-sm btn-secondary'><i class=\"icon-thumbs-up\"></i> ");
            out.print(PROMOTE[langId]);
            out.print("</a> &nbsp;\n<a href=\"");
            out.print(ApplicationConfig.getContext());
            out.print("/list/");
            out.print(list.getHsid());
            out.print("/demote\" class='btn btn-sm btn-secondary'><i class=\"icon-thumbs-down\"></i> ");
            out.print(DEMOTE[langId]);
            out.print("</a><a href=\"");
            out.print(ApplicationConfig.getContext());
            out.print("/list/");
            out.print(list.getHsid());
            out.print("/feature\" class='btn btn-sm btn-secondary'><i class=\"icon-thumbs-down\"></i> ");
            out.print(FEATURED[langId]);
            out.print("</a>");
        }
        out.print("</p>");
    }

    /**
     * Never throws: a failure in Util.toString is returned as "ERROR : " plus the exception
     * message.
     */
    public String asString() {
        try {
            return Util.toString(this);
        } catch (Exception ex) {
            return "ERROR : " + ex.getMessage();
        }
    }

    public static void main(String[] args) throws Exception {
        System.out.println(new ListUI().toString());
    }
}
