/*
 * A related question with its answer and an int question_type, all read through getters.
 */
package com.alsavia.pscpegasus.Model;

public class Related_Result {
    private String question;
    private String answer;
    private int question_type;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public int getQuestion_type() {
        return question_type;
    }
}
