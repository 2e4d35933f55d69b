/*
 * Gives static code access to Spring-managed DAOs and services. The container creates this bean as
 * docs.services and calls each @Inject setter, which stores its argument in a static field that a
 * matching static accessor returns. The static helpers further down use those fields to reach user
 * values, docsets, tasks, templates, bills, documents and contacts, and they read template and
 * postal-mail blobs through mm.app.services.Services.getBlob. The company and project lookups
 * cache their results in the request's ApplicationContext, and the project lookup can also take
 * the pid from request parameters or the URL path. Until the bean has been injected, every DAO and
 * service field is null, so none of these helpers work before then.
 */
package jalvilia.services;

import jalvilia.components.Bill;
import jalvilia.components.BillDAO;
import jalvilia.components.ClauseDAO;
import jalvilia.components.ClientReferralDAO;
import jalvilia.components.ClientTaskDAO;
import jalvilia.components.Company;
import jalvilia.components.CompanyDAO;
import jalvilia.components.ContactListDAO;
import jalvilia.components.ContactListMemberDAO;
import jalvilia.components.ContactOrganizationDAO;
import jalvilia.components.ContactPersonDAO;
import jalvilia.components.ContactRelationshipDAO;
import jalvilia.components.ContactWorkflowDAO;
import jalvilia.components.DataValueDAO;
import jalvilia.components.Docset;
import jalvilia.components.DocsetDAO;
import jalvilia.components.Document;
import jalvilia.components.DocumentDAO;
import jalvilia.components.EmailTemplateDAO;
import jalvilia.components.InsuranceQuoteDAO;
import jalvilia.components.MarketCampaignDAO;
import jalvilia.components.MarketingCampaignActionResultsDAO;
import jalvilia.components.MarketingCampaignDAO;
import jalvilia.components.MarketingCampaignRunDAO;
import jalvilia.components.PostalMailTemplateDAO;
import jalvilia.components.Project;
import jalvilia.components.ProjectContactDAO;
import jalvilia.components.ProjectDAO;
import jalvilia.components.ProjectMemberDAO;
import jalvilia.components.ProjectOptionDAO;
import jalvilia.components.RemoteRequestDAO;
import jalvilia.components.SMSMessageTemplateDAO;
import jalvilia.components.SendgridEventDAO;
import jalvilia.components.Task;
import jalvilia.components.TaskDAO;
import jalvilia.components.Template;
import jalvilia.components.TemplateDAO;
import jalvilia.components.UserValue;
import jalvilia.components.UserValueDAO;
import jalvilia.util.Security;

import java.io.InputStream;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import mm.app.components.Comment;
import mm.application.ApplicationContext;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.v.SSS;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

import sd.qa.DataModel;
import sd.qa.SectionDataModel;

@Service("docs.services")
public class Services {
    /**
     * Shared logger; getProject writes its URL-parse and missing-project messages here.
     */
    static Logger LOG = LoggerFactory.getLogger(Services.class);
    /**
     * Instance setters on the injected bean write each of these static fields, and static code
     * reads them, so every caller in the class loader sees the same values.
     */
    private static PaymentService pays;
    private static ProjectDAO projectDAO;
    private static ProjectMemberDAO projectMemberDAO;
    private static UserValueDAO uvDAO;
    private static CompanyDAO companyDAO;
    /**
     * No accessor is exposed for taskDAO; only the static task helpers below use it.
     */
    private static TaskDAO taskDAO;
    /**
     * No accessor is exposed for documentDAO; only insert and getDocumentContent use it.
     */
    private static DocumentDAO documentDAO;
    private static InsuranceQuoteDAO insuranceQuoteDAO;
    private static TemplateDAO templateDAO;
    private static DocsetDAO docsetDAO;
    private static DocsetService docsetService;
    private static CompanyService companyService;
    private static RemoteRequestDAO remoteRequestDAO;
    private static ContactOrganizationDAO contactOrganizationDAO;
    private static ContactPersonDAO contactPersonDAO;
    private static ContactWorkflowDAO contactWorkflowDAO;
    private static ContactRelationshipDAO contactRelationshipDAO;
    private static EmailTemplateDAO emailTemplateDAO;
    private static PostalMailTemplateDAO postalMailTemplateDAO;
    private static SMSMessageTemplateDAO smsMessageTemplateDAO;

