/*
 * One past attempt with its id and name as strings, a date string and correct and wrong counts;
 * getters only, so values come from reflection.
 */
package com.alsavia.pscpegasus.Model;

public class ExamHistoryResult {
    private String exam_id;
    private String exam_name;
    private String date;
    private int correct_ans;
    private int wrong_ans;

    public String getExam_id() {
        return exam_id;
    }

    public String getExam_name() {
        return exam_name;
    }

    public String getDate() {
        return date;
    }

    public int getCorrect_ans() {
        return correct_ans;
    }

    public int getWrong_ans() {
        return wrong_ans;
    }
}
