/*
 * Holds one action row keyed by pid and aid, with scheduling, workflow, assignment, completion and
 * audit fields. It turns that row into a piped text form and into a JSON object. Constructors fill
 * the fields through the init overloads, and GET and SET read and write the attrs string as a JSON
 * object of named extra properties. attrs and the transient _ATTRS_ cache must stay in step: SET
 * rewrites attrs after each change, and setAttrs drops the cache.
 */
package mm.app.components;

import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Validator;

public class Action implements java.io.Serializable, GS
{
	// Fields
	
	 protected String pid ;
	 /**
	  * pid and aid together form the key used by the two-argument constructor and by ActionDAO
	  * lookups such as findByPK and removeByKey.
	  */
	 protected String aid ;
	 /**
	  * cid, stage, status and assigned_to start as empty strings and workflow_category as PROJECT
	  * only when the two-argument or default constructor is used. The full constructor overwrites
	  * them with whatever it is given, nulls included.
	  */
	 protected String cid = "";
	 protected String start_schedule ;
	 protected String recurrence_schedule ;
         protected String workflow_category = "PROJECT";
	 protected String type ;
	 protected String stage = "";
	 protected String status = "";
	 protected String assigned_to = "";
         protected String other_users ;
	 protected String description ;
         protected String note ;
	 protected String params ;
	 protected String result ; 
	 protected Timestamp activeDate ;
	 protected String donedBy ;
	 protected Timestamp doneDate ;
	 protected String createdBy ;
	 /**
	  * Set when the object is built, so an Action made by the two-argument constructor carries a
	  * creation time before it is ever saved.
	  */
	 protected Timestamp createdDate = new Timestamp(System.currentTimeMillis());
	 protected String done_logs ;
	 protected String attrs ;
		
	// Constructors

	/** default constructor */
	public Action() {}

	/** full constructor */
	public Action(String pid, String aid, String cid, String start_schedule, String recurrence_schedule, 
                String workflow_category,   String type, String stage, String status, String assigned_to,
                String other_users,  String description, String note, String params,
		String result, Timestamp activeDate, String donedBy, Timestamp doneDate, String createdBy,
		Timestamp createdDate, String done_logs, String attrs)
	{
		// Delegates to the full init, so every field, including those with declared defaults,
		// takes the passed value.
		this.init(pid, aid, cid, start_schedule, recurrence_schedule, workflow_category, type, stage, status, assigned_to, other_users, description, note,  params, result,
			activeDate, donedBy, doneDate, createdBy, createdDate, done_logs, attrs);
	} 
	
	/** PKonstructor */
	public Action(String pid, String aid) 
	{
		// Only the key is set here. Every other field keeps its declared initial value.
		this.init(pid, aid);
	}
	
	protected void init(String pid, String aid, String cid, String start_schedule, String recurrence_schedule, 
                String workflow_category, String type, String stage, String status, String assigned_to, String other_users, String description, String note,  String params,
		String result, Timestamp activeDate, String donedBy, Timestamp doneDate, String createdBy,
		Timestamp createdDate, String done_logs, String attrs)
	{
		this.pid = pid;
		this.aid = aid;
		this.cid = cid;
		this.start_schedule = start_schedule;
		this.recurrence_schedule = recurrence_schedule;
		this.workflow_category = workflow_category;
		this.type = type;
		this.stage = stage;
		this.status = status;
		this.assigned_to = assigned_to;
		this.other_users = other_users;
		this.description = description;
		this.note = note;
		this.params = params;
		this.result = result;
		this.activeDate = activeDate;
		this.donedBy = donedBy;
		this.doneDate = doneDate;
		this.createdBy = createdBy;
		this.createdDate = createdDate;
		this.done_logs = done_logs;
		this.attrs = attrs;
	}
	
	protected void init(String pid, String aid) 
	{
		this.pid = pid;
		this.aid = aid;
	}

	
	public String getPid() { return this.pid; }	
	public void setPid(String pid) { this.pid = pid; }
	
	public String getAid() { return this.aid; }
	public void setAid(String aid) { this.aid = aid; }
	
	public String getCid() { return this.cid; }	
	public void setCid(String cid) { this.cid = cid; }	
	
