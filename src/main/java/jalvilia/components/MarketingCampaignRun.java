/*
 * Holds one run of a marketing campaign as a mutable, serializable record: campaign title,
 * content, contact list and filter, sending settings, dates, status and a free-form attrs string.
 * Constructors funnel into the two init overloads, and plain getters and setters expose each
 * field. toString and toJSONObject render every field. The attrs text doubles as a JSON store: GET
 * and SET parse it lazily into the transient _ATTRS_ cache, SET writes the cache back to attrs
 * after each change, and setAttrs drops the cache so the next access reparses.
 */
package jalvilia.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONObject;

public class MarketingCampaignRun implements Serializable, GS
{

  protected String id;
  protected String campaign;
  protected String cid;
  protected String campaign_title;
  protected String campaign_content;
  protected String campaign_contact_list;
  protected String campaign_contact_filter;
  protected String sg_template;
  protected String sg_suppression_group;
  protected String from_address;
  protected String name;
  protected String note;
  protected String createdBy;
  /**
   * Defaults to the moment of construction; the full init overwrites it with whatever is passed,
   * null included, while init(id) leaves it as is.
   */
  protected Timestamp created = new Timestamp(System.currentTimeMillis());
  protected Timestamp startDate;
  protected Timestamp doneDate;
  protected Timestamp lastUpdateDate;
  /**
   * Starts as an empty string rather than null, but the full init replaces it with the passed
   * status, which may be null.
   */
  protected String status = "";
  protected String attrs;
  /**
   * Parsed form of attrs, built on the first GET or SET; being transient it is not serialized, so
   * after deserialization it is null and is rebuilt from attrs on next use.
   */
  transient private JSONObject _ATTRS_;

  /**
   * Leaves every field at its default: created set to now, status empty, the rest null.
   */
  public MarketingCampaignRun()
  {
  }

  public MarketingCampaignRun(
    String __Id
  )
  {
    init(__Id);
  }

  protected void init(
    String __Id
  )
  {
    id = __Id;
  }

  public MarketingCampaignRun(
    String __Id, String __Campaign, String __Cid, String __Campaign_title, String __Campaign_content, String __Campaign_contact_list, String __Campaign_contact_filter, String __Sg_template, String __Sg_suppression_group, String __From_address, String __Name, String __Note, String __CreatedBy, Timestamp __Created, Timestamp __StartDate, Timestamp __DoneDate, Timestamp __LastUpdateDate, String __Status, String __Attrs
  )
  {
    init(__Id,__Campaign,__Cid,__Campaign_title,__Campaign_content,__Campaign_contact_list,__Campaign_contact_filter,__Sg_template,__Sg_suppression_group,__From_address,__Name,__Note,__CreatedBy,__Created
      ,__StartDate,__DoneDate,__LastUpdateDate,__Status,__Attrs);
  }

  /**
   * Assigns every field in parameter order without touching _ATTRS_; from a constructor the cache
   * is still null, so the first GET or SET parses the attrs given here.
   */
  protected void init(
    String __Id, String __Campaign, String __Cid, String __Campaign_title, String __Campaign_content, String __Campaign_contact_list, String __Campaign_contact_filter, String __Sg_template, String __Sg_suppression_group, String __From_address, String __Name, String __Note, String __CreatedBy, Timestamp __Created, Timestamp __StartDate, Timestamp __DoneDate, Timestamp __LastUpdateDate, String __Status, String __Attrs
  )
  {
    id = __Id;
    campaign = __Campaign;
    cid = __Cid;
    campaign_title = __Campaign_title;
    campaign_content = __Campaign_content;
    campaign_contact_list = __Campaign_contact_list;
    campaign_contact_filter = __Campaign_contact_filter;
    sg_template = __Sg_template;
    sg_suppression_group = __Sg_suppression_group;
    from_address = __From_address;
    name = __Name;
    note = __Note;
    createdBy = __CreatedBy;
    created = __Created;
    startDate = __StartDate;
    doneDate = __DoneDate;
    lastUpdateDate = __LastUpdateDate;
    status = __Status;
    attrs = __Attrs;
  }

