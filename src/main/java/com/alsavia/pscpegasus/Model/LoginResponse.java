/*
 * Just a status flag and a message, both read through getters.
 */
package com.alsavia.pscpegasus.Model;

public class LoginResponse {
    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
