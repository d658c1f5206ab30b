/*
 * Read-only holder for one comment on the guide: avatar, text, author name and time in seconds,
 * with getters and no setters.
 */
package com.cyreto.tourguide.models;

/**
 * A tourist's comment on the guide.
 */
public class Comment {
    private String avatar;
    private String comment;
    private String name;
    /** Seconds. */
    private long timestamp;

    public String getAvatar() {
        return avatar;
    }

    public String getComment() {
        return comment;
    }

    public String getName() {
        return name;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
