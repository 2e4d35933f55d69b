/*
 * Serves the public item pages: paged listings of all products or of one category path, and a
 * single product page with its shop, related items, comments and lists. It also records an inquiry
 * email or a comment for a product. Category matching relies on patterns passed to ProductDAO: "%"
 * for all items and "path%" for a category and its sub-levels. Two static getFavorited helpers
 * join the product ids into an OR condition on sid and ask ItemListDAO which of them are in the
 * user's "<uid>$fav_items" list. items uses that result to flag products as IS_FAVORITED.
 */
package mm.app.controllers.item;

import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;

import mm.app.components.Comment;
import mm.app.components.CommentDAO;
import mm.app.components.Email;
import mm.app.components.EmailDAO;
import mm.app.components.EmailUser;
import mm.app.components.EmailUserDAO;
import mm.app.components.ItemListDAO;
import mm.app.components.ListMemberDAO;
import mm.app.components.MediaDAO;
import mm.app.components.Product;
import mm.app.components.ProductDAO;
import mm.app.components.ShopDAO;
import mm.app.components.StoryDAO;
import mm.app.components.TransactionFeedbackDAO;
import mm.app.components.UserDAO;
import mm.app.controllers.AJAX;
import mm.app.services.Services;
import mm.app.ui.InquiryForm;
import mm.app.ui.ListsUI;
import mm.app.ui.ProductList;
import mm.app.ui.ProductUI;
import mm.app.ui.UI;
import mm.app.util.Config;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller("mm.items")
public class Items
{
  static Logger            LOG            = LoggerFactory.getLogger(Items.class);

  @Inject
  private ProductDAO       productDAO;

  @Inject
  private ItemListDAO      itemListDAO;

  @Inject
  private ListMemberDAO    listMemberDAO;

  @Inject
  private ShopDAO          shopDAO;

  @Inject
  private MediaDAO         mediaDAO;

  @Inject
  private StoryDAO         storyDAO;

  @Inject
  private UserDAO          userDAO;

  @Inject
  private CommentDAO       commentDAO;

  @Inject
  private EmailDAO         emailDAO;

  @Inject
  private EmailUserDAO     emailUserDAO;

  @Inject
  private TransactionFeedbackDAO transactionFeedbackDAO;

  /**
   * Item routes accept item, art or product as the first segment, so /art/abc and /product/abc
   * reach the same handler; listings likewise accept items, arts or products.
   */
  private static final String SP_ITEM = "{isp:item|art|product}/{item}";

  public static final String  SP_ITEMS = "{isp:items|arts|products}";

  /**
   * The product's shop id is put into the context as "shop" before Services.get_shop is called
   * with that context. The inquiry is addressed to the creator of the shop that get_shop returns.
   */
  @RequestMapping(value = SP_ITEM + "/inquire", method = { RequestMethod.GET, RequestMethod.POST })
  public @ResponseBody String inquire(ApplicationContext context) throws IOException
  {
    ApplicationUser login = context.getLogin();

    String pid = context.getString("item");
    Product product = productDAO.findByPKPid(pid);
    context.set("shop", product.getShop_id());

    String to = Services.get_shop(context).getCreator();

    InquiryForm form = context.getInstance(InquiryForm.class);

    // A typed email takes precedence; a logged-in user's uid is used only when the email field is
    // empty. Anonymous inquiries store an empty createdBy.
    String from = form.email;
    if(login != null && Validator.empty(from))
      from = login.getUid();

    Email email = new Email();
    email.setEmailId(ApplicationUtil.uuid());
    email.setFromAddress(from);
    email.setToList(to);
    email.setCreatedBy(login == null ? "" : login.getUid());
    email.setContent(form.message);
    email.setRef_pid(product.getPid());
    email.setType("INQUIRY");
    emailDAO.insert(email);

    // The EmailUser row links the new email to its recipient, the shop creator's uid.
    EmailUser eu = new EmailUser();
    eu.setEmailId(email.getEmailId());
    eu.setUid(to);
    emailUserDAO.insert(eu);

    // The response body is empty; the stored email and its recipient row are the handler's whole
    // effect.
    return "";
  }

