/*
 * Handles a tap on a subject in the grid list. The subject's id, category and name are first
 * stored on SubjectsGridAdapter, then the category decides the target: 1 goes to SCERT_3 with the
 * adapter's class id and type, any other value goes to SelectQuestionNumber with "count_type" 1
 * and no type.
 */
package app.subjects;

import android.content.Intent;
import android.view.View;

import com.alsavia.pscpegasus.Home.QuestionNumber.SelectQuestionNumber;
import com.alsavia.pscpegasus.Home.SCERT.SCERT_3;
import com.alsavia.pscpegasus.Model.SubjectsResult;

public class SubjectItemClickListener implements View.OnClickListener {
    public final SubjectsGridAdapter adapter;
    public final SubjectsResult subject;

    public SubjectItemClickListener(SubjectsGridAdapter adapter, SubjectsResult subject) {
        this.adapter = adapter;
        this.subject = subject;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The adapter fields are written before the intent is built, because the extras below are
        // read from them.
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
