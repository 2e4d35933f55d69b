/*
 * Serializable holder for one law firm row. The protected ID and name are written directly by the
 * DAO in this package, and public accessors, toString and a JSON export built with Misc.toJS read
 * the same two fields.
 */
package sd.components;

import java.io.Serializable;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class FL_LawFirmData implements Serializable, GS {

	protected int LawFirmID;
	
	protected String LawFirmName;

	/**
	 * Leaves LawFirmID at 0 and LawFirmName null until they are set or loaded by a select.
	 */
	public FL_LawFirmData() {
	}

	public FL_LawFirmData(int LawFirmID, String LawFirmName) {
		init(LawFirmID, LawFirmName);
	}

	public FL_LawFirmData(int LawFirmID) {
		init(LawFirmID);
	}

	protected void init(int LawFirmID, String LawFirmName) {
		this.LawFirmID = LawFirmID;
		this.LawFirmName = LawFirmName;
	}

	/**
	 * Sets only the ID; LawFirmName stays as it was, which is null on a new object.
	 */
	protected void init(int LawFirmID) {
		this.LawFirmID = LawFirmID;
	}

	public int getLawFirmID() {
		return this.LawFirmID;
	}

	public void setLawFirmID(int value) {
		this.LawFirmID = value;
	}

	public String getLawFirmName() {
		return this.LawFirmName;
	}

	public void setLawFirmName(String value) {
		this.LawFirmName = value;
	}

	public String toString() {
		// For ID 12 named Smith this gives {LawFirmID=12|LawFirmName=Smith}.
		StringBuffer sb = new StringBuffer("{");
		sb.append("LawFirmID").append('=').append(LawFirmID).append('|');
		sb.append("LawFirmName").append('=').append(LawFirmName).append('}');
		return sb.toString();
	}

	public JSONObject toJSONObject(String[] properties){
		JSONObject _json = new JSONObject();
		// Each field is passed to Misc.toJS with its name and the caller's properties array, ID
		// first.
		Misc.toJS(_json, properties, "LawFirmID", LawFirmID);
		Misc.toJS(_json, properties, "LawFirmName", LawFirmName);
		return _json;
	}
}
