/*
 * Lists the years of one exam for a subject, showing each year's label. A tap starts Pq_Sub_4 with
 * the chosen year's id and label, plus the exam and subject given at construction.
 */
package app.home.previous;

import android.content.Context;
import android.content.Intent;

import com.alsavia.pscpegasus.Home.PreviousQuestions.Pq_Sub_4;
import com.alsavia.pscpegasus.Model.Pq_Year_Result;

import java.util.ArrayList;

/**
 * Years of an exam with previous questions in a subject; a tap opens that year's districts.
 */
public class PqYearsAdapter extends PqListAdapter<Pq_Year_Result> {

    /**
     * Set by the constructor and copied into every intent that open builds, so the next screen
     * gets the same exam and subject as this list.
     */
    public String examId, examName, subId;

    public PqYearsAdapter(ArrayList<Pq_Year_Result> items, Context context, String examId, String examName, String subId) {
        super(items, context);
        this.examId = examId;
        this.examName = examName;
        this.subId = subId;
    }

    @Override
    public String name(Pq_Year_Result year) {
        return year.getYear();
    }

    @Override
    public void open(Pq_Year_Result year) {
        Intent intent = new Intent(context, Pq_Sub_4.class);
        intent.putExtra("pqyear_id", year.getId());
        intent.putExtra("pqyear", year.getYear());
        intent.putExtra("pqexam_id", examId);
        intent.putExtra("pqexam", examName);
        intent.putExtra("sub_id", subId);
        context.startActivity(intent);
    }
}
