/*
 * Builds one Field per entry of the options setting, each tied to this variable.
 */
package qa.elements;

import jalvilia.cfg.Field;
import jalvilia.util.Config;

import java.util.Collection;
import java.util.LinkedList;

import mm.util.v.SS;

import qa.Element;

public abstract class MultipleTextboxes extends Element.Default  {
	private java.util.List<Field> fields = new LinkedList<Field>();
	
	protected java.util.List<Field> getFields() {
		return fields;
	}
	
	
	
	protected void init(){
		Collection lst = Config.name_values(var.getOption("options"));
		int index = 0;
        for(Object o : lst) {
        	SS s = (SS)o;
            String v = s.s1;
            String h = s.s2;
        	// Keys are numbered from 1 in options order, so variable phone gives id_phone__1,
        	// id_phone__2; s1 is the field value and s2 its display text.
        	fields.add(new Field.Default(var, v,  "id_" + var.getId() + "__" + ++index, h, ""));
        }
		
	}
}
