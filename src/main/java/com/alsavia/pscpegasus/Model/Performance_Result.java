/*
 * Overall performance figures: total_exams and total_qs, the correct, wrong and skip counts, a
 * float score, a float avg_time and an int p_status. It has the same counters as
 * Performance_ParentWise but no sub_id or subject, adds total_exams and avg_time, and has score in
 * place of mark.
 */
package com.alsavia.pscpegasus.Model;

public class Performance_Result {
    private int total_exams;
    private int total_qs;
    private int correct;
    private int wrong;
    private int skip;
    private float score;
    private float avg_time;
    private int p_status;

    public int getTotal_exams() {
        return total_exams;
    }

    public int getTotal_qs() {
        return total_qs;
    }

    public int getCorrect() {
        return correct;
    }

    public int getWrong() {
        return wrong;
    }

    public int getSkip() {
        return skip;
    }

    public float getScore() {
        return score;
    }

    public float getAvg_time() {
        return avg_time;
    }

    public int getP_status() {
        return p_status;
    }
}
