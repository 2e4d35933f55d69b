/*
 * Imports a docset and its templates from a folder in a GitHub repository, reading files through
 * the egit ContentsService. import_github reads config.txt first and uses it to pick the file
 * names for the qa template, el template, script, model, content config and contents directory,
 * storing each on the docset through DocsetService. It then reads templates.txt,
 * email_templates.txt and mail_templates.txt line by line, inserting or updating one row per
 * listed template and uploading that template's body as a blob from a temporary file. get_content
 * decodes one file to a string, get_tmp_file writes one to a temp file, and _contents walks a
 * directory recursively into a path-to-text map.
 */
package jalvilia.services;

import jalvilia.components.Company;
import jalvilia.components.Docset;
import jalvilia.components.EmailTemplate;
import jalvilia.components.PostalMailTemplate;
import jalvilia.components.Template;
import jalvilia.controllers.admin.CompanyAdmin;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mm.application.ApplicationContext;
import mm.application.ApplicationUtil;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.tree.TreeNode;

import org.apache.commons.codec.binary.Base64;
import org.eclipse.egit.github.core.Repository;
import org.eclipse.egit.github.core.RepositoryContents;
import org.eclipse.egit.github.core.client.RequestException;
import org.eclipse.egit.github.core.service.ContentsService;
import org.eclipse.egit.github.core.service.RepositoryService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public
class Import_GIT {
	static Logger LOG=LoggerFactory.getLogger(Import_GIT.class);
	/**
	 * Gives access to the docset setters, the template DAO and the upload service; it is set only
	 * by the constructor.
	 */
	private DocsetService DS;

	public
	Import_GIT(DocsetService ds) {
		DS=ds;
	}
	
	public
	void import_github(Docset docset, ContentsService contentsService, RepositoryService repositoryService, Repository repos, String base_path, ApplicationContext ac) throws IOException {
		// config.txt must be read before anything else, because every later file name is looked up
		// in it, with a default name passed for each key.
		Company company=CompanyAdmin.getCompany4Admin(ac);
		String s=get_content(contentsService ,repositoryService, repos, base_path, "config.txt");
		TreeNode config=DocsetService.tree(s, "");
		set_qa_template(docset,contentsService ,repositoryService, repos, base_path, DocsetService.get_fname(config, "qa_template", DocsetService.DEFAULT_QA_TEMPLATE_FNAME));
		DS.set_el_template(docset,get_content(contentsService ,repositoryService, repos, base_path, DocsetService.get_fname(config, "el_template", DocsetService.DEFAULT_EL_TEMPLATE_FNAME)));
		DS.set_script(docset,get_content(contentsService ,repositoryService, repos, base_path, DocsetService.get_fname(config, "docs_script", DocsetService.DEFAULT_SCRIPT_FNAME)));
		DS.set_model(docset,get_content(contentsService ,repositoryService, repos, base_path, DocsetService.get_fname(config, "qa_model", DocsetService.DEFAULT_MODEL_FNAME)),company);
		// The raw config text is stored only after the qa template, el template, script and model
		// have been set from it.
		DS.set_config(docset,s);

		TreeNode content_config=DocsetService.tree(get_content(contentsService ,repositoryService, repos, base_path, DocsetService.get_fname(config, "content_config",DocsetService.DEFAULT_CONTENT_CONFIG_FNAME)),DocsetService.DEFAULT_CONTENT_CONFIG_FNAME);
		DS.set_contents(docset,get_contents(contentsService ,repositoryService, repos, base_path, DocsetService.get_fname(config, "contents_dir",DocsetService.DEFAULT_CONTENTS_DIR_FNAME), content_config));
		s=get_content(contentsService ,repositoryService, repos, base_path, "templates.txt");
		if (!Validator.empty(s)) {
			// Each line is either "tid" or "tid: xml". Only lines whose first character is # count
			// as comments. A colon at position 0 is not treated as a separator, so such a line
			// keeps the whole trimmed text as its tid.
			for(String line:s.split("\n")) {
				LOG.info("Import "+line);
				if (line.startsWith("#") || Validator.empty(line)) {
					continue;
				}

				String tid=line.trim();
				String xml=null;
				int i=line.indexOf(":");
				if (i>0) {
					tid=line.substring(0,i).trim();
					xml=line.substring(i+1).trim();
				}
				// When the line has no colon, xml is still null here and is passed to
				// parse_template as is.
				Template t=DocsetService.parse_template(xml);
				t.setCid(docset.getCid());
				t.setDid("");
				t.setSid(docset.getSid());
				t.setTid(tid);
				t.setUusid(docset.getUuid());

				boolean isnew=true;
				// Templates are looked up by (cid, "", sid, tid). An existing row keeps its uutid
				// when the parsed template carries none. A different uutid aborts the whole
				// import, and templates written on earlier lines stay written.
				Template t0=DS._templateDAO().findByPKId(t.getCid(), t.getDid(), t.getSid(), t.getTid());
				if (t0!=null) {
					isnew=false;
					if (Validator.empty(t.getUutid())) {
						t.setUutid(t0.getUutid());
					} else{
						if (!t0.getUutid().equals(t.getUutid())) {
							throw new IOException("Unexpected template");
						}
					}
				} else{
					t.setUutid(ApplicationUtil.uuid());
				}
				if (Validator.empty(t.getTitle())) {
					t.setTitle("Template "+t.getTid());
				}
				if (Validator.empty(t.getOutput_file_name())) {
					// For example, tid "invoice" with type "docx" gives the output name
					// "invoice.docx".
					t.setOutput_file_name(t.getTid()+"."+t.getType());
				}
				t.setCreator(ac.getLogin().getUid());

				if (isnew) {
					DS._templateDAO().insert(t);
				} else{
					DS._templateDAO().update(t);
				}			
				String templ=t.getInput_file_name();
				LOG.info("Imported "+t);
				// The blob update matches on uutid, so it has to run after the row is inserted or
				// updated. The body comes from templates/<input_file_name>.
				DS._uploadService().setBlob("UPDATE Template SET content=? WHERE uutid=?", t.getUutid(),get_tmp_file(contentsService ,repositoryService, repos, base_path, "templates/"+templ));
			}
		}

		import_email_templates(contentsService ,repositoryService, repos, base_path,docset.getCid(),docset.getUuid(), ac);
		import_mail_templates(contentsService ,repositoryService, repos, base_path,docset.getCid(),docset.getUuid(), ac);
	}

