/*
 * A status flag, a message and a list of Pq_Exam_Result exams, exposed through getters; the list
 * may be null.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class Pq_Exam_Response {
    private boolean status;
    private String message;
    private List<Pq_Exam_Result> result;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Pq_Exam_Result> getResult() {
        return result;
    }
}
