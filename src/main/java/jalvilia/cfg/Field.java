/*
 * Defines a configuration field: an id, a key, a value that can be set from a string and reset,
 * string and display forms, optional validation rules and a use flag. Default takes its key from
 * the Variable's id and its value either as a given Entity or by converting a string through
 * ValueUtils.toObject. reset and setStringValue store plain strings with no such conversion, so
 * getValue may return a different type after either call.
 */
package jalvilia.cfg;

import java.util.List;

import sd.components.Entity;
import sd.dd.Variable;

public interface Field {
	public String getId();

	public String getKey();

	public void setStringValue(String v);

	public Object getValue();

	public void reset();

	public String getValueAsString();

	public String getValueAsDisplay();

	public List<ValidConfig> getValidConfigs();
	
	public boolean use();

	public static class Default implements Field {
		private Object value;
		private String display;
		private String id, key;
		private String def_value;

		public Default(Variable var, Entity value, String id, String display, String defValue) {
			// The key comes from the Variable, not from the id argument, so id and key can differ.
			this.key = var.getId();
			this.id = id;
			this.display = display;
			def_value = defValue;
			this.value = value;
		}

		public Default(Variable var, String value, String id, String display, String defValue) {
			this.key = var.getId();
			this.id = id;
			this.display = display;
			def_value = defValue;
			this.value = ValueUtils.toObject(var, value, null, null);
		}

		public void reset() {
			value = def_value;
		}

		public String getId() {
			return id;
		}

		public String getKey() {
			return key;
		}
		
		public boolean use(){
			return true;
		}

		/**
		 * Callers get null here, not an empty list, and must check for it.
		 */
		public List<ValidConfig> getValidConfigs() {
			return null;
		}

		public Object getValue() {
			return value;
		}

		public void setStringValue(String v) {
			value = v;
		}

		public String getValueAsString() {
			// A null value gives an empty string, never the text "null".
			return value == null ? "" : value.toString();
		}

		public String getValueAsDisplay() {
			return display;
		}

		public String toString() {
			return "id=" + getId() + "|key=" + getKey() + "|val=" + getValue() + "|disp=" + display;
		}
	}
}
