/*
 * One gallery image: an int id and an image string.
 */
package com.alsavia.pscpegasus.Model;

public class MyInsti_Gallery_Result {
    private int id;
    private String image;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
