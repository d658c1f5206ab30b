package com.cyreto.tourguide.models;

import java.util.ArrayList;
import java.util.List;

/**
 * The prices of a product on one day: adult price, child price and group tiers, each tier being
 * [from people, to people, price].
 */
public class Price {
    /** Seconds (midnight of the day). */
    private long day;
    private int price;
    private int children;
    private List<List<Integer>> more = new ArrayList<>();

    public long getDay() {
        return day;
    }

    public int getPrice() {
        return price;
    }

    public int getChildren() {
        return children;
    }

    public List<List<Integer>> getMore() {
        return more;
    }
}
