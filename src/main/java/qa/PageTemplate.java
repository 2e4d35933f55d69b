/*
 * Contract for one page of a multi-page interview form: its step position and page count, title,
 * description and validation errors, the elements placed on it, the event, change and validation
 * scripts it gathers, and the QA and section model it renders for. init receives the application
 * context, and setTemplate links the page to its enclosing Template.
 */
package qa;

import jalvilia.cfg.QA;

import java.util.List;
import java.util.Map;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

import sd.qa.SectionDataModel;

public interface PageTemplate extends Renderer {

    public void setStep(int index, int total, String title);

    public String getStep();

    public int getTotalPages();

    public int getPageNumber();

    public void addElement(Element elm);

    public String getTitle();

    public void setTemplate(Template tpl);

    public String getDescription();

    public void setTitle(String title);

    public void setDescription(String desc);

    public void setErrors(Map<String, String> errors);

    public Map<String, String> getErrors();

    public void set_content(Renderer r);

    public void getScript(final String event, final StringBuilder sb);

    public void onChangeScript(final StringBuilder sb);

    public void validateScript(final StringBuilder sb);

    public List<Element> getElements();

    public void setQA(QA qa);

    public QA getQA();

    public void setPageModel(SectionDataModel pageModel);

    public SectionDataModel getPageModel();

    public void init(ApplicationContext app);
}
