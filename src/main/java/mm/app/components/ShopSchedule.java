/*
 * Holds one shop's delivery and pickup settings as a flat serializable bean and renders them
 * either as text or as a JSON object. Values come in through the 40-argument constructor, the
 * sid-only constructor or the setters, and each of these assigns fields directly with no
 * validation. Values go out through the getters, toString and toJSONObject. Both argument-taking
 * constructors route through an init overload, so a subclass can change construction by overriding
 * init. toString and toJSONObject each read every field, so a new field needs an entry in both, in
 * the same order, to keep the two outputs aligned.
 */
package mm.app.components;

import java.io.Serializable;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/**
 * A plain data holder with no behaviour beyond copying, reading and rendering its fields; no
 * method derives one field from another or checks one against another.
 */
public class ShopSchedule implements Serializable, GS {

	/**
	 * The identifier this schedule belongs to; it stays null after the no-arg constructor until
	 * setSid or an init overload assigns it.
	 */
	protected String                sid;
    /**
     * The four flag fields are Strings that default to "1", and no shown code parses or compares
     * them. Any string, including null, can replace the default through the full constructor or a
     * setter.
     */
    protected String                do_delivery              = "1";
    protected String                do_pickup                = "1";
    /**
     * These defaults survive only the no-arg and sid-only constructors; the full constructor
     * overwrites them with whatever the caller passes.
     */
    protected String                delivery_use_everyday    = "1";
    protected String                pickup_use_everyday      = "1";
    /**
     * The three doubles default to 0.0 and are never range-checked, so negative or NaN values are
     * stored as given.
     */
    protected double                delivery_minimum;
    protected double                delivery_charge;
    protected double                delivery_distance;
    /**
     * Eight numbered delivery slots, 0 through 7, each a start/end int pair defaulting to 0.
     * Nothing here requires start to be at most end, and the units of these values are not fixed
     * by this class.
     */
    protected int                   delivery_start_0;  
    protected int                   delivery_end_0;    
    protected int                   delivery_start_1;  
    protected int                   delivery_end_1;    
    protected int                   delivery_start_2;  
    protected int                   delivery_end_2;    
    protected int                   delivery_start_3;  
    protected int                   delivery_end_3;    
    protected int                   delivery_start_4;  
    protected int                   delivery_end_4;    
    protected int                   delivery_start_5;  
    protected int                   delivery_end_5;    
    protected int                   delivery_start_6;  
    protected int                   delivery_end_6;    
    protected int                   delivery_start_7;  
    protected int                   delivery_end_7;    
    /**
     * The pickup slots repeat the delivery layout, with eight numbered start/end pairs defaulting
     * to 0 and no ordering check between start and end.
     */
    protected int                   pickup_start_0;
    protected int                   pickup_end_0;  
    protected int                   pickup_start_1;
    protected int                   pickup_end_1;  
    protected int                   pickup_start_2;
    protected int                   pickup_end_2;  
    protected int                   pickup_start_3;
    protected int                   pickup_end_3;  
    protected int                   pickup_start_4;
    protected int                   pickup_end_4;  
    protected int                   pickup_start_5;
    protected int                   pickup_end_5;  
    protected int                   pickup_start_6;
    protected int                   pickup_end_6;  
    protected int                   pickup_start_7;
    protected int                   pickup_end_7;  

    /**
     * Leaves sid null, the four flags at "1" and every number at zero.
     */
    public ShopSchedule() {}

