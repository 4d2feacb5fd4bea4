/*
 * A status flag and a list of Related_Result items, with no message field; the list may be null.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class Related_Response {
    private boolean status;
    private List<Related_Result> related_results;

    public boolean isStatus() {
        return status;
    }

    public List<Related_Result> getRelated_results() {
        return related_results;
    }
}
