/*
 * Holds one postal event as a mutable, serializable record of plain fields. These are string
 * fields such as campaign, rid, cid, contact_id, mail_id and sender_uid, plus event, type, reason
 * and response, a timestamp, an attempt count, group and category, a creation time and a free-form
 * data string. Constructors route through the two init overloads, getters and setters read and
 * write single fields, and toString and toJSONObject render the whole record. Unlike
 * MarketingCampaignRun, data is kept only as text, with no parsed cache.
 */
package jalvilia.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class PostalEvent implements Serializable, GS
{

   protected String id;

   protected String campaign;

   protected String rid;

   protected String cid;

   protected String contact_id;

   protected String mail_id;

   protected String sender_uid;

   protected String pid;

   protected String event;

   protected String type;

   protected String reason;

   protected String response;

   /**
    * Unlike created it has no default, so it stays null until init or setTimestamp assigns it.
    */
   protected Timestamp timestamp;

   /**
    * A primitive int, so it reads 0 on an event built by the no-arg or id-only constructor, never
    * null.
    */
   protected int attempt;

   protected String asm_group_id;

   protected String category;

   /**
    * Defaults to the moment the object is built; the full init overwrites it with the passed
    * value, even null.
    */
   protected Timestamp created = new Timestamp(System.currentTimeMillis());

  protected String data;

   /**
    * Leaves all fields at their defaults: created set to now, attempt 0, the rest null.
    */
   public PostalEvent ()
   {
  }

   public PostalEvent (
    String __Id
   )
   {
    init (__Id);
  }

   /**
    * Sets only id, keeping created and attempt at their defaults.
    */
   protected void init (
    String __Id
 )
 {
   id = __Id;
 }

   public PostalEvent (
    String __Id, String __Campaign, String __Rid, String __Cid, String __Contact_id, String __Mail_id, String __Sender_uid, String __Pid, String __Event, String __Type, String __Reason, String __Response, Timestamp __Timestamp, int __Attempt, String __Asm_group_id, String __Category, Timestamp __Created, String __Data
  )
  {
    init (__Id,__Campaign,__Rid,__Cid,__Contact_id,__Mail_id,__Sender_uid,__Pid,__Event,__Type,__Reason,__Response,__Timestamp,__Attempt,__Asm_group_id,__Category,__Created, __Data);
  }

   /**
    * Assigns every field in parameter order; this order must match the call in the full
    * constructor, since many parameters share the String type and a mismatch would swap values
    * without a compile error.
    */
   protected void init (
    String __Id, String __Campaign, String __Rid, String __Cid, String __Contact_id, String __Mail_id, String __Sender_uid, String __Pid, String __Event, String __Type, String __Reason, String __Response, Timestamp __Timestamp, int __Attempt, String __Asm_group_id, String __Category, Timestamp __Created, String __Data
 )
 {
   id = __Id;
   campaign = __Campaign;
   rid = __Rid;
   cid = __Cid;
   contact_id = __Contact_id;
   mail_id = __Mail_id;
   sender_uid = __Sender_uid;
   pid = __Pid;
   event = __Event;
   type = __Type;
   reason = __Reason;
   response = __Response;
   timestamp = __Timestamp;
   attempt = __Attempt;
   asm_group_id = __Asm_group_id;
   category = __Category;
   created = __Created;
   data = __Data;
  }

  public String getId(){
   return this.id;
 }
   public void setId( String __Id) {
   id = __Id;
  }

  public String getCampaign(){
   return this.campaign;
 }
   public void setCampaign( String __Campaign) {
   campaign = __Campaign;
  }

  public String getRid(){
   return this.rid;
 }
   public void setRid( String __Rid) {
   rid = __Rid;
  }

  public String getCid(){
   return this.cid;
 }
   public void setCid( String __Cid) {
   cid = __Cid;
  }

  public String getContact_id(){
   return this.contact_id;
 }
   public void setContact_id( String __Contact_id) {
   contact_id = __Contact_id;
  }

  public String getMail_id(){
   return this.mail_id;
 }
   public void setMail_id( String __Mail_id) {
   mail_id = __Mail_id;
  }

  public String getSender_uid(){
   return this.sender_uid;
 }
   public void setSender_uid( String __Sender_uid) {
   sender_uid = __Sender_uid;
  }

  public String getPid(){
   return this.pid;
 }
   public void setPid( String __Pid) {
   pid = __Pid;
  }

  public String getEvent(){
   return this.event;
 }
   public void setEvent( String __Event) {
   event = __Event;
  }

  public String getType(){
   return this.type;
 }
   public void setType( String __Type) {
   type = __Type;
  }

  public String getReason(){
   return this.reason;
 }
   public void setReason( String __Reason) {
   reason = __Reason;
  }

  public String getResponse(){
   return this.response;
 }
   public void setResponse( String __Response) {
   response = __Response;
  }

  public Timestamp getTimestamp(){
   return this.timestamp;
 }
   public void setTimestamp( Timestamp __Timestamp) {
   timestamp = __Timestamp;
  }

  /**
   * Returns the stored count as is; nothing in this class increments it.
   */
  public int getAttempt(){
   return this.attempt;
 }
   public void setAttempt( int __Attempt) {
   attempt = __Attempt;
  }

  public String getAsm_group_id(){
   return this.asm_group_id;
 }
   public void setAsm_group_id( String __Asm_group_id) {
   asm_group_id = __Asm_group_id;
  }

  public String getCategory(){
   return this.category;
 }
   public void setCategory( String __Category) {
   category = __Category;
  }

  public Timestamp getCreated(){
   return this.created;
 }
   public void setCreated( Timestamp __Created) {
   created = __Created;
  }

  public String getData(){
   return this.data;
 }
   /**
    * Replaces data wholesale; the text is neither parsed nor checked here.
    */
   public void setData( String __Data) {
   data = __Data;
  }


  /**
   * Prints every field as name=value joined by '|' inside braces, in declaration order; nulls
   * print as null and attempt as a number, so an id-only event e1 begins
   * {id=e1|campaign=null|rid=null|...} and shows attempt=0.
   */
  public String toString()
{
  StringBuffer buffer = new StringBuffer("{");
    buffer.append("id").append('=').append(id).append('|');
    buffer.append("campaign").append('=').append(campaign).append('|');
    buffer.append("rid").append('=').append(rid).append('|');
    buffer.append("cid").append('=').append(cid).append('|');
    buffer.append("contact_id").append('=').append(contact_id).append('|');
    buffer.append("mail_id").append('=').append(mail_id).append('|');
    buffer.append("sender_uid").append('=').append(sender_uid).append('|');
    buffer.append("pid").append('=').append(pid).append('|');
    buffer.append("event").append('=').append(event).append('|');
    buffer.append("type").append('=').append(type).append('|');
    buffer.append("reason").append('=').append(reason).append('|');
    buffer.append("response").append('=').append(response).append('|');
    buffer.append("timestamp").append('=').append(timestamp).append('|');
    buffer.append("attempt").append('=').append(attempt).append('|');
    buffer.append("asm_group_id").append('=').append(asm_group_id).append('|');
    buffer.append("category").append('=').append(category).append('|');
    buffer.append("created").append('=').append(created).append('|');
    buffer.append("data").append('=').append(data).append('}');    return buffer.toString();
}

/**
 * One Misc.toJS call per field with the caller's names array and the field's key; attempt is
 * passed as an int, the rest as String or Timestamp.
 */
public JSONObject toJSONObject( String[] names)
  {
    JSONObject object = new JSONObject ();
    Misc.toJS (object,names, "id", id);
    Misc.toJS (object,names, "campaign", campaign);
    Misc.toJS (object,names, "rid", rid);
    Misc.toJS (object,names, "cid", cid);
    Misc.toJS (object,names, "contact_id", contact_id);
    Misc.toJS (object,names, "mail_id", mail_id);
    Misc.toJS (object,names, "sender_uid", sender_uid);
    Misc.toJS (object,names, "pid", pid);
    Misc.toJS (object,names, "event", event);
    Misc.toJS (object,names, "type", type);
    Misc.toJS (object,names, "reason", reason);
    Misc.toJS (object,names, "response", response);
    Misc.toJS (object,names, "timestamp", timestamp);
    Misc.toJS (object,names, "attempt", attempt);
    Misc.toJS (object,names, "asm_group_id", asm_group_id);
    Misc.toJS (object,names, "category", category);
    Misc.toJS (object,names, "created", created);
    Misc.toJS (object,names, "data", data);
    return object;
  }

}
