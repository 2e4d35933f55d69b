/*
 * Holds one billing entry: an id, the linking ids pid, tid, cid and uid, a type and rate type, a
 * name and note, hours, an hourly rate and an amount. It also carries a status with its creator,
 * five timestamps, a charge_detail string and a JSON attrs string. Values come in through the
 * constructors and setters and go out through the getters, a pipe-separated toString and
 * toJSONObject. GET and SET work on single attrs keys through a cached parsed copy that setAttrs
 * drops and that SET writes back into attrs after each change.
 */
package jalvilia.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONObject;

public class XXXXBillEntry implements Serializable, GS
{
  /**
   * Only id is set by the one-argument constructor; the other fields keep their declared starting
   * values.
   */
  protected String id;
  /**
   * pid, tid, cid, uid, type, rate_type, status and createdBy start as empty strings, whereas
   * name, note, charge_detail and attrs start null; toString shows the difference, printing
   * nothing after = for an empty field and the text null for a null one.
   */
  protected String pid = "";
  protected String tid = "";
  protected String cid = "";
  protected String uid = "";
  protected String type = "";
  protected String rate_type = "";
  protected String name;
  protected String note;
  /**
   * hours, hourly_rate and amount are primitive floats, so they can never be null and an unset
   * value reads as 0.0.
   */
  protected float hours  = 0.0f;
  protected float hourly_rate = 0.0f;
  /**
   * amount is stored on its own and nothing in this class computes it from hours and hourly_rate,
   * so 2.5 hours at a rate of 40.0 leaves amount at whatever was set, not 100.0 unless a caller
   * sets that.
   */
  protected float amount = 0.0f;
  protected String status = "";
  protected String createdBy = "";
  /**
   * Only createdDate gets a starting time, the moment of construction; activityDate,
   * lastAccessDate, lastUpdateDate and timer_ts start null.
   */
  protected Timestamp createdDate = new Timestamp( System.currentTimeMillis() );
  protected Timestamp activityDate;
  protected Timestamp lastAccessDate;
  protected Timestamp lastUpdateDate;
  protected Timestamp timer_ts;
  protected String charge_detail;
  protected String attrs;
  /**
   * Transient parsed copy of attrs, null until the first GET or SET and null again after setAttrs
   * or deserialization.
   */
  private transient JSONObject _ATTRS_;

  public XXXXBillEntry()
  {
  }
  
  public XXXXBillEntry( String id,
                        String pid,
                        String tid,
                        String cid,
                        String uid,
                        String type,
                        String rate_type,
                        String name,
                        String note,
                        float hours,
                        float hourly_rate,
                        float amount,
                        String status,
                        String createdBy,
                        Timestamp createdDate,
                        Timestamp activityDate,
                        Timestamp lastAccessDate,
                        Timestamp lastUpdateDate,
                        Timestamp timer_ts,
                        String charge_detail,
                        String attrs )
  {
    // Arguments pass to init in exactly the declared order; many neighbouring parameters share the
    // type String or float, so a swapped pair would still compile.
    init( id,
          pid,
          tid,
          cid,
          uid,
          type,
          rate_type,
          name,
          note,
          hours,
          hourly_rate,
          amount,
          status,
          createdBy,
          createdDate,
          activityDate,
          lastAccessDate,
          lastUpdateDate,
          timer_ts,
          charge_detail,
          attrs );
  }
      
  public XXXXBillEntry( String id )
  {
    init( id );
  }
      
  /**
   * Assigns all twenty-one fields in parameter order, so a null or zero argument overwrites the
   * declared default, including the construction-time createdDate.
   */
  protected void init( String id,
                       String pid,
                       String tid,
                       String cid,
                       String uid,
                       String type,
                       String rate_type,
                       String name,
                       String note,
                       float hours,
                       float hourly_rate,
                       float amount,
                       String status,
                       String createdBy,
                       Timestamp createdDate,
                       Timestamp activityDate,
                       Timestamp lastAccessDate,
                       Timestamp lastUpdateDate,
                       Timestamp timer_ts,
                       String charge_detail,
                       String attrs )
  {
    this.id = id;
    this.pid = pid;
    this.tid = tid;
    this.cid = cid;
    this.uid = uid;
    this.type = type;
    this.rate_type = rate_type;
    this.name = name;
    this.note = note;
    this.hours = hours;
    this.hourly_rate = hourly_rate;
    this.amount = amount;
    this.status = status;
    this.createdBy = createdBy;
    this.createdDate = createdDate;
    this.activityDate = activityDate;
    this.lastAccessDate = lastAccessDate;
    this.lastUpdateDate = lastUpdateDate;
    this.timer_ts = timer_ts;
    this.charge_detail = charge_detail;
    this.attrs = attrs;
  }
  
