/*
 * Renders a search form for adding a user to a company. The form sends a key and an email query to
 * the company's admin add-personal path, and its script submits by AJAX and shows the returned
 * HTML below. render writes the form and then registers this object with the context as a script
 * provider. The `__scripts` output binds the form through the id built from the op name.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import mm.app.ui.ScriptProvider;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

public class CompanyAddPersonal implements Renderer, ScriptProvider{
	
	
	 /**
	  * Company identifier inserted into the form action. Both factories leave it null, so callers
	  * set it before render.
	  */
	 public String cid;
	 public String error_message;
	
	
	public static String[] SEARCH_USER = new String[]{"Search User","Search User","Search User","Search User"};
	public static void init(I18N[] i18ns){
		 SEARCH_USER = I18N.Default.getStrings(i18ns, "SEARCH_USER", "Search User");
	}
	@Override
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {

		ctx.getLangIndex();
		
		if(!Validator.empty(error_message)){
			out.print("<p class=\"alert alert-danger\"> ");out.print(Misc.html(error_message));out.print(" </p>");
		}
		out.write("<div class=\"tab-content padding-10\" id=\"myTabContent\"><div id=\"by_email_tab\" class=\"tab-pane active\">");
		// The op value names the form id, here search_by_email_form, which the script selects. It
		// is also sent as the hidden op parameter.
		search_form(out,ctx,"search_by_email");
		out.write("</div></div><div id=\"search_user_content\"></div></div></div></div>");

	  // Registration comes after the markup, so the provider is registered only if rendering
	  // reached this point without an exception.
	  ctx.registerScriptProvider(this);

	}

public static CompanyAddPersonal getInstance(javax.servlet.http.HttpServletRequest req){  
	CompanyAddPersonal page = new CompanyAddPersonal();

	return page;
}


public static CompanyAddPersonal GetInstance(javax.servlet.http.HttpServletRequest req){
	CompanyAddPersonal page = new CompanyAddPersonal();
	
	return page;
}

/**
 * Copies error_message and cid. Both arguments must be non-null.
 */
public static void COPY(CompanyAddPersonal from, CompanyAddPersonal to){
	to.error_message =  from.error_message;
	to.cid =  from.cid;

}

@Override
public String toString(){ StringBuilder sb = new StringBuilder();

return sb.toString();

}





public void search_form(final PrintWriter out,final ApplicationContext ctx,String op) throws IOException{

 final int l = ctx.getLangIndex();

// The action is the application context path followed by /company/, the cid and
// /admin/add/personal. With context /app and cid 42, the form posts to
// /app/company/42/admin/add/personal.
out.print("<form id='");out.print(Misc.html(op));out.print("_form' role=\"form\" method=\"POST\" action=\"");out.print(ApplicationConfig.getContext());out.print("/company/");out.print(Misc.html(cid));out.print("/admin/add/personal\"><input type=\"hidden\" name=\"op\" value=\"");out.print(Misc.html(op));out.print("\"><div class=\"form-row align-items-center\"><div class=\"col-auto\"><label class=\"sr-only\" for=\"inlineKey\">Key</label><input type=\"text\" name='key' class=\"form-control mb-2\" id=\"inlineKey\" placeholder=\"Key\"></div><div class=\"col-auto\"><label class=\"sr-only\" for=\"inlineEmail\">Email</label><input type=\"text\" name='search_user_query' class=\"form-control mb2\" placeholder=\"Email\"/></div><div class=\"col-auto\"><button class=\"btn btn-default btn-primary\" type=\"submit\">\n");out.print(SEARCH_USER[l]);out.print("\n</button></div>\n");out.print(Util.ts(ctx));out.print("</form>");
}

@Override
public void __scripts(final PrintWriter out,final ApplicationContext ctx) throws IOException{

 ctx.getLangIndex();

// validate runs as beforeSubmit. It alerts and returns false, which cancels the AJAX submit, when
// either key or the email query is blank. On success, the response HTML replaces the contents of
// #search_user_content. The jQuery Validate rules for the same fields are attached as well, and
// the output of AddUserForm.js_validate_only is appended inside the same script tag.
out.write("<script>\n$(function(){\nfunction validate(formData, jqForm, options) {\nvar form = jqForm[0];\nif (!form.key.value || !form.search_user_query.value) {\nalert('Please enter value for both key and Email');\nreturn false;\n}\n}\nfunction showRequest(formData, jqForm, options) {\nvar queryString = $.param(formData);\n//alert('About to submit: \\n\\n' + queryString);\nreturn true;\n}\nfunction showResponse(responseText, statusText){\n$(\"#search_user_content\").html(responseText);\n}\nvar options = {\nbeforeSubmit: validate,\nsuccess: showResponse, // post-submit callback\n};\n$('#search_by_email_form').ajaxForm(options);\n$('#search_by_name_form').ajaxForm(options);\n});\n$(function(){\n$('#search_by_email_form').validate({\nrules:{search_user_query:{required:true}, key:{required:true}},\n})\n$('#search_by_name_form').validate({\nrules:{search_user_query:{required:true}, key:{required:true}},\n})\n});\n");AddUserForm.js_validate_only(out,ctx);out.write("</script>");
}


/**
 * Delegates to Util.toString. Any exception becomes the text "ERROR : " plus the exception
 * message.
 */
public String asString(){  try{ return Util.toString(this);  }catch(Exception exp){ return "ERROR : " + exp.getMessage();}}

public static void main(String args[]) throws Exception{

System.out.println(""+new CompanyAddPersonal() );

}





}
