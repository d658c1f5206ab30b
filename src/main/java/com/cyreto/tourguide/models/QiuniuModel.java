package com.cyreto.tourguide.models;

/**
 * Reply whose data is a Qiniu upload token.
 */
public class QiuniuModel extends BaseModel {
    private String data;

    public String getData() {
        return data;
    }
}
