package com.cyreto.tourguide.models;

/**
 * The guide's reply to a consult.
 */
public class Reply {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
