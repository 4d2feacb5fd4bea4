/*
 * Routes a clicked subject for SubjectsListAdapter. It records the subject's id, sub flag and name
 * on the adapter and logs the id and flag at error level. It then opens Subjects_2 when the flag
 * is 1, and otherwise the class screen or Subjects_3 by adapter type.
 */
package app.subjects2;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alsavia.pscpegasus.Home.Subjects.Subjects_2;
import com.alsavia.pscpegasus.Home.Subjects.Subjects_3;
import com.alsavia.pscpegasus.Model.SubjectsResult;

public class SubjectLogClickListener implements View.OnClickListener {
    public final SubjectsListAdapter adapter;
    public final SubjectsResult subject;

    public SubjectLogClickListener(SubjectsListAdapter adapter, SubjectsResult subject) {
        this.adapter = adapter;
        this.subject = subject;
    }

    @Override
    public void onClick(View v) {
        adapter.subjectId = subject.getSub_id();
        adapter.subjectType = subject.getSub();
        adapter.subjectName = subject.getSub_name();
        Log.e("TAG", new StringBuilder("onClick: sub_id: ").append(adapter.subjectId)
                .append("    ").append("sub: ")
                .append(adapter.subjectType).toString());
        Intent intent;
        if (adapter.subjectType == 1) {
            intent = new Intent(adapter.context, Subjects_2.class);
        } else {
            // types 15 and 16 open the class screen
            intent = new Intent(adapter.context, adapter.type == 15 || adapter.type == 16
                    ? com.alsavia.pscpegasus.Home.Class.Class.class : Subjects_3.class);
        }
        // Both targets get the same three extras and no is_audio. For example, sub_id 7 with sub 1
        // yields Subjects_2 with sub_id 7, the subject name and the adapter type.
        intent.putExtra("sub_id", adapter.subjectId);
        intent.putExtra("sub_name", adapter.subjectName);
        intent.putExtra("type", adapter.type);
        adapter.context.startActivity(intent);
    }
}
