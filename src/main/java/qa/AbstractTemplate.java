/*
 * Base for a Template that owns an ordered list of PageTemplates and the renderers for the
 * content, header, footer and sidebar parts. addPage links each page back to this template before
 * storing it. Pages are looked up by page-model id, or by an index clamped into range. The script
 * methods go to each page in order, and each page then goes to its elements.
 */
package qa;

import jalvilia.cfg.QA;

import java.util.ArrayList;
import java.util.Map;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Validator;
import mm.util.nav.NavLinks;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractTemplate implements Template {

	static Logger LOG = LoggerFactory.getLogger(AbstractTemplate.class);
	
	protected ArrayList<PageTemplate> pages = new ArrayList<PageTemplate>();
	protected Renderer content;
	protected Renderer header;
	protected Renderer footer;
	protected Renderer sidebar;
	protected Renderer sidebar_header;
	protected Renderer sidebar_footer;

	/**
	 * Defaults to "side", so any added page makes show_sidebar true unless this is set to "none".
	 */
	protected String steps_cfg = "side";
	protected String progress_cfg ;
	protected String left_click_cfg ;

	protected QA qa;
  private String   action_link; // form action link
	protected NavLinks step_links;
	
	protected int current_page_no;
	
	/**
	 * Errors are applied only when there is exactly one page. The step argument appears only in
	 * the exception message.
	 */
	@Override public void setPageErrors(String step, Map<String,String> errors) {
		if( Validator.empty(pages) ) {
			throw new RuntimeException("No page found when setting error :" + step );
		}
		if( pages.size() == 1 ) {
			pages.get(0).setErrors(errors);
		}
	}

	/**
	 * A content renderer takes priority: if one is set, its errors are used only when it is a
	 * PageTemplate, and null is returned otherwise, even when pages exist.
	 */
	protected Map<String,String> getErrors() {
		if( content != null ) {
			if( content instanceof PageTemplate ) {
				return ((PageTemplate)content).getErrors();
			} else {
				return null;
			}
		}
		if( Validator.empty(pages) ) {
			throw new RuntimeException("No page found when getting error" );
		}
		// Both branches return the first page's errors, whatever the page count.
		if( pages.size() == 1 ) {
			return pages.get(0).getErrors();
		} else {
			return pages.get(0).getErrors();
		}
	}

	protected boolean show_sidebar() {
		return sidebar != null || (!Validator.empty(pages) && !"none".equals(steps_cfg) );
	}
	
	@Override public void setContent( Renderer renderer ) {
		this.content = renderer;
	}

	@Override public void setHeader( Renderer renderer ) {
		this.header = renderer;
	}

	@Override public void setFooter( Renderer renderer ) {
		this.footer = renderer;
	}

	@Override public void setSidebar( Renderer renderer ) {
		this.sidebar = renderer;
	}

	@Override public void setSidebarHeader( Renderer renderer ) {
		this.sidebar_header = renderer;
	}

	@Override public void setSidebarFooter( Renderer renderer ) {
		this.sidebar_footer = renderer;
	}

	private String title = null;
	
	@Override public void setTitle( String title ) {
		this.title = title;
	}

	/**
	 * Once a title is chosen it is stored in the field, so later calls return it without reading a
	 * context.
	 */
	public String getTitle(ApplicationContext ctx) {
		if( !Validator.empty(title) ) return title;
		title = ctx.getString("_PAGE_TITLE_");
		if( title == null ) 
			title = "Quesitonaire";
		return title;
	}

	public int getCurrentPageNumber() {
		return this.current_page_no;
	}
	
	@Override public void setActionLink( String link ) {
		this.action_link = link;
	}

	@Override public String getActionLink(ApplicationContext ctx) {
		return this.action_link;
	}

	@Override public void setStepLinks( NavLinks links ) {
		this.step_links = links;
	}

	public NavLinks getStepLinks() {
		return this.step_links;
	}
	
	/**
	 * The back-reference is set before the page is stored, so a stored page always knows its
	 * owning template.
	 */
	@Override public void addPage( PageTemplate page ) {
		page.setTemplate(this);
		pages.add(page);
	}

	@Override public PageTemplate getPage( String step ) {
		if( pages.size() == 0 ) {
			return null;
		}
		// Each page must have a page model, because its id is read for the comparison. The first
		// match in insertion order wins.
		for( PageTemplate t : pages ) {
			if( t.getPageModel().getId().equals(step) ) {
				return t;
		  }							 
		}
		return null;
	}

	@Override public PageTemplate getPage( int page ) {
		if( pages.size() == 0 ) {
			return null;
		}
		// Example: with 3 pages, getPage(5) returns index 2 and getPage(-1) returns index 0.
		if( page >= pages.size() ) page = pages.size()-1;
		if( page < 0 ) page = 0;
		return pages.get( page );
	}

	public void getScript(String str, StringBuilder sb) {
		for( PageTemplate page : pages ) {
			page.getScript(str, sb);
		}
	}
	
	public void onChangeScript(StringBuilder sb) {
		for( PageTemplate page : pages ) {
			page.onChangeScript(sb);
		}
	}
	
	public void validateScript(StringBuilder sb) {
		for( PageTemplate page : pages ) {
			page.validateScript(sb);
		}
	}
	
	@Override
	public void setQA(QA qa) {
		this.qa = qa;
	}

	@Override
	public QA __get_qa() {
		return qa;
	}
}
