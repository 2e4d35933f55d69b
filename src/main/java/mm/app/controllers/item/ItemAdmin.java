/*
 * Handles a shop owner's item administration under /shop or /gallery/{shop}/admin: creating and
 * editing products through an EditItemForm, removing them, switching them between "active" and
 * "draft", and attaching uploaded photos. Most handlers first resolve the admin's shop through a
 * get_shop_4_admin helper. They then load or build a Product, store it through ProductDAO, and
 * redirect back to the shop's item list. When the product's status is "draft", the redirect goes
 * to its draft list instead. Category paths are assembled from the request's level parameters by
 * _get_category. Images are kept on the product as one string of ids joined by "||".
 */
package mm.app.controllers.item;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;

import mm.app.components.ItemListDAO;
import mm.app.components.ListMemberDAO;
import mm.app.components.MediaDAO;
import mm.app.components.Product;
import mm.app.components.ProductDAO;
import mm.app.components.Shop;
import mm.app.components.ShopDAO;
import mm.app.components.StoryDAO;
import mm.app.components.UserDAO;
import mm.app.controllers.shop.Shops;
import mm.app.services.Services;
import mm.app.services.UploadService;
import mm.app.ui.AddPhotoForm;
import mm.app.ui.EditItemForm;
import mm.app.ui.Formats;
import mm.app.ui.UI;
import mm.application.ApplicationContext;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * The sp variable accepts only shop or gallery, and admin accepts only admin, so every handler
 * path below sits under that prefix, e.g. /gallery/abc/admin/add/item.
 */
@Controller("mm.itemAdmin")
@RequestMapping("/{sp:shop|gallery}/{shop}/{admin:admin}")
public class ItemAdmin
{
  static Logger               LOG              = LoggerFactory.getLogger(ItemAdmin.class);

  @Inject
  private ProductDAO          productDAO;

  @Inject
  private ItemListDAO         itemListDAO;

  @Inject
  private ListMemberDAO       listMemberDAO;

  @Inject
  private ShopDAO             shopDAO;

  @Inject
  private MediaDAO            mediaDAO;

  @Inject
  private StoryDAO            storyDAO;

  @Inject
  private UserDAO             userDAO;

  @Inject
  private UploadService       uploadService;

  /**
   * Without a submit, the form is shown with a fresh uuid as pid. The submit posts that pid back,
   * so the product is inserted under the id the form already carried.
   */
  @RequestMapping(value = "add/item")
  public Renderer admin_add_item(ApplicationContext context) throws IOException
  {
    HttpServletRequest request = context.request();

    EditItemForm form = context.getInstance(EditItemForm.class);

    if(!context.isSubmit())
    {
      form.pid = ApplicationUtil.uuid();
      return form;
    }

    Shop shop = Shops.get_shop_4_admin(context);

    String category = _get_category(request);

    Product product = new Product();
    product.setPid(form.pid);
    product.setName(form.title);
    product.setDescription(form.description);
    // Price is parsed from the form text through Formats.parse_double, whereas the edit handler
    // reads the raw price request parameter.
    product.setPrice(Formats.parse_double(form.price));
    product.setUnit(form.unit);
    product.setImages(form.images);
    product.setCategory(category);
    product.setCreator(context.getLogin().getUid());
    product.setShop_id(shop.getSid());
    // A non-empty draft parameter stores the item as "draft"; when the parameter is absent or
    // empty, the item is stored as "active".
    product.setStatus(Validator.empty(request.getParameter("draft")) ? "active" : "draft");

    productDAO.insert(product);

    // A draft lands the owner on .../admin/items/draft and an active item on .../admin/items, so
    // they see the list that now holds it.
    return context.redirect("shop/" + shop.getHsid() + "/admin/items" + ("draft".equals(product.getStatus()) ? "/draft" : ""));
  }

  @RequestMapping(value = "edit/item")
  public Renderer admin_edit_item(ApplicationContext context)
  {
    HttpServletRequest request = context.request();

    Shop shop = Shops.get_shop_4_admin(context);
    context.GetLogin();

    // The product is looked up by the id parameter, and the handler returns to the item list when
    // it belongs to another shop, before any form is shown or saved.
    Product product = productDAO.findByPKPid(context.request().getParameter("id"));
    if(!Objects.equals(product.getShop_id(), shop.getSid()))
      return context.redirect("shop/" + shop.getHsid() + "/admin/items");

    EditItemForm form = context.getInstance(EditItemForm.class);

    // On first display, the form is filled from the stored product. The category path is split on
    // "|" into up to three levels, e.g. "art|paint|oil" gives category art, sub_category paint and
    // sub_sub_category oil; any further levels are not shown.
    if(!context.isSubmit())
    {
      form.title = product.getName();
      form.description = product.getDescription();
      // The double is turned into text by concatenation, so a price of 12 appears as "12.0".
      form.price = product.getPrice() + "";
      form.pid = product.getPid();
      form.files_images = mediaDAO.getMedia(form.pid);

      String category = product.getCategory();
      if(!Validator.empty(category))
      {
        String[] categories = category.split("\\|");
        if(categories.length > 0)
          form.category = categories[0];
        if(categories.length > 1)
          form.sub_category = categories[1];
        if(categories.length > 2)
          form.sub_sub_category = categories[2];
      }

      return form;
    }

    // On submit, only name, images, description, price and category change. Pid, creator, shop and
    // status keep their stored values, so the redirect below follows the unchanged status.
    String category = _get_category(request);

    product.setName(form.title);
    product.setImages(form.images);
    product.setDescription(form.description);
    product.setPrice(Formats.parse_double(request.getParameter("price")));
    product.setCategory(category);

    productDAO.update(product);

    return context.redirect("shop/" + shop.getHsid() + "/admin/items" + ("draft".equals(product.getStatus()) ? "/draft" : ""));
  }