  @RequestMapping(value = SP_ITEMS)
  public Renderer items(ApplicationContext context) throws IOException
  {
    ProductList ui = context.getInstance(ProductList.class);

    int pagesize = Config.NUM_ITEMS_PP;

    // Pages are 1-based: page 1 gives offset 0, and page 3 gives 2 * NUM_ITEMS_PP.
    int offset = (context.getPage() - 1) * pagesize;

    // The DAO returns the count as a string, which is parsed here; the "%" pattern matches every
    // category.
    ui.nitems = Integer.parseInt(productDAO.countProductsByCategory("%"));
    ui.products = productDAO.getProductsByCategory("%", pagesize, offset);

    // getFavorited returns null for an anonymous user, an empty product list or no matches.
    // Otherwise, each listed product whose pid is in the set gets IS_FAVORITED=true for the view.
    Set<String> fav = getFavorited(context.getLogin(), ui.products, itemListDAO);

    if(!Validator.empty(fav))
      for(Product p : ui.products)
        if(fav.contains(p.getPid()))
          p.SET("IS_FAVORITED", true);

    return ui;
  }

  /**
   * The pipe-joined path is built from the URL levels, e.g. /items/art/paint gives "art|paint". It
   * is then matched with a trailing %, so products filed under "art|paint|oil" are listed too.
   */
  @RequestMapping(value = { SP_ITEMS + "/{category}", SP_ITEMS + "/{category}/{sub_category}", SP_ITEMS + "/{category}/{sub_category}/{sub_sub_category}" }, method = RequestMethod.GET)
  public Renderer category(ApplicationContext context) throws IOException
  {
    ProductList ui = context.getInstance(ProductList.class);

    String category = context.getString("category");
    String sub_category = context.getString("sub_category");
    String sub_sub_category = context.getString("sub_sub_category");

    String category_path = category;
    if(!Validator.empty(sub_sub_category))
      category_path = category + "|" + sub_category + "|" + sub_sub_category;
    else if(!Validator.empty(sub_category))
      category_path = category + "|" + sub_category;

    Config.CATEGORIES.getChildRecursive(category);

    int pagesize = Config.NUM_ITEMS_PP;

    int offset = (context.getPage() - 1) * pagesize;

    ui.products = productDAO.getProductsByCategory(category_path + "%", pagesize, offset);
    ui.nitems = Integer.parseInt(productDAO.countProductsByCategory(category_path + "%"));

    return ui;
  }

  @RequestMapping(value = { SP_ITEM })
  public Renderer item(ApplicationContext context) throws IOException
  {
    ProductUI ui = context.getInstance(ProductUI.class);

    String pid = context.getString("item");

    ui.product = productDAO.findByPKPid(pid);

    String category = ui.product.getCategory();

    // More items by the same creator and similar items are each limited to ten rows from the
    // first. The category is passed without a trailing %, unlike in the listing handlers.
    int pagesize = 10;
    int offset = 0;
    offset = (1 - 1) * 20;

    ui.more_items = productDAO.getUserProducts4Creator(ui.product.getCreator(), "active", pagesize, offset);

    ui.similar_items = productDAO.getProductsByCategory(category, pagesize, offset);

    ui.shop = shopDAO.findByPKSid(ui.product.getShop_id());

    ui.lists = new ListsUI();

    ui.login = context.getLogin();

    ui.comments = commentDAO.getCommentsBySid(ui.product.getPid());
    // Comments are loaded once, and the feedback renderer closes over that list, writing it
    // through SiteBlogUI.comment_list whenever the view invokes it.
    ui.feedback = (out, c) -> mm.app.ui.SiteBlogUI.comment_list(out, c, ui.comments);

    pagesize = 100;
    offset = 0;

    offset = (1 - 1) * 20;
    // Up to 100 lists are loaded per query. A logged-in user also gets their own lists that hold
    // this item, plus all their lists. Every visitor gets all lists that hold the item.
    if(ui.login != null)
    {
      ui.lists.my_lists = itemListDAO.getLists4ItemUser(ui.product.getPid(), ui.login.getUid(), pagesize, offset);
      ui.my_lists = itemListDAO.getLists4User(ui.login.getUid(), pagesize, offset);
    }

    ui.lists.lists = itemListDAO.getLists4Item(ui.product.getPid(), pagesize, offset);

    context.set("__SHOP__", ui.shop);

    return ui;
  }

