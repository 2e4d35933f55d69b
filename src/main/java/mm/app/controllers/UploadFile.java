/*
 * Serves stored Media over HTTP: it streams a file as a download, returns one JPEG size of an
 * image, stores multipart uploads, deletes files, reorders them and renders the file list of a
 * group named by the "sid" request parameter. Uploads, removals and listings all end in
 * __upload_list_files, which loads the group's media from MediaDAO and renders them into an HTML
 * string. The download and __upload_file methods are static and take their collaborators as
 * arguments. UserAccountSettings calls __upload_file for profile images after putting default
 * values into the context.
 */
package mm.app.controllers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mdb.ui.FileUpload;

import mm.app.components.Media;
import mm.app.components.MediaDAO;
import mm.app.services.UploadService;
import mm.app.ui.Upload_files;
import mm.application.ApplicationContext;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Validator;
import mm.util.v.SSS;
import sd.util.RFC2231Encoder;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Controller("mm.uploadFile")
public class UploadFile {
  
  static Logger LOG = LoggerFactory.getLogger(UploadFile.class) ;
  
  @Inject private MediaDAO mediaDAO ;
  @Inject private UploadService uploadService ;
  
  private static RFC2231Encoder RFC2231  = new RFC2231Encoder() ; 
  
  /**
   * Encodes the name as an RFC 2231 extended value with charset UTF-8 and no language; download
   * uses it for the quoted filename* header that browsers other than Chrome receive.
   */
  public static String encode_file_name(String fname) throws IOException {
    return RFC2231.encode("UTF-8", null, fname) ;
  }  
  
  @RequestMapping({"/upload/download_file", "/upload/download_file/{FileStrategy}"})
  public Renderer upload_download_file(ApplicationContext context) throws Exception {
    // The media row comes from the "id" request parameter; the optional FileStrategy path segment
    // is not read here.
    return download(context, context.request().getParameter("id"), mediaDAO, uploadService) ;
  }
  
  /** The image URLs of UI.img: the original or a scaled size (icon = the tiny scale) of a Media row. */
  @RequestMapping("/img/{id}/{size:orig|huge|big|small|tiny|icon}.jpg")
  public void img(ApplicationContext context) throws Exception {
    // The mapping's pattern allows only six sizes, so the column is one of: orig, scaled_huge,
    // scaled_big, scaled_small or scaled_tiny; for example "icon" becomes scaled_tiny and "big"
    // becomes scaled_big.
    String size = context.getString("size") ;
    String column = "orig".equals(size) ? "orig" : "scaled_" + ("icon".equals(size) ? "tiny" : size) ;
    byte[] img = null ;
    try {
      // When no row matches, EmptyResultDataAccessException is swallowed, so both a missing row
      // and a null blob end in the 404 below.
      img = uploadService.getBlobBytes("SELECT " + column + " FROM Media WHERE id=?", context.getString("id")) ;
    } catch(org.springframework.dao.EmptyResultDataAccessException e) {}
    if(img == null) throw new mm.spring.HttpStatus_404_Exception() ;
    // The whole blob is written in one call and always labelled image/jpeg, whatever size was
    // asked for.
    context.response().setContentType("image/jpeg");
    context.response().getOutputStream().write(img);
  }
  
  /**
   * Looks up the row by primary key, opens its content through UploadService, sets attachment
   * headers and copies the stream to the response. It returns null because the body is already
   * written.
   */
  public static Renderer download(ApplicationContext context, String id, MediaDAO mediaDAO, UploadService uploadService) throws Exception {
    Media media = mediaDAO.findByPKId(id) ;
    InputStream is = uploadService.getInputStream(context, media) ;
    String name = media.getFile_name() ;
    HttpServletResponse resp = context.response() ;
    resp.setContentType("application/download");
    String userAgent = context.request().getHeader("User-Agent");
    // Chrome gets the URLEncoder form, in which a space becomes "+", so "a b.pdf" is sent as
    // a+b.pdf; other agents get the RFC 2231 form from encode_file_name.
    if(userAgent != null && userAgent.indexOf("Chrome") >= 0) {
      String name2 = URLEncoder.encode(name, "UTF-8") ;
      resp.setHeader("Content-disposition", "attachment; filename*=UTF-8''" + name2);
    } else {
      resp.setHeader("Content-disposition", "attachment; filename*=\"" + encode_file_name(name) + "\"");
    }
    mm.util.Misc.pump(new byte[4096], is, resp.getOutputStream()) ;
    return null ;
  }
  
  @RequestMapping(value={"/upload/remove_file", "/upload/remove_file/{FileStrategy}"}, 
      method=RequestMethod.POST, produces="text/html; charset=utf-8") 
  @ResponseBody
  public String upload_remove_file(ApplicationContext context) throws Exception {
    // The stored file is removed before the row is deleted. The refreshed list for sid is
    // returned, and any failure is returned as "ERROR:" plus the message in a normal response
    // body.
    try {
      String sid = context.request().getParameter("sid");
      String mid = context.request().getParameter("id"); 
      uploadService.removeFile(context, mid) ;
      mediaDAO.delete(mid) ;
      return __upload_list_files(sid, context) ;
    } catch(Exception e) {
      e.printStackTrace();
      return "ERROR:" + e.getMessage();
    }
  }
  
