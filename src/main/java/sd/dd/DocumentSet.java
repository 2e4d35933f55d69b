/*
 * A document set loaded by id holds its ids, script, setup text and one TemplateDocument per
 * stored template, each given a renderer by its type. Documents are found by name or id. Subset
 * pairs a set with its own id, script and values.
 */
package sd.dd;

import jalvilia.components.Docset;
import jalvilia.components.Template;
import jalvilia.services.Services;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.velocity.runtime.parser.ParseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DocumentSet {

	static Logger LOG = LoggerFactory.getLogger(DocumentSet.class);

	private String cid;
	private String did;
	private String uuid;
	private String hsid;
	private String script;

	private String setup_values;

	private ArrayList<TemplateDocument> documents = new ArrayList<TemplateDocument>();

	public String getCid() {
		return cid;
	}

	public String getDid() {
		return did;
	}

	public String getUuid() {
		return uuid;
	}

	public String getHsid() {
		return hsid;
	}

	public String getScript() {
		return script;
	}
	private String getSetup() {
		return setup_values;
	}

	public ArrayList<TemplateDocument> getDocuments() {
		return documents;
	}

	public void addDocument(TemplateDocument td) {
		documents.add(td);
	}

	/**
	 * Returns the first match by exact name, or null; name must not be null.
	 */
	public TemplateDocument getDocumentByName(String name) {

		for (TemplateDocument td:documents) {
			if (name.equals(td.getName())) return td;
		}

		return null;
	}

	public TemplateDocument getDocumentById(String id) {
		for (TemplateDocument td:documents) {
			if (id.equals(td.getId())) return td;
		}

		return null;
	}

	public static DocumentSet loadById(String id) throws IOException, ParseException {


		Docset ds = Services.getDocset(id);

		DocumentSet docset = new DocumentSet();

		// uuid is the requested id, which DocumentCreator stores as the Document sid.
		docset.uuid = id;
		docset.hsid = ds.getSid();
		docset.cid = ds.getCid();
		docset.script = Services.getScript(ds);

		// The setup text is read from the docset's _SETUP_VALUES_ entry.
		docset.setup_values = (String)ds.GET("_SETUP_VALUES_");

		for (Template t:Services.getTemplatesBySid(id)) {
			TemplateDocument td = new TemplateDocument(t.getUutid(), t.getTid(), t.getOutput_file_name(), t.getType());
			// sp_link is set directly through the package-private field.
			td.sp_link = t.getSp_link();

			Renderer render = null;

			// Types match case-insensitively. Any other type leaves the renderer null, and since
			// no sections are added here such a document renders nothing.
			if ("html".equalsIgnoreCase(t.getType())) {
				render = new Renderer.HTMLTemplateRenderer(t.getUutid());
			} else  if ("docx".equalsIgnoreCase(t.getType())) {
				render = new Renderer.DOCXTemplateRenderer(t.getUutid());
			} else  if ("rtf".equalsIgnoreCase(t.getType())) {
				render = new Renderer.RTFTemplateRenderer(t.getUutid());
			}

			td.setRenderer(render);
			docset.addDocument(td);
		}

		return docset;


	}

	public static class Subset {
		private DocumentSet docset;
		private String id;
		private String script;
		private Values values;

		public DocumentSet getDocset() {
			return docset;
		}
		public String getId() {
			return id;
		}
		public String getScript() {
			return script;
		}

		public Values getValues() {
			return values;
		}

		public Subset(DocumentSet docset, String id, String script, Values values) {
			super();
			this.docset = docset;
			this.id = id;
			this.script = script;
			this.values = values;
		}


	}



}
