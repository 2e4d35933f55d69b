/*
 * Builds the variable map that a template renderer reads when it produces project documents, and
 * renders template text against that map. newContext fills the map through put_in_context with the
 * contact, the login user, the project, the answer values, a ProjectLinks helper, tools loaded by
 * class name from configuration, and optional objects produced by a script engine. ProjectTool
 * holds the company, contact, project and qa captured by setup, and it supplies date formatting,
 * locale choice, workflow step lookups and answer-table helpers. ProjectLinks adds URL building,
 * signed-token links, intake event queries and joined contact name lists, and every helper reads
 * the fields set by setup, so setup must run first. render and renderAsString then run the HTML
 * template renderer over this map.
 */
package jalvilia.util;

import jalvilia.cfg.QA;
import jalvilia.components.Company;
import jalvilia.components.ContactPerson;
import jalvilia.components.Docset;
import jalvilia.components.Project;
import jalvilia.components.ProjectContact;
import jalvilia.controllers.qa.Interview;
import jalvilia.ui.ProjectValues;

import fd.ep.controllers.Q;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import mm.app.components.Action;
import mm.app.components.ActionEvent;
import mm.app.components.User;
import mm.app.components.WorkflowStep;
import mm.app.services.Services;
import mm.application.ApplicationConfig;
import mm.application.ApplicationUtil;
import mm.application.IDGenerator;
import mm.util.Validator;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import qa.elements.ContactDropdown;

import sd.components.Entity;
import sd.create.DocumentCreator;
import sd.dd.ApplicationContext;
import sd.dd.Renderer;
import sd.dd.Value;
import sd.dd.Values;
import sd.qa.SetupClient;

public class VelocityProjectContext extends ApplicationContext {

  static Logger LOG = LoggerFactory.getLogger(VelocityProjectContext.class);

  /**
   * Protected so that instances come from newContext, which fills the map before handing the
   * context out.
   */
  protected VelocityProjectContext() {
  }

  public static VelocityProjectContext newContext(QA qa) {
    // Uses the contact carried by qa itself; the two-argument form sets the build order.
    return newContext(qa.getContact(), qa);
  }

  public static VelocityProjectContext newContext(ContactPerson contact, QA qa) {
    VelocityProjectContext c = new VelocityProjectContext();

    try {
      // A failure here is only logged, so the context is still built from whatever state qa is in
      // afterwards.
      Q.decrypt(qa);
    } catch (Exception e) {
      LOG.error("Error decrypt", e);
    }
    // The qa field is assigned only after the map is filled, so code reading that field during
    // put_in_context does not yet see this qa.
    c.put_in_context(contact, qa);
    c.qa = qa;

    return c;
  }

  /**
   * add stuff to context
   * 
   * @param contact
   * @param qa
   */
  protected void put_in_context(ContactPerson contact, QA qa) {
    // The comma-separated js_values config names the context keys to add, and each of those names
    // is also the config key whose text gets evaluated. When js_values is empty, no engine is
    // created and the script step at the end is skipped.
    String js_values = qa.getConfigs().optString("js_values", null);

    ScriptEngine js = null;
    if (!Validator.empty(js_values)) {
      ScriptEngineManager factory = new ScriptEngineManager();

      // getEngineByName returns null when the JVM offers no engine under that name. "JS" is then
      // stored as null, and the later script steps are skipped because js is null.
      js = factory.getEngineByName("JavaScript");
      put("JS", js);
    }

    put("contact", contact);
    put("login_user", qa.getLogin());

    Company company = null;
    if (qa != null && qa.getProject() != null) {
      // SET_ATTRS runs before values.setup in both branches, so attributes are in place before the
      // values are set up, with or without a project.
      qa.SET_ATTRS(this);

      Project project = qa.getProject();
      put("project", project);
      put("project_id", project.getPid());

      Values values = qa.getValues();
      if (js != null) {
        // setup_script gets the engine before values.setup(this) runs, so the values are prepared
        // with the script engine already attached.
        DocumentCreator.setup_script(null, values, js);
      }

      if (values != null) {
        values.setup(this);
      }

      // "project_lawyer" is only added when the project names an attorney, so templates must cope
      // with the key being absent.
      if (!Validator.empty(project.getAttorney())) {
        put("project_lawyer", Services.getUser(project.getAttorney()));
      }

      // In the no-project branch company stays null, and that null is what Setupable objects
      // receive below.
      company = jalvilia.services.Services.getCompany(project.getCid());

      ProjectLinks links = new ProjectLinks();
      links.setup(company, contact, qa);
      put("project_links", links);

      // project_links and project_tool hold the same ProjectLinks object, so either name reaches
      // every link and tool method.
      put("project_tool", links);

      /** configured tools, as "key:class" pairs separated by commas */
      String tools = ApplicationConfig.getString("velocity_project_tools", "xero_tool:fd.util.XeroTool,sendgrid_tool:fd.util.SendgridTool,assets_tool:fd.util.AssetsTool,contacts_tool:fd.util.ContactsTool");
      // Each entry is cut at its first colon into a context key and a class name, and entries
      // without a colon are ignored. The class is built with its no-argument constructor and must
      // extend ProjectTool. A failure for one entry, such as a missing class, a wrong type or an
      // error in setup, is logged, and the remaining entries still load.
      if (!Validator.empty(tools)) {
        for (String t : tools.split(",")) {
          try {
            int index = t.indexOf(":");
            if (index >= 0) {
              String key = t.substring(0, index);
              String cls = t.substring(index + 1);
              ProjectTool pt = (ProjectTool) Class.forName(cls).newInstance();
              pt.setup(company, contact, qa);
              put(key, pt);
            }
          } catch (Exception e) {
            LOG.error("Can not init tool " + t, e);
          }
        }
      }
    } else if (qa != null) {
      qa.SET_ATTRS(this);

      Values values = qa.getValues();
      if (values != null) {
        values.setup(this);
      }
    }

    /** setup custom script values */
    if (js != null && !Validator.empty(js_values)) {
      // Runs last, after the project, values and tools are in the map. Each key's config text is
      // evaluated. A result implementing Setupable receives the company (null without a project),
      // the contact, qa and this context. The result is stored under the key whatever its type. A
      // key whose script throws is logged and left out.
      for (String k : js_values.split(",")) {
        try {
          Object obj = js.eval(qa.getConfigs().optString(k, null));
          if (obj instanceof Setupable) {
            ((Setupable) obj).setup(company, contact, qa, this);
          }
          put(k, obj);
        } catch (Exception e) {
          LOG.error("Error when adding " + k, e);
        }
      }
    }
  }

