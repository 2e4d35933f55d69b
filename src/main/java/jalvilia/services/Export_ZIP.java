/*
 * Builds a ZIP archive of one docset in a temporary file, pulling each stored piece through
 * DocsetService and the template DAO and upload service it exposes. export_docset fills the
 * archive in a fixed order: config.txt, the question-answer template, the engagement letter
 * template, the script and the model. Next come a templates/ folder holding each template's blob
 * plus a templates.txt descriptor, then a contents folder with each content part, and last the
 * content config. The two put_content overloads write one entry from a string or from a stream,
 * and they skip null values, so an absent piece leaves no entry.
 */
package jalvilia.services;

import jalvilia.components.Docset;
import jalvilia.components.DocsetDAO;
import jalvilia.components.Template;
import jalvilia.components.TemplateDAO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import mm.app.services.UploadService;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.tree.TreeNode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Export_ZIP {


	static Logger LOG = LoggerFactory.getLogger(Export_ZIP.class);


    private DocsetDAO docsetDAO;

    private TemplateDAO templateDAO;

    private UploadService uploadService;

    private DocsetService DS;

    /**
     * Export_ZIP carries no injection annotations, so it takes the template DAO and upload service
     * from the given DocsetService through its package accessors.
     */
    public Export_ZIP(DocsetService docsetService) {
    	this.DS = docsetService;
    	this.templateDAO = docsetService._templateDAO();
    	this.uploadService = docsetService._uploadService();
    }



    public File export_docset(Docset docset) throws Exception {
    	// File.createTempFile does not delete the file, so it stays on disk until whoever receives
    	// it removes it.
    	File ZIP = File.createTempFile("tmp_docset_export_", ".tmp.zip");
    	// Passing null as the config tree makes get_fname return every default name, such as
    	// 'qa_model.txt' for the model.
    	export_docset(docset,null,ZIP);
    	return ZIP;
    }

    private void export_docset(Docset docset, TreeNode root_DocletConfig, File ZIP_FILE) throws Exception {

	    	ZipOutputStream ZIP_OS = new ZipOutputStream(new FileOutputStream(ZIP_FILE));

	    	put_content(ZIP_OS,"config.txt",DS.get_config(docset.getUuid()));

	    	put_content(ZIP_OS,DocsetService.get_fname(root_DocletConfig,"qa_template",DocsetService.DEFAULT_QA_TEMPLATE_FNAME),DS.get_qa_template_as_stream(docset));
	    	put_content(ZIP_OS,DocsetService.get_fname(root_DocletConfig,"el_template",DocsetService.DEFAULT_EL_TEMPLATE_FNAME),DS.get_el_template(docset));
	    	put_content(ZIP_OS,DocsetService.get_fname(root_DocletConfig,"docs_script",DocsetService.DEFAULT_SCRIPT_FNAME),DS.get_script(docset));
	    	put_content(ZIP_OS,DocsetService.get_fname(root_DocletConfig,"qa_model",DocsetService.DEFAULT_MODEL_FNAME),DS.get_model(docset));


			Collection<Template> templates = templateDAO.getTemplatesBySid(docset.getUuid());

   			StringBuilder TEMPLATES_DESCRIPTOR = new StringBuilder();

   			// The templates/ folder entry and templates.txt are written only when the docset has
   			// at least one template.
   			if (!Validator.empty(templates)) {

   			// We DO have templates...........
   			{
    				final String templates_ = "templates/";
    				ZipEntry zipp = new ZipEntry(templates_);
    				ZIP_OS.putNextEntry(zipp);
    			}

   			for (Template template : templates) {
   				InputStream template_blob = uploadService.getBlob("SELECT content FROM Template WHERE uutid=?",template.getUutid());

   				String template_fname = template.getInput_file_name();

   				// We should always have a template_fname but...
    				if (Validator.empty(template_fname)) {
    					template_fname = template.getOutput_file_name();
    				}

    				put_content(ZIP_OS, "templates/"+template_fname,template_blob);
    				template_blob.close();


    				// Each descriptor line holds the template's tid, a colon, and the template
    				// serialized by Misc.toGS.
    				TEMPLATES_DESCRIPTOR.append(template.getTid()).append(":");
    				TEMPLATES_DESCRIPTOR.append(Misc.toGS(template)).append("\n");
   			}

   			put_content(ZIP_OS,"templates.txt",TEMPLATES_DESCRIPTOR.toString());

   		} // We DO have templates...........


	    	String html_contents = DS.get_contents(docset.getUuid());
	    	Map<String, String> contents_map = new HashMap<String,String>();
	    	// The stored contents are split into parts again here; the returned tree is the parsed
	    	// '__CONFIG__' part, which is written last as the content config.
	    	TreeNode root = DocsetService.parse_contents(html_contents, contents_map);

	    	if (contents_map.size()>0) {
	    		final String contents_ = DocsetService.get_fname(root_DocletConfig,"contents_dir",DocsetService.DEFAULT_CONTENTS_DIR_FNAME)+"/";

	    		// So...we have at least one content...write them out...
	    		{
	    			ZipEntry contents_dir_ZE = new ZipEntry(contents_);
	    			ZIP_OS.putNextEntry(contents_dir_ZE);
	    		}
	    		// Parts go under contents_, where the imports read them; a part imported from there
	    		// already has contents_ in its name.
	    		for (Map.Entry<String,String> entry : contents_map.entrySet()) {
	    			String name = entry.getKey();
	    			String content = entry.getValue();
	    			// With the default folder, part 'intro' becomes 'contents/intro', while
	    			// 'contents/intro' is kept as is.
	    			put_content(ZIP_OS, name.startsWith(contents_) ? name : contents_ + name, content);
	    		}
	    	}

	    	// parse_contents returns NULL_NODE rather than null, so this entry is written even
	    	// when the contents have no config part.
	    	put_content(ZIP_OS,DocsetService.get_fname(root_DocletConfig,"content_config",DocsetService.DEFAULT_CONTENT_CONFIG_FNAME),(root==null)?"":root.toString());

	    	// Closing writes the ZIP central directory; without this step the file is not a
	    	// complete archive.
	    	ZIP_OS.close();
    }





	private static final
	void put_content(ZipOutputStream zipout, String name, String content) throws IOException {
		// A null string writes no entry; otherwise the text is stored as one UTF-8 encoded entry.
		if (null == content) return;
		ZipEntry zipentry = new ZipEntry(name);
    		zipout.putNextEntry(zipentry);
    		byte[] data = content.getBytes("UTF-8");
    		zipout.write(data,0,data.length);
    		zipout.closeEntry();
	}



	private static final
	void put_content(ZipOutputStream zipout, String name, InputStream stream) throws IOException {
		if (null == stream) return;
		ZipEntry zipentry = new ZipEntry(name);
    		zipout.putNextEntry(zipentry);
    		// Copies in 2048-byte chunks until read reports no more data, then closes the input
    		// stream itself before closing the entry.
    		byte data[] = new byte[2048];
    		int n;
    		while ( (n = stream.read(data)) > 0) {
    			zipout.write(data,0,n);
    		}
    		stream.close();
    		zipout.closeEntry();
	}






}
