/*
 * Read-only holder of a status flag, a message and a list of SCERTResult rows; nothing here
 * assigns the fields.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class SCERTResponse {
    private boolean status;
    private String message;
    private List<SCERTResult> result;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<SCERTResult> getResult() {
        return result;
    }
}
