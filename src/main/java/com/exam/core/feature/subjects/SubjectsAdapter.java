/*
 * Subclass of the shared SubjectsAdapter that also keeps the constructor's list in the public
 * subjectList and answers rows() from that field. Since the field is public, assigning a new list
 * to it changes what rows() returns.
 */
package com.exam.core.feature.subjects;

import android.content.Context;

import com.alsavia.pscpegasus.Model.SubjectsResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The video subject list of VideosSub_2, which keeps its rows in subjectList.
 */
public class SubjectsAdapter extends app.home.network.loader.shared.SubjectsAdapter {

    public ArrayList<SubjectsResult> subjectList;

    public SubjectsAdapter(ArrayList<SubjectsResult> subjectList, Context context, int type) {
        super(subjectList, context, type);
        this.subjectList = subjectList;
    }

    @Override
    public List<SubjectsResult> rows() {
        return subjectList;
    }
}
