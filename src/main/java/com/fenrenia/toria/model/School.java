/*
 * Bean for a school record with its place, rating and vote count; the implicit no-arg constructor
 * and setter pairs let a document mapper fill it. compareTo reverses the natural order, so sorting
 * a list of schools puts the highest rating first.
 */
package com.fenrenia.toria.model;

/**
 * A document of the Firestore "schools" collection. Sorts highest rating first.
 */
public class School implements Comparable<School> {
    private String id;
    private String name;
    private String address;
    private String info;
    private String imageUrl;
    private double rating;
    private int voteCount;
    /**
     * Matched against a location chip's id, where -1 stands for all places.
     */
    private int country;
    private double lat;
    private double lng;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    public int getCountry() {
        return country;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    @Override
    public int compareTo(School other) {
        // The arguments are swapped on purpose. With ratings 4.5 and 3.0, the 4.5 school compared
        // with the 3.0 one gives Double.compare(3.0, 4.5), a negative value, so 4.5 sorts ahead.
        // Equal ratings give 0, so a stable sort keeps their input order.
        return Double.compare(other.rating, rating);
    }
}
