/*
 * An entry with an int id and heading, description, image and date strings; getters only, so
 * values come from reflection and missing ones read as null.
 */
package com.alsavia.pscpegasus.Model;

public class Current_Affairs_Result {
    private int id;
    private String heading;
    private String description;
    private String image;
    private String date;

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

    public String getDate() {
        return date;
    }
}
