/*
 * One capsule item: an int id, a heading, a description and a date held as a plain string, read
 * through getters.
 */
package com.alsavia.pscpegasus.Model;

public class MyInsti_CapsuleResult {
    private int id;
    private String heading;
    private String description;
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

    public String getDate() {
        return date;
    }
}
