package search.facet;

import java.util.Collection;

/**
 * A named group of facets; FacetConfig shows each group as one list in the sidebar.
 */
public class Facets
{
	String name;
	Collection<Facet> facets;

	public Facets(String name, Collection<Facet> facets)
	{
		this.name = name;
		// The collection is kept as given, so later changes by the caller show here.
		this.facets = facets;
	}
}
