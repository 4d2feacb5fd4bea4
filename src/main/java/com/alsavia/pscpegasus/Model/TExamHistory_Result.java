/*
 * Summary totals for one test exam: float avg_time and score beside int counts of correct, wrong
 * and unanswered answers and an int total_time. Nothing here derives avg_time from total_time;
 * both are read as given.
 */
package com.alsavia.pscpegasus.Model;

public class TExamHistory_Result {
    private float avg_time;
    private float score;
    private int correct;
    private int wrong;
    private int unanswered;
    private int total_time;

    public float getAvg_time() {
        return avg_time;
    }

    public float getScore() {
        return score;
    }

    public int getCorrect() {
        return correct;
    }

    public int getWrong() {
        return wrong;
    }

    public int getUnanswered() {
        return unanswered;
    }

    public int getTotal_time() {
        return total_time;
    }
}
