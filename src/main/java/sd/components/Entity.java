/*
 * Models a record (person, pet, asset, organization or any other Value.Type) as a Values map
 * tagged with a fixed entity type, and moves it between JSON, ContactPerson objects and HTML or
 * text renderings. newInstance picks the subclass for a type, while toJS and
 * newInstance(Value.Type, JSONObject) add the "__type_" and "__id_" keys that Values.fromJS needs
 * to rebuild one. Person.get fills in derived keys (names, pronouns, age, address) when nothing
 * usable is stored. Filter strings are parsed by one_selector and Selectors into a tree of
 * Selector predicates, which select and sort_list apply, with EntityValueSort ordering the result.
 * entity2contact, contact2entity, eq and add_refs map, compare and link entities against contact
 * records through a shared list of person keys.
 */
package sd.components;

import jalvilia.cfg.QA;
import jalvilia.components.ContactPerson;
import jalvilia.components.Project;
import jalvilia.components.UserValue;
import jalvilia.services.Services;

import fd.util.Config;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import mm.app.ui.Formats;
import mm.util.Validator;
import mm.util.tree.TreeNode;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sd.create.DocumentCreator;
import sd.dd.Value;
import sd.dd.Values;
import sd.util.TemplateUtils;

/**
 * An Entity is a specialized 'Values' that represents objects.
 *
 * Persons, pets, assets and organizations are examples of Entities.
 */
public abstract class Entity extends Values {

    /**
     * Static switch for the debug output in combine and JSSelector; while it is false those
     * branches never run.
     */
    private static boolean DEBUG = false;

    static Logger LOG = LoggerFactory.getLogger(Entity.class);

    /**
     * Each concrete subclass returns one fixed type. equals, combine, toJS and the type and age
     * selectors all compare entities through this value.
     */
    public abstract Value.Type getEntityType();

    protected Entity() {}

    //factory method
    public static Entity newInstance(Value.Type type) {

        // Types with a dedicated class get that class. Every other type, for example DATA, gets an
        // anonymous subclass that only reports the requested type, so any Value.Type yields a
        // usable Entity.
        Entity ret = null;
        switch (type) {
        case PERSON:
            ret = new Person();
            break;
        case PET:
            ret = new Pet();
            break;
        case ASSET:
            ret = new Asset();
            break;
        case ORGANIZATION:
            ret = new Organization();
            break;
        default:
            ret = new Entity() {
                @Override
                public Value.Type getEntityType() {
                    return type;
                }

            };
        }
        return ret;
    }

    /**
     * Builds an empty instance of the same type as e, then adds e's entries with putAll.
     */
    public static Entity cloneInstance(Entity e) {
        Entity ret = newInstance(e.getEntityType());
        ret.putAll(e);
        return ret;
    }

    /**
     * Adds e's entries to this entity through putAll, keeping this entity's own type.
     */
    public void copy(Entity e) {
        putAll(e);
    }

    /**
     * A null input gives null. The stored value is parsed as a JSON object and the record id is
     * added as "__id_" before the type tag is set, so both keys reach Values.fromJS.
     */
    public static Entity newInstance(UserValue val) {

        if (val == null)
            return null;

        // make entity
        Value.Type et = Value.getType(val.getType(), Value.Type.DATA);

        JSONObject js = JSONObject.fromObject(val.getValue());
        js.put("__id_", val.getId());
        return newInstance(et, js);
    }

    /**
     * The given JSONObject is changed in place by adding "__type_". The cast relies on
     * Values.fromJS building an Entity for that tag.
     */
    public static Entity newInstance(Value.Type type, JSONObject js) {
        js.put("__type_", type.toString());
        return (Entity) Values.fromJS(js);
    }

    /**
     * Fills gaps only and never overwrites a value this entity already holds. For example, this
     * {name:"A", phone:null} combined with a {phone:"5", email:"x"} gives name "A", phone "5" and
     * email "x". Two passes are needed: the first covers this entity's own keys whose values are
     * null, and the second adds keys that only a has.
     */
    public void combine(Entity a) {

        if (DEBUG) {
            LOG.debug("=Entitity.combine===========================" + this.toJS() + " " + a.toJS());
        }

        // A null argument or a different entity type leaves this entity unchanged.
        if (a == null || getEntityType() != a.getEntityType())
            return;

        // Loops over a snapshot of the key set, so the puts inside the loop never touch the set
        // being iterated. "_ts" is passed over in this pass.
        for (String key : new HashSet<String>(this.keySet())) {
            if ("_ts".equals(key))
                continue;

            // The "key___list" variant is checked first, the same way get_possible_multiple_values
            // does. A key whose list variant holds a value counts as filled even when the plain
            // key is null.
            Object o = get(key + "___list");
            if (o == null)
                o = get(key);
            
            Object oo = a.get(key);
            if (o == null){
                this.put(key, oo);
            }
          }

        // Copies every key of a whose value here is still null, including keys this entity did not
        // have before.
        for (String key : a.keySet()) {
            if (this.get(key) == null){
                this.put(key, a.get(key));
            }            
        }

    }

    /**
     * Lists keys that get can derive without a stored value. The base class has none and returns
     * null; Organization and Person override it.
     */
    protected String[] getComputedKeys() {
        return null;
    }

    /**
     * Reads the stored "name" key. Pet and Person override this because they build their names
     * from other keys.
     */
    public String name() {
        return (String) get("name");
    }

    /**
     * Uses the name when there is one, otherwise falls back to the default text from Values.
     */
    public String toString() {
        String ret = name();
        if (ret == null)
            ret = super.toString();
        return ret;
    }

