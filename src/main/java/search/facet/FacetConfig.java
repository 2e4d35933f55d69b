/*
 * Holds the named groups of facets for one index instance and drives every facet in group order.
 * It builds the query through setup_facets, turns the response into display lists through
 * get_facets, and builds links that keep the current selections. Instances are registered in a
 * static map by name. getHref looks the config up again by the request's server name instead of
 * using this instance.
 */
package search.facet;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.application.ApplicationUtil;
import mm.util.Validator;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.springframework.data.solr.core.query.FacetOptions;

public class FacetConfig
{

	public FacetConfig(Collection<Facets> facets_list)
	{
		this.facets_list = facets_list;

		//Link each facet back to this config
		for (Facets fs : facets_list)
		{
			for (Facet f : fs.facets)
			{
				f.config = this;
			}
		}

	}

	private String query_key = "q";

	private Collection<Facets> facets_list;

	public Collection<Facets> getFacetsList()
	{
		return facets_list;
	}

	/**
	 * The facet limit, minimum count and rows are fixed values: 10, 1 and 10.
	 */
	public int getFacetLimit()
	{
		return 10;
	}

	public int getFacetMinCount()
	{
		return 1;
	}
	
	public int getRows(){
		 return 10;
	}

	public String getQueryKey()
	{
		return query_key;
	}

	public String toString()
	{
		return facets_list.toString();
	}

	public void setup_facets(ApplicationContext context, SolrQuery query)
	{
		// Turns faceting on once; each facet then adds its own filters and facet fields or facet
		// queries.
		query.setFacet(true);
		
		for (Facets fs : facets_list)
		{
			for (Facet f : fs.facets)
			{
				f.setup_facet(context, query);
			}

		}
	}
	
	public FacetOptions setup_facets(ApplicationContext context, FacetOptions facetOpts){
		
		// A null argument gets a fresh FacetOptions, so callers can always use the returned
		// object.
		if(facetOpts == null){
			facetOpts = new FacetOptions();
		}
		
		for (Facets fs : facets_list)
		{
			for (Facet f : fs.facets)
			{
				f.setup_facet(context, facetOpts);
			}

		}
		return facetOpts;
	}

	public Collection<FacetNode.List> get_facets(
			QueryResponse server_response, ApplicationContext context)
			throws IOException
	{
		Collection<FacetNode.List> ret = new LinkedList<FacetNode.List>();

		// An empty or null facets list gives an empty result rather than an error.
		if (Validator.empty(facets_list))
			return ret;
		
		for (Facets fs : facets_list)
		{
			
			System.out.println("FacetConfig :  Facets : "   + fs.facets);
			if (Validator.empty(fs.facets))
				continue;

			Collection<FacetNode> face_list = new LinkedList<FacetNode>();

			FacetNode.List facetList = new FacetNode.List(fs.name, face_list,
					false);

			
			// The list is added before it is filled; face_list is the same collection the List
			// holds, so the nodes added below show up in it.
			ret.add(facetList);

			for (Facet f : fs.facets)
			{
				System.out.println("FacetConfig :  Facet : "   + f);
				FacetNode facet_node = FacetNode.getNode(f, server_response,
						context);
				face_list.add(facet_node);
			}
		}
		return ret;
	}

	public final static String getServerName(ApplicationContext context)
	{
		
		// The context's "INDEX" value wins, and the "index" request parameter is only the
		// fallback; both may be absent, giving null.
		String server_name = context.getString("INDEX");
		
		HttpServletRequest request = context.request();
		if (server_name == null)
		{
			server_name = request.getParameter("index");
		}
		return server_name;
	}

	
	public static void setConfig(String instance, FacetConfig config)
	{
		CONFIGS.put(instance, config);
	}
	

	/**
	 * Shared by every caller; setConfig with an existing name replaces the earlier config.
	 */
	private static Map<String, FacetConfig> CONFIGS = new HashMap<String, FacetConfig>();

	public static FacetConfig getConfig(String instance)
	{
		FacetConfig ret = CONFIGS.get(instance);

		if (ret != null)
			return ret;

		// An unknown instance name is an error, never a null return.
		throw new RuntimeException("Facet not defined " + instance);
	}

	public int getPageNo(ApplicationContext context)
	{

		return ApplicationUtil.getPage(context.request());
	}

	
	public String getHref(ApplicationContext context)
	{
		String instance = getServerName(context);
		FacetConfig config = FacetConfig.getConfig(instance);
		HttpServletRequest request = context.request();

		StringBuffer pref = new StringBuffer();
		// The link always starts with "?" followed by "&type=...", e.g. "/search?&type=x&cond=y".
		// Only parameters named exactly by a web key are copied, not the suffixed ones
		// get_filter_values accepts.
		pref.append(context.getRequestUri()).append("?");

		String type = request.getParameter("type");
		if (!Validator.empty(type))
		{
			pref.append("&type=").append(URLEncoder.encode(type));
		}

		for (Facets fs : config.getFacetsList())
		{
			for (Facet f : fs.facets)
			{
				String key = f.getWebKey();
				String value = request.getParameter(key);
				if (Validator.empty(value))
					continue;
				pref.append("&").append(key).append("=")
						.append(URLEncoder.encode(value));
			}
		}
		return pref.toString();

	}

	/**
	 * Builds a link that selects filter for facet f. It keeps q and type, copies the other facets'
	 * current values and drops f's old value. For f with web key "cond" and filter id "Asthma",
	 * the link ends "&cond=Asthma". A null filter gives a link that clears f.
	 */
	public String getHref(ApplicationContext context, Facet f,FacetNode filter)
	{
		String instance = getServerName(context);
		FacetConfig config = FacetConfig.getConfig(instance);
		String prefix = context.getRequestUri();

		HttpServletRequest request = context.request();

		String qk = config.getQueryKey();
		String qv = request.getParameter(qk);

		StringBuffer pref = new StringBuffer();
		if (qv == null)
			qv = "";
		pref.append(prefix).append("?").append("q=").append(URLEncoder.encode(qv));

		String type = request.getParameter("type");
		// With no type parameter, the context's "INDEX" value is written instead.
		if(type == null)
			type = context.getString("INDEX");
		pref.append("&type=").append(URLEncoder.encode(type));
		
		for (Facets fs : config.getFacetsList())
		{
			if (fs.facets == null)
				continue;
			for (Facet afacet : fs.facets)
			{
				String key = afacet.getWebKey();
				String value = request.getParameter(key);
				if (Validator.empty(value))
					continue;

				//If this is the updated facet then do not add the old
				// value...replaced by new value below.
				if (f == afacet)
					continue;

				pref.append("&").append(key).append("=")
						.append(URLEncoder.encode(value));
			}
		}

		if (filter == null)
			return pref.toString();
		
		String id = filter.getId();
		
		pref.append("&").append(f.getWebKey()).append("=")
			.append(URLEncoder.encode(id));
		return pref.toString();

	}


}