  /**
   * Lets a script-produced object pull what it needs from the context while it is being built. It
   * is called once, before the object is put into the map.
   */
  static public interface Setupable {
    public void setup(Company company, ContactPerson contact, QA qa, VelocityProjectContext vc);
  }

  /**
   * Base for the template helper objects. put_in_context creates them, by reflection for
   * configured tools, and calls setup before any template can use them.
   */
  static public class ProjectTool {
    static Logger LOG = LoggerFactory.getLogger(ProjectTool.class);

    protected Company company;
    protected ContactPerson contact;
    protected Project project;
    protected QA qa;

    private static final String DEFAULT_TIME_FORMAT = "MMM d, yyyy 'at' hh:mm a z";
    private static final String DEFAULT_DATE_FORMAT = "MMM d, yyyy";

    public void setup(Company company, ContactPerson contact, QA qa) {
      this.company = company;
      this.contact = contact;
      this.qa = qa;

      // qa must be non-null here, while project may come back null, which getStep and the link
      // builders rely on being set.
      this.project = qa.getProject();
    }

    /**
     * Step ids are prefixed with the project's workflow name. For example, with no workflow set,
     * "review" becomes "default_workflow.review", while "default_workflow.review" is kept as is.
     * The step is then looked up by project pid and that id. Returns null when project or company
     * is missing.
     */
    public WorkflowStep getStep(String step) {
      LOG.info("Get step " + step);
      if (project != null && company != null) {
        String wf_name = getWorkflow(project);
        String prefix = wf_name + ".";
        if (!step.startsWith(prefix)) {
          step = prefix + step;
        }
        LOG.info("Get step " + step + " pid=" + project.getPid());
        return Services.workflowStepDAO().findByPK(project.getPid(), step);
      }

      return null;
    }

    /**
     * 
     * @return null if not found
     */
    public Timestamp getStepStart(String step) {
      // Returns null both when the step is missing and when no project or company was set up.
      WorkflowStep step2 = getStep(step);
      if (step2 == null) {
        return null;
      }
      return step2.getStartDate();
    }

    /**
     * Same lookup as getStepStart, but returns the step's closed date.
     */
    public Timestamp getStepClose(String step) {
      WorkflowStep step2 = getStep(step);
      if (step2 == null) {
        return null;
      }
      return step2.getClosedDate();
    }

    public Project getProject() {
      return project;
    }

    public Company getCompany() {
      return company;
    }

    public java.util.Locale getLocale() {
      // Always the JVM default, unlike default_locale, which reads company configuration.
      return java.util.Locale.getDefault();

    }

    public java.util.TimeZone getTimezone() {
      // Reads the company's timezone directly, so setup must have been given a company.
      return company.getTimezone();
    }

    /** support different locale */
    private static final java.util.Locale DEFAULT_LOCALE = java.util.Locale.getDefault();

    /**
     * The company's misc config value "DEFAULT_TIME_FORMAT" overrides the built-in pattern, and an
     * empty or missing value gives the built-in one.
     */
    public String default_time_format() {
      String fmt = Config.getMiscConfig(company, "DEFAULT_TIME_FORMAT");
      if (Validator.empty(fmt)) {
        return DEFAULT_TIME_FORMAT;
      }

      return fmt;
    }

    /**
     * Same lookup as default_time_format, for the "DEFAULT_DATE_FORMAT" config value.
     */
    public String default_date_format() {
      String fmt = Config.getMiscConfig(company, "DEFAULT_DATE_FORMAT");
      if (Validator.empty(fmt)) {
        return DEFAULT_DATE_FORMAT;
      }

      return fmt;
    }

    public ContactPerson get_spouse() {
      return SetupClient.get_spouse(contact);
    }

    /**
     * True when SetupClient finds a spouse for the contact.
     */
    public boolean has_spouse() {
      ContactPerson s = get_spouse();
      return s != null;
    }

