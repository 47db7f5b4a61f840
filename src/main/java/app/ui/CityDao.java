package app.ui;

import com.lannonix.blaan2.model.entity.City;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The stored cities.
 */
public class CityDao extends BaseDao<City, Long> {

    public CityDao(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, City.class);
    }

    /** Every city, in a list the caller may change; empty on failure. */
    public List<City> getAll() {
        try {
            return new ArrayList<>(queryForAll());
        } catch (SQLException e) {
            Logger.error(e, "ERROR getAll CityDao <%s>", e.getMessage());
            return new ArrayList<>();
        }
    }
}
