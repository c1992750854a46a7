/*
 * Plain bean holding an ad's image address and target address; the no-arg constructor and setters
 * let Firestore fill it by field name.
 */
package com.fenrenia.toria.model;

/**
 * A document of the Firestore "ads" collection.
 */
public class AdModel {
    private String imageUrl;
    private String url;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
