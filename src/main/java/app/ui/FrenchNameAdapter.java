/*
 * Lets a Spinner or list show any item type by the French name its subclass returns from
 * getFrench. Closed rows use the layout given at construction, and drop-down rows use the one last
 * passed to setDropDownViewResource, which defaults to that same layout. Both paths go through
 * bind.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Lists items in a spinner by their French name, in the given row layout and in the drop-down
 * layout (whose text view may be the row itself).
 */
public abstract class FrenchNameAdapter<T> extends ArrayAdapter<T> {

    private final LayoutInflater inflater;
    private final int resource;
    private final int textViewResourceId;
    /**
     * Not final because setDropDownViewResource replaces it; the superclass keeps its own copy
     * too.
     */
    private int dropDownResource;

    public FrenchNameAdapter(Context context, int resource, int textViewResourceId, List<T> items) {
        super(context, resource, textViewResourceId, items);
        this.inflater = LayoutInflater.from(context);
        this.resource = resource;
        this.textViewResourceId = textViewResourceId;
        this.dropDownResource = resource;
    }

    /** The French name the item is listed by. */
    protected abstract String getFrench(T item);

    @Override
    public void setDropDownViewResource(int resource) {
        super.setDropDownViewResource(resource);
        dropDownResource = resource;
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
        // When the layout has no view with textViewResourceId, the row itself must be the
        // TextView, or the cast throws ClassCastException.
        if (text == null) {
            text = (TextView) view;
        }
        // getItem reads from the list given to the constructor, so the text follows that list's
        // current contents.
        text.setText(getFrench(getItem(position)));
        return view;
    }
}
