package com.alsavia.pscpegasus.Model;

public class Pq_Questions_Result {
    private int id;
    private int top_parent;
    private int question_type;
    private String question;
    private PqOptions pqOptions;
    private String answer;
    private String description;
    private String hintImage;
    private int formula_status;
    private int bookmark_status;

    public int getId() {
        return id;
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

    public PqOptions getPqOptions() {
        return pqOptions;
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

    public int getBookmark_status() {
        return bookmark_status;
    }

    public void setBookmark_status(int bookmark_status) {
        this.bookmark_status = bookmark_status;
    }
}
