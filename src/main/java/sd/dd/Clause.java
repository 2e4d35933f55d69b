/*
 * A clause renders by delegating to the Renderer given through setRenderer, and it can carry
 * variables and a script that an Evaluator runs.
 */
package sd.dd;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sd.runtime.EvalResults;
import sd.runtime.Evaluator;

public class Clause implements Serializable, Renderer {

	static Logger LOG = LoggerFactory.getLogger(Clause.class);


	static final long serialVersionUID = 0l;

	private String id;

	private String name;

	private String explanation;

	private String warning;

	private String script;

	private Collection<Variable> variables;

	private Renderer renderer;

	private String template_text;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getScript() {
		return script;
	}

	public Collection<Variable> getVariables() {
		return variables;
	}

	/**
	 * Built this way a clause has no script or variables, so eval returns null.
	 */
	public Clause(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append(id).append("-");
		b.append(variables);

		return b.toString();
	}

	public void setRenderer(Renderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public void render(ApplicationContext context, OutputStream os) throws IOException {

		// No renderer set means a NullPointerException here.
		renderer.render(context, os);

	}

	/**
	 * Name stays null with this constructor, so Section.toString shows "null" for the clause.
	 */
	public Clause(String id, Collection<Variable> variables, String script) {
		this.id = id;
		this.variables = variables;
		this.script = script;
	}



	/**
	 * Runs the clause's script with "clause" and its "value" bound; null when it has no script.
	 */
	public EvalResults eval(Evaluator ev) throws Exception {
		if (script == null) return null;
		ev.setScriptVar("clause", this);
		ev.setScriptVar("value", ev.getValue(this));
		return ev.eval(script);
	}

	public String getText() {
		return template_text;
	}

	/**
	 * Template text is held here and read back by getText and __getTemplateText alike.
	 */
	public void __setTemplateText(String text) {
		this.template_text = text;
	}

	public String __getTemplateText() {
		return template_text;
	}



}