    public java.util.Locale default_locale() {
      // The config value is upper-cased, so matching ignores case. For example, "germany" gives
      // Locale.GERMANY (language and country), while "german" gives Locale.GERMAN (language only).
      // Any name not listed falls back to DEFAULT_LOCALE.
      String loc = Config.getMiscConfig(company, "DEFAULT_LOCALE");
      if (Validator.empty(loc)) {
        return DEFAULT_LOCALE;
      }

      loc = loc.toUpperCase();
      if ("ENGLISH".equals(loc)) {
        return java.util.Locale.ENGLISH;
      }

      if ("GERMAN".equals(loc)) {
        return java.util.Locale.GERMAN;
      }

      if ("GERMANY".equals(loc)) {
        return java.util.Locale.GERMANY;
      }

      if ("FRANCE".equals(loc)) {
        return java.util.Locale.FRANCE;
      }

      if ("FRENCH".equals(loc)) {
        return java.util.Locale.FRENCH;
      }

      if ("JAPAN".equals(loc)) {
        return java.util.Locale.JAPAN;
      }

      if ("CANADA".equals(loc)) {
        return java.util.Locale.CANADA;
      }

      if ("ITALY".equals(loc)) {
        return java.util.Locale.ITALY;
      }

      if ("KOREA".equals(loc)) {
        return java.util.Locale.KOREA;
      }

      if ("KOREAN".equals(loc)) {
        return java.util.Locale.KOREAN;
      }

      if ("PRC".equals(loc)) {
        return java.util.Locale.PRC;
      }

      if ("CHINA".equals(loc)) {
        return java.util.Locale.CHINA;
      }

      if ("CHINESE".equals(loc)) {
        return java.util.Locale.CHINESE;
      }

      if ("TAIWAN".equals(loc)) {
        return java.util.Locale.TAIWAN;
      }

      if ("SIMPLIFIED_CHINESE".equals(loc)) {
        return java.util.Locale.SIMPLIFIED_CHINESE;
      }

      if ("TRADITIONAL_CHINESE".equals(loc)) {
        return java.util.Locale.TRADITIONAL_CHINESE;
      }

      if ("UK".equals(loc)) {
        return java.util.Locale.UK;
      }

      if ("US".equals(loc)) {
        return java.util.Locale.US;
      }

      return DEFAULT_LOCALE;
    }

    /**
     * A null date passes through as null, which the AsStr variants then format as "". Calendar.add
     * carries into the next month, so January 30 plus 3 gives February 2 in a non-leap year. A
     * negative i moves backwards.
     */
    public Date addDay(Date d, int i) {
      if (d == null) {
        return null;
      }

      Calendar c = Calendar.getInstance();
      c.setTime(d);
      c.add(Calendar.DATE, i);

      return c.getTime();
    }

    public String addDayAsStr(Date d, int i) {
      return format_date(addDay(d, i));
    }

    public String addDayAsTimeStr(Date d, int i) {
      return format_time(addDay(d, i));
    }
    public String format_time(Date d) {
      return format_time(null, d);
    }

    /**
     * A null date gives "". The pattern comes from the argument or default_time_format, the locale
     * from default_locale, and the timezone from the company when one is set, else from the JVM.
     * If the pattern is rejected, the error is logged and the built-in pattern is used without the
     * configured locale.
     */
    public String format_time(String format, Date d) {
      if (d == null) {
        return "";
      }
      if (format == null) {
        format = default_time_format();
      }
      java.text.SimpleDateFormat fmt = null;
      try {
        fmt = new java.text.SimpleDateFormat(format, default_locale());
        if (company != null) {
          fmt.setTimeZone(company.getTimezone());
        }
      } catch (Exception e) {
        LOG.error("Error format " + format, e);
        try {
          fmt = new java.text.SimpleDateFormat(DEFAULT_TIME_FORMAT);
        } catch (Exception e2) {
        }
      }
      return fmt.format(d);
    }

    public String format_date(Date d) {
      return format_date(null, d);
    }

    /**
     * Same steps as format_time, using the date pattern and DEFAULT_DATE_FORMAT as the fallback.
     */
    public String format_date(String format, Date d) {
      if (d == null) {
        return "";
      }
      if (format == null) {
        format = default_date_format();
      }

      java.text.SimpleDateFormat fmt = null;
      try {
        fmt = new java.text.SimpleDateFormat(format, default_locale());
        if (company != null) {
          fmt.setTimeZone(company.getTimezone());
        }
      } catch (Exception e) {
        LOG.error("Error format " + format, e);
        try {
          fmt = new java.text.SimpleDateFormat(DEFAULT_DATE_FORMAT);
        } catch (Exception e2) {
        }
      }
      return fmt.format(d);
    }

    /**
     * Shared by getStep and is_action_in_time, so step and action ids carry the same workflow
     * prefix.
     */
    static public String getWorkflow(Project project) {
      String wf_name = project.getWorkflow();
      if (Validator.empty(wf_name)) {
        wf_name = "default_workflow";
      }
      return wf_name;
    }

    /**
     * Writes the project's question comments into an in-memory writer. On an exception it logs and
     * returns whatever was written so far, possibly "".
     */
    public String show_answer_comments() {
      StringWriter b = new StringWriter();
      PrintWriter w = new PrintWriter(b);
      try {
        ProjectValues.show__questions(w, null, project.getPid());
        w.close();
      } catch (Exception e) {
        LOG.error("Comments", e);
      }
      return b.toString();
    }

    public String get_login_attr(String key) {
      return get_login_attr(key, "");
    }

    /**
     * Without qa it returns def; otherwise it reads the attribute from the login user.
     */
    public String get_login_attr(String key, String def) {
      if (qa == null) {
        return def;
      }
      User u = qa.getLogin();

      return get_user_attr(u, key, def);
    }

