/*
 * Holds one order line as a serializable record. It carries the key fields shop_id and num_id,
 * item, price and quantity figures, customer and delivery references, timestamps, status strings
 * and a free-form attrs string of JSON text. Instances come from the full constructor or the
 * key-only one; each delegates to a matching init, and other fields are read and written through
 * getters and setters. GET and SET use attrs as a key-value store by parsing it into the transient
 * _ATTRS_ cache and writing each change back to attrs. toString renders every field as name=value
 * text, and toJSONObject passes each field to Misc.toJS.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONObject;

/**
 * Fields without an initializer start as null, or 0 for num_id. So after the key constructor,
 * item_model, item_prid, delivery_location, delivery_uid, order_date, deadline and attrs are null,
 * strings with an initializer are "", and order_status is "new".
 */
public class OrderItem implements Serializable, GS {

    /**
     * primary key corresponds to this field in model.
     */
    protected String  shop_id;

    /**
     * primary key corresponds to this field in model.
     */
    protected int     num_id;

    /**
     * Defaults to the empty string, like the other string fields given an initializer, so toString
     * prints order_id= rather than order_id=null until a value is set.
     */
    protected String  order_id               = "";

    protected String  item_id                = "";

    protected String  item_model;

    protected String  item_name              = "";

    protected String  item_unit              = "";

    /**
     * item_price, final_price, item_tax and onetime_charges are binary doubles and can carry
     * rounding error; this class stores them and never computes or checks them.
     */
    protected double  item_price             = 0.0D;

    protected double  final_price            = 0.0D;

    protected double  item_tax               = 0.0D;

    /**
     * item_quantity is a float, unlike the double money fields; OrderItemDAO.updateSubscription
     * takes the quantity as an int.
     */
    protected float   item_quantity          = 0.0F;

    protected double  onetime_charges        = 0.0D;

    /**
     * item_priced_by_attribute, product_is_free and the two discount fields are plain ints
     * defaulting to 0, stored without any range check.
     */
    protected int     item_priced_by_attribute = 0;

    protected int     product_is_free        = 0;

    protected int     item_discount_type     = 0;

    protected int     item_discount_type_from = 0;

    protected String  item_prid;

    protected String  customer_id            = "";

    protected String  delivery_location;

    protected String  delivery_uid;

    /**
     * Stamped with the current time when the instance is created, including through the default
     * and key constructors; the full constructor overwrites it with its argument, which may be
     * null.
     */
    protected Timestamp submitDate            = new Timestamp( System.currentTimeMillis() );

    protected Timestamp order_date;

    protected Timestamp deadline;

    /**
     * Starts as "new" for instances made by the default or key constructor.
     */
    protected String  order_status           = "new";

    protected String  subscription_type      = "";

    /**
     * paused and disabled are held as strings defaulting to "", and nothing in this class
     * interprets their text.
     */
    protected String  paused                 = "";

    protected String  disabled               = "";

    /**
     * Raw JSON text behind GET and SET; SET rewrites it after every change so it stays in step
     * with _ATTRS_.
     */
    protected String  attrs;

    /**
     * Parsed form of attrs, built on the first GET or SET. It is transient, so a deserialized
     * instance arrives with it null and rebuilds it from attrs on the next access. Null also means
     * attrs was judged empty by GET or failed to parse there.
     */
    private transient JSONObject _ATTRS_;

    /**
     * Default constructor.
     */
    public OrderItem() {
    }

    /**
     * Assigns every field through init, so any null argument replaces that field's declared
     * default, for example a null submitDate or order_status.
     */
    public OrderItem(
        String shop_id,
        int num_id,
        String order_id,
        String item_id,
        String item_model,
        String item_name,
        String item_unit,
        double item_price,
        double final_price,
        double item_tax,
        float item_quantity,
        double onetime_charges,
        int item_priced_by_attribute,
        int product_is_free,
        int item_discount_type,
        int item_discount_type_from,
        String item_prid,
        String customer_id,
        String delivery_location,
        String delivery_uid,
        Timestamp submitDate,
        Timestamp order_date,
        Timestamp deadline,
        String order_status,
        String subscription_type,
        String paused,
        String disabled,
        String attrs
    )
    {
        init(
            shop_id,
            num_id,
            order_id,
            item_id,
            item_model,
            item_name,
            item_unit,
            item_price,
            final_price,
            item_tax,
            item_quantity,
            onetime_charges,
            item_priced_by_attribute,
            product_is_free,
            item_discount_type,
            item_discount_type_from,
            item_prid,
            customer_id,
            delivery_location,
            delivery_uid,
            submitDate,
            order_date,
            deadline,
            order_status,
            subscription_type,
            paused,
            disabled,
            attrs
        );
    }

