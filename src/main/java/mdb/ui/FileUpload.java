/*
 * Renders a file-upload field and the list of files already attached to it, and posts the chosen
 * file ids back with the form. init fills the shared fields uid, sid, cid, docset and either files
 * or show_no_existing, so it must run before render. render passes those fields to
 * show_files_with_cfg, which writes the button, progress bar and file list, then registers this
 * object so __scripts writes the client code. In the browser, uploading, reordering and removing
 * all work from data.* attributes and element ids built from sid. setValues copies the submitted
 * "||"-joined id list into the values under "<id>__file_ids".
 */
package mdb.ui;

import jalvilia.cfg.QA;

import fd.ep.controllers.Q;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import mm.app.services.Services;
import mm.app.services.UploadService;
import mm.app.ui.ScriptProvider;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.UI;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.v.SSS;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

import sd.dd.Values;

public class FileUpload extends qa.elements.FileUpload  implements Renderer, ScriptProvider {

    @Override
    public boolean needWrapper() {
        return false;
    }

    @Override
    public void init() {
        // sid joins uid, the "__id_" value and the variable id with dots: uid "u1", __id_ 42 and
        // id "photos" give "u1.42.photos". When there are no values, string concatenation gives
        // "u1.null.photos".
        QA qa = _get_qa();
        uid = qa.getUser().getUid();
        Values v = qa.getValues();
        Object __id = v == null? null: v.get("__id_");
        sid = uid + "." + __id + "." + var.getId();
        cid = "nimbus_company";
        docset = "_client_file_upload_";
        // Any configurator containing "no_existing" skips loading stored media and makes render
        // hide the remove and download actions.
        if(var.getConfigurator() != null && var.getConfigurator().indexOf("no_existing") >= 0)
            show_no_existing = true;
        else
            files = Services.mediaDAO().getMedia(sid);
    }
    @Override
    public void setValues(HttpServletRequest request, Values values, Map<String, String> uid2value) {
        // Stores the raw request parameter, which is null when the browser sent none; the hidden
        // input written by files carries this value.
        values.put(getId() + "__file_ids", request.getParameter(getId() + "__file_ids"));

    }
    
    /**
     * Confirmation text for removing a file, indexed by the context's language index. These
     * defaults stay until init(I18N[]) replaces them, and __show_script needs langIndex to be
     * within the array's length.
     */
    public static String[] ARE_YOU_SURE_TO_33 = {
        	"Are you sure to remove this file?",
        	"Are you sure to remove this file?",
        	"Are you sure to remove this file?",
        	"Are you sure to remove this file?"
        	};
    @Override
    public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
        int langIndex = ctx.getLangIndex();
        JSONObject jo = null;
        // Setting show_actions to false hides the per-file links, and period_minutes becomes a
        // data.period attribute of 60 on the input.
        if(show_no_existing){
            jo = new JSONObject();
            jo.put("show_actions", "false");
            jo.put("period_minutes", "60");
        }
        docset = "_client_file_upload_";
        // The debug suffix is used only when the request's "q" parameter is exactly "q". It is
        // derived from the "sid" parameter through Q.SID.
        boolean debug_q = "q".equals(ctx.getString("q"));    

