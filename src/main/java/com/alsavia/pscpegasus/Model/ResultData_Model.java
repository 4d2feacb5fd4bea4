/*
 * Records one answered question: q_id, sub_id, top_parent and user_id; the time and status; the
 * selected choice and exam_id; the type and question_type ints; and the question's image, text,
 * description, four options and answer. Every value comes through the single constructor and is
 * exposed by getters only, so nothing in the class changes a field after construction. It is
 * Serializable, so an object can be passed whole through Java serialization.
 */
package com.alsavia.pscpegasus.Model;

import java.io.Serializable;

public class ResultData_Model implements Serializable {
    private int q_id;
    private int sub_id;
    private int top_parent;
    private int time;
    private int status;
    private String selected;
    private String exam_id;
    private int type;
    private int question_type;
    private int user_id;
    private String image;
    private String question;
    private String description;
    private String option1;
    private String option2;
    private String option3;
    private String option4;
    private String answer;

    /**
     * Takes all eighteen values in field order and stores each as given, null strings included.
     * Ints and strings sit side by side, so swapping two arguments of the same type, such as
     * option1 and option2, compiles but stores them in the wrong fields.
     */
    public ResultData_Model(int q_id, int sub_id, int top_parent, int time, int status, String selected, String exam_id, int type, int question_type, int user_id, String image, String question, String description, String option1, String option2, String option3, String option4, String answer) {
        this.q_id = q_id;
        this.sub_id = sub_id;
        this.top_parent = top_parent;
        this.time = time;
        this.status = status;
        this.selected = selected;
        this.exam_id = exam_id;
        this.type = type;
        this.question_type = question_type;
        this.user_id = user_id;
        this.image = image;
        this.question = question;
        this.description = description;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.answer = answer;
    }

    public int getQ_id() {
        return q_id;
    }

    public int getSub_id() {
        return sub_id;
    }

    public int getTop_parent() {
        return top_parent;
    }

    public int getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }

    public String getSelected() {
        return selected;
    }

    public String getExam_id() {
        return exam_id;
    }

    public int getType() {
        return type;
    }

    public int getQuestion_type() {
        return question_type;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getImage() {
        return image;
    }

    public String getQuestion() {
        return question;
    }

    public String getDescription() {
        return description;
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
}
