package com.cyreto.tourguide.models;

/**
 * A service language: id is its index in R.array.languages.
 */
public class Language {
    private String id;
    private String name;

    public Language(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
