/*
 * Holds the state of one guided interview over a project's data and renders it as pages. A
 * constructor resolves the docset, the data model of sections and the configs. It then parses the
 * project's JSON data into a Values map, picks the current section from the request's step
 * parameter or from the model's next section, and seeds a stack of nested value scopes. The
 * rendering methods walk the model's sections to build step links and page templates, whose
 * classes are chosen by theme through getInstance. Static helpers read and write encrypted
 * per-user and per-contact data, and ensure_contacts_list merges the people found in the interview
 * into the contact's stored list.
 */
package jalvilia.cfg;

import jalvilia.components.Company;
import jalvilia.components.ContactPerson;
import jalvilia.components.Docset;
import jalvilia.components.Project;
import jalvilia.components.ProjectMember;
import jalvilia.controllers.admin.CompanyAdminContacts;
import jalvilia.services.Services;
import jalvilia.util.Config;
import jalvilia.util.Security;
import jalvilia.util.VelocityProjectContext;

import fd.ep.controllers.UserContacts;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.User;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Validator;
import mm.util.nav.Link;
import mm.util.nav.NavLinks;
import mm.util.tree.TreeNode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import qa.Element;
import qa.Elements;
import qa.PageTemplate;
import qa.StaticPageTemplate;
import qa.Template;
import qa.elements.Entity;

import sd.dd.Value;
import sd.dd.Values;
import sd.dd.Variable;
import sd.qa.DataModel;
import sd.qa.ModuleList;
import sd.qa.SectionDataModel;
import sd.qa.Setup;

public class QA
{
	static Logger LOG = LoggerFactory.getLogger(QA.class);
	/**
	 * Optional ordered list of data models; when it is set, nextStep moves on to the module after
	 * the current one once the current model has no further section.
	 */
	private ModuleList module_list;
	private DataModel model;
	/**
	 * The section being shown, taken from the request parameter named by getToken_request_step or
	 * else from the model's next pending section.
	 */
	private SectionDataModel step;
	/**
	 * Whole interview data parsed from the project's JSON; the __PID__, __UID__ and, for a project
	 * member, __PMID__ keys are added on load.
	 */
	private Values values;
	/**
	 * Nested scopes for list items or entities being edited; getCurrentValues returns the top
	 * scope, or values when the stack is empty, so each push must be paired with a pop.
	 */
	private Stack<Values> current_values = new Stack<Values>();

	private Project project;
	private ProjectMember project_member;
	private User user;
	private ContactPerson contact;

	private Configs configs;

	/**
	 * Transient fields are skipped by Java serialization and come back null after deserializing.
	 */
	private transient User current_login;
	private transient Docset docset;
	/**
	 * Creates the attribute map lazily, so a QA that never stores an attribute keeps attrs null; a
	 * repeated id overwrites the earlier value.
	 */
	public void SET(String id, Object v)
	{
		if (attrs == null) {
			attrs = new HashMap();
		}
		attrs.put(id, v);
	}
	/**
	 * Returns null both for an unknown id and when nothing was ever stored.
	 */
	public Object GET(String id)
	{
		if (attrs == null) {
			return null;
		}
		return attrs.get(id);
	}
	private transient Map attrs;
	/**
	 * Copies into the template context only the attributes whose key starts with var., with that
	 * prefix removed: an entry stored as var.title is exposed as title. Other keys stay out of the
	 * context.
	 */
	public void SET_ATTRS(VelocityProjectContext context)
	{
		if (attrs == null) {
			return;
		}
		for (Object id:attrs.keySet()) {
			String name = id.toString();
			if (name.startsWith("var.")) {
				context.put(name.substring(4), attrs.get(name));
			}
		}
	}
	/**
	 * Evaluates the variable's activity against both the whole interview data and the innermost
	 * scope, so a condition inside a list item can see that item's fields.
	 */
	public boolean isActive(Variable v)
	{
		DataModel m = this.model;
		return DataModel.isActive(v, values, getCurrentValues());
	}
	public SectionDataModel getCurrentStep()
	{
		return step;
	}
	public Values getValues()
	{
		return values;
	}
	public User getLogin()
	{
		return current_login;
	}
	public DataModel getModel()
	{
		return model;
	}
	public ModuleList getModuleList()
	{
		return module_list;
	}
	public Project getProject()
	{
		return project;
	}
	public ProjectMember getProjectMember()
	{
		return project_member;
	}
	
	/**
	 * Falls back to the top-level values when no nested scope has been pushed.
	 */
	public Values getCurrentValues()
	{
		if (current_values.size() > 0) {
			return current_values.peek();
		}
		else {
			return values;
		}
	}
	public QA __replace_mdoule_list__(ModuleList m)
	{
		this.module_list = m;
		return this;
	}
	
	/**
	 * Replaces the whole values map; the current-values stack is not rebuilt here, so scopes
	 * pushed earlier still refer to entries of the old map.
	 */
	public QA __replace_values__(Values v)
	{
		this.values = v;
		return this;
	}