  protected void init( String id )
  {
    this.id = id;
  }
      
  public String getId()
  {
    return id;
  }

  public void setId( String id  )
  {
     this.id = id;
  }
  
  public String getPid()
  {
    return pid;
  }

  public void setPid( String pid  )
  {
     this.pid = pid;
  }
  
  public String getTid()
  {
    return tid;
  }

  public void setTid( String tid  )
  {
     this.tid = tid;
  }
  
  public String getCid()
  {
    return cid;
  }

  public void setCid( String cid  )
  {
     this.cid = cid;
  }
  
  public String getUid()
  {
    return uid;
  }

  public void setUid( String uid  )
  {
     this.uid = uid;
  }
  
  public String getType()
  {
    return type;
  }

  public void setType( String type  )
  {
     this.type = type;
  }
  
  public String getRate_type()
  {
    return rate_type;
  }

  public void setRate_type( String rate_type  )
  {
     this.rate_type = rate_type;
  }
  
  public String getName()
  {
    return name;
  }

  public void setName( String name  )
  {
     this.name = name;
  }
  
  public String getNote()
  {
    return note;
  }

  public void setNote( String note  )
  {
     this.note = note;
  }
  
  public float getHours()
  {
    return hours;
  }

  /**
   * There is no range check, so negative or fractional hours are stored as given.
   */
  public void setHours( float hours  )
  {
     this.hours = hours;
  }
  
  public float getHourly_rate()
  {
    return hourly_rate;
  }

  public void setHourly_rate( float hourly_rate  )
  {
     this.hourly_rate = hourly_rate;
  }
  
  public float getAmount()
  {
    return amount;
  }

  public void setAmount( float amount  )
  {
     this.amount = amount;
  }
  
  public String getStatus()
  {
    return status;
  }

  public void setStatus( String status  )
  {
     this.status = status;
  }
  
  public String getCreatedBy()
  {
    return createdBy;
  }

  public void setCreatedBy( String createdBy  )
  {
     this.createdBy = createdBy;
  }
  
  public Timestamp getCreatedDate()
  {
    return createdDate;
  }

  public void setCreatedDate( Timestamp createdDate  )
  {
     this.createdDate = createdDate;
  }
  
  public Timestamp getActivityDate()
  {
    return activityDate;
  }

  public void setActivityDate( Timestamp activityDate  )
  {
     this.activityDate = activityDate;
  }
  
  public Timestamp getLastAccessDate()
  {
    return lastAccessDate;
  }

  public void setLastAccessDate( Timestamp lastAccessDate  )
  {
     this.lastAccessDate = lastAccessDate;
  }
  
  public Timestamp getLastUpdateDate()
  {
    return lastUpdateDate;
  }

  public void setLastUpdateDate( Timestamp lastUpdateDate  )
  {
     this.lastUpdateDate = lastUpdateDate;
  }

  public Timestamp getTimer_ts()
  {
    return timer_ts;
  }

  public void setTimer_ts( Timestamp timer_ts  )
  {
     this.timer_ts = timer_ts;
  }

  public String getCharge_detail()
  {
    return charge_detail;
  }

  public void setCharge_detail( String charge_detail  )
  {
     this.charge_detail = charge_detail;
  }

  public String getAttrs()
  {
    return attrs;
  }

  /**
   * Clearing the cache here makes the next GET or SET parse the new text instead of returning keys
   * from the old one.
   */
  public void setAttrs( String attrs  )
  {
     this.attrs = attrs;
     this._ATTRS_ = null;
  }
  
