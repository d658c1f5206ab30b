/*
 * Holds one province's id, name and cities for the region pickers; the no-argument constructor
 * starts with an empty city list.
 */
package com.cyreto.tourguide.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A province with its cities, for the region pickers.
 */
public class Province {
    private int id;
    private String name;
    private List<City> citys = new ArrayList<>();

    public Province() {
    }

    public Province(int id, String name, List<City> citys) {
        this.id = id;
        this.name = name;
        // The caller's list is stored as given, null included, so later changes to it show through
        // getCitys.
        this.citys = citys;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<City> getCitys() {
        return citys;
    }
}