	public QA __replace_contact__(ContactPerson c)
	{
		this.contact = c;
		return this;
	}
	/**
	 * Loads the interview data from the project member rather than from the project. The __PMID__
	 * key is always written, but the project keys, the step choice and Setup run only when a
	 * project is already set. Unlike __set_project__, this replaces any step already chosen, and
	 * it needs a model whenever a project is set.
	 */
	public QA __set_project_member(ProjectMember pm, ApplicationContext ac)
	{
		this.current_login = (User) ac.getLogin();
		this.project_member = pm;
		this.values = Values.fromJS(this.project_member.getData());
		if (values == null) {
			LOG.warn("No Values");
			values = new Values();
		}
		// Written after parsing, so these keys replace any same-named keys in the stored data.
		values.put("__PMID__", project_member.getId());
		if (project == null) {
			return this;
		}
		values.put("__PID__", project.getPid());
		values.put("__UID__", project.getUid());
		
	
		// Set the current Interview Step
		HttpServletRequest request = ac.request();
		// A missing request counts the same as an absent step parameter.
		String step_id = request == null?null:request.getParameter(getToken_request_step());
		this.step = Validator.empty(step_id)?this.model.next(values, null):this.model.getSection(step_id.trim());
		if (step == null) {
			step = this.model.next(values, null);
		}
		// Setup runs after the step is chosen; reset_current_values then rebuilds the nested scope
		// for that step.
		Setup.setupValues(this);
		reset_current_values(ac.request());
		return this;
	}
	/**
	 * Parses the project's JSON data into values, adds __PID__ and __UID__, and picks a step only
	 * if none is set yet, so a step passed to a constructor survives. With no project or no model
	 * it returns early, leaving the step unset and skipping Setup.
	 */
	public QA __set_project__(Project project, ApplicationContext ac)
	{
		this.current_login = (User) ac.getLogin();
		this.project = project;
		// A null project passes null to fromJS; a null result is replaced by an empty map just
		// below.
		this.values = Values.fromJS(this.project == null?null:this.project.getData());
		if (values == null) {
			LOG.warn("No Values");
			values = new Values();
		}
		if (project == null) {
			return this;
		}
		values.put("__PID__", project.getPid());
		values.put("__UID__", project.getUid());
		
		// Set the current Interview Step
		HttpServletRequest request = ac.request();
		String step_id = request == null?null:request.getParameter(getToken_request_step());
		if (model == null) {
			return this;
		}
		// If getSection yields null for the given id, the next check falls back to the model's
		// next pending section.
		if (step == null) {
			this.step = Validator.empty(step_id)?model.next(values, null):model.getSection(step_id.trim());
		}
		
		if (step == null) {
			this.step = model.next(values, null);
		}
		
		Setup.setupValues(this);
		return this;
	}
	
	public Configs getConfigs(){
		return configs;
	}
	
	/**
	 * Name of the request parameter that carries a section id; getUI builds its step links as
	 * ?__step_=<section id> with it.
	 */
	public String getToken_request_step(){
		return "__step_";
	}
	private void setCurrentStep(SectionDataModel step)
	{
		this.step = step;
	}
	public void ___setCurrentStep(SectionDataModel step)
	{
		setCurrentStep(step);
	}
	public void __setUser(User user)
	{
		this.user = user;
	}
	public QA(Docset docset, Project project, ApplicationContext ac)
	{
		this(null, docset, project, ac);
	}
	/**
	 * Resolves the docset in this order: the given docset, then the project's docset looked up by
	 * its sid, then the company's default. When no model is given, it is loaded from Services by
	 * the docset's UUID, so this constructor needs some docset to resolve.
	 */
	public QA(DataModel model, Docset docset, Project project, ApplicationContext ac)
	{
		this.project = project;
		this.docset = docset!=null?docset:getDocset();
		if (this.docset == null && project != null) {
			this.docset = get_default_docset(project.getCid());
		}
		this.model = (model!=null)?model:Services.getQAModel(this.docset.getUuid());
		this.configs = loadConfigs(this.docset, this.project, ac);
		__set_project__(project, ac);
		reset_current_values(ac.request());
	}
	/**
	 * Builds a QA from parts that are already resolved. The docset is looked up only when both a
	 * project and a module list are given. When no model is passed, the first module that is
	 * active for the loaded values becomes the model.
	 */
	public QA(ModuleList m, DataModel model, SectionDataModel step, Project project, ApplicationContext ac, Configs configs)
	{
		this.current_login = (User) ac.getLogin();
		this.module_list = m;
		this.model = model;
		this.step = step;
		this.project = project;
		if (this.project != null) {
			if (m != null) {
				this.docset = getDocset();
			}
		}
		this.configs = configs;
		if (this.configs == null) {
			this.configs = loadConfigs(this.docset, this.project, ac);
		}
		// Recorded before __set_project__, which skips the step choice and Setup when there is no
		// model, so both are done below only when the model came from the module list.
		boolean no_model = this.model == null;
		__set_project__(project, ac);
		if (this.model == null && this.module_list != null) {
			for (DataModel mm:module_list.getModules()) {
				if (this.module_list.isActive(mm, values)) {
					this.model = mm;
					break;
				}
			}
		}
		if (this.step == null && this.model != null) {
			this.step = this.model.next(values, null);
		}
		if (no_model && this.model != null && this.project != null) {
			Setup.setupValues(this);
		}
		reset_current_values(ac.request());
	}
	/**
	 * Takes the Configs instance from the application context, or a fresh default when that fails.
	 * With no docset, init is skipped; init errors are logged and the configs are still returned.
	 */
	private static Configs loadConfigs(Docset docset, Project project, ApplicationContext ac)
	{
		Configs configs = null;
		try {
			configs = ac.getInstance(Configs.class);
		}catch(Exception ex) {
			LOG.warn("Use default configs");
			configs = new Configs();
		}
		try {
			if (docset != null) {
				configs.init(docset, project);
			}
		}catch(IOException ex) {
			LOG.error("Error init configs", ex);
		}
		return configs;
	}
	
