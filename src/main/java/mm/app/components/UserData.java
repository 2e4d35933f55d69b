/*
 * Carries one user data record identified by uid and dtype, with created, last-access and
 * last-update timestamps, as a serializable value object. It has no payload field; UserDataDAO
 * handles the data text through separate string methods keyed by the same uid and dtype. The
 * argument-taking constructors go through the protected init overloads, and toString and
 * toJSONObject export the five fields.
 */
package mm.app.components;

import net.sf.json.JSONObject;

public class UserData implements java.io.Serializable, mm.util.GS {

	protected String uid;
	protected String dtype;
	/**
	 * Set to the construction time by the field initializer; only the five-argument constructor
	 * replaces it, possibly with null.
	 */
	protected java.sql.Timestamp createdDate = new java.sql.Timestamp( System.currentTimeMillis() );
	protected java.sql.Timestamp lastAccessDate;
	protected java.sql.Timestamp lastUpdateDate;

	public UserData() {

	}

	public UserData( final String uid, final String dtype, final java.sql.Timestamp createdDate,
			final java.sql.Timestamp lastAccessDate, final java.sql.Timestamp lastUpdateDate ) {
		this.init( uid, dtype, createdDate, lastAccessDate, lastUpdateDate );
	}

	/**
	 * Fills just the key; lastAccessDate and lastUpdateDate stay null, and createdDate keeps the
	 * construction time.
	 */
	public UserData( final String uid, final String dtype ) {
		this.init( uid, dtype );
	}

	protected void init( final String uid, final String dtype, final java.sql.Timestamp createdDate,
			final java.sql.Timestamp lastAccessDate, final java.sql.Timestamp lastUpdateDate ) {

		this.uid = uid;
		this.dtype = dtype;
		this.createdDate = createdDate;
		this.lastAccessDate = lastAccessDate;
		this.lastUpdateDate = lastUpdateDate;
	}

	protected void init( final String uid, final String dtype ) {
		this.uid = uid;
		this.dtype = dtype;
	}

	public String getUid() {
		return this.uid;
	}

	public void setUid( final String uid ) {
		this.uid = uid;
	}

	public String getDtype() {
		return this.dtype;
	}

	public void setDtype( final String dtype ) {
		this.dtype = dtype;
	}

	public java.sql.Timestamp getCreatedDate() {
		return this.createdDate;
	}

	public void setCreatedDate( final java.sql.Timestamp createdDate ) {
		this.createdDate = createdDate;
	}

	public java.sql.Timestamp getLastAccessDate() {
		return this.lastAccessDate;
	}

	public void setLastAccessDate( final java.sql.Timestamp lastAccessDate ) {
		this.lastAccessDate = lastAccessDate;
	}

	public java.sql.Timestamp getLastUpdateDate() {
		return this.lastUpdateDate;
	}

	public void setLastUpdateDate( final java.sql.Timestamp lastUpdateDate ) {
		this.lastUpdateDate = lastUpdateDate;
	}

	/**
	 * new UserData("u1", "p") prints as {uid=u1|dtype=p|createdDate=<construction
	 * time>|lastAccessDate=null|lastUpdateDate=null}.
	 */
	@Override
	public String toString() {
		final StringBuffer buffer = new StringBuffer( "{" );
		buffer.append( "uid" ).append( '=' ).append( this.uid ).append( '|' );
		buffer.append( "dtype" ).append( '=' ).append( this.dtype ).append( '|' );
		buffer.append( "createdDate" ).append( '=' ).append( this.createdDate ).append( '|' );
		buffer.append( "lastAccessDate" ).append( '=' ).append( this.lastAccessDate ).append( '|' );
		buffer.append( "lastUpdateDate" ).append( '=' ).append( this.lastUpdateDate ).append( '}' );
		return buffer.toString();
	}

	/**
	 * Each field goes to mm.util.Misc.toJS with its key and the shared ss array, in the same order
	 * as toString.
	 */
	public JSONObject toJSONObject( final String[] ss ) {
		final JSONObject jo = new JSONObject();
		mm.util.Misc.toJS( jo, ss, "uid", this.uid );
		mm.util.Misc.toJS( jo, ss, "dtype", this.dtype );
		mm.util.Misc.toJS( jo, ss, "createdDate", this.createdDate );
		mm.util.Misc.toJS( jo, ss, "lastAccessDate", this.lastAccessDate );
		mm.util.Misc.toJS( jo, ss, "lastUpdateDate", this.lastUpdateDate );
		return jo;
	}
}
