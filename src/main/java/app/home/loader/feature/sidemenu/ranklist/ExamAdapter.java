/*
 * Lists exams in exam_list_item rows with a name and a detail line of questions, marks, duration
 * and, when present, date and time. The exams field is public and may be replaced as a whole,
 * which then needs a full refresh. Tapping a row starts RankList with the exam id, an isPsc flag
 * and the psc_type itself.
 */
package app.home.loader.feature.sidemenu.ranklist;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Home.SideMenu.RankList.RankList;
import com.alsavia.pscpegasus.Model.PscExamResult;
import com.alsavia.pscpegasus.R;

import java.util.List;

/**
 * Exams with a rank list; a tap opens RankList, the PSC ranking for exams with a psc_type.
 */
public class ExamAdapter extends RecyclerView.Adapter<ExamAdapter.ExamHolder> {

    public List<PscExamResult> exams;
    public Context context;

    public ExamAdapter(List<PscExamResult> exams, Context context) {
        this.exams = exams;
        this.context = context;
    }

    @NonNull
    @Override
    public ExamHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExamHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ExamHolder holder, int position) {
        final PscExamResult exam = exams.get(position);
        holder.nameView.setText(exam.getName());
        // Example: 100 questions, 100 marks and 75 minutes give "100 questions, 100 marks, 75
        // min", followed by the date on a second line; a null date adds nothing.
        holder.detailView.setText(exam.getTotal_ques() + " questions, " + exam.getTotal_mark() + " marks, "
                + exam.getDuration() + " min" + (exam.getDateTime() != null ? "\n" + exam.getDateTime() : ""));
        // Set again at each bind because holders are recycled; the captured exam is the row
        // currently bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RankList.class);
                intent.putExtra("exam_id", exam.getId());
                // A psc_type of 0 or less marks a regular exam; RankList also receives the raw
                // type.
                intent.putExtra("isPsc", exam.getPsc_type() > 0);
                intent.putExtra("pscType", exam.getPsc_type());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return exams.size();
    }

    public static class ExamHolder extends RecyclerView.ViewHolder {
        public TextView nameView, detailView;

        public ExamHolder(@NonNull View itemView) {
            super(itemView);
            // text1 holds the name and text2 the detail line.
            nameView = itemView.findViewById(R.id.text1);
            detailView = itemView.findViewById(R.id.text2);
        }
    }
}
