/*
 * Serves the account settings of the user in the {user} path segment: it renders the settings page
 * and answers AJAX edits of name, address, email, password and profile image. Each handler first
 * resolves the target user through UserAccount.GetUser4Admin. Form values come from
 * context.getInstance of a form class. Each edit returns a JSON object with the value to display
 * and a success_msg or error_msg. The address is kept as a JSON attribute on the user, and address
 * and user_address turn it into one display line. The profile image goes through
 * UploadFile.__upload_file with media defaults preset in the context.
 */
package mm.app.controllers;

import javax.inject.Inject;

import mm.app.components.AddressDAO;
import mm.app.components.EmailDAO;
import mm.app.components.EmailUserDAO;
import mm.app.components.FeedbackDAO;
import mm.app.components.ItemListDAO;
import mm.app.components.ListMemberDAO;
import mm.app.components.Media;
import mm.app.components.MediaDAO;
import mm.app.components.OrderDAO;
import mm.app.components.OrderItemDAO;
import mm.app.components.User;
import mm.app.components.UserDAO;
import mm.app.services.UploadService;
import mm.app.ui.UI;
import mm.app.ui.UserAccountSettingsUI;
import mm.app.ui.UserAccountSettingsUI_EditAddress_Form;
import mm.app.ui.UserAccountSettingsUI_EditEmail_Form;
import mm.app.ui.UserAccountSettingsUI_EditName_Form;
import mm.app.ui.UserAccountSettingsUI_EditPassword_Form;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.util.Validator;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Controller("mm.userAccountSettings")
@RequestMapping("/{utype:user}/{user}/{admin:account}/settings")
public class UserAccountSettings {

  static Logger LOG = LoggerFactory.getLogger(UserAccountSettings.class) ;
  
  @Inject protected UserDAO userDAO ;
  @Inject protected AddressDAO addressDAO ;
  @Inject protected MediaDAO mediaDAO ;
  @Inject protected EmailDAO emailDAO ;
  @Inject protected FeedbackDAO feedbackDAO ;
  @Inject protected EmailUserDAO emailUserDAO ;
  @Inject protected OrderDAO orderDAO ;
  @Inject protected ItemListDAO itemListDAO ;
  @Inject protected ListMemberDAO listMemberDAO ;
  @Inject protected OrderItemDAO orderItemDAO ;
  @Inject protected UploadService uploadService ;

  
  @Inject private PasswordEncoder passwordEncoder ;
  
  /**
   * Builds a relative path with no leading slash from the "user" path variable.
   */
  public static String home_url(ApplicationContext context) {
    return "user/" + context.getString("user") + "/account/settings";
  }
  
  @RequestMapping("")
  public Renderer settings_home(ApplicationContext context) throws Exception {
    ApplicationUser user = UserAccount.GetUser4Admin(context) ;
    return context.getInstance(UserAccountSettingsUI.class) ;
  }
  
  @RequestMapping("ajax/edit/name") 
  @ResponseBody
  public JSONObject ajax_edit_name(ApplicationContext context) throws Exception {
    ApplicationUser user = UserAccount.GetUser4Admin(context) ;
    UserAccountSettingsUI_EditName_Form form = context.getInstance(UserAccountSettingsUI_EditName_Form.class);
    // The middle name is stored but not shown; the returned display name joins first and last name
    // with two spaces.
    userDAO.setUserNames(user.getUid(), form.user_first_name, form.user_middle_name, form.user_last_name) ;
    JSONObject json = new JSONObject() ;
    json.put("user_name", form.user_first_name + "  " + form.user_last_name) ;
    json.put("success_msg", "Name updated") ;
    return json ;
  }
  
  @RequestMapping("ajax/edit/address") 
  @ResponseBody
  public JSONObject ajax_edit_address(ApplicationContext context) throws Exception {
    User user = (User)UserAccount.GetUser4Admin(context) ;
    UserAccountSettingsUI_EditAddress_Form form = context.getInstance(UserAccountSettingsUI_EditAddress_Form.class);
    JSONObject json = new JSONObject() ;
    json.put("street", form.address_street) ;
    json.put("city", form.address_city) ;
    json.put("state", form.address_state) ;
    json.put("zip_code", form.address_zip_code) ;
    // The four fields replace the whole USER_ADDRESS attribute, and updateAttrs persists it.
    user.SET("USER_ADDRESS", json) ;
    userDAO.updateAttrs(user);
    String addr = user_address(json) ;
    
    JSONObject json2 = new JSONObject() ;
    json2.put("user_address", addr) ;
    json2.put("success_msg", "Address updated ") ;
    return json2 ;
  }
  
