package com.cyreto.tourguide.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A year with the months that can be picked in it.
 */
public class Year {
    private int name;
    private List<Month> months = new ArrayList<>();

    public int getName() {
        return name;
    }

    public void setName(int name) {
        this.name = name;
    }

    public List<Month> getMonths() {
        return months;
    }
}
