/*
 * One row's totals: a top_parent id, a subject name, the total_qs, correct, wrong and skip counts,
 * and a float mark. It is like Performance_ParentWise but keyed by top_parent and without
 * p_status.
 */
package com.alsavia.pscpegasus.Model;

public class PracticeSummery_Parent {
    private int top_parent;
    private String subject;
    private int total_qs;
    private int correct;
    private int wrong;
    private int skip;
    private float mark;

    public int getTop_parent() {
        return top_parent;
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
}
