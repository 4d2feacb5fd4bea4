/*
 * Holds a status flag, a message and an ExamHistoryResult list; with no setters they stay false or
 * null unless reflection fills them.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class ExamHistoryResponse {
    private boolean status;
    private String message;
    private List<ExamHistoryResult> result;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ExamHistoryResult> getResult() {
        return result;
    }
}
