/*
 * A user's int id plus name, mobile, email, image and address strings, returned by getters. No
 * code here sets or checks them, so any of them may be null.
 */
package com.alsavia.pscpegasus.Model;

public class HomeUser {
    private int id;
    private String name;
    private String mobile;
    private String email;
    private String image;
    private String address;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getImage() {
        return image;
    }

    public String getAddress() {
        return address;
    }
}
