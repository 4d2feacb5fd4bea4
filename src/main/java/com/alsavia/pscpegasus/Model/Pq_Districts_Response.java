/*
 * A status flag, a message and a list of Pq_Districts_Result districts. There are only getters, so
 * the list may be null.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class Pq_Districts_Response {
    private boolean status;
    private String message;
    private List<Pq_Districts_Result> result;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Pq_Districts_Result> getResult() {
        return result;
    }
}
