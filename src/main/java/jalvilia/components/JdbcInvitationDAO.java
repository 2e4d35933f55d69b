/*
 * Maps rows of the Invitation table, keyed by code, to Invitation objects through a JdbcTemplate
 * that Spring injects. Every read goes through the shared MAPPER_Invitation, which fills fields by
 * column position. Any query that lists its columns must therefore keep the order code, type, sid,
 * cid, email, uid, status, submitBy, submitDate, acceptDate, attrs. Writes return the row count
 * reported by JdbcTemplate.update. The create methods build an object, insert it and hand it back
 * only when exactly one row was written.
 */
package jalvilia.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class JdbcInvitationDAO implements InvitationDAO{
	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	/**
	 * The eleven values are bound in the same order as the column list, and the result is the
	 * number of rows inserted, normally 1.
	 */
	public int insert(Invitation obj){
		return jdbcTemplate.update("INSERT INTO Invitation (code,type,sid,cid,email,uid,status,submitBy,submitDate,acceptDate,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?)",
			new Object[]{obj.code,obj.type,obj.sid,obj.cid,obj.email,obj.uid,obj.status,obj.submitBy,obj.submitDate,obj.acceptDate,obj.attrs});
	}
	
	/**
	 * Looks the row up by dst.code and copies every other column into dst in place. It returns
	 * false and leaves dst untouched when nothing matches, and uses only the first row if several
	 * do.
	 */
	public boolean select(Invitation dst){
		List<Invitation> list=jdbcTemplate.query("SELECT code,type,sid,cid,email,uid,status,submitBy,submitDate,acceptDate,attrs FROM Invitation WHERE code=?",
			MAPPER_Invitation,new Object[]{dst.code});
		Invitation src=list.isEmpty()?null:list.get(0);
		if(src==null) return false;
		dst.type=src.type;
		dst.sid=src.sid;
		dst.cid=src.cid;
		dst.email=src.email;
		dst.uid=src.uid;
		dst.status=src.status;
		dst.submitBy=src.submitBy;
		dst.submitDate=src.submitDate;
		dst.acceptDate=src.acceptDate;
		dst.attrs=src.attrs;
		return true;
	}
	
	/**
	 * code is bound in both SET and WHERE with the same value, so the key is written back
	 * unchanged and cannot be changed here. Every other column is overwritten, nulls included, and
	 * the method returns 0 when no row has that code.
	 */
	public int update(Invitation src){
		return jdbcTemplate.update("UPDATE Invitation SET code=? , type=? , sid=? , cid=? , email=? , uid=? , status=? , submitBy=? , submitDate=? , acceptDate=? , attrs=?  WHERE code=? ",
			new Object[]{src.code,src.type,src.sid,src.cid,src.email,src.uid,src.status,src.submitBy,src.submitDate,src.acceptDate,src.attrs,src.code});
	}
	
	public int remove(Invitation obj){
		return jdbcTemplate.update("DELETE FROM Invitation WHERE code=?",new Object[]{obj.code});
	}
	
	public int removeByKey(String code){
		return jdbcTemplate.update("DELETE FROM Invitation WHERE code=?",new Object[]{code});
	}
	
	/**
	 * Returns the COUNT(*) itself rather than a boolean: 0 means absent, and with a unique code 1
	 * means present.
	 */
	public int existsByKey(String code){
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM Invitation WHERE code=?",Integer.class,new Object[]{code});
	}
	
	public List<Invitation> selectAll(){
		return jdbcTemplate.query("SELECT code, type, sid, cid, email, uid, status, submitBy, submitDate, acceptDate, attrs FROM Invitation",
			MAPPER_Invitation);
	}
	
	/**
	 * Runs the same lookup as select but returns a new object, or null when the code is unknown.
	 */
	public Invitation findByPK(String code){
		List<Invitation> list=jdbcTemplate.query("SELECT code,type,sid,cid,email,uid,status,submitBy,submitDate,acceptDate,attrs FROM Invitation WHERE code=?",
			MAPPER_Invitation,new Object[]{code});
		return list.isEmpty()?null:list.get(0);
	}	
	
	public Invitation create(String code,String type,String sid,String cid,String email,String uid,String status,String submitBy,Timestamp submitDate,Timestamp acceptDate,String attrs){
		Invitation obj=new Invitation();
		obj.code=code;
		obj.type=type;
		obj.sid=sid;
		obj.cid=cid;
		obj.email=email;
		obj.uid=uid;
		obj.status=status;
		obj.submitBy=submitBy;
		obj.submitDate=submitDate;
		obj.acceptDate=acceptDate;
		obj.attrs=attrs;
		int n=insert(obj);
		// Any count other than 1 yields null; database errors surface as a Spring
		// DataAccessException rather than as null.
		return 1==n?obj:null;
	}
	
	/**
	 * Only code is set, so every other column is inserted as NULL from the object's unset
	 * reference fields.
	 */
	public Invitation create(String code){
		Invitation obj=new Invitation();
		obj.code=code;
		int n=insert(obj);
		return 1==n?obj:null;
	}
	
	
	
	/**
	 * Returns all invitations whose submitBy column equals the given uid, or an empty list when
	 * there are none.
	 */
	public List<Invitation> getSentCodes(String uid)
	{
		return jdbcTemplate.query("SELECT * FROM Invitation "+
								  " WHERE submitBy=?",
			MAPPER_Invitation, new Object[]{ uid });
	}

	public static final RowMapper<Invitation> MAPPER_Invitation=new RowMapper<Invitation>(){
		public Invitation mapRow(ResultSet rs, int i) throws SQLException{
			// JDBC column indexes start at 1, and each read advances the counter by one, so
			// reordering these lines shifts every later field.
			int column_index=1;
			Invitation obj=new Invitation();
			obj.code=rs.getString(column_index++);
			obj.type=rs.getString(column_index++);
			obj.sid=rs.getString(column_index++);
			obj.cid=rs.getString(column_index++);
			obj.email=rs.getString(column_index++);
			obj.uid=rs.getString(column_index++);
			obj.status=rs.getString(column_index++);
			obj.submitBy=rs.getString(column_index++);
			obj.submitDate=rs.getTimestamp(column_index++);
			obj.acceptDate=rs.getTimestamp(column_index++);
			obj.attrs=rs.getString(column_index++);
			return obj;
		}
	};
}
