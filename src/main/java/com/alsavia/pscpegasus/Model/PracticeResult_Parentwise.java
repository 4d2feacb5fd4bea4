package com.alsavia.pscpegasus.Model;

/** A Subwise_Result row of a parent subject, with the parent's total time. */
public class PracticeResult_Parentwise extends Subwise_Result {
    /**
     * This class has total_time as well as the time field inherited from Subwise_Result.
     */
    private int total_time;

    public int getTotal_time() {
        return total_time;
    }
}
