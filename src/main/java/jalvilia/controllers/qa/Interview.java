/*
 * Serves questionnaire interviews in which a docset holds the questions and a project stores the
 * answers. The entry routes (start_interview, interview) load the docset named by "sid" and work
 * out a project id from the request or from the docset type plus a user or contact. They then run
 * the intake check and, on the contact route, find or create the project. The page routes (p, q)
 * load an existing project and pass a QA object to the private p(QA, ...), which saves submitted
 * step values, moves to the next step, and then renders or redirects. render and q_href rebuild
 * the form action link from the same context keys the route patterns bind ("_mode_", "pid", "sid",
 * "qd", "mw"), so patterns and builders must change together.
 */
package jalvilia.controllers.qa;

import jalvilia.cfg.Configs;
import jalvilia.cfg.QA;
import jalvilia.components.ContactPerson;
import jalvilia.components.ContactPersonDAO;
import jalvilia.components.Docset;
import jalvilia.components.DocsetDAO;
import jalvilia.components.Project;
import jalvilia.components.ProjectDAO;
import jalvilia.components.ProjectMember;
import jalvilia.components.ProjectMemberDAO;
import jalvilia.controllers.projects.Values;
import jalvilia.services.Services;
import jalvilia.util.Config;
import jalvilia.util.ContextSetup;
import jalvilia.util.ProjectStatus;
import jalvilia.util.Security;

import fd.ep.controllers.Plan;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;

import mm.app.components.User;
import mm.app.controllers.AJAX;
import mm.app.controllers.Errors;
import mm.app.security.SecurityUtils;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONObject;
import net.sf.json.util.JSONUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

import qa.Template;
import qa.pages.ProjectChooserPage;

import sd.components.Entity;
import sd.dd.Value;
import sd.qa.DataModel;
import sd.qa.ModuleList;
import sd.qa.ModuleListLoader;
import sd.qa.SectionDataModel;
import sd.qa.SetupClient;
import sd.qa.StepSetup;

@Controller("docs.interview")
public class Interview {
    static Logger LOG = LoggerFactory.getLogger(Interview.class);

    /**
     * The instance handlers use these injected DAOs; the static helpers below have no instance, so
     * they reach the same data through Services lookups instead.
     */
    @Inject
    private DocsetDAO docsetDAO;
    @Inject
    private ProjectDAO projectDAO;
    @Inject
    private ProjectMemberDAO projectMemberDAO;
    @Inject
    private ContactPersonDAO contactPersonDAO;

    /**
     * Builds the relative URL of the plain interview route, carrying over the same sid and either
     * project or contact. A project wins over a contact: sid "abc", project "p1" and contact "c9"
     * give "interview/abc/p/p1".
     */
    private static String interview_url(ApplicationContext context) {
        String sid = context.getString("sid");
        String contact = context.getString("contact");
        String project = context.getString("project");

        if (Validator.empty(contact) && Validator.empty(project)) {
            return "interview/" + sid;
        }

        if (!Validator.empty(project)) {
            return "interview/" + sid + "/p/" + project;
        }

        return "interview/" + sid + "/contact/" + contact;
    }

    @RequestMapping(value = {
            "{sp:company}/{company}/{op:interview}/{sid}",
            "{sp:company}/{company}/{op:interview}/{sid}/page/{page}",
            "{sp:company}/{company}/{op:interview}/{sid}/contact/{contact}",
            "{sp:company}/{company}/{op:interview}/{sid}/contact/{contact}/page/{page}",
            "{sp:company}/{company}/{op:interview}/{sid}/p/{project}",
            "{sp:company}/{company}/{op:interview}/{sid}/p/{project}/page/{page}",
    })
    public Renderer start_interview(ApplicationContext context) throws IOException {
        // Nothing checks the result for null, so this route expects the sid to name an existing
        // docset.
        Docset docset = docsetDAO.findByPKUUID(context.getString("sid"));
        // Marks the request as a company interview for this docset's company and uuid before any
        // UI is built from it.
        ContextSetup.set_is_company_interview(context, docset.getCid(), docset.getUuid());

        // The static UI is the docset's init page; without one the request is redirected to the
        // interview route, keeping the same sid and project or contact.
        Template ui = new QA(docset, null, context).getStaticUI(context);
        if (ui == null) {
            /*
             if there is no init page, just go with the page URL
             */
            return context.redirect(interview_url(context));
        }

        // The pid comes from the request first, else from the docset type; it stays null for
        // docset types that are neither "user:" nor "contact", so project may be null here.
        String pid = get_defined_pid(docset, context);
        Project project = pid == null ? null : projectDAO.findByPKPid(pid);
        LOG.debug("pid=" + pid + " project=" + project);

        // A non-null renderer from the intake check ends the request before the init page is sent.
        Renderer r = Intake.xxx_interview_check_intake(context, docset, project);
        if (r != null) {
            return r;
        }

        return AJAX.send_html_only(context, ui);
    }

