/*
 * Holds one named setting value for a user, identified by uid plus name, with last-update and
 * submit timestamps. The argument-taking constructors go through the protected init overloads.
 * toString prints the fields as name=value pairs separated by '|'. toJSONObject passes each field
 * to mm.util.Misc.toJS with the ss array. UserConfigDAO stores and loads it.
 */
package mm.app.components;

import net.sf.json.JSONObject;

public class UserConfig implements java.io.Serializable, mm.util.GS {

	protected String uid;
	protected String name;
	protected String value;
	protected java.sql.Timestamp lastUpdateDate;
	/**
	 * Initialized to the construction time; the five-argument constructor overwrites it, while the
	 * (uid, name) constructor keeps it.
	 */
	protected java.sql.Timestamp submitDate = new java.sql.Timestamp( System.currentTimeMillis() );

	public UserConfig() {

	}

	public UserConfig( final String uid, final String name, final String value,
			final java.sql.Timestamp lastUpdateDate, final java.sql.Timestamp submitDate ) {
		this.init( uid, name, value, lastUpdateDate, submitDate );
	}

	/**
	 * Sets only the two key parts that UserConfigDAO's key methods take; value and lastUpdateDate
	 * stay null.
	 */
	public UserConfig( final String uid, final String name ) {
		this.init( uid, name );
	}

	/**
	 * Assigns all five fields exactly as given, with no null checks.
	 */
	protected void init( final String uid, final String name, final String value,
			final java.sql.Timestamp lastUpdateDate, final java.sql.Timestamp submitDate ) {

		this.uid = uid;
		this.name = name;
		this.value = value;
		this.lastUpdateDate = lastUpdateDate;
		this.submitDate = submitDate;
	}

	protected void init( final String uid, final String name ) {
		this.uid = uid;
		this.name = name;
	}

	public String getUid() {
		return this.uid;
	}

	public void setUid( final String uid ) {
		this.uid = uid;
	}

	public String getName() {
		return this.name;
	}

	public void setName( final String name ) {
		this.name = name;
	}

	public String getValue() {
		return this.value;
	}

	public void setValue( final String value ) {
		this.value = value;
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

	/**
	 * For new UserConfig("u1", "theme") the output starts
	 * {uid=u1|name=theme|value=null|lastUpdateDate=null| and ends with the construction time as
	 * submitDate.
	 */
	@Override
	public String toString() {
		final StringBuffer buffer = new StringBuffer( "{" );
		buffer.append( "uid" ).append( '=' ).append( this.uid ).append( '|' );
		buffer.append( "name" ).append( '=' ).append( this.name ).append( '|' );
		buffer.append( "value" ).append( '=' ).append( this.value ).append( '|' );
		buffer.append( "lastUpdateDate" ).append( '=' ).append( this.lastUpdateDate ).append( '|' );
		buffer.append( "submitDate" ).append( '=' ).append( this.submitDate ).append( '}' );
		return buffer.toString();
	}

	public JSONObject toJSONObject( final String[] ss ) {
		final JSONObject jo = new JSONObject();
		mm.util.Misc.toJS( jo, ss, "uid", this.uid );
		mm.util.Misc.toJS( jo, ss, "name", this.name );
		mm.util.Misc.toJS( jo, ss, "value", this.value );
		mm.util.Misc.toJS( jo, ss, "lastUpdateDate", this.lastUpdateDate );
		mm.util.Misc.toJS( jo, ss, "submitDate", this.submitDate );
		return jo;
	}
}
