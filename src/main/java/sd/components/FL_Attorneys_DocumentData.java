/*
 * Holds the three columns of one tjnc_Attorneys_Documents row. FL_Attorneys_DocumentDataDAOImpl is
 * in the same package, so it reads and writes these protected fields directly in select, selectAll
 * and create. Every constructor with arguments goes through init, and the two-argument form sets
 * only the key columns.
 */
package sd.components;

import java.io.Serializable;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/** An instance of the class bundles the data for tjnc_Attorneys_Documents.
  */
public class FL_Attorneys_DocumentData implements  Serializable, GS {
	/**
	 * Together with DocumentDescription this is the key the DAO uses to find the row for select,
	 * update and remove.
	 */
	protected int AttorneyID;
	protected String DocumentDescription;
	/**
	 * Not part of the key, so update overwrites it, and it stays null after two-argument
	 * construction.
	 */
	protected String DocumentFileName;

	public FL_Attorneys_DocumentData() {
	}

	public FL_Attorneys_DocumentData(
		int AttorneyID,
		String DocumentDescription,
		String DocumentFileName
	) {
		init(AttorneyID, DocumentDescription, DocumentFileName);
	}

	public FL_Attorneys_DocumentData(
		int AttorneyID,
		String DocumentDescription
	) {
		init(AttorneyID, DocumentDescription);
	}

	protected void init(
		int AttorneyID,
		String DocumentDescription,
		String DocumentFileName
	) {
		this.AttorneyID = AttorneyID;
		this.DocumentDescription = DocumentDescription;
		this.DocumentFileName = DocumentFileName;
	}

	/**
	 * Leaves DocumentFileName unchanged, to match the DAO's two-argument create, which inserts
	 * only the key columns.
	 */
	protected void init(
		int AttorneyID,
		String DocumentDescription
	) {
		this.AttorneyID = AttorneyID;
		this.DocumentDescription = DocumentDescription;
	}

	// Getter/Setter methods ----------------------------------------------------------------------

	public int getAttorneyID() {
		return AttorneyID;
	}

	public void setAttorneyID(int value) {
		AttorneyID = value;
	}

	public String getDocumentDescription() {
		return DocumentDescription;
	}

	public void setDocumentDescription(String value) {
		DocumentDescription = value;
	}

	public String getDocumentFileName() {
		return DocumentFileName;
	}

	public void setDocumentFileName(String value) {
		DocumentFileName = value;
	}

	// Container interfaces (excluding fragments) -------------------------------------------------

	public String toString() {
		// With AttorneyID 7, description "Will" and a null file name, the result is
		// {AttorneyID=7|DocumentDescription=Will|DocumentFileName=null}, because appending a null
		// String writes "null".
		final String sep = "|";
		StringBuffer b = new StringBuffer("{");
		b.append("AttorneyID").append('=').append(AttorneyID).append(sep);
		b.append("DocumentDescription").append('=').append(DocumentDescription).append(sep);
		b.append("DocumentFileName").append('=').append(DocumentFileName).append('}');
		return b.toString();
	}

	// Builds a JSON object of the properties, each passed through Misc.toJS with the given fields.
	public JSONObject toJSONObject(String fields[])  {
		JSONObject obj = new JSONObject();
		Misc.toJS(obj, fields, "AttorneyID", AttorneyID);
		Misc.toJS(obj, fields, "DocumentDescription", DocumentDescription);
		Misc.toJS(obj, fields, "DocumentFileName", DocumentFileName);
		return obj;
	}

}