    /**
     * This is the URL where the user gives JalviLia context
     */
    @RequestMapping(value = {
            "{sp:i|interview}/{sid}",
            "{sp:i|interview}/{sid}/contact/{contact}",
            "{sp:i|interview}/{sid}/p/{project}",
    })
    public Renderer interview(ApplicationContext context) throws IOException {
        // Same lookup as start_interview; the docset must exist because its methods are called
        // below without a null check.
        Docset docset = docsetDAO.findByPKUUID(context.getString("sid"));

        boolean choose_projs = false;

        if (choose_projs) {
            LOG.debug("===choose_projs");
            Collection<Project> projs = projectDAO.getProjectsBySidUid(docset.getUuid(),
                    context.GetLogin().getUid(), "status='NEW'", "true", 10, 0);
            if (!Validator.empty(projs)) {
                return choose_old_projects(context, docset, projs);
            }
        }

        /*see if there is defined PROJECT*/
        String pid = get_defined_pid(docset, context);
        Project project = pid == null ? null : projectDAO.findByPKPid(pid);

        LOG.info("Defined PID ============" + pid);

        // Runs the intake check before any project is created, so an intake renderer can end the
        // request first.
        Renderer r = Intake.xxx_interview_check_intake(context, docset, project);
        if (r != null) {
            return r;
        }

        // On the contact route the contact must exist; its name feeds the project name, and
        // init_project_with_contact reuses the project found for pid or creates one bound to that
        // contact.
        String cid = context.getString("contact");
        if (!Validator.empty(cid)) {
            // => PID => init contact
            ContactPerson contact = contactPersonDAO.findByPK(cid);
            if (contact == null) {
                throw new IOException("Can not find contact " + cid);
            }
            String project_name = get_project_name(docset, contact, context);
            project = init_project_with_contact(context, docset, project, pid, project_name, null, contact);
        }

        // Without a contact in the path, only an already existing project for the derived pid lets
        // the request go on; otherwise it fails here.
        if (project == null) {
            throw new IOException("No project");
        }
        return p(new QA(docset, project, context), docset, context);
    }

    /**
     * An explicit "project" value, then "pid", wins outright. Otherwise the identity comes from
     * the "_USER_OBJ_" context object, else the login; a "_CONTACT_OBJ_" object overrides both uid
     * and cid. The result is then passed to the docset-type rules in the three-argument overload.
     */
    static String get_defined_pid(Docset docset, ApplicationContext context) {
        ApplicationUser user = null;
        ContactPerson contact = null;
        if (context != null) {
            String pid = context.getString("project");
            if (Validator.empty(pid)) {
                pid = context.getString("pid");
            }
            if (!Validator.empty(pid)) {
                return pid;
            }
        }

        if (docset == null) {
            return null;
        }

        user = context.get("_USER_OBJ_");
        contact = context.get("_CONTACT_OBJ_");

        if (user == null) {
            user = context.getLogin();
        }

        String uid = user == null ? null : user.getUid();
        String cid = context.getString("contact");

        if (contact != null) {
            uid = contact.getUid();
            cid = contact.getId();
        }

        // A contact id is reloaded from the DAO so uid and cid both come from the stored contact;
        // with only a uid, the contact id is looked up within the docset's company and may stay
        // empty.
        if (!Validator.empty(cid)) {
            contact = Services.contactPersonDAO().findByPK(cid);
            if (contact == null) {
                throw new RuntimeException("Can not find contact " + cid);
            }
            uid = contact.getUid();
            cid = contact.getId();
        } else if (!Validator.empty(uid)) {
            cid = Services.contactPersonDAO().getIdByCidUid(docset.getCid(), uid);
        }

        return get_defined_pid(docset, uid, cid);
    }

