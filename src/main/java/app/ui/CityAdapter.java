package app.ui;

import android.content.Context;

import com.lannonix.blaan2.model.entity.City;

import java.util.List;

/**
 * Lists cities in a spinner by their French name.
 */
public class CityAdapter extends FrenchNameAdapter<City> {

    public CityAdapter(Context context, int resource, int textViewResourceId, List<City> cities) {
        super(context, resource, textViewResourceId, cities);
    }

    /** The listed city with this id, or null. */
    public City getCityById(int cityId) {
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).getCityId() == cityId) return getItem(i);
        }
        return null;
    }

    @Override
    protected String getFrench(City city) {
        return city.getFrench();
    }
}
