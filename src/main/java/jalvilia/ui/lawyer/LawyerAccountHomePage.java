/*
 * Builds the body of a lawyer's home page: a left column with the current user's small image and a
 * right "Matters" panel. The panel's contents come from LawyerProjects.show_projects, fed with the
 * inherited company and the projects field. The inherited render reaches this content override
 * only when no delegate renderer is set, and it prints the message alerts first. __activitiesp
 * writes fixed activity-feed markup and takes no data.
 */
package jalvilia.ui.lawyer;

import jalvilia.components.Project;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.UI;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;

/**
 * Presents home page of a User
 */
@SuppressWarnings({ "all" })
public class LawyerAccountHomePage extends LawyerAccountUI implements Renderer {

	// Projects listed in the Matters panel, handed along with the inherited company to
	// show_projects.
	public Collection<Project> projects;

	// Replaces the base hook without calling it; the script-provider registration still happens
	// because render does it before calling content.
	@Override
	public void content(PrintWriter out, ApplicationContext context) throws IOException {
		{
			out.print("<div class=\"row animated fadeInRight\"><div class=\"col-md-4\"><div class=\"ibox float-e-margins\"><div class=\"ibox-title\"><h5></h5></div><div><div class=\"ibox-content no-padding border-left-right\"><img alt=\"image\" class=\"img-responsive\" src=\"");
			// The context user must be an ApplicationUser for this cast; the "small" image variant
			// is used.
			out.print(UI.img(((ApplicationUser) context.getUser()), "small"));
			out.print("\"></div></div></div></div><div class=\"col-md-8\"><div class=\"ibox float-e-margins\"><div class=\"ibox-title\"><h5>Matters</h5><div class=\"ibox-tools\"><a class=\"collapse-link\"><i class=\"fa fa-chevron-up\"></i></a><a class=\"dropdown-toggle\" data-toggle=\"dropdown\" href=\"#\"><i class=\"fa fa-wrench\"></i></a><ul class=\"dropdown-menu dropdown-user\"><li><a href=\"#\">Config option 1</a></li><li><a href=\"#\">Config option 2</a></li></ul><a class=\"close-link\"><i class=\"fa fa-times\"></i></a></div></div><div class=\"ibox-content\"><div>");
			jalvilia.ui.lawyer.LawyerProjects.show_projects(out, context, company, projects);
			out.print("</div></div></div></div></div>");
		}
	}

	// The request is ignored; projects and all inherited fields start null.
	public static LawyerAccountHomePage getInstance(HttpServletRequest request) {
		return new LawyerAccountHomePage();
	}

	/** ==See getInstance(HttpServletRequest) */
	public static LawyerAccountHomePage GetInstance(HttpServletRequest request) {
		return new LawyerAccountHomePage();
	}

	// Copies only projects; use LawyerAccountUI.COPY for the inherited fields such as company.
	public static void COPY(LawyerAccountHomePage from, LawyerAccountHomePage t) {
		t.projects = from.projects;
	}

	// Writes fixed markup only and reads nothing from the context.
	public static void __activitiesp(PrintWriter out, ApplicationContext context) throws IOException {
		{
			out.print("<div class=\"feed-activity-list\"><div class=\"feed-element\"><a href=\"#\" class=\"pull-left\"><img alt=\"image\" class=\"img-circle\" src=\"img/a1.jpg\"></a><div class=\"media-body \"><small class=\"pull-right text-navy\">1m ago</small><strong>Sandra Momot</strong> started following <strong>Monica Smith</strong>. <br><small class=\"text-muted\">Today 4:21 pm - 12.06.2014</small><div class=\"actions\"><a class=\"btn btn-xs btn-white\"><i class=\"fa fa-thumbs-up\"></i> Like </a><a class=\"btn btn-xs btn-danger\"><i class=\"fa fa-heart\"></i> Love</a></div></div></div><div class=\"feed-element\"><a href=\"#\" class=\"pull-left\"><img alt=\"image\" class=\"img-circle\" src=\"img/a7.jpg\"></a><div class=\"media-body \"><small class=\"pull-right\">46h ago</small><strong>Mike Loreipsum</strong> started following <strong>Monica Smith</strong>. <br><small class=\"text-muted\">3 days ago at 7:58 pm - 10.06.2014</small></div></div></div><button class=\"btn btn-primary btn-block m\"><i class=\"fa fa-arrow-down\"></i> Show More</button></div>");
		}
	}

	@Override
	public String asString() {
		try {
			// A rendering failure is returned as an "ERROR : " string rather than thrown.
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return "ERROR : " + e.getMessage();
		}
	}

	public static void main(String[] args) throws Exception {
		System.out.println(new LawyerAccountHomePage().toString());
	}
}