    /**
     * Derives the project id from the docset type alone; any other type, or a null type, gives
     * null, and callers treat that as no defined project.
     */
    public static String get_defined_pid(Docset docset, String uid, String cid) {
        /*
         * for contact
         *  sid_cid
         *
         * for user
         *  sp + uid
         */
        String docset_type = docset.getType();
        if (docset_type != null) {
            if (docset_type.startsWith("user:")) {
                // "user:" docsets need a uid and fail with "NeedUser" without one.
                if (uid == null) {
                    throw new RuntimeException("NeedUser");
                }
                /*user sp:uid*/
                String sp = docset_type.substring(5).trim();
                // The text after "user:" is trimmed and used as a prefix: type "user:ab" and uid
                // "u7" give "abu7".
                return sp + uid;
            } else if (docset_type.equals("contact") ||
                    docset_type.startsWith("contact:")) {

                // Contact docsets look up the contact id from company and uid when none was given,
                // and fail with "Need Contact" if it is still empty.
                if (Validator.empty(cid)) {
                    cid = Services.contactPersonDAO().getIdByCidUid(docset.getCid(), uid);
                }

                LOG.info("@@@@@@@" + docset.getCid() + "@@@@@uid=" + uid);

                if (Validator.empty(cid)) {
                    throw new RuntimeException("Need Contact");
                }

                // Plain "contact" uses the docset's own uuid, while "contact:<sid>" uses the
                // trimmed text after the prefix. For example, type "contact:s42" and cid "c9" give
                // "s42_c9".
                String sid = docset_type.equals("contact") ? docset.getUuid() : docset_type.substring(8).trim();
                return sid + "_" + cid;
            }
        }

        return null;
    }

    @RequestMapping(value = {
            "/{_mode_:v|p|s|x}/{pid}",
            "/{_mode_:v|p|s|x}/{pid}/i/{sid}",
    })
    public Renderer p(ApplicationContext context) throws IOException {
        // The project comes from the pid in the path, and the sid defaults to the project's own
        // docset when the "/i/{sid}" form is not used.
        Project project = Services.getProject(context);
        String sid = context.getString("sid");

        if (sid == null) {
            sid = project.getSid();
        }

        // pos > 0 means "__" must follow at least one character. For example, sid "acc__tax" on
        // project "P1" redirects to "user/<uid>/account/q/P1-tax?go_first=true".
        int pos = sid.indexOf("__");

        if (pos > 0) {
            // ids with "__" are sent on to the user's account questionnaire
            User user = mm.app.services.Services.getUser(project.getUid());

            if (context.getLogin() == null) {
                // only a visitor holding this project's secure token (checked by getProject) is signed in as its owner
                if (!Security.has_secure_token(context, project)) {
                    throw new IOException("Login required");
                }
                SecurityUtils.context_auth(user);
            }

            context.request().getSession().removeAttribute("_s_t_d");
            return context.redirect("user/" + project.getUid() + "/account/q/" + project.getPid() + "-" + sid.substring(pos + 2) + "?go_first=true");
        }

        // A sid of the form "<member>-<docset>" is split at its first hyphen: "m12-abc" loads
        // project member "m12" and docset "abc". A hyphen at position 0 is not treated as a split.
        int spl = sid.indexOf("-");
        ProjectMember member = null;
        if (spl > 0) {
            String cid = sid.substring(0, spl);
            sid = sid.substring(spl + 1);
            member = projectMemberDAO.findByPK(cid);
        }

        Docset docset = docsetDAO.findByPKUUID(sid);
        QA qa = new QA(docset, project, context);
        if (member != null) {
            // With a member set, the shared handler writes answers to that member's data instead
            // of the project's data.
            qa.__set_project_member(member, context);
        }

        return p(qa, docset, context);
    }

