/*
 * Holds a status flag, a message and a list named correctAns_results but typed as WrongAns_Result
 * items; all stay false or null unless reflection fills them.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class CorrectAns_Response {
    private boolean status;
    private String message;
    private List<WrongAns_Result> correctAns_results;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<WrongAns_Result> getCorrectAns_results() {
        return correctAns_results;
    }
}
