/*
 * Holds one read-only int status, zero when nothing fills it.
 */
package com.alsavia.pscpegasus.Model;

public class Bookmark_Result {
    private int status;

    public int getStatus() {
        return status;
    }
}