    @RequestMapping(value = {
            "/{_mode_:v|p|s|x}/{pid}/{qd:q|d}/{sid}",
            "/{_mode_:v|p|s|x}/{pid}/{qd:q|d}/{sid}/{mw:m|w}/{module}",
            "/{_mode_:v|p|s|x}/{pid}/{qd:q|d}/{sid}/{mw:m|w}/{module}/c/{component}",
    })
    public Renderer q(ApplicationContext context) throws IOException {
        // The operation comes from the "__op" request parameter, not from the path.
        String op = context.request().getParameter("__op");
        Project project = Services.getProject(context);
        String sid = context.getString("sid");
        if (sid == null) {
            sid = project.getSid();
        }

        Docset docset = docsetDAO.findByPKUUID(sid);

        // A missing or unknown module id falls back to the first module, and a missing or unknown
        // component id falls back to that module's first section.
        ModuleList ml = ModuleListLoader.getMasterModuleList(docset, sid);
        DataModel m = null;
        String m_id = context.getString("module");
        if (!Validator.empty(m_id)) {
            m = ml.getModuleById(m_id);
        }

        if (m == null) {
            m = ml.getModule(0);
        }

        SectionDataModel c = null;
        String c_id = context.getString("component");
        if (!Validator.empty(c_id)) {
            c = m.getSection(c_id);
        }

        if (c == null && m != null) {
            c = m.getSection(0);
        }

        // Unlike the p routes, this QA is built from the module list, module and section, so
        // render later takes the q_href branch for its action link.
        QA qa = new QA(ml, m, c, project, context, null);

        // After removing a value, the handler redirects to the same module and section URL, so the
        // page reloads without the op.
        if ("remove_item".equals(op)) {
            Values.remove_value(context, project);
            return context.redirect(q_href(context, ml, m, c));
        } else if ("edit_item".equals(op) && !context.isSubmit()) {
            setup_edit_item(context, qa);
        }

        return p(qa, docset, context);
    }

