/*
 * Connects ORMLite to the SQLite file blaan.db through an Android open helper. The public
 * constructor wraps an OpenHelper. When the platform first creates the file, onCreate wraps the
 * raw database in a second DbConnectionSource and creates each entity's table in ENTITIES order.
 * Entities annotated with Table get their config from BaseDao.tableConfig; the others go through
 * ORMLite's own annotation reading. A SQLException aborts creation with an IllegalStateException.
 */
package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.lannonix.blaan2.model.entity.Account;
import com.lannonix.blaan2.model.entity.Campaign;
import com.lannonix.blaan2.model.entity.Category;
import com.lannonix.blaan2.model.entity.City;
import com.lannonix.blaan2.model.entity.Coupon;
import com.lannonix.blaan2.model.entity.Errors;
import com.lannonix.blaan2.model.entity.Events;
import com.lannonix.blaan2.model.entity.LogBlaan;
import com.lannonix.blaan2.model.entity.Notifications;
import com.lannonix.blaan2.model.entity.StatsLog;
import com.lannonix.blaan2.model.entity.Voucher;

import java.sql.SQLException;

/**
 * The connection to the app's SQLite database, whose open helper creates the table of every
 * entity.
 */
public class DbConnectionSource extends AndroidConnectionSource implements ConnectionSource {

    static final String DATABASE_NAME = "blaan.db";

    /** Account comes before Voucher, whose foreign account column needs Account's registered table config. */
    private static final Class<?>[] ENTITIES = {Account.class, Campaign.class, Category.class, City.class,
            Coupon.class, Errors.class, Events.class, LogBlaan.class, Notifications.class, StatsLog.class,
            Voucher.class};

    public DbConnectionSource(Context context) {
        super(new OpenHelper(context));
    }

    DbConnectionSource(SQLiteDatabase database) {
        super(database);
    }

    static class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            // Version 1 with no cursor factory; a higher version number makes the platform call
            // onUpgrade instead of onCreate.
            super(context, DATABASE_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            // Built on the database handed in, because the helper is still opening it and asking
            // the helper again would recurse.
            DbConnectionSource connectionSource = new DbConnectionSource(database);
            try {
                for (Class<?> entity : ENTITIES) {
                    if (entity.isAnnotationPresent(Table.class)) {
                        // IfNotExists lets creation run again without failing on a table that is
                        // already there.
                        TableUtils.createTableIfNotExists(connectionSource,
                                BaseDao.tableConfig(connectionSource.getDatabaseType(), entity));
                    } else {
                        TableUtils.createTableIfNotExists(connectionSource, entity);
                    }
                }
            } catch (SQLException e) {
                throw new IllegalStateException("Could not create the database tables", e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        }
    }
}
