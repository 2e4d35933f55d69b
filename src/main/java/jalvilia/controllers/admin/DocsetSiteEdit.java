/*
 * Applies the same SiteEdit hooks to a docset inside a company. Admins of the company may edit,
 * the docset's uuid serves as the site id, and attributes are saved with DocsetDAO.updateAttrs.
 * allowed stores the resolved docset in the context under _SITE_DOCSET_, and get_site_id reuses it
 * when present.
 */
package jalvilia.controllers.admin;

import jalvilia.components.Docset;
import jalvilia.components.DocsetDAO;
import jalvilia.util.Permissions;

import javax.inject.Inject;

import mm.app.controllers.site.SiteEdit;
import mm.application.ApplicationContext;
import mm.application.IDGenerator;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("jalvilia.DocsetSiteEdit")
@RequestMapping("{sp:company}/{company}/{admin:admin}/docset/{docset}/edit/site")
public class DocsetSiteEdit extends SiteEdit {
    @Inject
    private DocsetDAO docsetDAO;

    /**
     * Exposes docset attributes as strings; setAttr changes only the in-memory docset until save
     * runs.
     */
    private static class DocsetProvider implements AttrProvider {
        private Docset docset;
        private DocsetDAO docsetDAO;

        public DocsetProvider(Docset docset, DocsetDAO docsetDAO) {
            this.docset = docset;
            this.docsetDAO = docsetDAO;
        }

        public DocsetProvider(Docset docset) {
            this.docset = docset;
        }

        public String getAttr(String key) {
            return (String) docset.GET(key);
        }

        public void setAttr(String key, String value) {
            docset.SET(key, value);
        }

        public void save() {
            docset.setAttrs(docset.getAttrs());
            docsetDAO.updateAttrs(docset);
        }
    }

    @Override
    protected boolean allowed(ApplicationContext context) {
        // The docset is resolved and stored before the permission check, so get_site_id can use it
        // without another lookup.
        context.set("_SITE_DOCSET_", CompanyAdminDocset.admin_docset(context, docsetDAO));
        return Permissions.isAdmin(context.GetLogin(), CompanyAdmin.getCompany4Admin(context));
    }

    @Override
    protected String get_site_type(ApplicationContext context) {
        return "docset";
    }

    @Override
    protected String get_site_id(ApplicationContext context) {
        String docset_id = context.getString("docset");
        Docset docset = (Docset) context.get("_SITE_DOCSET_");
        // Without a stored docset, the path value is read as a uuid when IDGenerator.isId accepts
        // it, and otherwise as an id within the path's company. The result is stored for later
        // calls.
        if (docset == null) {
            docset = IDGenerator.isId(docset_id) ? docsetDAO.findByPKUUID(docset_id) : docsetDAO.findByPKId(context.getString("company"), docset_id);
            context.set("_SITE_DOCSET_", docset);
        }
        return docset.getUuid();
    }

    @Override
    protected String get_edit_site_home_url(ApplicationContext context) {
        return "company/" + context.getString("company") + "/admin/docset/" + context.getString("docset") + "/edit/site";
    }

    @Override
    protected AttrEditUrlProvider getAttrEditUrlProvider(final ApplicationContext context) {
        // For company "acme", docset "d1", key "title" and value "x", this gives
        // "company/acme/admin/docset/d1/edit/site/title/x".
        return new AttrEditUrlProvider() {
            public String getEditUrl(final String key, String value) {
                return "company/" + context.getString("company") + "/admin/docset/" + context.getString("docset") + "/edit/site" + "/" + key + "/"
                        + value;
            }
        };
    }

    @Override
    public AttrProvider getAttrProvider(ApplicationContext context) {
        // Looks the docset up again with getDocset, passing the true flag as given, rather than
        // reading the stored _SITE_DOCSET_ value.
        Docset docset = CompanyAdminDocset.getDocset(context, true, docsetDAO);
        return new DocsetProvider(docset, docsetDAO);
    }
}
