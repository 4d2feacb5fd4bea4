/*
 * Inherits all binding and navigation from SubjectAdapter. Only the class differs, and every
 * argument passes through unchanged.
 */
package app.pegasus.api.home.questions;

import android.content.Context;

import com.alsavia.pscpegasus.Model.SubjectsResult;

import java.util.ArrayList;

/**
 * The sub-topics of one subject; they open like subjects.
 */
public class SubTopicAdapter extends SubjectAdapter {

    /**
     * Same argument order as SubjectAdapter's constructor.
     */
    public SubTopicAdapter(ArrayList<SubjectsResult> subjectList, Context context, int level, int type, boolean isPreliminary, boolean isLDC, String pscType) {
        super(subjectList, context, level, type, isPreliminary, isLDC, pscType);
    }
}
