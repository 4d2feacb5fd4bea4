/*
 * Binds past exam results to exam_history_item rows showing the exam name, the date and the
 * correct and wrong counts. The items list is held by reference, so a caller that appends to it
 * must then notify the inserted range to keep the rows in step. Tapping a row starts
 * TodaysExam_History with the exam's id.
 */
package app.home.loader.feature.sidemenu.examhistory;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Home.TodayExam.TodaysExam_History;
import com.alsavia.pscpegasus.Model.ExamHistoryResult;
import com.alsavia.pscpegasus.R;

import java.util.List;

/**
 * Past exams of one type: name, date and marks; a row opens the stored result.
 */
public class ExamHistoryAdapter extends RecyclerView.Adapter<ExamHistoryAdapter.HistoryHolder> {

    /**
     * Public and shared; the adapter reads it at every bind and count, so changes show only after
     * a notify call.
     */
    public List<ExamHistoryResult> items;
    public Context context;
    public int type;

    public ExamHistoryAdapter(List<ExamHistoryResult> items, Context context, int type) {
        this.items = items;
        this.context = context;
        this.type = type;
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, int position) {
        final ExamHistoryResult item = items.get(position);
        holder.nameView.setText(item.getExam_name());
        holder.dateView.setText(item.getDate());
        // Example: 12 correct and 3 wrong show as "Correct: 12   Wrong: 3".
        holder.marksView.setText("Correct: " + item.getCorrect_ans() + "   Wrong: " + item.getWrong_ans());
        // A new listener is set at each bind because holders are recycled; the captured item is
        // the row currently bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TodaysExam_History.class);
                intent.putExtra("exam_id", item.getExam_id());
                // isPsc is false for every row, whatever the adapter's type.
                intent.putExtra("isPsc", false);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class HistoryHolder extends RecyclerView.ViewHolder {
        public TextView nameView, dateView, marksView;

        public HistoryHolder(View itemView) {
            super(itemView);
            // text1, text2 and text3 receive the name, the date and the marks, in that order.
            nameView = itemView.findViewById(R.id.text1);
            dateView = itemView.findViewById(R.id.text2);
            marksView = itemView.findViewById(R.id.text3);
        }
    }
}
