/*
 * Builds one child element and one matching Field per pair parsed from the vars option, so both
 * lists stay index-aligned. Each pair's s1 becomes the child variable's id and s2 its label.
 */
package qa.elements;

import jalvilia.cfg.Field;
import jalvilia.cfg.QA;
import jalvilia.util.Config;

import java.util.ArrayList;
import java.util.Collection;

import mm.util.v.SS;

import qa.Element;
import qa.Elements;

import sd.dd.Variable;

public abstract class List extends Element.Default {
	private ArrayList<Field> fields= new ArrayList<Field>();
	private ArrayList<Element> elements= new ArrayList<Element>();

	
	protected ArrayList<Field> getFields() {
		return fields;
	}
	
	protected ArrayList<Element> getElements() {
		return this.elements;
	}

	protected void init(){
		QA qa = _get_qa();

		Collection lst = Config.name_values(var.getOption("vars"));
		int index = 0;
        for(Object o : lst) {
        	SS s = (SS)o;
        	
            String key = s.s1;
            String label = s.s2;
            
            String val = "";
            String hint = "";
            String description = "";
            Variable k = new Variable(key, label, hint);
            Element el = Elements.element(qa, null, k, 0);
            elements.add(el);
        	// Every field starts with an empty value and shares one key, id_ plus this variable's
        	// id; variable assets gives id_assets for each entry.
        	fields.add(new Field.Default(k, val, "id_"+var.getId(), description, ""));
        }
		
	}
}
