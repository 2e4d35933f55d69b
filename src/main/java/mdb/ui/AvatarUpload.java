/*
 * Renders an avatar upload area. The Upload_files widget sits inside the standard Item wrapper,
 * followed by a 200px preview of the stored icon and a link that opens a cropping page in a popup
 * window. The widget config makes the page reload after an upload. render registers the instance,
 * so __scripts later adds the Upload_files script.
 */
package mdb.ui;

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

public class AvatarUpload extends qa.elements.AvatarUpload implements Renderer, ScriptProvider
{
  public AvatarUpload()
  {
    super();
  }

  public void render(PrintWriter out, ApplicationContext app) throws IOException
  {
    Item.start(out, app, this);
    JSONObject config = new JSONObject();
    config.put("script", "window.location.reload()");
    Upload_files.show_files_with_cfg(out, app, files, sid, docset, uid,  type, cid, config, false, "default", sid);
    Item.end(out, app, this);
    // Both URLs below are built from the application context path plus escaped ids. With context
    // "/app", sid "42" and uid "7", the preview is "/app/img/42/icon.jpg" and the crop page is
    // "/app/user/7/account/crop/img/42".
    out.print("<img src=\"");
    out.print(ApplicationConfig.getContext());
    out.print("/img/");
    out.print(Misc.html(sid));
    out.print("/icon.jpg\" style='height:200px'/><br>");
    out.print("<a href=\"javascript:void()\" onclick=\"window.open('");
    out.print(ApplicationConfig.getContext());
    out.print("/user/");
    out.print(Misc.html(uid));
    out.print("/account/crop/img/");
    out.print(Misc.html(sid));
    out.print("', 'cropper_window', 'width=1000,height=600,scrollbars=no')\" / >Crop Image</a>");
    app.registerScriptProvider(this);
  }

  public static final AvatarUpload _INSTANCE_ = new AvatarUpload();
  public static AvatarUpload getInstance(HttpServletRequest request)
  {
    return _INSTANCE_;
  }

  public static AvatarUpload GetInstance(HttpServletRequest request)
  {
    return _INSTANCE_;
  }

  public static void COPY(AvatarUpload from, AvatarUpload to)
  {
  }

  /**
   * Upload_files.show_script supplies the script the upload widget written in render relies on.
   */
  public void __scripts(PrintWriter out, ApplicationContext app) throws IOException
  {
    Upload_files.show_script(out, app);
  }

  public String asString()
  {
    try
    {
      return Renderer.Util.toString(this);
    }
    catch (Exception ex)
    {
      return "ERROR : " + ex.getMessage();
    }

  }

  public static void main(String[] args) throws Exception
  {
    AvatarUpload obj = new AvatarUpload();
    System.out.println(obj.toString());
  }
}
