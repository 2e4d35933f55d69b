/*
 * Fills in the will-specific answers in a QA session's values after the inherited client setup has
 * run. One pass names the spouse or client as executor, health-care representative and trustee,
 * guided by yes/no flags. It then sorts the children into living, deceased, step, special-need and
 * under-18 lists, and copies the grandchildren. It infers the spouse's sex, lists every person who
 * is not client, spouse or child, mirrors address fields between the two spouses, and builds a
 * readable list of child names. All results are written back into the same Values map that the
 * templates read.
 */
package sd.qa;

import jalvilia.cfg.QA;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import mm.util.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sd.components.Entity;
import sd.dd.Value;
import sd.dd.Values;
import sd.util.TemplateUtils;

/**
 * Shared through INSTANCE; the class keeps no state of its own between calls, because every input
 * and output lives in the QA values passed in.
 */
public class SetupWill extends SetupClient {
    static Logger LOG = LoggerFactory.getLogger(SetupWill.class);
    
    private static boolean DEBUG = true;
    
    static SetupWill INSTANCE = new SetupWill();

    /**
     * Runs the parent setup first, so setup_will sees whatever the inherited step has already
     * stored.
     */
    @Override
    public void setupValues(QA qa) {
        super.setupValues(qa);
        setup_will(qa);
    }

