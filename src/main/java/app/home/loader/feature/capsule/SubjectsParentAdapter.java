package app.home.loader.feature.capsule;

import android.content.Context;

import com.alsavia.pscpegasus.Model.SubjectsResult;

import java.util.ArrayList;

/**
 * The sub-subjects shown under one parent subject; rows open like the top-level capsule subjects.
 */
public class SubjectsParentAdapter extends SubjectsAdapter {

    /**
     * All binding and opening is inherited, so sub-subject rows behave exactly like top-level
     * ones.
     */
    public SubjectsParentAdapter(ArrayList<SubjectsResult> items, Context context, int type) {
        super(items, context, type);
    }
}
