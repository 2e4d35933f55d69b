/*
 * Declares the accessors for an attorney document record and its string and JSON rendering.
 */
package sd.components;

import net.sf.json.JSONObject;

/** The interface for the FL_Attorneys_Document component.
  */
public interface FL_Attorneys_Document {

	int getAttorneyID();

	void setAttorneyID(int value);

	String getDocumentDescription();

	void setDocumentDescription(String value);

	String getDocumentFileName();

	void setDocumentFileName(String value);

	// Container interface ------------------------------------------------------------------------

	String toString();

	/**
	 * FL_Attorneys_DocumentData hands the same fields array to Misc.toJS for each of its three
	 * properties.
	 */
	JSONObject toJSONObject(String fields[]);
}
