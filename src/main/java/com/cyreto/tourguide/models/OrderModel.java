/*
 * BaseModel subclass holding Orders in data. The list starts empty, so getData returns non-null
 * unless setData(null) is called.
 */
package com.cyreto.tourguide.models;

import java.util.ArrayList;
import java.util.List;

public class OrderModel extends BaseModel{
    List<Order> data=new ArrayList<Order>();

    public void setData(List<Order> data) {
        this.data = data;
    }

    public List<Order> getData() {
        return data;
    }

}
