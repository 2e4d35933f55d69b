/*
 * Fits a company into the SiteEdit base class. Only admins of the company in the path may edit,
 * the company cid serves as the site id, and edit URLs sit under
 * company/<company>/admin/edit/site. Attribute reads and writes go to the company's attribute map
 * through CompanyProvider, which persists them with CompanyDAO.updateAttrs.
 */
package jalvilia.controllers.admin;

import jalvilia.components.Company;
import jalvilia.components.CompanyDAO;
import jalvilia.util.Permissions;

import javax.inject.Inject;

import mm.app.controllers.site.SiteEdit;
import mm.application.ApplicationContext;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("jalvilia.CompanySiteEdit")
@RequestMapping("/{sp:company}/{company}/{admin:admin}/edit/site")
public class CompanySiteEdit extends SiteEdit {
    @Inject
    private CompanyDAO companyDAO;

    @Override
    protected boolean allowed(ApplicationContext context) {
        Company company = CompanyAdmin.getCompany4Admin(context);
        return Permissions.isAdmin(context.GetLogin(), company);
    }

    @Override
    protected String get_site_id(ApplicationContext context) {
        return CompanyAdmin.getCompany4Admin(context).getCid();
    }

    @Override
    protected String get_edit_site_home_url(ApplicationContext context) {
        return "company/" + context.getString("company") + "/admin/edit/site";
    }

    /**
     * Exposes company attributes as strings; setAttr changes only the in-memory company until save
     * runs.
     */
    private static class CompanyProvider implements AttrProvider {
        private Company company;
        private CompanyDAO companyDAO;

        public CompanyProvider(Company company, CompanyDAO companyDAO) {
            this.company = company;
            this.companyDAO = companyDAO;
        }

        public CompanyProvider(Company company) {
            this.company = company;
        }

        public String getAttr(String key) {
            return (String) company.GET(key);
        }

        public void setAttr(String key, String value) {
            company.SET(key, value);
        }

        /**
         * Puts the current attribute map back on the company, then updateAttrs writes it through
         * the DAO.
         */
        public void save() {
            company.setAttrs(company.getAttrs());
            companyDAO.updateAttrs(company);
        }
    }

    @Override
    protected String get_site_type(ApplicationContext context) {
        return "company";
    }

    @Override
    protected AttrEditUrlProvider getAttrEditUrlProvider(final ApplicationContext context) {
        // For company "acme", key "title" and value "x", this gives
        // "company/acme/admin/edit/site/title/x".
        return new AttrEditUrlProvider() {
            public String getEditUrl(final String key, String value) {
                return "company/" + context.getString("company") + "/admin/edit/site" + "/" + key + "/" + value;
            }
        };
    }

    @Override
    public AttrProvider getAttrProvider(ApplicationContext context) {
        Company company = CompanyAdmin.getCompany4Admin(context);
        return new CompanyProvider(company, companyDAO);
    }

}
