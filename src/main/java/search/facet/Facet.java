/*
 * Turns one web request parameter into one Solr field facet. setup_facet reads the values selected
 * in the request and adds them to the query, then asks for counts. In query mode it asks for one
 * facet query per value from getFacetValues; otherwise it asks for field faceting. After the
 * search, get_fq_values builds a FacetNode tree from the query-mode counts. Each step has a SolrJ
 * form (SolrQuery/QueryResponse) and a Spring Data Solr form (FacetOptions/FacetPage). The owning
 * FacetConfig is stored in config by FacetConfig's constructor, and display names go through the
 * replaceable NameMapper.
 */
package search.facet;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.util.Validator;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.client.solrj.util.ClientUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.solr.core.query.FacetOptions;
import org.springframework.data.solr.core.query.Query;
import org.springframework.data.solr.core.query.SimpleQuery;
import org.springframework.data.solr.core.query.SimpleStringCriteria;
import org.springframework.data.solr.core.query.result.FacetPage;

public class Facet implements Serializable
{
	static final long serialVersionUID = 0L;
	static Logger LOG = LoggerFactory.getLogger(Facet.class);

	final static boolean DEBUG = true;

	private String mode;
	private String extag;
	private String name;
	private String webKey;
	private String schemaKey;
	private String defValue;
	/**
	 * Set by the FacetConfig constructor; FacetNode.getHref reaches the link builder through it,
	 * so a Facet used outside a FacetConfig has no owner here.
	 */
	FacetConfig config;

	public FacetConfig get_facet_config()
	{
		return config;
	}

	public Facet(String name, String webKey, String solrKey, String defValue)
	{
		this.name = name;
		this.webKey = webKey;
		this.schemaKey = solrKey;
		this.defValue = defValue;

		// Only a "_status" found after the first character counts, e.g. "trial_status" gives index
		// 5 and matches. A match gets the "status" exclusion tag, and the default is replaced by
		// "Recruiting" whatever defValue was passed.
		if (this.schemaKey.indexOf("_status") > 0) {
			this.extag = "status";
			this.defValue = "Recruiting";
		}

	}

	/*
	 * Creates a facet in query mode whose values are supplied by the given getter.
	 */

	public static Facet newQueryFacet(String name, String webKey,
			String solrKey, String defValue, final ValueGetter f)
	{
		// The anonymous subclass routes getFacetValues to the getter; facets built with the plain
		// constructor keep the empty default and a null mode, which means field faceting.
		Facet ret = new Facet(name, webKey, solrKey, defValue)
		{
			public Collection<String> getFacetValues(ApplicationContext context)
			{
				return f.getFacetValues(context);
			}
		};

		ret.mode = "QUERY";

		return ret;
	}

	public String getMode()
	{
		return mode;
	}

	public void _set_query_mode()
	{
		mode = "QUERY";
	}

	public boolean isQueryInput()
	{
		return "QUERY".equals(mode);
	}

	public String getExcludingTag()
	{
		return extag;
	}

	public String getName()
	{
		return name;
	}

	public String getWebKey()
	{
		return webKey;
	}

	public String getSchemaKey()
	{
		return schemaKey;
	}

	public String getDefaultValue() {
		return defValue;
	}

	public String toString() {
		return (name + ":" + webKey + " mode=" + mode);
	}

	public static interface ValueGetter
	{
		public Collection<String> getFacetValues(ApplicationContext context);
	}

	/**
	 * Base facets list no fixed values, so in query mode without newQueryFacet no facet queries
	 * are added and no children are built.
	 */
	public Collection<String> getFacetValues(ApplicationContext context)
	{
		return Collections.EMPTY_SET;
	}

	public String name2string(String name)
	{
		return nm.name2string(name);
	}

	private NameMapper nm = NameMapper.DEFAULT;

	/**
	 * Passing null restores the identity mapper, so nm is never null.
	 */
	public void setNameMapper(NameMapper n)
	{
		if (n == null)
			nm = NameMapper.DEFAULT;
		else
			nm = n;
	}

	public static interface NameMapper
	{
		public final static NameMapper DEFAULT = new NameMapper()
		{
			public String name2string(String name)
			{
				return name;
			}
		};

		public String name2string(String name);
	}

	/**
	 * Collects every parameter whose name starts with the web key, so key "s" picks up "s", "s.1"
	 * and "status". If none has a value, the result is a one-element set holding the default, or
	 * an empty list when there is no default.
	 */
	public Collection<String> get_filter_values(HttpServletRequest request)
	{

		Enumeration en = request.getParameterNames();
		Collection<String> filter_values = null;
		if (en != null)
		{
			filter_values = new LinkedList<String>();

			String webkey = getWebKey();

			while (en.hasMoreElements())
			{

				String cur_webkey = (String) en.nextElement();
					
				// Prefix match rather than equality allows several selected values through
				// suffixed names such as "cond.1" and "cond.2".
				if (cur_webkey.startsWith(webkey))
				{
					filter_values.add(request.getParameter(cur_webkey));
				}
			}
		}

		if (!Validator.empty(filter_values))
			return filter_values;
		
		if(getDefaultValue() == null)
			return Collections.EMPTY_LIST;
		filter_values = new HashSet<String>();
		filter_values.add(getDefaultValue());
		return filter_values;
	}

