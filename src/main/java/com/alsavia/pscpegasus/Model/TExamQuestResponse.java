/*
 * Questions answer for one test exam: status and message, the exam's exam_id and exam_name, both
 * kept as Strings, and its PracticeResult list under practiceresults.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class TExamQuestResponse {
    private boolean status;
    private String message;
    private String exam_id;
    private String exam_name;
    private List<PracticeResult> practiceresults;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getExam_id() {
        return exam_id;
    }

    public String getExam_name() {
        return exam_name;
    }

    public List<PracticeResult> getPracticeresults() {
        return practiceresults;
    }
}
