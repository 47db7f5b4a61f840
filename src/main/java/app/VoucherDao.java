/*
 * Gives access to the stored vouchers through the ORMLite operations inherited from BaseDao, with
 * no queries of its own.
 */
package app;

import com.lannonix.blaan2.model.entity.Voucher;

import java.sql.SQLException;

import app.ui.BaseDao;
import app.ui.ConnectionSource;

/**
 * The vouchers bought by the account.
 */
public class VoucherDao extends BaseDao<Voucher, Long> {

    public VoucherDao(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, Voucher.class);
    }
}
