/*
 * Two floats, a score and an avg_time, read through getters.
 */
package com.alsavia.pscpegasus.Model;

public class PracticeSummeryResult {
    private float score;
    private float avg_time;

    public float getScore() {
        return score;
    }

    public float getAvg_time() {
        return avg_time;
    }
}
