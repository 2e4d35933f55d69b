/*
 * Holds one counter row as a bean: a type, a sid, an int period and ten int counters val1 to
 * val10. It declares no getters or setters, so other code reaches its protected fields only from
 * the same package or a subclass, or by reflection. toString dumps every field in the
 * name=value|... form, and toJSONObject offers each to Misc.toJS with a column list.
 */
package mm.app.components;

import java.io.Serializable;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/**
 * Counters of actions for one site and period: one row of the ActionEventStats table.
 */
public class ActionEventStats implements Serializable, GS {

	protected String type;
	protected String sid;
	/**
	 * All int fields start at 0 in a new object, so both dumps report 0 rather than null for
	 * counters never set.
	 */
	protected int period;
	protected int val1;
	protected int val2;
	protected int val3;
	protected int val4;
	protected int val5;
	protected int val6;
	protected int val7;
	protected int val8;
	protected int val9;
	protected int val10;

	public ActionEventStats() {
	}

	@Override
	public String toString() {
		// Output looks like {type=t|sid=s|period=0|val1=0|...|val10=0}; val10 has no trailing |.
		StringBuffer buf = new StringBuffer("{");
		buf.append("type").append('=').append(this.type).append('|');
		buf.append("sid").append('=').append(this.sid).append('|');
		buf.append("period").append('=').append(this.period).append('|');
		buf.append("val1").append('=').append(this.val1).append('|');
		buf.append("val2").append('=').append(this.val2).append('|');
		buf.append("val3").append('=').append(this.val3).append('|');
		buf.append("val4").append('=').append(this.val4).append('|');
		buf.append("val5").append('=').append(this.val5).append('|');
		buf.append("val6").append('=').append(this.val6).append('|');
		buf.append("val7").append('=').append(this.val7).append('|');
		buf.append("val8").append('=').append(this.val8).append('|');
		buf.append("val9").append('=').append(this.val9).append('|');
		buf.append("val10").append('=').append(this.val10);
		return buf.append('}').toString();
	}

	/**
	 * Field names serve as the JSON keys and as the names offered with columns to Misc.toJS.
	 */
	public JSONObject toJSONObject(final String[] columns) {
		JSONObject _ro_ = new JSONObject();
		Misc.toJS(_ro_, columns, "type", type);
		Misc.toJS(_ro_, columns, "sid", sid);
		Misc.toJS(_ro_, columns, "period", period);
		Misc.toJS(_ro_, columns, "val1", val1);
		Misc.toJS(_ro_, columns, "val2", val2);
		Misc.toJS(_ro_, columns, "val3", val3);
		Misc.toJS(_ro_, columns, "val4", val4);
		Misc.toJS(_ro_, columns, "val5", val5);
		Misc.toJS(_ro_, columns, "val6", val6);
		Misc.toJS(_ro_, columns, "val7", val7);
		Misc.toJS(_ro_, columns, "val8", val8);
		Misc.toJS(_ro_, columns, "val9", val9);
		Misc.toJS(_ro_, columns, "val10", val10);
		return _ro_;
	}

}
