package com.cyreto.tourguide.models;

/**
 * The IM (RongCloud) token given to a logged-in guide.
 */
public class UserToken {
    private String token;

    public String getToken() {
        return token;
    }
}
