/*
 * Routes a clicked subject to its next screen. It writes the subject's id, sub flag and name into
 * the adapter's shared fields. It then picks Subjects_2 when the sub flag is 1, and otherwise the
 * class screen or Subjects_3 depending on the adapter's type. Every case adds the sub_id, sub_name
 * and type extras.
 */
package app.subjects2;

import android.content.Intent;
import android.view.View;

import com.alsavia.pscpegasus.Home.Subjects.Subjects_2;
import com.alsavia.pscpegasus.Home.Subjects.Subjects_3;
import com.alsavia.pscpegasus.Model.SubjectsResult;

public class SubjectClickListener implements View.OnClickListener {
    public final SubjectsAdapter adapter;
    public final SubjectsResult subject;

    public SubjectClickListener(SubjectsAdapter adapter, SubjectsResult subject) {
        this.adapter = adapter;
        this.subject = subject;
    }

    @Override
    public void onClick(View v) {
        adapter.subjectId = subject.getSub_id();
        adapter.subType = subject.getSub();
        adapter.subjectName = subject.getSub_name();
        Intent intent;
        // A sub value of 1 ignores the adapter type entirely; any other value, for example 0 with
        // type 3, falls to the second branch and opens Subjects_3.
        if (adapter.subType == 1) {
            intent = new Intent(adapter.context, Subjects_2.class);
            intent.putExtra("sub_id", adapter.subjectId);
            intent.putExtra("sub_name", adapter.subjectName);
            intent.putExtra("type", adapter.type);
        } else {
            // types 15 and 16 open the class screen
            intent = new Intent(adapter.context, adapter.type == 15 || adapter.type == 16
                    ? com.alsavia.pscpegasus.Home.Class.Class.class : Subjects_3.class);
            intent.putExtra("sub_id", adapter.subjectId);
            intent.putExtra("sub_name", adapter.subjectName);
            intent.putExtra("type", adapter.type);
            // Only this branch carries is_audio, so Subjects_2 never receives it.
            intent.putExtra("is_audio", adapter.isAudio);
        }
        adapter.context.startActivity(intent);
    }
}
