/*
 * Renders a client page for uploading one company's documents: a tab bar, the company's file list
 * drawn by Upload_files.show_files, and a Done link. It then registers itself so its __scripts
 * output follows the page. A caller takes a fresh instance from getInstance and sets company and
 * sid on it before render, because render reads both. The emitted script connects three browser
 * actions to handlers under the application context path: confirmed file removal, drag-to-reorder
 * of thumbnails, and upload with a progress bar for each .fileupload element. The removal prompt
 * is picked from ARE_YOU_SURE_TO_33 by the request's language index.
 */
package jalvilia.ui.client;

import jalvilia.components.Company;
import jalvilia.controllers.client.ClientAccountDocuments;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.LayoutProvider;
import mm.app.ui.ScriptProvider;
import mm.app.ui.Upload_files;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.UI;
import mm.util.I18N;
import mm.util.Misc;

public class ClientDocumentsUpload implements Renderer, LayoutProvider, ScriptProvider {
	public Company company;
	public String sid;


	/**
	 * getLayout returns this same map object for every request and every instance.
	 */
	public static Map<String,String> _LAYOUT = Misc.from("plan:nobox");

	@Override
	public Map<String,String> getLayout(ApplicationContext ac) {
		return _LAYOUT;
	}

	/**
	 * Removal prompt per language, indexed by ac.getLangIndex() in show_script; the defaults cover
	 * indexes 0 to 3, and init replaces the whole array from the given bundles.
	 */
	public static String ARE_YOU_SURE_TO_33[] = { "Are you sure to remove this file?", "Are you sure to remove this file?", "Are you sure to remove this file?", "Are you sure to remove this file?" };
	@Override
	public void render(PrintWriter out, ApplicationContext ac) throws IOException {
			ac.getLangIndex();
			final String style ="";
			 final String id1 =""; 
			out.print("<div class=\"tabs-container\">");
			out.print("<ul class=\"nav nav-tabs\" role=\"tablist\">");
			out.print("<li><a class=\"nav-link\" data-toggle=\"tab\" href=\"#tab-1\">Documents</a></li>");
			out.print("<li><a class=\"nav-link\" data-toggle=\"tab\" href=\"#tab-2\">Uploaded</a></li>");
			// The upload tab is a plain link rather than a tab toggle: context path, '/',
			// home_url(ac), then '/upload', styled as the active tab.
			out.print("<li><a href=\"");
			out.print(ApplicationConfig.getContext());
			out.print("/");
			out.print(ClientAccountDocuments.home_url(ac));
			out.print("/upload\" style=\"color:white;\" class=\"active nav-link btn btn-xs btn-primary\">Upload Documents</a></li>");
			out.print("</ul>");
			out.print("<div class=\"tab-content\">");
			out.print("<div role=\"tabpanel\" id=\"tab-1\" class=\"tab-pane active\">");
			out.print("<DIV class='ibox'><div class=\"ibox-content\">");
			// company must be assigned before render; a null company throws NullPointerException
			// at getCid(). The type argument is always an empty string here.
			Upload_files.show_files(out, ac, null, sid, id1, company.getCid());
			out.print("<hr>");
			// Done points at the same base path with '/uploaded' in place of '/upload'.
			out.print("<a href=\"");
			out.print(ApplicationConfig.getContext());
			out.print("/");
			out.print(ClientAccountDocuments.home_url(ac));
			out.print("/uploaded\" style=\"color:white;\" class=\"btn btn-xs btn-primary\">");
			out.print("<i class='fa fa-check'></i> Done</a>");	
			out.print("</div></DIV>");
			out.print("</div>");		
			out.print("</div>");		
			out.print("</div>");

		// Registering after the markup makes this object a script provider for the context;
		// __scripts below is what it supplies.
		ac.registerScriptProvider(this);
	}
	public static void init(I18N[] bundle) {
		ARE_YOU_SURE_TO_33 = I18N.Default.getStrings(bundle, "ARE_YOU_SURE_TO_33", "Are you sure to remove this file?");
	}
	/**
	 * Returns a new instance on each call, so the company and sid set on it belong to one caller
	 * only.
	 */
	public static ClientDocumentsUpload getInstance(HttpServletRequest req) {
		return new ClientDocumentsUpload();
	}

