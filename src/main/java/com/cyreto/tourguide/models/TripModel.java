/*
 * BaseModel subclass with two trip collections: guide is a flat list and line is a list of trip
 * lists. Both start empty, so their getters return non-null unless set to null.
 */
package com.cyreto.tourguide.models;

import java.util.ArrayList;
import java.util.List;

public class TripModel extends BaseModel{
    List<Trip> guide=new ArrayList<Trip>();
    List<List<Trip>> line=new ArrayList<List<Trip>>();
    public void setGuide(List<Trip> guide) {
        this.guide = guide;
    }
    public List<Trip> getGuide() {
        return guide;
    }
    public void setLine(List<List<Trip>> line) {
        this.line = line;
    }
    public List<List<Trip>> getLine() {
        return line;
    }

}
