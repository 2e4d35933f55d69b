/*
 * Holds an ordered list of DataModel modules, loaded from tree files under a base path made of the
 * list id and an optional path. Each module file entry becomes a section, either from a component
 * file or as a container section, and a module with a "_redirect" option is replaced through
 * Q.get_redirect_model. next and prev find the current module by id and walk to the nearest module
 * whose condition evaluates true against the given Values. get_next_step and get_prev_step first
 * ask the current module for a step, then fall back to the adjacent active module asked with a
 * null current id. cfg_models replaces the list with a selection described by a JSON array.
 */
package sd.qa;

import jalvilia.cfg.QA;

import fd.ep.controllers.Q;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

import mm.application.ApplicationConfig;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.tree.TreeNode;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sd.dd.Values;

public class ModuleList {

	static Logger LOG = LoggerFactory.getLogger( ModuleList.class );

	/**
	 * List order is navigation order; it is replaced wholesale by cfg_models.
	 */
	ArrayList<DataModel> modules = new ArrayList<DataModel>();

	private String ml_id;
	/**
	 * Selects the subfolder under "models"; a "__" suffix on the list id overrides it.
	 */
	private String ml_sub_id = "main";
	private String ml_name;

	private String base_path;


	public String getId(){
		return ml_id;
	}

	public String getName(){
		return ml_name;
	}

	public ArrayList<DataModel> getModules(){
		return modules;
	}


	public ModuleList( String modellist, String path ) throws IOException {
		ml_id = modellist;
		base_path = null;
		
		// "wills__short" gives ml_id "wills" and ml_sub_id "short"; with path "ca" the base path
		// is "wills_ca". A leading "__" at index 0 is not split.
		int ix = ml_id.lastIndexOf( "__" );
		if( ix > 0 ){
			ml_sub_id = ml_id.substring( ix + "__".length() );
			ml_id = ml_id.substring( 0, ix );
		}

		base_path = ml_id;
		if( !Validator.empty( path ) ){
			base_path = ml_id + "_" + path;
		}

		load();
	}

	/**
	 * Copies ids and base path; with copy_model the new list holds the same DataModel objects,
	 * otherwise it starts empty.
	 */
	ModuleList( ModuleList ml, boolean copy_model ){
		ml_id = ml.ml_id;
		ml_sub_id = ml.ml_sub_id;
		ml_name = ml.ml_name;

		base_path = ml.base_path;

		if( copy_model ){
			modules.addAll( ml.modules );
		}
	}



	public DataModel getModule( int idx ){
		return modules.get( idx );
	}

	public DataModel getModuleById( String modal_model_id ){
		for( DataModel dm : modules ){
			if( dm.getId().equals( modal_model_id ) ){
				return dm;
			}
		}
		return null;
	}

	/**
	 * The result of DataModel.model replaces the match in the list, so later lookups on this list
	 * return that object.
	 */
	public DataModel getModuleById4update( String modal_model_id ){
		for( int i=0; i<modules.size(); i++ ){
			DataModel dm = modules.get( i );
			if( dm.getId().equals( modal_model_id ) ){
				dm = DataModel.model( dm );
				modules.set( i, dm );
				return dm;
			}
		}
		return null;
	}



	public DataModel getNextModuleById( String current, QA qa ){
		int s = modules.size();
		// The loop stops before the last module, so the last module or an unknown id gives null;
		// conditions are not checked here.
		for( int i=0; i<s-1; i++ ){
			DataModel dm = modules.get( i );
			if( dm.getId().equals( current ) ){
				return modules.get( i + 1 );
			}
		}
		return null;
	}


	/**
	 * For "wills__short" with path "ca" this reads "wills_ca/models/short/qa_model.txt".
	 */
	private void load() throws IOException {
		String model_path = base_path + "/models/" + ml_sub_id + "/qa_model.txt";
		LOG.info( "load model " + model_path );
		TreeNode model = ApplicationConfig.getTreeNode( model_path , null );
		for( TreeNode mod_tn : model.getChildren() ){
			// A child with "_load_models" names a class that Misc.call is given the modules list;
			// a failure there aborts the load with a RuntimeException.
			String clazz = mod_tn.getString( "_load_models" );
			LOG.info( "Load " + mod_tn + "  " + clazz );
			if( Validator.empty( clazz ) ){
				modules.add( load_module( mod_tn ) );
			} else {
				try {
					Misc.call( clazz, new Class[]{ArrayList.class}, new Object[]{modules} );
				} catch (Exception e) {
					LOG.error( "Can not call " + clazz, e );
					throw new RuntimeException( "Can not call " + clazz, e );
				}
			}
		}
	}

