package com.cyreto.tourguide.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One stop of a day's route: title, description and picture keys. Serializable (it travels inside
 * DayRoute), so pics is kept as an ArrayList.
 */
public class Line implements Serializable {
    private String name = "";
    private String desc = "";
    private List<String> pics = new ArrayList<>();

    public Line() {
    }

    public Line(String name, String desc, List<String> pics) {
        this.name = name;
        this.desc = desc;
        this.pics = pics;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    /**
     * The older stored form of a stop, whose pics is a JSON array in a string.
     */
    public static class JsonPicsLine {
        private String name;
        private String desc;
        private String pics;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getPics() {
            return pics;
        }
    }
}
