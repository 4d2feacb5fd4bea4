/*
 * An exam name and its id, both stored as strings.
 */
package com.alsavia.pscpegasus.Model;

public class Pq_Exam_Result {
    private String id;
    private String exam;

    public String getId() {
        return id;
    }

    public String getExam() {
        return exam;
    }
}
