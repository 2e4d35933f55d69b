/*
 * Renders a FAQ index page as HTML. Each child of the FAQS tree becomes a titled block showing its
 * article count and a list of article links, laid out two blocks per row. A separate breadcrumb
 * method prints the page heading and a contact button. The heading and button labels come from
 * static per-language arrays, which init fills from I18N sources and initDefaultI18N resets, and
 * both methods read them by the context's language index.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.tree.TreeNode;
import mm.util.v.SS;

public class FAQ_Index implements Renderer, BreadcrumbProvider {
	/**
	 * Must be assigned, directly or through COPY, before render, which calls getChildren on it
	 * with no null check; each child's value must be an ArrayList of SS entries.
	 */
	public TreeNode FAQS;
	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		context.getLangIndex();
		TreeNode[] arr = FAQS.getChildren();
		// two FAQ sections per row
		for (int row = 0; row < arr.length; row += 2) {
		out.print("<div class=\"row\">");
		// The row + col bound ends the last row early: with 5 sections, rows start at 0, 2 and 4,
		// and the row at 4 holds only one column.
		for (int col = 0; col < 2 && row + col < arr.length; col++) {
		TreeNode section = arr[row + col];
		// A section whose value is of any other type fails here with a ClassCastException.
		ArrayList articles = (ArrayList) section.getValue();
		out.print("<div class=\"col-sm-6\"><div class=\"search-blocks search-blocks-left-grey\"><h4>");
		out.print(Misc.html(section.getName()));
		out.print("</h4><h5>");
		out.print(Misc.html(Integer.valueOf(articles.size())));
		out.print(" articles</h5><ul style=\"padding-left:15px;\">");
		for (int k = 0; k < articles.size(); k++) {
		SS article = (SS) articles.get(k);
		// The link target is the application context, then /faq/, the section ID, a slash and the
		// entry's s1, while s2 becomes the link text.
		out.print("<li><a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/faq/");
		out.print(section.getID());
		out.print("/");
		out.print(Misc.html(article.s1));
		out.print("\">");
		out.print(Misc.html(article.s2));
		out.print("</a></li>");
		}
		out.print("</ul></div></div>");
		}
		out.print("</div>");
		}
	}
	/**
	 * Each label array is indexed by the language index from the ApplicationContext, so that index
	 * must fall inside whatever array init installed.
	 */
	public static String[] CONTACT_US = {"Contact us","Contact us","Contact us","Contact us"};
	public static String[] FREQUENTLY_ASKED26 = {"常见问题","常见问题","常见问题","常见问题"};
	public static void init(I18N[] i18n) {
		CONTACT_US=I18N.Default.getStrings(i18n,"CONTACT_US","Contact us" );
		FREQUENTLY_ASKED26=I18N.Default.getStrings(i18n,"FREQUENTLY_ASKED26","常见问题" );
	}
	public static void  initDefaultI18N(){
		 CONTACT_US=new String[]{"Contact us","Contact us","Contact us","Contact us"};
		 FREQUENTLY_ASKED26=new String[]{"常见问题","常见问题","常见问题","常见问题"};
	}
	public static FAQ_Index getInstance(HttpServletRequest request) {
		FAQ_Index index = new FAQ_Index();
		return index;
	}
	public static FAQ_Index GetInstance(HttpServletRequest request) {
		FAQ_Index index = new FAQ_Index();
		return index;
	}
	public static void COPY(FAQ_Index def, FAQ_Index obj){
		obj.FAQS=def.FAQS;
	}
	public String toString() {
		return "";
	}

	/**
	 * The contact button always points at the /contact path under the application context,
	 * whatever the current page.
	 */
	public void __breadcrumbs(PrintWriter out, ApplicationContext context) throws IOException {
		int L = context.getLangIndex();
		out.print("<h1 class=\"pull-left\">");
		out.print(FREQUENTLY_ASKED26[L]);
		out.print("</h1><a class=\"btn btn-default btn-warning btn-sm pull-right\" style=\"margin-top:10px;\" href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/contact\">");
		out.print(CONTACT_US[L]);
		out.print("</a>");	}

	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return "ERROR : "+e.getMessage();
		}
	}
	public static void main(String[] args) throws Exception{ 
		System.out.println(new FAQ_Index().toString());
	}
}
