package app.main.core.home.sidemenu.expiredexam;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Home.TodayExam.TodaysExam_History;
import com.alsavia.pscpegasus.Model.PscExamResult;
import com.alsavia.pscpegasus.R;

import java.util.List;

/**
 * Exams whose time is over; a tap opens the user's result of that exam.
 */
public class ExpiredExamAdapter extends RecyclerView.Adapter<ExpiredExamAdapter.ExamHolder> {

    /** Marker for the screen that hosts the list. */
    public interface ExpiredExamItemListener {
    }

    public List<PscExamResult> exams;
    public Context context;
    public ExpiredExamItemListener listener;

    public ExpiredExamAdapter(List<PscExamResult> exams, Context context, ExpiredExamItemListener listener) {
        this.exams = exams;
        this.context = context;
        this.listener = listener;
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
        holder.time.setText("Ended " + exam.getDateTime2());
        holder.status.setText("View result");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TodaysExam_History.class);
                intent.putExtra("exam_id", String.valueOf(exam.getId()));
                context.startActivity(intent);
            }
        });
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
