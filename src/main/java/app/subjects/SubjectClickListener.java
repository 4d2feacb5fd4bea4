/*
 * Opens the next screen for a tapped subject. It first copies the subject's id, category and name
 * into the adapter's fields, then picks the screen by category: 1 opens SCERT_3 with the adapter's
 * class id and type, while any other value opens SelectQuestionNumber with "count_type" 1 in place
 * of a type.
 */
package app.subjects;

import android.content.Intent;
import android.view.View;

import com.alsavia.pscpegasus.Home.QuestionNumber.SelectQuestionNumber;
import com.alsavia.pscpegasus.Home.SCERT.SCERT_3;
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
        Intent intent;
        // These writes leave the adapter holding the last tapped subject, and the intent below
        // reads the values back from those fields.
        adapter.subId = subject.getSub_id();
        adapter.subCategory = subject.getSub();
        adapter.subName = subject.getSub_name();
        if (adapter.subCategory == 1) {
            intent = new Intent(adapter.context, SCERT_3.class);
            intent.putExtra("sub_id", adapter.subId);
            intent.putExtra("sub_name", adapter.subName);
            intent.putExtra("cls", adapter.classId);
            intent.putExtra("type", adapter.type);
        } else {
            intent = new Intent(adapter.context, SelectQuestionNumber.class);
            intent.putExtra("sub_id", adapter.subId);
            intent.putExtra("sub_name", adapter.subName);
            intent.putExtra("cls", adapter.classId);
            intent.putExtra("count_type", 1);
        }
        adapter.context.startActivity(intent);
    }
}