    /**
     * Sets only the two key fields; every other field keeps its declared default until a setter
     * changes it.
     */
    public OrderItem(String shop_id , int num_id ) {
        init(shop_id,num_id);
    }

    /**
     * The parameter order matches the full constructor and OrderItemDAO.create, so a new field
     * must be added in all three and in toString and toJSONObject. attrs is assigned without
     * clearing _ATTRS_. That is harmless in the constructor, where the cache is still null, but a
     * call after GET or SET would leave the cache on the old text.
     */
    protected void init(
        String shop_id,
        int num_id,
        String order_id,
        String item_id,
        String item_model,
        String item_name,
        String item_unit,
        double item_price,
        double final_price,
        double item_tax,
        float item_quantity,
        double onetime_charges,
        int item_priced_by_attribute,
        int product_is_free,
        int item_discount_type,
        int item_discount_type_from,
        String item_prid,
        String customer_id,
        String delivery_location,
        String delivery_uid,
        Timestamp submitDate,
        Timestamp order_date,
        Timestamp deadline,
        String order_status,
        String subscription_type,
        String paused,
        String disabled,
        String attrs
    )
    {
        this.shop_id = shop_id;
        this.num_id = num_id;
        this.order_id = order_id;
        this.item_id = item_id;
        this.item_model = item_model;
        this.item_name = item_name;
        this.item_unit = item_unit;
        this.item_price = item_price;
        this.final_price = final_price;
        this.item_tax = item_tax;
        this.item_quantity = item_quantity;
        this.onetime_charges = onetime_charges;
        this.item_priced_by_attribute = item_priced_by_attribute;
        this.product_is_free = product_is_free;
        this.item_discount_type = item_discount_type;
        this.item_discount_type_from = item_discount_type_from;
        this.item_prid = item_prid;
        this.customer_id = customer_id;
        this.delivery_location = delivery_location;
        this.delivery_uid = delivery_uid;
        this.submitDate = submitDate;
        this.order_date = order_date;
        this.deadline = deadline;
        this.order_status = order_status;
        this.subscription_type = subscription_type;
        this.paused = paused;
        this.disabled = disabled;
        this.attrs = attrs;
    }

    /**
     * Touches nothing but the two key fields, leaving the declared defaults in place.
     */
    protected void init( String shop_id, int num_id ) {
        this.shop_id = shop_id;
        this.num_id = num_id;
    }

    public String getShop_id() {
        return this.shop_id;
    }

    public void setShop_id( String shop_id ) {
        this.shop_id = shop_id;
    }

    public int getNum_id() {
        return this.num_id;
    }

    public void setNum_id( int num_id ) {
        this.num_id = num_id;
    }

    public String getOrder_id() {
        return this.order_id;
    }

    public void setOrder_id( String order_id ) {
        this.order_id = order_id;
    }

    public String getItem_id() {
        return this.item_id;
    }

    public void setItem_id( String item_id ) {
        this.item_id = item_id;
    }

    public String getItem_model() {
        return this.item_model;
    }

    public void setItem_model( String item_model ) {
        this.item_model = item_model;
    }

    public String getItem_name() {
        return this.item_name;
    }

    public void setItem_name( String item_name ) {
        this.item_name = item_name;
    }

    public String getItem_unit() {
        return this.item_unit;
    }

    public void setItem_unit( String item_unit ) {
        this.item_unit = item_unit;
    }

    public double getItem_price() {
        return this.item_price;
    }

    public void setItem_price( double item_price ) {
        this.item_price = item_price;
    }

    public double getFinal_price() {
        return this.final_price;
    }

    public void setFinal_price( double final_price ) {
        this.final_price = final_price;
    }

    public double getItem_tax() {
        return this.item_tax;
    }

    public void setItem_tax( double item_tax ) {
        this.item_tax = item_tax;
    }

    public float getItem_quantity() {
        return this.item_quantity;
    }

    public void setItem_quantity( float item_quantity ) {
        this.item_quantity = item_quantity;
    }

    public double getOnetime_charges() {
        return this.onetime_charges;
    }

    public void setOnetime_charges( double onetime_charges ) {
        this.onetime_charges = onetime_charges;
    }

    public int getItem_priced_by_attribute() {
        return this.item_priced_by_attribute;
    }

    public void setItem_priced_by_attribute( int item_priced_by_attribute ) {
        this.item_priced_by_attribute = item_priced_by_attribute;
    }

    public int getProduct_is_free() {
        return this.product_is_free;
    }

    public void setProduct_is_free( int product_is_free ) {
        this.product_is_free = product_is_free;
    }

    public int getItem_discount_type() {
        return this.item_discount_type;
    }

