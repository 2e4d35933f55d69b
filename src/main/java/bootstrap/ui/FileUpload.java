/*
 * Renders the file list of an upload question between Item.start and Item.end through
 * Upload_files.show_files_with_cfg, then registers itself as a script provider so __scripts can
 * add the Upload_files script.
 */
package bootstrap.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.ScriptProvider;
import mm.app.ui.Upload_files;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

import net.sf.json.JSONObject;

@chapi.Entity
@chapi.ScriptProvider
public class FileUpload extends qa.elements.FileUpload implements Renderer, ScriptProvider {
	
	@Override
	public void render(PrintWriter ps, ApplicationContext context)
			throws IOException {
		Item.start(ps, context, this);
		JSONObject cfg = null;
		// When show_no_existing is set, the call gets a config with show_actions false and
		// period_minutes 60; otherwise cfg stays null.
		if(show_no_existing){
			cfg = new JSONObject();
			cfg.put("show_actions", "false");cfg.put("period_minutes", "60");
		}
		Upload_files.show_files_with_cfg(ps, context, files, sid, docset, uid, type, cid, cfg);
		Item.end(ps, context, this);
		context.registerScriptProvider(this);
	}
	
	@Override
	public void __scripts(final PrintWriter pw,ApplicationContext ac) throws IOException {
		// The script half is handed entirely to Upload_files.show_script.
		Upload_files.show_script(pw, ac);
	}
	
	@SuppressWarnings("all")
	public static final FileUpload _INSTANCE_ = new FileUpload();;
	@SuppressWarnings("all")
	public static FileUpload getInstance(HttpServletRequest request){
		return _INSTANCE_;
	}
	
	@SuppressWarnings("all")
	public static FileUpload GetInstance(HttpServletRequest request){
		return _INSTANCE_;
	}
	
	@SuppressWarnings("all")
	public static void COPY(FileUpload source, FileUpload target){
	}
	
	@SuppressWarnings("all")
	public String asString(){
		try{
			return Renderer.Util.toString(this);
		}catch(Exception ex){
			return "ERROR : " + ex.getMessage();
		}
	}
	
	public static void main(String args[]) throws Exception {
		System.out.println((new FileUpload()).toString());
	}
	
}
