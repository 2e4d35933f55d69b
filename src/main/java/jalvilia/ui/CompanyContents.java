/*
 * Lists a company's stories as boxed entries, each with a title link built from the company id,
 * story type and story id, and the escaped story content underneath. When Permissions.isAdmin
 * accepts the current login for this company, each box also gets an Admin dropdown with edit,
 * unpublish and delete links. In the same case the breadcrumb heading gets an Add button for the
 * listed type. Label text comes from static per-language arrays indexed by context.getLangIndex(),
 * which init can replace from I18N resources. Callers fill company, stories and type before
 * rendering.
 */
package jalvilia.ui;

import jalvilia.components.Company;
import jalvilia.util.Permissions;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Story;
import mm.app.ui.BreadcrumbProvider;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;

public class CompanyContents implements Renderer, BreadcrumbProvider {
	
	/**
	 * When this is null render writes nothing, and an empty list also writes nothing.
	 */
	public List<Story> stories;
	/**
	 * Must be set before render or __breadcrumbs runs, since both call getCid on it even when
	 * there are no stories.
	 */
	public Company company;
	/**
	 * Each label array is indexed by language index; the defaults hold four identical English
	 * entries, covering indexes 0 to 3.
	 */
	public static String[] ADMIN = new String[]{"Admin", "Admin", "Admin", "Admin"};
	public static String[] CONTENTS = new String[]{"Contents", "Contents", "Contents", "Contents"};
	public static String[] DELETE = new String[]{"Delete", "Delete", "Delete", "Delete"};
	public static String[] EDIT = new String[]{"Edit", "Edit", "Edit", "Edit"};
	public static String[] UNPUBLISH = new String[]{"Unpublish", "Unpublish", "Unpublish", "Unpublish"};
	/**
	 * Story type shown in the breadcrumbs and used in the Add link; render uses each story's own
	 * getType instead.
	 */
	public String type;
	
	@Override
	public void render(PrintWriter writer,ApplicationContext context) throws IOException {
		int index = context.getLangIndex();
		String cid = company.getCid();
		// Checked once per render rather than once per story, so every box on one page shows the
		// same admin controls.
		boolean admin = Permissions.isAdmin(context.getLogin(),company);
	
		if(stories != null)
			for(Story story : stories) {
				writer.print("<div class=\"funny-boxes funny-boxes-top-sea\">" +
						"<div class=\"row\">" +
						"<div class=\"col-lg-2 col-md-3 col-sm-4 col-xs-6 funny-boxes-img\"><img alt=\"\" src=\"");
				writer.print(ApplicationConfig.getStaticHost());
				writer.print("/assets/img/new/img11.jpg\" class=\"img-responsive\">" +
						"<ul class=\"list-unstyled fa-fixed\">" +
						"<li><i class=\"fa fa-briefcase\"></i> Dell, Google</li>" +
						"<li><i class=\"fa fa-map-marker\"></i> New York, US</li>" +
						"</ul></div><div class=\"ol-lg-10 col-md-9 col-sm-8 col-xs-6\">" +
						"<h2><a href=\"");
				// Example: with cid acme, type news and sid 7, the title link is the application
				// context followed by /company/acme/news/7.
				writer.print(ApplicationConfig.getContext());
				writer.print("/company/");
				writer.print(Misc.html(cid));
				writer.print("/");
				writer.print(Misc.html(story.getType()));
				writer.print("/");
				writer.print(story.getSid());
				writer.print("\">");
				writer.print(Misc.html(story.getTitle()));
				writer.print("</a></h2>" +
						"<ul class=\"list-inline up-ul\">");
				// The admin links reuse the cid, type and sid of the title link, inserting
				// admin/edit, admin/unpublish or admin/remove after the company id, for example
				// /company/acme/admin/remove/news/7.
				if(admin) {
				writer.print("<li class=\"btn-group\">" +
						"<button type=\"button\" class=\"btn btn-xs btn-default dropdown-toggle\" data-toggle=\"dropdown\">\n");
				writer.print(ADMIN[index]);
				writer.print(" <i class=\"fa fa-gear\"></i>" +
						"<span class=\"sr-only\">Toggle Dropdown</span>" +
						"</button><ul class=\"dropdown-menu\" role=\"menu\">" +
						"<li><a href=\"");
				writer.print(ApplicationConfig.getContext());
				writer.print("/company/");
				writer.print(Misc.html(cid));
				writer.print("/admin/edit/");
				writer.print(Misc.html(story.getType()));
				writer.print("/");
				writer.print(story.getSid());
				writer.print("\">");
				writer.print(EDIT[index]);
				writer.print("</a></li>" +
						"<li><a href=\"");
				writer.print(ApplicationConfig.getContext());
				writer.print("/company/");
				writer.print(Misc.html(cid));
				writer.print("/admin/unpublish/");
				writer.print(Misc.html(story.getType()));
				writer.print("/");
				writer.print(story.getSid());
				writer.print("\">");
				writer.print(UNPUBLISH[index]);
				writer.print("</a></li>" +
						"<li><a href=\"");
				writer.print(ApplicationConfig.getContext());
				writer.print("/company/");
				writer.print(Misc.html(cid));
				writer.print("/admin/remove/");
				writer.print(Misc.html(story.getType()));
				writer.print("/");
				writer.print(story.getSid());
				writer.print("\">");
				writer.print(DELETE[index]);
				writer.print("</a></li>" +
						"</ul></li>");
				}
				// These two tag items, like the image, briefcase and location lines above, are
				// fixed text repeated for every story.
				writer.print("<li><a href=\"#\"><i class=\"fa fa-tag\"></i> Wrapbootstrap</a></li>" +
						"<li><a href=\"#\"><i class=\"fa fa-tag\"></i> Dribbble</a></li></ul>" +
						"<p>");
				writer.print(Misc.html(story.getContent()));
				writer.print("</p></div></div></div>");
			}
	}
	
