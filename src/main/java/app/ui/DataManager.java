/*
 * Keeps the app's DAOs in static fields, so every DataManager shares one set built over a single
 * DbConnectionSource. Construction passes the application context to open, which builds the set
 * only when that context differs from the one last opened; later instances reuse the DAOs. open is
 * synchronized, and openedFor is set only after every DAO is built, so a failed open throws
 * IllegalStateException and the next construction tries again. The many getters are aliases of the
 * same shared objects; for example, getCampaignDao, campaigns and getDatabase all return one
 * CampaignDao.
 */
package app.ui;

import android.content.Context;

import com.lannonix.blaan2.model.entity.Campaign;
import com.lannonix.blaan2.model.entity.Session;
import com.lannonix.blaan2.model.entity.Voucher;

import java.sql.SQLException;

import app.NotificationsDao;
import app.VoucherDao;

/**
 * The local database of the app: one DAO per table, shared by every instance and opened on the
 * application context. Callers reach each DAO under several names.
 */
public class DataManager {

    /**
     * The context the DAOs were last built for, compared by reference; null until the first
     * successful open.
     */
    private static Context openedFor;
    private static AccountDao accounts;
    private static CampaignDao campaigns;
    private static CategoryDao categories;
    private static CityDao cities;
    private static CouponDao coupons;
    private static ErrorDao errors;
    private static EventsDao events;
    private static LogStore logs;
    private static NotificationsDao notifications;
    private static VoucherDao vouchers;

    /**
     * Reads the context from BlaanApplication.getAppContext, so that context must be set before
     * the first no-argument construction; a null fails on getApplicationContext.
     */
    public DataManager() {
        this(BlaanApplication.getAppContext());
    }

    DataManager(Context context) {
        // Passing the application context keeps the statics from holding an Activity and makes
        // repeated construction a reference check.
        open(context.getApplicationContext());
    }

    private static synchronized void open(Context context) {
        if (context == openedFor) return;
        try {
            DbConnectionSource source = new DbConnectionSource(context);
            // Account first: its table config must be known before the vouchers that point at it.
            accounts = new AccountDao(source);
            campaigns = new CampaignDao(source);
            categories = new CategoryDao(source);
            cities = new CityDao(source);
            coupons = new CouponDao(source);
            errors = new ErrorDao(source);
            events = new EventsDao(source);
            logs = new LogStore(source);
            notifications = new NotificationsDao(source);
            vouchers = new VoucherDao(source);
        } catch (SQLException e) {
            throw new IllegalStateException("Could not open the database", e);
        }
        openedFor = context;
    }

    /** Stores a campaign not stored yet; returns the stored row, or null on failure. */
    public Campaign saveCampaign(Campaign campaign) {
        // If saveCampaign succeeds, the row is read back by campaign id, so the caller gets the
        // database copy rather than its own object.
        return campaigns.saveCampaign(campaign) ? campaigns.find(campaign.getCampaignId()) : null;
    }

    public void saveVoucher(Voucher voucher) {
        try {
            // create inserts a new row; a failure is logged and swallowed, so the caller is not
            // told.
            vouchers.create(voucher);
        } catch (SQLException e) {
            Logger.error(e, "ERROR saveVoucher <%s>", e.getMessage());
        }
    }

    public CampaignDao getCampaignDao() {
        return campaigns;
    }

    public CampaignDao campaignDao() {
        return campaigns;
    }

    public CampaignDao campaigns() {
        return campaigns;
    }

    public CampaignDao getDatabase() {
        return campaigns;
    }

    public CampaignDao getCompStore() {
        return campaigns;
    }

    public EventsDao getEventsDao() {
        return events;
    }

    public EventsDao getEventDao() {
        return events;
    }

    public EventsDao events() {
        return events;
    }

    public NotificationsDao getNotificationDao() {
        return notifications;
    }

    public NotificationsDao notifications() {
        return notifications;
    }

    /**
     * Returns the AccountDao under its Session type, which compiles only because AccountDao is a
     * Session.
     */
    public Session getSession() {
        return accounts;
    }

    public AccountDao getAccountStore() {
        return accounts;
    }

    public AccountDao getAccountManager() {
        return accounts;
    }

    public AccountDao getAccountDao() {
        return accounts;
    }

    public LogStore getLogStore() {
        return logs;
    }

    public CouponDao couponDao() {
        return coupons;
    }

    public CouponDao getWishes() {
        return coupons;
    }

    public CouponDao getWishlist() {
        return coupons;
    }

    public CouponDao getCouponStore() {
        return coupons;
    }

    public ErrorDao errorDao() {
        return errors;
    }

    public ErrorDao getErrors() {
        return errors;
    }

    public ErrorDao getErrorsManager() {
        return errors;
    }

    public ErrorDao getErrorMap() {
        return errors;
    }

    public ErrorDao getParser() {
        return errors;
    }

    public ErrorDao getJsonParser() {
        return errors;
    }

    public CityDao getCityDao() {
        return cities;
    }

    public CityDao cityDao() {
        return cities;
    }

    public CityDao getCityManager() {
        return cities;
    }

    public CategoryDao categoryDao() {
        return categories;
    }
}
