/*
 * Imports an exported docset from a ZIP archive into an existing Docset. The optional config.txt
 * is parsed first because it names every other entry, and DocsetService defaults cover any name it
 * lacks. The QA template, element template, script, model, config and contents are then stored
 * through DocsetService. Last, templates.txt lists the templates to insert or update, and each
 * template's body is uploaded from the templates/ folder.
 */
package jalvilia.services;

import jalvilia.components.Company;
import jalvilia.components.Docset;
import jalvilia.components.Template;
import jalvilia.controllers.admin.CompanyAdmin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import mm.application.ApplicationContext;
import mm.application.ApplicationUtil;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.tree.TreeNode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Import_ZIP {
	static Logger LOG	= LoggerFactory.getLogger(Import_ZIP.class);

	private DocsetService DS;
	public Import_ZIP(final DocsetService ds){
		DS = ds;
	}
	public void import_docset(Docset docset,File file,ApplicationContext context) throws IOException{
		Company company = CompanyAdmin.getCompany4Admin(context);
		try (ZipFile zipfile = new ZipFile(file)) {

		// config.txt is absent when the exported docset had no config; every file then keeps its
		// default name.
		String config 	= get_content(zipfile,"config.txt");	

		TreeNode config_tree = DocsetService.tree(config, "");
		set_qa_template(docset,zipfile,DocsetService.get_fname(config_tree,"qa_template", DocsetService.DEFAULT_QA_TEMPLATE_FNAME));
		DS.set_el_template(docset,get_content(zipfile,DocsetService.get_fname(config_tree,"el_template", DocsetService.DEFAULT_EL_TEMPLATE_FNAME)));
		DS.set_script(docset, get_content(zipfile,DocsetService.get_fname(config_tree,"docs_script", DocsetService.DEFAULT_SCRIPT_FNAME)));
		DS.set_model(docset, get_content(zipfile,DocsetService.get_fname(config_tree,"qa_model", DocsetService.DEFAULT_MODEL_FNAME)),company);
		DS.set_config(docset, config);

		String content_config 	= get_content(zipfile,DocsetService.get_fname(config_tree,"content_config", DocsetService.DEFAULT_CONTENT_CONFIG_FNAME));	
		TreeNode contents_tree = DocsetService.tree(content_config, DocsetService.DEFAULT_CONTENT_CONFIG_FNAME);

		DS.set_contents(docset, get_contents(zipfile, DocsetService.get_fname(config_tree,"contents_dir", DocsetService.DEFAULT_CONTENTS_DIR_FNAME), contents_tree));

		String templates_st = get_content(zipfile,"templates.txt");
		if(!Validator.empty(templates_st)){
			String[] sts = templates_st.split("\n");
			for(String st : sts){ 
				LOG.info("Import "+st);
				// The '#' test runs on the raw line, so a line with spaces before '#' is not
				// treated as a comment.
				if(st.startsWith("#") || Validator.empty(st))
					continue;
				// line format: "<tid>[:<template spec>]"
				String tid = st.trim(),template_spec = null;

				// A line such as "inv: spec" gives tid "inv" and spec "spec". A line with no
				// colon, or one starting with a colon, keeps the whole trimmed line as tid and
				// passes a null spec.
				int index = st.indexOf(":");
				if(index>0){
					tid = st.substring(0,index).trim();
					template_spec = st.substring(index + 1).trim();
				}
				Template template = DocsetService.parse_template(template_spec);

				template.setCid(docset.getCid());
				template.setDid("");
				template.setSid(docset.getSid());
				template.setTid(tid);
				template.setUusid(docset.getUuid());
				boolean new_template = true;
				// Existing templates are matched by company, empty did, docset sid and tid. A new
				// template gets a fresh uutid and an existing one keeps its uutid. A spec naming a
				// different uutid throws, which stops the import after earlier templates have
				// already been saved.
				Template old = DS._templateDAO().findByPKId(template.getCid(),template.getDid(),template.getSid(),template.getTid());
				if(old==null){
					template.setUutid(ApplicationUtil.uuid());
				} else {
					new_template = false;
					if(Validator.empty(template.getUutid()))
						template.setUutid(old.getUutid());
					else if(!old.getUutid().equals(template.getUutid()))
						throw new IOException("Unexpected template");
				}
				// Gaps in the spec get defaults; for example, tid "inv" with type "docx" gets the
				// title "Template inv" and the output file "inv.docx".
				if(Validator.empty(template.getTitle()))
					template.setTitle("Template "+template.getTid());
				if(Validator.empty(template.getOutput_file_name()))
					template.setOutput_file_name(template.getTid()+"."+template.getType());

				template.setCreator(context.getLogin().getUid());

				if(new_template)
					DS._templateDAO().insert(template);
				else
					DS._templateDAO().update(template);
				
				String fname = template.getInput_file_name();
				LOG.info("Imported "+template);
				// The body is read from templates/<input file name> in the archive and written to
				// the Template row with this uutid.
				DS._uploadService().setBlob("UPDATE Template SET content=? WHERE uutid=?", template.getUutid(), get_tmp_file(zipfile, "templates/"+fname));
			}
		}
		}
	}	
	
	/**
	 * Uploads the named entry into the docset's qa_template column and then deletes the temp copy;
	 * a missing entry leaves the stored value untouched.
	 */
	private void set_qa_template(Docset docset, ZipFile zipfile, String fname) throws IOException {
		String uuid = docset.getUuid();

		String sql = "UPDATE Docset SET qa_template=? WHERE uuid=?";
		File f = get_tmp_file(zipfile,fname);
		if (f == null) return;
		LOG.info("set @@@@@@"+fname+"===>"+f.getAbsolutePath());
		DS._uploadService().setBlob(sql, uuid, f);
		Misc.delete(f);
	}

	/**
	 * Returns the entry's text, or null when the archive has no such entry.
	 */
	private final static String get_content(ZipFile zipfile, String fname) throws IOException { 
		ZipEntry entry =  zipfile.getEntry(fname);

		if(entry == null)		
			return null;

		return ApplicationUtil.toString(zipfile.getInputStream(entry));
	}
	/**
	 * Copies the entry into a new temp file in 2048-byte chunks and returns it, or returns null
	 * when the entry is absent.
	 */
	private final static File get_tmp_file(ZipFile zipfile, String fname) throws IOException { 
		ZipEntry entry = zipfile.getEntry(fname);
		
		if(entry == null)		
			return null;

		try (InputStream in = zipfile.getInputStream(entry)) {
			File tmp_file = File.createTempFile("tmp_templates_",".tmp");
			try (FileOutputStream out = new FileOutputStream(tmp_file)) {
				byte buf[] = new byte[2048];
				Misc.pump(buf, in, out);
			}
			return tmp_file;
		}
	} 
	/**
	 * Collects the text of every file entry whose name starts with pName plus "/", keyed by full
	 * entry name; for pName "contents" a key might be "contents/a.txt". Directories are skipped,
	 * and an entry that fails to read is logged and left out. The map then goes with tree to
	 * DocsetService.create_contents.
	 */
	private String get_contents(ZipFile zipfile,String pName, TreeNode tree) {
		Map<String,String> ccontents = new HashMap<String,String>();

		ZipEntry cdir =  zipfile.getEntry(pName);
		Enumeration<? extends ZipEntry> en = zipfile.entries();
		while(en.hasMoreElements()){
			ZipEntry chld = en.nextElement();
			if(chld.isDirectory() || !chld.getName().startsWith(pName+"/"))
				continue;

			try {
				ccontents.put(chld.getName(),ApplicationUtil.toString(zipfile.getInputStream(chld)));
			} catch (Exception e) {
				LOG.error("Error reading " + chld,e);
			}
		}
		return DocsetService.create_contents(ccontents, tree);
	}
}