	public String getStart_schedule() { return this.start_schedule; } 	
	public void setStart_schedule(String start_schedule) { this.start_schedule = start_schedule; }	
	
	public String getRecurrence_schedule() { return this.recurrence_schedule; } 	
	public void setRecurrence_schedule(String recurrence_schedule) { this.recurrence_schedule = recurrence_schedule; }	
	
        public String getWorkflow_category() { return this.workflow_category; } 	
	public void setWorkflow_category(String workflow_category) { this.workflow_category = workflow_category; }	
	
	public String getType() { return this.type; }	
	public void setType(String type) { this.type = type; }
	
	public String getStage() { return this.stage; }	
	public void setStage(String stage) { this.stage = stage; }
	
	public String getStatus() { return this.status; }	
	public void setStatus(String status) { this.status = status; }
	
	public String getAssigned_to() { return this.assigned_to; }	
	public void setAssigned_to(String assigned_to) { this.assigned_to = assigned_to; }
	
        public String getOther_users() { return this.other_users; }	
	public void setOther_users(String other_users) { this.other_users = other_users; }

	public String getDescription() { return this.description; }	
	public void setDescription(String description) { this.description = description; }
	
	public String getNote() { return this.note; }	
	public void setNote(String note) { this.note = note; }
	
	public String getParams() { return this.params; }	
	public void setParams(String params) { this.params = params; }
	
	public String getResult() { return this.result; }	
	public void setResult(String result) { this.result = result; }
	
	public Timestamp getActiveDate() { return this.activeDate; }	
	public void setActiveDate(Timestamp activeDate) { this.activeDate = activeDate; }
	
	public String getDonedBy() { return this.donedBy; }	
	public void setDonedBy(String donedBy) { this.donedBy = donedBy; }
	
	public Timestamp getDoneDate() { return this.doneDate; }	
	public void setDoneDate(Timestamp doneDate) { this.doneDate = doneDate; }
	
	public String getCreatedBy() { return this.createdBy; }	
	public void setCreatedBy(String createdBy) { this.createdBy = createdBy; }
	
	public Timestamp getCreatedDate() { return this.createdDate; }	
	public void setCreatedDate(Timestamp createdDate) { this.createdDate = createdDate; }
	
	public String getDone_logs() { return this.done_logs; }	
	public void setDone_logs(String done_logs) { this.done_logs = done_logs; }
	
	public String getAttrs() { return this.attrs; }	
	public void setAttrs(String attrs) { this.attrs = attrs; _ATTRS_ = null; }
	

