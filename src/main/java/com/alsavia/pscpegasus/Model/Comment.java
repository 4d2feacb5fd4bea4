/*
 * One entry with an int id and name, image, comment, date and reply strings; getters only, so
 * values come from reflection and missing ones read as null.
 */
package com.alsavia.pscpegasus.Model;

public class Comment {
    private int id;
    private String name;
    private String image;
    private String comment;
    private String date;
    private String reply;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }

    public String getReply() {
        return reply;
    }
}
