/*
 * Fills the shared exam rows for exams that have ended, overriding the time and status texts. A
 * tap starts TodaysExam_History with the exam id.
 */
package app.main.core.home.sidemenu.expiredexam;

import android.content.Context;
import android.content.Intent;

import com.alsavia.pscpegasus.Home.TodayExam.TodaysExam_History;
import com.alsavia.pscpegasus.Model.PscExamResult;

import java.util.List;

import app.base.core.screens.sidemenu.allexams.ExamRowAdapter;

/**
 * Exams whose time is over; a tap opens the user's result of that exam.
 */
public class ExpiredExamAdapter extends ExamRowAdapter {

    /** Marker for the screen that hosts the list. */
    public interface ExpiredExamItemListener {
    }

    public Context context;
    public ExpiredExamItemListener listener;

    public ExpiredExamAdapter(List<PscExamResult> exams, Context context, ExpiredExamItemListener listener) {
        super(exams);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void showTime(ExamHolder holder, PscExamResult exam) {
        // Both texts are overwritten each time this runs, with the end time and a fixed status
        // label.
        holder.time.setText("Ended " + exam.getDateTime2());
        holder.status.setText("View result");
    }

    @Override
    public void open(PscExamResult exam) {
        Intent intent = new Intent(context, TodaysExam_History.class);
        // The id is sent as a String, so an id of 42 arrives as the extra "42", not as an int
        // extra.
        intent.putExtra("exam_id", String.valueOf(exam.getId()));
        context.startActivity(intent);
    }
}
