package com.fenrenia.toria.model;

/**
 * An entry of "stupid_winners" in the Realtime Database.
 */
public class Winner {
    private String name;
    private String date;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