    public String toDetailedString() {
        return name();
    }

    public String toHTML() {
        return null;
    }

    /**
     * Identity text built from the name here. Person adds county, state and dob so that two people
     * with the same name get different keys.
     */
    public String key() {
        return name();

    }

    /**
     * Adds the same "__type_" tag that newInstance(Value.Type, JSONObject) sets, plus the id as
     * "__id_". The JSON can then be turned back into the right subclass, id included.
     */
    public JSONObject toJS() {
        JSONObject ret = super.toJS();
        ret.put("__type_", getEntityType().toString());
        ret.put("__id_", id());
        return ret;

    }

    /**
     * Two entities are equal only when their types and ids match; no other field is compared. If
     * the other entity has a null id the result is false, even when it is this same object.
     */
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof Entity))
            return false;
        Entity e1 = (Entity) obj;

        if (e1.id() == null) // id is the super key
            return false;

        return e1.getEntityType() == getEntityType() && e1.id().equals(id());
    }

    /**
     * State and zip are joined with a space first, and that part is then joined after street and
     * city using ", ".
     */
    public String getAddress() {
        return TemplateUtils.FormatTool.concat(", ", (String) get("address_street"), (String) get("address_city"),
                TemplateUtils.FormatTool.concat(" ", (String) get("address_state"), (String) get("address_zip_code")));
    }

    /**
     * A null key matches every entity. If the stored value is empty, the entity matches only an
     * empty selv; for example, a stored "" with selv null gives true. Otherwise the values are
     * compared with equals.
     */
    public boolean contains_key_value(String selkey, Object selv) {
        if (selkey == null)
            return true;

        Object oo = get(selkey);

        if (Validator.empty(oo))
            return Validator.empty(selv);

        return oo.equals(selv);
    }

    /**
     * Joins street, county, state and zip with ", ". The "address_city" key is not read here.
     */
    public String getAddress_yes_city() {
        return TemplateUtils.FormatTool.concat(", ", (String) get("address_street"), (String) get("address_county"),
                (String) get("address_state"), (String) get("address_zip_code"));
    }

    /**
     * Adds nothing beyond reporting the ASSET type.
     */
    private static class Asset extends Entity {

        @Override
        public Value.Type getEntityType() {
            return Value.Type.ASSET;
        }

    }

    /**
     * Reports the PET type and builds both its name and its detailed string from one stored key.
     */
    private static class Pet extends Entity {
        @Override
        public Value.Type getEntityType() {
            return Value.Type.PET;
        }

        @Override
        public String name() {
            // Reads the key spelled exactly "fist_name"; the "first_name" key used by Person is
            // not consulted.
            return (String) get("fist_name");
        }

        public String toDetailedString() {
            return name();
        }
    }

    /**
     * Stores no name parts of its own. "full_name" is answered from "name" when it is not stored.
     */
    private static class Organization extends Entity {

        @Override
        public Value.Type getEntityType() {
            return Value.Type.ORGANIZATION;
        }

        @Override
        protected String[] getComputedKeys() {
            return new String[] { "full_name" };
        }

        /**
         * A stored non-null value always wins. Only "full_name" has a fallback, and any other
         * missing key gives null.
         */
        @Override
        public Object get(Object key) {
            Object vv = super.get(key);
            if (vv != null)
                return vv;

            if ("full_name".equals(key)) {
                return get("name");
            }
            return null;
        }
    }

    /**
     * Person whose get derives display names, pronouns, age, contact details and relationship text
     * when those keys hold no usable stored value.
     */
    public static class Person extends Entity {

        @Override
        public Value.Type getEntityType() {
            return Value.Type.PERSON;
        }

        @Override
        protected String[] getComputedKeys() {
            // Each key listed here has a matching branch in get. Keep the two in step when a
            // derived key is added.
            return new String[] { "legal_full_name", "full_name", "name", "age", "pronoun", "object_pronoun",
                    "pronoun_possessive", "middle_name_initial", "full_name_2", "address", "email", "phone",
                    "preferred_name", "relationship" };
        }

        /**
         * Missing parts are written as the text "null". For example, name "Ann Lee", county
         * "Cook", state "IL" and no dob give "Ann Lee_Cook_IL_null".
         */
        @Override
        public String key() {
            return name() + "_" + get("address_county") + "_" + get("address_state") + "_" + get("dob");
        }

        /**
         * Unlike Organization, this test uses Validator.empty, so a stored empty value also falls
         * through to derivation. A key with no branch below returns the stored value unchanged,
         * even when it is empty.
         */
        public Object get(Object tk) {
            Object vv = super.get(tk);

            if (!Validator.empty(vv))
                return vv;

            if ("legal_full_name".equals(tk)) {
                return legal_full_name();
            } else if ("full_name".equals(tk)) {
                return getName(true);
            } else if ("full_name_2".equals(tk)) {
                return full_name_2();
            } else if ("middle_name_initial".equals(tk)) {
                return middle_name_initial();
            } else if ("name".equals(tk)) {
                return getName(false);
            } else if ("relationship".equals(tk)) {
                return getRelationship();
            } else if ("preferred_name".equals(tk)) {
                // The stored value is already known to be empty here, so the fallback is
                // "prefer_to_be_called", the key that contact2entity fills. An empty result
                // becomes null instead of an empty string.
                vv = (String) super.get(tk);

                if (Validator.empty(vv))
                    vv = (String) this.get("prefer_to_be_called");

                if (!Validator.empty(vv))
                    return vv;

                return null;

            } else if ("email".equals(tk)) {
                return email();
            } else if ("address".equals(tk)) {
                return getAddress();
            } else if ("phone".equals(tk)) {
                return phone();
            } else if ("age".equals(tk)) {
                // Age is derived from the "dob" text by TemplateUtils.NumTool.age.
                // SelectEntityByAge accepts the result only when it is an Integer.
                vv = get("dob");
                return TemplateUtils.NumTool.age((String) vv);
            } else if ("object_pronoun".equals(tk)) {
                // Only the exact value "female" selects the female forms. Null or any other text,
                // including "Female", gives the male forms.
                return "female".equals(get("gender")) ? "her" : "him";
            } else if ("pronoun".equals(tk)) {
                return "female".equals(get("gender")) ? "she" : "he";
            } else if ("pronoun_possessive".equals(tk)) {
                return "female".equals(get("gender")) ? "her" : "his";
            }
            return vv;
        }

        /**
         * Builds a Bootstrap-style horizontal definition list. Name and address rows are always
         * written; email and phone rows appear only when non-empty. Every value goes through
         * mm.util.Misc.html.
         */
        public String toHTML() {
            StringBuilder sb = new StringBuilder();
            sb.append("<dl class='dl-horizontal'>");
            {
                sb.append("<dt>Name</dt>");
                sb.append("<dd>").append(mm.util.Misc.html(getName(true))).append("</dd>");
            }
            {
                sb.append("<dt>Address</dt>");
                sb.append("<dd>").append(mm.util.Misc.html(getAddress())).append("</dd>");
            }
            {
                // email
                String e = email();

                if (!Validator.empty(e)) {
                    sb.append("<dt>Email</dt>");
                    sb.append("<dd>").append(mm.util.Misc.html(e)).append("</dd>");
                }
            }
            {
                String e = phone();

                if (!Validator.empty(e)) {
                    sb.append("<dt>Phone</dt>");
                    sb.append("<dd>").append(mm.util.Misc.html(e)).append("</dd>");
                }
            }
            sb.append("</dl>");
            return sb.toString();
        }

        public String full_name() {
            return getName(true);
        }

        /**
         * An empty relationship is returned as it is. A value is replaced only when its lower-case
         * form contains "other"; it then becomes "relationship_other", or "Other" if that key is
         * empty. For example, "Son" stays "Son".
         */
        public String getRelationship() {
            String vv = (String) super.get("relationship");
            if (Validator.empty(vv))
                return vv;

            // The test is a substring check, so any value that contains "other" anywhere is
            // treated as the other case.
            if (vv.toLowerCase().indexOf("other") < 0)
                return vv;

            String ov = (String) super.get("relationship_other");
            if (Validator.empty(ov))
                return "Other";

            return ov;
        }

        /**
         * Shows first name, middle initial and last name, for example "Ann M. Lee".
         */
        public String toString() {
            return full_name_2();
        }

        public String name() {
            return getName(false);
        }

        /**
         * Separators are added only between parts that are present, and all parts empty give "".
         * With first "Ann", middle "Marie", last "Lee" and suffix "Jr", middle=true gives "Ann
         * Marie Lee, Jr" and middle=false gives "Ann Lee".
         */
        private String getName(boolean middle) {
            StringBuilder sb = new StringBuilder();

            String s = (String) super.get("first_name");
            if (!Validator.empty(s))
                sb.append(s);

            s = (String) super.get("middle_name");
            if (middle && !Validator.empty(s)) {

                if (sb.length() > 0)
                    sb.append(" ");

                sb.append(s);
            }

            s = (String) super.get("last_name");
            if (!Validator.empty(s)) {

                if (sb.length() > 0)
                    sb.append(" ");

                sb.append(s);
            }

            s = (String) super.get("suffix");
            // The suffix follows a comma and, like the middle name, is included only in the full
            // form.
            if (middle && !Validator.empty(s)) {
                if (sb.length() > 0)
                    sb.append(", ");

                sb.append(s);
            }

            return sb.toString();
        }

        /**
         * Same join rules as getName, but with the middle initial and without the suffix. For
         * example, "Ann", "Marie", "Lee" give "Ann M. Lee".
         */
        private String full_name_2() {
            StringBuilder sb = new StringBuilder();

            String s = (String) super.get("first_name");
            if (!Validator.empty(s))
                sb.append(s);

            s = middle_name_initial();
            if (!Validator.empty(s)) {

                if (sb.length() > 0)
                    sb.append(" ");

                sb.append(s);
            }

            s = (String) super.get("last_name");
            if (!Validator.empty(s)) {

                if (sb.length() > 0)
                    sb.append(" ");

                sb.append(s);
            }
            return sb.toString();
        }

        /**
         * Trims and upper-cases the middle name, then keeps its first character followed by ".",
         * so " marie" gives "M.". An empty middle name gives "", which the callers then skip.
         */
        private String middle_name_initial() {
            String s = (String) super.get("middle_name");

            if (Validator.empty(s))
                return "";

            s = s.trim().toUpperCase();

            return s.charAt(0) + ".";
        }

        /**
         * Orders the name last, middle, first, then ", suffix". For example, "Ann", "Marie",
         * "Lee", "Jr" give "Lee Marie Ann, Jr".
         */
        public String legal_full_name() {
            StringBuilder sb = new StringBuilder();
            String s = (String) super.get("last_name");
            if (!Validator.empty(s)) {

                if (sb.length() > 0)
                    sb.append(" ");

                sb.append(s);
            }

            s = (String) super.get("middle_name");
            if (!Validator.empty(s)) {

                if (sb.length() > 0)
                    sb.append(" ");

                sb.append(s);
            }

            s = (String) super.get("first_name");
            if (!Validator.empty(s)) {
                if (sb.length() > 0)
                    sb.append(" ");
                sb.append(s);
            }

            s = (String) super.get("suffix");
            if (!Validator.empty(s)) {
                if (sb.length() > 0)
                    sb.append(", ");
                sb.append(s);
            }

            return sb.toString();
        }

        /**
         * Prefers "personal_email" and falls back to "work_email" only when the first is empty.
         */
        public String email() {
            String e = (String) get("personal_email");

            if (Validator.empty(e))
                e = (String) get("work_email");

            return e;

        }

        /**
         * Prefers "cell_phone" and falls back to "home_phone"; "work_phone" is never used here.
         */
        public String phone() {
            String e = (String) get("cell_phone");

            if (Validator.empty(e))
                e = (String) get("home_phone");

            return e;
        }

        /**
         * Collects sex, relationship and dob, comma-separated, after the short name. For example,
         * sex "F" and relationship "Spouse" give "Ann M. Lee (F, Spouse ) ", with the spaces
         * exactly as built.
         */
        public String toDetailedString() {
            StringBuilder sb = new StringBuilder();

            String s = (String) get("sex");

            if (!Validator.empty(s))
                sb.append(s);

            s = (String) get("relationship");

            if (!Validator.empty(s)) {

                if (sb.length() > 0)
                    sb.append(", ");

                sb.append(s);
            }

            s = (String) get("dob");

            if (!Validator.empty(s)) {

                if (sb.length() > 0)
                    sb.append(", ");

                sb.append(s);
            }

            // With no details at all, only the short name is returned, without parentheses.
            if (sb.length() < 1)
                return toString();

            return toString() + " (" + sb + " ) ";
        }

    }

    /**
     * Yes-or-no test applied to one entity. The filter classes below build trees of these tests
     * from filter strings.
     */
    public static interface Selector {
        public boolean use(Entity e);
    }

    /**
     * A null selector returns the input list itself, not a new list. Otherwise a new list is
     * returned that keeps the matching entities in input order.
     */
    public static ArrayList<Entity> select(ArrayList<Entity> in, Selector selector) {

        if (selector == null)
            return in;

        ArrayList<Entity> ret = new ArrayList<Entity>();
        for (Entity e : in) {
            if (selector.use(e)) {
                ret.add(e);
            }
        }
        return ret;
    }

    /**
     * Any Throwable during setup is logged, and whatever engine exists at that point is returned,
     * so callers can get null or a partly set-up engine. Project data, when present, is loaded
     * through DocumentCreator.setup_script, and "project" and "null_tool" are bound as script
     * variables.
     */
    public static ScriptEngine get_script_engine( QA qa) {
        ScriptEngine ret = null;
        try {
            Project mp = qa.getProject();
            ScriptEngineManager m = new ScriptEngineManager();
            // ScriptEngineManager.getEngineByName returns null when no engine has this name; the
            // next put then fails and lands in the catch below.
            ret = m.getEngineByName("JavaScript");

            Values sets = Values.fromJS(mp == null ? null : mp.getData());
            if (sets != null)
                DocumentCreator.setup_script(null, sets, ret);

            if (mp != null)
                ret.put("project", mp);

            ret.put("null_tool", new TemplateUtils.NullTool());

        } catch (Throwable e) {
            LOG.error("Error creating script engine", e);
        }
        return ret;
    }

    /**
     * Reads "prefix:condition", with the prefix lower-cased and matched by startsWith. For
     * example, "relationship:..." and "rel:..." both reach the relationship filter, and
     * "type:!PET" reaches the type filter.
     */
    public static Selector one_selector(QA qa, String selector) {

        int x = selector.indexOf(":");
        if (x > 0) {
            String type = selector.substring(0, x).toLowerCase();
            String cond = selector.substring(x + 1);
            // The whole lower-cased prefix, for example "matter__x", becomes the filter key.
            if (type.startsWith("matter__")) {
                return new SelectEntityByProjectExtraData(qa, type, cond);
            } else if (type.startsWith("rel")) {
                return new SelectEntityByRelationship(cond);
            } else if (type.startsWith("type")) {
                return new SelectEntityByType(cond);
            } else if (type.startsWith("age")) {
                return new SelectEntityByAge(cond, type);
            }
        }
        // A string with no colon, a leading colon, or an unknown prefix is evaluated whole as
        // JavaScript. A condition whose text before its first colon starts with one of the words
        // above is routed to that filter instead.
        return new JSSelector(qa, selector);
    }

    /**
     * Splits the string at whichever of "&&" or "||" comes first. The left part becomes one filter
     * and the rest is parsed again, so operators group to the right and there is no precedence or
     * parenthesis support. For example, "a && b || c" means a && (b || c), and "a || b && c" means
     * a || (b && c).
     */
    public static class Selectors implements Selector {

        private Selector selector;

        public Selectors(QA qa, String selects) {
            int i1 = selects.indexOf("&&");
            int i2 = selects.indexOf("||");

            if (i1 < 0 && i2 < 0) {
                selector = one_selector(qa, selects);
                return;
            }

            // The two indexes can never be equal, so this test picks the operator found first.
            Selector s1;
            Selectors sx;

            // ||
            if (i2 >= 0 && (i1 < 0 || i1 >= i2)) {
                s1 = one_selector(qa, selects.substring(0, i2).trim());
                sx = new Selectors(qa, selects.substring(i2 + 2).trim());
                selector = new OrSelector(s1, sx);
            } else {
                s1 = one_selector(qa, selects.substring(0, i1).trim());
                sx = new Selectors(qa, selects.substring(i1 + 2).trim());
                selector = new AndSelector(s1, sx);
            }
        }

        public boolean use(Entity e) {
            return selector.use(e);
        }
    }

    /**
     * Creates one script engine when the filter is built and reuses it for every entity tested.
     */
    public static class JSSelector implements Selector {

        private ScriptEngine script_engine;
        private String condition;

        public JSSelector(QA qa, String condition) {
            script_engine = get_script_engine(qa);
            this.condition = condition;
        }

        /**
         * The entity's data is loaded into the engine before the empty check, and an empty
         * condition accepts every entity.
         */
        public boolean use(Entity data) {

            // The entity is passed where get_script_engine passes the project data.
            DocumentCreator.setup_script(null, data, script_engine);

            if (Validator.empty(condition))
                return true;

            Boolean ret = null;

            try {
                // A script error, or a result that is not a Boolean (the cast throws), is logged
                // and gives false. Only an exact Boolean.TRUE accepts the entity.
                ret = eval_condition(condition);
            } catch (Exception e) {
                LOG.error(e.getMessage());
            }

            if (Boolean.TRUE.equals(ret))
                return true;

            if (DEBUG) {
                System.out.println("NO USE " + data + " condition=" + condition);
            }

            return false;
        }

        private Boolean eval_condition(String exp) throws Exception {
            Boolean ret = (Boolean) script_engine.eval(exp);
            if (DEBUG)
                System.out.println("\t\t @@@ " + exp + "===>" + ret);
            return ret;
        }
    }

    /**
     * Logical AND of two filters.
     */
    public static class AndSelector implements Selector {

        private Selector s1;
        private Selector s2;

        public AndSelector(Selector s1, Selector s2) {
            this.s1 = s1;
            this.s2 = s2;
        }

        /**
         * Java's && skips s2 once s1 rejects the entity, so a script in s2 is not run for it.
         */
        public boolean use(Entity e) {
            return s1.use(e) && s2.use(e);
        }

    }

    /**
     * Logical OR of two filters.
     */
    public static class OrSelector implements Selector {

        private Selector s1;
        private Selector s2;

        public OrSelector(Selector s1, Selector s2) {
            this.s1 = s1;
            this.s2 = s2;
        }

        /**
         * Java's || skips s2 once s1 accepts the entity.
         */
        public boolean use(Entity e) {
            return s1.use(e) || s2.use(e);
        }

    }

    /**
     * Keeps entities whose relationship falls inside any named branch of
     * Config.CONTACT_RELATIONSHIPS, child branches included. A leading "!" inverts the result.
     */
    public static class SelectEntityByRelationship implements Selector {

        private boolean not = false;
        private Set<String> relationships = null;

        /**
         * For example, "!family" keeps every entity outside the family branch, including those
         * with no relationship at all.
         */
        public SelectEntityByRelationship(String args) {

            args = args.trim();

            if (args.startsWith("!")) {
                not = true;
                args = args.substring(1).trim();
            }

            relationships = get_all_relationships(args);
        }

        public boolean use(Entity e) {

            if (not)
                return !_use(e);

            return _use(e);
        }

        private boolean _use(Entity e) {

            // Read through get, so Person's derived relationship logic applies. A null
            // relationship never matches.
            String r = (String) e.get("relationship");

            if (r == null)
                return false;

            return relationships.contains(r);
        }
    }

    /**
     * Age-range filter. "18" means age 18 or more (the upper bound stays 9999), and "13-18" means
     * 13 up to 17, since the upper bound is excluded. The dash search starts at index 1, so a
     * value such as "-5" is read as one number. A number that fails to parse is printed and leaves
     * its default in place.
     */
    public static class SelectEntityByAge implements Selector {

        private boolean not = false;
        private boolean ok_empty = true;
        private int limit = 18;
        private int up_limit = 9999;

        public SelectEntityByAge(String args, String exp) {

            // A null args gives x = -1; the parse then fails on null and limit stays at 18.
            int x = args == null ? -1 : args.indexOf("-", 1);
            if (x < 0) {
                try {
                    limit = Integer.parseInt(args.trim());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                try {
                    limit = Integer.parseInt(args.substring(0, x).trim());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    up_limit = Integer.parseInt(args.substring(x + 1).trim());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        /**
         * Only PERSON entities can pass; every other type is rejected.
         */
        public boolean use(Entity e) {

            if (e.getEntityType() != Value.Type.PERSON)
                return false;

            if (not)
                return !_use(e);

            return _use(e);
        }

        private boolean _use(Entity e) {

            // Age must come back from get as an Integer. Anything else is logged and rejects the
            // entity.
            Object oo = e.get("age");
            if (!(oo instanceof Integer)) {
                LOG.error("NOT A age " + oo);
                return false;
            }

            Integer i = (Integer) e.get("age");

            LOG.info("Age = " + i + "  " + e.get("dob"));

            if (i != null && i >= limit && i < up_limit)
                return true;

            // Reached only for an Integer age outside the range. Such an entity still passes when
            // its "dob" is empty.
            if (ok_empty && Validator.empty(e.get("dob")))
                return true;

            return false;
        }
    }

    /**
     * Keeps entities whose type is in a comma-separated list, for example "!PET,ASSET" for
     * everything except pets and assets.
     */
    public static class SelectEntityByType implements Selector {

        private boolean not = false;
        private Set<Value.Type> types = new HashSet<Value.Type>();

        public SelectEntityByType(String cond) {
            cond = cond.trim();

            if (cond.startsWith("!")) {
                not = true;
                cond = cond.substring(1).trim();
            }

            // Each name is resolved with Value.getType using a null default. Names that cannot be
            // resolved are reported on stderr and skipped.
            for (String s1 : cond.split(",")) {

                try {
                    Value.Type rt = Value.getType(s1.trim(), null);
                    if (rt == null)
                        System.err.println("Not able to get type for " + s1);
                    else
                        types.add(rt);
                } catch (Exception ee) {
                    System.err.println("Not able to get type for " + s1);
                }
            }
        }

        public boolean use(Entity e) {
            if (not)
                return !_use(e);

            return _use(e);
        }

        private boolean _use(Entity e) {
            return types.contains(e.getEntityType());
        }

    }

    /**
     * Matches an entity when it appears in the list that
     * qa.getValues().search_entities_by_key_value returns for its type, the filter key and the
     * filter value. A leading "!" on the value inverts the result; the value must not be null.
     */
    public static class SelectEntityByProjectExtraData implements Selector {

        private boolean not = false;
        private QA qa = null;
        private String filter_key;
        private Object filter_value;

        public SelectEntityByProjectExtraData(QA qa, String filter_key, Object filter_value) {
            this.qa = qa;
            this.filter_key = filter_key;
            this.filter_value = filter_value;

            // The "!" is detected on the value's text form, and the stored value then becomes the
            // trimmed remaining string.
            if (this.filter_value.toString().startsWith("!")) {
                this.filter_value = this.filter_value.toString().substring(1).trim();
                not = true;
            }
        }

        public boolean use(Entity entity) {

            if (not)
                return !_use(entity);

            return _use(entity);
        }

        private boolean _use(Entity entity) {

            // The key combines the entity type's text, the filter key and the filter value. The
            // list is read with qa.GET first and stored with qa.SET after a search.
            String cache_key = "edf:" + entity.getEntityType() + ":" + filter_key + ":" + filter_value;

            ArrayList<Entity> these = null;

            these = (ArrayList<Entity>) qa.GET(cache_key);
            if (these == null) {
                // The match set depends on this entity's type, so the cache key includes the
                // type and each type's results are cached separately.
                these = qa.getValues().search_entities_by_key_value(entity.getEntityType(), filter_key, filter_value);
                qa.SET(cache_key, these);
            }

            // Membership uses Entity.equals, so only type and id decide a match.
            return these.contains(entity);
        }
    }

    /**
     * Orders entities by a comma-separated list of keys, for example "last_name, first_name". The
     * second constructor flips the order when ds is true.
     */
    public static class EntityValueSort implements Comparator<Entity> {

        private String keys[];

        private boolean reverse;

        public EntityValueSort(String vs, boolean ds) {
            this(vs);
            reverse = ds;
        }

        public EntityValueSort(String vs) {
            keys = vs.split(",");
            for (int i = 0; i < keys.length; i++) {
                keys[i] = keys[i].trim();
            }
        }

        /**
         * Joins the values of every key with "~" and writes missing values as "~". A null entity
         * becomes "~~~". Because "~" sorts after letters and digits in String.compareTo, missing
         * values go last in ascending order.
         */
        private String vs(Entity e) {

            if (e == null)
                return "~~~";

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < keys.length; i++) {
                if (i > 0)
                    sb.append("~");
                Object vv = "relationship".equals(keys[i]) ? get_relationship_sort_value(e) : e.get(keys[i]);
                sb.append(vv == null ? "~" : vv.toString());
            }

            return sb.toString();
        }

        public int compare(Entity p1, Entity p2) {

            // When the first key is "age", only the ages from "dob" are compared and any other
            // keys are ignored. Because ii2 - ii1 is returned, older entities come first unless
            // reverse is set.
            if (keys[0].equals("age")) {
                int ii1 = TemplateUtils.NumTool.age((String) p1.get("dob"));
                int ii2 = TemplateUtils.NumTool.age((String) p2.get("dob"));

                return reverse ? -(ii2 - ii1) : ii2 - ii1;

            } else {
                String vs1 = vs(p1);
                String vs2 = vs(p2);

                // A plain case-sensitive text comparison, so numbers stored as text compare
                // character by character; for example, "10" sorts before "9".
                int c = vs1.compareTo(vs2);
                return reverse ? -c : c;
            }
        }

    }

    /**
     * Filters values with selector (null keeps all) and sorts the result with comp when one is
     * given. Null or empty input gives a new empty list.
     */
    public static ArrayList<Entity> sort_list(Collection values, Selector selector, Comparator comp) {

        ArrayList<Entity> ret = new ArrayList<Entity>();

        if (Validator.empty(values))
            return ret;

        for (Object o : values) {

            if (!(o instanceof Entity)) {
                LOG.error("NOT ENTITY " + values + " " + o);
            }

            Entity e = (Entity) o;
            boolean use = selector == null ? true : selector.use(e);

            if (use)
                ret.add(e);
        }

        if (comp == null)
            return ret;

        // Collections.sort is stable, so entities that compare equal keep their input order.
        Collections.sort(ret, comp);

        return ret;
    }

    /**
     * Expands each comma-separated name into that relationship node and every node below it. For
     * example, if "family" had children "spouse" and "child", the result would be those three ids.
     * A name missing from the tree adds nothing, not even itself.
     */
    public static Set<String> get_all_relationships(String args) {
        HashSet<String> ret = new HashSet<String>();
        for (String a1 : args.split(",")) {
            a1 = a1.trim();
            add_all(ret, Config.CONTACT_RELATIONSHIPS.getChildRecursive(a1));
        }
        return ret;

    }

    /**
     * Depth-first walk that adds a node's id and then the ids of all its descendants.
     */
    private static void add_all(Set<String> ret, TreeNode rootNode) {

        if (rootNode == null)
            return;

        ret.add(rootNode.getID());

        TreeNode[] cc = rootNode.getChildren();

        if (cc == null)
            return;

        for (TreeNode c1 : cc) {
            add_all(ret, c1);
        }

    }

    /**
     * Sort text for the relationship key. An empty relationship gives "~~~" so it sorts last, and
     * a value missing from the tree is returned unchanged.
     */
    private static String get_relationship_sort_value(Entity e1) {
        String vv = (String) e1.get("relationship");

        if (Validator.empty(vv))
            return "~~~";

        TreeNode rn = Config.CONTACT_RELATIONSHIPS.getChildRecursive(vv);

        if (rn == null)
            return vv;

        // The path's ids are read from the end of the list toward the start, each followed by "~",
        // and reading stops at the first root node reached.
        ArrayList<TreeNode> path = rn.getPath();

        StringBuilder sb = new StringBuilder();

        int size = path.size();

        for (int i = 0; i < size; i++) {
            TreeNode tt = path.get(size - i - 1);

            if (tt.isRoot())
                break;
            sb.append(tt.getID()).append("~");
        }

        return sb.toString();
    }

    /**
     * Builds a new PERSON entity from a contact record.
     */
    public static Entity contact2entity(ContactPerson cp) {
        return contact2entity(cp, newInstance(Value.Type.PERSON));
    }

    /**
     * Overwrites each mapped key on the given entity with the contact's value. Phone 1 maps to
     * cell, 2 to home and 3 to work; the main email becomes personal and the alternate email
     * becomes work. The preferred name goes to "prefer_to_be_called" and gender to "sex". The
     * entity id and "contact_id" both take the contact id, and setTS is the last step.
     */
    public static Entity contact2entity(ContactPerson cp, Entity entity) {

        entity.setId(cp.getId());

        entity.put("contact_id", cp.getId());
        entity.put("last_name", cp.getLast_name());
        entity.put("middle_name", cp.getMiddle_name());
        entity.put("first_name", cp.getFirst_name());
        entity.put("alt_names_list", cp.getAlt_names());
        entity.put("prefer_to_be_called", cp.getPreferred_name());
        entity.put("suffix", cp.getSuffix());
        entity.put("sex", cp.getGender());

        entity.put("dob", Formats.format_sql_date(cp.getBirthday()));

        // contact
        entity.put("home_phone", cp.getPhone_number_2());
        entity.put("cell_phone", cp.getPhone_number_1());
        entity.put("work_phone", cp.getPhone_number_3());
        entity.put("personal_email", cp.getEmail());
        entity.put("work_email", cp.getAlt_email());

        // address
        entity.put("fax", cp.getFax());
        entity.put("address_street", cp.getAddress());
        entity.put("address_city", cp.getCity());
        entity.put("address_county", cp.getCounty());
        entity.put("address_state", cp.getState());
        entity.put("address_country", cp.getCountry());
        entity.put("address_zip_code", cp.getZipcode());
        entity.put("marital_status", cp.getMarriage_status());
        entity.setTS();

        return entity;
    }

    /**
     * A null entity gives null; otherwise the fields are copied into a new ContactPerson.
     */
    public static ContactPerson entity2contact(Entity e1) {

        if (e1 == null)
            return null;

        return entity2contact(e1, new ContactPerson());
    }

    /**
     * Reverse of contact2entity. The id is always copied, but every other field is set only when
     * the entity's value is non-empty, so contact fields with no entity value keep their current
     * contents. Values are read through get, so Person's derived keys apply.
     */
    public static ContactPerson entity2contact(Entity e1, ContactPerson cp) {

        cp.setId(e1.id());

        // normal name

        String ss = (String) e1.get("last_name");
        if (!Validator.empty(ss)) {
            cp.setLast_name(ss);
        }

        ss = (String) e1.get("first_name");
        if (!Validator.empty(ss)) {
            cp.setFirst_name(ss);
        }

        ss = (String) e1.get("middle_name");
        if (!Validator.empty(ss)) {
            cp.setMiddle_name(ss);
        }

        ss = (String) e1.get("sex");
        if (!Validator.empty(ss)) {
            cp.setGender(ss);
        }

        ss = (String) e1.get("suffix");
        if (!Validator.empty(ss)) {
            cp.setSuffix(ss);
        }

        ss = (String) e1.get("alt_names_list");
        if (!Validator.empty(ss)) {
            cp.setAlt_names(ss);
        }

        // "preferred_name" is read through Person.get, which falls back to "prefer_to_be_called".
        // That is the key contact2entity writes, so the preferred name survives a round trip.
        ss = (String) e1.get("preferred_name");
        if (!Validator.empty(ss)) {
            cp.setPreferred_name(ss);
        }

        // The dob text is parsed with Formats.parse_date. A parse failure is printed and leaves
        // the birthday unchanged.
        ss = (String) e1.get("dob");
        if (!Validator.empty(ss)) {
            try {
                cp.setBirthday(new Date(Formats.parse_date(ss).getTime()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // contact
        ss = (String) e1.get("home_phone");
        if (!Validator.empty(ss)) {
            cp.setPhone_number_2(ss);
        }

        ss = (String) e1.get("cell_phone");
        if (!Validator.empty(ss)) {
            cp.setPhone_number_1(ss);
        }

        ss = (String) e1.get("work_phone");
        if (!Validator.empty(ss)) {
            cp.setPhone_number_3(ss);
        }

        ss = (String) e1.get("personal_email");
        if (!Validator.empty(ss)) {
            cp.setEmail(ss);
        }

        ss = (String) e1.get("work_email");
        if (!Validator.empty(ss)) {
            cp.setAlt_email(ss);
        }

        ss = (String) e1.get("fax");
        if (!Validator.empty(ss)) {
            cp.setFax(ss);
        }

        // address

        ss = (String) e1.get("address_street");
        if (!Validator.empty(ss)) {
            cp.setAddress(ss);
        }

        ss = (String) e1.get("address_city");
        if (!Validator.empty(ss)) {
            cp.setCity(ss);
        }

        ss = (String) e1.get("address_county");
        if (!Validator.empty(ss)) {
            cp.setCounty(ss);
        }

        ss = (String) e1.get("address_state");
        if (!Validator.empty(ss)) {
            cp.setState(ss);
        }

        ss = (String) e1.get("address_country");
        if (!Validator.empty(ss)) {
            cp.setCountry(ss);
        }

        ss = (String) e1.get("address_zip_code");
        if (!Validator.empty(ss)) {
            cp.setZipcode(ss);
        }

        ss = (String) e1.get("marital_status");
        if (!Validator.empty(ss)) {
            cp.setMarriage_status(ss);
        }

        return cp;
    }

    /**
     * The entity keys that entity2contact reads. is_person_field tests membership in this list and
     * eq compares entities over it.
     */
    private static String[] PERSON_KEYS = new String[] {
        "last_name", "first_name", "middle_name", "sex", "suffix", "alt_names_list", "preferred_name", "dob",
        "home_phone", "cell_phone", "work_phone", "personal_email", "work_email", "fax", "address_street", "address_city",
        "address_county", "address_state", "address_country", "address_zip_code", "marital_status"
    };

    public static boolean is_person_field(String key) {

        if (key == null)
            return false;

        for (String ss : PERSON_KEYS) {
            if (key.equals(ss)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lists the keys whose values differ, or returns null when none differ. Both entities null
     * also gives null. For example, last names "Lee" and "LEE" count as equal, an empty dob in e1
     * is skipped, and cities "A" and "B" give ["address_city"].
     */
    public static List<String> eq(Entity e1, Entity e2) {

        if (e1 == null && e2 == null)
            return null;

        // One missing entity, or two different types, counts as a difference in every key.
        if (e1 == null || e2 == null)
            return Arrays.asList(PERSON_KEYS);

        if (e1.getEntityType() != e2.getEntityType())
            return Arrays.asList(PERSON_KEYS);

        ArrayList<String> ret = null;

        // Keys are reported in PERSON_KEYS order.
        for (String key : PERSON_KEYS) {

            Object k1 = e1.get(key);
            Object k2 = e2.get(key);

            if (Validator.empty(k1) && Validator.empty(k2)) {
                continue;
            }

            if (!Validator.empty(k1) && k1.equals(k2)) {
                continue;
            }

            // UNSAFE !!!!!!!
            if (!Validator.empty(k1) && !Validator.empty(k2) && k1.toString().equalsIgnoreCase(k2.toString())) {
                continue;
            }

            // an empty value in the first entity is not counted as a difference
            if (Validator.empty(k1)) {
                continue;
            }

            if (ret == null)
                ret = new ArrayList<String>();

            ret.add(key);
        }

        return ret;
    }

    /**
     * Records in cp's refs JSON array that entity e1 is linked through contact cp1. Each item
     * holds "e" for the entity id and "c" for the contact id. Nothing is written when the same
     * contact and entity pair is already there; otherwise the array is saved on cp and stored
     * through updateRefs.
     */
    public static void add_refs(ContactPerson cp, ContactPerson cp1, Entity e1) {

        String cp_id = cp.getId();
        String cp1_id = cp1.getId();

        String s1 = cp.getRefs();
        JSONArray jarray = Validator.empty(s1) ? new JSONArray() : JSONArray.fromObject(s1);

        boolean add = true;

        // check exists
        for (int i = 0; i < jarray.size(); i++) {
            JSONObject jo = jarray.getJSONObject(i);
            // Items written without "c" default to cp's own id, matching the add step below, which
            // leaves "c" out when cp1 is cp itself.
            String rcp1 = jo.optString("c", cp_id);
            String re1 = jo.optString("e", null);

            if (rcp1.equals(cp1_id) && re1.equals(e1.id())) {
                add = false;
                break;
            }
        }

        // Only a new pair changes cp and triggers the database update.
        if (add) {
            JSONObject jo = new JSONObject();
            if (!cp_id.equals(cp1_id))
                jo.put("c", cp1_id);
            jo.put("e", e1.id());
            jarray.add(jo);

            cp.setRefs(jarray.toString());

            Services.contactPersonDAO().updateRefs(cp);
        }
    }

    /**
     * Prefers the "k___list" value when one is stored and otherwise returns the plain value of k.
     */
    public Object get_possible_multiple_values(String k) {

        Object vv = get(k + "___list");
        if (vv != null)
            return vv;

        return get(k);
    }
}
