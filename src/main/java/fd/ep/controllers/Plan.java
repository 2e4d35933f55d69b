package fd.ep.controllers;

import jalvilia.components.UserValue;
import jalvilia.services.Services;

import java.util.ArrayList;
import java.util.Collection;

import mm.application.ApplicationContext;
import mm.util.Validator;
import mm.util.tree.TreeNode;

import sd.components.Entity;
import sd.dd.Value;
import sd.qa.SectionDataModel;

/**
 * The user's plan: the things (assets by default) the user keeps, each filed under a node of the
 * asset ontology.
 */
public class Plan {

	/** the page of a component of the request's module */
	public static String q_href(ApplicationContext context, SectionDataModel c) {
		// The link is relative, home_url plus "/c/<component id>".
		return Q.home_url(context) + "/c/" + c.getId();
	}

	/** the user's values of the type whose "ontology" is the ontology node or one below it */
	public static Collection<Entity> get_values_list(String uid, String ontology, String type) {
		TreeNode root = Assets.getAssetOntology(null, null);
		TreeNode node = root == null ? null : root.getChildRecursive(ontology);
		Collection<Entity> ret = new ArrayList<Entity>();
		// An empty type means ASSET.
		for (UserValue uv : Services.userValueDAO().getValues(uid, Validator.empty(type) ? Value.Type.ASSET.toString() : type)) {
			Entity e = Entity.newInstance(uv);
			String o = (String) e.get("ontology");
			// A value matches on the exact ontology name or on any node below it. When the
			// ontology has no node, only exact names match. The ontology must not be null.
			if (ontology.equals(o) || (node != null && o != null && node.getChildRecursive(o) != null)) ret.add(e);
		}
		return ret;
	}
}
