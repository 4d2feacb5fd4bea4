package com.alsavia.pscpegasus.Model;

public class SCERTResult {
    private int id;
    private String question;
    private String answer;
    private String description;
    private String hintImage;
    private int formula_status;
    private int bookmark_status;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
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
