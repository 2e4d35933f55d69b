/*
 * Carries one uploaded file's record as a serializable value object: an id, md5, stored and
 * original file names, type, pid, sid, submitter, two timestamps and a note. Both argument-taking
 * constructors funnel into the protected init overloads. toString gives a one-line brace-delimited
 * dump. toJSONObject builds a JSON view through mm.util.Misc.toJS. UploadedFileDAO takes and
 * returns this type.
 */
package mm.app.components;

import net.sf.json.JSONObject;

public class UploadedFile implements java.io.Serializable, mm.util.GS {

	protected String id;
	protected String md5;
	protected String file_name;
	protected String orig_file_name;
	protected String type;
	/**
	 * pid, sid and submitBy start as empty strings rather than null, so an object built with only
	 * an id prints them as empty. The full init overwrites them, even with null.
	 */
	protected String pid = "";
	protected String sid = "";
	protected String submitBy = "";
	protected java.sql.Timestamp lastUpdateDate;
	/**
	 * Field initializers run before any constructor body, so every object starts with submitDate
	 * set to its creation time. The full constructor then replaces it with the passed value, which
	 * may be null.
	 */
	protected java.sql.Timestamp submitDate = new java.sql.Timestamp( System.currentTimeMillis() );
	protected String note;

	public UploadedFile() {

	}

	public UploadedFile( final String id, final String md5, final String file_name, final String orig_file_name,
			final String type, final String pid, final String sid, final String submitBy,
			final java.sql.Timestamp lastUpdateDate, final java.sql.Timestamp submitDate, final String note ) {
		this.init( id, md5, file_name, orig_file_name, type, pid, sid, submitBy, lastUpdateDate, submitDate, note );
	}

	/**
	 * Leaves every field except id at its initializer value: md5, both names, type, lastUpdateDate
	 * and note are null, the three strings are empty, and submitDate is the creation time.
	 */
	public UploadedFile( final String id ) {
		this.init( id );
	}

	/**
	 * The constructors route through this protected init, so a subclass that overrides it changes
	 * what construction assigns.
	 */
	protected void init( final String id, final String md5, final String file_name, final String orig_file_name,
			final String type, final String pid, final String sid, final String submitBy,
			final java.sql.Timestamp lastUpdateDate, final java.sql.Timestamp submitDate, final String note ) {

		this.id = id;
		this.md5 = md5;
		this.file_name = file_name;
		this.orig_file_name = orig_file_name;
		this.type = type;
		this.pid = pid;
		this.sid = sid;
		this.submitBy = submitBy;
		this.lastUpdateDate = lastUpdateDate;
		this.submitDate = submitDate;
		this.note = note;
	}

	protected void init( final String id ) {
		this.id = id;
	}

	public String getId() {
		return this.id;
	}

	public void setId( final String id ) {
		this.id = id;
	}

	public String getMd5() {
		return this.md5;
	}

	public void setMd5( final String md5 ) {
		this.md5 = md5;
	}

	public String getFile_name() {
		return this.file_name;
	}

	public void setFile_name( final String file_name ) {
		this.file_name = file_name;
	}

	public String getOrig_file_name() {
		return this.orig_file_name;
	}

	public void setOrig_file_name( final String orig_file_name ) {
		this.orig_file_name = orig_file_name;
	}

	public String getType() {
		return this.type;
	}

	public void setType( final String type ) {
		this.type = type;
	}

	public String getPid() {
		return this.pid;
	}

	public void setPid( final String pid ) {
		this.pid = pid;
	}

	public String getSid() {
		return this.sid;
	}

	public void setSid( final String sid ) {
		this.sid = sid;
	}

	public String getSubmitBy() {
		return this.submitBy;
	}

	public void setSubmitBy( final String submitBy ) {
		this.submitBy = submitBy;
	}

	public java.sql.Timestamp getLastUpdateDate() {
		return this.lastUpdateDate;
	}

	public void setLastUpdateDate( final java.sql.Timestamp lastUpdateDate ) {
		this.lastUpdateDate = lastUpdateDate;
	}

	public java.sql.Timestamp getSubmitDate() {
		return this.submitDate;
	}

	public void setSubmitDate( final java.sql.Timestamp submitDate ) {
		this.submitDate = submitDate;
	}

	public String getNote() {
		return this.note;
	}

	public void setNote( final String note ) {
		this.note = note;
	}

	/**
	 * Fields are joined as name=value with '|' between them and braces around, and null fields
	 * print as the text null. For new UploadedFile("a1") the result begins {id=a1|md5=null| and
	 * contains |pid=|sid=|submitBy=|.
	 */
	@Override
	public String toString() {
		final StringBuffer buffer = new StringBuffer( "{" );
		buffer.append( "id" ).append( '=' ).append( this.id ).append( '|' );
		buffer.append( "md5" ).append( '=' ).append( this.md5 ).append( '|' );
		buffer.append( "file_name" ).append( '=' ).append( this.file_name ).append( '|' );
		buffer.append( "orig_file_name" ).append( '=' ).append( this.orig_file_name ).append( '|' );
		buffer.append( "type" ).append( '=' ).append( this.type ).append( '|' );
		buffer.append( "pid" ).append( '=' ).append( this.pid ).append( '|' );
		buffer.append( "sid" ).append( '=' ).append( this.sid ).append( '|' );
		buffer.append( "submitBy" ).append( '=' ).append( this.submitBy ).append( '|' );
		buffer.append( "lastUpdateDate" ).append( '=' ).append( this.lastUpdateDate ).append( '|' );
		buffer.append( "submitDate" ).append( '=' ).append( this.submitDate ).append( '|' );
		buffer.append( "note" ).append( '=' ).append( this.note ).append( '}' );
		return buffer.toString();
	}

	/**
	 * Each of the eleven fields is handed to mm.util.Misc.toJS with its JSON key and the same ss
	 * array, so the keys written here, not the getter names, are what readers of the JSON see.
	 */
	public JSONObject toJSONObject( final String[] ss ) {
		final JSONObject jo = new JSONObject();
		mm.util.Misc.toJS( jo, ss, "id", this.id );
		mm.util.Misc.toJS( jo, ss, "md5", this.md5 );
		mm.util.Misc.toJS( jo, ss, "file_name", this.file_name );
		mm.util.Misc.toJS( jo, ss, "orig_file_name", this.orig_file_name );
		mm.util.Misc.toJS( jo, ss, "type", this.type );
		mm.util.Misc.toJS( jo, ss, "pid", this.pid );
		mm.util.Misc.toJS( jo, ss, "sid", this.sid );
		mm.util.Misc.toJS( jo, ss, "submitBy", this.submitBy );
		mm.util.Misc.toJS( jo, ss, "lastUpdateDate", this.lastUpdateDate );
		mm.util.Misc.toJS( jo, ss, "submitDate", this.submitDate );
		mm.util.Misc.toJS( jo, ss, "note", this.note );
		return jo;
	}
}
