package com.cyreto.tourguide.models;

/**
 * Reply whose data is the guide's user info (login, register, userinfo and the profile savers).
 */
public class UserInfoModel extends BaseModel {
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }
}
