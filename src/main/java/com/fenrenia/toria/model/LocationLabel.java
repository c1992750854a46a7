package com.fenrenia.toria.model;

/**
 * A location chip of the rating tab. The id is the schools' country value, -1 for all.
 */
public class LocationLabel {
    private String name;
    private int id;

    public LocationLabel(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
