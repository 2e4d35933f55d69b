/*
 * Collects request parameters named "q." followed by a web key, with an optional ".suffix", and
 * pairs each with the Facet whose root node in the context's "UI.FACETS" lists has that key.
 * Parameters that match no facet are dropped.
 */
package search.facet;

import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedList;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;

public class FacetParameter {
	private Facet facet;
	private String key;
	private String value;

	public FacetParameter(Facet facet, String key, String value) {
		this.facet = facet;
		this.value = value;
		this.key = key;
	}

	public Facet getFacet() {
		return facet;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public String toString() {
		return key + ":" + value;
	}

	private static Facet getFacet(String key,
			Collection<FacetNode.List> lists) {
		// Drops the "q." prefix and then any last ".suffix", so "q.cond.2" becomes "cond" and
		// "q.cond" stays "cond". A web key that itself holds a dot loses its last part.
		String webkey = key.substring(2);

		int lastIndex = webkey.lastIndexOf(".");
		
		if(lastIndex > 0)
			webkey = webkey.substring(0, lastIndex);
		
		for (FacetNode.List list : lists) {

			for (FacetNode node : list.getNodes()) {
				Facet f = node.getConfig();
				
				if (f.getWebKey().equals(webkey))
					return f;
			}
		}
		return null;
	}

	public static Collection<FacetParameter> getParameters(ApplicationContext context) 
	{
		// Expects the lists stored under "UI.FACETS"; each root node there must carry its Facet
		// through getConfig.
		Collection<FacetNode.List> lists = 
			(Collection<FacetNode.List>) context.get("UI.FACETS");
		HttpServletRequest request = context.request();
		Enumeration keys = request.getParameterNames();

		Collection<FacetParameter> qparams = new LinkedList<FacetParameter>();
		
		if (keys != null) 
		{
			while (keys.hasMoreElements()) 
			{
				String key = (String) keys.nextElement();
				
				if (key.startsWith("q.") == false)
					continue;
					
				String value = request.getParameter(key);
				
				Facet f = getFacet(key,lists);
				
				//Ignore unknown query keys
				if(f == null)
				{
					continue;
				}
				
				qparams.add(new FacetParameter(f,key, value));
			}
		}
		return qparams;
	}
}
