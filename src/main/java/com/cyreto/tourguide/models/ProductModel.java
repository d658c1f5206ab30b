package com.cyreto.tourguide.models;

import java.util.List;

/**
 * Reply whose data is a list of the guide's products (tour routes).
 */
public class ProductModel extends BaseModel {
    private List<Product> data;

    public List<Product> getData() {
        return data;
    }
}
