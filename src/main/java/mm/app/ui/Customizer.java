/*
 * Fills page objects with the data they display before they are rendered, choosing the work by
 * each page's runtime type. customize(context, page) tests the page against four types in turn and
 * hands it to the matching overload. The home overload pulls featured lists from the featured DAO.
 * The profile and account overloads read the profile owner and the logged-in user from the
 * context, and load address data only when the two are the same user. Pages that match none of the
 * four types are only logged.
 */
package mm.app.ui;

import mm.app.components.FeaturedDAO;
import mm.app.controllers.UserAccount;
import mm.app.services.Services;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.ui.Customizable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Customizer 
{
	/**
	 * Shared by every instance; only the dispatcher's fallback branch writes to it.
	 */
	static Logger LOG=LoggerFactory.getLogger(Customizer.class);

	public Customizer()
	{
	}

	/**
	 * The instanceof checks run in order and the first match wins, so a page that is an instance
	 * of more than one listed type gets only the first overload; any other Customizable is logged
	 * at info level with its class and left unchanged.
	 */
	public void customize(ApplicationContext context,Customizable page)
	{
		if(page instanceof HomePage)
		{
			customize(context,(HomePage)page);
		}
		else if(page instanceof UserAccountHomePage)
		{
			customize(context,(UserAccountHomePage)page);
		}
		else if(page instanceof ProfileHome)
		{
			customize(context,(ProfileHome)page);
		}
		else if(page instanceof AdminOverviewUI)
		{
			customize(context,(AdminOverviewUI)page);
		}
		else
		{
			LOG.info("@@@@@@ **** @@@@@ customize(mm.application.ApplicationContext context, mm.ui.Customizable ui)"+page.getClass());
		}
	}
	//----------------------------------------------------------------------------
	// Home page 
	//----------------------------------------------------------------------------
	protected void customize(ApplicationContext context, HomePage page)
	{
		// Each featured list is fetched only when the page asks for a positive count; with a count
		// of zero or less the field keeps whatever it held. For example num_featured_users = 3
		// requests three entries under the key "admin_user".
		FeaturedDAO dao=Services.featuredDAO();
		
		if(page.num_featured_lists>0)
		{
			page.featured_lists=dao.getItemListList("admin_list", page.num_featured_lists, 0);
		}

		if(page.num_featured_users>0)
		{
			page.featured_users=dao.getUserList("admin_user", page.num_featured_users, 0);
		}

		if(page.num_featured_products>0)
		{
			page.featured_products=dao.getProductList("admin_product", page.num_featured_products, 0);
		}
		
		if(page.num_featured_blogs>0)
		{
			page.featured_blogs=dao.getStoryList("admin_blog", page.num_featured_blogs, 0);
		}
		
		if(page.num_featured_shops>0)
		{
			page.featured_shops=dao.getShopList("admin_shop", page.num_featured_shops, 0);
		}
	}

	//----------------------------------------------------------------------------
	// Profile Home Page
	//----------------------------------------------------------------------------
	protected void customize(ApplicationContext context, ProfileHome home)
	{
		// owner is dereferenced below without a null check, so the context must carry a profile
		// owner; the login may be null for a visitor who is not signed in.
		ApplicationUser owner=context.getUser();
		ApplicationUser user=context.getLogin();
		
		// Favourite keys join the owner uid and a suffix, so uid "u42" gives "u42$fav_items"; both
		// favourite lists are capped at 4 entries.
		home.favorite_items=Services.getListProducts(owner.getUid()+"$fav_items", 4, 0);
		home.favorite_shops=Services.getListShops(owner.getUid()+"$fav_shops", 4, 0);
		home.social_links=Services.getUserConnectionByUid(owner.getUid());
		
		//---------------------------------------------------------------------
		// If owner is current user
		//---------------------------------------------------------------------
		if(user!=null && user.getUid().equals(owner.getUid()))
		{
			// Addresses and the new-address form are filled only when the viewer is the owner; for
			// anyone else these fields keep their prior values.
			home.addrs=Services.getAddresses4User(user.getUid());
	        home.addr_form=UserAccount.new_address_form(user, context,false);
		}
		
	}
	protected void customize(ApplicationContext context,ShopHomePage page)
	{
	}
	//----------------------------------------------------------------------------
	// User Account Page
	//----------------------------------------------------------------------------
	protected void customize(ApplicationContext context, UserAccountHomePage page)
	{
		// Same owner/login rule as the profile page; show_addrs is switched on only in the owner
		// branch.
		ApplicationUser owner=context.getUser();
		ApplicationUser user=context.getLogin();
		
		//---------------------------------------------------------------------
		// If owner is current user
		//---------------------------------------------------------------------
		if(user!=null && user.getUid().equals(owner.getUid()))
		{
			page.addrs=Services.getAddresses4User(user.getUid());
			page.show_addrs=true;
	        page.addr_form=UserAccount.new_address_form(user, context,false);
		}

	}
	//----------------------------------------------------------------------------
	// Admin Home Page
	//----------------------------------------------------------------------------
	protected void customize(ApplicationContext context,AdminOverviewUI ui)
	{
		// Writes the page class to standard output and changes nothing on the page.
		System.out.println("======= "+ui.getClass());
	}
	//----------------------------------------------------------------------------
	// Block
	//----------------------------------------------------------------------------
	protected void customize(ApplicationContext context,Block_AboutUs b) {}
	/**
	 * These block overloads have empty bodies, so a block passed to any of them is left unchanged.
	 */
	protected void customize(ApplicationContext context,Block_ContactUs b) {}
	protected void customize(ApplicationContext context,Block_BusinessHours b) {}
	protected void customize(ApplicationContext context,Block_PhotoStream b) {}
	protected void customize(ApplicationContext context,Block_SocialIcons b) {}
	protected void customize(ApplicationContext context,Block_RecentBlogs b) {}
}
