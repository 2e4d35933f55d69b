/*
 * Serves a user's public profile under /user/{user}: the home page, adding and removing friends,
 * sending a private message, favourite lists and photos. The profile owner comes from
 * context.getUser() and the acting user from context.GetLogin(). Friend actions answer AJAX
 * requests with JSON and other requests with a redirect. Favourite lists are read from
 * ListMemberDAO with list ids of the form uid + "$fav_" + kind, paged by Config.NUM_LISTS_PP.
 */
package mm.app.controllers;

import java.io.IOException;

import javax.inject.Inject;

import mm.app.components.AddressDAO;
import mm.app.components.Email;
import mm.app.components.EmailDAO;
import mm.app.components.EmailUser;
import mm.app.components.EmailUserDAO;
import mm.app.components.FriendDAO;
import mm.app.components.ItemListDAO;
import mm.app.components.ListMemberDAO;
import mm.app.components.MediaDAO;
import mm.app.components.ProductDAO;
import mm.app.components.UserDAO;
import mm.app.services.UploadService;
import mm.app.ui.PMForm;
import mm.app.ui.PhotoList;
import mm.app.ui.ProductList;
import mm.app.ui.ProfileHome;
import mm.app.ui.ShopList;
import mm.app.ui.UserList;
import mm.app.util.Config;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.spring.HttpStatus_404_Exception;
import mm.util.Validator;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller("mm.userProfile")
@RequestMapping("/{utype:user}/{user}")
public class UserProfile {
  static Logger LOG = LoggerFactory.getLogger(UserProfile.class) ;
  
  @Inject private UploadService uploadService ;
  @Inject private UserDAO userDAO ;
  @Inject private FriendDAO friendDAO ;
  @Inject private ProductDAO productDAO;
  @Inject private EmailDAO emailDAO ;
  @Inject private MediaDAO  mediaDAO ;
  @Inject private EmailUserDAO emailUserDAO ;
  @Inject private ItemListDAO itemListDAO ;
  @Inject private ListMemberDAO listMemberDAO ;
  @Inject private AddressDAO addressDAO ;
  
  @RequestMapping("")
  public Renderer overview(ApplicationContext context) {
    // An unknown profile user yields 404.
    if(context.getUser() == null) throw new HttpStatus_404_Exception() ;
    return context.getInstance(ProfileHome.class) ;
  }
  
  @RequestMapping(value="add/friend", method={RequestMethod.GET, RequestMethod.POST})
  public Renderer add_friend(ApplicationContext context){
    ApplicationUser viewer = context.GetLogin() ;
    ApplicationUser profile = context.getUser() ;
    // Befriending oneself is skipped; remove_friend has no such check.
    if(!viewer.getUid().equals(profile.getUid())) {
      friendDAO.create(viewer.getUid(), profile.getUid());
    }
    if(mm.util.Misc.isAJAX(context.request())) {
      return AJAX.send_json(context.response(), null) ;
    }
    // Without a "page" parameter the redirect goes to user/<huid> of the profile.
    String page = context.request().getParameter("page");
    if(Validator.empty(page)) page = "user/" + profile.getHuid() ;
    return context.redirect(page);
  }
  
  @RequestMapping(value="remove/friend", method={RequestMethod.GET, RequestMethod.POST})
  public Renderer remove_friend(ApplicationContext context) throws IOException{
    ApplicationUser viewer = context.GetLogin() ;
    ApplicationUser profile= context.getUser() ;
    friendDAO.remove(viewer.getUid(), profile.getUid());
    if(mm.util.Misc.isAJAX(context.request())) {
      return AJAX.send_json(context.response(), null) ;
    }
    String page = context.request().getParameter("page");
    if(Validator.empty(page)) page = "user/" + profile.getHuid() ;
    return context.redirect(page);
  }
  
  @RequestMapping(value={"feedbacks", "{admin:account}/feedbacks"})
  public Renderer feedbacks(ApplicationContext context) throws IOException{
    return null ;
  }

  @RequestMapping(value="send/message", method={RequestMethod.GET, RequestMethod.POST}) 
  @ResponseBody
  public JSONObject send_message(ApplicationContext context) {
    ApplicationUser login = context.GetLogin() ;
    // The message goes to the profile owner, with the logged-in uid as sender and creator. An
    // mtype of "email" sets send_to_email, which _add_msg only writes to a debug log. The reply is
    // an empty JSON object.
    PMForm form = PMForm.getInstance(context.request()) ;
    boolean send_to_email ="email".equals(form.mtype) ;
    String org_uid = context.GetLogin().getUid();
    _add_msg(form.subject, form.message, new String[]{context.getUser().getUid()}, org_uid, context.GetLogin().getUid(), form.mtype, send_to_email, "", "") ;
    return new JSONObject() ;
  }
  
