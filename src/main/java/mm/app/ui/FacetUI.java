/*
 * Renders a search sidebar: first a removable label for each active filter, then a collapsible
 * list of remaining values for each facet. The selected category is found in Config.CATEGORIES
 * from the category facet's request parameter, and every non-root level of its path gets its own
 * label. Other facets with a request value get a label whose link is built without a node.
 * Rendering mutates facet_node_list by removing the selected values, so a second render of the
 * same list would find them already gone.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.util.Config;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.tree.TreeNode;

import search.facet.FacetConfig;
import search.facet.FacetNode;

public class FacetUI  implements Renderer {

	/**
	 * Both fields must be set, for example through COPY, before render, because getInstance and
	 * GetInstance leave them null.
	 */
	public FacetConfig search_config;
	public FacetNode.List facet_node_list;
	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		int L = context.getLangIndex();
		HttpServletRequest request = context.request();
		request.getParameter("q");
		// The list must contain a node named category, since it is dereferenced here without a
		// check.
		FacetNode category = facet_node_list.getNode("category");
		String categoryKey = request.getParameter(category.getConfig().getWebKey());
		TreeNode selectedCategory = Config.CATEGORIES.getChildRecursive(categoryKey);
		// path from the root down to the selected category, if any
		Collection categories = (selectedCategory==null||selectedCategory.isRoot())?null:selectedCategory.getPath();
		// For a path of root, A and B, the root is skipped. The label for A builds its link from
		// the category child with the root's ID, and the label for B from the child for A, so each
		// link uses the parent's node.
		if (categories != null) {
		FacetNode fn_parent;
		for (TreeNode cat : (Collection<TreeNode>) categories) {
		if (cat.isRoot()) {
		continue;
		}
		category.getChild(cat.getID());
		fn_parent = category.getChild(cat.getParent().getID());
		out.print("<p>"+
		"<a class=\"tooltips\" title=\"");
		out.print(REMOVE_SEARCH_TE18[L]);
		out.print("\" href=\"");
		out.print(Misc.html(search_config.getHref(context,category.getConfig(),fn_parent)));
		out.print("\">"+
		"<span class=\"label rounded-2x label-light\">");
		out.print(Misc.html(cat.getName()));
		out.print("</span> X</a> "+
		"</p>");
		}
		}
		// Removal runs only after every label is printed, because the loop above looks up each
		// parent with getChild and would miss a parent that had already been removed.
		if (categories != null) {
		for (TreeNode cat : (Collection<TreeNode>) categories) {
		if (cat.isRoot()) {
		continue;
		}
		category.removeChild(cat.getID());
		}
		}
		for (FacetNode fn : facet_node_list.getNodes()) {
		if (fn == category) {
		continue;
		}
		String value = request.getParameter(fn.getConfig().getWebKey());
		if (Validator.empty(value)) {
		continue;
		}
		// Removing the chosen value keeps it out of the list below, and its label text passes
		// through name2string like the list entries.
		fn.removeChild( value );
		out.print("<p>"+
		"<a class=\"tooltips\" title=\"");
		out.print(REMOVE_SEARCH_TE18[L]);
		out.print("\" href=\"");
		out.print(Misc.html(search_config.getHref(context,fn.getConfig(),null)));
		out.print("\">"+
		"<span class=\"label rounded-2x label-light\">");
		out.print(Misc.html(fn.getConfig().name2string(value)));
		out.print("</span> X</a> "+
		"</p>");
		}
		out.print("<ul class=\"list-group sidebar-nav-v1\" id=\"sidebar-nav\">");
		for (FacetNode fn : facet_node_list.getNodes()) {
		Collection kids = fn.getKids();
		// Facets left with no children are skipped entirely, including those emptied by the
		// removals above.
		if (Validator.empty(kids)) {
		continue;
		}
		// no facet group starts expanded
		String collapse = "";
		out.print("<li class=\"list-group-item list-toggle\">"+
		"<a data-toggle=\"collapse\" data-parent=\"#sidebar-nav\" href=\"#collapse-");
		// The facet id ties the toggle link's #collapse- target to the id of the nested list, so
		// both must print the same value.
		out.print(fn.getId());
		out.print("\">");
		out.print(Misc.html(fn.getName()));
		out.print("</a>"+
		"<ul id=\"collapse-");
		out.print(fn.getId());
		out.print("\" class=\"collapse ");
		out.print(collapse);
		out.print("\">");
		for (FacetNode fnchild : (Collection<FacetNode>) kids) {
		out.print("<li>"+
		"<a class=\"filter-value-a\" href=\"");
		out.print(Misc.html(search_config.getHref(context,fn.getConfig(),fnchild)));
		out.print("\">");
		out.print(Misc.html(fn.getConfig().name2string(fnchild.getName())));
		out.print("</a>"+
		"</li>");
		}
		out.print("</ul>"+
		"</li>");
		}
		out.print("</ul>");	}
	public static String[] REMOVE_SEARCH_TE18 = {"Remove Search Term","Remove Search Term","Remove Search Term","Remove Search Term"};
	public static void init(I18N[] i18n) {
		REMOVE_SEARCH_TE18=I18N.Default.getStrings(i18n,"REMOVE_SEARCH_TE18","Remove Search Term" );
	}

	public static FacetUI getInstance(HttpServletRequest request) {
		FacetUI ui = new FacetUI();
		return ui;
	}
	public static FacetUI GetInstance(HttpServletRequest request) {
		FacetUI ui = new FacetUI();
		return ui;
	}
	public static void COPY(FacetUI def, FacetUI obj){
		obj.search_config=def.search_config;
		obj.facet_node_list=def.facet_node_list;
	}
	public String toString() {
		return "";
	}

	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return "ERROR : "+e.getMessage();
		}
	}
	public static void main(String[] args) throws Exception{ 
		System.out.println(new FacetUI().toString());
	}
}
