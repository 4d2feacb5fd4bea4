/*
 * One reviewed question: its text, four option strings, the answer and the selected value, a
 * description, hintImage and image, and int fields formula_status, wrong, correct, count and skip.
 * answer and selected are both plain Strings and nothing here compares them, so deciding whether
 * the chosen option was right happens outside this class. Every getter returns the stored value as
 * is, giving null or 0 for anything not filled.
 */
package com.alsavia.pscpegasus.Model;

public class WrongAns_Result {
    private int id;
    private String question;
    private String option1;
    private String option2;
    private String option3;
    private String option4;
    private String answer;
    private String selected;
    private String description;
    private String hintImage;
    private String image;
    private int formula_status;
    private int wrong;
    private int correct;
    private int count;
    private int skip;

    public int getId() {
        return id;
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

    public String getSelected() {
        return selected;
    }

    public String getDescription() {
        return description;
    }

    public String getHintImage() {
        return hintImage;
    }

    public String getImage() {
        return image;
    }

    public int getFormula_status() {
        return formula_status;
    }

    public int getWrong() {
        return wrong;
    }

    public int getCorrect() {
        return correct;
    }

    public int getCount() {
        return count;
    }

    public int getSkip() {
        return skip;
    }
}
