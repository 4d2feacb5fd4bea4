/*
 * A status flag, a message and a list of NotesResult notes, read through getters; the list may be
 * null.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class NotesResponse {
    private boolean status;
    private String message;
    private List<NotesResult> result;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<NotesResult> getResult() {
        return result;
    }
}
