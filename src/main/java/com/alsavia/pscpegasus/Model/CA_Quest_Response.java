/*
 * Holds a status flag, a message and a CA_Quest_Result list; with no setters they stay false or
 * null unless reflection fills them.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class CA_Quest_Response {
    private boolean status;
    private String message;
    private List<CA_Quest_Result> result;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<CA_Quest_Result> getResult() {
        return result;
    }
}
