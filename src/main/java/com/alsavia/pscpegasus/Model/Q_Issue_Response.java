/*
 * A status flag and a result string, with no message field.
 */
package com.alsavia.pscpegasus.Model;

public class Q_Issue_Response {
    private boolean status;
    private String result;

    public boolean isStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }
}