    /**
     * The arguments are positional and 32 of them are ints in start/end pairs, so swapping two of
     * them still compiles and silently stores them in the wrong slots. The order is sid, the four
     * flags, minimum, charge, distance, delivery pairs 0 to 7, then pickup pairs 0 to 7.
     */
    public ShopSchedule(String sid, String do_delivery, String do_pickup, String delivery_use_everyday, String pickup_use_everyday, double delivery_minimum, double delivery_charge, double delivery_distance, int delivery_start_0, int delivery_end_0, int delivery_start_1, int delivery_end_1, int delivery_start_2, int delivery_end_2, int delivery_start_3, int delivery_end_3, int delivery_start_4, int delivery_end_4, int delivery_start_5, int delivery_end_5, int delivery_start_6, int delivery_end_6, int delivery_start_7, int delivery_end_7, int pickup_start_0, int pickup_end_0, int pickup_start_1, int pickup_end_1, int pickup_start_2, int pickup_end_2, int pickup_start_3, int pickup_end_3, int pickup_start_4, int pickup_end_4, int pickup_start_5, int pickup_end_5, int pickup_start_6, int pickup_end_6, int pickup_start_7, int pickup_end_7) {
        // Delegates to the protected init so that a subclass overriding init sees the same 40
        // values; since this runs during construction, such an override executes before the
        // subclass's own field initializers.
        init(sid, do_delivery, do_pickup, delivery_use_everyday, pickup_use_everyday, delivery_minimum, delivery_charge, delivery_distance, delivery_start_0, delivery_end_0, delivery_start_1, delivery_end_1, delivery_start_2, delivery_end_2, delivery_start_3, delivery_end_3, delivery_start_4, delivery_end_4, delivery_start_5, delivery_end_5, delivery_start_6, delivery_end_6, delivery_start_7, delivery_end_7, pickup_start_0, pickup_end_0, pickup_start_1, pickup_end_1, pickup_start_2, pickup_end_2, pickup_start_3, pickup_end_3, pickup_start_4, pickup_end_4, pickup_start_5, pickup_end_5, pickup_start_6, pickup_end_6, pickup_start_7, pickup_end_7);
    }

    /**
     * Sets only sid. The flags keep "1" and the numbers keep zero because the field initializers
     * run before this body.
     */
    public ShopSchedule(String sid) {
        init(sid);
    }

	/**
	 * Copies each argument into the field of the same name, in declaration order, with no
	 * validation. A null flag argument replaces the "1" default with null, which toString later
	 * prints as the text null.
	 */
	protected void init(String sid, String do_delivery, String do_pickup, String delivery_use_everyday, String pickup_use_everyday, double delivery_minimum, double delivery_charge, double delivery_distance, int delivery_start_0, int delivery_end_0, int delivery_start_1, int delivery_end_1, int delivery_start_2, int delivery_end_2, int delivery_start_3, int delivery_end_3, int delivery_start_4, int delivery_end_4, int delivery_start_5, int delivery_end_5, int delivery_start_6, int delivery_end_6, int delivery_start_7, int delivery_end_7, int pickup_start_0, int pickup_end_0, int pickup_start_1, int pickup_end_1, int pickup_start_2, int pickup_end_2, int pickup_start_3, int pickup_end_3, int pickup_start_4, int pickup_end_4, int pickup_start_5, int pickup_end_5, int pickup_start_6, int pickup_end_6, int pickup_start_7, int pickup_end_7) {
        this.sid = sid;
        this.do_delivery = do_delivery;
        this.do_pickup = do_pickup;
        this.delivery_use_everyday = delivery_use_everyday;
        this.pickup_use_everyday = pickup_use_everyday;
        this.delivery_minimum = delivery_minimum;
        this.delivery_charge = delivery_charge;
        this.delivery_distance = delivery_distance;
        this.delivery_start_0 = delivery_start_0;
        this.delivery_end_0 = delivery_end_0;
        this.delivery_start_1 = delivery_start_1;
        this.delivery_end_1 = delivery_end_1;
        this.delivery_start_2 = delivery_start_2;
        this.delivery_end_2 = delivery_end_2;
        this.delivery_start_3 = delivery_start_3;
        this.delivery_end_3 = delivery_end_3;
        this.delivery_start_4 = delivery_start_4;
        this.delivery_end_4 = delivery_end_4;
        this.delivery_start_5 = delivery_start_5;
        this.delivery_end_5 = delivery_end_5;
        this.delivery_start_6 = delivery_start_6;
        this.delivery_end_6 = delivery_end_6;
        this.delivery_start_7 = delivery_start_7;
        this.delivery_end_7 = delivery_end_7;
        this.pickup_start_0 = pickup_start_0;
        this.pickup_end_0 = pickup_end_0;
        this.pickup_start_1 = pickup_start_1;
        this.pickup_end_1 = pickup_end_1;
        this.pickup_start_2 = pickup_start_2;
        this.pickup_end_2 = pickup_end_2;
        this.pickup_start_3 = pickup_start_3;
        this.pickup_end_3 = pickup_end_3;
        this.pickup_start_4 = pickup_start_4;
        this.pickup_end_4 = pickup_end_4;
        this.pickup_start_5 = pickup_start_5;
        this.pickup_end_5 = pickup_end_5;
        this.pickup_start_6 = pickup_start_6;
        this.pickup_end_6 = pickup_end_6;
        this.pickup_start_7 = pickup_start_7;
        this.pickup_end_7 = pickup_end_7;
    }

