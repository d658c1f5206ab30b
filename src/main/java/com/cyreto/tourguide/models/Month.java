package com.cyreto.tourguide.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A month (1-12) with the days that can be picked in it.
 */
public class Month {
    private int name;
    private List<Integer> days = new ArrayList<>();

    public int getName() {
        return name;
    }

    public void setName(int name) {
        this.name = name;
    }

    public List<Integer> getDays() {
        return days;
    }

    public void setDays(List<Integer> days) {
        this.days = days;
    }
}
