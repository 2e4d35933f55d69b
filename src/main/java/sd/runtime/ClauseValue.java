/*
 * Holds one clause's answers as strings keyed by name and reads them back as text, numbers or
 * booleans. Missing or empty entries read as 0, false or null, not as errors.
 */
package sd.runtime;

import java.util.HashMap;
import java.util.Map;

import mm.util.Validator;

public class ClauseValue {
    private String text;
    private Map<String,String> values = new HashMap();
    
    public void set(String name, String value) {
        values.put(name, value);
    }
    
    public String toString() {
        return values.toString();
    }
    
    /**
     * True for any stored string, even an empty one. Use empty() to treat blanks as absent.
     */
    public boolean exists(String name) {
        return values.get(name)!=null;
    }
    
    public boolean empty(String name) {
        String text = values.get(name);
        return Validator.empty(text);
    }
    
    /**
     * Missing or blank gives 0. Any other text must parse as a double, or NumberFormatException is
     * thrown.
     */
    public double number(String name) {
        String text = values.get(name);
        if (Validator.empty(text))
            return 0;
        return Double.parseDouble(text);
    }
    
    public final double num(String name) {
        return number(name);
    }
    
    public String str(String name) {
        return values.get(name);
    }
    
    public boolean bool(String name) {
        Object obj= values.get(name);
        System.out.println(name+"=>"+obj);
        if (obj==null) return false;
        // values are stored as strings
        return Boolean.parseBoolean(obj.toString());
    }
}
