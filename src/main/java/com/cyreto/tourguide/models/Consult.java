/*
 * Holds one consult from a reply. Only the reply state has setters, so the app can mark a consult
 * answered and attach the reply locally.
 */
package com.cyreto.tourguide.models;

import android.text.TextUtils;

/**
 * A tourist's question (consult) shown to guides; isrely 1 once the guide has replied.
 */
public class Consult {
    private String id;
    /** Full image URL. */
    private String avatar;
    private String content;
    /** Seconds. */
    private long timestamp;
    /** Times read. */
    private int view;
    private int isrely;
    /**
     * Starts as an empty Reply, so getReply_detail returns non-null unless null is set later.
     */
    private Reply reply_detail = new Reply();

    public String getId() {
        return id;
    }

    public boolean hasAvatar() {
        // False for both null and "".
        return !TextUtils.isEmpty(avatar);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getView() {
        return view;
    }

    public int getIsrely() {
        return isrely;
    }

    public void setIsrely(int isrely) {
        this.isrely = isrely;
    }

    public Reply getReply_detail() {
        return reply_detail;
    }

    public void setReply_detail(Reply reply_detail) {
        this.reply_detail = reply_detail;
    }
}