    /**
     * A missing user or attribute gives def, and any other value is turned into text with
     * toString.
     */
    static public String get_user_attr(User u, String key, String def) {
      if (u == null) {
        return def;
      }

      Object o = u.GET(key);
      if (o == null) {
        return def;
      }
      return o.toString();
    }

    public String get_lawyer_attr(String key) {
      return get_lawyer_attr(key, "");
    }

    /**
     * Reads the attribute from the user named as the project's attorney, so unlike the login
     * variant it needs qa and its project.
     */
    public String get_lawyer_attr(String key, String def) {
      Project p = qa.getProject();
      String uid = p.getAttorney();
      User u = Services.getUser(uid);

      return get_user_attr(u, key, def);
    }

    /**
     * Each item is cut at its first colon and both sides are trimmed, so the item "state: CA" maps
     * "state" to "CA". A repeated name keeps its last value, and empty input gives an empty map.
     */
    static public Map<String, String> as_map(String v) {
      Map<String, String> m = new HashMap<String, String>();
      if (Validator.empty(v)) {
        return m;
      }
      String[] items = ApplicationUtil.split11(v);
      for (String k : items) {
        int index = k.indexOf(":");
        String name = k.substring(0, index).trim();
        String value = k.substring(index + 1).trim();

        m.put(name, value);
      }

      return m;
    }

    public ArrayList<Map> table2list(String module, String table, String fields) {
      return table2list(module, table, fields, null);
    }

    /**
     * Reads a grid of answers stored under keys of the form module.row_field. For example, module
     * "assets", table "car,boat" and fields "make,year" read "assets.car_make", "assets.car_year",
     * "assets.boat_make" and "assets.boat_year". Each row becomes a map of its non-empty fields,
     * keyed by field name. Rows with no values are dropped. When must_field is given, a row whose
     * module.row_must_field answer is empty is skipped before its fields are read.
     */
    public ArrayList<Map> table2list(String module, String table, String fields, String must_field) {
      ArrayList<Map> result = new ArrayList<Map>();
      String[] rows = table.split(",");
      String[] cols = fields.split(",");
      for (String row : rows) {
        if (!Validator.empty(must_field)) {
          String must_key = module + "." + row + "_" + must_field;
          Object must_value = qa.getValues().get(must_key);
          if (Validator.empty(must_value)) {
            continue;
          }
        }
        Map m = new HashMap();
        for (String k : cols) {
          String key = module + "." + row + "_" + k;
          Object value = qa.getValues().get(key);
          if (!Validator.empty(value)) {
            m.put(k, value);
          }
        }

        if (m.size() != 0) {
          result.add(m);
        }
      }

      return result;
    }

    /**
     * Returns "" when either input is empty, but null when the field is not a name in the map.
     */
    public static String lookup_value(String field, String map) {
      if (Validator.empty(field) || Validator.empty(map)) {
        return "";
      }
      Map m = as_map(map);
      return (String) m.get(field);
    }

    /**
     * The module counts as done when the progress map holds a non-empty String under the module's
     * name.
     */
    public boolean is_module_done(String module) {
      String sid = project.getSid();
      User user = qa.getUser();
      Map done = Q.progress(sid, user);
      LOG.info("done====" + done + "  " + module);
      return !Validator.empty((String) done.get(module));
    }
  }

  /**
   * Adds link builders and contact queries to ProjectTool. put_in_context places one instance
   * under both project_links and project_tool.
   */
  static public class ProjectLinks extends ProjectTool {
    static Logger LOG = LoggerFactory.getLogger(ProjectLinks.class);

    public String intake_url() {
      return intake_url(null);
    }

    /**
     * Generate secure intake url for half month
     * 
     * @return null if can't find
     */
    public String secure_intake_url() {
      // HALF_MONTH days of validity, with the project's own docset because the key is null.
      return secure_intake_url(null, HALF_MONTH);
    }

    public String img_resource_url(String key) {
      return img_resource_url(key, "orig.jpg");
    }

    /**
     * For example, the one-argument form with key "logo" gives HOST() followed by "/img/content_",
     * the company cid, "_logo/orig.jpg".
     */
    public String img_resource_url(String key, String path) {
      return HOST() + "/img/content_" + company.getCid() + "_" + key + "/" + path;
    }

    /**
     * The docset comes from the key, or the project's own docset when the key is empty. The pid is
     * resolved for the contact against the parent docset when there is one, else against the
     * docset itself. A missing pid or a failed token gives null. The token binds the pid, the
     * docset uuid and the contact, and lasts days times 86,400 seconds, so 15 days give 1,296,000
     * seconds.
     */
    public String secure_intake_url(String key, int days) {
      Docset d = _docset(key);

      Docset parent_d = (d.getParent() == null) ? null : jalvilia.services.Services.docsetDAO().findByPKUUID(d.getParent());

      String pid = Interview.get_defined_pid(parent_d != null ? parent_d : d, contact.getUid(), contact.getId());
      if (pid == null) {
        return null;
      }

      String token = _secure_token(pid, d.getUuid(), days * 24 * 3600);
      if (token == null) {
        return null;
      } else {
        return HOST() + "/company/" + company.getHcid() + "/start/" + d.getSid() + "/p/" + pid + "?_s_t_=" + token;
      }
    }

