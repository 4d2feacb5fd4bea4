/*
 * The answer about one institute: a status flag, a message, and name, logo, phone, email, address
 * and about strings, all read through getters. Nothing in the class assigns or validates them, so
 * every string may be null.
 */
package com.alsavia.pscpegasus.Model;

public class InstituteResponse {
    private boolean status;
    private String message;
    private String name;
    private String logo;
    private String phone;
    private String email;
    private String address;
    private String about;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getAbout() {
        return about;
    }
}
