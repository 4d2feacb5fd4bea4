/*
 * Binds one Subwise_Result per row: the subject name, a performance label and colour, the counts,
 * the mark and the time. Top-level adapters (isChild false) make rows open
 * PracticeSummerySub_Subwise with the row's sub_id as parent_id, plus examId, isPsc and pscExamId.
 * A child-level adapter leaves rows without a click action. The fields are public and read inside
 * the click listener at tap time.
 */
package app.psc.core.ui.practiceresult;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Home.Practice.PracticeSummerySub_Subwise;
import com.alsavia.pscpegasus.Model.Subwise_Result;
import com.alsavia.pscpegasus.R;

import java.util.List;

/**
 * Rows of subject-wise tallies. A top-level row opens the same screen for its child subjects.
 */
public class SubwiseAdapter extends RecyclerView.Adapter<SubwiseAdapter.SubwiseViewHolder> {

    public interface AdapterListener {
    }

    /**
     * LEVELS and LEVEL_COLORS are parallel six-entry arrays indexed by p_status minus one.
     * p_status 1 is "Very Weak" with perfo_vpoor, and 6 is "Excellent" with perfo_excellent.
     */
    public static final String[] LEVELS = {"Very Weak", "Weak", "Average", "Good", "Very Good", "Excellent"};
    public static final int[] LEVEL_COLORS = {R.color.perfo_vpoor, R.color.perfo_poor, R.color.perfo_average,
            R.color.perfo_good, R.color.perfo_vgood, R.color.perfo_excellent};

    public List<Subwise_Result> subwiseResults;
    public Context context;
    /**
     * True when the list already shows child subjects. Such rows get no click action.
     */
    public boolean isChild;
    public AdapterListener listener;
    public int userId;
    public String examId;
    /**
     * isPsc and pscExamId are only forwarded to the child screen so it can query the right exam.
     */
    public boolean isPsc;
    public int pscExamId;

    public SubwiseAdapter(List<Subwise_Result> subwiseResults, Context context, boolean isChild, AdapterListener listener,
                          int userId, String examId, boolean isPsc, int pscExamId) {
        this.subwiseResults = subwiseResults;
        this.context = context;
        this.isChild = isChild;
        this.listener = listener;
        this.userId = userId;
        this.examId = examId;
        this.isPsc = isPsc;
        this.pscExamId = pscExamId;
    }

    @NonNull
    @Override
    public SubwiseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SubwiseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.subwise_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SubwiseViewHolder holder, int position) {
        final Subwise_Result item = subwiseResults.get(position);
        holder.name.setText(item.getSubject());
        int status = item.getP_status();
        // The range check guards the array index. For example, status 3 reads index 2, "Average",
        // while 0 or 7 would overflow and falls to the blank label.
        if (status >= 1 && status <= 6) {
            holder.level.setText(LEVELS[status - 1]);
            holder.level.setTextColor(context.getResources().getColor(LEVEL_COLORS[status - 1]));
        } else {
            // Holders are recycled, so without clearing, an out-of-range row would keep the
            // previous row's label.
            holder.level.setText("");
        }
        holder.total.setText(String.valueOf(item.getTotal_qs()));
        holder.correct.setText(String.valueOf(item.getCorrect()));
        holder.wrong.setText(String.valueOf(item.getWrong()));
        holder.skipped.setText(String.valueOf(item.getSkip()));
        holder.mark.setText(String.valueOf(item.getMark()));
        // Time is shown as seconds with a suffix, e.g. 45 becomes "45 s".
        holder.time.setText(item.getTime() + " s");
        if (isChild) {
            // Resetting to null keeps a recycled holder from carrying a listener meant for another
            // row.
            holder.itemView.setOnClickListener(null);
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PracticeSummerySub_Subwise.class);
                    intent.putExtra("parent_id", item.getSub_id());
                    intent.putExtra("exam_id", examId);
                    intent.putExtra("isPsc", isPsc);
                    intent.putExtra("psc_exam_id", pscExamId);
                    intent.putExtra("subject", item.getSubject());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return subwiseResults.size();
    }

    /**
     * Caches the eight text views once per inflated row, so binding avoids repeated findViewById
     * calls.
     */
    public class SubwiseViewHolder extends RecyclerView.ViewHolder {
        public TextView name, level, total, correct, wrong, skipped, mark, time;

        public SubwiseViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            level = itemView.findViewById(R.id.level);
            total = itemView.findViewById(R.id.totalQuest);
            correct = itemView.findViewById(R.id.correctAnswer);
            wrong = itemView.findViewById(R.id.wrongAns);
            skipped = itemView.findViewById(R.id.skippedQuest);
            mark = itemView.findViewById(R.id.markPro);
            time = itemView.findViewById(R.id.timePro);
        }
    }
}
