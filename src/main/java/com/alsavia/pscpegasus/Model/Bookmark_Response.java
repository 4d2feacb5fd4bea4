/*
 * Reply with a status flag and message plus one Bookmark_Result, whose own int status is separate
 * from the boolean here.
 */
package com.alsavia.pscpegasus.Model;

public class Bookmark_Response {
    private boolean status;
    private String message;
    private Bookmark_Result bookmark_result;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Bookmark_Result getBookmark_result() {
        return bookmark_result;
    }
}
