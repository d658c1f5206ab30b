package com.cyreto.tourguide.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A tourist's request for a guide that guides can grab. status 0 open, 1 being grabbed, 2 taken
 * (by target), 3 taken by another guide. wishtime (comma-separated seconds) and guide (JSON array
 * of the ids of guides grabbing it) are parsed by the caller into customtime and guides.
 */
public class Order {
    private long id;
    private int status;
    private String content;
    /** Seconds. */
    private long timestamp;
    /** Uid of the guide who got the order. */
    private String target;
    private String guide;
    private String wishtime;

    private List<String> guides = new ArrayList<>();
    private List<String> customtime = new ArrayList<>();

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTarget() {
        return target;
    }

    public String getGuide() {
        return guide;
    }

    public String getWishtime() {
        return wishtime;
    }

    public List<String> getGuides() {
        return guides;
    }

    public void setGuides(List<String> guides) {
        this.guides = guides;
    }

    public List<String> getCustomtime() {
        return customtime;
    }

    public void setCustomtime(List<String> customtime) {
        this.customtime = customtime;
    }
}