    private static MarketingCampaignActionResultsDAO marketingCampaignActionResultsDAO;

    private static MarketCampaignDAO marketCampaignDAO;

    private static MarketingCampaignDAO marketingCampaignDAO;

    private static MarketingCampaignRunDAO marketingCampaignRunDAO;

    private static ClientReferralDAO clientReferralDAO;

    private static ClientTaskDAO clientTaskDAO;

    private static ContactListDAO contactListDAO;

    private static ContactListMemberDAO contactListMemberDAO;

    private static ProjectContactDAO projectContactDAO;

    private static ProjectOptionDAO projectOptionDAO;

    private static DataValueDAO dataValueDAO;

    private static SendgridEventDAO sendgridEventDAO;

    private static BillDAO billDAO;

    private static ClauseDAO clauseDAO;

    @Inject
    public void setPaymentService(PaymentService pays) {
        // Assigning through this still writes the static field, the same as the Services.x form
        // used by the later setters.
        this.pays = pays;
    }

    public static PaymentService paymentService() {
        return pays;
    }

    @Inject
    public void setProjectDAO(ProjectDAO projectDAO) {
        this.projectDAO = projectDAO;
    }

    public static ProjectDAO projectDAO() {
        return projectDAO;
    }

    @Inject
    public void setProjectMemberDAO(ProjectMemberDAO projectMemberDAO) {
        Services.projectMemberDAO = projectMemberDAO;
    }

    public static ProjectMemberDAO projectMemberDAO() {
        return projectMemberDAO;
    }

    @Inject
    public void setUserValueDAO(UserValueDAO uvDAO) {
        this.uvDAO = uvDAO;
    }

    public static UserValueDAO userValueDAO() {
        return uvDAO;
    }

    @Inject
    public void setCompanyDAO(CompanyDAO companyDAO) {
        this.companyDAO = companyDAO;
    }

    public static CompanyDAO companyDAO() {
        return companyDAO;
    }

    @Inject
    public void setTaskDAO(TaskDAO taskDAO) {
        this.taskDAO = taskDAO;
    }

    @Inject
    public void setDocumentDAO(DocumentDAO documentDAO) {
        this.documentDAO = documentDAO;
    }

    @Inject
    public void setInsuranceQuoteDAO(InsuranceQuoteDAO insuranceQuoteDAO) {
        this.insuranceQuoteDAO = insuranceQuoteDAO;
    }

    public static InsuranceQuoteDAO insuranceQuoteDAO() {
        return insuranceQuoteDAO;
    }

    @Inject
    public void setTemplateDAO(TemplateDAO templateDAO) {
        this.templateDAO = templateDAO;
    }

    public static TemplateDAO templateDAO() {
        return templateDAO;
    }

    @Inject
    public void setDocsetDAO(DocsetDAO docsetDAO) {
        this.docsetDAO = docsetDAO;
    }

    public static DocsetDAO docsetDAO() {
        return docsetDAO;
    }

    @Inject
    public void setDocsetService(DocsetService docsetService) {
        this.docsetService = docsetService;
    }

    public static DocsetService docsetService() {
        return docsetService;
    }

    @Inject
    public void setCompanyService(CompanyService companyService) {
        this.companyService = companyService;
    }

    public static CompanyService companyService() {
        return companyService;
    }

    @Inject
    public void setRemoteRequestDAO(RemoteRequestDAO remoteRequestDAO) {
        Services.remoteRequestDAO = remoteRequestDAO;
    }

