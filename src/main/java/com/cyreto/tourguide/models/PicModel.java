/*
 * BaseModel subclass carrying a single string in data, which is null until set.
 */
package com.cyreto.tourguide.models;

public class PicModel extends BaseModel{
    String data;

    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

}
