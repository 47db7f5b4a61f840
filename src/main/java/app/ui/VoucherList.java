package app.ui;

import java.util.ArrayList;

/**
 * The answer of GET Vouchers/Mobile.
 */
public class VoucherList extends ArrayList<Voucher> {
}