    public static RemoteRequestDAO remoteRequestDAO() {
        return remoteRequestDAO;
    }

    @Inject
    public void setContactOrganizationDAO(ContactOrganizationDAO contactOrganizationDAO) {
        Services.contactOrganizationDAO = contactOrganizationDAO;
    }

    public static ContactOrganizationDAO contactOrganizationDAO() {
        return contactOrganizationDAO;
    }

    @Inject
    public void setContactPersonDAO(ContactPersonDAO contactPersonDAO) {
        Services.contactPersonDAO = contactPersonDAO;
    }

    public static ContactPersonDAO contactPersonDAO() {
        return contactPersonDAO;
    }

    @Inject
    public void setContactWorkflowDAO(ContactWorkflowDAO contactWorkflowDAO) {
        Services.contactWorkflowDAO = contactWorkflowDAO;
    }

    public static ContactWorkflowDAO contactWorkflowDAO() {
        return contactWorkflowDAO;
    }

    @Inject
    public void setContactRelationshipDAO(ContactRelationshipDAO contactRelationshipDAO) {
        Services.contactRelationshipDAO = contactRelationshipDAO;
    }

    public static ContactRelationshipDAO contactRelationshipDAO() {
        return contactRelationshipDAO;
    }

    @Inject
    public void setEmailTemplateDAO(EmailTemplateDAO emailTemplateDAO) {
        Services.emailTemplateDAO = emailTemplateDAO;
    }

    public static EmailTemplateDAO emailTemplateDAO() {
        return emailTemplateDAO;
    }

    @Inject
    public void setPostalMailTemplateDAO(PostalMailTemplateDAO postalMailTemplateDAO) {
        Services.postalMailTemplateDAO = postalMailTemplateDAO;
    }

    public static PostalMailTemplateDAO mailTemplateDAO() {
        return postalMailTemplateDAO;
    }

    @Inject
    public void setSmsMessageTemplateDAO(SMSMessageTemplateDAO smsMessageTemplateDAO) {
        Services.smsMessageTemplateDAO = smsMessageTemplateDAO;
    }

    public static SMSMessageTemplateDAO smsMessageTemplateDAO() {
        return smsMessageTemplateDAO;
    }

    @Inject
    public void setMarketingCampaignActionResultsDAO(MarketingCampaignActionResultsDAO marketingCampaignActionResultsDAO) {
        Services.marketingCampaignActionResultsDAO = marketingCampaignActionResultsDAO;
    }

    public static MarketingCampaignActionResultsDAO marketingCampaignActionResultsDAO() {
        return marketingCampaignActionResultsDAO;
    }

    @Inject
    public void setMarketCampaignDAO(MarketCampaignDAO marketCampaignDAO) {
        Services.marketCampaignDAO = marketCampaignDAO;
    }

    public static MarketCampaignDAO marketCampaignDAO() {
        return marketCampaignDAO;
    }

    @Inject
    public void setMarketingCampaignDAO(MarketingCampaignDAO marketingCampaignDAO) {
        Services.marketingCampaignDAO = marketingCampaignDAO;
    }

    public static MarketingCampaignDAO marketingCampaignDAO() {
        return marketingCampaignDAO;
    }

    @Inject
    public void setMarketingCampaignRunDAO(MarketingCampaignRunDAO marketingCampaignRunDAO) {
        Services.marketingCampaignRunDAO = marketingCampaignRunDAO;
    }

    public static MarketingCampaignRunDAO marketingCampaignRunDAO() {
        return marketingCampaignRunDAO;
    }

    @Inject
    public void setClientReferralDAO(ClientReferralDAO clientReferralDAO) {
        Services.clientReferralDAO = clientReferralDAO;
    }

    public static ClientReferralDAO clientReferralDAO() {
        return clientReferralDAO;
    }

