/*
 * Stores BankAccount rows through Spring's JdbcTemplate, mapping each BankAccount object to twelve
 * columns. The write methods pass positional parameters in the same column order as the SQL text,
 * and every read goes through MAPPER_BankAccount, which fills a new BankAccount from result-set
 * positions 1 to 12. select reuses the mapper and then copies the found row onto the caller's
 * object. The create factories build an object, insert it, and hand it back only when the insert
 * reports exactly one row.
 */
package jalvilia.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class JdbcBankAccountDAO implements BankAccountDAO {
	/**
	 * Injected by Spring; every method depends on it, so the class works only as a managed bean.
	 */
	@Autowired private JdbcTemplate jdbcTemplate;

	@Override public int insert(BankAccount bankAccount) throws DataAccessException {
		// balance is boxed as a Double because the parameter array holds Objects; the twelve
		// values follow the column list one to one.
		return jdbcTemplate.update("INSERT INTO BankAccount (id,name,type,holder,institution,domicile_branch,account_number,transit_number,swift,currency,balance,is_default) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{bankAccount.id, bankAccount.name, bankAccount.type, bankAccount.holder, bankAccount.institution, bankAccount.domicile_branch, bankAccount.account_number, bankAccount.transit_number, bankAccount.swift, bankAccount.currency, new Double(bankAccount.balance), bankAccount.is_default});
	}

	@Override public boolean select(BankAccount bankAccount) throws DataAccessException {
		// The query is keyed on id, so at most the first match is used; an unknown id yields an
		// empty list.
		List<BankAccount> list = jdbcTemplate.query("SELECT id,name,type,holder,institution,domicile_branch,account_number,transit_number,swift,currency,balance,is_default FROM BankAccount WHERE id=?", MAPPER_BankAccount, new Object[] {bankAccount.id});
		BankAccount origin = (list.isEmpty())? null:list.get(0);
		// On a miss the caller's object is left unchanged and false is returned.
		if(origin==null) return false;
		// id is not copied, because the row was found by the caller's own id.
		bankAccount.name = origin.name;
		bankAccount.type = origin.type;
		bankAccount.holder = origin.holder;
		bankAccount.institution = origin.institution;
		bankAccount.domicile_branch = origin.domicile_branch;
		bankAccount.account_number = origin.account_number;
		bankAccount.transit_number = origin.transit_number;
		bankAccount.swift = origin.swift;
		bankAccount.currency = origin.currency;
		bankAccount.balance = origin.balance;
		bankAccount.is_default = origin.is_default;
		return true;
	}

	@Override public int update(BankAccount bankAccount) throws DataAccessException {
		// The SET list also writes id, with the same value as the WHERE key, so the row keeps its
		// key; the result is the number of rows changed, 0 when the id does not exist.
		return jdbcTemplate.update("UPDATE BankAccount SET id=? , name=? , type=? , holder=? , institution=? , domicile_branch=? , account_number=? , transit_number=? , swift=? , currency=? , balance=? , is_default=?  WHERE id=? ", new Object[]{bankAccount.id, bankAccount.name, bankAccount.type, bankAccount.holder, bankAccount.institution, bankAccount.domicile_branch, bankAccount.account_number, bankAccount.transit_number, bankAccount.swift, bankAccount.currency, new Double(bankAccount.balance), bankAccount.is_default, bankAccount.id});
	}

	@Override public int remove(BankAccount bankAccount) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM BankAccount WHERE id=?", new Object[]{bankAccount.id});
	}

	@Override public int removeByKey(String id) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM BankAccount WHERE id=?", new Object[]{id});
	}

	@Override public int existsByKey(String id) throws DataAccessException {
		// Returns the row count for the key, 0 when absent, rather than a boolean.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM BankAccount WHERE id=?", Integer.class, new Object[]{id});
	}

	@Override public List<BankAccount> selectAll() throws DataAccessException {
		return jdbcTemplate.query("SELECT id, name, type, holder, institution, domicile_branch, account_number, transit_number, swift, currency, balance, is_default FROM BankAccount", MAPPER_BankAccount);
	}

	@Override public BankAccount create(String id, String name, String type, String holder, String institution, String domicile_branch, String account_number, String transit_number, String swift, String currency, double balance, String is_default) throws DataAccessException {
		BankAccount bankAccount = new BankAccount();
		bankAccount.id = id;
		bankAccount.name = name;
		bankAccount.type = type;
		bankAccount.holder = holder;
		bankAccount.institution = institution;
		bankAccount.domicile_branch = domicile_branch;
		bankAccount.account_number = account_number;
		bankAccount.transit_number = transit_number;
		bankAccount.swift = swift;
		bankAccount.currency = currency;
		bankAccount.balance = balance;
		bankAccount.is_default = is_default;
		// Returns null when the insert reports any count other than 1; a failing insert such as a
		// duplicate id throws DataAccessException instead.
		return (1==this.insert(bankAccount))? bankAccount:null;
	}

	@Override public BankAccount create(String id) throws DataAccessException {
		BankAccount bankAccount = new BankAccount();
		bankAccount.id = id;
		// Inserts a row where only id is set and every other column takes whatever value the new
		// BankAccount holds.
		return (1==this.insert(bankAccount))? bankAccount:null;
	}

	/**
	 * Reads columns by position, so every query using it must list the twelve columns in this
	 * order; rs.getDouble returns 0 for a SQL NULL balance.
	 */
	public static final RowMapper<BankAccount> MAPPER_BankAccount = new RowMapper<BankAccount>() {
		@Override public BankAccount mapRow(ResultSet rs, int rowNum) throws SQLException {
			BankAccount bankAccount = new BankAccount();
			bankAccount.id = rs.getString(1);
			bankAccount.name = rs.getString(2);
			bankAccount.type = rs.getString(3);
			bankAccount.holder = rs.getString(4);
			bankAccount.institution = rs.getString(5);
			bankAccount.domicile_branch = rs.getString(6);
			bankAccount.account_number = rs.getString(7);
			bankAccount.transit_number = rs.getString(8);
			bankAccount.swift = rs.getString(9);
			bankAccount.currency = rs.getString(10);
			bankAccount.balance = rs.getDouble(11);
			bankAccount.is_default = rs.getString(12);
			return bankAccount;
		}
	};
}
