/*
 * A status flag and an int count, with no message field.
 */
package com.alsavia.pscpegasus.Model;

public class QuestionNumberResponse {
    private boolean status;
    private int count;

    public boolean isStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }
}
