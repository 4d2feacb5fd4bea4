/*
 * Holds a status flag, a message and a Bm_List_Result list; with no setters they stay false or
 * null unless reflection fills them.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class Bm_List_Response {
    private boolean status;
    private String message;
    private List<Bm_List_Result> result;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Bm_List_Result> getResult() {
        return result;
    }
}
