/*
 * Holds one SendgridEvent row, a single SendGrid delivery event of an e-mail, as a serializable
 * bean. Unlike the other beans it declares no getters or setters, so its protected fields can be
 * reached only from the jalvilia.components package or from subclasses. toString and toJSONObject
 * walk the same twenty-four columns in declaration order. The only defaults are created
 * (construction time) and attempt (0).
 */
package jalvilia.components;

import mm.util.GS;

import net.sf.json.JSONObject;

/**
 * One SendGrid delivery event of an e-mail (table SendgridEvent).
 */
public class SendgridEvent implements java.io.Serializable, GS{
	protected String id;
	/**
	 * campaign through pid link the event to records of this program, while event through category
	 * carry the values that describe the delivery event; all are stored as plain strings.
	 */
	protected String campaign;
	protected String rid;
	protected String cid;
	protected String contact_id;
	protected String email_id;
	protected String sender_uid;
	protected String pid;
	protected String event;
	protected String email;
	protected String smtp_id;
	protected String sg_event_id;
	protected String sg_message_id;
	protected String useragent;
	protected String ip;
	protected String url;
	protected String type;
	protected String reason;
	protected String response;
	/**
	 * timestamp has no default and stays null until assigned, whereas created below is set when
	 * the object is built; the two are separate columns.
	 */
	protected java.sql.Timestamp timestamp;
	/**
	 * A primitive int, so an unset attempt is 0 rather than null, and toString prints attempt=0.
	 */
	protected int attempt;
	protected String asm_group_id;
	protected String category;
	protected java.sql.Timestamp created = new java.sql.Timestamp(System.currentTimeMillis());

	/**
	 * Fields keep their defaults until code in the same package or a subclass assigns them
	 * directly, since there are no setters.
	 */
	public SendgridEvent(){}

	public String toString(){
		// Layout is {name=value|...}; null string and timestamp fields print as null, and the last
		// field, created, closes with '}' instead of '|'.
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("id").append('=').append(id).append('|');
		buffer.append("campaign").append('=').append(campaign).append('|');
		buffer.append("rid").append('=').append(rid).append('|');
		buffer.append("cid").append('=').append(cid).append('|');
		buffer.append("contact_id").append('=').append(contact_id).append('|');
		buffer.append("email_id").append('=').append(email_id).append('|');
		buffer.append("sender_uid").append('=').append(sender_uid).append('|');
		buffer.append("pid").append('=').append(pid).append('|');
		buffer.append("event").append('=').append(event).append('|');
		buffer.append("email").append('=').append(email).append('|');
		buffer.append("smtp_id").append('=').append(smtp_id).append('|');
		buffer.append("sg_event_id").append('=').append(sg_event_id).append('|');
		buffer.append("sg_message_id").append('=').append(sg_message_id).append('|');
		buffer.append("useragent").append('=').append(useragent).append('|');
		buffer.append("ip").append('=').append(ip).append('|');
		buffer.append("url").append('=').append(url).append('|');
		buffer.append("type").append('=').append(type).append('|');
		buffer.append("reason").append('=').append(reason).append('|');
		buffer.append("response").append('=').append(response).append('|');
		buffer.append("timestamp").append('=').append(timestamp).append('|');
		buffer.append("attempt").append('=').append(attempt).append('|');
		buffer.append("asm_group_id").append('=').append(asm_group_id).append('|');
		buffer.append("category").append('=').append(category).append('|');
		buffer.append("created").append('=').append(created).append('}');
		return buffer.toString();
	}

	public JSONObject toJSONObject(String[] cols){
		JSONObject json = new JSONObject();
		// The keys are the field names, underscores included (contact_id, sg_event_id...); which
		// columns are kept is left to Misc.toJS with the caller's cols.
		mm.util.Misc.toJS(json, cols, "id", id);
		mm.util.Misc.toJS(json, cols, "campaign", campaign);
		mm.util.Misc.toJS(json, cols, "rid", rid);
		mm.util.Misc.toJS(json, cols, "cid", cid);
		mm.util.Misc.toJS(json, cols, "contact_id", contact_id);
		mm.util.Misc.toJS(json, cols, "email_id", email_id);
		mm.util.Misc.toJS(json, cols, "sender_uid", sender_uid);
		mm.util.Misc.toJS(json, cols, "pid", pid);
		mm.util.Misc.toJS(json, cols, "event", event);
		mm.util.Misc.toJS(json, cols, "email", email);
		mm.util.Misc.toJS(json, cols, "smtp_id", smtp_id);
		mm.util.Misc.toJS(json, cols, "sg_event_id", sg_event_id);
		mm.util.Misc.toJS(json, cols, "sg_message_id", sg_message_id);
		mm.util.Misc.toJS(json, cols, "useragent", useragent);
		mm.util.Misc.toJS(json, cols, "ip", ip);
		mm.util.Misc.toJS(json, cols, "url", url);
		mm.util.Misc.toJS(json, cols, "type", type);
		mm.util.Misc.toJS(json, cols, "reason", reason);
		mm.util.Misc.toJS(json, cols, "response", response);
		mm.util.Misc.toJS(json, cols, "timestamp", timestamp);
		mm.util.Misc.toJS(json, cols, "attempt", attempt);
		mm.util.Misc.toJS(json, cols, "asm_group_id", asm_group_id);
		mm.util.Misc.toJS(json, cols, "category", category);
		mm.util.Misc.toJS(json, cols, "created", created);
		return json;
	}

}
