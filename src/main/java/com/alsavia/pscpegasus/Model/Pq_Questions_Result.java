package com.alsavia.pscpegasus.Model;

/** A QnAResult question with its parent subject, question type and options. */
public class Pq_Questions_Result extends QnAResult {
    private int top_parent;
    private int question_type;
    /**
     * Options come as one nested object here, not as option1 to option4 fields as in
     * PracticeResult.
     */
    private PqOptions pqOptions;

    public int getTop_parent() {
        return top_parent;
    }

    public int getQuestion_type() {
        return question_type;
    }

    public PqOptions getPqOptions() {
        return pqOptions;
    }
}
