/*
 * Generates stored documents for one document set of a QA project. The factory binds the creator
 * as DG, the logger as LOG and every setup value into a JavaScript engine. It then either renders
 * each template document or evaluates the set's script, which can call DG.create(name). Each
 * render goes to a temp file that becomes a Document record: names are resolved from
 * $placeholders$, the row is inserted, its content is filled from the file, and the file is
 * deleted.
 */
package sd.create;

import jalvilia.cfg.QA;
import jalvilia.components.Document;
import jalvilia.services.Services;
import jalvilia.util.VelocityProjectContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.util.Misc;
import mm.util.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sd.dd.ApplicationContext;
import sd.dd.DocumentSet;
import sd.dd.TemplateDocument;
import sd.dd.Values;
import sd.qa.Setup;

public class DocumentCreator {

	private static final boolean DEBUG = true;

	static Logger LOG = LoggerFactory.getLogger(DocumentCreator.class);

	private DocumentSet docset;
	private List<String> cookies;
	private ApplicationContext context;
	private String uid;
	private String pid;
	private String huid;
	private String sp_subfolder;
	private ApplicationUser login;

	private ScriptEngine engine;

	public static DocumentCreator create(DocumentSet docset, QA qa, ApplicationUser login, List<String> cookies) throws IOException {
		return create(docset, qa, login, true, cookies);
	}

	/**
	 * With create false the creator is returned after setup, and no document is rendered.
	 */
	private static final DocumentCreator create(DocumentSet docset, QA qa, ApplicationUser login, boolean create, List<String> cookies) throws IOException {

		VelocityProjectContext ctx = VelocityProjectContext.newContext(qa);
		DocumentCreator dcr = new DocumentCreator(docset, ctx, qa.getProject().getUid(), qa.getProject().getPid(), login);

		dcr.cookies = cookies;

		final String script = docset.getScript();

		ScriptEngineManager manager = new ScriptEngineManager();
		ScriptEngine engine = manager.getEngineByName("JavaScript");
		engine.put("DG", dcr);
		engine.put("LOG", LOG);

		dcr.engine = engine;

		// Runs after dcr.engine is set, so that setup also publishes the values into the script
		// engine.
		dcr.setup(qa);

		if (!create) return dcr;

		// without a script every document of the set is created
		if (Validator.empty(script)) {
			// Documents are rendered in list order; the first IOException propagates and the
			// remaining documents are skipped.
			for (TemplateDocument td:docset.getDocuments()) {

				try {
					dcr._create(td);
				}
				catch (IOException e) {
					throw e;
				}

			}
		} else {
			try {
				LOG.info("EVAL  " + script);
				// The script decides which documents are made, through calls on DG such as
				// create(name); a ScriptException is wrapped in an IOException.
				dcr.engine.eval(script);
			} catch (ScriptException e) {
				throw new IOException("Error while eval " + script, e);
			}
		}

		return dcr;
	}

	private DocumentCreator(DocumentSet docset, ApplicationContext ctx, String uid, String pid, ApplicationUser login) {
		this.docset = docset;
		this.context = ctx;
		this.uid = uid;
		this.pid = pid;
		this.login = login;
	}

	private void _create(TemplateDocument td) throws IOException {
		create(docset, td, context, uid, huid, sp_subfolder, pid, login, cookies);
	}

	public ApplicationContext getContext() {
		return context;
	}

	public Object get(String name) {
		return context.get(name);
	}

	public void setup(QA qa) {

		Values values = qa.getValues();

		// A failing Setup.setupValues is only logged, so the context is still filled from whatever
		// values the QA holds.
		try {
			Setup.setupValues(qa);
		} catch (Exception e) {
			LOG.warn("Can not setup values ", e);
		}

		values.setup(context);

		if (engine != null) setup_script(null, values, engine);
	}
	public static void setup_script(String name, Map values, ScriptEngine engine) {


		// Publishes each entry under its key, and entries of nested maps again under dotted names:
		// {client:{name:"X"}} binds client to the map and client.name to "X". The key set is cast
		// to strings without a check.
		for (String key:(Set<String>)values.keySet()) {
			Object val = values.get(key);


			if (!Validator.empty(name)) key = name + "." + key;

			engine.put(key, val);

			if (val instanceof Map) {
				Map vals = (Map) val;
				setup_script(key, vals, engine);
			}
		}

	}