    public void setItem_discount_type( int item_discount_type ) {
        this.item_discount_type = item_discount_type;
    }

    public int getItem_discount_type_from() {
        return this.item_discount_type_from;
    }

    public void setItem_discount_type_from( int item_discount_type_from ) {
        this.item_discount_type_from = item_discount_type_from;
    }

    public String getItem_prid() {
        return this.item_prid;
    }

    public void setItem_prid( String item_prid ) {
        this.item_prid = item_prid;
    }

    public String getCustomer_id() {
        return this.customer_id;
    }

    public void setCustomer_id( String customer_id ) {
        this.customer_id = customer_id;
    }

    public String getDelivery_location() {
        return this.delivery_location;
    }

    public void setDelivery_location( String delivery_location ) {
        this.delivery_location = delivery_location;
    }

    public String getDelivery_uid() {
        return this.delivery_uid;
    }

    public void setDelivery_uid( String delivery_uid ) {
        this.delivery_uid = delivery_uid;
    }

    public Timestamp getSubmitDate() {
        return this.submitDate;
    }

    public void setSubmitDate( Timestamp submitDate ) {
        this.submitDate = submitDate;
    }

    public Timestamp getOrder_date() {
        return this.order_date;
    }

    public void setOrder_date( Timestamp order_date ) {
        this.order_date = order_date;
    }

    public Timestamp getDeadline() {
        return this.deadline;
    }

    public void setDeadline( Timestamp deadline ) {
        this.deadline = deadline;
    }

    public String getOrder_status() {
        return this.order_status;
    }

    public void setOrder_status( String order_status ) {
        this.order_status = order_status;
    }

    public String getSubscription_type() {
        return this.subscription_type;
    }

    public void setSubscription_type( String subscription_type ) {
        this.subscription_type = subscription_type;
    }

    public String getPaused() {
        return this.paused;
    }

    public void setPaused( String paused ) {
        this.paused = paused;
    }

    public String getDisabled() {
        return this.disabled;
    }

    public void setDisabled( String disabled ) {
        this.disabled = disabled;
    }

    public String getAttrs() {
        return this.attrs;
    }

    /**
     * Clears the _ATTRS_ cache, so GET and SET parse the new value on their next call.
     */
    public void setAttrs( String attrs ) {
        this.attrs = attrs;
        // Without this reset, a later SET would merge into the previously parsed JSON and write it
        // back over the text just assigned.
        this._ATTRS_ = null;
    }

    @Override
    public String toString() {
        // Builds {name=value|name=value|...} with attrs last and closed by '}', and null fields
        // print as null. For new OrderItem("s1", 7) the output begins
        // {shop_id=s1|num_id=7|order_id=|item_id=|item_model=null|.
        StringBuffer buffer = new StringBuffer( "{" );
        buffer.append( "shop_id" ).append( '=' ).append( shop_id ).append( '|' );
        buffer.append( "num_id" ).append( '=' ).append( num_id ).append( '|' );
        buffer.append( "order_id" ).append( '=' ).append( order_id ).append( '|' );
        buffer.append( "item_id" ).append( '=' ).append( item_id ).append( '|' );
        buffer.append( "item_model" ).append( '=' ).append( item_model ).append( '|' );
        buffer.append( "item_name" ).append( '=' ).append( item_name ).append( '|' );
        buffer.append( "item_unit" ).append( '=' ).append( item_unit ).append( '|' );
        buffer.append( "item_price" ).append( '=' ).append( item_price ).append( '|' );
        buffer.append( "final_price" ).append( '=' ).append( final_price ).append( '|' );
        buffer.append( "item_tax" ).append( '=' ).append( item_tax ).append( '|' );
        buffer.append( "item_quantity" ).append( '=' ).append( item_quantity ).append( '|' );
        buffer.append( "onetime_charges" ).append( '=' ).append( onetime_charges ).append( '|' );
        buffer.append( "item_priced_by_attribute" ).append( '=' ).append( item_priced_by_attribute ).append( '|' );
        buffer.append( "product_is_free" ).append( '=' ).append( product_is_free ).append( '|' );
        buffer.append( "item_discount_type" ).append( '=' ).append( item_discount_type ).append( '|' );
        buffer.append( "item_discount_type_from" ).append( '=' ).append( item_discount_type_from ).append( '|' );
        buffer.append( "item_prid" ).append( '=' ).append( item_prid ).append( '|' );
        buffer.append( "customer_id" ).append( '=' ).append( customer_id ).append( '|' );
        buffer.append( "delivery_location" ).append( '=' ).append( delivery_location ).append( '|' );
        buffer.append( "delivery_uid" ).append( '=' ).append( delivery_uid ).append( '|' );
        buffer.append( "submitDate" ).append( '=' ).append( submitDate ).append( '|' );
        buffer.append( "order_date" ).append( '=' ).append( order_date ).append( '|' );
        buffer.append( "deadline" ).append( '=' ).append( deadline ).append( '|' );
        buffer.append( "order_status" ).append( '=' ).append( order_status ).append( '|' );
        buffer.append( "subscription_type" ).append( '=' ).append( subscription_type ).append( '|' );
        buffer.append( "paused" ).append( '=' ).append( paused ).append( '|' );
        buffer.append( "disabled" ).append( '=' ).append( disabled ).append( '|' );
        buffer.append( "attrs" ).append( '=' ).append( attrs ).append( '}' );

        return buffer.toString();
    }

