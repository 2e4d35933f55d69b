/*
 * Writes an admin table of a company's custom fields from a JSON object: one row per key, showing
 * its value and a Remove link, then an Add Custom Field button. The company path segment is read
 * from the context's "company" string, not from a field, so it must be present in the context when
 * render runs.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONObject;

public class CompanyCustomFields implements Renderer {
	
	public JSONObject fields;
	
	@Override
	public void render(PrintWriter writer,ApplicationContext context) throws IOException {
		writer.print("<table class='table'>");
		// When Validator.empty reports the fields as empty, the header row and data rows are
		// skipped, leaving an empty table before the button.
		if(!Validator.empty(fields)) {
			writer.print("<tr>" +
					"<th>Key</th>" +
					"<th>Value</th>" +
					"<th></th></tr>");
			// Rows follow the iteration order of the JSONObject's key set.
			Set<String> keys = fields.keySet();
			for(String key : keys) {
			writer.print("<tr><td>");
			writer.print(Misc.html(key));
			writer.print("</td>" +
					"<td>");
			writer.print(Misc.html(fields.get(key)));
			writer.print("</td>" +
					"<td><a href='");
			writer.print(ApplicationConfig.getContext());
			writer.print("/company/");
			// Example: with company acme and key color, the Remove link ends in
			// /company/acme/admin/remove/field/color.
			writer.print(Misc.html(context.getString("company")));
			writer.print("/admin/remove/field/");
			writer.print(Misc.html(key));
			writer.print("'>Remove</a></td></tr>");
			}
		}
		writer.print("</table><a class='btn btn-sm btn-primary' href='");
		writer.print(ApplicationConfig.getContext());
		writer.print("/company/");
		writer.print(Misc.html(context.getString("company")));
		writer.print("/admin/add/field'>Add Custom Field</a>");
	}
	

	public static CompanyCustomFields getInstance(HttpServletRequest $request) {
		return new CompanyCustomFields();
	}

	public static CompanyCustomFields GetInstance(HttpServletRequest $request) {
		return new CompanyCustomFields();
	}

	/**
	 * Copies the reference, so both instances share the same JSONObject.
	 */
	public static void COPY(CompanyCustomFields $this,CompanyCustomFields $new) {
	$new.fields=$this.fields;
	}

	@Override
	public String toString() {
		return "";
	}
	
	public String asString() {
		try{
		return Renderer.Util.toString(this);
		}catch(Exception $e) {return "ERROR : "+$e.getMessage();}
	}

	public static void main(String[] args) throws Exception {
		System.out.println(new CompanyCustomFields().toString());
	}

}
