/*
 * Holds one attorney-language pair as two int IDs, with accessors, a text form and a JSON form
 * filtered by a field list.
 */
package sd.components;

import java.io.Serializable;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class FL_Attorney_LanguageData implements Serializable, GS
{
	protected int AttorneyID;
	protected int LanguageID;

	public FL_Attorney_LanguageData()
	{
		super();
	}

	public FL_Attorney_LanguageData(int attorneyID, int languageID)
	{
		super();
		init(attorneyID, languageID);
	}

	protected void init(int attorneyID, int languageID)
	{
		this.AttorneyID = attorneyID;
		this.LanguageID = languageID;
	}

	public int getAttorneyID()
	{
		return AttorneyID;
	}

	public void setAttorneyID(int attorneyID)
	{
		this.AttorneyID = attorneyID;
	}

	public int getLanguageID()
	{
		return LanguageID;
	}

	public void setLanguageID(int languageID)
	{
		this.LanguageID = languageID;
	}

	public String toString()
	{
		// For AttorneyID 3 and LanguageID 7, this builds {AttorneyID=3|LanguageID=7}.
		StringBuffer sb = new StringBuffer("{");
		sb.append("AttorneyID").append('=').append(AttorneyID).append('|');
		sb.append("LanguageID").append('=').append(LanguageID).append('}');
		return sb.toString();
	}

	public JSONObject toJSONObject(String[] fields)
	{
		JSONObject jo = new JSONObject();
		// The fields array is passed unchanged to Misc.toJS, along with each property's name and
		// value.
		Misc.toJS(jo, fields, "AttorneyID", AttorneyID);
	Misc.toJS(jo, fields, "LanguageID", LanguageID);
		return jo;
	}

}