  /**
   * Returns "" when the user has no USER_ADDRESS; a stored value must be a JSONObject for the cast
   * to work.
   */
  public static String address(User user) {
    Object addr2 = user.GET("USER_ADDRESS") ;
    if(addr2 == null) return "" ;
    return user_address((JSONObject)addr2) ;
  }
  /**
   * Non-empty parts are joined with ", " in street, city, state, zip order, and missing keys read
   * as null. With no street, city "Springfield" and zip "12345" the result is "Springfield,
   * 12345".
   */
  public static String user_address(JSONObject json) {
    String strt = json.optString("street", null);
    String city = json.optString("city", null);
    String state = json.optString("state", null);
    String zcode = json.optString("zip_code", null);
    StringBuilder b = new StringBuilder() ;
    if(!Validator.empty(strt)) b.append(strt) ;
    if(!Validator.empty(city)) b.append(b.length() > 0 ? ", " : "").append(city) ;
    if(!Validator.empty(state)) b.append(b.length() > 0 ? ", " : "").append(state) ;
    if(!Validator.empty(zcode)) b.append(b.length() > 0 ? ", " : "").append(zcode) ;
    return b.toString() ;
  }
  
  @RequestMapping("ajax/edit/email") 
  @ResponseBody
  public JSONObject ajax_edit_email(ApplicationContext context) throws Exception {
    ApplicationUser user = UserAccount.GetUser4Admin(context) ;
    UserAccountSettingsUI_EditEmail_Form form = context.getInstance(UserAccountSettingsUI_EditEmail_Form.class);
    JSONObject json = new JSONObject() ;
    boolean set = false ;
    // An empty email changes nothing. Any exception from setEmail is reported as the address being
    // taken. When nothing was set, the reply carries the current email so the page can show it
    // again.
    if(!Validator.empty(form.user_email)) {
      try {
        userDAO.setEmail(user.getUid(), form.user_email) ;
        json.put("user_email", form.user_email) ;
        set = true ;
        json.put("success_msg", "Email updated") ;
      } catch(Exception e) {
        json.put("error_msg", "Email already taken: " + form.user_email) ;
        LOG.error("Email not set", e);
      }
    }
    if(!set) {
      json.put("user_email", ((User)user).getEmail()) ;
    }
    return json ;
  }
  
  @RequestMapping("ajax/edit/password") 
  @ResponseBody
  public JSONObject ajax_edit_password(ApplicationContext context) throws Exception {
    JSONObject json = new JSONObject() ;
    User user = (User)UserAccount.GetUser4Admin(context) ;
    // Unlike the other edits, this one also requires the target to be the logged-in user;
    // otherwise it returns an error before reading the form.
    if(!user.getUid().equals(context.getLogin().getUid()))  {
      json.put("error_msg", "Can not update") ;
      return json ;
    }
    UserAccountSettingsUI_EditPassword_Form form = context.getInstance(UserAccountSettingsUI_EditPassword_Form.class);
    String error = null ;
    // The current password is checked first and the confirmation second, and only the first
    // failing check is reported. The new password is stored encoded, never as plain text.
    if(!passwordEncoder.matches(form.cur_password, user.getPassword())) {
      error = "Old password is not right." ;
    } else if(!form.new_password.equals(form.confirm_password)) {
      error = "Please verify new password." ;
    }
    if(error == null) {
      userDAO.changePasswordByUid(user.getUid(), passwordEncoder.encode(form.new_password)) ;
      json.put("success_msg", "Password updated") ;
    } else {
      json.put("error_msg", error) ;
    }
    return json ;
  }  
  
  @RequestMapping(value="ajax/edit/profile_image", method=RequestMethod.POST)
  @ResponseBody
  public JSONObject ajax_edit_profile_image(ApplicationContext context, @RequestParam("file") MultipartFile file, MultipartHttpServletRequest request) throws Exception {
    User user = (User)UserAccount.GetUser4Admin(context) ;
    context.set_request(request);
    // __upload_file uses _MEDIA_SID_ and _MEDIA_TYPE_ when the request has no sid or type.
    // _MEDIA_ID_, FILE_STRATEGY and FORCE_SCALE are not read there; they travel in the context
    // passed to UploadService.add_photo.
    context.set("_MEDIA_ID_", "avatar" + user.getUid()) ;
    context.set("_MEDIA_SID_", "avarar." + user.getUid()) ;
    context.set("_MEDIA_TYPE_","user_avatar") ;
    context.set("FILE_STRATEGY", "DEFAULT") ;
    context.set("FORCE_SCALE", true) ;
    Media m = UploadFile.__upload_file(uploadService, context, "", file, request);
    LOG.info(file + "  ------ " + m) ;
    // The user's image points at the new media id, and updateImg persists it.
    user.setImg(m.getId());
    userDAO.updateImg(user);
    JSONObject json = new JSONObject() ;
    // The timestamp makes each reply's URL different, so a cached earlier image is not reused.
    json.put("profile_img", UI.img(user) + "?" + System.currentTimeMillis());
    return json ;
  }

}