  public String getId()
  {
    return this.id;
  }

  public void setId( String __Id)
  {
    id = __Id;
  }

  public String getCampaign()
  {
    return this.campaign;
  }

  public void setCampaign( String __Campaign)
  {
    campaign = __Campaign;
  }

  public String getCid()
  {
    return this.cid;
  }

  public void setCid( String __Cid)
  {
    cid = __Cid;
  }

  public String getCampaign_title()
  {
    return this.campaign_title;
  }

  public void setCampaign_title( String __Campaign_title)
  {
    campaign_title = __Campaign_title;
  }

  public String getCampaign_content()
  {
    return this.campaign_content;
  }

  public void setCampaign_content( String __Campaign_content)
  {
    campaign_content = __Campaign_content;
  }

  public String getCampaign_contact_list()
  {
    return this.campaign_contact_list;
  }

  public void setCampaign_contact_list( String __Campaign_contact_list)
  {
    campaign_contact_list = __Campaign_contact_list;
  }

  public String getCampaign_contact_filter()
  {
    return this.campaign_contact_filter;
  }

  public void setCampaign_contact_filter( String __Campaign_contact_filter)
  {
    campaign_contact_filter = __Campaign_contact_filter;
  }

  public String getSg_template()
  {
    return this.sg_template;
  }

  public void setSg_template( String __Sg_template)
  {
    sg_template = __Sg_template;
  }

  public String getSg_suppression_group()
  {
    return this.sg_suppression_group;
  }

  public void setSg_suppression_group( String __Sg_suppression_group)
  {
    sg_suppression_group = __Sg_suppression_group;
  }

  public String getFrom_address()
  {
    return this.from_address;
  }

  public void setFrom_address( String __From_address)
  {
    from_address = __From_address;
  }

  public String getName()
  {
    return this.name;
  }

  public void setName( String __Name)
  {
    name = __Name;
  }

  public String getNote()
  {
    return this.note;
  }

  public void setNote( String __Note)
  {
    note = __Note;
  }

  public String getCreatedBy()
  {
    return this.createdBy;
  }

  public void setCreatedBy( String __CreatedBy)
  {
    createdBy = __CreatedBy;
  }

  public Timestamp getCreated()
  {
    return this.created;
  }

  public void setCreated( Timestamp __Created)
  {
    created = __Created;
  }

  public Timestamp getStartDate()
  {
    return this.startDate;
  }

  public void setStartDate( Timestamp __StartDate)
  {
    startDate = __StartDate;
  }

  public Timestamp getDoneDate()
  {
    return this.doneDate;
  }

  public void setDoneDate( Timestamp __EndDate)
  {
    doneDate = __EndDate;
  }

  public Timestamp getLastUpdateDate()
  {
    return this.lastUpdateDate;
  }

  public void setLastUpdateDate( Timestamp __LastUpdateDate)
  {
    lastUpdateDate = __LastUpdateDate;
  }

  public String getStatus()
  {
    return this.status;
  }

  public void setStatus( String __Status)
  {
    status = __Status;
  }

  public String getAttrs()
  {
    return this.attrs;
  }

  /**
   * Setting attrs here also resets the _ATTRS_ cache, so GET and SET parse the new text on next
   * use.
   */
  public void setAttrs( String __Attrs)
  {
    attrs = __Attrs;
    _ATTRS_ = null;
  }

