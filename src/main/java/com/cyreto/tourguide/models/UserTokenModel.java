/*
 * BaseModel subclass carrying one UserToken in data, which is null until set.
 */
package com.cyreto.tourguide.models;

public class UserTokenModel extends BaseModel{
    private UserToken data;

    public void setData(UserToken data) {
        this.data = data;
    }

    public UserToken getData() {
        return data;
    }

}
