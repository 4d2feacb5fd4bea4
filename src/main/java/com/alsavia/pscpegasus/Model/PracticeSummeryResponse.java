/*
 * A summary of one practice exam: a status flag, exam_id, an int result_status, one
 * PracticeSummeryResult holding score and average time, and two lists of PracticeResult_Parentwise
 * rows and PracticeSummery_Parent rows. Unlike most responses here, it has no message field.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class PracticeSummeryResponse {
    private boolean status;
    private String exam_id;
    private int result_status;
    private PracticeSummeryResult practiceSummeryResult;
    private List<PracticeResult_Parentwise> practiceResult_parentwises;
    private List<PracticeSummery_Parent> practiceSummeryParents;

    public boolean isStatus() {
        return status;
    }

    public String getExam_id() {
        return exam_id;
    }

    public int getResult_status() {
        return result_status;
    }

    public PracticeSummeryResult getPracticeSummeryResult() {
        return practiceSummeryResult;
    }

    public List<PracticeResult_Parentwise> getPracticeResult_parentwises() {
        return practiceResult_parentwises;
    }

    public List<PracticeSummery_Parent> getPracticeSummeryParents() {
        return practiceSummeryParents;
    }
}
