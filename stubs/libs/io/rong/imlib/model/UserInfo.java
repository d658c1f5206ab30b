/*
 * Stand-in for RongCloud IM 2.x's UserInfo (io.rong.imlib.model), own code with only the members the
 * app calls.
 */
package io.rong.imlib.model;

import android.net.Uri;

/** The IM profile of a user: id, name and portrait. */
public class UserInfo {
    private final String mUserId;
    private final String mName;
    private final Uri mPortraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        mUserId = userId;
        mName = name;
        mPortraitUri = portraitUri;
    }
}
