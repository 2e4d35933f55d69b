/*
 * Spring MVC controller for product and shop search, plus helpers for finding shops near the
 * logged-in user. The search handlers store an index name in the context, run Index.query, and
 * gather the matching ids into a quoted, comma-separated list. They then load the full rows
 * through the DAOs and attach the first facet list stored under UI.FACETS as the sidebar. The
 * location helpers keep latitude and longitude as LAT and LON values on the User object, fill them
 * from the user's primary address when missing, and clear them on reset.
 */
package mm.app.controllers;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;

import mm.app.components.Address;
import mm.app.components.AddressDAO;
import mm.app.components.ProductDAO;
import mm.app.components.Shop;
import mm.app.components.ShopDAO;
import mm.app.components.User;
import mm.app.index.Index;
import mm.app.ui.FacetUI;
import mm.app.ui.ProductList;
import mm.app.ui.ShopList;
import mm.app.util.Config;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Validator;

import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

import search.facet.FacetConfig;
import search.facet.FacetNode;

@Controller("mm.search")
public class Search {

	static Logger LOG = LoggerFactory.getLogger(Search.class);

	@Inject private ShopDAO shopDAO;
	@Inject private AddressDAO addressDAO;
	@Inject private ProductDAO productDAO;

	@RequestMapping("search/items")
	public Renderer search_items(ApplicationContext context) throws IOException {
		// Sets the index name in the context before Index.query is called below.
		context.set("INDEX","product");
		ProductList list = context.getInstance(ProductList.class);
		String shop = context.request().getParameter("shop");
		if (!Validator.empty(shop)) {
			// The shop's sid is the text after the last hyphen, so "my-shop-42" looks up sid "42";
			// with no hyphen, lastIndexOf returns -1 and the whole value is used.
			int i = shop.lastIndexOf("-");
			context.set("__SHOP__",shopDAO.findByPKSid(shop.substring(i + 1)));
		}
		QueryResponse response = Index.query(context,true);
		StringBuilder builder = new StringBuilder();
		SolrDocumentList results = response.getResults();
		Map<String,SolrDocument> map = new HashMap<String,SolrDocument>();
		for (Iterator iterator = results.iterator(); iterator.hasNext(); ) {
			SolrDocument d = (SolrDocument) iterator.next();
			String id = (String) d.getFieldValue("id");
			// Ids "a" and "b" become "'a','b'", the form the DAO lookup takes.
			if (builder.length() > 0) builder.append(",");
			builder.append("'").append(id).append("'");
		}
		// The first entry of the collection stored under UI.FACETS becomes the sidebar's facet
		// list.
		Collection<FacetNode.List> facets = (Collection<FacetNode.List>) context.get("UI.FACETS");
		FacetUI ui_facets = new FacetUI();
		ui_facets.search_config = FacetConfig.getConfig("product");
		list.base_url = ui_facets.search_config.getHref(context);
		// The start offset and the total hit count from the response let the list page past the
		// current slice.
		list.start = results.getStart();
		list.nitems = results.getNumFound();
		// The DAO is queried only when there was at least one hit; with no hits, products keeps
		// whatever ProductList starts with.
		if (builder.length() > 0) list.products = productDAO.getProductsById(builder.toString());
		ui_facets.facet_node_list = facets.iterator().next();
		context.set("__SIDEBAR__",ui_facets);
		return list;
	}

	@RequestMapping({"{sp:shops|galleries}"})
	public Renderer shops(ApplicationContext context) {
		// Every shop is listed, whichever of "shops" or "galleries" matched.
		ShopList list = new ShopList();
		list.shops = shopDAO.selectAll();
		return list;
	}

	@RequestMapping("search/shops")
	public Renderer search_shops(ApplicationContext context) throws IOException {
		context.set("INDEX","shop");
		ShopList list = new ShopList();
		QueryResponse response = Index.query(context,true);
		StringBuilder builder = new StringBuilder();
		SolrDocumentList results = response.getResults();
		Map<String,SolrDocument> map = new HashMap<String,SolrDocument>();
		for (Iterator iterator = results.iterator(); iterator.hasNext(); ) {
			SolrDocument d = (SolrDocument) iterator.next();
			String id = (String) d.getFieldValue("id");
			if (builder.length() > 0) builder.append(",");
			builder.append("'").append(id).append("'");
		}
		// As with products, the id list is quoted and comma-joined, and the DAO is called only
		// when there are hits.
		if (builder.length() > 0) list.shops = shopDAO.getAllByIds(builder.toString());
		Collection<FacetNode.List> facets = (Collection<FacetNode.List>) context.get("UI.FACETS");
		FacetUI ui_facets = new FacetUI();
		ui_facets.search_config = FacetConfig.getConfig("product");
		list.start = results.getStart();
		list.numFound = results.getNumFound();
		ui_facets.facet_node_list = facets.iterator().next();
		context.set("__SIDEBAR__",ui_facets);
		return list;
	}

	/**
	 * Keeps, in their order, the facet nodes whose configured web key has a non-empty request
	 * parameter.
	 */
	private Collection<FacetNode> getCurrentFacets(ApplicationContext context,FacetNode.List fnl) {
		HttpServletRequest request = context.request();
		Collection<FacetNode> facets = new LinkedList<FacetNode>();
		for (FacetNode f : fnl.getNodes()) {
			if (Validator.empty(request.getParameter(f.getConfig().getWebKey()))) continue;
			facets.add(f);
		}
		return facets;
	}

	/**
	 * Coordinates cached on the login user are reused; if either one is missing, both are reloaded
	 * from the primary address before asking for up to "items" nearby shops.
	 */
	public static Collection<Shop> local_shops(ApplicationContext context,AddressDAO addressDAO,int items) {
		User user = (User) context.getLogin();
		Double lat = (Double) user.GET("LAT"),lon = (Double) user.GET("LON");
		if (lat == null || lon == null) {
			setup_location(user,context,addressDAO);
			lat = (Double) user.GET("LAT");
			lon = (Double) user.GET("LON");
		}
		return addressDAO.getNearbyShops(lat,lon,items);
	}

	/**
	 * Clearing both values makes the next local_shops call read the address again.
	 */
	public static void reset_location(User user,ApplicationContext context) {
		user.SET("LAT",null);
		user.SET("LON",null);
	}

	private static void setup_location(User user,ApplicationContext context,AddressDAO addressDAO) {
		// Config.primary chooses one address from all the addresses recorded for the login uid.
		Address address = Config.primary(addressDAO.findByUid(context.getLogin().getUid()));
		user.SET("LAT",address.getLatitude());
		user.SET("LON",address.getLongitude());
	}

}