  @RequestMapping(value="/upload/list_files", 
      method={RequestMethod.GET, RequestMethod.POST}, 
      produces="text/html; charset=utf-8")
  @ResponseBody
  public String upload_list_files(ApplicationContext context) throws Exception {
    String sid = context.request().getParameter("sid") ;
    try {
      return __upload_list_files(sid, context) ;
    } catch(Exception e) {
      // Errors come back as "ERROR:" text in the body, not as an HTTP error status.
      return "ERROR:" + e.getMessage();
    }
  }
  
  private String __upload_list_files(String sid, ApplicationContext context) throws Exception {
    // Only a positive integer in "period" selects the period query. Missing, non-numeric, zero or
    // negative values leave -1, so "abc" lists all of sid's media.
    String lperiod = context.request().getParameter("period") ;
    int period = -1 ;
    if(!Validator.empty(lperiod)) {
      try {
        period = Integer.parseInt(lperiod) ;
      } catch(Exception e) {}
    }
    Collection<SSS> files = period > 0 ? mediaDAO.getMedia(sid, period) : mediaDAO.getMedia(sid) ;
    return __upload_list_files(sid, files, context);
  }

  private String __upload_list_files(String sid, Collection<SSS> files, ApplicationContext context) throws IOException {
    // Action controls show unless show_actions is exactly "false".
    boolean actions = !"false".equals(context.request().getParameter("show_actions")) ;
    StringWriter sw = new StringWriter() ;
    PrintWriter out = new PrintWriter(sw) ;
    
    String docset = context.request().getParameter("docset") ;
    // A docset beginning with "_client_file_upload_" selects the FileUpload writer; any other
    // value, or none, uses Upload_files.
    if(docset != null && docset.startsWith("_client_file_upload_")) {
      FileUpload.files(out, context, files, sid, actions) ;
    } else {
      Upload_files.files(out, context, files, sid, actions) ;
    }
    
    // Closing the PrintWriter flushes it into the StringWriter before its text is read.
    out.close(); sw.close(); ;
    return sw.toString();
  }
  
  @RequestMapping(value="/upload/set_order", method=RequestMethod.POST)
  @ResponseBody
  public String upload_file(ApplicationContext context) {
    // Ids get sort_index 1, 2, 3 in the order split11 returns them; ids m7 then m3 give m7=1 and
    // m3=2. An empty parameter changes nothing.
    String order_str = context.request().getParameter("files") ;
    if(Validator.empty(order_str)) return "" ;
    long typ = System.currentTimeMillis() ;
    String[] order = ApplicationUtil.split11(order_str) ;
    int seq = 0 ;
    for(String s:order) {
      mediaDAO.setSort_index(s, ++seq) ;
    }
    return "" ;
  }
  
  @RequestMapping(value={"/upload/file", "/upload/file/{FileStrategy}"}, method=RequestMethod.POST)
  @ResponseBody
  public JSONObject upload_file(ApplicationContext context, @RequestParam("file") List<MultipartFile> files, MultipartHttpServletRequest request) throws IOException {
    // Every upload here gets an empty uid. The context is pointed at the multipart request before
    // any upload reads parameters. A failing file is logged and skipped, and the others continue.
    String uid = "" ;
    context.set_request(request);
    for(MultipartFile file : files) {
      try {
        __upload_file(uploadService, context, uid, file, request) ;
      } catch(Exception e) {
        LOG.error("Can not add " + file, e);
      }
    }
    String sid = request.getParameter("sid") ;
    JSONObject json = new JSONObject() ;
    JSONArray ary = new JSONArray();
    // "files" is always an empty array. "html" holds the refreshed list and is left out if
    // rendering fails.
    json.put("files", ary) ;
    try {
      json.put("html", __upload_list_files(sid, context)) ;
    } catch(Exception e) {
      LOG.error("Can not show " + sid, e);
    }
    return json ;
  }

  public static Media __upload_file(UploadService uploadService, ApplicationContext context, String uid, MultipartFile file, HttpServletRequest request) throws Exception {
    // An empty file returns null and creates nothing.
    if (file.isEmpty()) return null ;
    String ssid = request.getParameter("sid");
    // The request parameters win, and context values set by callers are fallbacks; type falls back
    // last to "photo".
    if(Validator.empty(ssid)) ssid = context.getString("_MEDIA_SID_") ;
    String type = request.getParameter("type");
    if(Validator.empty(type)) type = context.getString("_MEDIA_TYPE_") ;
    if(Validator.empty(type)) type = "photo" ;
    String file_name = file.getOriginalFilename() ;
    String title = request.getParameter("name");
    if(Validator.empty(title)) title = file_name ;
    // The title defaults to the name before the prefix is added. Prefix "scan" with "a.pdf" stores
    // file name "scan_a.pdf" but keeps title "a.pdf".
    String fname_pfx = request.getParameter("file_name_prefix");
    if(!Validator.empty(fname_pfx)) {
      file_name = fname_pfx + "_" + file_name ;
    }
    String desc = request.getParameter("description") ;
    if(desc == null) desc = "" ;
    // The upload is copied to a temporary file, and that file is what add_photo receives.
    File tmp = File.createTempFile("tmp_upload_", ".tmp");
    file.transferTo(tmp);
    Media media = uploadService.add_photo(ssid, uid, tmp, type, title, desc, context, null, file_name );
    LOG.info("Added " + media) ;
    return media ;
  }

}
