/*
 * Serves the pages for a single item list, reached under either a list or a collection path
 * segment. It shows the list's products, lets the list's submitter edit or delete it, lets admins
 * promote, demote or feature it, and lets the current user copy it. Every handler first resolves
 * the list through get_item_list, which looks it up by id or by cid and hsid. Editing rebuilds the
 * list's membership from the posted item parameters and derives the list image from the products'
 * images.
 */
package mm.app.controllers.item;

import java.util.Collection;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;

import mm.app.components.ItemList;
import mm.app.components.ItemListDAO;
import mm.app.components.ListMember;
import mm.app.components.ListMemberDAO;
import mm.app.components.Product;
import mm.app.components.ProductDAO;
import mm.app.ui.CreateListForm;
import mm.app.ui.Formats;
import mm.app.ui.ListEditUI;
import mm.app.ui.ListUI;
import mm.app.ui.ProductList;
import mm.app.util.Permissions;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("mm.lists")
@RequestMapping("{sp:list|collection}/{list}")
public class Lists
{
  static Logger         LOG = LoggerFactory.getLogger(Lists.class);

  @Inject
  protected ListMemberDAO listMemberDAO;

  @Inject
  protected ItemListDAO itemListDAO;

  @Inject
  protected ProductDAO  productDAO;

  @RequestMapping(value = "")
  public Renderer list(ApplicationContext context)
  {
    ListUI uiList = context.getInstance(ListUI.class);

    uiList.list = get_item_list(context);

    // list, list_items and list_edit all pass the same 2000 and 0 arguments when fetching the
    // list's products.
    uiList.products = listMemberDAO.getListProducts(uiList.list.getId(), 2000, 0);

    return uiList;
  }

  @RequestMapping(value = "items")
  public Renderer list_items(ApplicationContext context)
  {
    ProductList ui = context.getInstance(ProductList.class);

    ui.products = listMemberDAO.getListProducts(get_item_list(context).getId(), 2000, 0);

    return ui;
  }

  @RequestMapping(value = "edit")
  public Renderer list_edit(ApplicationContext context)
  {
    ApplicationUser login = context.GetLogin();

    HttpServletRequest request = context.request();

    ItemList list = get_item_list(context);

    CreateListForm form = CreateListForm.getInstance(request);
    form.is_edit = true;

    // A request that is not a submit only shows the form, prefilled with the current title,
    // description and products; nothing is stored.
    if(!context.isSubmit())
    {
      ListEditUI ui = new ListEditUI();

      ui.form = form;
      ui.form.title = list.getTitle();
      ui.form.description = list.getDescription();

      ui.products = listMemberDAO.getListProducts(list.getId(), 2000, 0);

      return ui;
    }

    // Changes happen only when save is non-empty and the current user submitted the list; any
    // other submit reaches the redirect with nothing changed.
    if(!Validator.empty(request.getParameter("save")) && list.getSubmitBy().equals(login.getUid()))
    {
      if(!Validator.empty(form.title))
        list.setTitle(form.title);

      if(!Validator.empty(form.description))
        list.setDescription(form.description);

      // All members are removed before the posted items are added back, so an item left out of the
      // form drops out of the list.
      listMemberDAO.delete(list.getId());

      String[] item_ids = request.getParameterValues("item");

      StringBuffer si = new StringBuffer();

      if(item_ids != null)
        for(String item_id : item_ids)
        {
          int quantity = Formats.parse_int(request.getParameter("q_" + item_id));
          int sort_index = Formats.parse_int(request.getParameter("index_" + item_id));

          // A parsed value of 0 falls back to a default: q_abc=0 stores quantity 1, and
          // index_abc=0 stores sort index 10000.
          if(quantity == 0)
            quantity = 1;
          if(sort_index == 0)
            sort_index = 10000;

          Product product = productDAO.findByPKPid(item_id);

          // the list image is made of the first image of each item
          if(product != null && !Validator.empty(product.getImages()))
          {
            // The quoted pattern splits on a literal "||", so images "a.jpg||b.jpg" give "a.jpg".
            String img = product.getImages().split("\\Q||\\E")[0];

            // The length is checked before appending, so the string can pass 200: at 190
            // characters, a 50-character image gives 242, and after that no more images are added.
            if(!Validator.empty(img) && si.length() < 200)
            {
              if(si.length() > 0)
                si.append("||");
              si.append(img);
            }
          }

          // Each posted item is added even when no product was found; the product is used only for
          // the image.
          listMemberDAO.add(list.getId(), item_id, quantity, login.getUid(), sort_index);
        }

      // With no posted items the image becomes an empty string; update then stores the title,
      // description and image together.
      list.setImg(si.toString());

      itemListDAO.update(list);
    }

    return context.redirect(home_url(list));
  }

