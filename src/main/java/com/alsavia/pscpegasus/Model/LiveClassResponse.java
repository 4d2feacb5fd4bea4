/*
 * A status flag, a message and a list of LiveClassResult entries. The list field is named
 * liveClassResults rather than result, as in the sibling responses.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class LiveClassResponse {
    private boolean status;
    private String message;
    private List<LiveClassResult> liveClassResults;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<LiveClassResult> getLiveClassResults() {
        return liveClassResults;
    }
}