        if(debug_q){
             String q_sid = Q.SID(ctx.getString("sid"));
             docset = docset + q_sid;
        }
        // jo is null unless show_no_existing is set, so by default the actions are shown and no
        // period is written.
        __show_files_with_cfg(out, ctx, files, sid, docset, uid, type, cid, jo);
        ctx.registerScriptProvider(this);
    }

    
    /**
     * Init this module.
     * @param bundles - array of bundles
     */
    public static void init(I18N[] bundles){
        // Replaces the default array with one string per bundle, each falling back to the English
        // text.
        ARE_YOU_SURE_TO_33 = I18N.Default.
	    getStrings(bundles, "ARE_YOU_SURE_TO_33",
		       "Are you sure to remove this file?");
    }

    /**
     * Both factory methods ignore the request and return this one shared instance, whose fields
     * init and render overwrite.
     */
    public static final FileUpload _INSTANCE_ = new FileUpload();
    public static FileUpload getInstance(HttpServletRequest request) {
        return _INSTANCE_;
    }
    public static FileUpload GetInstance(HttpServletRequest request) {
        return _INSTANCE_;
    }

    public static void COPY(FileUpload e1, FileUpload e2) {
    }

    @Override
    public void __scripts(PrintWriter out, ApplicationContext ctx) throws IOException {
        int langIndex = ctx.getLangIndex();
        __show_script(out, ctx);
    }

    /**
     * Writes the stylesheets, script includes and inline JavaScript. rm_ufile asks for
     * confirmation, then posts the file id and sid with the CSRF parameters to
     * /upload/remove_file. It replaces the files_<sid> container with the reply, or shows the
     * reply as an alert when it starts with "ERROR:". Dots in sid are escaped in selectors because
     * jQuery would read them as class selectors.
     */
    public static void __show_script(PrintWriter out, ApplicationContext ctx) throws IOException {
        int langIndex = ctx.getLangIndex();
        out.print("<link rel=\"stylesheet\" href=\"https://cdnjs.cloudflare.com/ajax/libs/blueimp-file-upload/10.2.0/css/jquery.fileupload.css\" /><noscript><link rel=\"stylesheet\" href=\"https://cdnjs.cloudflare.com/ajax/libs/blueimp-file-upload/10.2.0/css/jquery.fileupload-noscript.css\"/></noscript><script src=\"https://cdnjs.cloudflare.com/ajax/libs/jqueryui/1.12.1/jquery-ui.min.js\"></script><script>\n$.widget.bridge('uibutton', $.ui.button);\n$.widget.bridge('uitooltip', $.ui.tooltip);\n</script><script type=\"text/javascript\" src=\"https://cdnjs.cloudflare.com/ajax/libs/twitter-bootstrap/4.5.3/js/bootstrap.bundle.min.js\"></script><script src=\"https://cdnjs.cloudflare.com/ajax/libs/blueimp-file-upload/10.2.0/js/jquery.iframe-transport.js\"></script><script src=\"https://cdnjs.cloudflare.com/ajax/libs/blueimp-file-upload/10.2.0/js/jquery.fileupload.js\"></script><script>");
        // A non-null FileStrategy adds "/<strategy>" to the remove URL. The same value is read
        // again in show_files_with_cfg and files for the upload and download URLs.
        String fileStrategy = ctx.getString("FileStrategy");
         out.print("function rm_ufile(id, sid){\nif(!confirm(\"");
         out.print(ARE_YOU_SURE_TO_33[langIndex]);
         out.print("\"))return;\n$.post(\"");
         out.print(ApplicationConfig.getContext());
         out.print("/upload/remove_file");
         out.print(Misc.html(fileStrategy == null ? "" : "/"  + fileStrategy ));
         out.print("?");
         out.print(UI.csrf_action(ctx));
         // In each ul.thumbnails list made sortable, a drag stop gathers the items' data.id values
         // joined by "||". It writes them to the hidden id_file_ids_<sid> input and posts them to
         // /upload/set_order.
         out.print("&sid=\"+sid+\"&id=\"+id, function(data){\nif(data.indexOf(\"ERROR:\") == 0)alert(data);\nelse $((\"#files_\"+sid).replace(/\\./g, \"\\\\.\")).html(data);\n})\n}\n$(function() {\n$(\"ul.thumbnails\").each(function(){\nvar elt = $(this);\nvar sid = elt.attr(\"data.sid\");\nvar get_items = function(e, ui){\nvar sb = \"\";\n$('li.img-item', elt).each(function(i){\nif(sb.length > 0)sb+=\"||\";\nsb+=$(this).attr(\"data.id\");\n});\n$((\"#id_file_ids_\"+sid).replace(/\\./g, \"\\\\.\")).val(sb);\n$.post(\"");
         out.print(ApplicationConfig.getContext());
         out.print("/upload/set_order?");
         out.print(UI.csrf_action(ctx));
         // upload_params builds the upload URL from the input's data.* attributes. On completion
         // it runs data.script if present, and otherwise puts data.result.html into the data.files
         // container. The progress bar width is loaded/total*100, so 30 of 120 bytes gives 25%.
         out.print("&files=\"+sb);\n};\nelt.sortable({stop:get_items});\n});\n/////////$(\"ul.thumbnails\").disableSelection();\n});\n$(function () {\n'use strict';\nfunction upload_params(elt){\nvar _url = elt.attr(\"data.url\");\nif(elt.attr(\"data.sid\"))_url +=\"&sid=\"+elt.attr(\"data.sid\");\nif(elt.attr(\"data.docset\"))_url +=\"&docset=\"+elt.attr(\"data.docset\");\nif(elt.attr(\"data.uid\"))_url +=\"&uid=\"+elt.attr(\"data.uid\");\nif(elt.attr(\"data.cid\"))_url +=\"&cid=\"+elt.attr(\"data.cid\");\nif(elt.attr(\"data.id\"))_url +=\"&id=\"+elt.attr(\"data.id\");\nif(elt.attr(\"data.type\"))_url +=\"&type=\"+elt.attr(\"data.type\");\nif(elt.attr(\"data.period\"))_url +=\"&period=\"+elt.attr(\"data.period\");\nif(elt.attr(\"data.show_actions\"))_url +=\"&show_actions=\"+elt.attr(\"data.show_actions\");\nif(elt.attr(\"data.name\"))_url +=\"&name=\"+elt.attr(\"data.name\");\nif(elt.attr(\"data.desc\"))_url +=\"&description=\"+elt.attr(\"data.desc\");\nreturn {\nurl: _url,\ndataType: 'json',\nparamName : elt.attr(\"data.paramName\"),\ndone: function (e, data) {\nconsole.log(\"done \" +'#'+ elt.attr('data.progress'));\nif(elt.attr(\"data.script\")){\neval(elt.attr(\"data.script\"));\n}else{\n$(\"#\"+elt.attr(\"data.files\").replace(/\\./g, \"\\\\.\")).html(data.result.html);\nconsole.log(\"Write #\"+elt.attr(\"data.files\").replace(/\\./g, \"\\\\.\"));\n}\n},\nstart:function(){\nconsole.log(\"started \" +'#'+ elt.attr('data.progress'));\n$('#'+ elt.attr('data.progress').replace(/\\./g, \"\\\\.\")+' .progress-bar').css('width','0%');\n},\nprogressall: function (e, data){\nconsole.log(\"progress \" +'#'+ elt.attr('data.progress'));\nvar progress = parseInt(data.loaded / data.total * 100, 10);\n$('#'+ elt.attr('data.progress').replace(/\\./g, \"\\\\.\")+' .progress-bar').css(\n'width',\nprogress + '%'\n);\n}\n};\n}\n$('.fileupload').each(function(){\nvar params = upload_params($(this));\n$(this).fileupload(params).prop('disabled', !$.support.fileInput)\n.parent().addClass($.support.fileInput ? undefined : 'disabled');\n});\n});\n</script>");
    }

    /**
     * Always renders in multiple mode with no file strategy and no document id.
     */
    public void __show_files_with_cfg(PrintWriter out, ApplicationContext ctx, Collection<SSS> files, String sid, String docset, String uid, String type, String cid, JSONObject jo) throws IOException {
        int langIndex = ctx.getLangIndex();
        show_files_with_cfg(out, ctx, files, sid, docset, uid, type, cid, jo, true, null, null);
    }
    
    /**
     * Values in jo override name, desc, script, show_actions and period. jo's sid and type are
     * used only when the arguments are null.
     */
    public void show_files_with_cfg(PrintWriter out, ApplicationContext ctx, Collection<SSS> files, String sid, String docset, String uid, String type, String cid, JSONObject jo, boolean multiple, String fileStrategy, String doc_id) throws IOException {
        int langIndex = ctx.getLangIndex();
        String name = null;
        String desc = null;
        String script = null;
        int period = -1;
        boolean show_actions = true;
        if(null != jo){
            name = jo.optString("name");
            desc = jo.optString("desc");
            script = jo.optString("script");
            String __sid = jo.optString("sid");
            if(sid == null && __sid != null)
                sid = __sid;
            String __type = jo.optString("type");
            if(type == null && __type != null)
                type = __type;
            String sa = jo.optString("show_actions", "true");
            show_actions = !"false".equals(sa);
            // A missing key gives -1, and a non-numeric value leaves period at -1 because the
            // parse exception is swallowed. So "60" becomes 60, while "abc" keeps -1 and no
            // data.period is written.
            String sp = jo.optString("period_minutes", "-1");
            try{
                period = Integer.parseInt(sp);
            }catch(Exception e){
            }
        }
        // The data.url, data.files, data.progress and data.sid attributes written here are what
        // upload_params and the done and progress handlers read on the client.
        out.print("<span class=\"btn btn-outline-grey fileinput-button\" style='text-transform: none;'><i class=\"fa fa-cloud-upload-alt fa-2x mr-1\"></i> <span>");
        out.print(Misc.html(getName()));
        out.print("</span><input class=\"fileupload\" type=\"file\" data.url='");
        out.print(ApplicationConfig.getContext());
        out.print("/upload/file");
        out.print(Misc.html(fileStrategy == null ? "" : "/"  + fileStrategy ));
        out.print("?");
        out.print(UI.csrf_action(ctx));
        out.print("' data.files='files_");
        out.print(Misc.html(sid));
        out.print("' data.paramName='file' data.progress='progress_");
        out.print(Misc.html(sid));
        out.print("' name=\"files_");
        out.print(Misc.html(sid));
        out.print("\"\ndata.sid=\"");
        out.print(Misc.html(sid));
        out.print("\"\n");
        // Each optional attribute is written only when its value is non-empty, so upload_params
        // adds the matching query parameter only for values actually present.
        if(!Validator.empty(docset)){
            out.print(" ");
            out.print("data.docset=\"");
            out.print(Misc.html(docset));
            out.print("\" ");
        }
        if(!Validator.empty(uid)){
            out.print(" ");
            out.print("data.uid=\"");
            out.print(Misc.html(uid));
            out.print("\" ");
        }
        if(!Validator.empty(cid)){
            out.print(" ");
            out.print("data.cid=\"");
            out.print(Misc.html(cid));
            out.print("\" ");
        }
        if(!Validator.empty(doc_id)){
            out.print(" ");
            out.print("data.id=\"");
            out.print(Misc.html(doc_id));
            out.print("\" ");
        }
        if(!Validator.empty(script)){
            out.print(" ");
            out.print("data.script=\"");
            out.print(Misc.html(script));
            out.print("\" ");
        }
        if(!Validator.empty(type)){
            out.print(" ");
            out.print("data.type=\"");
            out.print(Misc.html(type));
            out.print("\"");
        }
	    if(!Validator.empty(name)){
            out.print(" ");
            out.print("data.name=\"");
            out.print(Misc.html(name));
            out.print("\"");
        }
        // -1 means no period, so only zero or more is written.
        if(period >= 0){
            out.print(" ");
            out.print("data.period=\"");
            out.print(Misc.html(Integer.valueOf(period)));
            out.print("\"");
        }
        // Written only for false, because the client treats a missing attribute as showing the
        // actions.
        if(!show_actions){
            out.print(" ");
            out.print("data.show_actions=\"false\"");
        }
	    if(!Validator.empty(desc)){
            out.print(" ");
            out.print("data.description=\"");
            out.print(Misc.html(desc));
            out.print("\"");
            out.print(" ");
        }
        out.print(Misc.html(multiple? " multiple " : ""));

	out.print(" ></span><div class=\"progress progress-u progress-xs\" id=\"progress_");
	out.print(Misc.html(sid));
	out.print("\" style=\"margin-bottom:0;float:none;\"><div class=\"progress-bar progress-bar-u\" role=\"progressbar\" aria-valuemin=\"0\" aria-valuemax=\"100\"></div></div>");
        // The files_<sid> container is the target that uploads and rm_ufile replace. It and the
        // hidden id list exist only in multiple mode.
        if(multiple) {
            out.print("<div class='card'><DIV class=\"card-body py-0 px-1\"><div id=files_");
            out.print(Misc.html(sid));
            out.print(">");
            files(out, ctx, files, sid, show_actions);
            out.print("</div></DIV></div>");
	}
    }

    /**
     * Writes the thumbnail list for files, taking each SSS entry's s1 as the id and s2 as the
     * name, and builds sb, the "||"-joined id list. For example, ids "a" and "b" give "a||b". The
     * hidden input is written even when files is empty, with an empty value.
     */
    public static void files(PrintWriter out, ApplicationContext ctx, Collection<SSS> files, String sid, boolean show_actions) throws IOException {
        int langIndex = ctx.getLangIndex();
        StringBuffer sb = new StringBuffer();
        if(!Validator.empty(files)){
          out.print("<ul class='list-unstyled list-inline thumbnails' data.sid='");
          out.print(Misc.html(sid));
          out.print("'>");        
          long t = System.currentTimeMillis();
          for(SSS f: files){
            String id = f.s1;
            String name = f.s2;
            if(sb.length() > 0)
                sb.append("||");
            sb.append(id);
            String font = "file";
            // The icon is picked from the lowercased name. Image names are checked first, then the
            // Word, PDF, zip and Excel extensions, and any other name falls back to "file".
            String n = name.toLowerCase();
            if(UploadService.is_img(n))
                font = "file-image";
            else if(n.endsWith(".doc") || n.endsWith(".docx"))
                font = "file-word";
            else if(n.endsWith(".pdf"))
                font = "file-pdf";
            else if(n.endsWith(".zip"))
                font = "file-zip";
            else if(n.endsWith(".xls") || n.endsWith(".xlsx"))
                font = "file-excel";
            // Commons Lang keeps at most 20 characters including the "...": a 25-character name
            // shows its first 17 characters followed by "...".
            String short_name = StringUtils.abbreviate(name, 20);
                
            String fileStrategy = ctx.getString("FileStrategy");
            out.print("<li class='img-item float-left m-2' data.id='");
            out.print(Misc.html(id));
            out.print("' ><i class=\"far fa-");
            out.print(Misc.html(font));
            out.print(" fa-5x\" data-toggle=\"tooltip\" data-placement=\"top\" title=\"");
            out.print(Misc.html(name));
            out.print("\"></i><br><span style='font-size:8px'>");
            out.print(Misc.html(short_name));
            out.print("</span><br>");
            // Each file gets a remove link calling rm_ufile and a download link to
            // /upload/download_file, both only when show_actions is true.
            if(show_actions){ 
               out.print("<span><A href=\"javascript:rm_ufile('");
               out.print(Misc.html(id));
               out.print("', '");
               out.print(Misc.html(sid));
               out.print("')\" class='p-1'><i class='fa fa-times'></i></A><A href=\"");
               out.print(ApplicationConfig.getContext());
               out.print("/upload/download_file");
               out.print(Misc.html(fileStrategy == null ? "" : "/"  + fileStrategy ));
               out.print("?id=");
               out.print(Misc.html(id));
               out.print("\" class='p-1'><i class='fa fa-cloud-download-alt'></i></A></span>");
            }
            out.print("</li>");
          }
          out.print("</ul>");
        }
          // sid must not be null. The input name uses the text after the last dot, so
          // "u1.42.photos" gives "photos__file_ids" and id "id_file_ids_u1.42.photos".
          int idx = sid.lastIndexOf(".");
          String simple_name = sid.substring(idx+1);
          out.print("<input type=hidden name=\"");
          out.print(Misc.html(simple_name));
          out.print("__file_ids\" id=\"id_file_ids_");
          out.print(Misc.html(sid));
          out.print("\" value=\"");
          out.print(Misc.html(sb));
          out.print("\">");
    }


    /* Transform this element to String */
    public String asString() {
        // Returns the rendered markup, or "ERROR : " followed by the exception message if
        // rendering fails.
        try {
            return Renderer.Util.toString(this);
        } catch (Exception e) {
            return "ERROR : " + e.getMessage();
        }
    }
    
    public static void main(String[] args) throws Exception {
        System.out.println(new FileUpload().toString());
    }
}