	/**
	 * Caches the docset found by the project's sid; returns null without a project, and a null
	 * lookup is tried again on the next call.
	 */
	public Docset getDocset()
	{
		if (docset != null) return docset;
		if (getProject() == null) {
			return null;
		}
		if (docset == null) {
			docset = Services.docsetDAO().findByPKUUID(getProject().getSid());
		}
		return docset;
	}
	public static Docset get_default_docset(String cid)
	{
		return _get_docset_obj(null, Services.getCompany(cid));
	}
	/**
	 * Looks up by UUID first; when none is given or found, uses the company's default_docset
	 * setting, or standard_intake when that setting is empty, by company id. The fallback needs a
	 * non-null company.
	 */
	public static Docset _get_docset_obj(String uuid, Company company)
	{
		Docset docset = null;
		if (!Validator.empty(uuid)) {
			docset = Services.docsetDAO().findByPKUUID(uuid);
		}
		if (docset == null) {
			String id = Config.getMiscConfig(company, "default_docset");
			if (Validator.empty(id)) {
				id = "standard_intake";
			}
			docset = Services.docsetDAO().findByPKId(company.getCid(), id);
		}
		return docset;
	}
	
	/**
	 * Advances within the current model. With a module list, when the model has no further
	 * section, it finds the current model among the active modules and switches to the module
	 * after it in list order, starting at that module's next pending section. For example, with
	 * modules A, B and C and B finished, index 1 is found and C becomes the model. At the end it
	 * returns null and leaves step unchanged.
	 */
	public SectionDataModel nextStep()
	{
		if (this.model == null) return null;
		if (module_list == null) {
			// Without a module list the result is stored even when it is null, so step becomes
			// null at the end.
			setCurrentStep(this.model.next(values, step==null?null:step.getId()));
			return step;
		}
		SectionDataModel next = this.model.next(values, step==null?null:step.getId());
		
		if (next == null) {
			// Stays -1 when the current model is inactive or not in the list, and that ends the
			// interview.
			int current_module_index = -1;
			ArrayList<DataModel> modules = module_list.getModules();
			for (int i = 0; i < modules.size(); i++) {
				DataModel m = modules.get(i);
				if (module_list.isActive(m, values)) {
					if (m.getId().equals(model.getId())) {
						current_module_index = i;
						break;
					}
				}
			}
			if (current_module_index >= 0 && current_module_index+1<modules.size()) {
				this.model = modules.get(current_module_index+1);
				next = model.next(values, null);
			}
			else {
				return null;
			}
		}
		setCurrentStep(next);
		
		return step;
	}
	/**
	 * Rebuilds the nested scope stack for the current step. Outside item editing (__op not equal
	 * to edit_item), the step's named sub-map of values becomes the scope when the step names one.
	 * When editing an item, the list entry at the request's index is pushed instead.
	 */
	public void reset_current_values(HttpServletRequest request)
	{
		current_values.clear();
		if (step != null && request != null) {
			if (!"edit_item".equals(request.getParameter("__op"))) {
			
				String name = step.getValuesName();
				if (!Validator.empty(name)) {
					Values vv = (Values) values.get(name);
					current_values.push(vv);
				}
				return;
			}
			String list = step.getList();
			String index_str = request.getParameter("index");
			// An empty index parameter means item 0, while an absent one pushes nothing because of
			// the check below; a non-numeric index throws NumberFormatException.
			int index = Validator.empty(index_str)?0:Integer.parseInt(index_str);
			if (list != null && index_str != null && values != null) {
				LOG.info(getClass()+" @@@@ Push stack " + values.getListValues(list, index));
				current_values.push(values.getListValues(list, index));
			}
		}
	}
	/**
	 * Pushes the element's current value as a scope; the cast needs that value to be an
	 * sd.components.Entity or null.
	 */
	public void push_current_values(Entity elt)
	{
		Object v = elt.getCurrentValue();
		if (v != null && !(v instanceof sd.components.Entity)) {
			System.out.println(getClass() + "Not an entity @@@@@@@@ " + v);
		}
		push_current_values((sd.components.Entity) v);
	}
	/**
	 * Null is pushed as well, after a console message. pop_current_values throws
	 * EmptyStackException when the stack is empty.
	 */
	public void push_current_values(sd.components.Entity v)
	{
		if (v == null) System.out.println(getClass() +  "@@@@@@Not able to push anything for elt@@@@");
		current_values.push(v);
	}
	public void pop_current_values()
	{
		current_values.pop();
	}
	
