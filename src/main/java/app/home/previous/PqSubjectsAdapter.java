/*
 * Previous-question subject list built on the capsule SubjectsAdapter with type 0. It replaces
 * open so that a tap starts Pq_Sub_2 with the subject id as a String and the level from the
 * constructor.
 */
package app.home.previous;

import android.content.Context;
import android.content.Intent;

import com.alsavia.pscpegasus.Home.PreviousQuestions.Pq_Sub_2;
import com.alsavia.pscpegasus.Model.SubjectsResult;

import java.util.ArrayList;

import app.home.loader.feature.capsule.SubjectsAdapter;

/**
 * Previous-question subjects; a tap opens the exams that have questions in the subject at this level.
 */
public class PqSubjectsAdapter extends SubjectsAdapter {

    public int userId;
    public int level;

    public PqSubjectsAdapter(ArrayList<SubjectsResult> items, Context context, int userId, int level) {
        super(items, context, 0);
        this.userId = userId;
        this.level = level;
    }

    @Override
    public void open(SubjectsResult subject) {
        Intent intent = new Intent(context, Pq_Sub_2.class);
        // Sent as a String to match the String subId that PqExamAdapter and PqDistrictsAdapter
        // carry onward.
        intent.putExtra("sub_id", String.valueOf(subject.getSub_id()));
        intent.putExtra("level", level);
        context.startActivity(intent);
    }
}
