/*
 * Holds a status flag, a message and a Current_Affairs_Result list; with no setters they stay
 * false or null unless reflection fills them.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class Current_Affairs_Response {
    private boolean status;
    private String message;
    private List<Current_Affairs_Result> result;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Current_Affairs_Result> getResult() {
        return result;
    }
}
