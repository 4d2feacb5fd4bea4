/*
 * Lists the years of one previous-question exam and, on a tap, opens the districts screen for that
 * year. onBindViewHolder writes the year and captures the row's year object in a click listener.
 * The listener sends the year's id and label along with the exam id, exam name and practice flag
 * that the adapter got at construction. Those adapter-wide values are the same for every row.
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

import com.alsavia.pscpegasus.Home.PreviousQuestions.PreviousQuestions_4;
import com.alsavia.pscpegasus.Model.Pq_Year_Result;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

/**
 * Years of one previous-question exam; a tap opens the districts of that year.
 */
public class YearAdapter extends RecyclerView.Adapter<YearAdapter.YearHolder> {

    public ArrayList<Pq_Year_Result> years;
    public Context context;
    public String examId, examName;
    /**
     * Passed on unchanged, so the practice choice made on the exam list reaches the districts
     * screen.
     */
    public boolean isPractice;

    public YearAdapter(ArrayList<Pq_Year_Result> years, Context context, String examId, String examName, boolean isPractice) {
        this.years = years;
        this.context = context;
        this.examId = examId;
        this.examName = examName;
        this.isPractice = isPractice;
    }

    @NonNull
    @Override
    public YearHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new YearHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pq_exam_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull YearHolder holder, int position) {
        // Final so the listener sends the year bound to this row.
        final Pq_Year_Result year = years.get(position);
        holder.nameView.setText(year.getYear());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PreviousQuestions_4.class);
                // The id and the label go under separate keys, "pqyear_id" and "pqyear", and the
                // exam is sent the same way under "pqexam_id" and "pqexam".
                intent.putExtra("pqyear_id", year.getId());
                intent.putExtra("pqyear", year.getYear());
                intent.putExtra("pqexam_id", examId);
                intent.putExtra("pqexam", examName);
                intent.putExtra("isPractice", isPractice);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return years.size();
    }

    public static class YearHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public YearHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.exam_name);
        }
    }
}