    /**
     * Touches sid alone, so calling it on an existing instance leaves every other setting as it
     * was.
     */
    protected void init(String sid) {
        this.sid = sid;
    }

    /**
     * Returns the stored reference as is; it is null after the no-arg constructor.
     */
    public String getSid() {
        return sid;
    }

    /**
     * Accepts null and any other value without checks.
     */
    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * Returns the raw flag string with no interpretation; callers decide what "1" or any other
     * value means.
     */
    public String getDo_delivery() {
        return do_delivery;
    }

    /**
     * Stores the value verbatim, so a later toString or toJSONObject reflects it directly.
     */
    public void setDo_delivery(String do_delivery) {
        this.do_delivery = do_delivery;
    }

    public String getDo_pickup() {
        return do_pickup;
    }

    public void setDo_pickup(String do_pickup) {
        this.do_pickup = do_pickup;
    }

    /**
     * Like the other flags, this is returned exactly as stored and is never consulted by any
     * method in this class.
     */
    public String getDelivery_use_everyday() {
        return delivery_use_everyday;
    }

    public void setDelivery_use_everyday(String delivery_use_everyday) {
        this.delivery_use_everyday = delivery_use_everyday;
    }

    public String getPickup_use_everyday() {
        return pickup_use_everyday;
    }

    public void setPickup_use_everyday(String pickup_use_everyday) {
        this.pickup_use_everyday = pickup_use_everyday;
    }

    /**
     * Returns the stored double, which is 0.0 unless a constructor or setter assigned it.
     */
    public double getDelivery_minimum() {
        return delivery_minimum;
    }

    public void setDelivery_minimum(double delivery_minimum) {
        this.delivery_minimum = delivery_minimum;
    }

    public double getDelivery_charge() {
        return delivery_charge;
    }

    /**
     * No check ties the charge to the minimum or the distance; each double is set independently.
     */
    public void setDelivery_charge(double delivery_charge) {
        this.delivery_charge = delivery_charge;
    }

    public double getDelivery_distance() {
        return delivery_distance;
    }

    public void setDelivery_distance(double delivery_distance) {
        this.delivery_distance = delivery_distance;
    }

    /**
     * Each slot getter returns its own field, and no method here combines slots or falls back to
     * another slot.
     */
    public int getDelivery_start_0() {
        return delivery_start_0;
    }

    /**
     * Setting a start never adjusts the matching end, so the caller keeps any start/end
     * consistency it needs.
     */
    public void setDelivery_start_0(int delivery_start_0) {
        this.delivery_start_0 = delivery_start_0;
    }

    public int getDelivery_end_0() {
        return delivery_end_0;
    }

    public void setDelivery_end_0(int delivery_end_0) {
        this.delivery_end_0 = delivery_end_0;
    }

    public int getDelivery_start_1() {
        return delivery_start_1;
    }

    public void setDelivery_start_1(int delivery_start_1) {
        this.delivery_start_1 = delivery_start_1;
    }

    public int getDelivery_end_1() {
        return delivery_end_1;
    }

    public void setDelivery_end_1(int delivery_end_1) {
        this.delivery_end_1 = delivery_end_1;
    }

    public int getDelivery_start_2() {
        return delivery_start_2;
    }

    public void setDelivery_start_2(int delivery_start_2) {
        this.delivery_start_2 = delivery_start_2;
    }

    public int getDelivery_end_2() {
        return delivery_end_2;
    }

    public void setDelivery_end_2(int delivery_end_2) {
        this.delivery_end_2 = delivery_end_2;
    }

    public int getDelivery_start_3() {
        return delivery_start_3;
    }

    public void setDelivery_start_3(int delivery_start_3) {
        this.delivery_start_3 = delivery_start_3;
    }

    public int getDelivery_end_3() {
        return delivery_end_3;
    }

    public void setDelivery_end_3(int delivery_end_3) {
        this.delivery_end_3 = delivery_end_3;
    }

