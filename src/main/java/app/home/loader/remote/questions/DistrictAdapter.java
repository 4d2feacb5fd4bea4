/*
 * Shows one row per district of an exam year and, on a tap, starts the next screen with the exam,
 * year and district ids. onCreateViewHolder inflates the shared previous-question row layout, and
 * onBindViewHolder writes the district name and attaches a click listener that builds the intent.
 * The practice flag picks both the target screen and the integer "mode" extra, so the two always
 * change together. The list is kept by reference, so a caller that changes it must notify the
 * adapter itself.
 */
package app.home.loader.remote.questions;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Home.PreviousQuestions.PreviousQuestionsYearWise;
import com.alsavia.pscpegasus.Home.QuestionNumber.SelectQuestionNumber;
import com.alsavia.pscpegasus.Model.Pq_Districts_Result;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

/**
 * Districts of one exam year. A tap opens the question blocks of that paper, or in practice mode
 * the whole paper page by page with its learning, practice and exam buttons.
 */
public class DistrictAdapter extends RecyclerView.Adapter<DistrictAdapter.DistrictHolder> {

    /**
     * Read at bind time and by getItemCount, so its size and order decide the rows.
     */
    public ArrayList<Pq_Districts_Result> districts;
    public Context context;
    /**
     * These are copied into every intent unchanged; only the district id differs from row to row.
     */
    public String yearId, examId;
    public boolean isPractice;

    public DistrictAdapter(ArrayList<Pq_Districts_Result> districts, Context context, String yearId, String examId, boolean isPractice) {
        this.districts = districts;
        this.context = context;
        this.yearId = yearId;
        this.examId = examId;
        this.isPractice = isPractice;
    }

    @NonNull
    @Override
    public DistrictHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DistrictHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pq_exam_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DistrictHolder holder, int position) {
        // Final so the anonymous listener can capture it: a tap sends the ids of the object bound
        // to this row, not whatever the list holds at that position by then.
        final Pq_Districts_Result district = districts.get(position);
        holder.nameView.setText(district.getDistrict());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Practice mode opens the paper screen with mode 1, otherwise the question-block
                // picker with mode 0; for example, isPractice false gives SelectQuestionNumber and
                // mode 0.
                Intent intent = new Intent(context, isPractice ? PreviousQuestionsYearWise.class : SelectQuestionNumber.class);
                intent.putExtra("pqexam_id", examId);
                intent.putExtra("pqyear_id", yearId);
                intent.putExtra("pqdist_id", district.getId());
                intent.putExtra("mode", isPractice ? 1 : 0);
                // The count_type value is the same constant for every row and in both modes.
                intent.putExtra("count_type", 8);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return districts.size();
    }

    public static class DistrictHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public DistrictHolder(@NonNull View itemView) {
            super(itemView);
            // All three previous-question adapters inflate the same row layout, so they all look
            // up this one text view id.
            nameView = itemView.findViewById(R.id.exam_name);
        }
    }
}
