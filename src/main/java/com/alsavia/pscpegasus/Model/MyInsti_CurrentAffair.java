/*
 * One current-affair item with an int id and heading, description and image strings, read through
 * getters only.
 */
package com.alsavia.pscpegasus.Model;

public class MyInsti_CurrentAffair {
    private int id;
    private String heading;
    private String description;
    private String image;

    public int getId() {
        return id;
    }

    public String getHeading() {
        return heading;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
