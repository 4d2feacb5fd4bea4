/*
 * Per-subject result row: sub_id, subject and p_status, int counts total_qs, correct, wrong and
 * skip, a float mark and an int time. Values are only reported as given; nothing here checks that
 * correct, wrong and skip add up to total_qs, or derives mark from the counts.
 */
package com.alsavia.pscpegasus.Model;

public class Subwise_Result {
    private int sub_id;
    private String subject;
    private int p_status;
    private int total_qs;
    private int correct;
    private int wrong;
    private int skip;
    private float mark;
    private int time;

    public int getSub_id() {
        return sub_id;
    }

    public String getSubject() {
        return subject;
    }

    public int getP_status() {
        return p_status;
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

    public float getMark() {
        return mark;
    }

    public int getTime() {
        return time;
    }
}