    public int getDelivery_start_4() {
        return delivery_start_4;
    }

    public void setDelivery_start_4(int delivery_start_4) {
        this.delivery_start_4 = delivery_start_4;
    }

    public int getDelivery_end_4() {
        return delivery_end_4;
    }

    public void setDelivery_end_4(int delivery_end_4) {
        this.delivery_end_4 = delivery_end_4;
    }

    public int getDelivery_start_5() {
        return delivery_start_5;
    }

    public void setDelivery_start_5(int delivery_start_5) {
        this.delivery_start_5 = delivery_start_5;
    }

    public int getDelivery_end_5() {
        return delivery_end_5;
    }

    public void setDelivery_end_5(int delivery_end_5) {
        this.delivery_end_5 = delivery_end_5;
    }

    public int getDelivery_start_6() {
        return delivery_start_6;
    }

    public void setDelivery_start_6(int delivery_start_6) {
        this.delivery_start_6 = delivery_start_6;
    }

    public int getDelivery_end_6() {
        return delivery_end_6;
    }

    public void setDelivery_end_6(int delivery_end_6) {
        this.delivery_end_6 = delivery_end_6;
    }

    public int getDelivery_start_7() {
        return delivery_start_7;
    }

    public void setDelivery_start_7(int delivery_start_7) {
        this.delivery_start_7 = delivery_start_7;
    }

    public int getDelivery_end_7() {
        return delivery_end_7;
    }

    public void setDelivery_end_7(int delivery_end_7) {
        this.delivery_end_7 = delivery_end_7;
    }

    /**
     * The pickup accessors mirror the delivery ones exactly: each reads or writes one int field
     * with no checks.
     */
    public int getPickup_start_0() {
        return pickup_start_0;
    }

    public void setPickup_start_0(int pickup_start_0) {
        this.pickup_start_0 = pickup_start_0;
    }

    public int getPickup_end_0() {
        return pickup_end_0;
    }

    /**
     * As with delivery, nothing stops an end from being set below its start.
     */
    public void setPickup_end_0(int pickup_end_0) {
        this.pickup_end_0 = pickup_end_0;
    }

    public int getPickup_start_1() {
        return pickup_start_1;
    }

    public void setPickup_start_1(int pickup_start_1) {
        this.pickup_start_1 = pickup_start_1;
    }

    public int getPickup_end_1() {
        return pickup_end_1;
    }

    public void setPickup_end_1(int pickup_end_1) {
        this.pickup_end_1 = pickup_end_1;
    }

    public int getPickup_start_2() {
        return pickup_start_2;
    }

    public void setPickup_start_2(int pickup_start_2) {
        this.pickup_start_2 = pickup_start_2;
    }

    public int getPickup_end_2() {
        return pickup_end_2;
    }

    public void setPickup_end_2(int pickup_end_2) {
        this.pickup_end_2 = pickup_end_2;
    }

    public int getPickup_start_3() {
        return pickup_start_3;
    }

    public void setPickup_start_3(int pickup_start_3) {
        this.pickup_start_3 = pickup_start_3;
    }

    public int getPickup_end_3() {
        return pickup_end_3;
    }

    public void setPickup_end_3(int pickup_end_3) {
        this.pickup_end_3 = pickup_end_3;
    }

    public int getPickup_start_4() {
        return pickup_start_4;
    }

    public void setPickup_start_4(int pickup_start_4) {
        this.pickup_start_4 = pickup_start_4;
    }

    public int getPickup_end_4() {
        return pickup_end_4;
    }

    public void setPickup_end_4(int pickup_end_4) {
        this.pickup_end_4 = pickup_end_4;
    }

    public int getPickup_start_5() {
        return pickup_start_5;
    }

    public void setPickup_start_5(int pickup_start_5) {
        this.pickup_start_5 = pickup_start_5;
    }

    public int getPickup_end_5() {
        return pickup_end_5;
    }

    public void setPickup_end_5(int pickup_end_5) {
        this.pickup_end_5 = pickup_end_5;
    }

    public int getPickup_start_6() {
        return pickup_start_6;
    }

    public void setPickup_start_6(int pickup_start_6) {
        this.pickup_start_6 = pickup_start_6;
    }

    public int getPickup_end_6() {
        return pickup_end_6;
    }

