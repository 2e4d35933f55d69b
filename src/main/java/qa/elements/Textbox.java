/*
 * Form text element whose tag, date mode and append icon derive from the inherited var's type and
 * configurator string.
 */
package qa.elements;

import jalvilia.cfg.Field;
import jalvilia.cfg.QA;
import jalvilia.cfg.ValueUtils;

import java.util.LinkedList;

import qa.Element;

import sd.dd.Value;

public abstract class Textbox extends Element.Default
{
	private java.util.List<Field> options = new LinkedList<Field>();
	
	protected java.util.List<Field> getOptions() 
	{
		return options;
	}
	
	public String getLabelInputElementType() {
		String c = var.getConfigurator();
		if (c != null && c.startsWith("textarea")) return "textarea";
		else return "input";
	}

	/**
	 * True for a DATE-typed value, or for a configurator that equals "dob" or starts with "date",
	 * so "datetime" qualifies too.
	 */
	public boolean isDate() {
		if (var.getType() == Value.Type.DATE) return true;
		String c = var.getConfigurator();
		if (c == null) return false;
		return "dob".equals(c) || c.startsWith("date");
	}
	
	public String getAppendIcon() {
		if (isDate()) return "calendar";
		return super.getAppendIcon();
	}
	
	public String getDateFormat() {
		return ValueUtils.getDateFormat(var);
	}
	
	protected void init() 
	{
		QA app = this._get_qa();
		// setup_options receives this object's options list, the same list getOptions returns.
		app.getConfigs().setup_options(app, var, options);
	}
}
