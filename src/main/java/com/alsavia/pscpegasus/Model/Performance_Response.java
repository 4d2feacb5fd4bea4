/*
 * A status flag and a message, one overall Performance_Result, and a parentwise list of
 * Performance_ParentWise rows; result and the list may each be null.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class Performance_Response {
    private boolean status;
    private String message;
    private Performance_Result result;
    private List<Performance_ParentWise> parentwise;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Performance_Result getResult() {
        return result;
    }

    public List<Performance_ParentWise> getParentwise() {
        return parentwise;
    }
}