	/**
	 * Replaces each label array with what I18N.Default.getStrings returns for its key, with the
	 * English text as fallback. The arrays are static, so this affects all instances and should
	 * run before any rendering.
	 */
	public static void init(I18N[] $i18ns) {
		ADMIN = I18N.Default.getStrings($i18ns, "ADMIN", "Admin");
		CONTENTS = I18N.Default.getStrings($i18ns, "CONTENTS", "Contents");
		DELETE = I18N.Default.getStrings($i18ns, "DELETE", "Delete");
		EDIT = I18N.Default.getStrings($i18ns, "EDIT", "Edit");
		UNPUBLISH = I18N.Default.getStrings($i18ns, "UNPUBLISH", "Unpublish");
	}

	/**
	 * The request is ignored; the new instance has company, stories and type all null.
	 */
	public static CompanyContents getInstance(HttpServletRequest $request) {
		return new CompanyContents();
	}

	public static CompanyContents GetInstance(HttpServletRequest $request) {
		return new CompanyContents();
	}

	/**
	 * Copies the three instance field references; the static label arrays are shared by every
	 * instance and are not copied.
	 */
	public static void COPY(CompanyContents $this,CompanyContents $new) {
	$new.stories=$this.stories;
	$new.company=$this.company;
	$new.type=$this.type;
	}

	@Override
	public String toString() {
		return "";
	}

	/**
	 * Writes the page heading with the localised Contents label, the Add button for admins, and a
	 * breadcrumb trail from the company home to the current type.
	 */
	@Override
	public void __breadcrumbs(PrintWriter writer, ApplicationContext context) throws IOException {
		int index = context.getLangIndex();
		writer.print("<h1 class=\"pull-left\">");
		writer.print(CONTENTS[index]);
		writer.print("\n");
		// Repeats the admin check separately from render, using the same login and company, so the
		// Add button and the per-story controls appear together.
		if(Permissions.isAdmin(context.getLogin(),company)) {
		writer.print("<a class=\"btn btn-sm btn-warning\" href=\"");
		writer.print(ApplicationConfig.getContext());
		writer.print("/company/");
		writer.print(company.getCid());
		writer.print("/admin/add/");
		writer.print(Misc.html(type));
		writer.print("\">Add ");
		writer.print(Misc.html(type));
		writer.print("</a>");
		}
		writer.print("</h1>" +
				"<ul class=\"pull-right breadcrumb\">" +
				"<li><a href=\"");
		writer.print(ApplicationConfig.getContext());
		writer.print("/company/");
		writer.print(company.getCid());
		writer.print("\">Home</a></li>" +
				"<li class=\"active\">");
		writer.print(Misc.html(type));
		writer.print("</li></ul>");
	}
	
	public String asString() {
		try{
		return Renderer.Util.toString(this);
		}catch(Exception $e) {return "ERROR : "+$e.getMessage();}
	}

	public static void main(String[] args) throws Exception {
		System.out.println(new CompanyContents().toString());
	}

}