    private void setup_will(QA qa) {
        Values values = qa.getValues();

        // Defaults to false; it becomes true only further down, when the child list is non-empty,
        // a has-children flag is TRUE and at least one living child is under 18.
        values.put("has_young_child_list", false);

        // step 0. handle executor/alt executor , guardian/alt guardian
        ArrayList allChildList = (ArrayList) values.get("all_child_list");
        ArrayList childList = new ArrayList();
        ArrayList youngChildList = new ArrayList();

        Boolean isMarried = (Boolean) values.get("Client_is_married");
        // A missing married flag counts as not married.
        if (isMarried==null) isMarried=false;
        String uid = (String) values.get("__UID__");
        Values spouse = (Values) values.get("spouse");
        Values client = (Values) values.get("client");
        // A married client with no spouse record gets one from ensure_spouse, so the
        // representative blocks below have a spouse to name.
        if (isMarried && spouse==null)
            spouse = ensure_spouse(qa);

        // The flags use !Boolean.FALSE.equals, so a missing (null) answer counts as yes and only
        // an explicit false opts out.
        if (!Boolean.FALSE.equals(values.get("spouse_be_executor"))) {
            if (spouse!=null) {
                // Unless the spouse chose different representatives, this turns on the mirror
                // flag, so the next block names the client as the spouse's executor. Keep this
                // block before that one.
                if (!Boolean.FALSE.equals(values.get("spouse_use_same_reps")))
                    values.put("spouse_spouse_be_executor", Boolean.TRUE);
                values.put("executor", spouse);
            }
        }

        // Also fires when the flag was never set, so with a spouse present the client becomes the
        // spouse's executor unless this flag is explicitly false.
        if (!Boolean.FALSE.equals(values.get("spouse_spouse_be_executor"))) {
            if (spouse!=null) {
                values.put("spouse_executor", client);
            }
        }

        if (!Boolean.FALSE.equals(values.get("spouse_be_poa"))) {
            if (spouse!=null) {
                if (!Boolean.FALSE.equals(values.get("spouse_use_same_health_care")))
                    values.put("spouse_spouse_be_poa", Boolean.TRUE);
                values.put("medical_representative", spouse);
            }
        }

        // Must follow the block above, which can turn this flag on when the spouse uses the same
        // health-care representative.
        if (!Boolean.FALSE.equals(values.get("spouse_spouse_be_poa"))) {
            if (spouse!=null)
                values.put("spouse_medical_representative", client);
        }

        // Copies guardian and alternate guardian into the trustee roles only when they are set, so
        // an existing trustee is not cleared by a missing guardian.
        if (!Boolean.FALSE.equals(values.get("guardian_be_trustee"))) {
            if (values.get("guardian")!=null)
                values.put("trustee", values.get("guardian"));

            if (values.get("alt_guardian")!=null)
                values.put("alt_trustee", values.get("alt_guardian"));
        }

        // Same copy for the spouse's own trustees, done only when a spouse record exists.
        if (!Boolean.FALSE.equals(values.get("spouse_guardian_be_trustee"))) {
            if (spouse!=null) {
                if (values.get("guardian")!=null)
                    values.put("spouse_trustee", values.get("guardian"));

                if (values.get("alt_guardian")!=null)
                    values.put("spouse_alt_trustee", values.get("alt_guardian"));
            }
        }

        // step 0.1 sort children into own, step, deceased, special-need and young lists
            LOG.info("all_child_list "+allChildList);
        // All the lists below, and has_special_need_children, are written only when all_child_list
        // has entries; otherwise any earlier values stay as they are.
        if (!Validator.empty(allChildList)) {
            ArrayList specialNeedList = new ArrayList();
            ArrayList deceasedList = new ArrayList();
            ArrayList stepChildList = new ArrayList();
            // A step child counts as the client's own only when treat_as_own_child is TRUE.
            // Non-own children go into no list at all. Deceased own children go only to the
            // deceased list. Living own children always go to child_list, and may also join the
            // step, special-need and young lists.
            for (Values child : (ArrayList<Values>) allChildList) {
                boolean _is_own = true;
                boolean _is_step_child = Boolean.TRUE.equals(child.get("is_step_child"));

                if (_is_step_child) {
                    _is_own = Boolean.TRUE.equals(child.get("treat_as_own_child"));
                }

                boolean _is_deceased = Boolean.TRUE.equals(child.get("is_child_deceased"));
                if (!_is_own) {
                    LOG.info("Not own " + child);
                } else {
                    if (_is_deceased) {
                        deceasedList.add(child);
                        LOG.info("deceased " + child);
                    } else {
                        // _is_own is always true in this branch, so this test picks out step
                        // children treated as own.
                        if (_is_step_child && _is_own) {
                            stepChildList.add(child);
                        }
                        if (Boolean.TRUE.equals(child.get("is_specical_need_child")))
                            specialNeedList.add(child);
                        childList.add(child);

                        // process dob
                        String dob = (String) child.get("dob");
                        if (!Validator.empty(dob)) {
                            // A child whose computed age is between 0 and 17 counts as young. For
                            // example, age 17 is included, while 18 and any negative result are
                            // not. A child with no dob is never young.
                            int age = TemplateUtils.NumTool.age(dob);
                            if (age>=0 && age<18) {
                                youngChildList.add(child);
                            }
                        }
                    }
                }
            }

            values.put("special_need_child_list", specialNeedList);
            values.put("deceased_child_list", deceasedList);
            values.put("child_list", childList);
            values.put("young_child_list", youngChildList);

            // Both flags must be looked at, because a young child alone does not set the flag
            // unless the client or spouse is marked as having children.
            if (Boolean.TRUE.equals(values.get("Client_has_children")) ||
                Boolean.TRUE.equals(values.get("Spouse_has_children"))) {
                values.put("has_young_child_list", youngChildList.size()>0);
            }

            values.put("step_child_list", stepChildList);
            values.put("has_special_need_children", specialNeedList.size() > 0);
        }

        // step 0.2 collect grandchildren
        ArrayList allGrandchildList = (ArrayList) values.get("all_grandchild_list");
        // Holds every grandchild entry in the same order, with no filtering. The list is empty,
        // not null, when there are no grandchildren.
        ArrayList survivalGrandchildList = new ArrayList();
        if (!Validator.empty(allGrandchildList)) {
            for (Values child : (ArrayList<Values>) allGrandchildList) {
                survivalGrandchildList.add(child);
            }
        }

        // step2. init spouse gender
        if (Boolean.TRUE.equals(values.get("Client_is_married"))) {
            // Only a blank spouse sex is filled in, with the opposite of the client's. An unknown
            // client sex leaves it blank.
            if (values.get("spouse.sex") == null || "".equals(values.get("spouse.sex"))) {
                if ("female".equals(values.get("client.sex")))
                    values.put("spouse.sex", "male");
                if ("male".equals(values.get("client.sex")))
                    values.put("spouse.sex", "female");
            }
        }

        // step3. get all non family list
        values.put("all_non_family_list", get_non_family_list(values, get_family_ids(client, spouse, allChildList)));

        // Stored as read, so this may be null when no grandchildren were given.
        values.put("grandchild_list", allGrandchildList);
        values.put("survival_grandchild_list", survivalGrandchildList);

        // step4. process address , copy client's and spouse's address into each other where one is empty
        cp(values, "client.address_street", "spouse.address_street");
        cp(values, "client.address_city", "spouse.address_city");
        cp(values, "client.address_county", "spouse.address_county");
        cp(values, "client.address_state", "spouse.address_state");
        cp(values, "client.address_zip_code", "spouse.address_zip_code");

        // step5. process "children_names"
        values.put("children_names",
            concat(childList, "first_name", "last_name"));
        // Runs after the address copy, so the state is set to an empty string only when neither
        // spouse had one.
        if ( null == values.get("client.address_state") )
            values.put("client.address_state","");
    }