    /**
     * Resolves the pid the same way as secure_intake_url but adds no token, and it leaves out the
     * "/p/<pid>" segment when no pid is found.
     */
    public String intake_url(String key) {
      Docset d = _docset(key);

      Docset parent_d = (d.getParent() == null) ? null : jalvilia.services.Services.docsetDAO().findByPKUUID(d.getParent());
      String pid = Interview.get_defined_pid(parent_d != null ? parent_d : d, contact.getUid(), contact.getId());

      return HOST() + "/company/" + company.getHcid() + "/start/" + d.getSid() + (Validator.empty(pid) ? "" : ("/p/" + pid));
    }

    public String download_answers_url(String id) {
      return HOST() + "/company/" + company.getHcid() + "/user/" + project.getUid() + "/account/project/" + project.getPid() + "/download/answer/" + id;
    }

    /**
     * Uses the current project's pid rather than one resolved for the contact.
     */
    public String project_url(String key) {
      Docset d = _docset(key);
      String pid = project.getPid();
      return HOST() + "/company/" + company.getHcid() + "/start/" + d.getSid() + "/p/" + pid;
    }

    /**
     * The token binds the project pid and the project sid rather than a docset uuid.
     */
    public String secure_upload_url(int days) {
      String token = _secure_token(project.getPid(), project.getSid(), days * 24 * 3600);
      if (token == null) {
        return null;
      } else {
        String pid = project.getPid();
        return HOST() + "/company/" + company.getHcid() + "/user/" + project.getUid() + "/account/project/" + pid + "/documents/upload?_s_t_=" + token;
      }
    }

    public String secure_q_url(String key, int days) {
      return secure_q_url(key, days, HOST());
    }

    /**
     * A failed token gives null before any docset lookup. Unlike the other link builders, a
     * missing docset throws a RuntimeException naming the company cid and the key.
     */
    public String secure_q_url(String key, int days, String host) {
      String token = _secure_token(project.getPid(), project.getSid(), days * 24 * 3600);
      if (token == null) {
        return null;
      } else {
        String pid = project.getPid();
        Docset docset = _docset(key);
        if (docset == null) {
          throw new RuntimeException("Not found docset : " + company.getCid() + " " + key);
        } else {
          return host + "/p/" + pid + "/i/" + docset.getUuid() + "?_s_t_=" + token;
        }
      }
    }

    public String secure_project_url(String key, int days, String host) {
      Docset docset = _docset(key);
      return _secure_project_url(docset, project, days, host);
    }

    public String secure_project_url(String key, int days) {
      Docset docset = _docset(key);
      return _secure_project_url(docset, project, days, HOST());
    }

    /**
     * The token binds the project pid and the docset uuid, and the URL uses the given host in
     * place of HOST().
     */
    private String _secure_project_url(Docset d, Project p, int days, String host) {
      String token = _secure_token(p.getPid(), d.getUuid(), days * 24 * 3600);
      if (token == null) {
        return null;
      } else {
        String pid = p.getPid();
        return host + "/company/" + company.getHcid() + "/start/" + d.getSid() + "/p/" + pid + "?_s_t_=" + token;
      }
    }

    public String secure_user_url(String key, int days) {
      Docset docset = _docset(key);

      return _secure_user_url(docset, days);
    }

    /**
     * A user-level link: the token carries no pid and is passed as _u_ instead of _s_t_.
     */
    private String _secure_user_url(Docset d, int days) {
      String token = _secure_token(null, d.getUuid(), days * 24 * 3600);
      if (token == null) {
        return null;
      } else {
        return HOST() + "/company/" + company.getHcid() + "/start/" + d.getSid() + "?_u_=" + token;
      }
    }

    public String company_name() {
      return company.getName();
    }

    public String company_contact_website() {
      String w = (String) company.GET("website");
      if (Validator.empty(w)) {
        return HOST() + "/company/" + company.getCid();
      } else if (w.startsWith("http")) {
        return w;
      } else {
        return "http://" + w;
      }
    }

    public String company_contact_phone() {
      return (String) company.GET("contact_phone");
    }

    public String company_contact_person() {
      return (String) company.GET("contact_person");
    }

    public String company_contact_email() {
      return (String) company.GET("contact_email");
    }

    /**
     * Builds the path from the company cid, where the other links use the hcid.
     */
    public String client_project_link() {
      return HOST() + "/company/" + company.getCid() + "/user/" + project.getUid() + "/project/" + project.getPid();
    }

    public String secure_redirect_url(String url) {
      return secure_redirect_url(url, 30);
    }

    /**
     * Fills in "{uid}" with the project owner and "{for}" with "__FOR__" from the answers when
     * that is set, then signs the final URL. The url parameter is appended URL-encoded. Any failure
     * returns null.
     */
    public String secure_redirect_url(String url, int days) {
      try {
        String uid = project.getUid();

        String FOR = null;
        if (qa != null) {
          FOR = (String) qa.getValues().get("__FOR__");
        }

        url = url.replaceAll("\\{uid\\}", uid);
        if (!Validator.empty(FOR)) {
          url = url.replaceAll("\\{for\\}", FOR);
        }

        String token = Security.create_secure_token(project.getPid(), url, project.getUid(), null, days * 24 * 3600);
        if (token == null) {
          return null;
        }

        // The token is made for the already-substituted url, so the signed value matches the url
        // parameter after decoding.
        String _url = HOST() + "/secure/redirect/" + uid + "?_ut_=" + token + "&url=" + java.net.URLEncoder.encode(url, "UTF-8");
        return _url;
      } catch (Exception e) {
        e.printStackTrace();
        return null;
      }
    }
    /**
     * get intake start date
     * 
     * @return null if the intake has not started
     */
    public Date getIntakeStartDate() {
      // Asks for one INTAKE_START event of this company and project, and returns null when there
      // is none. Which event comes back depends on the DAO's ordering.
      List data = Services.actionEventDAO().getEventsByCondition(project.getCid(), project.getPid(), "stype='INTAKE_START'", 1, 0);
      if (Validator.empty(data)) {
        return null;
      }

      return ((ActionEvent) data.get(0)).getCreatedDate();

    }

