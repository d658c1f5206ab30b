package com.cyreto.tourguide.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One day of a product's itinerary: its stops in order. Passed between screens as a Serializable
 * extra.
 */
public class DayRoute implements Serializable {
    private List<Line> lineList = new ArrayList<>();

    public List<Line> getLineList() {
        return lineList;
    }

    public void setLineList(List<Line> lineList) {
        this.lineList = lineList;
    }
}
