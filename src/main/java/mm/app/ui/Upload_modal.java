package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;

/**
 * Renders a Bootstrap upload dialog whose form posts into a hidden iframe, so the page does not
 * navigate away during the upload; every element id is suffixed with the instance id so several
 * dialogs can share a page.
 */
public class Upload_modal implements Renderer{
	public String params;
	public String id;

public
	void render(PrintWriter writer, ApplicationContext context) throws java.io.IOException{
		int langIndex = context.getLangIndex();		
		// Instance fields are passed through to the static renderer, which can also be called
		// directly without an instance.
		show_modal(writer,context,id, params);
	}

	/**
	 * Each string table holds one entry per language and is indexed by the context's language
	 * index, so every table needs an entry for each index that index can take.
	 */
	public static String[] PLEASE_WAIT_UNTI41 = {"Please wait until file upload is finished","Please wait until file upload is finished","Please wait until file upload is finished","Please wait until file upload is finished"};
	public static String[] UPLOAD_FILE = {"Upload File","Upload File","Upload File","Upload File"};
public
	static void init(I18N[] i18n){
            // Replaces the built-in English defaults with localized strings; until init runs, the
            // defaults are used.
            PLEASE_WAIT_UNTI41 = I18N.Default.getStrings(i18n, "PLEASE_WAIT_UNTI41", "Please wait until file upload is finished");
            UPLOAD_FILE = I18N.Default.getStrings(i18n, "UPLOAD_FILE", "Upload File");
          }
          public static Upload_modal getInstance(HttpServletRequest req){
            Upload_modal obj = new Upload_modal();
            return obj;
          }
          public static Upload_modal GetInstance(HttpServletRequest req){
            Upload_modal obj = new Upload_modal();
            return obj;
          }
          /**
           * Copies both fields by reference; strings are immutable, so sharing them is harmless.
           */
          public static void COPY(Upload_modal f,Upload_modal to){
          to.params = f.params;
          to.id = f.id;
          }
          /**
           * Returns an empty string so that main prints nothing for this renderer.
           */
          public String toString(){
            return "";
          }
public
static void show_modal(PrintWriter writer, ApplicationContext context, String id,
			String params) throws java.io.IOException {
		int langIndex = context.getLangIndex();
		// A null params would otherwise print as "null" into the query strings below.
		if(params==null) params="";
		// params is written into the action URL and, through the dialog's data-params, the
		// list_files URL without URL-encoding, so callers must pass an already encoded query
		// string; the form target names the iframe below, and that iframe's page is expected to
		// call stopUpload(success, id) (the JSON reply of /upload/file does not call it).
		// The functions below take the dialog id, so each dialog on a page acts on its own id.
		writer.print("<div class=\"modal fade\" id=\"upload_"); writer.print(Misc.html(id)); writer.print("\" data-params=\""); writer.print(Misc.html(params)); writer.print("\"><div class=\"modal-dialog\"><div class=\"modal-content\"><div class=\"modal-header\"><h4 class=\"modal-title\">"); writer.print(UPLOAD_FILE[langIndex]); writer.print("</h4></div><div class=\"modal-body\"><FORM id=\"upload_form_"); writer.print(Misc.html(id)); writer.print("\" method=post action=\""); writer.print((ApplicationConfig.getContext())); writer.print("/upload/file?"); writer.print(params); writer.print("&"); writer.print(mm.spring.UI.csrf_action(context)); writer.print("\" enctype=\"multipart/form-data\" target=\"upload_target_"); writer.print(Misc.html(id)); writer.print("\" onsubmit=\"startUpload(this.sid.value);\" class=upload_form><input type=hidden name=sid value='"); writer.print(Misc.html(id)); writer.print("'><div class=\"form-group\"><label for=\"upload_"); writer.print(Misc.html(id)); writer.print("_file\">File</label><input id=\"upload_"); writer.print(Misc.html(id)); writer.print("_file\" type=\"file\" name=file class=\"upload_file_field\"><p class=\"help-block\"></p></div><button type=\"submit\" class=\"btn btn-primary\">Upload</button>\n");writer.print(Renderer.Util.ts(context));writer.print("</form><iframe id=\"upload_target_"); writer.print(Misc.html(id)); writer.print("\" name=\"upload_target_"); writer.print(Misc.html(id)); writer.print("\" src=\"#\" style=\"width:0;height:0;border:0px solid #fff;\"></iframe><p class=upload_progress style=\"display:none\"><strong>"); writer.print(PLEASE_WAIT_UNTI41[langIndex]); writer.print(" </strong><br/><img src=\""); writer.print((ApplicationConfig.getStaticHost())); writer.print("/css/img/loader.gif\" /></p></div></div></div></div>");
		// When FileStrategy is unset, the remove URL has no strategy segment, e.g.
		// "/upload/remove_file?_csrf=...&sid=..."; when it is set to "s3", the path becomes
		// "/upload/remove_file/s3".
		String file_strategy = context.getString("FileStrategy");
		writer.print("<script>\nfunction rm_ufile(id, sid){\nif(!confirm(\"Are you sure to remove this file?\"))return;\n$.post(\"");
		writer.print((ApplicationConfig.getContext()));
		// A reply starting with "ERROR:" is shown as an alert; any other reply replaces the file
		// list in div_<sid>, sid being the one the rm_ufile(id, sid) links of Upload_files pass.
		writer.print("/upload/remove_file"); writer.print(Misc.html((file_strategy == null) ? "" : "/" + file_strategy)); writer.print("?"); writer.print(mm.spring.UI.csrf_action(context)); writer.print("&sid=\"+sid+\"&id=\"+id, function(data){\nif(data.indexOf(\"ERROR:\") == 0)alert(data);\nelse $(\"#div_\"+sid).html(data);\n})\n}\nfunction startUpload(id){\n$('#upload_'+id+'");
		// stopUpload resets the file field, restores the form and closes the dialog before any
		// refresh, so the dialog is usable again even when the upload failed.
		writer.print(" .upload_progress').show();\n$('#upload_'+id+' .upload_form').hide();\nreturn true;\n}\nfunction stopUpload(success, id){\n$(\"#upload_\"+id+\" .upload_file_field\").val(\"\");\n$('#upload_'+id+' .upload_progress').hide();\n$('#upload_'+id+' .upload_form').show();\n$(\"#upload_\"+id).modal('hide');\nif(success){\n$.get(\""); writer.print((ApplicationConfig.getContext())); writer.print("/upload/list_files?sid=\"+id+\"&\"+$(\"#upload_\"+id).attr(\"data-params\"), function(data){\n$(\"#div_\"+id).html(data);\n})\n}else{alert(\"Error uploading file. Please try again latter\");}\nreturn true;\n}\n</script><link rel=\"stylesheet\" href=\"//cdnjs.cloudflare.com/ajax/libs/jqueryui/1.10.3/css/base/jquery-ui.css\" /><script src=\"//cdnjs.cloudflare.com/ajax/libs/jqueryui/1.10.3/jquery-ui.min.js\"></script><script>\n$(function(){\n$(\"#id_date_created\").datepicker();\n})\n</script>");
}
public
  String asString(){
    try{
      return Renderer.Util.toString(this);
    }catch(Exception e){
      return "ERROR : "+e.getMessage();
    }
  }

public static void main(String[] args)
    throws Exception{
    System.out.println(new Upload_modal().toString());
    }
}
