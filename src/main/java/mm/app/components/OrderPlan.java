/*
 * Holds one order plan as a serializable record keyed by three strings: order_id, order_day and
 * order_hm. It also carries the owning user and shop, detail text, a total, a frequency, lifecycle
 * timestamps, a status string and a free-form attrs JSON string. Like OrderItem, it has full and
 * key-only constructors delegating to matching init methods, plain getters and setters, and GET
 * and SET backed by a transient parse of attrs that setAttrs discards. toString and toJSONObject
 * render every field in declaration order.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONObject;

/**
 * Apart from status, which starts as "", and createdDate, which starts at construction time,
 * fields have no initializer. So the key constructor leaves the other strings and timestamps null
 * and order_total at 0.0.
 */
public class OrderPlan implements Serializable, GS {

    /**
     * primary key corresponds to this field in model.
     */
    protected String  order_id;

    /**
     * primary key corresponds to this field in model.
     */
    protected String  order_day;

    /**
     * primary key corresponds to this field in model.
     */
    protected String  order_hm;

    protected String  user_id;

    protected String  order_detail;

    /**
     * order_total is a binary double that this class only stores; it is never derived from
     * order_detail here.
     */
    protected double  order_total;

    protected String  frequency;

    protected String  shop_id;

    /**
     * Set to the creation time of the instance; the full constructor replaces it with its
     * argument, even null.
     */
    protected Timestamp createdDate = new Timestamp( System.currentTimeMillis() );

    protected Timestamp start_date;

    protected Timestamp stop_date;

    protected Timestamp lastAccessDate;

    protected Timestamp lastUpdateDate;

    protected String  status                 = "";

    protected String  attrs;

    /**
     * Transient cache of attrs: absent after deserialization and rebuilt from attrs on the next
     * GET or SET.
     */
    private transient JSONObject _ATTRS_;

    /**
     * Default constructor.
     */
    public OrderPlan() {
    }

    public OrderPlan(
        String order_id,
        String order_day,
        String order_hm,
        String user_id,
        String order_detail,
        double order_total,
        String frequency,
        String shop_id,
        Timestamp createdDate,
        Timestamp start_date,
        Timestamp stop_date,
        Timestamp lastAccessDate,
        Timestamp lastUpdateDate,
        String status,
        String attrs
    )
    {
        init(
            order_id,
            order_day,
            order_hm,
            user_id,
            order_detail,
            order_total,
            frequency,
            shop_id,
            createdDate,
            start_date,
            stop_date,
            lastAccessDate,
            lastUpdateDate,
            status,
            attrs
        );
    }

    public OrderPlan(String order_id , String order_day , String order_hm ) {
        init(order_id,order_day,order_hm);
    }

    /**
     * Assigns every field, so null arguments override the status and createdDate defaults. Like
     * OrderItem's init it sets attrs without clearing _ATTRS_, which matters only if called after
     * GET or SET.
     */
    protected void init(
        String order_id,
        String order_day,
        String order_hm,
        String user_id,
        String order_detail,
        double order_total,
        String frequency,
        String shop_id,
        Timestamp createdDate,
        Timestamp start_date,
        Timestamp stop_date,
        Timestamp lastAccessDate,
        Timestamp lastUpdateDate,
        String status,
        String attrs
    )
    {
        this.order_id = order_id;
        this.order_day = order_day;
        this.order_hm = order_hm;
        this.user_id = user_id;
        this.order_detail = order_detail;
        this.order_total = order_total;
        this.frequency = frequency;
        this.shop_id = shop_id;
        this.createdDate = createdDate;
        this.start_date = start_date;
        this.stop_date = stop_date;
        this.lastAccessDate = lastAccessDate;
        this.lastUpdateDate = lastUpdateDate;
        this.status = status;
        this.attrs = attrs;
    }

    protected void init( String order_id, String order_day, String order_hm ) {
        this.order_id = order_id;
        this.order_day = order_day;
        this.order_hm = order_hm;
    }

    public String getOrder_id() {
        return this.order_id;
    }

    public void setOrder_id( String order_id ) {
        this.order_id = order_id;
    }

    public String getOrder_day() {
        return this.order_day;
    }

    public void setOrder_day( String order_day ) {
        this.order_day = order_day;
    }

    public String getOrder_hm() {
        return this.order_hm;
    }