    @Inject
    public void setClientTaskDAO(ClientTaskDAO clientTaskDAO) {
        Services.clientTaskDAO = clientTaskDAO;
    }

    public static ClientTaskDAO clientTaskDAO() {
        return clientTaskDAO;
    }

    @Inject
    public void setContactListDAO(ContactListDAO contactListDAO) {
        Services.contactListDAO = contactListDAO;
    }

    public static ContactListDAO contactListDAO() {
        return contactListDAO;
    }

    @Inject
    public void setContactListMemberDAO(ContactListMemberDAO contactListMemberDAO) {
        Services.contactListMemberDAO = contactListMemberDAO;
    }

    public static ContactListMemberDAO contactListMemberDAO() {
        return contactListMemberDAO;
    }

    @Inject
    public void setProjectContactDAO(ProjectContactDAO projectContactDAO) {
        Services.projectContactDAO = projectContactDAO;
    }

    public static ProjectContactDAO projectContactDAO() {
        return projectContactDAO;
    }

    @Inject
    public void setProjectOptionDAO(ProjectOptionDAO projectOptionDAO) {
        Services.projectOptionDAO = projectOptionDAO;
    }

    public static ProjectOptionDAO projectOptionDAO() {
        return projectOptionDAO;
    }

    @Inject
    public void setDataValueDAO(DataValueDAO dataValueDAO) {
        Services.dataValueDAO = dataValueDAO;
    }

    public static DataValueDAO dataValueDAO() {
        return dataValueDAO;
    }

    @Inject
    public void setSendgridEventDAO(SendgridEventDAO sendgridEventDAO) {
        Services.sendgridEventDAO = sendgridEventDAO;
    }

    public static SendgridEventDAO sendgridEventDAO() {
        return sendgridEventDAO;
    }

    @Inject
    public void setBillDAO(BillDAO billDAO) {
        Services.billDAO = billDAO;
    }

    public static BillDAO billDAO() {
        return billDAO;
    }

    @Inject
    public void setClauseDAO(ClauseDAO clauseDAO) {
        Services.clauseDAO = clauseDAO;
    }

    public static ClauseDAO clauseDAO() {
        return clauseDAO;
    }

    /**
     * Delegates to the DAO's getValues with the user id and a name.
     */
    public static List<UserValue> getValues(String uid, String name) {
        return uvDAO.getValues(uid, name);
    }

    /**
     * Looks up a single user value by its primary key.
     */
    public static UserValue getUserValue(String key) {
        return uvDAO.findByPK(key);
    }

    /**
     * Uses the same getValues call as getValues above, passing the type as the second argument, so
     * a type and a name spelled the same return the same list.
     */
    public static List<UserValue> getUserValuesByType(String uid, String type) {
        return uvDAO.getValues(uid, type);
    }

    public static void insert(Document document) {
        documentDAO.insert(document);
    }

    public static String get__qa_template(String uuid) {
        return docsetDAO.getQaTemplate(uuid);
    }

    /**
     * Returns the stored QA model as a raw string, looked up by the docset's uuid; getQAModel
     * below parses the result of the same DAO call into a DataModel.
     */
    public static String getQa_model(Docset docset) {
        return docsetDAO.getQa_model(docset.getUuid());
    }

    public static String getScript(Docset docset) {
        return docsetDAO.getScript(docset.getUuid());
    }

    /**
     * When fromJS yields null, builds a fallback model that holds one section, made from
     * "variables" and "Variables", at position 0, so callers always receive a non-null DataModel.
     */
    public static DataModel getQAModel(String uuid) {
        DataModel data = DataModel.fromJS(docsetDAO.getQa_model(uuid));
        if (data == null) {
            SectionDataModel section1 = new SectionDataModel("variables", "Variables");
            data = new DataModel();
            data.addSection(0, section1);
        }
        return data;
    }

    public static int countComments(String sid, String tid) {
        return 1;
    }

