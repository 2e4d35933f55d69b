/*
 * Lets a user list, add, edit and remove their own stored data records of a given type, with
 * "person" used when no type is given. Add and edit build a form entity in _get_edit_ui. On
 * submit, _save reads the posted fields into the form's values, serialises the entity to JSON, and
 * either creates a record or updates the existing one. _get_value guards ownership by returning a
 * record only when its uid matches the current user. After a save or removal, _back redirects to
 * the data list or, when a docset parameter is present, back to that interview together with its
 * request parameters.
 */
package jalvilia.controllers.client;

import jalvilia.cfg.QA;
import jalvilia.components.Project;
import jalvilia.components.ProjectDAO;
import jalvilia.components.TaskDAO;
import jalvilia.components.UserValue;
import jalvilia.components.UserValueDAO;
import jalvilia.ui.UserValueList;
import jalvilia.util.Config;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

import qa.Element;
import qa.elements.Entity;

import sd.dd.Value;
import sd.dd.Values;
import sd.dd.Variable;
import sd.qa.SectionDataModel;

/**
 * Mapped both with and without the company prefix, so these pages work outside a company context
 * as well.
 */
@Controller("docs.clientAccountData")
@RequestMapping({"/{sp:company}/{company}/{utype:user}/{user}/{admin:account}", "/{utype:user}/{user}/{admin:account}"})
public class ClientAccountData
{
	static Logger LOG = LoggerFactory.getLogger(ClientAccountData.class);

	@Inject private ProjectDAO projectDAO;
	@Inject private TaskDAO taskDAO;
	@Inject private UserValueDAO userValueDAO;



	@RequestMapping({"data", "data/{type}", "data/{type}/{fields}"})
	public Renderer user_data(ApplicationContext context) throws Exception
	{
		ApplicationUser user = context.getUser();
		String type = context.getString("type");

		// With no type in the path, "person" is used, and that same type selects both the config
		// child and the stored records.
		if(type == null) type = "person";
		UserValueList l = new UserValueList();
		l.config = Config.LEGAL_ENTITIES.getChild(type);
		l.list = userValueDAO.getValues(user.getUid(), type);
		l.type = type;
		return l;
	}

	@RequestMapping({"edit/data/{type}", "edit/data/{type}/{fields}"})
	public Renderer edit_data(ApplicationContext context) throws Exception
	{
		String type = context.getString("type");
		// The id comes from the query string; a missing id, or an id owned by another user, yields
		// an empty form.
		Entity e = _get_edit_ui(context, type, context.request().getParameter("id"));
		// A plain request only shows the form, while a submit goes to _save, which returns the
		// same entity again if validation fails.
		if(!context.isSubmit())
			return e;
		return _save(context, e, null, type);
	}

	@RequestMapping({"add/data/{type}", "add/data/{type}/{fields}"})
	public Renderer add_data(ApplicationContext context) throws Exception
	{
		String type = context.getString("type");
		// Passes no id, so nothing is preloaded. _save reads "id" from the request again, so an
		// add without an id parameter always creates a new record.
		Entity e = _get_edit_ui(context, type, null);
		if(!context.isSubmit())
			return e;
		return _save(context, e, null, type);
	}

	@RequestMapping({"remove/data", "remove/data/{type}"})
	public Renderer remove_data(ApplicationContext context) throws Exception
	{
		ApplicationUser user = context.getUser();
		String type = context.getString("type");
		String id = context.request().getParameter("id");
		// Deletes only a record that exists and belongs to the current user; otherwise nothing is
		// removed and the redirect still happens.
		if(_get_value(user, id) != null)
			userValueDAO.removeByKey(id);

		return _back(context, user, type);
	}

	// back to the user's data of the type, or to the interview that sent the user here
	private static Renderer _back(ApplicationContext context, ApplicationUser user, String type)
	{
		HttpServletRequest r = context.request();
		// get_edit_params returns "" when there is no docset parameter, which selects the
		// data-list redirect. With docset "d1", url0 starts with "docset=d1" and the redirect goes
		// to "interview/d1?" plus those parameters.
		String url0 = get_edit_params(r, r.getParameter("docset"), null);
		if(Validator.empty(url0))
			return context.redirect("user/" + user.getHuid() + "/account" + "/data/" + type);
		return context.redirect("interview/" + context.request().getParameter("docset") + "?" + url0);
	}

	private Entity _get_edit_ui(ApplicationContext context, String type, String id) throws IOException
	{
		ApplicationUser user = context.getUser();
		// t is final so that the anonymous subclass below can return it as the entity type.
		final Value.Type t = Value.getType(type, Value.Type.DATA);
		bootstrap.ui.Entity e = new bootstrap.ui.Entity() {
			protected Value.Type getEntityType() { return t; }

			public void render(PrintWriter out, ApplicationContext ac) throws IOException
			{
				// a new entity made of the posted fields, see qa.elements.Entity.setValues
				out.print("<form method=\"POST\"><input type=\"hidden\" name=\"" + Misc.html(getId()) + "\" value=\"__ADD_NEW__\">");
				super.render(out, ac);
				out.print("<button type=\"submit\" class=\"btn btn-primary\">Save</button>" + Renderer.Util.ts(ac) + "</form>");
			}
		};
		// A QA carrying only the context; its values are prefilled only when the id resolves to a
		// record owned by this user.
		QA qa = new QA(null, null, null, null, context, null);
		UserValue uv = _get_value(user, id);
		if(uv != null)
			qa.getValues().put(type, sd.components.Entity.newInstance(uv));
		e.init_instance(qa, null, new Variable(type, type, null, type, false, null));
		return e;
	}

