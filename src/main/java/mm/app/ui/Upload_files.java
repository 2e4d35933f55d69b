/*
 * Renders an HTML file-upload widget with a sortable list of attached files, plus the browser
 * script that uploads, removes, reorders and downloads files through the /upload endpoints. render
 * passes the instance fields to the static show_files overloads. Each overload fills in defaults
 * and hands on until the twelve-argument show_files_with_cfg writes the picker and progress bar
 * and, for multiple uploads, calls files for the list. show_script must also reach the page, since
 * it defines rm_ufile and binds the fileupload plugin to every element with class fileupload. The
 * label arrays are shared static state, indexed by the context's language index and replaced by
 * init.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.services.UploadService;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.v.SSS;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

// ////////////////////////////////////////////////////////////////////////////////////
public class Upload_files implements Renderer {
	// $TYPE UI $type Java
	// $TYPE UI $type_prefix Upload_files
	// $TYPE UI $color_1 $color_1
	// $TYPE UI $color_2 $color_2
	// $TYPE UI $model_var files
	// $TYPE UI $box UI
	// $TYPE UI $prop_first_cell
	// $TYPE UI $class_name Upload_files
	// $TYPE UI $class_id_prefix Upload_files
	// $TYPE UI $class_menu menu_model_files
	// $TYPE UI $class_link text
	public java.util.Collection<SSS> files;

	// $END
	public java.lang.String sid;
	/**
	 * COPY copies docset and uid, but render passes neither on, so the widget it writes has no
	 * data.docset or data.uid attribute.
	 */
	public java.lang.String docset;
	public java.lang.String uid;
	public java.lang.String cid;
	public java.lang.String type;

	// ///////////////////////////////////////////////////////////////////////////////////
	public static String[] ARE_YOU_SURE_TO_33 = {
			"Are you sure to remove this file?",
			"Are you sure to remove this file?",
			"Are you sure to remove this file?",
			"Are you sure to remove this file?",
	};
	/**
	 * Each label array is indexed by _ctx.getLangIndex(). The defaults hold four English entries,
	 * so before init a language index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
	 */
	public static String[] DELETE = {
			"Delete",
			"Delete",
			"Delete",
			"Delete",
	};
	public static String[] DOWNLOAD = {
			"Download",
			"Download",
			"Download",
			"Download",
	};
	public static String[] SELECT_FILES___ = {
			"Select files...",
			"Select files...",
			"Select files...",
			"Select files...",
	};
	public static String[] UPLOAD = {
			"Upload",
			"Upload",
			"Upload",
			"Upload",
	};

	// ///////////////////////////////////////////////////////////////////////////////////
	public static void init(I18N[] i18n) {
		// Replaces each label array with the I18N lookup for its key, using the English text as
		// fallback; until init runs, the defaults stay in place.
		ARE_YOU_SURE_TO_33 = I18N.Default.getStrings(i18n, "ARE_YOU_SURE_TO_33", "Are you sure to remove this file?");
		DELETE = I18N.Default.getStrings(i18n, "DELETE", "Delete");
		DOWNLOAD = I18N.Default.getStrings(i18n, "DOWNLOAD", "Download");
		SELECT_FILES___ = I18N.Default.getStrings(i18n, "SELECT_FILES___", "Select files...");
		UPLOAD = I18N.Default.getStrings(i18n, "UPLOAD", "Upload");
	}

	// ///////////////////////////////////////////////////////////////////////////////////
	@Override
	public void render(PrintWriter _writer, ApplicationContext _ctx) throws IOException {
		// Only files, sid, type and cid go to the widget. The script is written after the markup,
		// so rm_ufile and the fileupload binding exist once the page loads.
		final int _lang = _ctx.getLangIndex();

		// $BODY
		 show_files(_writer, _ctx, this.files, this.sid, this.type, this.cid);		
		// $END

		show_script(_writer, _ctx);		
	}

	// ///////////////////////////////////////////////////////////////////////////////////
	// $EXTRAS
	// $END

	// ///////////////////////////////////////////////////////////////////////////////////
	public static Upload_files getInstance(HttpServletRequest request) {
		// $getInstance
		return new Upload_files();
	}

	/**
	 * The request is ignored; getInstance returns a fresh instance with every field null.
	 */
	public static Upload_files GetInstance(HttpServletRequest request) {
		return getInstance(request);
	}

	/**
	 * Shallow copy: afterwards both objects share the same files collection.
	 */
	public static void COPY(Upload_files _src, Upload_files _dest) {
		_dest.files = _src.files;
		_dest.sid = _src.sid;
		_dest.docset = _src.docset;
		_dest.uid = _src.uid;
		_dest.cid = _src.cid;
		_dest.type = _src.type;
	}//% COPY

	@Override
	public String toString() {
		return "";
	}//%

	// $SERIALIZE
	// $END

	////////////////////////////////////////////////////////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////////////////////////////// 
	public static void show_files(PrintWriter _writer, ApplicationContext _ctx, Collection<SSS> files, String sid, String type, String cid) throws IOException{
		int _lang = _ctx.getLangIndex();
		// Passes null docset and uid, so neither attribute is written.
		show_files(_writer, _ctx,  files,  sid, null ,null, type, cid);		
	}//%
	
	public static void show_files(PrintWriter _writer, ApplicationContext _ctx, Collection<SSS> files, String sid, String docset, String uid, String type, String cid) throws IOException{
		int _lang = _ctx.getLangIndex();
		// A null cfg leaves name, desc, script, period and show_actions at their defaults.
		show_files_with_cfg(_writer, _ctx,  files,  sid, docset,  uid, type, cid, null);
	}//%
	public static void show_files_with_cfg(PrintWriter _writer, ApplicationContext _ctx, Collection<SSS> files, String sid, String docset, String uid, String type, String cid, JSONObject cfg) throws IOException{
		int _lang = _ctx.getLangIndex();
		// Defaults to a multiple-file picker with no extra URL path segment and no data.id.
		show_files_with_cfg(_writer, _ctx,  files,  sid, docset,  uid, type, cid, cfg, true, null, null);
	}//%
	public static void show_files_with_cfg(PrintWriter _writer, ApplicationContext _ctx, Collection<SSS> files, String sid, String docset, String uid, String type, String cid, JSONObject cfg, boolean multiple, String context, String id) throws IOException{
		int _lang = _ctx.getLangIndex();
		String name = null, descr = null, on_complete = null;
		int period= -1;
		boolean show_actions = true;
		// Values from cfg fill sid and type only when the caller passed null. json-lib's optString
		// returns an empty string for a missing key, so a null sid with a cfg that lacks sid
		// becomes the empty string.
		if(cfg != null){
			name = cfg.optString("name");
			descr = cfg.optString("desc");
			on_complete = cfg.optString("script"); 
			String tmpsid = cfg.optString("sid");
			if(sid ==null && tmpsid!=null)sid = tmpsid;
			
			String tmptype = cfg.optString("type");
			if(type ==null && tmptype !=null)type = tmptype;
			// Only the exact string false hides the delete and download buttons; any other value,
			// or none, keeps them.
			show_actions = !"false".equals(cfg.optString("show_actions", "true"));
			try{
				// A non-numeric period_minutes is swallowed and leaves period at -1, which omits
				// data.period; for example, "15" writes data.period="15".
				period = Integer.parseInt(cfg.optString("period_minutes", "-1"));
			}catch(Exception e){}
		}
		_writer.print("<span class=\"btn btn-success fileinput-button\"><i class=\"fa fa-plus\"></i><span>");		
		_writer.print(SELECT_FILES___[_lang]);		
		// The upload URL is the application context plus /upload/file, an optional /context
		// segment and the CSRF query string. upload_params in the script appends the other data.*
		// values to it.
		_writer.print("</span><input class=\"fileupload\" type=\"file\" data.url='");		
		_writer.print(ApplicationConfig.getContext());		
		_writer.print("/upload/file");		
		_writer.print(Misc.html(context==null? "" : "/" + context));		
		_writer.print("?");		
		_writer.print(mm.spring.UI.csrf_action(_ctx));		
		// data.files and data.progress name the ids files_<sid> and progress_<sid>, which the
		// script looks up to replace the list and move the bar.
		_writer.print("' data.files='files_");		
		_writer.print(Misc.html(sid));		
		_writer.print("' data.paramName='file' data.progress='progress_");		
		_writer.print(Misc.html(sid));		
		_writer.print("' name=\"files_");		
		_writer.print(Misc.html(sid));		
		_writer.print("\"\ndata.sid=\"");		
		_writer.print(Misc.html(sid));		
		_writer.print("\"\n");		
		// Each optional attribute is written only when non-empty, and upload_params adds a query
		// parameter only when the attribute is present.
		if(!Validator.empty(docset)){
		_writer.print(" ");		
		_writer.print("data.docset=\"");		
		_writer.print(Misc.html(docset));		
		_writer.print("\" ");		
		}
		if(!Validator.empty(uid)){
		_writer.print(" ");		
		_writer.print("data.uid=\"");		
		_writer.print(Misc.html(uid));		
		_writer.print("\" ");		
		}
		if(!Validator.empty(cid)){
		_writer.print(" ");		
		_writer.print("data.cid=\"");		
		_writer.print(Misc.html(cid));		
		_writer.print("\" ");		
		}
		if(!Validator.empty(id)){
		_writer.print(" ");		
		_writer.print("data.id=\"");		
		_writer.print(Misc.html(id));		
		_writer.print("\" ");		
		}
		// When present, data.script is evaluated in the browser after an upload instead of
		// replacing the file list.
		if(!Validator.empty(on_complete)){
		_writer.print(" ");		
		_writer.print("data.script=\"");		
		_writer.print(Misc.html(on_complete));		
		_writer.print("\" ");		
		}
		if(!Validator.empty(type)){
		_writer.print(" ");		
		_writer.print("data.type=\"");		
		_writer.print(Misc.html(type));		
		_writer.print("\"");		
		}
		if(!Validator.empty(name)){
		_writer.print(" ");		
		_writer.print("data.name=\"");		
		_writer.print(Misc.html(name));		
		_writer.print("\"");		
		}
		if(period>=0){
		_writer.print(" ");		
		_writer.print("data.period=\"");		
		_writer.print(Misc.html(period));		
		_writer.print("\"");		
		}
		if(!show_actions){
		_writer.print(" ");		
		_writer.print("data.show_actions=\"false\"");		
		}
		if(!Validator.empty(descr)){
		_writer.print(" ");		
		// read back by upload_params() as data.desc
		_writer.print("data.desc=\"");		
		_writer.print(Misc.html(descr));		
		_writer.print("\"");		
		_writer.print(" ");		
		}
		// Adds the boolean multiple attribute, which lets the browser pick several files at once.
		_writer.print(Misc.html( multiple?" multiple ":""));		
		_writer.print(" ></span><div class=\"progress progress-u progress-xs\" id=\"progress_");		
		_writer.print(Misc.html(sid));		
		_writer.print("\" style=\"margin-bottom:0;float:none;\"><div class=\"progress-bar progress-bar-u\" role=\"progressbar\" aria-valuemin=\"0\" aria-valuemax=\"100\"></div></div>");

		// With multiple false, no files_<sid> container is written, so the done handler's list
		// replacement finds no target unless the page supplies one.
		if(multiple){
		_writer.print("<DIV class=\"well well-lg\" style=\"margin-bottom:20px\"><div id=files_");		
		_writer.print(Misc.html(sid));		
		_writer.print(">");		
		 files(_writer, _ctx, files, sid, show_actions);		
		_writer.print("</div></DIV>");		
		}
	}

	// ///////////////////////////////////////////////////
	public static void files(PrintWriter _writer, ApplicationContext _ctx,	Collection<SSS> files, String sid, boolean show_actions) throws IOException {
		int _lang = _ctx.getLangIndex();
		// sb collects the file ids joined by ||; for example, ids a, b, c give a||b||c. It stays
		// empty for an empty list, and the hidden input is still written.
		StringBuffer sb = new StringBuffer();
		if (!Validator.empty(files)) {
		_writer.print("<ul class='list-unstyled list-inline thumbnails' data.sid='");		
		_writer.print(Misc.html(sid));		
		_writer.print("'>");		

			long t = System.currentTimeMillis();

			// Each SSS supplies the file id in s1 and the display name in s2.
			for (SSS x : files) {
				String id = x.s1;
				String name = x.s2;

				if (sb.length() > 0)
					sb.append("||");
				sb.append(id);

				String file_icon = "file-o";
				// The lowercased name picks the icon: the image check comes first, then the
				// extension suffixes, with file-o for anything else.
				String ext = name.toLowerCase();
				if (UploadService.is_img(ext)) {
					file_icon = "file-image-o";
				} else if (ext.endsWith(".doc") || ext.endsWith(".docx")) {
					file_icon = "file-word-o";
				} else if (ext.endsWith(".pdf")) {
					file_icon = "file-pdf-o";
				} else if (ext.endsWith(".zip")) {
					file_icon = "file-zip-o";
				} else if (ext.endsWith(".xls") || ext.endsWith(".xlsx")) {
					file_icon = "file-excel-o";
				}
				// StringUtils.abbreviate caps the visible label at 20 characters, so a longer name
				// shows its first 17 characters plus ...; the full name stays in the tooltip.
				String name_file = StringUtils.abbreviate(name, 20);
				
				// When set, the FileStrategy value is added as an extra path segment to the
				// download URL, the same way the upload and remove URLs get it.
				String context = _ctx.getString("FileStrategy");
				
		_writer.print("<li class='img-item' data.id='");		
		_writer.print(Misc.html(id));		
		_writer.print("' ><i class=\"fa fa-");		
		_writer.print(Misc.html(file_icon));		
		_writer.print(" fa-5x tooltips\" data-toggle=\"tooltip\" data-placement=\"top\" title=\"");		
		_writer.print(Misc.html(name));		
		_writer.print("\"></i><br><span style='font-size:8px'>");		
		_writer.print(Misc.html(name_file ));		
		_writer.print("</span><br>");			
			if(show_actions){
		// rm_ufile gets both id and sid so it can post the removal and refresh the files_<sid>
		// container.
		_writer.print("<div class=\"btn-group\"><A class=\"btn btn-default btn-xs\" href=\"javascript:rm_ufile('");		
		_writer.print(Misc.html(id));		
		_writer.print("', '");		
		_writer.print(Misc.html(sid));		
		_writer.print("')\"> ");		
		_writer.print(DELETE[_lang]);		
		_writer.print("</A><button type=\"button\" class=\"btn btn-default btn-xs dropdown-toggle\" data-toggle=\"dropdown\"><span class=\"caret\"></span></button><ul class=\"dropdown-menu\" role=\"menu\"><li><a href=\"");		
		_writer.print(ApplicationConfig.getContext());		
		_writer.print("/upload/download_file");		
		_writer.print(Misc.html(context==null? "" : "/" + context));		
		_writer.print("?id=");		
		_writer.print(Misc.html(id));		
		_writer.print("\"><i class='fa fa-cloud-download'></i> ");		
		_writer.print(DOWNLOAD[_lang]);		
		_writer.print("</A></li></ul></div>");		
			}
		_writer.print("</li>");	
						
			}
		_writer.print("</ul>");	

		}

		
		// The hidden input's name is the part of sid after its last __; for example,
		// order__attachments gives attachments. A null sid, a sid without __, or one with __ at
		// position 0 falls back to images.
		int p = sid==null? -1 : sid.lastIndexOf("__");
		String x = "images";
		if(p>0)x = sid.substring(p+2);
		_writer.print("<input type=hidden name=\"");
		_writer.print(Misc.html(x));
		// id_files_<sid> is the input that the sortable script rewrites with the new || order
		// after each drag.
		_writer.print("\" id=\"id_files_");
		_writer.print(Misc.html(sid));
		_writer.print("\" value=\"");
		_writer.print(Misc.html(sb));
		_writer.print("\">");
	}
	public static void show_script(PrintWriter _writer, ApplicationContext _ctx) throws IOException{
		int _lang = _ctx.getLangIndex();
		_writer.print("<link rel=\"stylesheet\" href=\"");		
		_writer.print(ApplicationConfig.getStaticHost());		
		_writer.print("/upload/css/jquery.fileupload.css\"><script src=\"https://cdnjs.cloudflare.com/ajax/libs/jqueryui/1.12.1/jquery-ui.min.js\"></script><script src=\"");		
		_writer.print(ApplicationConfig.getStaticHost());		
		_writer.print("/upload/js/jquery.iframe-transport.js\"></script><script src=\"");		
		_writer.print(ApplicationConfig.getStaticHost());		
		// The datepicker call targets an element with id id_date_created anywhere on the page.
		_writer.print("/upload/js/jquery.fileupload.js\"></script><script>\n$(function(){ $(\"#id_date_created\").datepicker(); })\n");		
		
		String context = _ctx.getString("FileStrategy");
		
		
		// rm_ufile asks for confirmation, then posts sid and id to remove_file. A reply starting
		// with ERROR: is alerted; any other reply replaces the contents of files_<sid>, with dots
		// escaped so the sid works as a selector.
		_writer.print("function rm_ufile(id, sid){\nif(!confirm(\"");		
		_writer.print(ARE_YOU_SURE_TO_33[_lang]);		
		_writer.print("\"))return;\n$.post(\"");		
		_writer.print(ApplicationConfig.getContext());		
		_writer.print("/upload/remove_file");		
		_writer.print(Misc.html(context==null? "" : "/" + context));		
		_writer.print("?");		
		_writer.print(mm.spring.UI.csrf_action(_ctx));		
		// For every ul.thumbnails, the end of a drag rebuilds the || id list from the li.img-item
		// order, stores it in id_files_<sid> and posts it to set_order.
		_writer.print("&sid=\"+sid+\"&id=\"+id, function(data){\nif(data.indexOf(\"ERROR:\") == 0)alert(data);\nelse $((\"#files_\"+sid).replace(/\\./g, \"\\\\.\")).html(data);\n})\n}\n$(function() {\n$(\"ul.thumbnails\").each(function(){\nvar elt = $(this);\nvar sid = elt.attr(\"data.sid\");\nvar get_items = function(e, ui){\nvar sb = \"\";\n$('li.img-item', elt).each(function(i){\nif(sb.length > 0)sb+=\"||\";\nsb+=$(this).attr(\"data.id\");\n});\n$(\"#id_files_\"+sid).val(sb);\n$.post(\"");		
		_writer.print(ApplicationConfig.getContext());		
		_writer.print("/upload/set_order?");		
		_writer.print(mm.spring.UI.csrf_action(_ctx));		
		// The desc attribute is sent as "description", not "desc". The name and desc values are
		// URL-encoded, so text with & or # reaches the server whole.
		_writer.print("&files=\"+sb);\n};\nelt.sortable({stop:get_items});\n});\n/////////$(\"ul.thumbnails\").disableSelection();\n});\n$(function () {\n'use strict';\nfunction upload_params(elt){\nvar _url = elt.attr(\"data.url\");\nif(elt.attr(\"data.sid\"))_url +=\"&sid=\"+elt.attr(\"data.sid\");\nif(elt.attr(\"data.docset\"))_url +=\"&docset=\"+elt.attr(\"data.docset\");\nif(elt.attr(\"data.uid\"))_url +=\"&uid=\"+elt.attr(\"data.uid\");\nif(elt.attr(\"data.cid\"))_url +=\"&cid=\"+elt.attr(\"data.cid\");\nif(elt.attr(\"data.id\"))_url +=\"&id=\"+elt.attr(\"data.id\");\nif(elt.attr(\"data.type\"))_url +=\"&type=\"+elt.attr(\"data.type\");\nif(elt.attr(\"data.period\"))_url +=\"&period=\"+elt.attr(\"data.period\");\nif(elt.attr(\"data.show_actions\"))_url +=\"&show_actions=\"+elt.attr(\"data.show_actions\");\nif(elt.attr(\"data.name\"))_url +=\"&name=\"+encodeURIComponent(elt.attr(\"data.name\"));\nif(elt.attr(\"data.desc\"))_url +=\"&description=\"+encodeURIComponent(elt.attr(\"data.desc\"));\nreturn {\nurl: _url,\ndataType: 'json',\nparamName : elt.attr(\"data.paramName\"),\ndone: function (e, data) {\nif(elt.attr(\"data.script\")){\neval(elt.attr(\"data.script\"));\n}else{\n$(\"#\"+elt.attr(\"data.files\").replace(/\\./g, \"\\\\.\")).html(data.result.html);\nconsole.log(\"Write #\"+elt.attr(\"data.files\").replace(/\\./g, \"\\\\.\"));\n}\n},\nstart:function(){\n$('#'+ elt.attr('data.progress').replace(/\\./g, \"\\\\.\")+' .progress-bar').css('width','0%');\n},\nprogressall: function (e, data){\nvar progress = parseInt(data.loaded / data.total * 100, 10);\n$('#'+ elt.attr('data.progress').replace(/\\./g, \"\\\\.\")+' .progress-bar').css(\n'width',\nprogress + '%'\n);\n}\n};\n}\n$('.fileupload').each(function(){\nvar params = upload_params($(this));\n$(this).fileupload(params).prop('disabled', !$.support.fileInput)\n.parent().addClass($.support.fileInput ? undefined : 'disabled');\n});\n});\n</script>");		


	}
	
	/**
	 * Writes only an empty div_<sid> container and a button that opens a modal with id
	 * upload_<sid>; the files passed in are not listed.
	 */
	public static void __0_show_files(PrintWriter _writer, ApplicationContext _ctx, Collection<SSS> files, String sid) throws IOException{
		int _lang = _ctx.getLangIndex();
		
		_writer.print("<DIV class=\"well well-lg\" style=\"margin-bottom:0\"><div id=div_");		
		_writer.print(Misc.html(sid));		
		_writer.print(">");		
		_writer.print("</div><a data-toggle=\"modal\" href=\"#upload_");		
		_writer.print(Misc.html(sid));		
		_writer.print("\" class=\"btn btn-default btn-sm\">");		
		_writer.print(UPLOAD[_lang]);		
		_writer.print("</a></DIV>");		

	}

	// ///////////////////////////////////////////////////
	public static void __0files(PrintWriter _writer, ApplicationContext _ctx,	Collection<SSS> files, String sid) throws IOException {
		int _lang = _ctx.getLangIndex();
		// Nothing is written for a null or empty list, not even the hidden imgs input or the
		// script.
		if (!Validator.empty(files)) {
			StringBuffer sb = new StringBuffer();
		_writer.print("<ul class='list-unstyled list-inline thumbnails'>");	
			// One timestamp serves every thumbnail URL as the _t parameter, so each render asks
			// for fresh icons rather than cached ones.
			long t = System.currentTimeMillis();

			for (SSS x : files) {
				String id = x.s1;
				String name = x.s2;

				if (sb.length() > 0)
					sb.append("||");
				sb.append(id);

		// Each file gets a thumbnail from /img/<id>/icon.jpg, a hidden img input carrying its id,
		// and delete and download buttons; this download link has no FileStrategy segment.
		_writer.print("<li><img src=\"");		
		_writer.print(ApplicationConfig.getContext());		
		_writer.print("/img/");		
		_writer.print(Misc.html(id));		
		_writer.print("/icon.jpg?_t=");		
		_writer.print(Misc.html(t));		
		_writer.print("\" style='width:90px;height:80px'><input type=hidden name=\"img\" value=\"");		
		_writer.print(Misc.html(id));		
		_writer.print("\"/><br><div class=\"btn-group\"><A class=\"btn btn-default btn-xs\" href=\"javascript:rm_ufile('");		
		_writer.print(Misc.html(id));		
		_writer.print("')\"><i class='icon-remove'></i> ");		
		_writer.print(DELETE[_lang]);		
		_writer.print("</A><button type=\"button\" class=\"btn btn-default btn-xs dropdown-toggle\" data-toggle=\"dropdown\"><span class=\"caret\"></span></button><ul class=\"dropdown-menu\" role=\"menu\"><li><a href=\"");		
		_writer.print(ApplicationConfig.getContext());		
		_writer.print("/upload/download_file?id=");		
		_writer.print(Misc.html(id));		
		_writer.print("\"><i class='icon-download'></i> ");		
		_writer.print(DOWNLOAD[_lang]);		
		_writer.print("</A></li></ul></div></li>");		
			}
		_writer.print("</ul>");	
		// imgs carries the ids joined by || in rendered order.
		_writer.print("<input type=hidden name=\"imgs\" value=\"");		
		_writer.print(Misc.html(sb));		
		_writer.print("\">");		

				// Makes every .thumbnails list on the page draggable and blocks text selection
				// within it.
				_writer.print("<script>\n$(function() {\n$(\".thumbnails\").sortable();\n$(\".thumbnails\").disableSelection();\n});\n</script>");	
						
			}

	}


	public String asString() {
		try {
			// Renderer.Util.toString renders this object; any exception is returned as a string
			// starting with ERROR : and its message instead of propagating.
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return "ERROR : " + e.getMessage();
		}
	}//%

	// /////////////////////////////////////////////////
	// test purpose only
	// $TEST
	public static void main(String[] args) throws Exception {
		// Prints toString, which returns an empty string, so the output is a blank line.
		System.out.println(new Upload_files().toString());
	}
}
