/*
 * A status flag and a message, exposed by getters and never assigned here.
 */
package com.alsavia.pscpegasus.Model;

public class FcmUpdateResponse {
    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
