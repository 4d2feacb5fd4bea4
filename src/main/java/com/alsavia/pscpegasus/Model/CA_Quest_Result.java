/*
 * Question and answer text with an int id; getters only, so values come from reflection-based
 * mapping.
 */
package com.alsavia.pscpegasus.Model;

public class CA_Quest_Result {
    private int id;
    private String question;
    private String answer;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