	/**
	 * Lists every field as name=value, joined by | inside braces, with null printed as null. For
	 * example, new Action("p1","a1") starts {pid=p1|aid=a1|cid=|start_schedule=null|...
	 */
	public String toString()
	{
		StringBuffer buffer = new StringBuffer("{");
		
		buffer.append("pid").append('=').append(this.pid).append('|');			
		buffer.append("aid").append('=').append(this.aid).append('|');			
		buffer.append("cid").append('=').append(this.cid).append('|');			
		buffer.append("start_schedule").append('=').append(this.start_schedule).append('|');			
		buffer.append("recurrence_schedule").append('=').append(this.recurrence_schedule).append('|');			
		buffer.append("workflow_category").append('=').append(this.workflow_category).append('|');			
		buffer.append("type").append('=').append(this.type).append('|');			
		buffer.append("stage").append('=').append(this.stage).append('|');			
		buffer.append("status").append('=').append(this.status).append('|');			
		buffer.append("assigned_to").append('=').append(this.assigned_to).append('|');			
                buffer.append("other_users").append('=').append(this.other_users).append('|');			
		buffer.append("description").append('=').append(this.description).append('|');			
                buffer.append("note").append('=').append(this.note).append('|');			
		buffer.append("params").append('=').append(this.params).append('|');			
		buffer.append("result").append('=').append(this.result).append('|');			
		buffer.append("activeDate").append('=').append(this.activeDate).append('|');			
		buffer.append("donedBy").append('=').append(this.donedBy).append('|');			
		buffer.append("doneDate").append('=').append(this.doneDate).append('|');			
		buffer.append("createdBy").append('=').append(this.createdBy).append('|');			
		buffer.append("createdDate").append('=').append(this.createdDate).append('|');			
		buffer.append("done_logs").append('=').append(this.done_logs).append('|');			
		buffer.append("attrs").append('=').append(this.attrs).append('}');			
			
		return buffer.toString();
	}
        
       
        /**
         * Each field goes to Misc.toJS with its name and the Names array, and that call decides
         * what is added to jo. Timestamps are passed as objects, not formatted here.
         */
        public net.sf.json.JSONObject toJSONObject(String[] Names)
        {
          net.sf.json.JSONObject jo = new net.sf.json.JSONObject();

          mm.util.Misc.toJS(jo, Names, "pid", pid);
	  mm.util.Misc.toJS(jo, Names, "aid", aid);
          mm.util.Misc.toJS(jo, Names, "cid", cid);
          mm.util.Misc.toJS(jo, Names, "start_schedule", start_schedule);
          mm.util.Misc.toJS(jo, Names, "recurrence_schedule", recurrence_schedule);
          mm.util.Misc.toJS(jo, Names, "workflow_category", workflow_category);
	  mm.util.Misc.toJS(jo, Names, "type", type);
	  mm.util.Misc.toJS(jo, Names, "stage", stage);
	  mm.util.Misc.toJS(jo, Names, "status", status);
	  mm.util.Misc.toJS(jo, Names, "assigned_to", assigned_to);
	  mm.util.Misc.toJS(jo, Names, "other_users", other_users);
          mm.util.Misc.toJS(jo, Names, "description", description);
	  mm.util.Misc.toJS(jo, Names, "note", note);
	  mm.util.Misc.toJS(jo, Names, "params", params);
	  mm.util.Misc.toJS(jo, Names, "result", result);
          mm.util.Misc.toJS(jo, Names, "activeDate", activeDate);
	  mm.util.Misc.toJS(jo, Names, "donedBy", donedBy);
          mm.util.Misc.toJS(jo, Names, "doneDate", doneDate);
          mm.util.Misc.toJS(jo, Names, "createdBy", createdBy);
          mm.util.Misc.toJS(jo, Names, "createdDate", createdDate);
          mm.util.Misc.toJS(jo, Names, "done_logs", done_logs);
	  mm.util.Misc.toJS(jo, Names, "attrs", attrs);
          
	  return jo;
        }

      /**
       * Parsed cache of attrs. It is transient, so a deserialized copy parses again on first use.
       * setAttrs clears it, so GET and SET parse the new text.
       */
      private transient net.sf.json.JSONObject _ATTRS_;
      public Object GET(String pn)
        {
          // Parses only when there is no cache and attrs is non-empty. A parse error is printed
          // and leaves the cache null, so this call returns null and the next call tries to parse
          // again.
          if (_ATTRS_ == null && !Validator.empty(attrs))
          try{ _ATTRS_ = net.sf.json.JSONObject.fromObject(attrs); } catch (Exception e) { e.printStackTrace(); }
          // opt returns null for a missing name instead of throwing.
          return _ATTRS_ == null ? null : _ATTRS_.opt(pn);
        }
           
      public void SET(String pn, Object pv)
        {
          // Unlike GET, SET always ends up with a cache. Empty attrs starts a new object. Text
          // that fails to parse is reported on standard error and replaced by an empty object, so
          // the old attrs content is lost once the write below runs.
          if (_ATTRS_ == null)
          {
            try
            {
              if (Validator.empty(attrs))
                _ATTRS_ = new net.sf.json.JSONObject();
              else
                _ATTRS_ = net.sf.json.JSONObject.fromObject(attrs);
            }
            catch (Exception e)
            {
              System.err.println("NOT JSON " + attrs);
              e.printStackTrace();
              _ATTRS_ = new net.sf.json.JSONObject();
            }
          }

          // A null value, or the string "null", removes the key instead of storing it. Example:
          // with attrs {"a":1}, SET("b",2) gives {"a":1,"b":2}, then SET("a","null") gives
          // {"b":2}.
          if (pv == null || "null".equals(pv))
            _ATTRS_.remove(pn);
          else
            _ATTRS_.put(pn, pv);

            // Assigns the field directly rather than through setAttrs, so the cache stays valid
            // and later GET calls skip parsing.
            attrs = _ATTRS_.toString();
        }
	
}
