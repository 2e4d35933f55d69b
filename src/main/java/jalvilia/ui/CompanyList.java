/*
 * Renders an HTML list of companies for a servlet page: an optional primary button, an optional
 * search form, a two-column table of companies, and a pager when there is more than one page. In
 * the table, each company name links to a detail page and each row carries per-company action
 * buttons. Callers fill the public fields and then call render. As its last step, render registers
 * this object as a script provider, so that __scripts later emits the jQuery handler for buttons
 * tagged with the ajax-action class.
 */
package jalvilia.ui;

import jalvilia.components.Company;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.ScriptProvider;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.nav.Link;

public class CompanyList implements Renderer, ScriptProvider {
	/**
	 * Rows follow the collection's iteration order; when Validator.empty reports it empty, no
	 * table is written at all.
	 */
	public Collection<Company>	companies;
	/**
	 * prefix and postfix build the name link as context/prefix/hcid/postfix; with the defaults and
	 * hcid "abc" the path ends in "/company/abc/".
	 */
	public String				prefix			= "company";
	public String				postfix			= "";
	public String				search_link		= null;
	public Collection<Link>		action_links;
	public Link					link;
	public int					total_pages		= 1;
	public int					current_page	= 1;
	public int					items_per_page	= 20;
	public boolean				allow_search;

	@Override
	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		if (link != null) {
			out.print("<p><a class=\"btn btn-primary\" href=\"");
			out.print(ApplicationConfig.getContext());
			out.print("/");
			out.print(Misc.html(link.href));
			out.print("\">");
			out.print(Misc.html(link.text));
			out.print("</a></p>");
		}
		if (search_link != null) {
			out.print("<FORM id=\"id_search_company_form\" action=\"");
			out.print(ApplicationConfig.getContext());
			out.print("/");
			out.print(Misc.html(search_link));
			out.print("\" class=\"form-horizontal\" method=\"POST\"><div class=\"row\"><label class=\"input\"><input type=\"text\" name=\"firm_search_name\" id=\"id_firm_search_name\" value=\"\"></label><button type=\"submit\" class=\"btn btn-primary btn-xs\" >Search</button></div>\n");
			out.print(Renderer.Util.ts(context));
			out.print("</form>");
		}
		if (!Validator.empty(companies)) {
			out.print("<table class=\"table table-bordered\"><thead><th>Name</th><th>Action</th></thead><tbody>");
			for (Company company : companies) {
				out.print("<tr id=\"tr");
				out.print(company.getCid());
				out.print("\"><td><A href=\"");
				out.print(ApplicationConfig.getContext());
				out.print("/");
				out.print(Misc.html(prefix));
				out.print("/");
				out.print(company.getHcid());
				out.print("/");
				out.print(Misc.html(postfix));
				out.print("\" target=_blank>");
				out.print(Misc.html(company.getName()));
				out.print("</a></td><td>");
				if (!Validator.empty(action_links)) {
					// The loop variable link shadows the link field, so inside this loop link is
					// the current action, not the top button.
					for (Link link : action_links) {
						// substitute the company id into the action link
						String href = link.href.replaceAll("@CID@", company.getCid());
						out.print("<a href=\"");
						out.print(ApplicationConfig.getContext());
						out.print("/");
						out.print(href);
						out.print("\" class=\"btn btn-default btn-xs ");
						out.print(Misc.html(link.clazz));
						out.print("\">");
						out.print(Misc.html(link.text));
						out.print("</a>");
					}
				}
				out.print("</td></tr>");
			}
			out.print("</tbody></table>");
		}
		// Example: current_page 3 with 20 items per page gives offset 40; with 5 total pages the
		// pager is told of 100 items.
		int offset = (current_page - 1) * items_per_page;
		if (total_pages > 1) {
			mm.app.ui.Blocks.pagination(out, context, "", offset, total_pages * items_per_page, items_per_page);
		}
		context.registerScriptProvider(this);
	}

	/**
	 * Both factories ignore the request and return a fresh instance with default field values.
	 */
	public static CompanyList getInstance(HttpServletRequest request) {
		CompanyList CompanyList = new CompanyList();
		return CompanyList;
	}

	public static CompanyList GetInstance(HttpServletRequest request) {
		CompanyList CompanyList = new CompanyList();
		return CompanyList;
	}

	/**
	 * Copies all ten fields by reference assignment, so both instances then share the same
	 * collections and Link objects.
	 */
	public static void COPY(CompanyList from, CompanyList to) {
		to.companies = from.companies;
		to.prefix = from.prefix;
		to.postfix = from.postfix;
		to.search_link = from.search_link;
		to.action_links = from.action_links;
		to.link = from.link;
		to.total_pages = from.total_pages;
		to.current_page = from.current_page;
		to.items_per_page = from.items_per_page;
		to.allow_search = from.allow_search;
	}

	public String toString() {
		return "";
	}

	/**
	 * Runs through the registration made at the end of render. After a confirm, the script POSTs
	 * to the clicked href with the CSRF parameters plus _t_=1. A reply starting with "ERROR:" has
	 * its remaining text alerted, and one starting with "JS:" has the rest evaluated.
	 */
	public void __scripts(PrintWriter out, ApplicationContext context) throws IOException {
		out.print("<script>\n$(function(){\n$(\".ajax-action\").click(function(evt){\nevt.preventDefault();\nif(!confirm(\"Are you sure to remove this company ?\"))return;\nvar link = $(this).attr(\"href\");\n$.post(link, \"");
		out.print(mm.spring.UI.csrf_action(context));
		out.print("&_t_=1\", function(resp){\nif(resp.indexOf(\"ERROR:\") == 0)alert(resp.substring(6));\nelse if(resp.indexOf(\"JS:\")==0){\neval(resp.substring(3));\n}\n});\n})\n})\n</script>");
	}

	public static void main(String args[]) throws Exception {
		CompanyList o = new CompanyList();
		System.out.println(o.toString());
	}

	/**
	 * Returns the rendered markup from Renderer.Util, or an "ERROR : " message if rendering
	 * throws.
	 */
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception ex) {
			return "ERROR : " + ex.getMessage();
		}
	}
}
