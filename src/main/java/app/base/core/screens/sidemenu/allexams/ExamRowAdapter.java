/*
 * Base RecyclerView adapter for exam cards. onBindViewHolder fills each card from the exams list,
 * showTime labels it by state(), and a tap calls the subclass's open(). state() compares the
 * current time with the exam's parsed start and end, so a label reflects the moment the card was
 * last bound. The public exams list is replaced from outside, as ExamPresenter does, and
 * notifyDataSetChanged must follow.
 */
package app.base.core.screens.sidemenu.allexams;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Home.TodayExam.TodayExamList;
import com.alsavia.pscpegasus.Model.PscExamResult;
import com.alsavia.pscpegasus.R;

import java.util.Date;
import java.util.List;

/**
 * Exam cards: name, size, time and state; subclasses say what a tap opens.
 */
public abstract class ExamRowAdapter extends RecyclerView.Adapter<ExamRowAdapter.ExamHolder> {

    /**
     * Must not be null: getItemCount and onBindViewHolder read it directly.
     */
    public List<PscExamResult> exams;

    public ExamRowAdapter(List<PscExamResult> exams) {
        this.exams = exams;
    }

    public abstract void open(PscExamResult exam);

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
        showTime(holder, exam);
        // The listener captures this row's exam, so rebinding a recycled holder replaces it with
        // the new row's exam.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(exam);
            }
        });
    }

    /** The exam's time span and whether it is not open yet, running or over. */
    public void showTime(ExamHolder holder, PscExamResult exam) {
        holder.time.setText(exam.getDateTime() + "  to  " + exam.getDateTime2());
        int state = state(exam);
        // Labels and colours follow state(): 1 gives View result in colorPrimary, -1 gives Not
        // started in wrong_red, and 0 gives Start exam in scert_green.
        holder.status.setText(state > 0 ? "View result" : state < 0 ? "Not started" : "Start exam");
        holder.status.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), state > 0 ? R.color.colorPrimary : state < 0 ? R.color.wrong_red : R.color.scert_green));
    }

    /** -1 before the exam opens, 1 after it closes, 0 while it runs. */
    public static int state(PscExamResult exam) {
        Date now = new Date();
        Date start = TodayExamList.parse(exam.getDateTime());
        Date end = TodayExamList.parse(exam.getDateTime2());
        // A date that parse returns null for skips its check, so unparsable dates fall through to
        // 0. Example: with start 10:00 and end 11:00, now 10:30 is neither before start nor after
        // end, giving 0; at 11:05 it gives 1.
        return start != null && now.before(start) ? -1 : end != null && now.after(end) ? 1 : 0;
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
