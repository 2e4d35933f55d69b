/*
 * Serves the public pages of a shop or gallery: a home page with its active products, a forward
 * into site search limited to the shop, and product lists filtered by a category path built from
 * up to three path levels. The shop is resolved from the request by Services.get_shop, and the
 * products come from ProductDAO with a category pattern and a fixed limit of 1000.
 * getProductListUI is static and takes the DAO as an argument, so it needs no controller instance.
 * check_admin and get_shop_4_admin pair the admin shop lookup with a PreAuthorize permission
 * expression.
 */
package mm.app.controllers.shop;

import java.io.IOException;
import java.net.URLEncoder;

import javax.inject.Inject;

import mm.app.components.MediaDAO;
import mm.app.components.ProductDAO;
import mm.app.components.Shop;
import mm.app.components.StatisticsDAO;
import mm.app.components.UserDAO;
import mm.app.services.Services;
import mm.app.ui.ProductList;
import mm.app.ui.ShopHomePage;
import mm.app.util.Config;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.util.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.access.method.P;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("mm.shops")
@RequestMapping({"/{sp:shop|gallery}/{shop}"})
public class Shops
{
    static Logger LOG = LoggerFactory.getLogger(Shops.class);

    @Inject
    private UserDAO userDAO;
    @Inject
    private MediaDAO                mediaDAO;
    @Inject
    private ProductDAO              productDAO;
    @Inject
    private StatisticsDAO           statisticsDAO;

    // Besides "" and "home", "*" matches any single extra segment that no more specific mapping
    // takes.
    @RequestMapping(value = { "*", "", "home" })
    public Renderer home(ApplicationContext context) throws IOException
    {
        ShopHomePage page = context.getInstance(ShopHomePage.class);

        page.shop = Services.get_shop(context);

        // The pattern "%" matches every category, and at most 1000 products are read, starting at
        // offset 0.
        page.products = productDAO.getProducts4Shop(page.shop.getSid(), "active", "%", 1000, 0);

        return page;
    }
    
    @RequestMapping(value = { "search/{isp:items|arts|products}" })
    public Renderer search_products(ApplicationContext context)
    {
        Shop shop = Services.get_shop(context);
        // The shop is passed to search as "name-sid", URL-encoded with the platform default
        // charset.
        return context.forward("/search/items?shop=" + URLEncoder.encode(shop.getShop_name()+"-"+shop.getSid()));
    }

    // ---

    @RequestMapping(value = { "{isp:items|arts|products}", "{isp:items|arts|products}/{category}", "{isp:items|arts|products}/{category}/{sub_category}", "{isp:items|arts|products}/{category}/{sub_category}/{sub_sub_category}" })
    public Renderer products(ApplicationContext context)
    {
        Shop shop = Services.get_shop(context);
        ProductList page = getProductListUI(context, shop.getSid(), productDAO);
        page.shop = shop;

        return page;
    }

    // Levels are joined with "|", so items/art/paint/oil gives "art|paint|oil" and the query
    // pattern "art|paint|oil%"; with no category the path is "" and "%" matches all.
    public static ProductList getProductListUI(ApplicationContext context, String shop_sid,ProductDAO productDAO)
    {
        ProductList page = context.getInstance(ProductList.class);

        String category = context.getString("category");
        String sub_category = context.getString("sub_category");
        String sub_sub_category = context.getString("sub_sub_category");
        String status="active";
        int page_number=0;//zero
        int numPerPage= Config.ITEMS_PER_PAGE;
        int rows=page_number*numPerPage;
        
        // Category path, levels separated by '|'.
        String category_path = category;
        if (!Validator.empty(sub_sub_category))
        {
            category_path = category + "|" + sub_category + "|" + sub_sub_category;
        }
        else if (!Validator.empty(sub_category))
        {
            category_path = category + "|" + sub_category;
        }
        if (category_path == null)
        {
            category_path = "";
        }

        LOG.info("SID=" + shop_sid + " CAT==" + category_path);
        // Limit the ProductUI list.
        page.products = productDAO.getProducts4Shop(shop_sid, status, category_path+"%", 1000, 0);
        return page;
    }

    @PreAuthorize("hasPermission(#shop, 'admin')")
    public static void check_admin(@P("shop") Shop shop, ApplicationUser user)
    {
    }

    public static final Shop get_shop_4_admin(ApplicationContext context)
    {
        Shop shop = Services.get_shop_4_admin(context);
        // The shop found by Services is passed to check_admin with a null user, then returned.
        check_admin(shop, null);
        return shop;
    }

}