	public void create(String name) throws IOException {
		TemplateDocument td = docset.getDocumentByName(name);
		// Lookup is by exact name, first match; an unknown name raises IOException, which reaches
		// a calling script.
		if (td == null) throw new IOException("Document Not Found : " + name);

		LOG.info("\n\n===========Create ===========" + td.getName());
		_create(td);
	}

	private static void create(DocumentSet docset, TemplateDocument td, ApplicationContext ctx, String uid, String huid, String sp_subfolder, String pid, ApplicationUser login, List<String> cookies) throws IOException {

		String id = ApplicationUtil.uuid();

		File f = File.createTempFile("tmp_" + id, "." + td.getType());

		OutputStream os = new FileOutputStream(f);

		td.render(ctx, os);

		os.close();

		FileInputStream fis = new FileInputStream(f);

		ByteArrayOutputStream baos = new ByteArrayOutputStream((int)f.length());

		byte[] LOCK = new byte[1024* 4];

		Misc.pump(LOCK, fis, baos);

		fis.close();

		byte[] ppdf_bytes = baos.toByteArray();

		Document pdoc = new Document();

		pdoc.setId(id);
		pdoc.setName( replace(td.getName(), ctx));
		// Whitespace runs become underscores: "Offer $client$.docx" with client "A  B" gives
		// "Offer_A_B.docx".
		pdoc.setFile_name( replace(td.getFileName(), ctx).replaceAll("\\s+", "_"));
		pdoc.setCid(docset.getCid());
		pdoc.setDid(docset.getDid());
		pdoc.setSid(docset.getUuid());
		pdoc.setTid(td.getId());
		pdoc.setPid(pid);
		pdoc.setUid(uid);
		pdoc.setStatus("");

		pdoc.setCreator(login == null ? "": login.getUid());

		// The row must exist before the blob update, which locates it by the generated id.
		Services.insert(pdoc);

		String sql = "UPDATE Document SET content=?  WHERE id=?";

		try {
			// On failure the temp file is removed before the error is rethrown, so no file is left
			// behind on either path.
			mm.app.services.Services.setBlob(sql, pdoc.getId(), f);
		} catch (Exception e) {
			LOG.error("Not able insert " + pdoc, e);
			Misc.delete(f);
			throw new IOException("Not able insert " + pdoc, e);
		}

		Misc.delete(f);

	}


	// replaces $name$ placeholders (or a trailing $name) with values from the context
	private static String replace(String v, ApplicationContext ctx) {
		// Handles one placeholder per pass and recurses: "A $x$ $y" with x=1 becomes "A 1 $y",
		// then the lone $ takes the rest of the string as a name, giving "A 1 " plus the value of
		// y. Names go through ApplicationContext.GET, so dotted paths work.
		int l = v.indexOf("$");
		if (l < 0) return v;

		int l2 = v.indexOf("$", l +1);


		if (l2 < 0) {

			String value = v.substring(l + 1);

			return v.substring(0, l) + _replace(value, ctx);

		}

		String firstPart = v.substring(0, l);


		String value = v.substring(l + 1, l2);

		String lastPart = v.substring(l2 + 1);

	    String cvalue = _replace(value, ctx);

		v = firstPart + cvalue + lastPart;

		return replace(v, ctx);
	}


	private static String _replace(String name, ApplicationContext ctx) {
		Object o = ctx.GET(name);
		// An unknown name is returned bare, so an unresolved "$x$" becomes "x".
		if (o == null) {
			return name;
		}
		return o.toString();
	}


}
