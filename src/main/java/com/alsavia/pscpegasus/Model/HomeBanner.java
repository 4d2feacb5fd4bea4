/*
 * One banner entry with an int id, an image string and a link string, read through getters only.
 */
package com.alsavia.pscpegasus.Model;

public class HomeBanner {
    private int id;
    private String image;
    private String link;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