    /**
     * Hands each field, under the same name toString uses, together with pp to Misc.toJS, which
     * fills json in this field order. attrs goes in as its raw text, not as the parsed _ATTRS_.
     */
    public JSONObject toJSONObject( String[] pp ){
        JSONObject json = new JSONObject();
        Misc.toJS( json , pp , "shop_id", shop_id );
        Misc.toJS( json , pp , "num_id", num_id );
        Misc.toJS( json , pp , "order_id", order_id );
        Misc.toJS( json , pp , "item_id", item_id );
        Misc.toJS( json , pp , "item_model", item_model );
        Misc.toJS( json , pp , "item_name", item_name );
        Misc.toJS( json , pp , "item_unit", item_unit );
        Misc.toJS( json , pp , "item_price", item_price );
        Misc.toJS( json , pp , "final_price", final_price );
        Misc.toJS( json , pp , "item_tax", item_tax );
        Misc.toJS( json , pp , "item_quantity", item_quantity );
        Misc.toJS( json , pp , "onetime_charges", onetime_charges );
        Misc.toJS( json , pp , "item_priced_by_attribute", item_priced_by_attribute );
        Misc.toJS( json , pp , "product_is_free", product_is_free );
        Misc.toJS( json , pp , "item_discount_type", item_discount_type );
        Misc.toJS( json , pp , "item_discount_type_from", item_discount_type_from );
        Misc.toJS( json , pp , "item_prid", item_prid );
        Misc.toJS( json , pp , "customer_id", customer_id );
        Misc.toJS( json , pp , "delivery_location", delivery_location );
        Misc.toJS( json , pp , "delivery_uid", delivery_uid );
        Misc.toJS( json , pp , "submitDate", submitDate );
        Misc.toJS( json , pp , "order_date", order_date );
        Misc.toJS( json , pp , "deadline", deadline );
        Misc.toJS( json , pp , "order_status", order_status );
        Misc.toJS( json , pp , "subscription_type", subscription_type );
        Misc.toJS( json , pp , "paused", paused );
        Misc.toJS( json , pp , "disabled", disabled );
        Misc.toJS( json , pp , "attrs", attrs );
        return json;
    }

    /**
     * Parses attrs only while the cache is null and Validator.empty(attrs) is false. A parse
     * failure prints the stack trace and leaves _ATTRS_ null, so this call returns null and each
     * later GET tries the parse again. opt returns null for a missing key, so a null result does
     * not tell an absent key from an unparsed attrs.
     */
    public Object GET( String key ) {
        if( _ATTRS_ == null && ! Validator.empty( attrs ) )
            try{ _ATTRS_ = JSONObject.fromObject( attrs ); }catch (Exception e){ e.printStackTrace(); }
        return _ATTRS_ == null ? null : _ATTRS_.opt(key);
    }

    /**
     * Unlike GET, it always ends with a usable object. Empty attrs starts a fresh JSONObject, and
     * unparseable attrs is reported on System.err and also replaced by a fresh one, so this write
     * leaves attrs holding only keys set from then on.
     */
    public void SET( String key , Object value ) {
        // The cache is built only when it is still null. setAttrs clears it, so text replaced
        // through setAttrs is parsed here before the write.
        if( _ATTRS_ == null )
            try{ _ATTRS_ = Validator.empty(attrs) ? new JSONObject() : JSONObject.fromObject( attrs ); }catch (Exception e){
                System.err.println(  "NOT JSON " + attrs );
                e.printStackTrace();
                _ATTRS_ = new JSONObject();
            }
        // A null value or the String "null" deletes the key instead of storing it. Example: with
        // attrs empty, SET("color", "red") leaves attrs as {"color":"red"}, and SET("color", null)
        // then leaves {}.
        if( value == null || "null".equals(value) ) _ATTRS_.remove( key );
        else _ATTRS_.put( key , value );
        // Rewrites attrs on every call, so getAttrs, toString and toJSONObject see the change with
        // no extra step.
        attrs = _ATTRS_.toString();
    }

}
