/*
 * A tree for showing facets. Each root stands for one Facet, with its web key as id and its name
 * as name. Each child stands for one value, with its hit count. getNode builds the tree from
 * either a SolrJ QueryResponse or a Spring Data FacetPage; query-mode facets are passed to
 * Facet.get_fq_values. The nested List groups root nodes under a title. Levels are set when a node
 * is attached, as the parent's level plus one; they are not updated if the parent's level changes
 * later.
 */
package search.facet;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import mm.application.ApplicationContext;

import org.apache.solr.client.solrj.response.FacetField;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.springframework.data.domain.Page;
import org.springframework.data.solr.core.query.Field;
import org.springframework.data.solr.core.query.SimpleField;
import org.springframework.data.solr.core.query.result.FacetPage;

public class FacetNode implements Serializable
{
	static final long serialVersionUID = 0L;

	public static int NODE_COUNT = 0;

	/**
	 * Increments the shared counter and returns it modulo 100000, so results cycle through 0 to
	 * 99999; the 100000th call returns 0.
	 */
	public static int nextInt()
	{
		return (++NODE_COUNT) % 100000;
	}


	private Facet config;

	private String id;
	private String name;
	private Collection<FacetNode> kids;
	private int level;
	private long count;
	private boolean hasChildren;
	private int type;
	private Object obj;

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public int getLevel()
	{
		return level;
	}

	public long getCount()
	{
		return count;
	}

	public void setHasChildren(boolean hasChildren)
	{
		this.hasChildren = hasChildren;
	}

	public boolean hasChildren()
	{
		return hasChildren;
	}

	public void setObject(Object obj)
	{
		this.obj = obj;
	}

	public Object getObject()
	{
		return obj;
	}

	public String toString()
	{
		return id + ":" + name + ":" + hasChildren + "===" + count + kids;
	}

	public void setLevel(int level)
	{
		this.level = level;
	}

	public void setCount(long count)
	{
		this.count = count;
	}

	/**
	 * kids must not be null, since size() is called on it. The collection replaces the old one
	 * without copying, and each kid's level is set from this node's current level.
	 */
	public void setKids(Collection<FacetNode> kids)
	{
		this.kids = kids;
		hasChildren = this.kids.size() > 0;
		for (FacetNode n : kids)
		{
			n.level = level + 1;
		}
	}

	public Collection<FacetNode> getKids()
	{
		return kids;
	}

	/**
	 * The kids list is created on first use, so a leaf has null kids rather than an empty list.
	 */
	public void addKid(FacetNode n)
	{
		if (kids == null)
		{
			kids = new LinkedList<FacetNode>();
		}
		n.level = level + 1;
		kids.add(n);
		hasChildren = true;
	}

	private FacetNode(String id, String name)
	{
		this.id = id;
		this.name = name;
	}

	FacetNode(Facet config)
	{
		this(config.getWebKey(), config.getName());
		this.config = config;
	}

	public static FacetNode getQueryFacetNode(Facet config, String key,
			String name)
	{
		FacetNode node = new FacetNode(key, name);
		node.config = config;
		return node;
	}

	public Facet getConfig()
	{
		return config;
	}

	public String getHref(ApplicationContext context, FacetNode filter)
	{
		return config.get_facet_config().getHref(context, config, filter);
	}

	public static FacetNode getNode(Facet facet, QueryResponse server_response,
			ApplicationContext context)
	{

		// In field mode the values are read from the facet field named by the plain schema key. A
		// null value list leaves a root with no children.
		if (facet.getMode() == "QUERY")
		{
			return facet.get_fq_values(server_response, context);
		}

		FacetNode ret = new FacetNode(facet);

		@SuppressWarnings("unchecked")
		Collection<FacetField.Count> values = server_response.getFacetField(
				facet.getSchemaKey()).getValues();
		
		System.out.println("FacetNode " +  facet.getSchemaKey() + ":" + values);

		if (values != null)
		{

			for (FacetField.Count fc : values)
			{
				// Field-facet children use the raw value as both id and name; the NameMapper is
				// not applied here.
				FacetNode filter = new FacetNode(fc.getName(), fc.getName());
				filter.setCount(fc.getCount());
				ret.addKid(filter);
			}
		}

		return ret;
	}

	
	@SuppressWarnings("unchecked")
	public static FacetNode getNode(Facet facet, FacetPage facetPage, ApplicationContext context){
	
		if(facet.getMode() == "QUERY"){
			return facet.get_fq_values(facetPage, context);
		}
		
		// Spring Data form of the field-mode path: the entries for the schema key's field become
		// children with the raw value as id and name. A null page returns the bare root.
		FacetNode ret  = new FacetNode(facet);
		Field field = new SimpleField(facet.getSchemaKey());
		Page<org.springframework.data.solr.core.query.result.FacetFieldEntry>
			values = facetPage.getFacetResultPage(field);		
		System.out.println(facet.getSchemaKey() + "   @@@@@@ " + values);
		if(values == null)
			return ret;
	
		for(Iterator i = values.iterator(); i.hasNext();){
			
			org.springframework.data.solr.core.query.result.FacetFieldEntry 
				ff = (org.springframework.data.solr.core.query.result.FacetFieldEntry) i.next();
			
			Field f = ff.getField();
			
			String name = f.getName();
			
			String value = ff.getValue();
			
			FacetNode filter = new FacetNode(value,value );
	
			filter.setCount(ff.getValueCount());
			ret.addKid(filter);
		
		}
		return ret;
	}
	
	/**
	 * Returns the first child whose id equals key, or null when there is no match or there are no
	 * children.
	 */
	public FacetNode getChild(String key)
	{
		if (kids != null)
		{
			for (FacetNode n : kids)
			{
				if (n.getId().equals(key))
				{
					return n;
				}
			}
		}
		return null;
	}

	/**
	 * Removes only the first child with a matching id, through the iterator, and returns it; null
	 * means nothing was removed.
	 */
	public FacetNode removeChild(String key)
	{
		if (kids == null)
			return null;

		Iterator<FacetNode> i = kids.iterator();
		FacetNode ret = null;

		while (i.hasNext())
		{
			FacetNode n = i.next();

			if (n.getId().equals(key))
			{
				ret = n;
				break;
			}

		}
		if (ret != null)
			i.remove();

		return ret;
	}

	
	/**
	 * One titled group of root nodes, as built per Facets group by FacetConfig.get_facets;
	 * collapsed only records display state.
	 */
	public static class List implements Serializable
	{
		static final long serialVersionUID = 0L;

		private String title;
		private boolean collapsed;
		
		private Collection<FacetNode> nodes;

		public List(String title, Collection<FacetNode> nodes, boolean collapsed)
		{
			this.title = title;
			this.nodes = nodes;
			this.collapsed = collapsed;
		}

		public void setCollapsed(boolean collapsed)
		{
			this.collapsed = collapsed;
		}

		public boolean isCollapsed()
		{
			return this.collapsed;
		}

		public String getTitle()
		{
			return title;
		}

		public Collection<FacetNode> getNodes()
		{
			return nodes;
		}

		public String toString()
		{
			return title + ":" + nodes;
		}

		/**
		 * Finds the first root whose id, which is its facet's web key, equals key; nodes must not
		 * be null.
		 */
		public FacetNode getNode(String key)
		{

			for (FacetNode fn : nodes)
			{
				if (fn.getId().equals(key))
					return fn;
			}
			return null;
		}

	}
}