    public Date getIntakeDoneDate() {
      List data = Services.actionEventDAO().getEventsByCondition(project.getCid(), project.getPid(), "stype='INTAKE_DONE'", 1, 0);
      if (Validator.empty(data)) {
        return null;
      }

      return ((ActionEvent) data.get(0)).getCreatedDate();

    }

    /**
     * True exactly when an INTAKE_DONE event exists for the project.
     */
    public boolean is_intake_done() {
      Date d = getIntakeDoneDate();
      return d != null;
    }

    public boolean is_intake_started() {
      Date d = getIntakeStartDate();
      return d != null;
    }

    /**
     * sid may be an id or a docset key. When IDGenerator.isId rejects it, it is looked up as a key
     * in the project's company and replaced by that docset's uuid, and an unknown key gives null.
     * The value is then matched against the event's sid.
     */
    public Date getIntakeStartDate(String sid) {
      String s = sid;
      if (!IDGenerator.isId(sid)) {
        Docset d = jalvilia.services.Services.docsetDAO().findByPKId(project.getCid(), sid);
        if (d == null) {
          return null;
        }
        s = d.getUuid();
      }

      String condition = "stype='INTAKE_START' AND sid='" + s + "'";
      List data = Services.actionEventDAO().getEventsByCondition(project.getCid(), project.getPid(), condition, 1, 0);
      if (Validator.empty(data)) {
        return null;
      }

      return ((ActionEvent) data.get(0)).getCreatedDate();

    }

    /**
     * Same resolution and query as getIntakeStartDate(String), for INTAKE_DONE events.
     */
    public Date getIntakeDoneDate(String sid) {
      String s = sid;
      if (!IDGenerator.isId(sid)) {
        Docset d = jalvilia.services.Services.docsetDAO().findByPKId(project.getCid(), sid);
        if (d == null) {
          return null;
        }
        s = d.getUuid();
      }

      String condition = "stype='INTAKE_DONE' AND sid='" + s + "'";
      List data = Services.actionEventDAO().getEventsByCondition(project.getCid(), project.getPid(), condition, 1, 0);
      if (Validator.empty(data)) {
        return null;
      }

      return ((ActionEvent) data.get(0)).getCreatedDate();

    }

    public boolean is_intake_done(String sid) {
      Date d = getIntakeDoneDate(sid);
      return d != null;
    }

    public boolean is_intake_started(String sid) {
      Date d = getIntakeStartDate(sid);
      return d != null;
    }

    public String primary_contacts_emails() {
      return primary_contacts_emails(contact, qa);
    }

    /**
     * Appends the entity's field value with ", " between entries. It skips a null entity or an
     * empty value, and it skips when either the entity id or the value was already recorded, so
     * the same person or the same email never appears twice. A linked contact named by contact_id
     * is loaded and passed to Values.v beside the entity.
     */
    static private void __add(StringBuilder sb, Set<String> contacts, Entity e, String field) {
      if (e == null) {
        return;
      }

      // contact_id
      String c_id = (String) e.get("contact_id");
      Entity ce = null;
      if (!Validator.empty(c_id)) {
        ContactPerson c = jalvilia.services.Services.contactPersonDAO().findByPK(c_id);
        ce = c == null ? null : Entity.contact2entity(c);
      }
      String s = null;
      s = (String) Values.v(field, e, ce, null);
      String id = e.id();

      if (!Validator.empty(s) && !contacts.contains(id) && !contacts.contains(s)) {
        contacts.add(id);
        contacts.add(s);
        if (sb.length() > 0) {
          sb.append(", ");
        }
        sb.append(s);
      }
    }

    /**
     * The contact comes first, marked with relationship "self", followed by the joint-filing
     * co-client. Either may be missing, so the list holds zero to two entities.
     */
    static public Collection<Entity> clients(Values values, ContactPerson contact) {
      Collection clients = new LinkedList();

      if (contact != null) {
        Entity ce = Entity.contact2entity(contact);
        ce.put("relationship", "self");
        clients.add(ce);
      }

      Entity ce = get_co_client(values, contact);
      if (ce != null) {
        clients.add(ce);
      }
      return clients;
    }

    /**
     * Applies only when is_joint_filing is Boolean.TRUE, so the text "true" does not count. A
     * spouse entity from the answers wins, and its relationship is set to "spouse" in place unless
     * it is already "wife" or "husband". Otherwise the spouse contact found through SetupClient is
     * converted and marked "spouse".
     */
    private static final Entity get_co_client(Values values, ContactPerson contact) {
      if (values == null) {
        return null;
      }

      Object joint = values.get("is_joint_filing");

      if (Boolean.TRUE.equals(joint)) {
        Entity spouse = (Entity) values.get("spouse");
        if (spouse != null) {
          Object relationship = spouse.get("relationship");
          if (!"wife".equals(relationship) && !"husband".equals(relationship)) {
            spouse.put("relationship", "spouse");
          }
          return spouse;
        } else {
          ContactPerson sp = SetupClient.get_spouse(contact);
          if (sp != null) {
            Entity ce = Entity.contact2entity(sp);
            ce.put("relationship", "spouse");
            return ce;
          }
        }
      }

      return null;
    }

