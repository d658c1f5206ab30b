package com.cyreto.tourguide.models;

import java.util.List;

/**
 * A stop as it is written to and read from a product's content JSON ([[stop, ...], ...], one inner
 * array per day).
 */
public class LineHelp {
    private String title;
    private String content;
    private List<String> pic;

    public LineHelp() {
    }

    public LineHelp(String title, String content, List<String> pic) {
        this.title = title;
        this.content = content;
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<String> getPic() {
        return pic;
    }
}
