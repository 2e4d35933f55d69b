package mm.util;

import net.sf.json.JSONObject;

/** A bean that writes itself as JSON (Misc.toGS/fromGS), field by field through Misc.toJS. */
public interface GS {
    /**
     * Redeclared from Object; every class already has it, so it adds no obligation.
     */
    String toString();

    /** The bean's fields as JSON; fields null means all, else only those named. */
    JSONObject toJSONObject(String[] fields);
}