    /**
     * Shared step handler for every interview route. On a plain page load it only ensures the
     * client entity and renders. On a submit or a "__done" request it reads values, saves them,
     * and either advances, finishes or re-renders with errors.
     */
    private Renderer p(QA qa, Docset docset, ApplicationContext context) throws IOException {
        Project project = qa.getProject();
        ContactPerson contact = qa.getContact();
        HttpServletRequest request = context.request();
        if (docset != null) {
            ContextSetup.set_is_company_interview(context, docset.getCid(), docset.getUuid());
        } else {
            ContextSetup.set_is_company_interview(context, project.getCid(), null);
        }

        // Any value of "__done" marks the request as done; the value "next" additionally skips
        // reading posted values and writing data.
        String done = request.getParameter("__done");
        boolean is_done = done != null;

        Template ui = qa.getUI(context);
        SectionDataModel step;

        if (context.isSubmit() || is_done) {
            boolean cmd_next = "next".equals(done);
            Map<String, String> errors = new HashMap<String, String>();

            // A fresh template is built so that validation errors attach to it rather than to ui
            // from the plain page load.
            Template t = qa.getUI(context);
            if (!cmd_next) {
                qa.setValues(t, context, errors);
            }
            step = qa.getCurrentStep();
            sd.dd.Values values = qa.getValues();
            JSONObject json = new JSONObject().element("id", step.getId());

            boolean success = errors.size() == 0;

            String skey = "__done_" + step.getId();

            // A request parameter "__done_<stepId>" equal to "true" forces a save even when
            // validation reported errors.
            boolean need_save = "true".equals(request.getParameter(skey));
            /*
            overwrite this if we have values already!
            */
            if (errors.size() > 0 && !need_save) {
                LOG.warn(errors.toString());
                t.setPageErrors(step.getId(), errors);
                if (Misc.isAJAX(request)) {
                    // AJAX callers get a JSON reply with the step id and a toastr.error script
                    // that joins all error messages with spaces; others get the page re-rendered
                    // with the errors.
                    return AJAX.send_json(context.response(), json.element("js", "toastr.error(" + JSONUtils.quote(String.join(" ", errors.values())) + ")"));
                }
                return render(project, qa, t, context);
            } else {
                // The done marker is stored in the values as 1 when the save is forced or the
                // marker is not yet set; from here on need_save is always true, so every
                // error-free submit is saved.
                if (need_save || Validator.empty(values.get(skey))) {
                    values.put(skey, 1);
                }
                need_save = true;
            }

            if (need_save) {
                // The editing uid is recorded only for an ordinary submit by a logged-in user;
                // "__done" requests pass null.
                String uid = is_done ? null : context.getLogin() == null ? null : context.getLogin().getUid();
                StepSetup.setupValues(qa, step);
                if (!cmd_next) {
                    if (qa.getProjectMember() == null) {
                        // Data is stored as minified JSON, on the project when no project member
                        // is set and on the member otherwise.
                        projectDAO.setData(project.getPid(), values.toMinJS().toString(), uid);
                    } else {
                        projectMemberDAO.setData(qa.getProjectMember().getId(), values.toMinJS().toString());
                    }
                }
            }

            // The handler moves on unless "__more" or "__edit" is present; a "__done" request
            // always moves on.
            boolean nm = is_done || (Validator.empty(request.getParameter("__more"))
                    && Validator.empty(request.getParameter("__edit")));

            // Because of &&, nextStep() runs only when moving on; a null result means no step
            // remains. The handler then records an INTAKE_DONE event and redirects, or sends
            // is_last_step to AJAX callers.
            if (nm && qa.nextStep() == null) {
                String url = Pages.redirect_url(qa, Pages.getStateAfterInterview(qa), context);
                LOG.debug("REDIRECT====" + url);

                Intake.store_evt_intake_evt(project, docset, context, "INTAKE_DONE",
                        mm.app.services.Services.actionEventDAO());

                if (Misc.isAJAX(request)) {
                    return AJAX.send_json(context.response(), json.element("is_last_step", true));
                }
                return context.redirect(url);
            }

            // AJAX callers are sent to "?<step token>=<current step id>"; other callers get the UI
            // rebuilt after the values reset.
            qa.reset_current_values(null);
            if (Misc.isAJAX(request)) {
                return AJAX.send_json(context.response(), json.element("redirect_url", "?" + qa.getToken_request_step() + "=" + qa.getCurrentStep().getId()));
            }
            ui = qa.getUI(context);
        }

        // Runs for plain page loads and for submits that neither finish nor redirect, just before
        // rendering.
        ensure_client(qa, contact);

        return render(project, qa, ui, context);
    }

    /**
     * True only when "__edit" is absent and the "op" parameter equals "edit_item".
     */
    public static boolean is_editing(HttpServletRequest request) {
        return Validator.empty(request.getParameter("__edit")) && "edit_item".equals(request.getParameter("op"));
    }

    public static String xxx_get_project_name(Docset docset, ApplicationUser user) {
        // With a user, the name is the docset name, two spaces, a dash and the user's name;
        // without one it is the docset name alone.
        return user == null ? docset.getName() : docset.getName() + "  - " + user.getName();
    }

    /**
     * Uses the docset's "project_name_cfg" setting as a template when it is set. For example,
     * "$docset_name for $contact_name" with docset "Will" and contact Ann Lee gives "Will for Ann
     * Lee". Otherwise the name falls back to "Will - Ann Lee", or just "Will" with no contact.
     */
    static String get_project_name(Docset docset, ContactPerson user, ApplicationContext context) {
        String cfg = new QA(docset, null, context).getConfigs().optString("project_name_cfg", null);
        if (Validator.empty(cfg)) {
            return user == null ? docset.getName() : docset.getName() + " - " + user.getFirst_name() + " " + user.getLast_name();
        }
        if (cfg.indexOf("$docset_name") >= 0) {
            // \Q...\E makes the placeholder match literally, so its "$" is not read as a regex
            // anchor.
            cfg = cfg.replaceAll("\\Q$docset_name\\E", docset.getName());
        }
        if (cfg.indexOf("$contact_name") >= 0) {
            cfg = cfg.replaceAll("\\Q$contact_name\\E", user.getFirst_name() + " " + user.getLast_name());
        }

        return cfg;
    }

