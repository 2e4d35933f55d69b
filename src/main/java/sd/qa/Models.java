/*
 * Builds SectionDataModel collections from include strings, picking the source by prefix:
 * generated array variables, an entity section taken from Config.LEGAL_ENTITIES, or sections of a
 * "common." config tree. An entity include may carry JSON after its first colon; _cfg parses that
 * into a CFG, and prefix, customize and customize_fields then apply it in that order.
 * customize_fields overrides per-field settings from "_<option>_<field id>" keys, looking first in
 * the JSON config and then in the parent model's options, and recurses into subsections.
 * DATA_MODELS is a synchronized cache of parsed config trees shared by all callers.
 */
package sd.qa;

import jalvilia.util.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import mm.application.ApplicationConfig;
import mm.util.Validator;
import mm.util.tree.TreeNode;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sd.dd.Variable;

public class Models
{
	static Logger LOG = LoggerFactory.getLogger( Models.class );
	
	/**
	 * When true, getIncludedSectionDataModel and prefix print trace lines to standard out.
	 */
	static boolean DEBUG_MODEL = false;
	
	/**
	 * An unknown prefix is logged and yields an empty collection, and so does an IOException while
	 * loading; a "git:" include throws instead.
	 */
	public static Collection<SectionDataModel> getIncludedSectionDataModel( 
			String include
			,DataModel parent
	) {
		Collection<SectionDataModel> incs= new LinkedList<SectionDataModel>();
		if( DEBUG_MODEL ) {
			System.out.println( "INCLUDE=======" + include );
		}
		// "_include": "array(var1,5)",
		// "_include": "array(var1,5,6)",   
		if( include.startsWith( "array(" ) ){
			// Text between "array(" and the first ")" is split on commas, so "array(var1,5)" gives
			// ["var1", "5"].
			String[] vars =
				include.substring( 6, include.indexOf(")") ).split( "," );
			SectionDataModel sdm = new SectionDataModel( "","" );
			// "array(var1,3)" yields var1_1, var1_2 and var1_3; the three-part form "array(q,2,2)"
			// yields q1_1, q1_2, q2_1 and q2_2, with no underscore after the base. Each generated
			// name is used for all three Variable arguments.
			if( vars.length == 2 ) {
				final String v = vars[0].trim();
				final int n = Integer.parseInt( vars[1].trim() );
				for( int i=1; i<n+1; i++ ){
					final String _v_ = v + "_" + i;
					sdm.addVariable( new Variable( _v_, _v_, _v_ ) );
				}
			} else if( vars.length == 3 ) {
				final String v = vars[0].trim();
				final int n1 = Integer.parseInt( vars[1].trim() );
				final int n2 = Integer.parseInt( vars[2].trim() );
				for( int i=1; i<n1+1; i++ ){
					String _v_ = v + i;
					for( int j=1; j<n2+1; j++ ){
						String __v__ = _v_ + "_" + j;
						sdm.addVariable( new Variable( __v__, __v__, __v__ ) );
					}
				}
			}
			// The section is added even when the list has neither two nor three parts, in which
			// case it holds no variables.
			incs.add( sdm );
			
		} else if( include.startsWith( "system.entity." ) ) {
			try {
				SectionDataModel sdm =
					__getSystemEntitySectionDataModel( include, parent );
				if( sdm != null ){
					incs.add( sdm );
				}
			} catch( IOException e) {
				e.printStackTrace();
			}
			
		} else if( include.startsWith( "common." ) ) {
			String param = include;
			// The search starts right after "common.", so "common.wills.intro" gives param
			// "common.wills" and sub_section "intro", while "common.wills" keeps the whole string
			// as param.
			int ix = include.indexOf(".", 7 );
			String sub_section = null;
			if( ix > 0 ) {
				param = include.substring( 0, ix );
				sub_section = include.substring( ix + 1 );
			}
			try {
				DataModel dm = getSystemDataModel( param, parent );
				if( sub_section == null ){
					// With no subsection, every section is included and customized with a null
					// config, so overrides come only from the parent's options.
					for( SectionDataModel sdm : dm.sections ){
						customize_fields( sdm, null, parent );
						incs.add( sdm );
					}
				} else {
					SectionDataModel sdm = dm.getSection( sub_section );
					if( sdm == null ){
						// A missing subsection is only logged and nothing is added.
						LOG.info( sub_section + " =======================null" );
					} else {
						customize_fields( sdm, null, parent );
						incs.add( sdm );
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if( include.startsWith( "git:" ) ) {
			throw new RuntimeException( "Not implemented yet" );
		} else {
			LOG.error( "===== DO NOT know how to load include : " + include );
		}
		if( DEBUG_MODEL ){
			System.out.println( "DONE INCLUDE=======" + include );
		}
		return incs;
	}


	/**
	 * Keyed by the dotted param and holding the config tree; entries are never removed here.
	 */
	private static Map<String,TreeNode> DATA_MODELS = Collections.synchronizedMap( new HashMap<String,TreeNode>() );

	public static DataModel getSystemDataModel( String param, DataModel parent )
	throws IOException {
		TreeNode tn = DATA_MODELS.get( param );
		if( tn == null ){
			// "common.wills" maps to "legal/config/common/wills.conf".
			String file_path = param.replace( '.', '/' );

			tn = ApplicationConfig.getTreeNode( "legal/config/" +file_path + ".conf" , null );
			DATA_MODELS.put( param, tn );
		}
		// DataModel.getModel runs on the cached tree on every call, with the caller's parent.
		return DataModel.getModel( tn, parent, null );
	}


	private static SectionDataModel __getSystemEntitySectionDataModel(
			String ent_id, DataModel parent ) throws IOException {
		// Only entity includes are handled; anything else returns null.
		if( !ent_id.startsWith( "system.entity." ) ){
			return null;
		}

		CFG cfg = _cfg( ent_id );
		// "system.entity.will_person:{...}" has type "system.entity.will_person", so the child
		// "will_person" is looked up.
		SectionDataModel sdm = SectionDataModel.fromTreeNode(  Config.LEGAL_ENTITIES.getChild( 
				cfg.type.substring( "system.entity.".length() ) ), null );

		// Without a JSON config the entity section is returned as loaded.
		if( cfg.config != null ){
			try {
				// If prefixing fails, the error is printed and the unprefixed section still goes
				// through both customize steps.
				sdm = prefix( sdm, cfg.config );
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			customize( sdm, cfg.config );
			customize_fields( sdm, cfg.config, parent );
		}
		return sdm;
	}

	/**
	 * type is the text before the first colon and config the parsed JSON after it, or null;
	 * toString rebuilds the "type:json" form used by prefix_include.
	 */
	private static class CFG {
		String type;
		JSONObject config;

		public String toString() {
			return config == null ? type : type + ":" + config;
		}
	}

	private static CFG _cfg( String ent_id ){
		String ent_type = null;
		JSONObject config = null;

		// Only the first colon splits, so the JSON may itself contain colons; empty text after it
		// leaves config null, and invalid JSON is logged and rethrown.
		int ix = ent_id.indexOf( ":" );
		if( ix < 0 ){
			ent_type = ent_id.trim();
		} else {
			ent_type = ent_id.substring( 0, ix ).trim();
			String js =  ent_id.substring( ix + 1 ).trim();
			try {
				if( !Validator.empty( js ) ) {
					config = JSONObject.fromObject( js );
				}
			} catch (JSONException e) {
				LOG.error( ent_id, e );
				throw e;
			}
		}
		CFG cfg = new CFG();
		cfg.type = ent_type;
		cfg.config = config;
		return cfg;
	}

	/**
	 * Sets or replaces "prefix" in the include's JSON, so "system.entity.x" with "A_" becomes
	 * "system.entity.x:{"prefix":"A_"}"; an empty prefix returns the include unchanged.
	 */
	static String prefix_include( String include, String prefix ){
		if( Validator.empty( prefix ) ){
			return include;
		}
		final CFG cfg = _cfg( include );
		if( cfg.config == null ) {
			cfg.config = new JSONObject();
		}
		cfg.config.put( "prefix", prefix );

		return cfg.toString();
	}


	static String prefix_condition( String condition, String prefix ){

		// Each parenthesized identifier loses its parentheses and gains the prefix: "(age) > 18"
		// with "Client_" becomes "Client_age > 18".
		return condition.replaceAll( "\\(([\\p{Alnum}_]+)\\)", prefix + "$1") ;
	}

	private static SectionDataModel prefix( SectionDataModel sdm, JSONObject config ) throws IOException {
		if( DEBUG_MODEL ){
			System.out.println( "PREFIX =======XXXXXXXXXXXXX===" + config );
		}
		// A missing prefix becomes ""; the four list keys are turned into sets by Config.str2set.
		String prefix = config.optString( "prefix", "" );
		String fds = config.optString( "fields", null );
		String nfds = config.optString( "no_fields", null );
		String fds_required = config.optString( "required", null );
		String fds_no_required = config.optString( "no_required", null );

		return SectionDataModel.prefix( sdm, prefix, Config.str2set( fds ), Config.str2set( nfds )
				,Config.str2set( fds_required ), Config.str2set( fds_no_required ) );
	}

	/**
	 * Sets the configurator on every leaf variable, recursing into subsections; it does nothing
	 * when the key is absent.
	 */
	private static void customize( SectionDataModel sdm, JSONObject config ){
		String configurator = config.optString( "configurator", null );
		if( configurator != null ) {
			for( Variable fd : sdm.getVariables() ){
				SectionDataModel sub=sdm.getSubsectionModel( fd );
				if( sub != null ){
					customize( sub, config );
				} else {
					fd._set_configurator( configurator );
				}
			}
		}
	}


	/**
	 * For field id "dob" and name "required" the key is "_required_dob"; the config wins over the
	 * parent's option, and the result is null when neither has it.
	 */
	private static String _opt_str( Variable fd, String name, JSONObject config,
			DataModel parent ){
		final String key = "_" + name + "_" + fd.getId();
		String val = config == null ? null : config.optString( key, null );
		return val != null  ? val
				: parent == null ? val : (String) parent.get_option( key );
	}

	private static JSONObject _opt_js( Variable fd, String name, JSONObject config,
			DataModel parent ){
		final String key = "_" + name + "_" + fd.getId();
		JSONObject val = config == null ? null : config.optJSONObject( key );
		return val != null  ? val
				: parent == null ? val : (JSONObject) parent.get_option( key );
	}


	public static void customize_fields( Variable fd, JSONObject config, DataModel parent ){
		// Without a parent nothing is applied, even if a config is given.
		if( parent == null ) {
			LOG.warn( "no customize model for " + fd );
			return;
		}

		// per-field options are only looked up for this field; children get the original config
		JSONObject opts = config;
		if( opts == null ) {
			// With no config, the parent's "_options_<id>" object becomes the first place to look
			// for this field's keys.
			opts = (JSONObject) parent.get_option( "_options_" + fd.getId() );
		}
		
		String name=_opt_str( fd, "name", opts, parent );
		String condition=_opt_str( fd, "condition", opts, parent );
		String scripts=_opt_str( fd, "scripts", opts, parent );
		String valid=_opt_str( fd, "valid", opts, parent );
		JSONObject options=_opt_js( fd, "options", opts, parent );
		String required=_opt_str( fd, "required", opts, parent );
		String desc=_opt_str( fd, "description", opts, parent );
		String configurator=_opt_str( fd, "configurator", opts, parent );
		
		if( !Validator.empty( name ) ) {
			fd.setName( name );
		}
		if( !Validator.empty( condition ) ) {
			LOG.info( "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@" + condition + "  " + fd );
			fd.setCondition( condition );
		}
		
		if( !Validator.empty( required ) ) {
			// Any non-empty value other than "true" makes the field not required.
			fd._set_required( "true".equals( required ) );
		}
		
		if( !Validator.empty( desc ) ) {
			// "none" clears the description to an empty string, while the next three settings are
			// set to null when their value starts with "none".
			if( desc.equals( "none" ) ) {
				desc = "";
			}
			fd.setDescription( desc );
		}

		if( !Validator.empty( configurator ) ) {
			if( configurator.startsWith( "none" ) ) {
				configurator = null;
			}
			fd._set_configurator( configurator );
		}
		
		if( !Validator.empty( scripts ) ) {
			if( scripts.startsWith( "none" ) ) {
				scripts = null;
			}
			fd._set_scripts( scripts );
		}
		
		if( !Validator.empty( valid ) ) {
			if( valid.startsWith( "none" ) ) {
				valid = null;
			}
			fd._set_valid_js( valid );
		}

		if( options != null ) {
			fd._set_options( options );
		}

		if( fd instanceof SectionDataModel ){
			SectionDataModel sdm = (SectionDataModel) fd;
			ArrayList<Variable> vars = sdm.getVariables();
			if( vars != null ) {
				for( Variable v : vars ) {
					// Children get the original config, not opts, so with a null config each child
					// looks up its own "_options_" object.
					customize_fields( v, config, parent );
				}
			}
		}
	}


	/**
	 * Demo: loads an entity include with a configurator, a prefix and excluded fields, then prints
	 * the sections twice, by allToString and by toString at depth 1.
	 */
	public static void main(String[] args) throws Exception {
		ApplicationConfig.init( null );
		Collection<SectionDataModel> secs =
			getIncludedSectionDataModel( "system.entity.will_person"
					+ ":{configurator:\"visible\", prefix:\"Client_\", no_fields:\"relationship,has_gifts\"}", null );
		System.out.println();
		for( SectionDataModel sdf : secs ){
			System.out.println( sdf.allToString( 1 ) );
		}
		System.out.println( "====" );
		for( SectionDataModel sdf : secs ){
			System.out.println( sdf.toString( 1 ) );
		}


	}
}