  @RequestMapping(value = SP_ITEM + "/comment", method = { RequestMethod.GET, RequestMethod.POST })
  public Renderer comment(ApplicationContext context) throws IOException
  {
    // The comment's sid is the product pid, the same key item() uses to load comments through
    // getCommentsBySid.
    ApplicationUser login = context.GetLogin();

    String pid = context.getString("item");
    Product product = productDAO.findByPKPid(pid);

    HttpServletRequest request = context.request();

    Comment comment = new Comment();
    comment.setId(ApplicationUtil.uuid());
    comment.setSubmitBy(login.getUid());
    comment.setContent(request.getParameter("content"));
    comment.setSid(product.getPid());

    // A missing or non-numeric rating leaves the comment without one; the parse error is swallowed
    // so the comment is still stored.
    String rating = request.getParameter("rating");
    if(rating != null)
      try
      {
        comment.setRating(Integer.parseInt(rating));
      }
      catch(Exception e)
      {
      }

    // The reply parameter, when present, names the parent comment.
    comment.setParent(request.getParameter("reply"));

    commentDAO.insert(comment);

    // The response is the HTML of the new comment block, rendered through AJAX.send_html.
    return AJAX.send_html(context, UI._cs(context).getCommentBlock(context, comment));
  }

  // Returns those of the comma-separated ids that are in the user's favourites list.
  public static Collection<String> getFavorited(ApplicationUser user, String pids, ItemListDAO itemListDAO)
  {
    // Returns null, not an empty collection, when there is no user or no ids. Each id is quoted
    // with its single quotes doubled, e.g. "a,b'c" gives sid='a' OR sid='b''c'. That condition is
    // matched against the list keyed by uid + "$fav_items".
    if(user == null)
      return null;

    if(Validator.empty(pids))
      return null;

    String[] keys = pids.split(",");

    StringBuilder sb = new StringBuilder("");

    for(String key : keys)
    {
      if(sb.length() > 0)
        sb.append(" OR ");
      sb.append("sid='").append(key.replace("'", "''")).append("'");
    }

    return itemListDAO.getListItems(user.getUid() + "$fav_items", sb.toString());
  }

  // Returns the ids of the given products that are in the user's favourites list.
  public static Set<String> getFavorited(ApplicationUser user, Collection<Product> products, ItemListDAO itemListDAO)
  {
    if(user == null)
      return null;

    if(Validator.empty(products))
      return null;

    // This builds the same condition as the string overload, from product pids; a null pid appends
    // the text null inside the quotes.
    StringBuilder sb = new StringBuilder("");

    for(Product p : products)
    {
      if(sb.length() > 0)
        sb.append(" OR ");
      sb.append("sid='").append(p.getPid() == null ? null : p.getPid().replace("'", "''")).append("'");
    }

    String query = sb.toString();

    List<String> matching = itemListDAO.getListItems(user.getUid() + "$fav_items", query);

    LOG.info(user.getUid() + "$fav_items " + query + " FAVORITED ====" + matching);
    // An empty match list also yields null, so callers get null for every no-favourite case.
    // Otherwise they get a HashSet, which drops any duplicate ids.
    if(Validator.empty(matching))
      return null;

    Set<String> favorited = new HashSet<String>();
    favorited.addAll(matching);

    return favorited;
  }
}