    /**
     * Sets the form action link and sends the page as HTML. The "_mode_" value defaults to "p";
     * with sid "abc" and pid "P1" the link is "p/P1/i/abc".
     */
    final static Renderer render(Project project, QA qa, Template p, ApplicationContext context)
            throws IOException {
        String mode = context.getString("_mode_");

        if (mode == null) {
            mode = "p";
        }

        String sid = context.getString("sid");

        // Branch order matters: a module list always wins, then an explicit sid, and then the QA
        // project's docset when no project was passed in.
        if (qa.getModuleList() != null) {
            p.setActionLink(q_href(context, qa.getModuleList(), qa.getModel(), qa.getCurrentStep()));
        } else if (!Validator.empty(sid)) {
            p.setActionLink(mode + "/" + qa.getProject().getPid() + "/i/" + sid);
        } else if (project == null) {
            p.setActionLink(mode + "/" + qa.getProject().getPid() + "/i/" + qa.getProject().getSid());
        } else {
            p.setActionLink(mode + "/" + project.getPid());
        }
        return AJAX.send_html_only(context, p);
    }

    private Renderer choose_old_projects(ApplicationContext context,
                                         Docset docset,
                                         Collection<Project> projects) throws IOException {
        // Builds the chooser page from a QA without a project, fills it with the given projects
        // and renders it under the choose-projects page key.
        QA qa = new QA(docset, null, context);
        ProjectChooserPage page = qa.getInstance(ProjectChooserPage.class);
        page.setProjects(projects);
        return AJAX.send_html_only(context, qa.getDynamicUI(context, page, Configs.KEY_PAGE_CHOOSE_PROJECTS));
    }

    /**
     * Find-or-create: an existing project is kept, else a project is looked up by the given or
     * derived pid. Only when nothing is found is a new one created, with that pid or a fresh uuid
     * when pid is still null.
     */
    public static Project init_project_with_contact(
            ApplicationContext context, Docset docset,
            Project project, String pid, String name, String description,
            ContactPerson contact) {

        if (project == null) {
            if (pid == null) {
                pid = get_defined_pid(docset, context);
            }
            if (pid != null) {
                project = Services.projectDAO().findByPKPid(pid);
            }
            LOG.info("=====PID====" + pid + " docset type=" + docset);
        }

        if (project == null) {
            project = new_project(context, docset, pid, name, description, contact, null);
        }
        return project;
    }