	/**
	 * Cached; on first use it is loaded from the user service by the project's uid. Without a
	 * project, and with no user set, it returns null.
	 */
	public User getUser()
	{
		if (user != null) {
			return user;
		}
		if (project == null) {
			return null;
		}
		user = mm.app.services.Services.getUser(project.getUid());
		return user;
	}
	/**
	 * Cached; otherwise it is obtained through add_contact_to_company for the project's company
	 * and the user from getUser.
	 */
	public ContactPerson getContact()
	{
		if (contact != null){
			return contact;
		}
		if (project == null) {
			return null;
		}
		
		contact = CompanyAdminContacts.add_contact_to_company(project.getCid(), getUser(), Services.contactPersonDAO());
		return contact;
	}
	/**
	 * Returns the contact's stored CONTACTS list merged with every person entity found in the
	 * interview values, matching by the list's equality through indexOf and contains. New people
	 * are added with their matter__ keys stripped, and existing ones absorb the interview entity's
	 * fields and relationship. The stored contact_id is copied back into the interview entity, and
	 * the contact itself is added when absent. Without a contact it returns the logged-in user's
	 * contact list.
	 */
	public Collection<sd.components.Entity> ensure_contacts_list() throws Exception
	{
		/// Alwyas make sure contacts associated with contact Person
		/// Return a list of entities
		/// Make sure users can create any contact from the matter originator
		ContactPerson cp = getContact();
		if (cp == null){
			return UserContacts.get_contact_list(ApplicationContext.get().getUser().getUid());
		}
		 
		Values vals = get_values(cp);
		// if list is null create an empty list
		ArrayList list = (ArrayList) vals.get("CONTACTS");
		// updated1 marks a change to the contact's list and updated2 a change to the interview
		// values; each flag decides which store is written at the end.
		boolean updated1 = false;
		boolean updated2 = false;
		if (list == null) {
			list = new ArrayList();
		}
		
		if (cp.getUid() == null) {
			throw new RuntimeException("UID is not expected to be null");
		}
		sd.components.Entity ent0 = sd.components.Entity.contact2entity(cp);
		// return if no current interview
		if (project == null) {
			if (!list.contains(ent0)) {
				list.add(ent0);
				updated2 = true;
			}
			
			return list;
		}
		// Get the values from current match
		Values current_values = getValues();
		ArrayList children = new ArrayList();
		// Fills children with every PERSON entity in the interview data.
		current_values.get_entity_list(children, Value.Type.PERSON);
		// Ensure contacts are added to the current list
		for (sd.components.Entity ent:(ArrayList<sd.components.Entity>)children) {
			int index = list.indexOf(ent);
			System.out.println(ent.toJS()+"  QA " + index);
			if (index < 0) {
				list.add(cleanup4contact(ent));
				updated1 = true;
				continue;
			}
			
			sd.components.Entity ent1 = (sd.components.Entity)list.get(index);
			System.out.println(ent.toJS()+" " +ent1.toJS());
			// combine merges the interview entity into the stored one before the relationship and
			// contact_id are compared.
			ent1.combine(ent);
			
			String contact_id = (String) ent1.get("contact_id");
			String relationship = (String) ent.get("relationship");
			if (!Validator.empty(relationship)) {
				if (!relationship.equals(ent1.get("relationship"))){
					ent1.put("relationship", relationship);
					updated1 = true;
				}
			}
			// contact_id is read after combine; copying it into the interview entity links that
			// person to the stored contact, and this requires the interview data to be saved.
			if (contact_id != null && !contact_id.equals(ent.get("contact_id"))) {
				ent.put("contact_id", contact_id);
				updated2 = true;
			}
		}
		// look if originator if not add
		if (!list.contains(ent0)) {
			System.out.println("####QAXXXXXX");
			list.add(ent0);
			updated1 = true;
		}
		System.out.println("####XXXXXQAX===" + list);
		
		if (updated2) {
			// Saves the whole interview data as compact JSON so the copied contact_id values
			// persist.
			project.setData(current_values.toMinJS().toString());
			Services.projectDAO().updateData(project);
		}
		if (!updated1) return list;
		vals.put("CONTACTS", list);
		LOG.info("ENSURE " + vals.toJS());
		set_values(cp, vals.toJS().toString());
		return list;
	}
	/**
	 * Drops every key that starts with matter__ from the entity returned by cloneInstance, so
	 * those fields are not stored in the contact list. Keys are read from ent while the removals
	 * go to the returned entity.
	 */
	public static sd.components.Entity cleanup4contact(sd.components.Entity ent)
	{
		sd.components.Entity ee = sd.components.Entity.cloneInstance(ent);
		for (String key:ent.keySet()) {
			if (key.startsWith("matter__")) {
				ee.remove(key);
			}
		}
		return ee;
	}
	/**
	 * Reads the first stored record for the user and data type and decrypts it with both as
	 * inputs; no record, or an empty string, yields an empty Values.
	 */
	public static Values get_user_values(String uid, String data_type) throws Exception
	{
		List l = mm.app.services.Services.userDataDAO().get_data_by_uid_dtype(uid, data_type);
		if (Validator.empty(l)) return new Values();
		String str = (String) l.get(0);
		if (Validator.empty(str)) return new Values();
		return Values.fromJS(Security.decrypt(uid, data_type, str));
	}
	/**
	 * Encrypts the JSON with the same uid and data type that get_user_values decrypts with, and
	 * returns the DAO's int result.
	 */
	public static int set_user_values(String uid, String data_type, String json) throws Exception
	{
		String str = Security.encrypt(uid, data_type, json);
		return mm.app.services.Services.userDataDAO().set_data_by_uid_dtype(uid, data_type, str);
	}
	
