/*
 * Entry with heading, description and date text; only bookmark_status has a setter, so that one
 * value can change in place after loading while the rest stays as received.
 */
package com.alsavia.pscpegasus.Model;

public class CapsuleResult {
    private int id;
    private String heading;
    private String description;
    private String date;
    private int bookmark_status;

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

    public int getBookmark_status() {
        return bookmark_status;
    }

    public void setBookmark_status(int bookmark_status) {
        this.bookmark_status = bookmark_status;
    }
}