  /**
   * This uses the same shop check as edit: an id from another shop only redirects. Otherwise the
   * product is deleted by pid and the user returns to the list matching its former status.
   */
  @RequestMapping(value = "remove/item", method = RequestMethod.GET)
  public Renderer admin_remove_item(ApplicationContext context) throws IOException
  {
    Shop shop = Services.get_shop_4_admin(context);
    context.GetLogin();

    Product product = productDAO.findByPKPid(context.request().getParameter("id"));
    if(!Objects.equals(product.getShop_id(), shop.getSid()))
      return context.redirect("shop/" + shop.getHsid() + "/admin/items");
    productDAO.removeByKey(product.getPid());

    return context.redirect("shop/" + shop.getHsid() + "/admin/items" + ("draft".equals(product.getStatus()) ? "/draft" : ""));
  }

  /**
   * Only the status is written, through updateStatus. admin_draft_item below is the mirror case,
   * setting "draft" and redirecting to the draft list.
   */
  @RequestMapping(value = "publish/item", method = RequestMethod.GET)
  public Renderer admin_publish_item(ApplicationContext context) throws IOException
  {
    Shop shop = Services.get_shop_4_admin(context);
    context.GetLogin();

    Product product = productDAO.findByPKPid(context.request().getParameter("id"));
    product.setStatus("active");
    productDAO.updateStatus(product);

    return context.redirect("shop/" + shop.getHsid() + "/admin/items");
  }

  @RequestMapping(value = "draft/item", method = RequestMethod.GET)
  public Renderer admin_draft_item(ApplicationContext context) throws IOException
  {
    Shop shop = Services.get_shop_4_admin(context);
    context.GetLogin();

    Product product = productDAO.findByPKPid(context.request().getParameter("id"));
    product.setStatus("draft");
    productDAO.updateStatus(product);

    return context.redirect("shop/" + shop.getHsid() + "/admin/items/draft");
  }

  // The category path "cat|sub|subsub" of the chosen levels, as the category pages look it up.
  private String _get_category(HttpServletRequest request)
  {
    String category = request.getParameter("category");
    // Each non-empty level from category2 to category5 is appended in order, e.g. category=art,
    // category2=paint, category4=oil gives "art|paint|oil"; empty levels are skipped rather than
    // leaving blank segments.
    for(String level : new String[] { "category2", "category3", "category4", "category5" })
      if(!Validator.empty(request.getParameter(level)))
        category += "|" + request.getParameter(level);
    return category;
  }

  /**
   * The GET only renders the photo form; the POST handler with the same path does the work.
   */
  @RequestMapping(value = "upload/item_image/{item}", method = RequestMethod.GET)
  public Renderer admin_upload_item_image(ApplicationContext context)
  {
    return context.getInstance(AddPhotoForm.class);
  }

  /**
   * The upload is copied to a temp file and handed to UploadService.add_photo as a "product"
   * photo. The returned media id is then appended to the product's image string, e.g. "a1||b2"
   * becomes "a1||b2||c3". An empty file skips all of this and only redirects.
   */
  @RequestMapping(value = "upload/item_image/{item}", method = RequestMethod.POST)
  public Renderer admin_upload_item_image(ApplicationContext context, @RequestParam(value = "file") MultipartFile file, MultipartHttpServletRequest request) throws Exception
  {
    String name = request.getParameter("name");
    String description = request.getParameter("description");

    String pid = context.getString("item");

    if(!file.isEmpty())
    {
      Shop shop = Services.get_shop_4_admin(context);
      Product product = productDAO.findByPKPid(pid);

      File tmp = File.createTempFile("tmp_upload_", ".tmp");
      file.transferTo(tmp);

      // The shop link is put on the context under _WM_TXT_ before add_photo, which is passed that
      // same context.
      context.set("_WM_TXT_", UI.link(shop));
      String img_id = uploadService.add_photo(pid, tmp, "product", name, description, context, null, file.getOriginalFilename()).getId();

      String imgs = product.getImages();
      String images_add = Validator.empty(imgs) ? img_id : imgs + "||" + img_id;
      product.setImages(images_add);
      productDAO.updateImages(product);
    }

    // This redirect uses the raw shop path variable, while the other handlers use the shop's hsid.
    return context.redirect("shop/" + context.getString("shop") + "/admin/items");
  }

}
