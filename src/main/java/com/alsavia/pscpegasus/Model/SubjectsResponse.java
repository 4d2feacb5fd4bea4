/*
 * Pairs a status flag with a SubjectsResult list; the com.exam.core SubjectsPresenter hands such a
 * response to its listener unchanged.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class SubjectsResponse {
    private boolean status;
    private List<SubjectsResult> subjectsResults;

    public boolean getStatus() {
        return status;
    }

    public List<SubjectsResult> getSubjectsResults() {
        return subjectsResults;
    }
}
