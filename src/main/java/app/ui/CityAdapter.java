package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lannonix.blaan2.model.entity.City;

import java.util.List;

/**
 * Lists cities in a spinner by their French name, in the given row layout and in the drop-down
 * layout (whose text view may be the row itself).
 */
public class CityAdapter extends ArrayAdapter<City> {

    private final LayoutInflater inflater;
    private final int resource;
    private final int textViewResourceId;
    private int dropDownResource;

    public CityAdapter(Context context, int resource, int textViewResourceId, List<City> cities) {
        super(context, resource, textViewResourceId, cities);
        this.inflater = LayoutInflater.from(context);
        this.resource = resource;
        this.textViewResourceId = textViewResourceId;
        this.dropDownResource = resource;
    }

    @Override
    public void setDropDownViewResource(int resource) {
        super.setDropDownViewResource(resource);
        dropDownResource = resource;
    }

    /** The listed city with this id, or null. */
    public City getCityById(int cityId) {
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).getCityId() == cityId) return getItem(i);
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, resource);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, dropDownResource);
    }

    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        View view = convertView != null ? convertView : inflater.inflate(layout, parent, false);
        TextView text = (TextView) view.findViewById(textViewResourceId);
        if (text == null) {
            text = (TextView) view;
        }
        text.setText(getItem(position).getFrench());
        return view;
    }
}
