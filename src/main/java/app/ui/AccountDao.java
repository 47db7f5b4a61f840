package app.ui;

import com.j256.ormlite.table.TableUtils;
import com.lannonix.blaan2.model.entity.Account;
import com.lannonix.blaan2.model.entity.Session;

import java.sql.SQLException;

/**
 * The account of the signed-in user; the store holds one row.
 */
public class AccountDao extends BaseDao<Account, Long> implements Session {

    public AccountDao(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, Account.class);
    }

    /** Makes sure the account table exists. */
    public void open() {
        try {
            TableUtils.createTableIfNotExists(connectionSource, tableConfig);
        } catch (SQLException e) {
            Logger.error(e, "ERROR open AccountDao <%s>", e.getMessage());
        }
    }

    /** The stored account, or null when none is stored or on failure. */
    @Override
    public Account getAccount() {
        try {
            return queryBuilder().queryForFirst();
        } catch (SQLException e) {
            Logger.error(e, "ERROR getAccount AccountDao <%s>", e.getMessage());
            return null;
        }
    }

    /** The stored account's points, 0 without an account. */
    public int getScore() {
        Account account = getAccount();
        return account == null ? 0 : account.getScore();
    }

    public void clear() {
        try {
            deleteBuilder().delete();
        } catch (SQLException e) {
            Logger.error(e, "ERROR clear AccountDao <%s>", e.getMessage());
        }
    }

    public void save(Account account) {
        try {
            create(account);
        } catch (SQLException e) {
            Logger.error(e, "ERROR save AccountDao <%s>", e.getMessage());
        }
    }
}
