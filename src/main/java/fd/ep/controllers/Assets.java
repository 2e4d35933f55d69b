package fd.ep.controllers;

import jalvilia.components.Company;
import jalvilia.util.Config;

import mm.application.ApplicationContext;
import mm.util.Validator;
import mm.util.tree.TreeNode;

import sd.dd.Values;

public class Assets {

	/** the asset types (Config.LEGAL_ASSET_TYPES); one ontology serves every company */
	public static TreeNode getAssetOntology(Company company, ApplicationContext context) {
		// The company and context are not used; every call returns the same tree.
		return Config.LEGAL_ASSET_TYPES;
	}

	/** the asset's name, else its description, else the name of its type */
	public static String get_asset_name(Values asset, TreeNode type) {
		String name = (String) asset.get("name");
		if (Validator.empty(name)) name = (String) asset.get("description");
		// With no type node, the result may still be null or empty.
		if (Validator.empty(name) && type != null) name = type.getName();
		return name;
	}
}
