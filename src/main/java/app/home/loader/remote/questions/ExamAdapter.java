/*
 * Lists the previous-question exams and, on a tap, opens the years screen of the chosen exam.
 * onBindViewHolder writes the exam name and captures the row's exam object in a click listener,
 * which sends the exam's id and name together with the adapter-wide type and practice flag.
 * Nothing here changes the list; it only shows what the caller passes in.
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

import com.alsavia.pscpegasus.Home.PreviousQuestions.PreviousQuestions_3;
import com.alsavia.pscpegasus.Model.Pq_Exam_Result;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

/**
 * Previous-question exams; a tap opens the exam's years, passing the type and practice flag on.
 */
public class ExamAdapter extends RecyclerView.Adapter<ExamAdapter.ExamHolder> {

    public ArrayList<Pq_Exam_Result> exams;
    /**
     * Forwarded unchanged as the "type" extra; this adapter does not read it itself.
     */
    public int type;
    public Context context;
    /**
     * Sent as a boolean extra here; further down the chain DistrictAdapter turns it into the
     * integer "mode".
     */
    public boolean isPractice;

    public ExamAdapter(ArrayList<Pq_Exam_Result> exams, int type, Context context, boolean isPractice) {
        this.exams = exams;
        this.type = type;
        this.context = context;
        this.isPractice = isPractice;
    }

    @NonNull
    @Override
    public ExamHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExamHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pq_exam_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ExamHolder holder, int position) {
        // Captured as final so the tap uses the exam bound to this row.
        final Pq_Exam_Result exam = exams.get(position);
        holder.nameView.setText(exam.getExam());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PreviousQuestions_3.class);
                // The "pqexam_id" key is the same one that YearAdapter and DistrictAdapter use for
                // the exam id.
                intent.putExtra("pqexam_id", exam.getId());
                intent.putExtra("pqexam", exam.getExam());
                intent.putExtra("type", type);
                intent.putExtra("isPractice", isPractice);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return exams.size();
    }

    public static class ExamHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public ExamHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.exam_name);
        }
    }
}
