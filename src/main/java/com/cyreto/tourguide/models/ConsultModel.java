/*
 * BaseModel subclass holding a list of Consult in data, which stays null until set.
 */
package com.cyreto.tourguide.models;

import java.util.List;

public class ConsultModel extends BaseModel{
    private List<Consult> data;

    public void setData(List<Consult> data) {
        this.data = data;
    }

    public List<Consult> getData() {
        return data;
    }

}
