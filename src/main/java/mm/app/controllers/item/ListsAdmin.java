/*
 * Serves item lists through three views: a paged listing, a create-list form and a new-list
 * endpoint that writes plain text or an HTML block. Both create paths go through _create_list. It
 * inserts an ItemList and, when the request carries a pid, a ListMember that links that product to
 * the new list. The static lists method takes the DAO as an argument so it can be called without
 * this controller's injected field.
 */
package mm.app.controllers.item;

import java.io.IOException;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;

import mm.app.components.ItemList;
import mm.app.components.ItemListDAO;
import mm.app.components.ListMember;
import mm.app.components.ListMemberDAO;
import mm.app.components.Product;
import mm.app.components.ProductDAO;
import mm.app.ui.Blocks;
import mm.app.ui.CreateListForm;
import mm.app.ui.ListsUI;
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

@Controller("mm.listsAdmin")
public class ListsAdmin {
	static Logger LOG = LoggerFactory.getLogger(ListsAdmin.class);
	
	@Inject
	protected ListMemberDAO listMemberDAO;
	@Inject
	protected ItemListDAO itemListDAO;
	@Inject
	protected ProductDAO productDAO;
	
	
	@RequestMapping(value={"/{utype:user|artist}/{user}/{type:lists|collections}","lists","collections"})
	public Renderer lists(final ApplicationContext context) {
		 return lists(context, itemListDAO);
	}
	
	/**
	 * Pages are 1-based and offset is (page-1)*NUM_LISTS_PP: with 20 per page, page 1 reads from 0
	 * and page 3 from 40. A logged-in user gets their own lists and anyone else gets the general
	 * listing.
	 */
	public static Renderer lists(final ApplicationContext context, ItemListDAO itemListDAO) {
		ApplicationUser login = context.getUser();
		Renderer r = null;
		int num = Config.NUM_LISTS_PP;
		int offset = (context.getPage()-1)*num;
		ListsUI ui = context.getInstance(ListsUI.class);
		ui.login = context.getLogin();
		if (null!=login) {
			ui.lists = itemListDAO.getLists4User(login.getUid(),num,offset);
		}
		else {
			ui.lists = itemListDAO.getLists(num,offset);
		}
		r = ui;
		return r;
	}
	
	@RequestMapping(value={"/add/new_list/{pid}","/add/new_list"})
	public void add_new_list(final ApplicationContext context) throws IOException {
		// Only a submitted request with op=create inserts a list, and it answers with the literal
		// text success. Any other call writes the new-list form block straight to the response, so
		// nothing is returned.
		if ("create".equals(context.request().getParameter("op")) && context.isSubmit()) {
			_create_list(context);
			context.response().getWriter().write("success");
		}
		else {
			Blocks.new_list(context.response().getWriter(),context);
		}
	}
	protected ItemList _create_list(final ApplicationContext context) {
		ApplicationUser login = context.GetLogin();
		HttpServletRequest request = context.request();
		CreateListForm form = context.getInstance(CreateListForm.class);
		ItemList list = new ItemList();
		list.setTitle(form.title);
		list.setDescription(form.description);
		list.setId(ApplicationUtil.uuid());;			
		list.setCid(this.get_cid(context));
		// hsid falls back to the id generated just above, so a list always gets one even when the
		// form leaves it blank.
		list.setHsid(Validator.empty(form.hsid) ? list.getId() : form.hsid);
		list.setSubmitBy(login.getUid());
		if (false==Validator.empty(form.type)) {
			list.setType(form.type);
		}
		list.setLocation(Config.getLocation(request));
		// Only the exact string true makes a list private; anything else, null included, stores an
		// empty protection value.
		list.setProtection("true".equals(form.is_private)?"private":"");
		itemListDAO.insert(list);
		
		/// add current item if any
		String pid = context.getString("pid");
		if (Validator.empty(pid)) {
			return list;
		}
		// The product is attached only if it exists and, for portfolio lists, only if the
		// logged-in user created it. Either way the new list is kept and returned.
		Product p = productDAO.findByPKPid(pid);
		if (null==p) {
			return list;
		}
		else if ("portfolio".equals(list.getType()) && p.getCreator().equals(login.getUid())==false) {
			return list;
		}
		ListMember c = new ListMember();
		c.setList(list.getId());
		c.setSid(pid);
		c.setSubmitBy(login.getUid());
		listMemberDAO.insert(c);
		
		return list;
	}
	
	@RequestMapping(value={"/create/list","/create/collection"})
	public Renderer create_list(final ApplicationContext context) {
		context.GetLogin();
		if (false==context.isSubmit()) {
			return context.getInstance(CreateListForm.class);
		}
		ItemList list = _create_list(context);
		return context.redirect("list/"+list.getId());
	}
	
	protected String get_cid(final ApplicationContext context) {
		return null;
	}
}