	/**
	 * A null contact gives null while empty stored data gives an empty Values, so callers can tell
	 * the two cases apart.
	 */
	public static Values get_values(ContactPerson cp) throws Exception
	{
		if (cp == null) return null;
		String str = Services.contactPersonDAO().get_data_by_id(cp.getId());
		if (Validator.empty(str)) return new Values();
		return Values.fromJS(Security.decrypt(cp, str));
	}
	public static int set_values(ContactPerson cp, String json) throws Exception
	{
		String enc = Security.encrypt(cp, json);
		return Services.contactPersonDAO().set_data_by_id(cp.getId(), enc);
	}
	public Values getContactValues() throws Exception
	{
		return get_values(getContact());
	}
	public int setContactValues(Values vv) throws Exception
	{
		return set_values(getContact(), vv.toJS().toString());
	}
	/**
	 * Before any contact is loaded, the id is looked up in the user's own contacts. After that,
	 * PERSON ids are searched in ensure_contacts_list, which can write data, and any other type
	 * throws.
	 */
	public sd.components.Entity getContactEntity(Value.Type t, String id) throws Exception
	{
		if (values == null || id == null) return null;
		if (contact == null) {
			return UserContacts.Get_contact(user.getUid(), id);
		}
		if (t == Value.Type.PERSON) {
			Collection<sd.components.Entity> entities = ensure_contacts_list();
			for (sd.components.Entity ent:entities) {
				if (id.equals(ent.id())) return ent;
			}
			return null;
		}
		else {
			throw new RuntimeException("Not implemented " + t);
		}
		
	}
	/**
	 * Finds the contact of the logged-in user in the company named by the context's company value,
	 * then returns that contact's sub-map under key.
	 */
	public static Values get_values(ApplicationContext ac, String key) throws Exception
	{
		String cid = ac.getString("company");
		String uid = ac.getUser().getUid();
		return get_values(Services.contactPersonDAO().findByPKUidCid(uid, cid), key);
	}
	/**
	 * A null key returns the whole map; otherwise the entry must be a Values, or the cast throws.
	 */
	public static Values get_values(ContactPerson cp, String key) throws Exception
	{
		Values vv = get_values(cp);
		if (vv == null || key == null) return vv;
		return (Values)vv.get(key);
	}
	
	
	
	
	/**
	 * Uses a theme-resolved PageTemplate, which getInstance returns as null when the class cannot
	 * be created.
	 */
	private PageTemplate get_step_ui(SectionDataModel sst, ApplicationContext ac, int step_index, int step_pages, int start_seq)
	{		
		
		return get_step_ui(sst, ac, step_index, step_pages, start_seq, getInstance(PageTemplate.class));
	}
	/**
	 * Argument types that a custom page factory named in a section's configurator must accept.
	 */
	private static Class[] PAGE_CALL_PARAMS = new Class[]{ApplicationContext.class, QA.class, SectionDataModel.class};
	/**
	 * Fills page with the section's title, its step position and one element per variable. A
	 * configurator of the form custom:<class>:<method> has the factory called with the context,
	 * this QA and the section, and its page is returned directly, without elements or init. With
	 * no second colon, the named class is instantiated, initialised and set as the page's content,
	 * and the elements are still added. Failures are logged and the page is built normally.
	 */
	public PageTemplate get_step_ui(SectionDataModel sst, ApplicationContext ac, int step_index, int step_pages, int start_seq, PageTemplate page)
	{		
		page.setTitle(sst.getName());
		page.setDescription(sst.getDescription());
		page.setStep(step_index, step_pages, sst.getId());
		page.setQA(this);
		page.setPageModel(sst);
		String custom = sst.getConfigurator();
		
		if (custom != null && custom.startsWith("custom:")) {
			custom = custom.substring(7).trim();
			int k = custom.indexOf(":");
			try{
				if (k > 0) {
					PageTemplate _page = (PageTemplate) mm.util.Misc.call(custom, PAGE_CALL_PARAMS, 
																		new Object[]{ac, this, sst});
					_page.setTitle(sst.getName());
					_page.setDescription(sst.getDescription());
					_page.setStep(step_index, step_pages, sst.getId());
					_page.setQA(this);
					return _page;
				}
				Class cls = Class.forName(custom);
				PageTemplate _page = (PageTemplate) cls.newInstance();
				_page.setQA(this);
				_page.init(ac);
				page.set_content(_page);

			}catch(Exception ex) {
				LOG.warn("Error init :" + custom, ex);
			}
		}
		if (sst.getVariables() != null)
		for (Variable v:sst.getVariables()) {
			Element elt = Elements.element(this, sst, v, 0);
			if (elt == null) { 
				LOG.warn("Not active " + elt);
				continue;
			}
	
			// Only elements that accept a sequence number advance start_seq; starting at 4 with
			// two numbered questions, they get 4 and 5.
			if (elt.setQuestionSequenceNumber(Integer.toString(start_seq))) {
				start_seq++;
			}

			page.addElement(elt);
		}
		
		page.init(ac);
		return page;
	}
	
