/*
 * Adds a page id, next-page navigation and URL building for pages whose paths come from the
 * context's company, sid, project, contact and page values.
 */
package qa;

import mm.application.ApplicationContext;
import mm.util.Validator;

public abstract class StaticPageTemplate extends AbstractPageTemplate {

    protected String page_id;

    public String getNextPage() {
        return null;
    }

    /**
     * With the default getNextPage, every page counts as the last until a subclass names a next
     * page.
     */
    public boolean isLastPage() {
        return getNextPage() == null;
    }

    public String getBaseURL(ApplicationContext app) {
        final String company = app.getString("company");
        final String sid = app.getString("sid");
        final String page = app.getString("page");

        final String uid = app.getString("project");
        final String contact = app.getString("contact");

        if (!Validator.empty(uid)) {
            // A project takes precedence over a contact; e.g. company "c", sid "s", project "p",
            // page "2" give "company/c/interview/s/p/p/page/2", and with no project but contact
            // "k" and no page, "company/c/interview/s/contact/k".
            return ("company/" + company + "/interview/" + sid + "/p/" + uid + (page == null ? "" : ("/page/" + page)));
        } else {
            return (!Validator.empty(contact) ? "company/" + company + "/interview/" + sid + "/contact/" + contact
                    + (page == null ? "" : ("/page/" + page))
                    : ("company/" + company + "/interview/" + sid + (page == null ? "" : ("/page/" + page))));
        }

    }

    public String getInterviewURL(ApplicationContext app) {
        final String sid = app.getString("sid");
        final String uid = app.getString("project");
        final String contact = app.getString("contact");

        // Same precedence as getBaseURL, but without the company segment or the page suffix.
        if (!Validator.empty(uid)) {
            return "interview/" + sid + "/p/" + uid;
        } else {
            return (!Validator.empty(contact) ? "interview/" + sid + "/contact/" + contact : "interview/" + sid);
        }

    }

}
