package fd.ep.controllers;

import jalvilia.cfg.Configs;
import jalvilia.cfg.QA;
import jalvilia.components.Docset;
import jalvilia.components.Project;
import jalvilia.services.Services;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mm.app.components.User;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.util.Validator;
import mm.util.v.II;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sd.dd.Values;
import sd.qa.DataModel;
import sd.qa.ModuleList;
import sd.qa.ModuleListLoader;

/**
 * The questionnaires a company offers under a docset sid "<cid>__<sid>", whose answers are kept
 * with the user (QA.get_user_values by sid) and copied into the project on submit. Pages are at
 * <_mode_>/<pid>/<qd>/<sid>/<mw>/<module>, as Interview.q_href builds them.
 */
public class Q {
	static Logger LOG = LoggerFactory.getLogger(Q.class);

	/** the sid without its company part: "acme__will" gives "will" */
	public static String SID(String sid) {
		if (sid == null) return null;
		int i = sid.indexOf("__");
		// Cut at the first "__": "a__b__c" gives "b__c". Without "__" the sid comes back
		// unchanged.
		return i < 0 ? sid : sid.substring(i + 2);
	}

	/** the short sid of the request, null without one */
	public static String get_sid(ApplicationContext context) {
		return SID(context.getString("sid"));
	}

	public static QA get_project_qa(ApplicationContext context, Project project) throws Exception {
		String sid = context.getString("sid");
		// The request's sid wins over the project's.
		Docset docset = Services.docsetDAO().findByPKUUID(sid == null ? project.getSid() : sid);
		QA qa = new QA(docset, project, context);
		// The user's stored answers replace the project's in the qa.
		decrypt(qa);
		return qa;
	}

	/** the project of the request, else the user's latest project on that sid */
	public static Project get_project(ApplicationContext context, String sid) {
		String pid = context.getString("pid");
		// A pid in the request wins, with no check against the sid.
		if (!Validator.empty(pid)) return Services.getProject(pid);
		List<Project> projects = Services.projectDAO().findByUid(context.getUser().getUid());
		Project ret = null;
		for (Project p : projects) {
			// Compared with the short sid of each project. The sid argument must not be null.
			if (!sid.equals(SID(p.getSid()))) continue;
			// Keeps the latest created date. An undated project is kept only when nothing was
			// chosen before it, and on equal dates the earlier one in the list stays.
			if (ret == null || (p.getCreatedDate() != null && (ret.getCreatedDate() == null || p.getCreatedDate().after(ret.getCreatedDate())))) ret = p;
		}
		return ret;
	}

	/** the configs of the docset, the plain ones for null */
	public static Configs cfgs(Docset docset) {
		Configs c = new Configs();
		if (docset == null) return c;
		try {
			c.init(docset, null);
		} catch (IOException e) {
			LOG.error("Error init configs " + docset.getUuid(), e);
		}
		return c;
	}

	/** puts the user's stored (encrypted) answers of a company questionnaire in place of the qa's */
	public static void decrypt(QA qa) throws Exception {
		Docset docset = qa.getDocset();
		User user = qa.getUser();
		// Only company questionnaires ("<cid>__<sid>") are handled. Empty stored values leave the
		// qa's answers as they are.
		if (docset == null || user == null || docset.getUuid().indexOf("__") < 0) return;
		Values vs = QA.get_user_values(user.getUid(), SID(docset.getUuid()));
		if (!Validator.empty(vs)) qa.__replace_values__(vs);
	}

	/** the user's answers of the docset become the project's data */
	public static void copy_user_data(ApplicationContext context, Project project, Docset docset) throws Exception {
		Values vs = QA.get_user_values(project.getUid(), SID(docset.getUuid()));
		// With nothing stored, the project's data is left as it is.
		if (Validator.empty(vs)) return;
		project.setData(vs.toJS().toString());
		Services.projectDAO().updateData(project);
	}