    public static List<Comment> getCommentsBySidTid(String sid, String tid) {
        return null;
    }

    // TASKS
    public static Task getTask(final String tid) {
        return taskDAO.getTaskByTid(tid);
    }

    /**
     * Finds a task by type within project pid; the three-argument overload below also adds uid to
     * the lookup.
     */
    public static Task getTask(final String type, final String pid) {
        return taskDAO.getTask(type, pid);
    }

    public static List<String> getTemplateIdsBySid(String sid) {
        return templateDAO.getTemplateIdsBySid(sid);
    }

    public static Project getProject(final String pid) {
        return projectDAO.findByPKPid(pid);
    }

    public static void insertTask(Task task) {
        taskDAO.insert(task);
    }

    public static Task getTask(final String type, final String pid, String uid) {
        return taskDAO.getTask(type, pid, uid);
    }

    /**
     * Loads the task, changes only its status in memory, then persists it with updateStatus. tid
     * must name an existing task, because a missing one leaves task null and setStatus throws a
     * NullPointerException.
     */
    public static void setTaskStatus(String tid, String status) {
        Task task = taskDAO.getTaskByTid(tid);
        task.setStatus(status);
        taskDAO.updateStatus(task);
    }

    /**
     * Persists the children already set on the given task object.
     */
    public static void setTaskChildren(Task task) {
        taskDAO.updateChildren(task);
    }

    public static Collection<Template> getTemplatesBySid(String sid) {
        return templateDAO.getTemplatesBySid(sid);
    }

    public static Docset getDocset(String uuid) {
        return docsetDAO.findByPKUUID(uuid);
    }

    /**
     * Marks the task done in a single DAO call without loading it first, unlike setTaskStatus.
     */
    public static void setTaskDone(String tid) {
        taskDAO.setDone(tid);
    }

    public static InputStream getTemplateInput(String uuid) throws Exception {
        // Streams the content column of the Template row whose uutid matches, through the shared
        // getBlob helper with a bound parameter; the next two methods read the configs and setup
        // columns of the same row.
        return mm.app.services.Services.getBlob("SELECT content FROM Template WHERE uutid=?", uuid);
    }

    public static InputStream getTemplateConfigs(String uuid) throws Exception {
        return mm.app.services.Services.getBlob("SELECT configs FROM Template WHERE uutid=?", uuid);
    }

    public static InputStream getTemplateSetup(String uuid) throws Exception {
        return mm.app.services.Services.getBlob("SELECT setup FROM Template WHERE uutid=?", uuid);
    }

    public static InputStream getPostalMailTemplateInput(String id) throws Exception {
        // Streams the content column of the PostalMailTemplate row with the given id.
        return mm.app.services.Services.getBlob("SELECT content FROM PostalMailTemplate WHERE id=?", id);
    }

    public static Bill getBill(final String id) {
        return billDAO.findByPK(id);
    }

    public static void payBill(final String id, final float amount, final String paymentDescription,
                               final String responseMessage) {
        // Passes the payment details straight to the bill DAO, with the amount as a float.
        billDAO.pay(id, amount, paymentDescription, responseMessage);
    }

    public static String getDocumentContent(String did, String grp) {
        return documentDAO.getContent(did, grp);
    }

    public static void setProjectStatus(String pid, String status) {
        projectDAO.setStatus(pid, status);
    }

    public static List<SSS> getOrganizations4Company(String cid) {
        // Returns the organisation contacts of company cid as SSS entries; getContacts4Company
        // below does the same for person contacts.
        return contactOrganizationDAO.getContacts(cid);
    }

    public static List<Project> getProjects(String uid, String condition, String limit_condition, int limit, int offset) {
        // Passes the condition strings and the limit and offset through unchanged to the project
        // DAO.
        return projectDAO.getProjectsByUid(uid, condition, limit_condition, limit, offset);
    }