  @RequestMapping(value = "promote")
  public Renderer list_promote(ApplicationContext context)
  {
    ApplicationUser login = context.GetLogin();
    // Non-admins are refused before the list is loaded.
    if(!Permissions.isAdmin(login))
      throw new AccessDeniedException("Not Permitted");

    ItemList list = get_item_list(context);
    itemListDAO.promote(list.getId(), 1000000);

    return context.redirect("admin/featured/lists");
  }

  @RequestMapping(value = "demote")
  public Renderer list_demote(ApplicationContext context)
  {
    ApplicationUser login = context.GetLogin();
    if(!Permissions.isAdmin(login))
      throw new AccessDeniedException("Not Permitted");

    ItemList list = get_item_list(context);
    itemListDAO.demote(list.getId());

    return context.redirect("admin/featured/lists");
  }

  @RequestMapping(value = "feature")
  public Renderer list_feature(ApplicationContext context)
  {
    ApplicationUser login = context.GetLogin();
    if(!Permissions.isAdmin(login))
      throw new AccessDeniedException("Not Permitted");

    ItemList list = get_item_list(context);
    // Only the status is written, through updateStatus, not the whole list.
    list.setStatus("FEATURED");
    itemListDAO.updateStatus(list);
    return context.redirect("admin/featured/lists");
  }

  @RequestMapping(value = "delete")
  public Renderer list_delete(ApplicationContext context)
  {
    ApplicationUser login = context.GetLogin();

    ItemList list = get_item_list(context);
    // A user who did not submit the list is still redirected to their own lists page, and nothing
    // is removed.
    if(list.getSubmitBy().equals(login.getUid()))
    {
      itemListDAO.remove(list);
      listMemberDAO.delete(list.getId());
    }

    return context.redirect("user/" + login.getHuid() + "/lists");
  }

  @RequestMapping(value = "copy")
  public Renderer list_copy(ApplicationContext context)
  {
    ApplicationUser login = context.GetLogin();

    ItemList list = get_item_list(context);

    ItemList copy = new ItemList();
    // Any logged-in user can copy a list; the copy gets a fresh id, reused as its hsid, and the
    // current user as submitter.
    copy.setTitle(list.getTitle() + "  copy");
    copy.setDescription(list.getDescription());
    copy.setId(ApplicationUtil.uuid());
    copy.setHsid(copy.getId());
    copy.setSubmitBy(login.getUid());

    itemListDAO.insert(copy);

    {
      // Members keep the returned order but get new sort indexes 1, 2, 3 and so on; only list,
      // sid, submitter and sort index are set on each.
      Collection<String> sids = listMemberDAO.getListMembers(list.getId(), 10000, 0);
      int i = 0;
      if(sids != null)
        for(String sid : sids)
        {
          ListMember listmember = new ListMember();
          listmember.setList(copy.getId());
          listmember.setSid(sid);
          listmember.setSubmitBy(login.getUid());
          listmember.setSort_index(++i);
          listMemberDAO.insert(listmember);
        }
    }

    return context.redirect(home_url(copy));
  }

  protected String home_url(ItemList list)
  {
    // The URL always starts with "list/", even when the list was reached under the collection
    // path.
    return "list/" + list.getId();
  }

  protected String get_cid(ApplicationContext context)
  {
    // Returning null here makes the cid and hsid lookup run with a null cid; subclasses can
    // override it.
    return null;
  }

  protected ItemList get_item_list(ApplicationContext context)
  {
    String listHid = context.getString("list_hid");

    // With an empty list_hid and a non-empty list value, the list is found by id; if both are
    // empty, the lookup by cid and an empty hsid runs instead.
    if(Validator.empty(listHid))
    {
      // without a hsid, look the list up by its id
      String list_id = context.getString("list");

      if(!Validator.empty(list_id))
        return itemListDAO.findByPKId(list_id);
    }

    String cid = get_cid(context);

    ItemList list = itemListDAO.findByPKCidHsid(cid, listHid);

    LOG.info("CID=" + cid + " hsid=" + listHid + " " + list);

    return list;
  }
}
