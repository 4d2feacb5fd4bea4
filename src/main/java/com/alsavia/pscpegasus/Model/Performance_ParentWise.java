/*
 * A performance row: sub_id and subject, the counts total_qs, correct, wrong and skip, a float
 * mark and an int p_status.
 */
package com.alsavia.pscpegasus.Model;

public class Performance_ParentWise {
    private int sub_id;
    private String subject;
    private int total_qs;
    private int correct;
    private int wrong;
    private int skip;
    /**
     * A float, so fractional marks survive; nothing here checks that correct, wrong and skip add
     * up to total_qs.
     */
    private float mark;
    private int p_status;

    public int getSub_id() {
        return sub_id;
    }

    public String getSubject() {
        return subject;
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

    public int getP_status() {
        return p_status;
    }
}