	private DataModel load_module( TreeNode mod_tn ) throws IOException{
		DataModel dm = new DataModel();

		dm.setIdNameDescModal( mod_tn.getID(), mod_tn.getName(),
				mod_tn.getString( "description" ), mod_tn.getString( "modal_help_content" ) );

		dm.set_is_linear( "true".equals( mod_tn.getString( "linear" ) ) );
		String opt = mod_tn.getString( "options" );
		if( !Validator.empty( opt ) ){
			try {
				dm.options = JSONObject.fromObject( opt );
			} catch (Exception e) {
				LOG.error( "js :" +opt, e );
			}
		}
		// alternative way
		for( String k : (Set<String>) (Set) mod_tn.keySet() ){
			if( k.startsWith( "_" ) ){
				opt = mod_tn.getString( k ).trim();
				if( opt.startsWith( "{" ) && opt.endsWith( "}" ) ){
					dm.options.put( k, JSONObject.fromObject( opt ) );
				} else {
					dm.options.put( k, opt );
				}
			}
		}

		Object redirect = dm.get_option( "_redirect" );
		// A redirected module reads no module file and has no sections added here.
		if( !Validator.empty( redirect ) ){
			return real_module( dm );
		}

		String module_path = base_path +"/modules/common/" + mod_tn.getID() + ".txt";
		LOG.info( "load module " + module_path );
		TreeNode m_tree = ApplicationConfig.getTreeNode( module_path, null) ;

		for( TreeNode tn : m_tree.getChildren() ){
			// Leaf entries load a component file; entries with children become container sections
			// built with this list.
			if( Validator.empty( tn.getChildren() ) ) {
				dm.addSection( load_component( tn) );
			} else {
				dm.addSection( SectionDataModel.containerSection( tn, this ) );
			}
		}
		return dm;
	}

