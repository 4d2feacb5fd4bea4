/*
 * One practice question: the ids id, sub_id and top_parent, an int question_type, the question
 * text with four option strings and an answer string, a description, a hintImage string and an int
 * formula_status.
 */
package com.alsavia.pscpegasus.Model;

public class PracticeResult {
    private int id;
    private int sub_id;
    private int top_parent;
    private int question_type;
    private String question;
    private String option1;
    private String option2;
    private String option3;
    private String option4;
    /**
     * The answer is a plain string, and nothing here ties it to one of option1 to option4;
     * comparing it with an option is left to callers.
     */
    private String answer;
    private String description;
    private String hintImage;
    private int formula_status;

    public int getId() {
        return id;
    }

    public int getSub_id() {
        return sub_id;
    }

    public int getTop_parent() {
        return top_parent;
    }

    public int getQuestion_type() {
        return question_type;
    }

    public String getQuestion() {
        return question;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }

    public String getAnswer() {
        return answer;
    }

    public String getDescription() {
        return description;
    }

    public String getHintImage() {
        return hintImage;
    }

    public int getFormula_status() {
        return formula_status;
    }
}