    /**
     * Uses the primary contacts from get_primary_contacts. When there are none, it uses the
     * contact and then the co-client. Emails are joined with ", ", and __add drops repeats.
     */
    static public String primary_contacts_emails(ContactPerson contact, QA qa) {
      StringBuilder sb = new StringBuilder();
      Set<String> contacts = new HashSet<String>();
      ArrayList<Entity> list = get_primary_contacts(qa);
      if (list.size() == 0) {
        // if there are no primary contacts defined, we need to add main contact
        // or co client
        if (contact != null) {
          Entity ce = Entity.contact2entity(contact);
          __add(sb, contacts, ce, "email");
        }

        Entity ce = get_co_client(qa.getValues(), contact);
        __add(sb, contacts, ce, "email");

      }

      for (Entity e : list) {
        __add(sb, contacts, e, "email");
      }
      return sb.toString();
    }

    public String primary_contacts_names() {
      StringBuilder sb = new StringBuilder();
      Set<String> contacts = new HashSet<String>();
      ArrayList<Entity> list = get_primary_contacts(qa);
      if (list.size() == 0) {
        // if there are no primary contacts defined, we need to add main contact
        // or co client
        if (this.contact != null) {
          Entity ce = Entity.contact2entity(this.contact);
          __add(sb, contacts, ce, "name");
        }
        Entity ce = get_co_client(qa.getValues(), this.contact);
        __add(sb, contacts, ce, "name");

      }

      for (Entity e : list) {
        __add(sb, contacts, e, "name");
      }

      // Turns the last ", " into " and " for two names, or into ", and " for more. "Ann, Bob" has
      // its separator at index 3, and after the two deletions and the insert it becomes "Ann and
      // Bob". "Ann, Bob, Cy" has two separators, so it becomes "Ann, Bob, and Cy". The two
      // deleteCharAt calls at one index remove the comma and then the space.
      int index = sb.lastIndexOf(", ");
      if (index > 0) {
        String s = sb.toString();
        int count = StringUtils.countMatches(s, ", ");

        sb.deleteCharAt(index);
        sb.deleteCharAt(index);
        sb.insert(index, count == 1 ? " and " : ", and ");
      }

      return sb.toString();
    }

    /**
     * Same flow as primary_contacts_names, joining preferred_name values.
     */
    public String primary_contacts_first_names() {
      StringBuilder sb = new StringBuilder();
      Set<String> contacts = new HashSet<String>();
      ArrayList<Entity> list = get_primary_contacts(qa);
      if (list.size() == 0) {
        // if there are no primary contacts defined, we need to add main contact
        // or co client
        if (this.contact != null) {
          Entity ce = Entity.contact2entity(this.contact);
          __add(sb, contacts, ce, "preferred_name");
        }
        Entity ce = get_co_client(qa.getValues(), this.contact);
        __add(sb, contacts, ce, "preferred_name");

      }
      for (Entity e : list) {
        __add(sb, contacts, e, "preferred_name");
      }
      int index = sb.lastIndexOf(", ");
      if (index > 0) {
        String s = sb.toString();
        int count = StringUtils.countMatches(s, ", ");

        sb.deleteCharAt(index);
        sb.deleteCharAt(index);
        sb.insert(index, count == 1 ? " and " : ", and ");
      }

      return sb.toString();
    }

    /**
     * Takes the "CONTACTS" list from the contact values, or null when there are none, and leaves
     * filtering and sorting to ContactDropdown.get_list.
     */
    public ArrayList<Entity> entity_list_for_contact(String condition, String sort_key) throws Exception {
      Values v = qa.getContactValues();

      Collection data = v == null ? null : (ArrayList) v.get("CONTACTS");

      return ContactDropdown.get_list(data, condition, sort_key, qa);
    }

    public ArrayList<Entity> entity_list_for_contact_3(String condition, String sort_key) throws Exception {
      Values v = qa.getContactValues();

      Collection data = v == null ? null : (ArrayList) v.get("CONTACTS");

      return list_3(data, condition, sort_key, qa);
    }

    /**
     * Regroups the filtered list in this order: entities with more than one parent, then those
     * whose single parent has relationship "self", then those with another single parent or an
     * empty parent list, then those with no parent key. Order within each group follows get_list,
     * and an empty list is returned unchanged.
     */
    static public ArrayList<Entity> list_3(Collection<Entity> data, String condition, String sort_key, QA qa) {
      ArrayList<Entity> list = ContactDropdown.get_list(data, condition, sort_key, qa);
      System.out.println("######RELATED to " + data + "===>" + list);
      if (Validator.empty(list)) {
        return list;
      }

      ArrayList<Entity> multiple_records = new ArrayList<Entity>();
      ArrayList<Entity> relate_to_me = new ArrayList<Entity>();
      ArrayList<Entity> relate_to_client = new ArrayList<Entity>();
      ArrayList<Entity> not_related = new ArrayList<Entity>();

      for (Entity e : list) {
        Object _parents = e.get("parent");
        System.out.println(e + "==>" + _parents);
        if (_parents != null) {
          List parents = (List) _parents;

          if (parents.size() > 1) {
            multiple_records.add(e);
          } else if (parents.size() == 1) {
            Entity o = (Entity) parents.get(0);
            System.out.println("######RELATED to " + o.toJS());
            if ("self".equals(o.get("relationship"))) {
              relate_to_me.add(e);
            } else {
              relate_to_client.add(e);
            }
          } else {
            // 0 relationship defined. put it in relate client section
            relate_to_client.add(e);
          }
        } else {
          not_related.add(e);
        }
      }

      multiple_records.addAll(relate_to_me);
      multiple_records.addAll(relate_to_client);
      multiple_records.addAll(not_related);
      return multiple_records;
    }

