/*
 * Builds and runs Solr searches for the app's indexes, and registers each index's facet
 * configuration when the class loads. query gets the index name from the context, looks up that
 * index's FacetConfig, and builds a query from the request's query parameter. It can add facets,
 * limits hits to the current shop and sets the page window. After a successful search it can store
 * facet UI data back into the context. The small helpers wrap a value, or split a delimited
 * string, into collections for callers.
 */
package mm.app.index;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;

import mm.app.components.Shop;
import mm.app.services.Services;
import mm.application.ApplicationContext;
import mm.util.Validator;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.impl.HttpSolrClient;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.client.solrj.util.ClientUtils;

import search.facet.Facet;
import search.facet.FacetConfig;
import search.facet.Facets;

public class Index {
	// The sidebar (FacetUI) needs a "category" facet in the first list of each index.
	static {
		// The "product" and "shop" indexes get the same config: one "Category" group holding one
		// category facet.
		FacetConfig.setConfig("product", new FacetConfig(Arrays.asList(new Facets("Category",
			Arrays.asList(new Facet("Category", "category", "category", null))))));
		FacetConfig.setConfig("shop", new FacetConfig(Arrays.asList(new Facets("Category",
			Arrays.asList(new Facet("Category", "category", "category", null))))));
	}

	/**
	 * Returns a mutable list: empty when Validator.empty rejects data, otherwise holding data as
	 * its only element.
	 */
	public static Collection<String> _strings ( String data ) {
		Collection<String> c = new LinkedList<String> ();
		if ( Validator.empty ( data) ) return c;
		c.add ( data );
		return c;
	}
	/**
	 * Unlike _strings there is no emptiness check, so the list always has exactly one element,
	 * even for null.
	 */
	public static Collection<Object> _objects ( Object data ) {
		Collection<Object> c = new LinkedList<Object> ();
		c.add ( data );
		return c;
	}
	/**
	 * delim is a regex, as String.split uses it. Pieces rejected by Validator.empty are skipped,
	 * and the rest are trimmed into a HashSet, which drops duplicates and order. For example, "a,
	 * b,a" with "," gives {"a","b"}.
	 */
	public static Collection<String> split ( String data, String delim ) {
		Collection<String> c = new HashSet<String> ();
		if ( Validator.empty(data) ) return c;
		String a[] = data.split(delim );
		for ( String f : a ) {
			if ( Validator.empty(f) ) continue;
			c.add ( f.trim() );
		}
		return c;
	}
	/**
	 * Searches the Solr core of the context's "INDEX" (under the setting SOLR_URL) for the request's
	 * query, facet values, "__SHOP__" and page; with facets, sets "UI.FACETS" for the sidebar.
	 */
	public static final QueryResponse query(ApplicationContext ctx, boolean b) throws IOException {
		String index = FacetConfig.getServerName(ctx);
		FacetConfig config = FacetConfig.getConfig(index);
		String q = ctx.request().getParameter(config.getQueryKey());
		// A missing or empty query falls back to match-all.
		SolrQuery query = new SolrQuery(Validator.empty(q) ? "*:*" : q);
		if (b) {
			config.setup_facets(ctx, query);
			query.setFacetLimit(config.getFacetLimit());
			query.setFacetMinCount(config.getFacetMinCount());
		}
		Shop shop = (Shop) ctx.get("__SHOP__");
		// The shop id is escaped so Solr reads its special characters literally.
		if (shop != null) query.addFilterQuery("shop_id:" + ClientUtils.escapeQueryChars(shop.getSid()));
		query.setRows(config.getRows());
		// Pages count from 1: page 3 with 20 rows starts at offset 40.
		query.setStart((config.getPageNo(ctx) - 1) * config.getRows());
		// A new client is opened per call for the index's own core, and the finally block closes
		// it.
		HttpSolrClient solr = new HttpSolrClient(Services.getEnv("SOLR_URL") + "/" + index);
		try {
			QueryResponse response = solr.query(query);
			if (b) ctx.set("UI.FACETS", config.get_facets(response, ctx));
			return response;
		} catch (SolrServerException e) {
			throw new IOException(e);
		} finally {
			solr.close();
		}
	}
}
