/*
 * History answer for one test exam: a status flag, an int result_status, a single
 * TExamHistory_Result summary and a list of PracticeResult_Parentwise entries.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class TExamHistory_Response {
    private boolean status;
    private int result_status;
    private TExamHistory_Result tExamHistory_result;
    private List<PracticeResult_Parentwise> practiceResult_parentwises;

    public boolean isStatus() {
        return status;
    }

    public int getResult_status() {
        return result_status;
    }

    /**
     * The getter keeps the lower-case t of the field tExamHistory_result, so callers use
     * gettExamHistory_result.
     */
    public TExamHistory_Result gettExamHistory_result() {
        return tExamHistory_result;
    }

    public List<PracticeResult_Parentwise> getPracticeResult_parentwises() {
        return practiceResult_parentwises;
    }
}
