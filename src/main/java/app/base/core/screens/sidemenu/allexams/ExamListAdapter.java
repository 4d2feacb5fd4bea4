/*
 * Turns a tap on an all-Kerala exam card into an action, using ExamRowAdapter's shared state(). An
 * exam that has not opened yet only shows a toast with its start time. A closed exam opens
 * TodaysExam_History and a running one opens TodayExamPage. Both screens receive isPsc set to
 * true.
 */
package app.base.core.screens.sidemenu.allexams;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alsavia.pscpegasus.Home.TodayExam.TodayExamPage;
import com.alsavia.pscpegasus.Home.TodayExam.TodaysExam_History;
import com.alsavia.pscpegasus.Model.PscExamResult;

import java.util.List;

/**
 * All-Kerala exams: an open one starts the PSC exam, a finished one shows the user's result and one
 * not yet open tells when it opens.
 */
public class ExamListAdapter extends ExamRowAdapter {

    public Context context;

    public ExamListAdapter(List<PscExamResult> exams, Context context) {
        super(exams);
        this.context = context;
    }

    @Override
    public void open(PscExamResult exam) {
        // The state is computed again on each tap, so a card bound before its start time opens the
        // exam once that time has passed.
        int state = state(exam);
        Intent intent;
        if (state < 0) {
            Toast.makeText(context, "This exam starts at " + exam.getDateTime(), Toast.LENGTH_LONG).show();
            return;
        } else if (state > 0) {
            intent = new Intent(context, TodaysExam_History.class);
            // The history screen gets the id twice: as a String under exam_id and as a number
            // under psc_exam_id.
            intent.putExtra("exam_id", String.valueOf(exam.getId()));
            intent.putExtra("psc_exam_id", exam.getId());
        } else {
            intent = new Intent(context, TodayExamPage.class);
            intent.putExtra("exam_id", exam.getId());
            intent.putExtra("exam_name", exam.getName());
            intent.putExtra("total_ques", exam.getTotal_ques());
            intent.putExtra("total_mark", exam.getTotal_mark());
            intent.putExtra("duration", exam.getDuration());
            intent.putExtra("exam_type", 1);
        }
        intent.putExtra("isPsc", true);
        context.startActivity(intent);
    }
}