	/**
	 * Builds one page per section of the model, in order, using page_cls directly instead of a
	 * theme lookup. Unlike getUI it includes inactive sections, and a section whose page fails is
	 * logged and left out. Every page gets index 0, total 0 and start number 1.
	 */
	public ArrayList<PageTemplate> getPages(ApplicationContext ac, Class page_cls)
	{
		ArrayList<PageTemplate> pages = new ArrayList();

		int cur_section_index = -1;
		int step_pages = 0;
		int cur_sequential_question = 0;
		int total_sections = model.getSections().size();
		for (int j = 0; j < total_sections; j++) {
			try{
				PageTemplate page = (PageTemplate) page_cls.newInstance();
				
				SectionDataModel sectionDataModel = (SectionDataModel) model.getSections().get(j);
				PageTemplate pp = get_step_ui(sectionDataModel, ac, 
											  cur_section_index+1/*current section index*/, step_pages,
											  cur_sequential_question+1, page);
				pages.add(pp);
			}catch(Exception ex) {
				LOG.error("error ", ex);
			}
			
		}
		
		return pages;
	}
	
	
	public Template getUI(ApplicationContext ac)
	{
		 
		Template template = getInstance(Template.class);
		
		template.setQA(this);
		return getUI(ac, step==null?null:step.getId(), template, false);
		
	}
	/**
	 * Walks the active sections to build the step navigation: each gets a ?__step_=<id> link
	 * marked done or pending, and ids starting with __ get no link. The current index comes from
	 * target__step_ when it is present, else from the section matching cur_page, ignoring case. In
	 * full-page mode every active section is rendered; otherwise only the current section is, or
	 * the model's first section.
	 */
	public Template getUI(ApplicationContext ac, String cur_page, Template template, boolean full_page)
	{
		Collection link_col = new LinkedList();
		
		int cur_section_index = -1;
		int step_pages = 0;
		int cur_sequential_question = 0;
		
		int total_sections = -1;
		SectionDataModel current_page_model = null;
		
		String t__step_ = ac.request().getParameter("target__step_");
		total_sections = model.getSections().size();
		if (total_sections == 0) {
			return template;
		}
		SectionDataModel pageModel = null;
		for (int j = 0; j < total_sections; j++) {
			SectionDataModel sectionDataModel = (SectionDataModel) model.getSections().get(j);
	
			if (!DataModel.isActive(sectionDataModel, values, null)) {
				LOG.info("Is not active======" + sectionDataModel.getId());
				continue;
			}
			
			if (full_page) {
				PageTemplate pp = get_step_ui(sectionDataModel, ac, 
						j+1/*current index*/, total_sections/*total */,
						0);
				template.addPage(pp);
			}
			
			String href = "?" + getToken_request_step()+"="+sectionDataModel.getId();
			String text = sectionDataModel.getName();
			text = Configs.replace_qa_variables(this, text, ac);
			Link link = new Link(href, text);
			link.clazz = sectionDataModel.isDone(values)?"check color-green":"pencil";
			if (!sectionDataModel.getId().startsWith("__")) {
				link_col.add(link);
			}
			if (sectionDataModel.getId().equalsIgnoreCase(cur_page)){
				
				current_page_model = sectionDataModel;
				if (t__step_ == null) {
					cur_section_index = link_col.size()-1;
				}
			}
			if (t__step_ != null && t__step_.equalsIgnoreCase(sectionDataModel.getId())){
				cur_section_index = link_col.size()-1;
			}
			step_pages++;
			
			// Adds up the variable counts of active sections seen before the current one. With
			// sections of 3 and 2 variables and the second one current, the total is 3, so its
			// questions are numbered from 4.
			if (cur_section_index < 0) {
				cur_sequential_question += sectionDataModel.getVariables().size();
			}
		} 
		
		
		// No match (-1) and the first link (0) both restart numbering at question 1, with the
		// first link highlighted.
		if (cur_section_index <= 0) {
			cur_section_index = 0;
			cur_sequential_question = 0;
		}
		
		// fall back to the first section
		pageModel = current_page_model != null ? current_page_model : (SectionDataModel) model.getSections().get(0);
		LOG.info("Page name = " + cur_page + "  " + cur_section_index + " cur=" + current_page_model + " page=" + pageModel);
		
		if (!full_page) {
			
			PageTemplate pp = get_step_ui(pageModel, ac, 
											  cur_section_index+1/*current index*/, step_pages/*total */,
											  cur_sequential_question+1);
			
			template.addPage(pp);
		}
		
		
		NavLinks link_coll = new NavLinks();
		
		link_coll.links = new Link[link_col.size()];
		link_col.toArray(link_coll.links);

		link_coll.current = cur_section_index;
		template.setStepLinks(link_coll);
		
		// CAN_HIDE_HREF is true when the logged-in user owns the project or, without a project,
		// when the login matches the context's user value.
		if (ac != null && ac.getLogin() != null) {
			if (project != null) {
				ac.set("CAN_HIDE_HREF", project.getUid().equals(ac.getLogin().getUid()));
			}
			else {
				ac.set("CAN_HIDE_HREF", ac.getLogin().getUid().equals(ac.getString("user")));
			}
		}
		
		if (docset != null) {
			template.setTitle(docset.getName() + " - " + pageModel.getName());
		}
		set_components(template, configs.getInterviewPage(), ac);
		
		return template;
	}

