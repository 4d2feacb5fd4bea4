/*
 * Same shape as ExamListResponse: a status flag, a message and a PscExamResult list, with getters
 * only and no setters.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class ExpiredExamListResponse {
    private boolean status;
    private String message;
    private List<PscExamResult> result;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<PscExamResult> getResult() {
        return result;
    }
}
