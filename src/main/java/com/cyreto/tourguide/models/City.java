/*
 * Region record made of four strings. toString returns only the name, so anything that renders the
 * object through toString shows the region name.
 */
package com.cyreto.tourguide.models;

public class City {

    private String region_id;
    private String parent_id;
    private String region_name;
    private String region_type;

    public City() {
    }

    /**
     * Sets only the name; the id, parent id and type stay null.
     */
    public City(String rName) {
        this.region_name = rName;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getRegion_id() {
        return this.region_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getParent_id() {
        return this.parent_id;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getRegion_name() {
        return this.region_name;
    }

    public void setRegion_type(String region_type) {
        this.region_type = region_type;
    }

    public String getRegion_type() {
        return this.region_type;
    }

    /**
     * Returns region_name as it is, so a City built with the empty constructor and never named
     * gives null.
     */
    @Override
    public String toString() {
        return region_name;
    }
}
