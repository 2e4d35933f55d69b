package fd.ep.controllers;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.util.tree.TreeNode;

/**
 * The contact ontology (config legal/system/contact_ontology.txt): a node per relationship, under
 * it groups of the fields kept for such a contact.
 */
public class Contacts {

	private static TreeNode ONTOLOGY;

	/**
	 * Loaded once. Synchronized so that concurrent first calls load it only once. A null result is
	 * loaded again on the next call.
	 */
	public static synchronized TreeNode getContactOntology(ApplicationContext context) {
		if (ONTOLOGY == null) ONTOLOGY = ApplicationConfig.getTreeNode("legal/system/contact_ontology.txt", null);
		return ONTOLOGY;
	}

	/** the node of the relationship, null for none */
	public static TreeNode get_default_asset_node(String relationship) {
		// The context is not used by getContactOntology.
		TreeNode root = getContactOntology(null);
		if (root == null || relationship == null) return null;
		return root.getChildRecursive(relationship);
	}
}