	/**
	 * A null redirect model or an exception leaves the original module in use; otherwise the
	 * result of DataModel.model on the redirect target is returned.
	 */
	private static DataModel real_module( DataModel dm ) {
		String redirect = (String) dm.get_option( "_redirect" );
		boolean direct = !Validator.empty( redirect );
		if( direct ){
			try {
				LOG.info( "####REDIRECT " + redirect );
				DataModel rdm = Q.get_redirect_model( dm, redirect );
				if( rdm == null ){
					LOG.warn( "No model redirect " + redirect );
					return dm;
				} else {
					return  DataModel.model( rdm );
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// use default dm
		return dm;
	}


	public  SectionDataModel load_component( TreeNode tn ) throws IOException {
		String component_path = base_path + "/components/common/" + tn.getID() + ".txt";
		LOG.info( "load component " + component_path );
		TreeNode m_tree = ApplicationConfig.getTreeNode( component_path, null );
		// The referencing node's id and name, plus list and values_name when given, override those
		// in the component file before the section is built.
		m_tree._set_string( "id", tn.getID() );
		m_tree._set_string( "name", tn.getName() );

		String lst = tn.getString( "list" ); // redef atr 
		if( !Validator.empty( lst ) ){
			m_tree._set_string( "list", lst );
		}

		String values_name = tn.getString( "values_name" );
		if( !Validator.empty( values_name ) ){
			m_tree._set_string( "values_name", values_name );
		}

		SectionDataModel sdm = SectionDataModel.fromTreeNode( m_tree, null );

		JSONObject opts = get_options( tn );
		if( opts!= null ){
			sdm.merge_options( opts );
		}

		return sdm;
	}


	public static  DataModel next( ModuleList mlist, DataModel cm, Values values ){
		if( mlist == null ) {
			return null;
		}

		int cs = mlist.modules.size();
		// If cm is not in the list, cix stays -1, so next scans from index 0 and returns the first
		// active module, while prev scans nothing and returns null.
		int cix = -1;
		for( int i=0; i<cs; i++ ){
			DataModel m = mlist.getModule( i );
			if( m.getId().equals( cm.getId() ) ){
				cix = i;
				break;
			}
		}

		for( int i=cix+1; i<cs; i++ ){
			DataModel m = mlist.getModule( i );
			if( isActive( m, values ) ) {
				return m;
			}
		}

		return null;
	}

	public static  DataModel prev( ModuleList mlist, DataModel cm, Values values ){
		if( mlist == null ) {
			return null;
		}

		int cs = mlist.modules.size();
		int cix = -1;
		for( int i=0; i<cs; i++ ){
			DataModel m = mlist.getModule( i );
			if( m.getId().equals( cm.getId() ) ){
				cix = i;
				break;
			}
		}

		for( int i=cix-1; i>=0; i-- ){
			DataModel m = mlist.getModule( i );
			if( isActive( m, values ) ) {
				return m;
			}
		}

		return null;
	}



	public static class MS {
		public DataModel model;
		public SectionDataModel step;
	}


	/**
	 * When cm is set, cs must be non-null because its id is read.
	 */
	public static MS get_next_step( ModuleList mlist, DataModel cm, SectionDataModel cs, Values values ){
		if( cm == null ) {
			return null;
		}

		// try sub step
		SectionDataModel ns = cm.next( values, cs.getId() );
		if( ns != null ){
			MS ms = new MS();
			ms.model = cm;
			ms.step = ns;
			return ms;
		}

		DataModel m = next( mlist, cm, values );
		if( m == null ){
			return null;
		}
		ns = m.next( values, null );
		if( ns == null ){
			return null;
		}
		MS ms = new MS();
		ms.model = m;
		ms.step = ns;
		return ms;
	}

	public static MS get_prev_step( ModuleList mlist, DataModel cm, SectionDataModel cs, Values values ){
		if( cm == null ) {
			return null;
		}

		// try sub section
		SectionDataModel ps = cm.prev( values, cs.getId() );
		LOG.info( "PREV1 ======== " + ps );
		if( ps != null ){
			MS ms = new MS();
			ms.model = cm;
			ms.step = ps;
			return ms;
		}

		DataModel m = prev( mlist, cm, values );
		if( m == null ){
			return null;
		}
		ps = m.prev( values, null );
		if( ps == null ){
			return null;
		}
		MS ms = new MS();
		ms.model = m;
		ms.step = ps;
		return ms;
	}



	public static  boolean isActive( DataModel dm, Values values ){
		return  DataModel.eval_condition( dm.getCondition(), values, null );
	}


	/**
	 * Entries with use "0" are skipped; the id is looked up here first and then in qa_modal_list,
	 * and unknown ids are logged and dropped. A "name" that differs from the module's name is
	 * applied to the result of DataModel.model, and the new list follows the array's order.
	 */
	public void cfg_models( JSONArray js, ModuleList qa_modal_list ){
		ArrayList<DataModel> use = new ArrayList<DataModel>();
		for( int i=0; i<js.size(); i++ ){
			JSONObject m = js.getJSONObject( i );
			String name = m.optString( "name", null );
			String use_ = m.optString( "use" );
			if( "0".equals( use_ ) ) {
				continue;
			}

			DataModel dm = this.getModuleById( m.getString( "id" ) );
			if( dm == null ){
				dm = qa_modal_list.getModuleById( m.getString( "id" ) );
			}
			if( dm == null ){
				LOG.error( "Can not find data model " + m );
				continue;
			}

			if( (name != null) && !name.equals( dm.getName() ) ){
				dm = DataModel.model( dm );
				dm._set_name_( name );
			}
			LOG.info( "use " + m );
			use.add( dm );

		}

		this.modules = use;
	}




	/**
	 * Uses the same option scheme as load_module but returns null when there is no "options" text
	 * and no "_" key; bad "options" JSON is printed and ignored.
	 */
	private static JSONObject get_options( TreeNode tn ){
		String opt = tn.getString( "options" );
		JSONObject opts = null;
		if( !Validator.empty( opt ) ){
			try {
				opts = JSONObject.fromObject( opt );
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// alternative way
		for( String k : (Set<String>) (Set) tn.keySet() ){
			if( k.startsWith( "_" ) ){
				if( opts == null ) {
					opts = new JSONObject();
				}
				opt = tn.getString( k ).trim();
				if( opt.startsWith( "{" ) && opt.endsWith( "}" ) ){
					opts.put( k, JSONObject.fromObject( opt ) );
				} else {
					opts.put( k, opt );
				}
			}
		}
		return opts;
	}


	public JSONObject toJS(){
		JSONObject js = new JSONObject();
		js.put( "id", ml_id );
		js.put( "name", ml_name );
		JSONArray ms = new JSONArray();
		for( DataModel m : this.getModules() ){
			ms.add( m.toJS() );
		}
		js.put( "modules", ms );
		return js;
	}





}
