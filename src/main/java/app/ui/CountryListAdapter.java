/*
 * Loads countries into a row adapter and builds a fast-scroll index from them: addCountries
 * records the list position of the first country for each uppercase first letter, and the position
 * of every display name. The SectionIndexer methods and getPositionForCountry then read those
 * maps.
 */
package app.ui;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import com.lannonix.blaan2.R;

class CountryListAdapter extends ArrayAdapter<CountryInfo> implements SectionIndexer {
    /**
     * Maps each letter to its first list position; the LinkedHashMap keeps letters in the order
     * they first appear, which becomes the section order.
     */
    private final HashMap<String, Integer> positionByLetter;
    private final HashMap<String, Integer> positionByCountry;
    private String[] sections;

    public CountryListAdapter(Context context) {
        super(context, R.layout.dgts__country_row, android.R.id.text1);
        this.positionByLetter = new LinkedHashMap();
        this.positionByCountry = new LinkedHashMap();
    }

    public void addCountries(List<CountryInfo> countries) {
        int position = 0;
        Iterator countryIterator = countries.iterator();

        while (countryIterator.hasNext()) {
            CountryInfo info = (CountryInfo) countryIterator.next();
            String letter = info.country.getDisplayCountry().substring(0, 1).toUpperCase(Locale.getDefault());
            if (!this.positionByLetter.containsKey(letter)) {
                // Only the first country with a given letter sets the position, e.g. Albania 0,
                // Algeria 1, Belgium 2 gives A→0 and B→2.
                this.positionByLetter.put(letter, position);
            }

            // A repeated display name overwrites the earlier position with the later one.
            this.positionByCountry.put(info.country.getDisplayCountry(), position);
            ++position;
            this.add(info);
        }

        this.sections = new String[this.positionByLetter.size()];
        this.positionByLetter.keySet().toArray(this.sections);
        this.notifyDataSetChanged();
    }

    @Override
    public Object[] getSections() {
        return this.sections;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        if (this.sections == null) {
            return 0;
        } else if (sectionIndex <= 0) {
            return 0;
        } else {
            // Indices past the end clamp to the last section, so with sections [A, B] index 5
            // gives B's position 2.
            if (sectionIndex >= this.sections.length) {
                sectionIndex = this.sections.length - 1;
            }

            return this.positionByLetter.get(this.sections[sectionIndex]);
        }
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    public int getPositionForCountry(String country) {
        Integer index = this.positionByCountry.get(country);
        // An unknown name falls back to position 0, the top of the list.
        return index == null ? 0 : index;
    }
}
