package com.cyreto.tourguide.models;

/**
 * Reply of pre_save_line: the one product saved with its new id and prices.
 */
public class PreProductModel extends BaseModel {
    private Product data;

    public Product getData() {
        return data;
    }
}
