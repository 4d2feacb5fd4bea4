/*
 * Opens PracticeSummerySub_Subwise for one subject row. It passes the exam id as a String extra,
 * the stored row id as an int extra named parent_id, and the subject name.
 */
package app.practice.summary;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alsavia.pscpegasus.Home.Practice.PracticeSummerySub_Subwise;

public class SubjectClickListener implements View.OnClickListener {
    public final int parentId;
    public final String subject;
    public final PracticeSummaryAdapter adapter;

    public SubjectClickListener(PracticeSummaryAdapter adapter, int pid, String subject) {
        this.adapter = adapter;
        this.parentId = pid;
        this.subject = subject;

    }

    @Override
    public void onClick(View v) {

        final Intent intent = new Intent(adapter.context, PracticeSummerySub_Subwise.class);

        // examId is read from the adapter at tap time, so it reflects the last reply applied.
        intent.putExtra("exam_id", adapter.examId);
        intent.putExtra("parent_id", parentId);
        intent.putExtra("subject", subject);

        Log.e("TAG", "3_adapter: pid: " + parentId + "  eid: " + adapter.examId + "  sub: " + subject);
        adapter.context.startActivity(intent);
    }
}
