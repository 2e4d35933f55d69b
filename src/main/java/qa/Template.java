/*
 * Contract for the whole interview layout: it holds pages, reachable by index or by id, the
 * content, header, footer and sidebar regions, the form action link, step navigation links, title,
 * QA and per-page error maps, and renders them together.
 */
package qa;

import jalvilia.cfg.QA;

import java.util.Map;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.nav.NavLinks;

public interface Template extends Renderer {

    public void addPage(PageTemplate page);

    public void setContent(Renderer content);

    public void setHeader(Renderer header);

    public void setFooter(Renderer footer);

    public void setSidebar(Renderer sidebar);

    public void setSidebarHeader(Renderer sbar);

    public void setSidebarFooter(Renderer sbar);

    public PageTemplate getPage(int idx);

    public PageTemplate getPage(String id);

    public void setActionLink(String url);

    public String getActionLink(ApplicationContext app);

    public void setStepLinks(final NavLinks links);

    public void setTitle(String title);

    public void setQA(QA qa);

    public QA __get_qa();

    public void setPageErrors(String page_id, Map<String, String> errors);
}