    public ArrayList<Entity> friends_and_relatives() throws Exception {
      // The condition text goes to ContactDropdown.get_list unchanged. It adds a type clause to
      // the condition in non_family_contacts, and results are sorted by last_name.
      String condition = "relationship:!self,spouse,child &&  type:!organization,pet";
      return entity_list_for_contact(condition, "last_name");
    }

    public ArrayList<Entity> non_family_contacts() throws Exception {
      String condition = "relationship:!self,spouse,child";
      return entity_list_for_contact(condition, "last_name");
    }

    /**
     * The action id is workflow.step.action. A missing action or one without an active date counts
     * as in time. Otherwise hours become milliseconds, so 1.5 gives 5,400,000, and the result is
     * true while the elapsed milliseconds stay below that.
     */
    public boolean is_action_in_time(String step_name, String action_name, double hours) {
      String pid = qa.getProject().getPid();

      String wf_name = getWorkflow(qa.getProject());
      String sid = wf_name + "." + step_name + "." + action_name;

      Action action = Services.actionDAO().findByPK(pid, sid);

      LOG.debug(pid + ":" + sid + " => " + action);
      if (action == null) {
        return true;
      }
      Timestamp ts = action.getActiveDate();
      if (ts == null) {
        return true;
      } else {
        long interval = System.currentTimeMillis() - ts.getTime();
        long secs = (long) (hours * 3600d * 1000d);
        return interval < secs;
      }

    }

    public static String HOST() {
      String host = ApplicationConfig.HOST;
      boolean isPrefix = host.startsWith("http://") || host.startsWith("https://");
      if (isPrefix) {
        return host + ApplicationConfig.CONTEXT;
      } else {
        // no scheme given: use http when the host carries a port, https otherwise
        int pos = host.indexOf(":");
        if (pos > 0) {
          return "http://" + host + ApplicationConfig.CONTEXT;
        }
        return "https://" + host + ApplicationConfig.CONTEXT;
      }
    }

    /**
     * Public and not final, so changing it changes the lifetime used by every later no-argument
     * secure_intake_url call.
     */
    public static int HALF_MONTH = 15;

    /**
     * An empty key picks the docset whose uuid is the project's sid, and any other key is looked
     * up in the company by cid and key. Either lookup may return null.
     */
    private Docset _docset(String key) {
      if (Validator.empty(key)) {
        return jalvilia.services.Services.docsetDAO().findByPKUUID(project.getSid());
      } else {
        return jalvilia.services.Services.docsetDAO().findByPKId(company.getCid(), key);
      }
    }

    /**
     * The token binds the contact's uid and id as well. A failure is logged as a warning and
     * becomes null, which callers turn into a null URL.
     */
    private String _secure_token(String pid, String sid, int seconds) {
      try {
        return Security.create_secure_token(pid, sid, contact.getUid(), contact.getId(), seconds);
      } catch (Exception e) {
        LOG.warn("Fail to create token for " + pid, e);
      }
      return null;
    }
  }

  /**
   * Collects the person entities from the answers whose id matches a project contact row with the
   * communication role "Primary Contact". The order follows the entities, and an entity matched by
   * several such rows is added once per row. qa must have values and a project.
   */
  static public ArrayList<Entity> get_primary_contacts(QA qa) {
    Values values = qa.getValues();

    ArrayList<Entity> primary = new ArrayList<Entity>();

    Collection<Entity> contacts = values.search_entities_by_key_value(Value.Type.PERSON, null, null);
    Collection<ProjectContact> project_contacts = jalvilia.services.Services.projectContactDAO().findByPid(qa.getProject().getPid());

    for (Entity e : contacts) {
      for (ProjectContact pc : project_contacts) {
        if (pc.getContact_id().equals(e.id())) {
          String role = pc.getCommunication_role();
          if ("Primary Contact".equals(role)) {
            primary.add(e);
          }
        }
      }
    }

    return primary;
  }

  /**
   * Renders into bytes and then decodes them as UTF-8.
   */
  public String renderAsString(String txt) throws Exception {
    byte[] bb = render(txt);
    return new String(bb, "UTF-8");
  }

  public byte[] render(String txt) throws Exception {

    // The 4096-byte starting size only sets the initial buffer, which grows with the output.
    ByteArrayOutputStream out = new ByteArrayOutputStream(4096);
    Renderer.HTMLTemplateRenderer.render(this, new StringReader(txt), "", out);

    return out.toByteArray();
  }

  /**
   * Logs each key with the class of its value, not the value itself, at debug level.
   */
  private void debug() {
    LOG.debug("ProjectContext DEBUG ===>");
    for (Object key : getKeys()) {
      Object value = get((String) key);
      LOG.debug(key + " =====>  " + (value != null ? value.getClass() : "null"));
    }
    LOG.debug("===>");
  }
}