    public void setPickup_end_6(int pickup_end_6) {
        this.pickup_end_6 = pickup_end_6;
    }

    public int getPickup_start_7() {
        return pickup_start_7;
    }

    public void setPickup_start_7(int pickup_start_7) {
        this.pickup_start_7 = pickup_start_7;
    }

    public int getPickup_end_7() {
        return pickup_end_7;
    }

    public void setPickup_end_7(int pickup_end_7) {
        this.pickup_end_7 = pickup_end_7;
    }

    /**
     * Builds a single-line dump of every field as name=value pairs joined by '|' and wrapped in
     * braces. For example, the sid-only constructor with "s1" gives a string that starts
     * "{sid=s1|do_delivery=1|do_pickup=1|" and ends "pickup_end_7=0}".
     */
    public String toString() {
        // StringBuffer starts the output with the opening brace, so each following append only
        // adds one pair and its separator.
        StringBuffer str = new StringBuffer("{");
		// A null sid is appended as the four characters null, so the output never throws on unset
		// strings.
		str.append("sid").append('=').append(sid).append('|');
        str.append("do_delivery").append('=').append(do_delivery).append('|');
		str.append("do_pickup").append('=').append(do_pickup).append('|');
		str.append("delivery_use_everyday").append('=').append(delivery_use_everyday).append('|');
		str.append("pickup_use_everyday").append('=').append(pickup_use_everyday).append('|');
		// Doubles render through StringBuffer.append(double), so a charge of 5 prints as 5.0 and
		// the default prints as 0.0.
		str.append("delivery_minimum").append('=').append(delivery_minimum).append('|');
		str.append("delivery_charge").append('=').append(delivery_charge).append('|');
		str.append("delivery_distance").append('=').append(delivery_distance).append('|');
		// Each slot prints as a start pair followed by its end pair, in slot order 0 to 7,
		// delivery before pickup.
		str.append("delivery_start_0").append('=').append(delivery_start_0).append('|');
 		str.append("delivery_end_0").append('=').append(delivery_end_0).append('|');
		str.append("delivery_start_1").append('=').append(delivery_start_1).append('|');
 		str.append("delivery_end_1").append('=').append(delivery_end_1).append('|');
		str.append("delivery_start_2").append('=').append(delivery_start_2).append('|');
 		str.append("delivery_end_2").append('=').append(delivery_end_2).append('|');
		str.append("delivery_start_3").append('=').append(delivery_start_3).append('|');
 		str.append("delivery_end_3").append('=').append(delivery_end_3).append('|');
		str.append("delivery_start_4").append('=').append(delivery_start_4).append('|');
 		str.append("delivery_end_4").append('=').append(delivery_end_4).append('|');
		str.append("delivery_start_5").append('=').append(delivery_start_5).append('|');
 		str.append("delivery_end_5").append('=').append(delivery_end_5).append('|');
		str.append("delivery_start_6").append('=').append(delivery_start_6).append('|');
 		str.append("delivery_end_6").append('=').append(delivery_end_6).append('|');
		str.append("delivery_start_7").append('=').append(delivery_start_7).append('|');
 		str.append("delivery_end_7").append('=').append(delivery_end_7).append('|');
		str.append("pickup_start_0").append('=').append(pickup_start_0).append('|');
 		str.append("pickup_end_0").append('=').append(pickup_end_0).append('|');
		str.append("pickup_start_1").append('=').append(pickup_start_1).append('|');
 		str.append("pickup_end_1").append('=').append(pickup_end_1).append('|');
		str.append("pickup_start_2").append('=').append(pickup_start_2).append('|');
 		str.append("pickup_end_2").append('=').append(pickup_end_2).append('|');
		str.append("pickup_start_3").append('=').append(pickup_start_3).append('|');
 		str.append("pickup_end_3").append('=').append(pickup_end_3).append('|');
		str.append("pickup_start_4").append('=').append(pickup_start_4).append('|');
 		str.append("pickup_end_4").append('=').append(pickup_end_4).append('|');
		str.append("pickup_start_5").append('=').append(pickup_start_5).append('|');
 		str.append("pickup_end_5").append('=').append(pickup_end_5).append('|');
		str.append("pickup_start_6").append('=').append(pickup_start_6).append('|');
 		str.append("pickup_end_6").append('=').append(pickup_end_6).append('|');
		str.append("pickup_start_7").append('=').append(pickup_start_7).append('|');
 		// The last pair ends with the closing brace instead of '|', so the output has no trailing
 		// separator.
 		str.append("pickup_end_7").append('=').append(pickup_end_7).append('}');
        return str.toString();
    }

