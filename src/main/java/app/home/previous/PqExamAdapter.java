/*
 * Labels each exam row with its exam text and, on tap, starts Pq_Sub_3 with the exam's id and name
 * plus the subject id given to the constructor.
 */
package app.home.previous;

import android.content.Context;
import android.content.Intent;

import com.alsavia.pscpegasus.Home.PreviousQuestions.Pq_Sub_3;
import com.alsavia.pscpegasus.Model.Pq_Exam_Result;

import java.util.ArrayList;

/**
 * Exams with previous questions in a subject; a tap opens the exam's years for that subject.
 */
public class PqExamAdapter extends PqListAdapter<Pq_Exam_Result> {

    public String subId;

    public PqExamAdapter(ArrayList<Pq_Exam_Result> items, Context context, String subId) {
        super(items, context);
        this.subId = subId;
    }

    @Override
    public String name(Pq_Exam_Result exam) {
        return exam.getExam();
    }

    @Override
    public void open(Pq_Exam_Result exam) {
        Intent intent = new Intent(context, Pq_Sub_3.class);
        intent.putExtra("pqexam_id", exam.getId());
        intent.putExtra("pqexam", exam.getExam());
        // subId is passed on as the same String the list was built with.
        intent.putExtra("sub_id", subId);
        context.startActivity(intent);
    }
}
