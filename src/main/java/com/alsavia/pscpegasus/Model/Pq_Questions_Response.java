/*
 * A status flag, a message, two int counts (deleted_questions and total_mark) and a list of
 * Pq_Questions_Result, each a QnAResult with a parent, a type and options.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class Pq_Questions_Response {
    private boolean status;
    private String message;
    private int deleted_questions;
    private int total_mark;
    private List<Pq_Questions_Result> result;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getDeleted_questions() {
        return deleted_questions;
    }

    public int getTotal_mark() {
        return total_mark;
    }

    public List<Pq_Questions_Result> getResult() {
        return result;
    }
}