	public static
	void import_email_templates(ContentsService contentsService, RepositoryService repositoryService, Repository repos, String base_path, String cid, String sid, ApplicationContext ac) throws IOException {
		String s=get_content(contentsService ,repositoryService, repos, base_path, "email_templates.txt");
		if (Validator.empty(s)) {
			return;
		}
		for(String line:s.split("\n")) {
			LOG.info("Import "+line);
			if (line.startsWith("#") || Validator.empty(line)) {
				continue;
			}

			String name=line.trim();
			String xml=null;
			int i=line.indexOf(":");
			if (i>0) {
				name=line.substring(0,i).trim();
				xml=line.substring(i+1).trim();
			}
			EmailTemplate t=DocsetService.parse_email_template(xml);
			t.setCid(cid);
			t.setTid(name);
			t.setName(name);
			t.setSid(sid);

			boolean isnew=true;
			EmailTemplate x=Services.emailTemplateDAO().findByPKCidSidTid(t.getCid(), t.getSid(), t.getTid());
			String id=t.getCid()+"__"+t.getSid()+"__"+t.getTid();
			if (x!=null) {
				isnew=false;
				// An existing row whose id differs from a non-empty parsed id aborts the import.
				// An empty parsed id is replaced by the built id, not by the stored one.
				if (Validator.empty(t.getId())) {
					t.setId(id);
				} else{
					if (!x.getId().equals(t.getId())) {
						throw new IOException("Unexpected template");
					}
				}
			} else{
				t.setId(id);
			}
			if (Validator.empty(t.getTitle())) {
				t.setTitle("Template "+t.getType());
			}
			t.setCreator(ac.getLogin().getUid());

			LOG.info("Import "+t);

			if (isnew) {
				Services.emailTemplateDAO().insert(t);
			} else{			
				Services.emailTemplateDAO().update(t);
			}			
			String templ=t.getTid()+".html";
			LOG.info("@@@@@@@Imported "+templ);
			// The body is read from email_templates/<tid>.html.
			mm.app.services.Services.uploadService().setBlob("UPDATE EmailTemplate SET content=? WHERE id=?", t.getId(),get_tmp_file(contentsService ,repositoryService, repos, base_path, "email_templates/"+templ));
			
		}
	}
	public static
	void import_mail_templates(ContentsService contentsService, RepositoryService repositoryService, Repository repos, String base_path, String cid, String sid, ApplicationContext ac) throws IOException {
		String s=get_content(contentsService ,repositoryService, repos, base_path, "mail_templates.txt");
		if (Validator.empty(s)) {
			return;
		}
		for(String line:s.split("\n")) {
			LOG.info("Import "+line);
			if (line.startsWith("#") || Validator.empty(line)) {
				continue;
			}

			String name=line.trim();
			String xml=null;
			int i=line.indexOf(":");
			if (i>0) {
				name=line.substring(0,i).trim();
				xml=line.substring(i+1).trim();
			}
			PostalMailTemplate t=DocsetService.parse_mail_template(xml);
			t.setCid(cid);
			t.setTid(name);
			t.setSid(sid);

			boolean isnew=true;
			PostalMailTemplate x=Services.mailTemplateDAO().findByPKCidSidTid(t.getCid(), t.getSid(), t.getTid());
			String id=t.getCid()+"__"+t.getSid()+"__"+t.getTid();
			if (x!=null) {
				isnew=false;
				if (Validator.empty(t.getId())) {
					t.setId(id);
				} else{
					if (!x.getId().equals(t.getId())) {
						throw new IOException("Unexpected template");
					}
				}
			} else{
				t.setId(id);
			}
			if (Validator.empty(t.getTitle())) {
				t.setTitle(t.getName());
			}
			t.setCreator(ac.getLogin().getUid());

			LOG.info("Import "+t);

			if (isnew) {
				Services.mailTemplateDAO().insert(t);
			} else{			
				Services.mailTemplateDAO().update(t);
			}			
			String templ=t.getTid()+".html";
			try {
				LOG.info("@@@@@@@Imported "+templ);
				mm.app.services.Services.uploadService().setBlob("UPDATE PostalMailTemplate SET content=? WHERE id=?", t.getId(),get_tmp_file(contentsService ,repositoryService, repos, base_path, "mail_templates/"+templ));
			}catch(Exception e) {
				LOG.error("Failed to load "+templ,e);
			}
		}
	}