    /**
     * Copies a value only when exactly one of the two keys is non-empty. It does nothing when both
     * are empty or both are set, so existing data is never overwritten.
     */
    private static void cp(Values values, String key1, String key2) {
        String v1 = (String) values.get(key1);
        String v2 = (String) values.get(key2);
        if (Validator.empty(v1) && Validator.empty(v2))
            return;
        if (!Validator.empty(v1) && !Validator.empty(v2))
            return;
        if (!Validator.empty(v1)) {
            values.put(key2, v1);
        } else if (!Validator.empty(v2)) {
            values.put(key1, v2);
        }
    }

    /**
     * Collects the __id_ of client, spouse and each non-null child, skipping any null record, so
     * the non-family filter can test membership in constant time.
     */
    private static Set<String> get_family_ids(Values client, Values spouse,
                                              Collection<Values> childList) {
        Set ids = new HashSet();

        if (client != null)
            ids.add((String) client.get("__id_"));

        if (spouse != null)
            ids.add((String) spouse.get("__id_"));

        if (childList != null) {
            for (Values e : childList) {
                if (e != null) {
                    ids.add((String) e.get("__id_"));
                }
            }
        }
        return ids;
    }

    /**
     * Gathers every PERSON entity from the values, then drops those whose id is in family_ids.
     * When an id repeats, only its first occurrence is kept. LinkedList keeps the original order.
     */
    public static Collection<Entity> get_non_family_list(Values values, Set<String> family_ids) {
        Collection result = new LinkedList();
        values.get_entity_list(result, Value.Type.PERSON);
        // With no persons found, the empty collection from get_entity_list is returned as is.
        if (Validator.empty(result))
            return result;

        Collection new_result = new LinkedList();

        Set ids = new HashSet();
        // remove x['__id_'] in family_ids, and duplicates
        for (Entity e : (Collection<Entity>) result) {
            if (!family_ids.contains(e.id()) && !ids.contains(e.id())) {
                ids.add(e.id());
                new_result.add(e);
            }
        }

        return new_result;
    }

    /**
     * Joins the non-null values of the keys with acc between them. For example, keys
     * first_name=Ann and last_name=Lee with acc " " give "Ann Lee". It returns null when every
     * value is null.
     */
    private static String concat(Values values, String acc, String... keys) {
        StringBuilder sb = new StringBuilder();
        for (int i=0; i<keys.length; i++) {
            Object obj = values.getValue(keys[i]);
            if (obj!=null)  {
                if (sb.length()>0)
                    sb.append(acc);
                sb.append(obj.toString());
            }
        }
        if (sb.length()>0)
            return sb.toString();
        return null;
    }

    /**
     * Joins the given keys of each child with spaces and the children with commas.
     */
    private static String concat(ArrayList<Values> children, String... keys) {
        // Returns null for a null or empty list, and also when nothing at all was appended.
        if (Validator.empty(children)) return null;
        StringBuilder sb = new StringBuilder();
        for (Values child : children) {
            if (child==null) continue;
            // Writes the separator before each non-null child after the first, so two children Ann
            // Lee and Bo Lee give "Ann Lee, Bo Lee".
            if (sb.length()>0)
                sb.append(", ");
            for (int i=0; i<keys.length; i++) {
                Object obj = child.getValue(keys[i]);
                if (obj!=null) {
                    if (i>0)
                        sb.append(" ");
                    sb.append(obj.toString());
                }
            }
        }
        if (sb.length()>0)
            return sb.toString();
        return null;
    }

}
