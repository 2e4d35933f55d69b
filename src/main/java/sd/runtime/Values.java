/*
 * Stores each clause's answers against the model they belong to. Lookups use Clause as a HashMap
 * key, so Clause equality decides which entry is found.
 */
package sd.runtime;

import java.util.HashMap;
import java.util.Map;

import sd.dd.Clause;
import sd.model.Model;

public class Values {
    private Model model;
    private Map<Clause,ClauseValue> values = new HashMap();

    public Values(Model model) {
        this.model = model;
    }

    public Model getModel() {
        return model;
    }

    public void set(Clause c, ClauseValue val) {
        values.put(c, val);
    }

    /**
     * Returns null for a clause that was never set.
     */
    public ClauseValue getValue(Clause cls) {
        return values.get(cls);
    }

    public String toString() {
        // Entries come out in HashMap order, not in model order.
        StringBuilder sb = new StringBuilder();
        for (Map.Entry entry : values.entrySet()) {
            sb.append(((Clause)entry.getKey()).getId()+" = "+entry.getValue());
        }
        return sb.toString();
    }
}
