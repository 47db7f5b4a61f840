package app.ui;

import com.lannonix.blaan2.model.entity.City;

import java.util.ArrayList;

/**
 * The answer of GET Utils/Cities.
 */
public class CityList extends ArrayList<City> {
}
