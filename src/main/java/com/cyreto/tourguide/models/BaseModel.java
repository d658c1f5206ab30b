package com.cyreto.tourguide.models;

/**
 * Common part of every server reply {"ret": int, "msg": String, "data": ...}. ret 0 is success;
 * ret 2 means the session or a parameter is invalid, and ret 4 (rob / cancel rob) means the order
 * is already being grabbed.
 */
public class BaseModel {
    private int ret;
    private String msg;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isOK() {
        return ret == 0;
    }
}
