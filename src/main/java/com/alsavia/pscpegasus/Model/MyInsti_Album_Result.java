/*
 * One album: an int id, a name and an image string, exposed by getters only.
 */
package com.alsavia.pscpegasus.Model;

public class MyInsti_Album_Result {
    private int id;
    private String name;
    private String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