    public void setOrder_hm( String order_hm ) {
        this.order_hm = order_hm;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public void setUser_id( String user_id ) {
        this.user_id = user_id;
    }

    public String getOrder_detail() {
        return this.order_detail;
    }

    public void setOrder_detail( String order_detail ) {
        this.order_detail = order_detail;
    }

    public double getOrder_total() {
        return this.order_total;
    }

    public void setOrder_total( double order_total ) {
        this.order_total = order_total;
    }

    public String getFrequency() {
        return this.frequency;
    }

    public void setFrequency( String frequency ) {
        this.frequency = frequency;
    }

    public String getShop_id() {
        return this.shop_id;
    }

    public void setShop_id( String shop_id ) {
        this.shop_id = shop_id;
    }

    public Timestamp getCreatedDate() {
        return this.createdDate;
    }

    public void setCreatedDate( Timestamp createdDate ) {
        this.createdDate = createdDate;
    }

    public Timestamp getStart_date() {
        return this.start_date;
    }

    public void setStart_date( Timestamp start_date ) {
        this.start_date = start_date;
    }

    public Timestamp getStop_date() {
        return this.stop_date;
    }

    public void setStop_date( Timestamp stop_date ) {
        this.stop_date = stop_date;
    }

    public Timestamp getLastAccessDate() {
        return this.lastAccessDate;
    }

    public void setLastAccessDate( Timestamp lastAccessDate ) {
        this.lastAccessDate = lastAccessDate;
    }

    public Timestamp getLastUpdateDate() {
        return this.lastUpdateDate;
    }

    public void setLastUpdateDate( Timestamp lastUpdateDate ) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus( String status ) {
        this.status = status;
    }

    public String getAttrs() {
        return this.attrs;
    }

    /**
     * Resets the _ATTRS_ cache, so GET and SET parse the new text.
     */
    public void setAttrs( String attrs ) {
        this.attrs = attrs;
        // Without the reset, the next SET would write the old parsed attributes back over the new
        // text.
        this._ATTRS_ = null;
    }

    @Override
    public String toString() {
        // Produces {order_id=...|order_day=...|...|attrs=...}. For new OrderPlan("o1", "mon",
        // "0930") it begins {order_id=o1|order_day=mon|order_hm=0930|user_id=null|.
        StringBuffer buffer = new StringBuffer( "{" );
        buffer.append( "order_id" ).append( '=' ).append( order_id ).append( '|' );
        buffer.append( "order_day" ).append( '=' ).append( order_day ).append( '|' );
        buffer.append( "order_hm" ).append( '=' ).append( order_hm ).append( '|' );
        buffer.append( "user_id" ).append( '=' ).append( user_id ).append( '|' );
        buffer.append( "order_detail" ).append( '=' ).append( order_detail ).append( '|' );
        buffer.append( "order_total" ).append( '=' ).append( order_total ).append( '|' );
        buffer.append( "frequency" ).append( '=' ).append( frequency ).append( '|' );
        buffer.append( "shop_id" ).append( '=' ).append( shop_id ).append( '|' );
        buffer.append( "createdDate" ).append( '=' ).append( createdDate ).append( '|' );
        buffer.append( "start_date" ).append( '=' ).append( start_date ).append( '|' );
        buffer.append( "stop_date" ).append( '=' ).append( stop_date ).append( '|' );
        buffer.append( "lastAccessDate" ).append( '=' ).append( lastAccessDate ).append( '|' );
        buffer.append( "lastUpdateDate" ).append( '=' ).append( lastUpdateDate ).append( '|' );
        buffer.append( "status" ).append( '=' ).append( status ).append( '|' );
        buffer.append( "attrs" ).append( '=' ).append( attrs ).append( '}' );

        return buffer.toString();
    }

    /**
     * pp goes unchanged to every Misc.toJS call, and attrs is passed as raw text rather than the
     * parsed cache.
     */
    public JSONObject toJSONObject( String[] pp ){
        JSONObject json = new JSONObject();
        Misc.toJS( json , pp , "order_id", order_id );
        Misc.toJS( json , pp , "order_day", order_day );
        Misc.toJS( json , pp , "order_hm", order_hm );
        Misc.toJS( json , pp , "user_id", user_id );
        Misc.toJS( json , pp , "order_detail", order_detail );
        Misc.toJS( json , pp , "order_total", order_total );
        Misc.toJS( json , pp , "frequency", frequency );
        Misc.toJS( json , pp , "shop_id", shop_id );
        Misc.toJS( json , pp , "createdDate", createdDate );
        Misc.toJS( json , pp , "start_date", start_date );
        Misc.toJS( json , pp , "stop_date", stop_date );
        Misc.toJS( json , pp , "lastAccessDate", lastAccessDate );
        Misc.toJS( json , pp , "lastUpdateDate", lastUpdateDate );
        Misc.toJS( json , pp , "status", status );
        Misc.toJS( json , pp , "attrs", attrs );
        return json;
    }

    /**
     * Returns null when attrs is judged empty, fails to parse, or lacks the key. A failed parse
     * prints a stack trace and is retried on the next call, since _ATTRS_ stays null.
     */
    public Object GET( String key ) {
        if( _ATTRS_ == null && ! Validator.empty( attrs ) )
            try{ _ATTRS_ = JSONObject.fromObject( attrs ); }catch (Exception e){ e.printStackTrace(); }
        return _ATTRS_ == null ? null : _ATTRS_.opt(key);
    }

    /**
     * Always produces a usable object: unparseable attrs is printed to System.err with its text
     * and replaced by an empty JSONObject, dropping its old content on this write.
     */
    public void SET( String key , Object value ) {
        if( _ATTRS_ == null )
            try{ _ATTRS_ = Validator.empty(attrs) ? new JSONObject() : JSONObject.fromObject( attrs ); }catch (Exception e){
                System.err.println(  "NOT JSON " + attrs );
                e.printStackTrace();
                _ATTRS_ = new JSONObject();
            }
        // A null value or the String "null" removes the key; for example SET("k", "null") on
        // {"k":1} leaves {}.
        if( value == null || "null".equals(value) ) _ATTRS_.remove( key );
        else _ATTRS_.put( key , value );
        // Keeps attrs in step with the cache after every write.
        attrs = _ATTRS_.toString();
    }

}
