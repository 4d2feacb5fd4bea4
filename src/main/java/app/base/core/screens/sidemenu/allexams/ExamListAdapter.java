package app.base.core.screens.sidemenu.allexams;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Home.TodayExam.TodayExamList;
import com.alsavia.pscpegasus.Home.TodayExam.TodayExamPage;
import com.alsavia.pscpegasus.Home.TodayExam.TodaysExam_History;
import com.alsavia.pscpegasus.Model.PscExamResult;
import com.alsavia.pscpegasus.R;

import java.util.Date;
import java.util.List;

/**
 * All-Kerala exams: an open one starts the PSC exam, a finished one shows the user's result and one
 * not yet open tells when it opens.
 */
public class ExamListAdapter extends RecyclerView.Adapter<ExamListAdapter.ExamHolder> {

    public List<PscExamResult> exams;
    public Context context;

    public ExamListAdapter(List<PscExamResult> exams, Context context) {
        this.exams = exams;
        this.context = context;
    }

    @NonNull
    @Override
    public ExamHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExamHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.today_exam_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ExamHolder holder, int position) {
        final PscExamResult exam = exams.get(position);
        holder.name.setText(exam.getName());
        holder.details.setText(exam.getTotal_ques() + " questions  |  " + exam.getTotal_mark() + " marks  |  " + exam.getDuration() + " min");
        holder.time.setText(exam.getDateTime() + "  to  " + exam.getDateTime2());
        int state = state(exam);
        holder.status.setText(state > 0 ? "View result" : state < 0 ? "Not started" : "Start exam");
        holder.status.setTextColor(ContextCompat.getColor(context, state > 0 ? R.color.colorPrimary : state < 0 ? R.color.wrong_red : R.color.scert_green));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(exam);
            }
        });
    }

    /** -1 before the exam opens, 1 after it closes, 0 while it runs. */
    public static int state(PscExamResult exam) {
        Date now = new Date();
        Date start = TodayExamList.parse(exam.getDateTime());
        Date end = TodayExamList.parse(exam.getDateTime2());
        return start != null && now.before(start) ? -1 : end != null && now.after(end) ? 1 : 0;
    }

    public void open(PscExamResult exam) {
        int state = state(exam);
        Intent intent;
        if (state < 0) {
            Toast.makeText(context, "This exam starts at " + exam.getDateTime(), Toast.LENGTH_LONG).show();
            return;
        } else if (state > 0) {
            intent = new Intent(context, TodaysExam_History.class);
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

    @Override
    public int getItemCount() {
        return exams.size();
    }

    public static class ExamHolder extends RecyclerView.ViewHolder {
        public TextView name, details, time, status;

        public ExamHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            details = itemView.findViewById(R.id.details);
            time = itemView.findViewById(R.id.time);
            status = itemView.findViewById(R.id.status);
        }
    }
}
