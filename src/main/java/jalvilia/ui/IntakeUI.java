/*
 * Renders the intake page: a striped summary of the intake's state and number, a "Set Client" link
 * when no client is set, and then a content area. The content is either an assigned Renderer or
 * the overridable content method that subclasses replace with their forms. render first registers
 * itself with the context as a script provider, and the same object also supplies breadcrumbs.
 * intake must be set before render or __breadcrumbs is called, because both read it without a null
 * check.
 */
package jalvilia.ui;

import jalvilia.components.Company;
import jalvilia.components.Intake;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.BreadcrumbProvider;
import mm.app.ui.ScriptProvider;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class IntakeUI implements Renderer, BreadcrumbProvider, ScriptProvider {

	public Intake intake;
	public Company company;

	/**
	 * When set, this renderer replaces the content method entirely, so a subclass's own content is
	 * then skipped.
	 */
	public Renderer content; 
	
	public void render(PrintWriter __writer, ApplicationContext __context)
			throws IOException {
		// Registration happens before any output is written, so a subclass's __scripts is picked
		// up whichever content path runs.
		__context.registerScriptProvider(this);
		intake__info(__writer,__context);
		if(content!=null){
			content.render(__writer,__context);
		}else{
			content(__writer,__context);
		}
		
		
	}



	

	/**
	 * The default content writes nothing; it only repeats the script-provider registration already
	 * done in render.
	 */
	public void content(PrintWriter __writer, ApplicationContext __context)
			throws IOException {
		__context.registerScriptProvider(this);
	}



	public static IntakeUI getInstance(HttpServletRequest $request_) {
		IntakeUI $_ = new IntakeUI();
		
		return $_;
	}

	public static IntakeUI GetInstance(HttpServletRequest $request_){
		IntakeUI $_ = new IntakeUI();
		
		return $_;
	}

	/**
	 * Copies the references only, so the source and the target share the same intake, company and
	 * content objects.
	 */
	public static void COPY(IntakeUI $from_, IntakeUI $to_){
		$to_.intake = $from_.intake;
		$to_.company = $from_.company;
		$to_.content = $from_.content;
	}
	
	
	
	/**
	 * Always returns "". asString gives the rendered HTML instead.
	 */
	public String toString(){
		return "";
	}
	
	
	public void intake__info(PrintWriter __writer, ApplicationContext __context)
			throws IOException {
		__writer.print("<div class=\"profile-user-info profile-user-info-striped\"><div class=\"profile-info-row\"><div class=\"profile-info-name\"> State </div><div class=\"profile-info-value\">");
		__writer.print(Misc.html(intake.getIntake_state()));
		__writer.print("</div></div><div class=\"profile-info-row\"><div class=\"profile-info-name\"> Intake Number</div><div class=\"profile-info-value\">");
		__writer.print(Misc.html(intake.getIntake_number()));
		__writer.print("</div></div></div>");
		// The "Set Client" link appears only when the intake's uid is empty. For context "/app",
		// cid 7 and id 42 it points to "/app/company/7/admin/intake/42/set/contact".
		if (Validator.empty(intake.getUid())){
			__writer.print("<a href=\"");
			__writer.print(ApplicationConfig.getContext());
			__writer.print("/company/");
			__writer.print((intake.getCid()));
			__writer.print("/admin/intake/");
			__writer.print((intake.getId()));
			__writer.print("/set/contact\" class=\"btn btn-primary\">Set Client</a>");
		}
	}



	/**
	 * Writes two breadcrumb links built from the intake's cid: the intakes list, and an active
	 * item whose link text is a single space.
	 */
	public void __breadcrumbs(PrintWriter __writer, ApplicationContext __context)
			throws IOException {
		__writer.print("<ul class=\"breadcrumb\"><li><a href=\"");
		__writer.print(ApplicationConfig.getContext());
		__writer.print("/company/");
		__writer.print((intake.getCid()));
		__writer.print("/admin/intakes\"><i class=\"ace-icon fa fa-home home-icon\"></i> Intakes</a></li><li class=\"active\"><a href=\"");
		__writer.print(ApplicationConfig.getContext());
		__writer.print("/company/");
		__writer.print((intake.getCid()));
		__writer.print("/admin/contact/person\"> </a></li></ul>");
	}

	/**
	 * Writes no script here; subclasses such as the matter form override it.
	 */
	public void __scripts(PrintWriter out, ApplicationContext context)
			throws IOException {
	}

	public String asString(){
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e){
			return "ERROR : " + e.getMessage();
		}
	}
	
	
	
	public static void main(String[] $args) throws Exception {
		System.out.println(new IntakeUI().toString());
	}

}