	public static final
	String get_content(ContentsService contentsService, RepositoryService repositoryService, Repository repos, String base_path, String path0) throws IOException {
		LOG.info("------"+base_path+"/"+path0+"----");
		List<RepositoryContents> rr=null;
		try {
			rr=contentsService.getContents(repos,(base_path+"/"+path0).replaceAll("//", "/"));
		} catch(RequestException e) {
			LOG.info("Error getting "+base_path+"/"+path0,e);
		}
		if (Validator.empty(rr)) {
			return null;
		}
		// Only the first entry is decoded and returned
		for(RepositoryContents r: rr) {
			LOG.info("Get content name="+r.getName()+" path="+r.getPath());
			return new String(Base64.decodeBase64(r.getContent()));
		}
		return null;
	}
	static
	private final
	File get_tmp_file(ContentsService contentsService, RepositoryService repositoryService, Repository repos, String base_path, String path0) throws IOException {
		LOG.info("Getting "+base_path+"/"+path0);
		List<RepositoryContents> rr=contentsService.getContents(repos,(base_path+"/"+path0));
		if (Validator.empty(rr)) {
			LOG.warn("Can not found content "+base_path+"/"+path0);
			return null;
		}
		RepositoryContents rr0=null;
		for(RepositoryContents r: rr) {
			if (r==null) {
				continue;
			}
			rr0=r;
			break;
		}
		ByteArrayInputStream bais=new ByteArrayInputStream(Base64.decodeBase64(rr0.getContent()));
		File tmp=File.createTempFile("tmp_templates_", ".tmp");
		FileOutputStream os=new FileOutputStream(tmp);
		Misc.pump(new byte[1024*2],bais,os);
		return tmp;
	}

	/**
	 * The qa template is uploaded as a blob keyed by the docset's uuid. Status codes other than
	 * 404 reach the caller of import_github.
	 */
	void set_qa_template(Docset docset, ContentsService contentsService, RepositoryService repositoryService, Repository repos, String base_path, String path0) throws IOException {
		docset.getUuid();
		File f;
		try {
			f=get_tmp_file(contentsService ,repositoryService, repos, base_path, path0);
		} catch(RequestException e) {
			// A folder without a qa template (as exported from a docset that has none) leaves it
			// unset, as the ZIP import does.
			if (e.getStatus()!=404) {
				throw e;
			}
			return;
		}
		DS._uploadService().setBlob(
				"UPDATE Docset SET qa_template=? WHERE uuid=?"
				, docset.getUuid()
				, f
		);
	}

	static
	public void _contents(ContentsService contentsService, RepositoryService repositoryService, Repository repos, String base_path, String dirname, Map<String,String> contents) {
		LOG.info("Get contents for base_path="+base_path+"  dirname="+dirname);
		List<RepositoryContents> rr=null;
		try {
			// A failure to list a directory is logged, and that directory adds nothing, so the map
			// can end up partial instead of the import failing.
			rr=contentsService.getContents(repos, (base_path+"/"+dirname).replaceAll("//", "/"));
		} catch(IOException e) {
			LOG.error("Error reading "+base_path+"/"+dirname,e);
		}
		if (Validator.empty(rr)) {
			return;
		}
		for(RepositoryContents r : rr) {
			String path0=("".equals(dirname)? r.getName() : dirname+"/"+r.getName());
			if ("dir".equals(r.getType())) {
				LOG.info("==is dir== "+r.getPath());
				_contents(contentsService,repositoryService,repos,base_path,path0,contents);
			} else{
				try {
					// get_content can return null, in which case the key is stored with a null
					// value. Per-file errors are logged and skipped.
					contents.put(path0,get_content(contentsService ,repositoryService, repos, base_path, path0));
				} catch (Exception e) {
					LOG.error("Error reading "+r.getPath(),e);
				}
			}
		}
	}

	private
	String get_contents(ContentsService contentsService, RepositoryService repositoryService, Repository repos, String base_path, String dirname, TreeNode config_contents) {
		Map<String,String> contents=new HashMap<String,String>();
		_contents(contentsService,repositoryService,repos,base_path,dirname,contents);
		return DocsetService.create_contents(contents, config_contents);
	}

}