	/** module id to the time it was finished, kept in the user's attr "progress.<sid>" */
	public static Map progress(String sid, User user) {
		Map ret = new HashMap();
		Object o = user == null ? null : user.GET("progress." + SID(sid));
		// A missing attr, or one that is not a JSONObject, gives an empty map. Callers always get
		// a new map.
		if (o instanceof JSONObject) ret.putAll((JSONObject) o);
		return ret;
	}

	/**
	 * i1 modules of the docset, i2 of them finished by the user. Only a company questionnaire
	 * ("<cid>__<sid>") has a module list (<sid>/models/main/qa_model.txt under the configuration
	 * root); an imported docset has its one model in the database and counts as one module, done
	 * on submit.
	 */
	public static II get_progress(ApplicationContext context, Docset docset) {
		II ret = new II();
		if (docset.getUuid().indexOf("__") < 0) {
			// A docset that is not a company one counts as 1 of 1.
			ret.i1 = ret.i2 = 1;
			return ret;
		}
		String sid = SID(docset.getUuid());
		ModuleList ml = ModuleListLoader.load_moduleList(sid, docset, null);
		Map done = progress(sid, (User) context.getUser());
		for (DataModel m : ml.getModules()) {
			ret.i1++;
			// A module counts as finished when its entry in the progress map is non-empty.
			if (!Validator.empty((String) done.get(m.getId()))) ret.i2++;
		}
		// i1 is never 0, so it can be used as a divisor.
		if (ret.i1 == 0) ret.i1 = 1;
		return ret;
	}

	/** the entry of the array with that id, null for none */
	public static JSONObject get(JSONArray array, String id) {
		if (Validator.empty(array)) return null;
		for (int i = 0; i < array.size(); i++) {
			JSONObject js = array.getJSONObject(i);
			// The id must not be null. The first match wins.
			if (id.equals(js.optString("id"))) return js;
		}
		return null;
	}

	/**
	 * The module a "_redirect" option names, "<sid>/<module>" or a module of the request's
	 * docset.
	 */
	public static DataModel get_redirect_model(DataModel dm, String redirect) {
		ApplicationContext context = ApplicationContext.get();
		String sid = context.getString("sid");
		String module = redirect;
		// Split at the first slash: "will/intro" gives sid "will" and module "intro". A leading
		// slash keeps the whole string as the module and uses the request's sid.
		int i = redirect.indexOf('/');
		if (i > 0) {
			sid = redirect.substring(0, i);
			module = redirect.substring(i + 1);
		}
		Docset docset = Services.docsetDAO().findByPKUUID(sid);
		// The docset is looked up by the full sid, the module list by the short one.
		return ModuleListLoader.getMasterModuleList(docset, SID(sid)).getModuleById(module);
	}

	/** the page of the request's module, as <_mode_>/<pid>/<qd>/<sid>/<mw>/<module> */
	public static String home_url(ApplicationContext context) {
		String module = context.getString("module");
		// Without a module, only the base path is returned.
		return base(context, context.getString("sid")) + (module == null ? "" : "/" + module);
	}

	/** the full link of a module of the sid */
	public static String _get_link_href(ApplicationContext context, String sid, DataModel dm) {
		// Unlike home_url, this link carries the context path.
		return ApplicationConfig.getContext() + "/" + base(context, sid) + "/" + dm.getId();
	}

	private static String base(ApplicationContext context, String sid) {
		String mode = context.getString("_mode_");
		String qd = context.getString("qd");
		String mw = context.getString("mw");
		// Defaults are "v", "q" and "m". The pid is used as it is, "null" when absent. With pid 7
		// and sid "acme__will" this gives "v/7/q/acme__will/m".
		return (mode == null ? "v" : mode) + "/" + context.getString("pid") + "/" + (qd == null ? "q" : qd) + "/" + sid + "/" + (mw == null ? "m" : mw);
	}
}
