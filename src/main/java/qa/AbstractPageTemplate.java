/*
 * Holds per-page state for a PageTemplate: step position, title, description, field errors, the QA
 * and page model, the owning Template and a content renderer. The script methods walk the elements
 * list in insertion order, and each Element appends its own script to the shared StringBuilder.
 * Errors arrive either as a whole map through setErrors or one entry at a time through setError.
 */
package qa;

import jalvilia.cfg.QA;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

import sd.qa.SectionDataModel;

public abstract class AbstractPageTemplate implements PageTemplate {

	private int page_no;
	private int total_pages;
	private String page_id;
	private String title;
	private String desc;
	/**
	 * Null until setErrors or setError is called, and getErrors returns null in that case.
	 */
	private Map<String,String> errors;

	protected QA qa;
	protected SectionDataModel page_model;
	protected Template template;
	
	// Element encapulated in presentation
	protected Renderer content;
	
	protected LinkedList<Element> elements = new LinkedList<Element>();

	/**
	 * Values are stored as given, with no check that page_no lies within total_pages.
	 */
	@Override public void setStep( int page_no, int total_pages, String page_id ) {
		this.page_no = page_no;
		this.total_pages = total_pages;
		this.page_id = page_id;
		return ;
	}
	
	@Override public String getStep() {
		return this.page_id;
	}
	
	@Override public int getTotalPages() {
		return this.total_pages;
	}
	
	@Override public int getPageNumber() {
		return this.page_no;
	}
	
	@Override public void setTitle(String title) {
		this.title = title;
	}
	
	@Override public String getTitle() {
		return this.title;
	}

	@Override public String getDescription() {
		return this.desc;
	}
	
	@Override public void setErrors(Map<String,String> errors) {
		this.errors = errors;
	}

	/**
	 * Creates the map lazily. If setErrors supplied a map earlier, new entries go into that same
	 * caller-owned map.
	 */
	public void setError(String name, String msg)
	{
		if( errors == null )
			errors = new HashMap<String,String>();
		errors.put(name, msg);
	}

	@Override public Map<String,String> getErrors() {
		return errors;
	}

	@Override public void setQA( QA qa ) {
		this.qa = qa;
	}

	@Override public QA getQA() {
		return this.qa;
	}

	@Override public void setPageModel( SectionDataModel page_model ) {
		this.page_model = page_model;
	}

	@Override public SectionDataModel getPageModel() {
		return this.page_model;
	}

	@Override public void setTemplate(Template template) {
		this.template = template;
	}

	@Override public void set_content(Renderer content) {
		this.content = content;
	}

	@Override public void setDescription(String desc) {
		this.desc = desc;
	}

	/**
	 * Does nothing by default, so subclasses may override it without calling super.
	 */
	@Override
	public void init(ApplicationContext context) {
		
	}
	
	@Override
	public void getScript(String htm, StringBuilder sb) {
		for( Element e : elements ) {
			e.getScript(htm, sb);
		}
	}
	
	@Override
	public void onChangeScript(StringBuilder sb) {
		for( Element e : elements ) {
			e.onChangeScript(sb);
		}
	}
	
	@Override
	public void validateScript(StringBuilder sb) {
		for( Element e : elements ) {
			e.validateScript(sb);
		}
	}

	@Override
	public void addElement(Element e) {
		elements.add(e);
	}

	/**
	 * Returns the live list, so changes made through it affect later script generation.
	 */
	@Override
	public List<Element> getElements() {
		return elements;
	}

}