	/**
	 * Sets extra values first, reads the request parameters into values for the template's first
	 * page, then recomputes calculated values from the updated data.
	 */
	public void setValues(Template page, ApplicationContext context, Map<String, String> default_vals) {
    	HttpServletRequest request = context.request();
    	int page_index = 0;
    	ValueUtils.set_extra_values(this);
    	ValueUtils.setValues(request, page.getPage(page_index), model, step, values, default_vals, null);
    	ValueUtils.setup_calculated_values(this);
    }

	/**
	 * Same as above for a single page, without the extra-values step.
	 */
	public void setValues(PageTemplate page, ApplicationContext context, Map<String, String> default_vals) {
    	ValueUtils.setValues(context.request(), page, model, step, values, default_vals, null);
    	ValueUtils.setup_calculated_values(this);
    }
	
	
	
	
	
	/**
	 * Linear search by node id; a null array or a null id gives null.
	 */
	private static TreeNode __get_node(TreeNode []nodes, String id)
	{
		if (nodes == null || id == null) return null;
		for (TreeNode n:nodes) {
			if (id.equals(n.getID())) {
				return n;
			}
		}
		return null;
	}
	
	
	/**
	 * Renders a configured static page: its content block, its header and sidebar components, and
	 * the context variables listed comma-separated under its variables key. For example,
	 * variables=a,b sets context entries a and b to the node's own a and b values.
	 */
	private Template getStaticPage(TreeNode n, ApplicationContext ac)
	{
		
		if (n == null) return null;
		Template tp = getInstance(Template.class);
		StaticPageTemplate p = getInstance(StaticPageTemplate.class);
		
		p.set_content(configs.getBlock(this, n.getString(Configs.KEY_CONTENT), ac));
		tp.setContent(p);
		set_components(tp, n, ac);
		String vars = n.getString("variables");
		
		LOG.info("============>" + vars);
		n.debug();
		if (!Validator.empty(vars)) {
			for (String var:vars.split(",")) {
				LOG.info(var + "============>" + n.getString(var));
				ac.set(var, n.getString(var));
			}
		}
		
		if (docset != null) {
			tp.setTitle(docset.getName() + " - " + n.getName());
		}
		return tp;
	}
	/**
	 * A null node leaves the template's header, footer and sidebars unchanged.
	 */
	private void set_components(Template tp, TreeNode n, ApplicationContext ac)
	{
		if (n == null) return ;
		
		tp.setHeader(configs.getBlock(this, n.getString(Configs.KEY_HEADER, true), ac));
		tp.setFooter(configs.getBlock(this, n.getString(Configs.KEY_FOOTER, true), ac));
		tp.setSidebar(configs.getBlock(this, n.getString(Configs.KEY_SIDEBAR, true), ac));
		tp.setSidebarHeader(configs.getBlock(this, n.getString(Configs.KEY_SIDEBAR_HEADER, true), ac));
		tp.setSidebarFooter(configs.getBlock(this, n.getString(Configs.KEY_SIDEBAR_FOOTER, true), ac));
		return ;
	}
	