  /**
   * Inserts one Email row with a new uuid and the recipients joined by commas. It then adds one
   * EmailUser row per recipient and a SELF row for the creator. from_address falls back to
   * created_by when empty.
   */
  private Email _add_msg(String subject, String content, String[] tos, String from_address, String created_by, 
      String msg_type, boolean send_to_email, String ref_pid, String ref_oid) {
    Email msg = new Email() ;
    msg.setEmailId(ApplicationUtil.uuid());
    msg.setFromAddress(!Validator.empty(from_address) ? from_address : created_by) ;
    msg.setRef_pid(ref_pid);
    msg.setSubject(subject);
    msg.setContent(content);
    msg.setType(msg_type) ;
    msg.setCreatedBy(created_by);
    StringBuilder sb = new StringBuilder() ;
    // Recipients are joined as given, so prefixes such as "PERSON-" stay in the to-list.
    for(String toI : tos) {
      if(sb.length() > 0) sb.append(",") ;
      sb.append(toI) ;
    }
    msg.setToList(sb.toString());
    
    emailDAO.insert(msg);
    
    if(!Validator.empty(tos)) {
      for(String toI: tos) {
        EmailUser toUser = new EmailUser() ;
        toUser.setEmailId(msg.getEmailId());
        // "PERSON-u1" gives utype PERSON and uid u1, and "ORG-o9" gives ORG and o9. An unprefixed
        // id keeps the whole string and gets no utype.
        if(toI.startsWith("PERSON-")) {
          toUser.setUtype("PERSON"); toI = toI.substring(7) ;
        } else if(toI.startsWith("ORG-")) {
          toUser.setUtype("ORG"); toI = toI.substring(4) ;
        }
        toUser.setUid(toI);
        emailUserDAO.insert(toUser);
      } 
      {
        EmailUser toUser = new EmailUser() ;
        toUser.setEmailId(msg.getEmailId());
        toUser.setUid(msg.getCreatedBy());
        toUser.setUtype("SELF");
        emailUserDAO.insert(toUser);
      }
      
      LOG.debug(send_to_email + "  " + msg) ;
    }
    return msg ;
  }
  
  @RequestMapping("{op:favorite}/items")
  public Renderer favorite_items(ApplicationContext context) {
    ApplicationUser pro = context.getUser() ;
    ProductList pList = context.getInstance(ProductList.class);
    int limit = Config.NUM_LISTS_PP;
    // Page 1 gives offset 0, and page 3 gives 2 × NUM_LISTS_PP.
    int offs = limit * (context.getPage() - 1);
    String list_id = pro.getUid() + "$fav_items" ;
    pList.products = listMemberDAO.getListProducts(list_id, limit, offs);
    return pList ;
  }
  
  @RequestMapping("{op:favorite}/shops")
  public Renderer favorite_shops(ApplicationContext context) {
    ApplicationUser pro = context.getUser() ;
    int limit = Config.NUM_LISTS_PP;
    int offs = limit * (context.getPage() - 1);
    String list_id = pro.getUid() + "$fav_shops" ;
    ShopList sList = context.getInstance(ShopList.class);
    sList.shops = listMemberDAO.getListShops(list_id, limit, offs);
    return sList ;
  }
  
  @RequestMapping("{op:favorite}/{type:artists|users}")
  public Renderer favorite_users(ApplicationContext context) {
    ApplicationUser pro = context.getUser() ;
    int limit = Config.NUM_LISTS_PP;
    int offs = limit * (context.getPage() - 1);
    UserList uList = context.getInstance(UserList.class);
    // The type segment is "artists" or "users", giving for example uid$fav_artists.
    String list_id = pro.getUid() + "$fav_" + context.getString("type") ;
    uList.users = listMemberDAO.getListUsers(list_id, limit, offs);
    return uList ;
  }

  @RequestMapping("photos")
  public Renderer photos(ApplicationContext context) {
    PhotoList pList = context.getInstance(PhotoList.class);
    // Photos are the media whose sid is the profile uid and whose type is "user_photo".
    pList.photos = mediaDAO.findBySid(context.getUser().getUid(), "user_photo");
    return pList ;
  }
}
