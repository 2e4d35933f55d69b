/*
 * Creates a shop from a multipart form: the GET mapping shows AddShopForm, and the POST mapping
 * builds a Shop, inserts it, stores an optional uploaded avatar and redirects to the shop page.
 * Personal shop types use the user's uid as the shop id, and a user who already has a personal
 * shop is redirected to it instead of getting a second one.
 */
package mm.app.controllers.shop;

import java.io.File;

import javax.inject.Inject;

import mm.app.components.Shop;
import mm.app.components.ShopDAO;
import mm.app.services.Services;
import mm.app.services.UploadService;
import mm.app.ui.AddShopForm;
import mm.app.util.Config;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Controller("mm.shop.admin")
@RequestMapping(value={"/{sp:shop|gallery}/{admin:admin}"})
public class Admin {
	static Logger LOG = LoggerFactory.getLogger(Admin.class);
	
	@Inject
	private ShopDAO shopDAO;
	@Inject
	private UploadService uploadService;
	
	@RequestMapping(value={"add/shop","admin/add/shop/{shop_type}"})
	public Renderer add_shop(final ApplicationContext context) throws Exception {
		return context.getInstance(AddShopForm.class);
	}
	
	@RequestMapping(value={"add/shop","admin/add/shop/{shop_type}"},method=RequestMethod.POST)
	public Renderer add_shop(final ApplicationContext context,
			@RequestParam("file")MultipartFile file, final MultipartHttpServletRequest req) throws Exception {
		// Rebinding the context to the multipart request lets the later context lookups such as
		// getString read this request's fields.
		context.set_request(req);
		final ApplicationUser login = context.GetLogin();	
		AddShopForm form = AddShopForm.getInstance(req);
		Shop shop = new Shop();
		// shop_type comes from the form, then from the shop_type path variable, and otherwise
		// defaults to personal.
		if (Validator.empty(form.shop_type)) {
			form.shop_type = context.getString("shop_type");
		}
		if (Validator.empty(form.shop_type)) {
			form.shop_type = "personal";
		}  
		
		
		shop.setCreator(login.getUid());
		shop.setShop_type(form.shop_type);
		// A non-null array marks a personal shop type; when the array has a third entry, that
		// value is set as the user's type.
		String[] pshop_type = Config.getPersonalShopType(form.shop_type);
		if (null!=pshop_type) {
			Shop personalShop = Services.get_shop(login.getUid());
			if (null!=personalShop) {
				return context.redirect("shop/"+personalShop.getHsid());
			}
			shop.setSid(login.getUid());
			if (pshop_type.length>2) {
				Services.setUserType(login.getUid(), pshop_type[2]);
			}
		}
		else {
			shop.setSid(ApplicationUtil.uuid());
		}
		shop.setContact_phone(form.shop_phone);
		shop.setContact_name(form.contact_name);
		shop.setContact_email(form.shop_email);
		shop.setContact_uid(shop.getCreator());
		shop.setShop_name(form.shop_name);
		shop.setShop_address(form.shop_address);
		shop.setDescription(form.description);
		shop.setShop_phone(form.shop_phone);
		// A shop_id accepted by Misc.isHid is converted with Misc.toHid and used as the public id;
		// otherwise the sid doubles as hsid.
		shop.setHsid(Misc.isHid(form.shop_id)?Misc.toHid(form.shop_id):shop.getSid());
				
		shopDAO.insert(shop);
		
		// The avatar is handled after the insert so the shop row exists when setImg records the
		// upload id. The multipart data is first copied to a temp file for the upload service.
		if (!file.isEmpty()) {
			File tmp = File.createTempFile("tmp_upload_", ".tmp");
			file.transferTo(tmp);
			String upload_id = uploadService.add_photo(shop.getSid(), tmp, "shop_avatar", shop.getShop_name(), "Avatar", context,null,file.getOriginalFilename()).getId();
			shopDAO.setImg(shop.getSid(), upload_id);
		}
				
		return context.redirect("shop/"+shop.getHsid());
	}
}