    /**
     * Builds and inserts a project in status NEW. Context keys "_NEW_PROJECT_UID_",
     * "_NEW_PROJECT_STATE_", "_NEW_PROJECT_AOL_", "_NEW_PROJECT_INTAKE_ID_",
     * "_NEW_PROJECT_VALUES_" and "_BILLABLE_" override or extend what the arguments supply.
     */
    public static Project new_project(
            ApplicationContext context,
            Docset docset, String projectId, String project_name,
            String description, ContactPerson contact,
            sd.dd.Values values) {
        ApplicationUser login = context.getLogin();

        String uid = context.getString("_NEW_PROJECT_UID_");
        String jurisdiction = context.getString("_NEW_PROJECT_STATE_");
        String practice_area = context.getString("_NEW_PROJECT_AOL_");
        String intake_id = context.getString("_NEW_PROJECT_INTAKE_ID_");
        Map extra = context.get("_NEW_PROJECT_VALUES_");
        if (extra == null) {
            extra = new HashMap<>();
        }

        // Intake answers fill jurisdiction and intake number only where the context gave none, and
        // the full answer set is kept in the extras under "_INTAKE_".
        if (values != null) {
            if (jurisdiction == null) {
                jurisdiction = (String) values.get("intake_state");
            }
            if (intake_id == null) {
                intake_id = (String) values.get("intake_number");
            }

            extra.put("intake_state", jurisdiction);
            extra.put("intake_number", intake_id);
            extra.put("_INTAKE_", values);
        }

        // A missing contact does not stop creation; the call only records an error entry with the
        // pid and extras, using a new exception to carry it.
        if (contact == null) {
            Errors.save_errors(null, "PID=" + projectId + " extra " + extra,
                    "INTAKE.NEW", docset.getSid(), new RuntimeException(""));
        }

        // Owner precedence is the context override first, then the contact's uid, then the login's
        // uid; a visitor with none of these gets a null owner.
        if (uid == null && contact != null) {
            uid = contact.getUid();
        }

        if (uid == null && login != null) {
            uid = login.getUid();
        }

        if (Validator.empty(project_name)) {
            project_name = contact != null ? get_project_name(docset, contact, context) :
                    xxx_get_project_name(docset, login);
        }

        if (projectId == null) {
            projectId = ApplicationUtil.uuid();
        }

        /** setup state and AOL if we have them*/
        Project project = new Project();

        project.setPid(projectId);
        project.setUid(uid);
        project.setIntake_id(intake_id);
        if (jurisdiction != null) {
            project.setJurisdiction(jurisdiction);
        }
        if (practice_area != null) {
            project.setPractice_area(practice_area);
        }
        if (docset != null) {
            project.setSid(docset.getUuid());
            project.setCid(docset.getCid());
        } else if (contact != null) {
            project.setCid(contact.getCid());
        }
        if (contact != null) {
            project.setContact(contact.getId());
            project.setMember_id(contact.getMember_id());
        }

        project.setName(project_name);
        project.setDescription(description);
        project.setBillable(context.getString("_BILLABLE_"));
        project.setStatus(ProjectStatus.NEW.toString());
        project.setCreatedBy(login == null ? "" : login.getUid());
        Timestamp t = new Timestamp(System.currentTimeMillis());
        project.setLastUpdateDate(t);
        project.setLastAccessDate(t);
        // The new project and docset are placed in the context before the extras are stored and
        // the sp config is read.
        context.set("_PROJECT_", project);
        context.set("_DOCSET_", docset);
        store_extra_values(context, docset, project, extra);
        project.setSp_config(mm.app.services.Services.uploadService().get_sp_config(context));
        String cur_user = null;
        if (context.getLogin() != null) {
            cur_user = context.getLogin().getUid();
        }
        project.setCurrentUser(cur_user);

        // For "inherit" docsets, the latest data for the same company, docset and owner replaces
        // anything store_extra_values wrote, but only when that data is non-empty.
        if ("inherit".equals(docset.getType())) {
            String data = Services.projectDAO().getLatestDataByCidSidUid(project.getCid(), project.getSid(), project.getUid());
            LOG.info("Project setData " + project.getPid() + " => " + data);
            if (!Validator.empty(data)) {
                project.setData(data);
            }
        }

        Services.projectDAO().insert(project);

        // Intake state is removed from the context only after the insert succeeds.
        Intake.__remove_intake(context);

        return project;
    }

    private static Project store_extra_values(
            ApplicationContext context, Docset docset, Project project, Map map) {
        // For sids starting "nimbus__", the rest of the sid names a project type. The owner gets
        // "provider.<type>" set to the company and "pid.<type>" set to this project. The type's
        // configured modules are added to the owner's comma-separated module list.
        if (docset.getSid().startsWith("nimbus__")) {
            String sid = docset.getSid().substring(8);
            User u = mm.app.services.Services.getUser(project.getUid());
            u.SET("provider." + sid, docset.getCid());
            u.SET("pid." + sid, project.getPid());
            String old = u.getModules();
            boolean changed = false;
            String[] modules = Config.getUserModulesForProjectType(sid);
            if (modules != null) {
                for (String m : modules) {
                    if (Validator.empty(old)) {
                        changed = true;
                        old = m;
                    } else if (old.indexOf(m) < 0) {
                        old += "," + m;
                        changed = true;
                    }
                }
            }
            // Modules are written back only when the list changed, but user attributes are written
            // on every nimbus project.
            if (changed) {
                u.setModules(old);
                mm.app.services.Services.userDAO().updateModules(u);
            }
            mm.app.services.Services.userDAO().updateAttrs(u);
        }

        // With no extras the project data is left as it is; otherwise the extras are merged over
        // the QA's values and stored as full JSON.
        if (Validator.empty(map)) {
            return project;
        }
        sd.dd.Values vs = new QA(docset, project, context).getValues();
        if (!Validator.empty(map)) {
            vs.putAll(map);
        }
        project.setData(vs.toJS().toString());
        return project;

    }

