/*
 * A status flag, a message and a list of Subwise_Result rows; PracticeResult_Parentwise extends
 * that row type.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class PrSummerySubDetails_Response {
    private boolean status;
    private String message;
    private List<Subwise_Result> result;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Subwise_Result> getResult() {
        return result;
    }
}
