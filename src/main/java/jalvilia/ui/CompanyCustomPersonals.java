/*
 * Writes an admin table of a company's custom personal entries, each a JSON object holding a key
 * and a user id. For each entry the user is looked up through Services.getUser and shown by name,
 * beside a Remove link keyed by the entry's key. An Add Custom Personals button always follows the
 * table. The company segment of both links comes from the context's "company" string.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.User;
import mm.app.services.Services;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class CompanyCustomPersonals implements Renderer {
	
	public JSONArray personals;
	
	@Override
	public void render(PrintWriter writer,ApplicationContext context) throws IOException {
		writer.print("<table class='table'>");
		if(!Validator.empty(personals)) {
			writer.print("<tr><th>Key</th><th>Value</th><th></th></tr>");
			for(int i = 0, s = personals.size(); i < s; i++) {
				// getJSONObject throws if an element is not a JSON object, while optString returns
				// a default instead of throwing when key or uid is missing.
				JSONObject obj = personals.getJSONObject(i);
				String key = obj.optString("key");
				// One user lookup per row; a null result leaves the value cell empty instead of
				// failing.
				User user = Services.getUser(obj.optString("uid"));
				writer.print("<tr><td>");
				writer.print(Misc.html(key));
				writer.print("</td>" +
						"<td>");
				if(user != null) 
					writer.println(Misc.html(user.getName()));
				writer.print("</td>" +
						"<td><a href='");
				writer.print(ApplicationConfig.getContext());
				writer.print("/company/");
				writer.print(Misc.html(context.getString("company")));
				writer.print("/admin/remove/personal/");
				// Example: key manager under company acme gives a Remove link ending in
				// /company/acme/admin/remove/personal/manager.
				writer.print(Misc.html(key));
				writer.print("'>Remove</a></td></tr>");
			}
		}
		writer.print("</table><a class='btn btn-sm btn-primary' href='");
		writer.print(ApplicationConfig.getContext());
		writer.print("/company/");
		writer.print(Misc.html(context.getString("company")));
		writer.print("/admin/add/personal'>Add Custom Personals</a>");
	}
	

	public static CompanyCustomPersonals getInstance(HttpServletRequest $request) {
		return new CompanyCustomPersonals();
	}

	public static CompanyCustomPersonals GetInstance(HttpServletRequest $request) {
		return new CompanyCustomPersonals();
	}

	public static void COPY(CompanyCustomPersonals $this,CompanyCustomPersonals $new) {
	// Copies the reference, so both instances share the same JSONArray.
	$new.personals=$this.personals;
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
		System.out.println(new CompanyCustomPersonals().toString());
	}

}