	public static ClientDocumentsUpload GetInstance(HttpServletRequest req) {
		return new ClientDocumentsUpload();
	}


	public static void COPY(ClientDocumentsUpload src, ClientDocumentsUpload dest) {
		dest.company = src.company;
	}
	@Override
	public String toString() {
		return "";
	}

	@Override
	public void __scripts(PrintWriter out, ApplicationContext ac) throws IOException {
		ac.getLangIndex();
		show_script(out, ac);
	}

	public static void show_script(PrintWriter out, ApplicationContext ac) throws IOException {

		final int langIndex = ac.getLangIndex();
		// The upload plugin's stylesheet and scripts and jQuery UI load before the inline script,
		// which calls sortable, datepicker and fileupload from them.
		out.print("<link rel=\"stylesheet\" href=\"https://cdnjs.cloudflare.com/ajax/libs/blueimp-file-upload/9.28.0/css/jquery.fileupload.min.css\">");
			out.print("<script src=\"https://cdnjs.cloudflare.com/ajax/libs/jqueryui/1.12.1/jquery-ui.min.js\"></script>");
			out.print("<script src=\"https://cdnjs.cloudflare.com/ajax/libs/blueimp-file-upload/9.28.0/js/jquery.iframe-transport.js\"></script>");
			out.print("<script src=\"https://cdnjs.cloudflare.com/ajax/libs/blueimp-file-upload/9.28.0/js/jquery.fileupload.min.js\"></script>");
			out.print("<script>\n");
			// jQuery does nothing when no element has id id_date_created, so this line is harmless
			// on pages without that field.
			out.print("$(function(){ $(\"#id_date_created\").datepicker(); })\n");
			final String href = ac.getString("FileStrategy");
			// rm_ufile asks for confirmation, then posts sid and id with the CSRF parameters from
			// UI.csrf_action to the remove_file handler.
			out.print("function rm_ufile(id, sid){\n");
			out.print("if(!confirm(\"");
			out.print(ARE_YOU_SURE_TO_33[langIndex]);
			out.print("\"))return;\n");
			out.print("$.post(\"");			
			out.print(ApplicationConfig.getContext());
			out.print("/upload/remove_file");
			// Adds '/' plus the HTML-escaped FileStrategy value only when that setting exists;
			// otherwise the path ends at remove_file.
			out.print(Misc.html(href == null ? "" : "/" + href));
			out.print("?");
			out.print(UI.csrf_action(ac));
			out.print("&sid=\"+sid+\"&id=\"+id, function(data){\n");
			// A reply starting with 'ERROR:' is shown in an alert; any other reply replaces the
			// list #files_<sid>, with dots escaped so jQuery reads them literally, e.g. sid 'a.b'
			// gives '#files_a\.b'.
			out.print("if(data.indexOf(\"ERROR:\") == 0)alert(data);\n");
			out.print("else $((\"#files_\"+sid).replace(/\\./g, \"\\\\.\")).html(data);\n");
			out.print("})\n");
			out.print("}\n");
			out.print("$(function() {\n");
			out.print("$(\"ul.thumbnails\").each(function(){\n");
			out.print("var elt = $(this);\n");
			out.print("var sid = elt.attr(\"data.sid\");\n");
			// On drag stop, joins each li.img-item's data.id in its new order with '||', e.g. ids
			// 7, 2, 9 give '7||2||9', stores it in #id_files_<sid> and posts it to set_order.
			out.print("var get_items = function(e, ui){\n");
			out.print("var sb = \"\";\n");
			out.print("$('li.img-item', elt).each(function(i){\n");

			out.print("if(sb.length > 0)sb+=\"||\";\n");
			out.print("sb+=$(this).attr(\"data.id\");\n");
			out.print("});\n");
			out.print("$(\"#id_files_\"+sid).val(sb);\n");
			out.print("$.post(\"");			
			out.print(ApplicationConfig.getContext());
			out.print("/upload/set_order?");
			out.print(UI.csrf_action(ac));
			out.print("&files=\"+sb);\n");
			out.print("};\n");
			out.print("elt.sortable({stop:get_items});\n");
			out.print("});\n");
			out.print("/////////$(\"ul.thumbnails\").disableSelection();\n");
			out.print("});\n");
			out.print("$(function () {\n");
			out.print("'use strict';\n");
			// Each optional attribute is appended as '&name=value' only when present, so data.url
			// must already hold a query string for the result to be a valid URL.
			out.print("function upload_params(elt){\n");
			out.print("var _url = elt.attr(\"data.url\");\n");
			out.print("if(elt.attr(\"data.sid\"))_url +=\"&sid=\"+elt.attr(\"data.sid\");\n");
			out.print("if(elt.attr(\"data.docset\"))_url +=\"&docset=\"+elt.attr(\"data.docset\");\n");
			out.print("if(elt.attr(\"data.uid\"))_url +=\"&uid=\"+elt.attr(\"data.uid\");\n");
			out.print("if(elt.attr(\"data.cid\"))_url +=\"&cid=\"+elt.attr(\"data.cid\");\n");
			
			out.print("if(elt.attr(\"data.id\"))_url +=\"&id=\"+elt.attr(\"data.id\");\n");
			out.print("if(elt.attr(\"data.type\"))_url +=\"&type=\"+elt.attr(\"data.type\");\n");
			out.print("if(elt.attr(\"data.name\"))_url +=\"&name=\"+elt.attr(\"data.name\");\n");
			out.print("if(elt.attr(\"data.desc\"))_url +=\"&description=\"+elt.attr(\"data.desc\");\n");
			out.print("return {\n");
			out.print("url: _url,\n");
			out.print("dataType: 'json',\n");
			out.print("paramName : elt.attr(\"data.paramName\"),\n");
			out.print("done: function (e, data) {\n");
			out.print("if(elt.attr(\"data.script\")){\n");
			out.print("eval(elt.attr(\"data.script\"));\n");
			out.print("}else{\n");
			// The JSON reply's html field replaces the element whose id is held in data.files.
			out.print("$(\"#\"+elt.attr(\"data.files\").replace(/\\./g, \"\\\\.\")).html(data.result.html);\n");
			out.print("console.log(\"Write #\"+elt.attr(\"data.files\").replace(/\\./g, \"\\\\.\"));\n");
			out.print("}\n");
			out.print("},\n");
			out.print("start:function(){\n");
			out.print("$('#'+ elt.attr('data.progress').replace(/\\./g, \"\\\\.\")+' .progress-bar').css('width','0%');\n");
			out.print("},\n");
			out.print("progressall: function (e, data){\n");
			// Percent of bytes sent, truncated to an integer: 512 of 2048 bytes gives 25, so the
			// bar width becomes 25%.
			out.print("var progress = parseInt(data.loaded / data.total * 100, 10);\n");
			out.print("$('#'+ elt.attr('data.progress').replace(/\\./g, \"\\\\.\")+' .progress-bar').css(\n");
			out.print("'width',\n");
			out.print("progress + '%'\n");
			out.print(");\n");
			out.print("}\n");
			out.print("};\n");
			out.print("}\n");
			out.print("$('.fileupload').each(function(){\n");
			out.print("var params = upload_params($(this));\n");
			// Where the browser lacks file-input support, the input is disabled and its parent
			// gets the 'disabled' class.
			out.print("$(this).fileupload(params).prop('disabled', !$.support.fileInput)\n");
			out.print(".parent().addClass($.support.fileInput ? undefined : 'disabled');\n");
			out.print("});\n");
			out.print("});\n");
			out.print("</script>");


	}
	/**
	 * Returns the rendered output, or 'ERROR : ' plus the exception message if rendering throws.
	 */
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception ex) {
			return "ERROR : " + ex.getMessage();
		}
	}

	public static void main(String[] args) throws Exception {
		System.out.println(new ClientDocumentsUpload().toString());
	}
}