  /**
   * Builds {id=...|pid=...|...|attrs=...} in field order; floats print in Java's float form, so
   * hours of 2.5 appears as hours=2.5 and an unset amount as amount=0.0.
   */
  public String toString()
  {
    StringBuffer buffer = new StringBuffer( "{" );
    buffer.append( "id" ).append( '=' ).append( this.id ).append( '|' );
    buffer.append( "pid" ).append( '=' ).append( this.pid ).append( '|' );
    buffer.append( "tid" ).append( '=' ).append( this.tid ).append( '|' );
    buffer.append( "cid" ).append( '=' ).append( this.cid ).append( '|' );
    buffer.append( "uid" ).append( '=' ).append( this.uid ).append( '|' );
    buffer.append( "type" ).append( '=' ).append( this.type ).append( '|' );
    buffer.append( "rate_type" ).append( '=' ).append( this.rate_type ).append( '|' );
    buffer.append( "name" ).append( '=' ).append( this.name ).append( '|' );
    buffer.append( "note" ).append( '=' ).append( this.note ).append( '|' );
    buffer.append( "hours" ).append( '=' ).append( this.hours ).append( '|' );
    buffer.append( "hourly_rate" ).append( '=' ).append( this.hourly_rate ).append( '|' );
    buffer.append( "amount" ).append( '=' ).append( this.amount ).append( '|' );
    buffer.append( "status" ).append( '=' ).append( this.status ).append( '|' );
    buffer.append( "createdBy" ).append( '=' ).append( this.createdBy ).append( '|' );
    buffer.append( "createdDate" ).append( '=' ).append( this.createdDate ).append( '|' );
    buffer.append( "activityDate" ).append( '=' ).append( this.activityDate ).append( '|' );
    buffer.append( "lastAccessDate" ).append( '=' ).append( this.lastAccessDate ).append( '|' );
    buffer.append( "lastUpdateDate" ).append( '=' ).append( this.lastUpdateDate ).append( '|' );
    buffer.append( "timer_ts" ).append( '=' ).append( this.timer_ts ).append( '|' );
    buffer.append( "charge_detail" ).append( '=' ).append( this.charge_detail ).append( '|' );
    buffer.append( "attrs" ).append( '=' ).append( this.attrs ).append( '}' );
    return buffer.toString();
  }
  
  public JSONObject toJSONObject( String[] fields )
  {   
    // Calls Misc.toJS once per field, in the same order as toString, passing the same fields array
    // every time.
    JSONObject json = new JSONObject();
    Misc.toJS( json, fields, "id", this.id );
    Misc.toJS( json, fields, "pid", this.pid );
    Misc.toJS( json, fields, "tid", this.tid );
    Misc.toJS( json, fields, "cid", this.cid );
    Misc.toJS( json, fields, "uid", this.uid );
    Misc.toJS( json, fields, "type", this.type );
    Misc.toJS( json, fields, "rate_type", this.rate_type );
    Misc.toJS( json, fields, "name", this.name );
    Misc.toJS( json, fields, "note", this.note );
    Misc.toJS( json, fields, "hours", this.hours );
    Misc.toJS( json, fields, "hourly_rate", this.hourly_rate );
    Misc.toJS( json, fields, "amount", this.amount );
    Misc.toJS( json, fields, "status", this.status );
    Misc.toJS( json, fields, "createdBy", this.createdBy );
    Misc.toJS( json, fields, "createdDate", this.createdDate );
    Misc.toJS( json, fields, "activityDate", this.activityDate );
    Misc.toJS( json, fields, "lastAccessDate", this.lastAccessDate );
    Misc.toJS( json, fields, "lastUpdateDate", this.lastUpdateDate );
    Misc.toJS( json, fields, "timer_ts", this.timer_ts );
    Misc.toJS( json, fields, "charge_detail", this.charge_detail );
    Misc.toJS( json, fields, "attrs", this.attrs );
    return json;
  }



  /**
   * Parses attrs lazily and caches it; setAttrs clears the cache so the new text is parsed again.
   */
  public Object GET(String name) {
    if (_ATTRS_ == null && !Validator.empty(attrs)) {
      try {
        _ATTRS_ = JSONObject.fromObject(attrs);

      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // A missing key, attrs where Validator.empty holds, or attrs that fail to parse all give null;
    // after a failed parse the cache stays null, so each later GET parses again.
    return (_ATTRS_ == null) ? null : _ATTRS_.opt(name);
  }

  public void SET(String name, Object value) {
    if (_ATTRS_ == null) {
      try {
        // When Validator.empty(attrs) holds a fresh object is started; otherwise the stored text
        // is parsed once and kept for later calls.
        _ATTRS_ = Validator.empty(attrs) ? new JSONObject() : JSONObject.fromObject(attrs);
      } catch (Exception e) {
        System.err.println("NOT JSON " + attrs);
        e.printStackTrace();
        // An unparseable attrs falls back to an empty object, and the write at the end of the
        // method then replaces the old text with it.
        _ATTRS_ = new JSONObject();
      }
    }
    // A null value or the string "null" removes the key, so SET("x", null) on {"x":1,"y":2} leaves
    // attrs as {"y":2}.
    if (value != null && !"null".equals(value))
      _ATTRS_.put(name, value);
    else
      _ATTRS_.remove(name);
    // Rewrites attrs from the cache after every change so that getAttrs and toString reflect the
    // update at once.
    attrs = _ATTRS_.toString();
  }

}
