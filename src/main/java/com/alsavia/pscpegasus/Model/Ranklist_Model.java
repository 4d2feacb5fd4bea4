/*
 * One rank row: an int rank, name and image strings, and a float score, read through getters.
 */
package com.alsavia.pscpegasus.Model;

public class Ranklist_Model {
    private int rank;
    private String name;
    private String image;
    private float score;

    public int getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public float getScore() {
        return score;
    }
}
