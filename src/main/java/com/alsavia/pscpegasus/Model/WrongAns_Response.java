/*
 * Status flag and a WrongAns_Result list under wrongAns_results, whereas UnAnswered_Response names
 * its list result.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class WrongAns_Response {
    private boolean status;
    private List<WrongAns_Result> wrongAns_results;

    public boolean isStatus() {
        return status;
    }

    public List<WrongAns_Result> getWrongAns_results() {
        return wrongAns_results;
    }
}
