package app.ui;

import com.lannonix.blaan2.model.entity.Category;

import java.util.ArrayList;

/**
 * The answer of GET Utils/CategoriesCoupons.
 */
public class CategoryList extends ArrayList<Category> {
}