	/**
	 * Returns null when no custom page has that id.
	 */
	public Renderer getConfiguredContentPart(String id, String key, ApplicationContext ac)
	{
		TreeNode n = configs.getCustomPage(id);
		if (n == null) return null;
		return configs.getBlock(this, n.getString(key, true), ac);
	}
	/**
	 * An unknown id uses an empty node, so the content still renders, just without configured
	 * components.
	 */
	public Template getDynamicUI(ApplicationContext ac, Renderer p, String id)
	{		
		TreeNode n = configs.getCustomPage(id);
		if (n == null) n = new TreeNode();
		return getDynamicUI(ac, p, n);
	}
	public Template getDynamicUI(ApplicationContext ac, Renderer p, TreeNode n)
	{		
		Template tp = getInstance(Template.class);
		tp.setQA(this);
		tp.setContent(p);
		if (docset != null) {
			tp.setTitle(docset.getName() + " - " + n.getName());
		}
		set_components(tp, n, ac);
		return tp;
	}

	/**
	 * With no page parameter, the first start page is shown, or null when there are none. An
	 * unknown page gives null, because getStaticPage returns null for a null node.
	 */
	public Template getStaticUI(ApplicationContext ac)
	{		
		String page = ac.getString("page");
		
		TreeNode []nn = configs.getStaticPages_start();
		if (Validator.empty(page)) {
			if (Validator.empty(nn)) {
				return null;
			}
			return getStaticPage(nn[0], ac);
		}
		TreeNode n = __get_node(nn, page);
		if (n != null) {
			return getStaticPage(n, ac);
		}
		return getStaticPage(__get_node(configs.getStaticPages_start(), page), ac);
	}
	/**
	 * Evaluates with both the whole data and the innermost scope, as isActive does.
	 */
	public Object eval(String s) throws Exception
	{
		return DataModel.eval(s, getValues(), getCurrentValues());
	}
	
	/**
	 * A node counts as a state page when its type is custom or its id equals the lowercase name of
	 * a state in STATES. INTERVIEW and DONE are not listed, so nodes with the ids interview or
	 * done are not states here.
	 */
	public static boolean is_state(TreeNode n)
	{
		if (n == null) return false;
		if ("custom".equals(n.getType())) return true;
		for (State s:State.STATES) {
			if (n.getID().equals(s.getId())) return true;
		}
		return false;
	}
	
	/**
	 * getId lowercases the constant's name, so PAYMENT has the id payment.
	 */
	public static  enum State {
		INTERVIEW, PAYMENT, SUCCESS, SUBMIT, VALUES, LOCKED, ERROR, CUSTOM, DONE;
		static State[] STATES = new State[]{PAYMENT, SUCCESS, SUBMIT, VALUES, LOCKED, ERROR, CUSTOM};
		public String getId()
		{
			return toString().toLowerCase();
		}
	}
	
	
	public <T> T getInstance(Class<T> cls)
	{
		return getInstance(cls, configs);
	}
	
	/**
	 * Maps classes in the qa package to theme classes with the same simple name: names containing
	 * .pages. or .emails. go to the page theme's ui package, and others go to the general theme's
	 * ui package. For example, qa.Template becomes <themePackage>.ui.Template. Names outside qa
	 * are instantiated as given, and any failure, such as no no-arg constructor, is logged and
	 * gives null.
	 */
	public static <T> T getInstance(Class<T> cls, Configs cfg)
	{
		try{
			String name=cls.getName();
			if (name.startsWith("qa.")) {
				int k = name.lastIndexOf(".");
				if (name.indexOf(".pages.") > 0) {
					name = cfg.pageThemePackage()+".ui."+name.substring(k+1);
					// only bootstrap.ui holds the pages, so a page theme without one draws bootstrap's
					if (QA.class.getClassLoader().getResource(name.replace('.', '/')+".class") == null) name = "bootstrap.ui."+cls.getSimpleName();
				}
				else if (name.indexOf(".emails.") > 0) {
					name = cfg.pageThemePackage()+".ui."+name.substring(k+1);
				}
				else {
					name = cfg.themePackage()+".ui."+name.substring(k+1);
				}
			}
			Class cls1 = Class.forName(name);
			return (T) cls1.newInstance();
		}catch(Exception ex) {
			LOG.error("Can not create :"+ cls, ex);
			return null;
		}
	}
	
	/**
	 * Comments are allowed unless the model's _allow_comment option is exactly the string false,
	 * so a missing option allows them.
	 */
	public boolean allow_comment()
	{
		return !"false".equals(model.get_option("_allow_comment"));
	}
}
