/*
 * A status flag, a message and a list of QnAResult questions; the list may be null.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class QnAResponse {
    private boolean status;
    private String message;
    private List<QnAResult> result;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<QnAResult> getResult() {
        return result;
    }
}