    /**
     * Adds client and spouse entries only when the current step declares a "client" child
     * variable; non_qa_ensure_client skips that check.
     */
    private static void ensure_client(QA qa, ContactPerson contact) {
        if (qa == null) {
            return;
        }

        if (qa.getCurrentStep().getChildVariable("client") == null) {
            return;
        }

        if (contact == null) {
            LOG.error("This really should not happen ...when ensure client!");
            return;
        }

        __ensure_client(qa.getValues(), contact);
    }

    public static void non_qa_ensure_client(QA qa, ContactPerson contact) {
        if (qa == null) {
            return;
        }

        if (contact == null) {
            LOG.error("This really should not happen ...no_qa_ensure!");
            return;
        }

        __ensure_client(qa.getValues(), contact);
    }

    /**
     * Creates the "client" entity from the contact, or as an empty person when there is no
     * contact, if it is missing. Its relationship is set to "self" on every call.
     */
    public static void __ensure_client(sd.dd.Values vs, ContactPerson contact) {
        Entity client = (Entity) vs.get("client");

        if (client == null) {
            client = contact == null ? Entity.newInstance(Value.Type.PERSON) :
                    Entity.contact2entity(contact);
            LOG.info("=======  ensure client ====client=>" + client.toJS());
            vs.put("client", client);
        }

        client.put("relationship", "self");

        ContactPerson cur = null;
        Entity spouse = (Entity) vs.get("spouse");

        // A spouse is looked up only when none is stored yet and a contact is given; an existing
        // "spouse" entity is never replaced.
        if (spouse == null && contact != null) {
            cur = SetupClient.get_spouse(contact);
            if (cur == null) {
                return;
            }
        }

        if (cur != null) {
            spouse = Entity.contact2entity(cur);
            spouse.put("relationship", "spouse");
            vs.put("spouse", spouse);
            LOG.debug("=======  ensure spouse ====" + spouse.toJS());
        }


    }

    private void setup_edit_item(ApplicationContext context, QA qa) {
        HttpServletRequest request = context.request();

        String id = request.getParameter("id");
        String list = request.getParameter("list");

        // values for editing are not set up yet
    }

    /**
     * Builds "<mode>/<pid>/<qd>/<list id>" with qd defaulting to "q", then "/<mw>/<module>/" and
     * "c/<component>" when present. For example, mode "p", pid "P1", list "ml1", module "m2" and
     * component "c3" give "p/P1/q/ml1/m/m2/c/c3". When admin_sp is "plan", building the link is
     * handed to Plan.q_href instead.
     */
    public static String q_href(ApplicationContext context, ModuleList ml,
                                DataModel m, SectionDataModel c) {
        if ("plan".equals(context.getString("admin_sp"))) {
            return Plan.q_href(context, c);
        }
        if (ml == null) {
            return "FIXME";
        }
        String qd = context.getString("qd");
        if (qd == null) {
            qd = "q";
        }
        String mode = context.getString("_mode_");
        String mw = context.getString("mw");
        if (mw == null) {
            mw = "m";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(mode).append("/");
        sb.append(context.getString("pid")).append("/");
        sb.append(qd).append("/");
        sb.append(ml.getId());
        if (m != null) {
            sb.append("/").append(mw).append("/").append(m.getId()).append("/");
            if (c != null) {
                sb.append("c/");
                sb.append(c.getId());
            }
        }

        return sb.toString();
    }
}
