package com.cyreto.tourguide.models;

/**
 * Reply of send_captcha; its data is only logged.
 */
public class Test extends BaseModel {
    private String data;

    public String getData() {
        return data;
    }
}