    public static List<SSS> getContacts4Company(String cid) {
        return contactPersonDAO.getContacts(cid);
    }

    public static List<Docset> getDocsets(String cid, String condition, int limit, int offset) {
        return docsetDAO.getDocsets(cid, condition, limit, offset);
    }

    /**
     * Resolves the request's company once per context. A value already cached under "__COMPANY__"
     * wins; otherwise the context's "company" string, which may be a cid or an hid, is looked up.
     * Only a found company is cached, so a missing one is looked up again on each call.
     */
    public final static Company getCompany(ApplicationContext context) {
        Company company = (Company) context.get("__COMPANY__");
        if (company != null) {
            return company;
        }
        company = getCompany(context.getString("company"));
        if (company != null) {
            context.set("__COMPANY__", company);
        }
        return company;
    }

    public final static Company getCompany(String cid_hid) {
        // An empty value gives null without a query.
        if (Validator.empty(cid_hid)) {
            return null;
        }
        // Misc.isHid decides whether the string is an hcid or a cid, which selects findByPKHcid or
        // findByPKCid.
        if (Misc.isHid(cid_hid)) {
            return Services.companyDAO.findByPKHcid(cid_hid);
        } else {
            return Services.companyDAO.findByPKCid(cid_hid);
        }
    }

    /**
     * A null context falls through to an uncached lookup. Otherwise the company is cached under
     * "__COMPANY__" + cid, and under the shared "__COMPANY__" key only when cid is the request's
     * company. The shared key holds the request's company, which may differ from cid, so its cid
     * is compared before it is reused.
     */
    public final static Company getCompany(final ApplicationContext context, String cid) {
        if (context == null) {
            return getCompany(cid);
        }
        // The per-cid key is checked first because it can hold any company fetched in this
        // request, not only the request's own.
        Company company = (Company) context.get("__COMPANY__" + cid);
        if (company != null) {
            return company;
        }
        company = (Company) context.get("__COMPANY__");
        if (company != null && company.getCid().equals(cid)) {
            return company;
        }
        // Only a found company is cached, so an unknown cid is queried again on every call with
        // this context.
        company = getCompany(cid);
        if (company != null) {
            if (cid.equals(context.getString("company"))) context.set("__COMPANY__", company);
            context.set("__COMPANY__" + cid, company);
        }
        return company;
    }

    /**
     * Finds the current project and passes it through Security.check_access on every call,
     * including when it comes from the context cache. The pid comes from the context's "pid"
     * value, then from the "pid" request parameter, then from the URL path.
     */
    public static Project getProject(final ApplicationContext context) {
        String pid;
        Project project = (Project) context.get("__PROJECT__");
        if (project != null) {
            return Security.check_access(project, context);
        }
        pid = context.getString("pid");
        if (Validator.empty(pid)) {
            pid = context.request().getParameter("pid");
        }
        if (Validator.empty(pid)) {
            StringBuffer buf = context.request().getRequestURL();

            // take the pid from a ".../project/<pid>/..." URL
            int b = buf.indexOf("/project/");
            int e = buf.indexOf("/", b + 10);
            // b > 0 also rules out -1, which indexOf returns when "/project/" is absent.
            if (b > 0 && e > b) {
                pid = buf.substring(b + 9, e);
            }

            // Logs the URL and both positions even when no pid was found, which shows why a parse
            // failed.
            LOG.info(buf + " " + b + " " + e + " " + pid);

        }

        if (!Validator.empty(pid)) {
            project = Services.projectDAO.findByPKPid(pid);
            if (project != null) {
                // Only a found project is cached, so the lookup is repeated on later calls when
                // the pid is unknown.
                context.set("__PROJECT__", project);
            }
        }
        if (project == null) {
            LOG.warn("pid=" + pid + " proj=" + project);
        }
        // check_access receives the project even when it is null, and the caller gets whatever it
        // returns.
        project = Security.check_access(project, context);
        return project;
    }
}
