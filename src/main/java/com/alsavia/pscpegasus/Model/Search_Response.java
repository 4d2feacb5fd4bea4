/*
 * Read-only holder of a status flag, a message and a list of Search_Result rows; getResult gives
 * null when nothing filled the list.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class Search_Response {
    private boolean status;
    private String message;
    private List<Search_Result> result;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Search_Result> getResult() {
        return result;
    }
}
