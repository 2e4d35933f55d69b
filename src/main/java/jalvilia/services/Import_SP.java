/*
 * Imports a docset's setup from a folder on a remote document service, reached through a Service
 * that a SPServiceProvider builds. import_sp reads config.txt first and parses it into a tree.
 * That tree names the files for the QA template, the EL template, the script, the model, the
 * content config and the contents directory, which are then loaded into the docset through
 * DocsetService. It then upserts the document, email, postal mail and SMS templates listed in text
 * files, and uploads each template's content as a blob from a temporary file. show_tree prints a
 * sorted listing of a remote folder hierarchy.
 */
package jalvilia.services;

import com.independentsoft.share.File;
import com.independentsoft.share.Folder;
import com.independentsoft.share.Service;

import jalvilia.components.Company;
import jalvilia.components.Docset;
import jalvilia.components.EmailTemplate;
import jalvilia.components.PostalMailTemplate;
import jalvilia.components.SMSMessageTemplate;
import jalvilia.components.Template;
import jalvilia.controllers.admin.CompanyAdmin;

import fd.util.SPFileStrategy;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mm.application.ApplicationContext;
import mm.application.ApplicationUtil;
import mm.util.Validator;
import mm.util.tree.TreeNode;

import net.sf.json.JSONObject;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Import_SP
	{
	static Logger LOG = LoggerFactory.getLogger(Import_SP.class);

	/**
	 * Callers ask for a Service on each remote access. The provider from getSPSP builds a fresh
	 * Service on every call, or returns null when the URL or credentials are missing.
	 */
	public interface SPServiceProvider
		{
		Service getSPService();
		}

	/**
	 * Import from sharepoint
	 *
	 * @param docset
	 * @param folder
	 *               Config should appear here
	 * @throws Exception
	 */
	public void import_sp( final SPServiceProvider spsp, Docset docset, String folder,
			ApplicationContext context ) throws Exception
		{

		// The company is used only by set_model below.
		Company company= CompanyAdmin.getCompany4Admin(context);
		
		String contentconfig_text, config_text;
		TreeNode tree, contentconfig_tree;

		// config.txt must be read first, because every later file name comes from its tree. Each
		// get_fname call passes a DocsetService default as its last argument. If config.txt cannot
		// be read, get_content returns null and that null is handed to tree.
		config_text= get_content( 
				spsp.getSPService(), 
				folder, "config.txt" );
		tree= DocsetService.tree( config_text, "" );
		
		// The QA template is stored as a blob, not as text. If the file cannot be fetched,
		// set_qa_template stores an empty blob.
		set_qa_template( 
				docset, 
				spsp.getSPService(), 
				folder, DocsetService.get_fname( tree, "qa_template", DocsetService.DEFAULT_QA_TEMPLATE_FNAME ) );
		
		DS.set_el_template( docset, 
				get_content( 
						spsp.getSPService(), 
						folder, 
						DocsetService.get_fname( tree, "el_template", DocsetService.DEFAULT_EL_TEMPLATE_FNAME )));
		
		DS.set_script( docset, 
				get_content( 
						spsp.getSPService(), 
						folder, 
						DocsetService.get_fname( tree, "docs_script", DocsetService.DEFAULT_SCRIPT_FNAME )) );
		
		DS.set_model( docset, 
				get_content( 
						spsp.getSPService(), 
						folder, 
						DocsetService.get_fname( tree, "qa_model", DocsetService.DEFAULT_MODEL_FNAME )),
			company );
		
		// The raw config text is stored unchanged, after the parts it names have been loaded.
		DS.set_config( docset, config_text );

		contentconfig_text= get_content( 
				spsp.getSPService(), 
				folder, 
				DocsetService.get_fname( tree, "content_config", DocsetService.DEFAULT_CONTENT_CONFIG_FNAME ) );
		
		// The content config is parsed with DEFAULT_CONTENT_CONFIG_FNAME as the second argument,
		// whereas the main config tree above gets "".
		contentconfig_tree= DocsetService.tree(
				contentconfig_text,
				DocsetService.DEFAULT_CONTENT_CONFIG_FNAME );
		
		// Every file under the contents directory is read into a map from relative path to text,
		// and create_contents turns that map into the stored value.
		DS.set_contents( docset, 
				get_contents( 
						spsp, 
						folder, 
						DocsetService.get_fname( tree, "contents_dir", DocsetService.DEFAULT_CONTENTS_DIR_FNAME ),
						contentconfig_tree ) );
			
			// Import templates
		String templates= get_content( spsp.getSPService(), folder,  "templates.txt" );
		// templates.txt holds one template per line. Lines starting with '#' and blank lines are
		// skipped, but each is still logged before the check.
		if ( false==Validator.empty( templates ) )
			for ( String template : templates.split( "\n" ) )
				{
				LOG.info( "Import " + template );
				if ( template.startsWith( "#" ) )
					continue;
				
				if ( Validator.empty( template ) )
					continue;
					
				String tName= template.trim();
				String tInfo= null;
				// The line splits at its first ':' only; there is no '@' fallback here. For
				// example, "inv : type=docx" gives tName "inv" and tInfo "type=docx". With no
				// colon, or a colon at index 0, the whole trimmed line is the name and tInfo stays
				// null.
				int dot= template.indexOf( ":" );
				if ( dot > 0 )
					{
					tName= template.substring( 0, dot ).trim();
					tInfo= template.substring( dot+1 ).trim();
					}
				
				Template t= DocsetService.parse_template( tInfo );

				// The key is (cid, did, sid, tid): cid and sid come from the docset, did is always
				// the empty string, and tid is the line's name.
				t.setCid( docset.getCid() );
				t.setDid( "" );
				t.setSid( docset.getSid() );
				t.setTid( tName );
				t.setUusid( docset.getUuid() );
				
				boolean is_new= true;
				// A row found under that key turns this import into an update; otherwise the
				// template is inserted with a freshly generated uutid.
				Template tt= DS._templateDAO().findByPKId( t.getCid(), t.getDid(), t.getSid(), t.getTid() );
				if ( tt != null )
					{
					is_new= false;
					// When an existing template has no uutid in its info, the stored uutid is
					// kept. The update therefore preserves the template's identity.
					if ( Validator.empty( t.getUutid() ) )
						t.setUutid( tt.getUutid() );
					else
						if ( tt.getUutid().equals( t.getUutid() ) )
							;
						else
							throw new Exception( "Unexpected template" );
					}
				else
					t.setUutid( ApplicationUtil.uuid() );
				
				// When unset, the title and output name are derived from tid. For example, tid
				// "inv" with type "docx" gives "Template inv" and "inv.docx".
				if ( Validator.empty( t.getTitle() ) )
					t.setTitle( "Template "+t.getTid() );
				
				if ( Validator.empty( t.getOutput_file_name() ) )
					t.setOutput_file_name( t.getTid()+"."+t.getType() );
				
				t.setCreator( context.getLogin().getUid() );
				
				if ( is_new )
					DS._templateDAO().insert(t);
				else
					DS._templateDAO().update(t);
				
				// Content comes from templates/<input_file_name> and is written to the row with
				// this uutid. If the file cannot be opened, get_tmp_file returns null and the
				// stored content is left as it was.
				String fname= t.getInput_file_name();
				LOG.info( "Imported "+t );
				String sql= "UPDATE Template SET content=? WHERE uutid=?";
				java.io.File f= get_tmp_file( spsp.getSPService(), folder, "templates/" + fname );
				if ( f!=null )
					DS._uploadService().setBlob( sql, t.getUutid(), f );
				}
	
		LOG.info( "==@@@@@IMPORT EMAIL@@@@@==" );
		
		// Each of the three imports below is caught on its own, so a failure is logged and the
		// next one still runs. Errors raised earlier in this method propagate to the caller.
		try
			{
			import_email_templates( spsp, folder, docset.getCid(), docset.getUuid(), context );
			}
		catch ( Exception ex )
			{
			LOG.error( "Fail to import email template", ex );
			}
		LOG.info( "==@@@@@IMPORT MAIL@@@@@==" );

		try
			{
			import_mail_templates( spsp, folder, docset.getCid(), docset.getUuid(), context );
			}
		catch ( Exception ex )
			{
			LOG.error( "Fail to import mail template", ex );
			}
		
		LOG.info( "==@@@@IMPORT SMS@@@@==" );
		
		try
			{
			import_sms_templates( spsp, folder, docset.getCid(), docset.getUuid(), context );
			}
		catch ( Exception ex )
			{
			LOG.error( "Fail to import sms template", ex );
			}
		
		}
	
	/**
	 * With an empty docset, the raw email_templates.txt text is stored on the company; otherwise
	 * it is stored on the docset. This happens before the empty check, so null text is stored too.
	 * The remaining lines are then upserted one template at a time.
	 */
	public static void import_email_templates(
			final SPServiceProvider spsp, String folder, String company, String docset,
			ApplicationContext context ) throws Exception
		{
		String config= get_content( spsp.getSPService(), folder, "email_templates.txt" );
		if ( Validator.empty( docset ) )
			Services.companyDAO().set_email_templates(company, config);
		else
			Services.docsetDAO().set_email_templates(docset, config);
			// Import templates
		if ( Validator.empty( config ) )
			return;
		
		for ( String template : config.split( "\n" ) )
			{
			LOG.info( "Import " + template );
			if ( template.startsWith( "#" ) )
				continue;
			// Lines starting with '>' are skipped in this importer only.
			if ( template.startsWith( ">" ) )
				continue;
			
			if ( Validator.empty( template ) )
				continue;
					
			String tName= template.trim();
			String tInfo= null;
			// The first ':' is used as the separator, or the first '@' when there is no ':'. For
			// example, "welcome@subject=Hi" gives tName "welcome". In "a@b:c" the colon wins,
			// giving "a@b".
			int dot= template.indexOf( ":" );
			if ( dot < 0 )
				dot= template.indexOf( "@" );
			if ( dot > 0 )
				{
				tName= template.substring( 0, dot ).trim();
				tInfo= template.substring( dot+1 ).trim();
				}
				
			EmailTemplate t= DocsetService.parse_email_template( tInfo );

			t.setCid( company);
			t.setTid( tName );
			// The name defaults to the tid, and the title defaults to the name.
			if ( Validator.empty( t.getName() ) )
				t.setName( tName );
			if ( Validator.empty( t.getTitle() ) )
				t.setTitle( t.getName() );
			
			t.setSid( docset );
			
			boolean is_new= true;
			EmailTemplate tt= Services.emailTemplateDAO().findByPKCidSidTid( t.getCid(), t.getSid(), t.getTid() );
			// The composed id joins cid, sid and tid with "__". For example, "c1", "s2" and
			// "welcome" give "c1__s2__welcome".
			String id= t.getCid()+"__"+t.getSid()+"__"+t.getTid();
			// For an existing row, an id supplied in the info must equal the stored id, or the
			// exception stops this import at this line. Without one, the composed id is used.
			if ( tt != null )
				{
				is_new= false;
				if ( Validator.empty( t.getId() ) )
					t.setId( id );
				else
					if ( tt.getId().equals( t.getId() ) )
						;
					else
						throw new Exception( "Unexpected template" );
				}
			else
				t.setId( id );
				
			t.setCreator( context.getLogin().getUid() );
			LOG.info( "Import "+t );
			if ( is_new )
				Services.emailTemplateDAO().insert(t);
			else
				Services.emailTemplateDAO().update(t);
				
			// The email content file is always email_templates/<tid>.html and is written to the
			// row by id.
			String fname= t.getTid()+".html";
			LOG.info( "@@@@@@@Imported "+fname);
			String blob_sql= "UPDATE EmailTemplate SET content=? WHERE id=?";
				
			java.io.File f= get_tmp_file( spsp.getSPService(), folder, "email_templates/" + fname );
			if ( f!=null )
				mm.app.services.Services.uploadService().setBlob( blob_sql, t.getId(), f );
			}
		}
	
	/**
	 * Follows the same line format and upsert rules as the email import. The config text is not
	 * stored, no name default is set, and a failed content upload is logged per template without
	 * stopping the loop.
	 */
	public static void import_mail_templates(
			final SPServiceProvider spsp, String folder, String company, String docset,
			ApplicationContext context ) throws Exception
		{
		String config= get_content( spsp.getSPService(), folder, "mail_templates.txt" );
		if ( Validator.empty( config ) )
			return;

		for ( String template : config.split( "\n" ) )
			{
			LOG.info( "Import " + template );
			if ( template.startsWith( "#" ) )
				continue;
			if ( Validator.empty( template ) )
				continue;
			String tName= template.trim();
			String tInfo= null;
			int dot= template.indexOf( ":" );
			if ( dot < 0 )
				dot= template.indexOf( "@" );
			if ( dot > 0 )
				{
				tName= template.substring( 0, dot ).trim();
				tInfo= template.substring( dot+1 ).trim();
				}
				
			PostalMailTemplate t= DocsetService.parse_mail_template( tInfo );

			t.setCid( company );
			t.setTid( tName );
			
			t.setSid( docset );
			
			boolean is_new= true;
			PostalMailTemplate tt= Services.mailTemplateDAO().findByPKCidSidTid( t.getCid(), t.getSid(), t.getTid() );
			String id= t.getCid()+"__"+t.getSid()+"__"+t.getTid();
			if ( tt != null )
				{
				is_new= false;
				if ( Validator.empty( t.getId() ) )
					t.setId( id );
				else
					if ( tt.getId().equals( t.getId() ) )
						;
					else
						throw new IOException( "Unexpected template" );
				}
			else
				t.setId( id );
				
			// The title falls back to the name given in the info, which may itself be empty.
			if ( Validator.empty( t.getTitle() ) )
				t.setTitle( t.getName() );
			
			t.setCreator( context.getLogin().getUid() );
			LOG.info( "Import "+t );
			if ( is_new )
				Services.mailTemplateDAO().insert(t);
			else
				Services.mailTemplateDAO().update(t);
				
			// The template's own "file_name" attribute picks the content file; when it is empty,
			// <tid>.html is used.
			String fname= (String)t.GET( "file_name" );
			if ( Validator.empty( fname) )
				fname= t.getTid()+".html";
				
			try
			{
			LOG.info( "@@@@@@@Imported "+fname);
			String blob_sql= "UPDATE PostalMailTemplate SET content=? WHERE id=?";
				
			java.io.File f= get_tmp_file( spsp.getSPService(), folder, "mail_templates/" + fname );
			if ( f!=null )
				mm.app.services.Services.uploadService().setBlob( blob_sql, t.getId(), f );
			}
			catch ( Exception ex )
				{
				LOG.error( "Failed to load "+fname, ex );
				}

			}
		}
	
	/**
	 * Mirrors import_mail_templates for SMS templates: the same separators, composed id, id check
	 * and per-template upload handling, reading from sms_templates/.
	 */
	public static void import_sms_templates(
			final SPServiceProvider spsp, String folder, String company, String docset,
			ApplicationContext context ) throws Exception
		{
		String config= get_content( spsp.getSPService(), folder, "sms_templates.txt" );
		if ( Validator.empty( config ) )
			return;

		for ( String template : config.split( "\n" ) )
			{
			LOG.info( "Import " + template );
			if ( template.startsWith( "#" ) )
				continue;
			if ( Validator.empty( template ) )
				continue;
			String tName= template.trim();
			String tInfo= null;
			int dot= template.indexOf( ":" );
			if ( dot < 0 )
				dot= template.indexOf( "@" );
			if ( dot > 0 )
				{
				tName= template.substring( 0, dot ).trim();
				tInfo= template.substring( dot+1 ).trim();
				}
				
			SMSMessageTemplate t= DocsetService.parse_sms_template( tInfo );

			t.setCid( company );
			t.setTid( tName );
			
			t.setSid( docset );
			
			boolean is_new= true;
			SMSMessageTemplate tt= Services.smsMessageTemplateDAO().findByPKCidSidTid( t.getCid(), t.getSid(), t.getTid() );
			String id= t.getCid()+"__"+t.getSid()+"__"+t.getTid();
			if ( tt != null )
				{
				is_new= false;
				if ( Validator.empty( t.getId() ) )
					t.setId( id );
				else
					if ( tt.getId().equals( t.getId() ) )
						;
					else
						throw new IOException( "Unexpected template" );
				}
			else
				t.setId( id );
			
			t.setCreator( context.getLogin().getUid() );
			LOG.info( "Import "+t );
			if ( is_new )
				Services.smsMessageTemplateDAO().insert(t);
			else
				Services.smsMessageTemplateDAO().update(t);
				
			// SMS content also defaults to <tid>.html when no "file_name" attribute is set.
			String fname= (String)t.GET( "file_name" );
			if ( Validator.empty( fname) )
				fname= t.getTid()+".html";
				
			try
			{
			LOG.info( "@@@@@@@Imported "+fname);
			String blob_sql= "UPDATE SMSMessageTemplate SET content=? WHERE id=?";
				
			java.io.File f= get_tmp_file( spsp.getSPService(), folder, "sms_templates/" + fname );
			if ( f!=null )
				mm.app.services.Services.uploadService().setBlob( blob_sql, t.getId(), f );
			}
			catch ( Exception ex )
				{
				LOG.error( "Failed to load "+fname, ex );
				}

			}
		}
	
	/**
	 * Instance methods reach the docset setters, the template DAO and the upload service through
	 * this DocsetService.
	 */
	final private DocsetService DS;
	final private SPServiceProvider spsp;

	public Import_SP( DocsetService ds, SPServiceProvider spsp )
		{
		DS= ds;
		this.spsp= spsp;
		}

	/**
	 * Builds the path as directory/file_name and reads the whole stream as UTF-8. Any exception,
	 * including a null Service, is logged as a warning and yields null, so callers receive null
	 * instead of an error.
	 */
	public static final String get_content( Service s, String directory, String file_name )
		{
		String f= directory+"/"+file_name;
		LOG.info( "Get content "+f );
		String content;
		InputStream in= null;
		try
			{
			in= s.getFileStream( f );
			content= IOUtils.toString( in, "UTF-8");
			IOUtils.closeQuietly( in );
			return content;
			}
		catch ( Exception ex )
			{
			LOG.warn( "@@@@ Can not read "+f, ex );
			return null;
			}
		}

	/**
	 * Returns null only when the remote stream cannot be opened. Failures while creating or
	 * filling the temporary file propagate. The temporary file is marked for deletion when the JVM
	 * exits.
	 */
	final static java.io.File get_tmp_file( Service s, String directory, String file_name ) throws Exception
		{
		String f= directory+"/"+file_name;
		InputStream in= null;
		try
			{
			in= s.getFileStream( f );
			}
		catch ( Exception ex )
			{
			LOG.error( " #####################Can not find file "+f, ex );
			return null;
			}

		java.io.File t= java.io.File.createTempFile( "tmp_templates_", ".tmp" );
		t.deleteOnExit();
		FileOutputStream out= new FileOutputStream( t );
		IOUtils.copy( in, out );
		IOUtils.closeQuietly( in );
		IOUtils.closeQuietly( out );
		return t;
		}

	/**
	 * Any failure while fetching or uploading the file falls back to storing an empty blob in the
	 * same column.
	 */
	void set_qa_template( Docset d, Service s, String directory, String file_name ) throws Exception
		{
		String uuid= d.getUuid();
		String sql= "UPDATE Docset SET qa_template=? WHERE uuid=?";
		java.io.File t;
		try
			{
			t=  get_tmp_file( s, directory, file_name );
			if ( t==null )
				DS._uploadService().setBlobEmpty( sql, uuid );
			else
				DS._uploadService().setBlob( sql, uuid, t );
			}
		catch ( Exception ex )
			{
			DS._uploadService().setBlobEmpty( sql, uuid );
			}
		}
	
	/**
	 * Walks root/folder depth first, filling contents_map with keys relative to root. With folder
	 * "", file "a.txt" maps to "a.txt". Subfolders are visited as folder+"/"+name, so from "" a
	 * subfolder "x" becomes "/x" and its file "b.txt" maps to "/x/b.txt". An unreadable file maps
	 * to null, because get_content returns null instead of throwing.
	 */
	public static void _contents(final SPServiceProvider sps, String root, String folder, Map<String,String> contents_map)
			throws Exception
		{
		List<File> files;
		List<Folder> folders;
		
		LOG.info( "contents=@@@@@ "+root+" "+folder );
		files= sps.getSPService().getFiles( root+"/"+folder );
		folders= sps.getSPService().getFolders( root+"/"+folder );
			
		if ( files != null )
			{
			for ( File f : files )
				{
				try
					{
					String fname= "".equals(folder)? f.getName() : folder+"/"+f.getName();
					contents_map.put( fname, get_content( sps.getSPService(), root+"/"+folder, f.getName() ) );
					}
				catch ( Exception ex )
					{
					LOG.error( "Error reading "+f.getName(), ex );
					}
				}
			}
		if ( folders != null )
			for ( Folder f : folders )
				{
				String fname= f.getName();
				_contents( sps, root, folder+"/"+fname, contents_map );
				}
		}
	
	/**
	 * A fresh map per call keeps entries from separate imports apart.
	 */
	private String get_contents( SPServiceProvider spsp, String root, String folder, TreeNode contentconfig_tree ) throws Exception
		{
		Map<String,String> contents_map= new HashMap<String,String>();
		_contents( spsp, root, folder, contents_map );
		return DocsetService.create_contents( contents_map, contentconfig_tree );
		}


	/**
	 * "u" and "p" are read from the JSON with a null default. The returned provider checks all
	 * three values on every call and builds a new Service each time.
	 */
	public static Import_SP.SPServiceProvider getSPSP( JSONObject json, String sp_site_url )
		{
		JSONObject spt= null;
		final String u, p;
		
		u= SPFileStrategy.getString( json, spt, "u", null );
		p= SPFileStrategy.getString( json, spt, "p", null );

		return new SPServiceProvider()
		{
		@Override
		public Service getSPService()
			{
			if ( sp_site_url != null && u !=null && p != null )
				{
				LOG.info( "Get SPService site= "+sp_site_url+" u="+u );
				return new Service( sp_site_url, u, p );
				}
			else
				return null;
			}
		};
		}
		
	/**
	 * Closes the writer only after the whole recursive walk has finished.
	 */
	public static void show_tree( String root, PrintWriter out, SPServiceProvider sp ) throws Exception
		{
		show_tree( root, out, 0, sp );
		out.close();
		}
		
	/**
	 * Each entry line is prefixed with level+1 '>' characters; for example, level 1 gives ">>".
	 * Folders come first, each one followed immediately by its own subtree, and then the files.
	 * Both lists are sorted by name with the comparators below.
	 */
	public static void show_tree( String root, PrintWriter out, int level, SPServiceProvider sp ) throws Exception
		{
		Service s= sp.getSPService();
		String prefix= ">";
		for ( int w=0; w<level; w++ )
			prefix += ">";
		List<Folder> fld= s.getFolders(root);
		Collections.sort( fld, FOLDER_COMPARE );
		for ( int fs=0; fs < fld.size(); fs += 1 )
			{
			String relative_url= fld.get(fs).getServerRelativeUrl();
			out.println( prefix+relative_url + " : "+fld.get(fs).getName()  );
			show_tree( relative_url, out, level+1, sp );
			}
		List<File> fi= s.getFiles(root);
		Collections.sort( fi, FILE_COMPARE );
		for ( int fs=0; fs < fi.size(); fs += 1 )
			{
			String relative_url= fi.get(fs).getServerRelativeUrl();
			out.println( prefix+relative_url + " : "+fi.get(fs).getName()  );
			}
		}
	
	
	/**
	 * Both comparators order entries by String.compareTo on the name, which is case-sensitive.
	 */
	static private Comparator<Folder> FOLDER_COMPARE= new Comparator()
		{
		@Override
		public int compare( Object a, Object b )
			{
			Folder aa= (Folder)a;
			Folder bb= (Folder)b;
			return aa.getName().compareTo( bb.getName() );
			}
		};

	static private Comparator<File> FILE_COMPARE= new Comparator()
		{
		@Override
		public int compare( Object a, Object b )
			{
			File aa= (File)a;
			File bb= (File)b;
			return aa.getName().compareTo( bb.getName() );
			}
		};

	/**
	 * Prints the tree of one fixed folder to standard output through a provider built from
	 * constant values.
	 */
	public static void main( String[] args ) throws Exception
		{
		final String u="importer@corp.example";
		final String p="CHANGE_ME";
		
		SPServiceProvider spsp= new SPServiceProvider()
		{
		@Override
		public Service getSPService() { return new Service( "https://portal.example/teams/internal", u, p ); }
		};
		
		show_tree( "/teams/internal/Forms and Document Templates", new PrintWriter( System.out ), spsp );
		}
	}
