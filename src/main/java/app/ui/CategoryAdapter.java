/*
 * Shows coupon categories in a spinner, each row labelled with the French name that the base
 * adapter reads through getFrench.
 */
package app.ui;

import android.content.Context;

import com.lannonix.blaan2.model.entity.Category;

import java.util.List;

/**
 * Lists coupon categories in a spinner by their French name.
 */
public class CategoryAdapter extends FrenchNameAdapter<Category> {

    public CategoryAdapter(Context context, int resource, int textViewResourceId, List<Category> categories) {
        super(context, resource, textViewResourceId, categories);
    }

    @Override
    protected String getFrench(Category category) {
        return category.getFrench();
    }
}
