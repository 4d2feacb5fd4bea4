/*
 * One live class: an int id, a title and a link, with date, start_time and end_time kept as raw
 * strings, so any time comparison needs parsing first.
 */
package com.alsavia.pscpegasus.Model;

public class LiveClassResult {
    private int id;
    private String title;
    private String link;
    private String date;
    private String start_time;
    private String end_time;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getDate() {
        return date;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
