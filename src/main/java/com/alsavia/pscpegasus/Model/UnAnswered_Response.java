/*
 * Status, message and a list for unanswered questions; its rows reuse WrongAns_Result, the same
 * type WrongAns_Response holds.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class UnAnswered_Response {
    private boolean status;
    private String message;
    private List<WrongAns_Result> result;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<WrongAns_Result> getResult() {
        return result;
    }
}
