/*
 * Labels each district row with its district text and, on tap, starts SelectQuestionNumber with
 * the exam, year, district and subject ids. The year, exam and subject ids come from the
 * constructor and are the same for every row; only the district id varies.
 */
package app.home.previous;

import android.content.Context;
import android.content.Intent;

import com.alsavia.pscpegasus.Home.QuestionNumber.SelectQuestionNumber;
import com.alsavia.pscpegasus.Model.Pq_Districts_Result;

import java.util.ArrayList;

/**
 * Districts of an exam year with previous questions in a subject; a tap opens the question blocks
 * of that district's paper in the subject.
 */
public class PqDistrictsAdapter extends PqListAdapter<Pq_Districts_Result> {

    public String yearId, examId, subId;

    public PqDistrictsAdapter(ArrayList<Pq_Districts_Result> items, Context context, String yearId, String examId, String subId) {
        super(items, context);
        this.yearId = yearId;
        this.examId = examId;
        this.subId = subId;
    }

    @Override
    public String name(Pq_Districts_Result district) {
        return district.getDistrict();
    }

    @Override
    public void open(Pq_Districts_Result district) {
        Intent intent = new Intent(context, SelectQuestionNumber.class);
        intent.putExtra("pqexam_id", examId);
        intent.putExtra("pqyear_id", yearId);
        intent.putExtra("pqdist_id", district.getId());
        intent.putExtra("sub_id_string", subId);
        // mode and count_type are fixed at 0 and 2 for every district opened from this list.
        intent.putExtra("mode", 0);
        intent.putExtra("count_type", 2);
        context.startActivity(intent);
    }
}