    /**
     * Creates a new JSONObject on each call and hands every property name and value, together with
     * the caller's fields array, to Misc.toJS. Whether and how a property lands in the result is
     * decided by Misc.toJS. The property names match the field names and the toString keys
     * exactly.
     */
    public JSONObject toJSONObject(String [] fields) {
        JSONObject jo = new JSONObject();
        // Strings go in as String values, and may be null if a constructor or setter stored null.
        Misc.toJS(jo, fields, "sid", sid);
        Misc.toJS(jo, fields, "do_delivery", do_delivery);
        Misc.toJS(jo, fields, "do_pickup", do_pickup);
        Misc.toJS(jo, fields, "delivery_use_everyday", delivery_use_everyday);
        Misc.toJS(jo, fields, "pickup_use_everyday", pickup_use_everyday);
        // The doubles are passed as primitives, so an unset value goes in as 0.0 and never as
        // null.
        Misc.toJS(jo, fields, "delivery_minimum", delivery_minimum);
        Misc.toJS(jo, fields, "delivery_charge", delivery_charge);
        Misc.toJS(jo, fields, "delivery_distance", delivery_distance);
        // Slot values are passed as ints in the same start-then-end, delivery-then-pickup order
        // that toString uses.
        Misc.toJS(jo, fields, "delivery_start_0", delivery_start_0);
        Misc.toJS(jo, fields, "delivery_end_0", delivery_end_0);
        Misc.toJS(jo, fields, "delivery_start_1", delivery_start_1);
        Misc.toJS(jo, fields, "delivery_end_1", delivery_end_1);
        Misc.toJS(jo, fields, "delivery_start_2", delivery_start_2);
        Misc.toJS(jo, fields, "delivery_end_2", delivery_end_2);
        Misc.toJS(jo, fields, "delivery_start_3", delivery_start_3);
        Misc.toJS(jo, fields, "delivery_end_3", delivery_end_3);
        Misc.toJS(jo, fields, "delivery_start_4", delivery_start_4);
        Misc.toJS(jo, fields, "delivery_end_4", delivery_end_4);
        Misc.toJS(jo, fields, "delivery_start_5", delivery_start_5);
        Misc.toJS(jo, fields, "delivery_end_5", delivery_end_5);
        Misc.toJS(jo, fields, "delivery_start_6", delivery_start_6);
        Misc.toJS(jo, fields, "delivery_end_6", delivery_end_6);
        Misc.toJS(jo, fields, "delivery_start_7", delivery_start_7);
        Misc.toJS(jo, fields, "delivery_end_7", delivery_end_7);
        Misc.toJS(jo, fields, "pickup_start_0", pickup_start_0);
        Misc.toJS(jo, fields, "pickup_end_0", pickup_end_0);
        Misc.toJS(jo, fields, "pickup_start_1", pickup_start_1);
        Misc.toJS(jo, fields, "pickup_end_1", pickup_end_1);
        Misc.toJS(jo, fields, "pickup_start_2", pickup_start_2);
        Misc.toJS(jo, fields, "pickup_end_2", pickup_end_2);
        Misc.toJS(jo, fields, "pickup_start_3", pickup_start_3);
        Misc.toJS(jo, fields, "pickup_end_3", pickup_end_3);
        Misc.toJS(jo, fields, "pickup_start_4", pickup_start_4);
        Misc.toJS(jo, fields, "pickup_end_4", pickup_end_4);
        Misc.toJS(jo, fields, "pickup_start_5", pickup_start_5);
        Misc.toJS(jo, fields, "pickup_end_5", pickup_end_5);
        Misc.toJS(jo, fields, "pickup_start_6", pickup_start_6);
        Misc.toJS(jo, fields, "pickup_end_6", pickup_end_6);
        Misc.toJS(jo, fields, "pickup_start_7", pickup_start_7);
        Misc.toJS(jo, fields, "pickup_end_7", pickup_end_7);
        // Returns the object built in this call; nothing is cached on the instance, so later
        // setter calls do not change an earlier result.
        return jo;
    }

}
