/*
 * Renders a list of intakes as an HTML table, one row per intake, written straight to the writer.
 * render is the only method that writes markup, and it reads just the public intakes field. That
 * field is filled by the caller or by COPY, since both factory methods return an empty instance.
 * The table's classes and data- attributes set it up for the FooTable plugin, so columns marked
 * data-hide="all" appear only when a row is expanded.
 */
package jalvilia.ui;

import jalvilia.components.Intake;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class IntakeListUI implements Renderer {

	/**
	 * Rows are written in the collection's own iteration order; null or empty makes render write
	 * nothing at all.
	 */
	public Collection<Intake> intakes;	
	
	public void render(PrintWriter __writer, ApplicationContext __context)
			throws IOException {
		// With no intakes, no table is written, not even the header.
		if (Validator.empty(intakes)){
			return;
		}
		// The header lists eight columns and each row below writes exactly eight cells to match.
		// The Name, Member Name and Answers cells are written empty, and the first cell holds only
		// FooTable's toggle arrow.
		__writer.print("<table id=\"project_list\" class=\"footable table table-stripped toggle-arrow-tiny\"><thead><th></th><th class=\"date_cell\" data-toggle=\"true\">Date</th><th data-hide=\"all\">Name</th><th>State</th><th>Intake</th><th data-hide=\"all\">Member Name</th><th data-hide=\"all\">Member Email</th><th data-hide=\"all\">Answers</th><tbody>");
		for ( Intake intake : intakes ){
			__writer.print("<tr id=\"tr-");
			// For an intake with id 42 the row id is "tr-42".
			__writer.print((intake.getId()));
			__writer.print("\"><td></td><td class=\"date_cell\">");
			__writer.print(UI.ts(intake.getCreatedDate()));
			__writer.print("</td><td></td><td>");
			__writer.print(Misc.html(intake.getIntake_state()));
			__writer.print("</td><td><a href=\"");
			// With context "/app", cid 7 and id 42 the link is "/app/company/7/admin/intake/42",
			// and its text is the HTML-escaped intake number.
			__writer.print(ApplicationConfig.getContext());
			__writer.print("/company/");
			__writer.print((intake.getCid()));
			__writer.print("/admin/intake/");
			__writer.print((intake.getId()));
			__writer.print("\">\n");
			__writer.print(Misc.html(intake.getIntake_number()));
			__writer.print("\n</a></td><td></td><td>");
			// The intake's email fills the "Member Email" column.
			__writer.print(Misc.html(intake.getEmail()));
			__writer.print("</td><td></td></tr>");
		}
		__writer.print("</tbody></table>");
	}



	public static IntakeListUI getInstance(HttpServletRequest $request_) {
		IntakeListUI $_ = new IntakeListUI();
		
		return $_;
	}

	public static IntakeListUI GetInstance(HttpServletRequest $request_){
		IntakeListUI $_ = new IntakeListUI();
		
		return $_;
	}

	public static void COPY(IntakeListUI $from_, IntakeListUI $to_){
		$to_.intakes = $from_.intakes;
	}
	
	
	
	/**
	 * toString always returns "", so main prints an empty line. asString is the method that
	 * renders the markup.
	 */
	public String toString(){
		return "";
	}
	
	/**
	 * Any exception from rendering becomes the returned "ERROR : " text instead of being thrown.
	 */
	public String asString(){
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e){
			return "ERROR : " + e.getMessage();
		}
	}
	
	
	
	public static void main(String[] $args) throws Exception {
		System.out.println(new IntakeListUI().toString());
	}

}
