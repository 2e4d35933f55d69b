/*
 * Serializable holder for one language row: a protected integer ID and description, which package
 * classes such as the DAO read and write directly. It also offers accessors, a compact toString,
 * and a JSON export that hands each field to Misc.toJS.
 */
package sd.components;

import java.io.Serializable;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class FL_LanguageData implements Serializable, GS {

	protected int LanguageID;
	
	protected String LanguageDesc;

	/**
	 * Leaves LanguageID at 0 and LanguageDesc null until they are set or filled by a DAO select.
	 */
	public FL_LanguageData() {
	}

	public FL_LanguageData(int LanguageID, String LanguageDesc) {
		init(LanguageID, LanguageDesc);
	}

	public FL_LanguageData(int LanguageID) {
		init(LanguageID);
	}

	protected void init(int LanguageID, String LanguageDesc) {
		this.LanguageID = LanguageID;
		this.LanguageDesc = LanguageDesc;
	}

	/**
	 * Sets only the ID, so LanguageDesc keeps its current value, which is null on a freshly built
	 * object.
	 */
	protected void init(int LanguageID) {
		this.LanguageID = LanguageID;
	}

	public int getLanguageID() {
		return this.LanguageID;
	}

	public void setLanguageID(int value) {
		this.LanguageID = value;
	}

	public String getLanguageDesc() {
		return this.LanguageDesc;
	}

	public void setLanguageDesc(String value) {
		this.LanguageDesc = value;
	}

	public String toString() {
		// For ID 3 and a null description this yields {LanguageID=3|LanguageDesc=null}.
		StringBuffer sb = new StringBuffer("{");
		sb.append("LanguageID").append('=').append(LanguageID).append('|');
		sb.append("LanguageDesc").append('=').append(LanguageDesc).append('}');
		return sb.toString();
	}

	public JSONObject toJSONObject(String[] properties){
		JSONObject _json = new JSONObject();
		// Each field goes to Misc.toJS with its name and the caller's properties array, in the
		// same order as toString.
		Misc.toJS(_json, properties, "LanguageID", LanguageID);
		Misc.toJS(_json, properties, "LanguageDesc", LanguageDesc);
		return _json;
	}
}
