/*
 * Saves and reads Category rows through BaseDao, which is bound to the Category class.
 * saveCategory first calls getCategoriesByCouponId to find rows with the same coupon id, and it
 * creates a row only when that lookup returns an empty list. A failed lookup is logged and
 * returned as null rather than thrown.
 */
package app.ui;

import com.lannonix.blaan2.model.entity.Category;

import java.sql.SQLException;
import java.util.List;

public class CategoryDao extends BaseDao {

    public CategoryDao(DbConnectionSource connectionSource) throws SQLException {
        super(connectionSource, Category.class);
    }

    /**
     * Creates the category only when no row shares its coupon id, and an existing match also
     * returns true. Returns false on SQLException, when the lookup fails or when creation yields
     * null.
     */
    public boolean saveCategory(Category category) {
        try {

            List<Category> cities = getCategoriesByCouponId(category.getCategorieCouponId());
            // A null list means the lookup failed and goes to the else branch, which returns
            // false. An empty list means no row has this coupon id yet.
            if (cities != null && cities.size() <= 0) {
                return createIfNotExists(category) != null;
            } else {
                return cities != null;
            }

        } catch (SQLException e) {
            Logger.error(e, "ERROR SAVE CityDao <%s>",
                    e.getMessage());
            e.printStackTrace();
        }

        return false;
    }


    public List<Category> getCategoriesByCouponId(int coupId) {


        try {

            DbQueryBuilder queryBuilder = queryBuilder();
            DbWhere where = queryBuilder.where();

            // The coupon id goes in through a select argument rather than as a literal, and its
            // value is set after the argument is attached to the where clause.
            DbSelectArg value = new DbSelectArg();

            where.eq("categorieCouponId", value);
            value.setValue(coupId);

            List<Category> coupon = query(queryBuilder.prepare());

            return coupon;

        } catch (SQLException e) {
            Logger.log("Couldnt get City by id <%s>",
                    e.getMessage());

        }

        return null;
    }

    public List<Category> getAll() {

        List<Category> coupons = null;
        try {

            coupons = queryForAll();

        } catch (SQLException e) {
            e.printStackTrace();
            Logger.log("Couldnt get Coup by id <%s>",
                    e.getMessage());

        }

        if (coupons == null) return null;
        return coupons;
    }
}