	private Renderer _save(ApplicationContext context, Entity e, Map<String, String> filters, String type) throws Exception
	{
		ApplicationUser user = context.getUser();
		HttpServletRequest r = context.request();
		Map<String, String> errors = new HashMap<String, String>();
		Values values = e._get_qa().getValues();
		// setValues fills values from the request and collects per-field messages in errors; any
		// error returns the entity so the form is shown again.
		e.setValues(r, values, errors);
		if(!errors.isEmpty())
			return e;

		// The entity is read back by the form's id and stored as the JSON string produced by toJS.
		String json = ((sd.components.Entity) values.get(e.getId())).toJS().toString();
		// Looks up the request id again with the ownership check; an absent or foreign id creates
		// a new record with a fresh uuid under the current user.
		UserValue uv = _get_value(user, r.getParameter("id"));
		if(uv == null)
			userValueDAO.create(ApplicationUtil.uuid(), json, user.getUid(), type);
		else
			userValueDAO.setValue(uv.getId(), json);

		return _back(context, user, type);
	}

	private UserValue _get_value(ApplicationUser user, String id)
	{
		// An empty id skips the lookup, and a record whose uid differs from the user's is reported
		// as null, so every caller treats it as missing.
		UserValue uv = Validator.empty(id) ? null : userValueDAO.findByPK(id);
		return uv != null && user.getUid().equals(uv.getUid()) ? uv : null;
	}
	public static String get_edit_params(HttpServletRequest r, String docset, String mapping)
	{
		return get_edit_params(r, docset, mapping, null);
	}
	private static String get_edit_params(HttpServletRequest r, String docset, String mapping, String step)
	{
		// Explicit arguments take precedence over request parameters; without a docset the result
		// is "" and no other parameter is added.
		if(Validator.empty(docset)) docset = r.getParameter("docset");
		if(Validator.empty(mapping)) mapping = r.getParameter("mapping");
		if(Validator.empty(docset)) return "";

		StringBuilder params = new StringBuilder();
		params.append("docset=").append(docset);

		 // add browser parameters
		Element.__param(params, r, "pid");
		Element.__param(params, r, "uid");

		// A given step is written as "step", otherwise the request's "__step_" parameter is passed
		// through.
		if(!Validator.empty(step))
			params.append("&step=").append(step);
		else
			Element.__param(params, r, "__step_");

		Element.__param(params, r, "index");
		Element.__param(params, r, "filters");
		Element.__param(params, r, "op");
		Element.__param(params, r, "field");
		if(!Validator.empty(mapping))
		{
			try
			{
				// The mapping is URL-encoded as UTF-8; if encoding fails, the stack trace is
				// printed and the mapping is left out.
				params.append("&mapping=").append(URLEncoder.encode(mapping, "UTF-8"));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return params.toString();
	}

	// A null or non-numeric index falls back to 0. The project's data is parsed from JSON, and
	// null parsed data returns null instead of a list.
	private Values getListValues(String pid, String mapping, String i)
	{
		int index = 0;
		try
		{
			if(i != null) index = Integer.parseInt(i);
		}
		catch(Exception e)
		{}

		Project p = projectDAO.findByPKPid(pid);
		Values data = Values.fromJS(p.getData());
		if(data == null) return null;

		return data.getListValues(mapping, index);
	}
	private static Set<String> _get_all_fields(SectionDataModel sec, String filters)
	{
		HashSet<String> set = new HashSet<String>();
		_get_all_fields(sec, set, filters);
		return set;
	}
	// Variables that have a subsection model are descended into rather than added. A leaf id is
	// added when filters is empty or contains "id=>", so filters "name=>x" adds "name" but not
	// "age".
	private static void _get_all_fields(SectionDataModel sec, Set<String> set, String filters)
	{
		for(Variable f : sec.getVariables())
		{
			SectionDataModel _sec_ = sec.getSubsectionModel(f);
			if(_sec_ != null)
			{
				_get_all_fields(_sec_, set, filters);
				continue;
			}
			if(Validator.empty(filters) || filters.indexOf(f.getId() + "=>") >= 0)
			{
				set.add(f.getId());
			}
		}
	}
	// Splits on "-" into a set, so "a-b-a" gives {a, b}; an empty input gives null, not an empty
	// set.
	private static Set<String> str2setxxxx(String v)
	{
		if(Validator.empty(v)) return null;

		Set<String> set = new HashSet<String>();
		for(String x : v.split("-"))
		{
			set.add(x);
		}
		return set;
	}
}