	/**
	 * Counts are looked up under "schemaKey:value", the same string setup_facet(SolrQuery) passes
	 * to addFacetQuery. Values whose count is missing or zero get no child node.
	 */
	public FacetNode get_fq_values(QueryResponse server_response,
			ApplicationContext context)
	{
		Map<String, Integer> c = server_response.getFacetQuery();

		Collection<String> values = getFacetValues(context);

		FacetNode face_list = new FacetNode(this);

		for (String key : values)
		{
			Integer count = c.get(getSchemaKey() + ":" + key);

			if (count != null && count != 0)
			{
				String name = null;
				// The display name comes from the name mapper; a null result falls back to the key.
				name = name2string(key);

				if (name == null)
					name = key;

				FacetNode filter = FacetNode.getQueryFacetNode(this, key, name);
				filter.setCount(count);
				face_list.addKid(filter);
			}
		}
		return face_list;
	}

	/**
	 * Same tree as the QueryResponse form, but each value scans the whole facet query entry list
	 * for a value equal to "schemaKey:key". A matching entry is kept even when its count is zero.
	 */
	@SuppressWarnings("unchecked")
	public FacetNode get_fq_values(FacetPage fp, ApplicationContext context)
	{

		List<org.springframework.data.solr.core.query.result.FacetQueryEntry> c = fp.getFacetQueryResult().getContent();
		
		Collection<String> values = (Collection<String>) getFacetValues(context);

		FacetNode face_list = new FacetNode(this);

		
		for (String key : values)
		{
			String key_name = getSchemaKey() + ":" + key;
			org.springframework.data.solr.core.query.result.FacetQueryEntry fqe
				= null;

			for(org.springframework.data.solr.core.query.result.FacetQueryEntry cfqe : c)
			{
				if(key_name.equals(cfqe.getValue()))
				{
					fqe = cfqe;
					break;
				}
			}

			LOG.info("get_fq_values " + key_name + "=>" + fqe);

			if (fqe != null)
			{
				String name = null;
				name = name2string(key);

				if (name == null)
					name = key;

				FacetNode filter = FacetNode.getQueryFacetNode(this, key, name);
				filter.setCount(fqe.getValueCount());
				
				face_list.addKid(filter);
			}
			
			
		}
		return face_list;
	}

	public void setup_facet(ApplicationContext context, SolrQuery query)
	{

		String extag = getExcludingTag();
		String schemaKey = getSchemaKey();

		// Tagging the filter queries lets the field facet below drop them with {!ex=...}. For
		// example, tag "status", key "trial_status" and value "Recruiting" give fq
		// "{!tag=status}trial_status:Recruiting" and facet.field "{!ex=status}trial_status", so
		// the other status counts stay visible.
		if (extag != null)
		{
			schemaKey = "{!tag=" + extag + "}" + getSchemaKey();
		}

		HttpServletRequest request = context.request();

		Collection<String> values = get_filter_values(request);

		LOG.info("FACET " + this + "===>" + values);

		for (String value : values)
		{
			// facet quey filter for all values currently set for this
			// parameter
			if (!Validator.empty(value))
			{
				query.addFilterQuery(new String[]
				{ schemaKey + ":" + ClientUtils.escapeQueryChars(value.trim()) });
			}
		}

		// Query-mode facet queries use the untagged key with the value unescaped, matching the
		// lookup key in get_fq_values(QueryResponse).
		if (getMode() == "QUERY")
		{

			for (String key : getFacetValues(context))
			{
				LOG.info("QUERY===>" + getSchemaKey() + ":" + key);
				query.addFacetQuery(getSchemaKey() + ":" + key);
			}
		} else
		{

			if (extag != null)
				schemaKey = "{!ex=" + extag + "}" + getSchemaKey();
			query.addFacetField(new String[]
			{ schemaKey });
		}

	}

	public void setup_facet(ApplicationContext context, FacetOptions facetOpts)
	{

		String extag = getExcludingTag();
		String schemaKey = getSchemaKey();

		if (extag != null)
		{
			schemaKey = "{!tag=" + extag + "}" + getSchemaKey();
		}

		HttpServletRequest request = context.request();

		Collection<String> values = get_filter_values(request);

		LOG.info("Filter Values " + this + "===>" + values);
		
		// Selected values become facet queries on the plain, untagged field rather than filter
		// queries. Blank values are skipped; others are trimmed and escaped.
		if(values!=null){
			for (String value : values)
			{
				// facet quey filter for all values currently set for this
				// parameter
				if (!Validator.empty(value))
				{
					value = getSchemaKey() + ":" + ClientUtils.escapeQueryChars(value.trim());
					Query q = new SimpleQuery(new SimpleStringCriteria(value));
					facetOpts.addFacetQuery(q);
					
				}
			}
		}
		

		if (getMode() == "QUERY")
		{

			for (String key : getFacetValues(context))
			{
				
				// Keys are trimmed and escaped here, unlike the SolrQuery form.
				key = getSchemaKey() + ":" + ClientUtils.escapeQueryChars(key.trim());
				LOG.info("Query : " + key );
				Query q = new SimpleQuery(new SimpleStringCriteria(key));
				facetOpts.addFacetQuery(q);

			}
		} else
		{

			if (extag != null)
				schemaKey = "{!ex=" + extag + "}" + getSchemaKey();
			facetOpts.addFacetOnField(schemaKey);
		}

	}
}
