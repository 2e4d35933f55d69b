/*
 * Renders an avatar upload control: an upload widget from Upload_files inside the Item start and
 * end markup, then the current image for sid and a link that opens a cropping popup. Every
 * argument to the widget comes from inherited fields. During render the instance registers itself
 * as a script provider with the context, so the context can later call __scripts, which writes the
 * upload widget's script. Both lookup methods return one shared instance.
 */
package bootstrap.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.ScriptProvider;
import mm.app.ui.Upload_files;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class AvatarUpload extends    qa.elements.AvatarUpload 
       implements Renderer, 
       ScriptProvider {

  
  public void render(final PrintWriter out, final mm.application.ApplicationContext _ctx_)
  throws IOException {

	Item.start(out, _ctx_, this);

	// This configuration object goes to the upload widget, and its script entry holds a page
	// reload.
	JSONObject json = new JSONObject();
	json.put("script", "window.location.reload()");

    // The arguments are positional, so their order must match show_files_with_cfg's parameter
    // list. sid appears twice.
    Upload_files.show_files_with_cfg(out, 
               _ctx_,
                  files,
                      sid, 
                       docset,
                         uid,
                           type,
                             cid, 
                            json, false, "default", 
                         sid) ;

    Item.end(out, _ctx_, this);
   
    // The image URL is the application context, then "/img/", then sid, then "/icon.jpg". For
    // example, context "/app" and sid "42" give "/app/img/42/icon.jpg".
    out.print("<img src=\"");
    out.print(ApplicationConfig.getContext());
    out.print("/img/");
    out.print(Misc.html(sid));
    out.print("/icon.jpg");
    // The popup gets a fixed window name, so in a browser repeated clicks load into the same
    // window rather than opening new ones. Its URL is context + "/user/" + uid +
    // "/account/crop/img/" + sid.
    out.print("\" style='height:200px'/><br><a href=\"javascript:void()\" onclick=\"window.open('");
    out.print(ApplicationConfig.getContext());
    out.print("/user/");
    out.print(Misc.html(uid));
    out.print("/account/crop/img/");
    out.print(Misc.html(sid));
    out.print("', 'cropper_window', 'width=1000,height=600,scrollbars=no')\" / >Crop Image</a>");

    // Without this registration __scripts is never called, and the upload widget's script is not
    // written.
    _ctx_.registerScriptProvider(this) ;
  }




    public static final AvatarUpload _INSTANCE_ = new 
         AvatarUpload() ;

    public static AvatarUpload 
     getInstance(HttpServletRequest req) {
        return _INSTANCE_ ;
     }
     public static AvatarUpload
       GetInstance(HttpServletRequest req) {
          return _INSTANCE_ ;
     }

    public static void
       COPY(AvatarUpload nd, AvatarUpload to) { }
  

    /**
     * Writes the shared upload script through Upload_files.show_script.
     */
    public void __scripts(PrintWriter out, mm.application.ApplicationContext _ctx_) throws IOException  {
       Upload_files.show_script(out, _ctx_);


    } 


   
    /**
     * Returns the rendered markup, or "ERROR : " plus the exception message.
     */
    public String asString() {
      try {

         return 
            Renderer.Util.toString(this) ;
      }
      catch (Exception ex) {
              return "ERROR : " + ex.getMessage() ; 
      }
    }
   

    public static void main(String[] args) 
        throws Exception
    {

       System.out.println(new AvatarUpload().toString());

    }


}