  /**
   * Renders every field as name=value pairs split by '|' inside braces, in declaration order; null
   * fields print as the word null, so a run built with only id r1 gives
   * {id=r1|campaign=null|...|status=|attrs=null}.
   */
  public String toString()
  {
    StringBuffer buffer = new StringBuffer("{");
    buffer.append("id").append('=').append(id).append('|');
    buffer.append("campaign").append('=').append(campaign).append('|');
    buffer.append("cid").append('=').append(cid).append('|');
    buffer.append("campaign_title").append('=').append(campaign_title).append('|');
    buffer.append("campaign_content").append('=').append(campaign_content).append('|');
    buffer.append("campaign_contact_list").append('=').append(campaign_contact_list).append('|');
    buffer.append("campaign_contact_filter").append('=').append(campaign_contact_filter).append('|');
    buffer.append("sg_template").append('=').append(sg_template).append('|');
    buffer.append("sg_suppression_group").append('=').append(sg_suppression_group).append('|');
    buffer.append("from_address").append('=').append(from_address).append('|');
    buffer.append("name").append('=').append(name).append('|');
    buffer.append("note").append('=').append(note).append('|');
    buffer.append("createdBy").append('=').append(createdBy).append('|');
    buffer.append("created").append('=').append(created).append('|');
    buffer.append("startDate").append('=').append(startDate).append('|');
    buffer.append("doneDate").append('=').append(doneDate).append('|');
    buffer.append("lastUpdateDate").append('=').append(lastUpdateDate).append('|');
    buffer.append("status").append('=').append(status).append('|');
    buffer.append("attrs").append('=').append(attrs).append('}');
    return buffer.toString();
  }

  /**
   * Makes one Misc.toJS call per field, each with the caller's names array, the field's key and
   * its value; what ends up in the object is decided inside Misc.toJS.
   */
  public JSONObject toJSONObject(String[] names)
  {
    JSONObject object = new JSONObject();
    Misc.toJS(object, names, "id", id);
    Misc.toJS(object, names, "campaign", campaign);
    Misc.toJS(object, names, "cid", cid);
    Misc.toJS(object, names, "campaign_title", campaign_title);
    Misc.toJS(object, names, "campaign_content", campaign_content);
    Misc.toJS(object, names, "campaign_contact_list", campaign_contact_list);
    Misc.toJS(object, names, "campaign_contact_filter", campaign_contact_filter);
    Misc.toJS(object, names, "sg_template", sg_template);
    Misc.toJS(object, names, "sg_suppression_group", sg_suppression_group);
    Misc.toJS(object, names, "from_address", from_address);
    Misc.toJS(object, names, "name", name);
    Misc.toJS(object, names, "note", note);
    Misc.toJS(object, names, "createdBy", createdBy);
    Misc.toJS(object, names, "created", created);
    Misc.toJS(object, names, "startDate", startDate);
    Misc.toJS(object, names, "doneDate", doneDate);
    Misc.toJS(object, names, "lastUpdateDate", lastUpdateDate);
    Misc.toJS(object, names, "status", status);
    Misc.toJS(object, names, "attrs", attrs);
    return object;
  }

  /**
   * Returns the value under prop from attrs parsed as JSON, or null when attrs is null or empty,
   * when prop is absent, or when parsing fails.
   */
  public Object GET(String prop)
  {
    // Parsing is tried only while the cache is empty; a failed parse leaves it null, so each later
    // GET retries and prints the stack trace again.
    if (_ATTRS_ == null && !Validator.empty (attrs))
    {
      try{
        _ATTRS_ = JSONObject.fromObject(attrs);
      }catch(Exception x){
        x.printStackTrace();
      }
    }
    // opt gives null for a missing key instead of throwing.
    return _ATTRS_ == null ? null : _ATTRS_.opt (prop);
  }

  /**
   * Stores val under prop in the attrs JSON and rewrites attrs from it; for example with attrs
   * {"a":1}, SET("b","x") leaves {"a":1,"b":"x"}, and SET("a",null) then leaves {"b":"x"}.
   */
  public void SET(String prop, Object val)
  {
    if(_ATTRS_ == null)
    {
      try{
        // Empty attrs starts a fresh object; text that is not JSON is logged and replaced by an
        // empty object, so its content is lost once attrs is rewritten below.
        _ATTRS_ = Validator.empty (attrs) ? new JSONObject() : JSONObject.fromObject(attrs);
      }
      catch(Exception x){System.err.println("NOT JSON " + attrs); x.printStackTrace();
        _ATTRS_ = new JSONObject();
      }}
    // A Java null and the string "null" both delete the key rather than storing anything.
    if(val == null || "null".equals(val))
      _ATTRS_.remove(prop);
    else
      _ATTRS_.put(prop, val);
    // Serializing back after each change keeps attrs and the cache in step, so getAttrs returns
    // the updated text.
    attrs = _ATTRS_.toString();
  }

}
