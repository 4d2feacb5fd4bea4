/*
 * Shows an exam's questions as rows of text with a four-button radio group, and stores each pick
 * on the row's QuestionItem as a 1-based option number. Building the adapter also puts its list
 * and the start time in static fields. The result screen therefore reads the same QuestionItem
 * objects the user has been answering. Each bind detaches the group listener, restores the saved
 * pick, and then attaches a new listener tied to the current item.
 */
package app.home.loader.ui.sidemenu.myinstitute.todayexam;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

/**
 * The exam's questions, each with its four options; a pick is kept on the question.
 */
public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.Holder> {

    /** The questions of the exam last started and when it started, read by the result screen. */
    public static ArrayList<QuestionItem> lastExam = new ArrayList<>();
    /**
     * Wall-clock milliseconds taken when the latest adapter was built; each new adapter overwrites
     * both this and lastExam.
     */
    public static long startedAt;

    public ArrayList<QuestionItem> items;

    public QuestionAdapter(ArrayList<QuestionItem> items) {
        this.items = items;
        // lastExam refers to the same list object, so picks stored through this adapter are seen
        // there with no further copying.
        lastExam = items;
        startedAt = System.currentTimeMillis();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.myinsti_question_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final QuestionItem item = items.get(position);
        holder.questionView.setText(item.number + ". " + item.question);
        // The listener is removed before clearCheck and setChecked; otherwise the listener left by
        // a recycled row would record this row's restored pick on the previous question.
        holder.optionGroup.setOnCheckedChangeListener(null);
        holder.optionGroup.clearCheck();
        for (int i = 0; i < 4; i++) {
            holder.optionViews[i].setText(item.options[i]);
            // selected is 1-based and 0 means unanswered: a stored 3 checks optionViews[2], and a
            // stored 0 checks nothing. The loop relies on QuestionItem always building exactly
            // four options.
            if (item.selected == i + 1) {
                holder.optionViews[i].setChecked(true);
            }
        }
        final RadioButton[] optionViews = holder.optionViews;
        holder.optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button id back to its index, so a tap on the third button
                // stores 3 and answer() later returns options[2].
                for (int i = 0; i < 4; i++) {
                    if (optionViews[i].getId() == checkedId) {
                        item.selected = i + 1;
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView questionView;
        public RadioGroup optionGroup;
        public RadioButton[] optionViews;

        public Holder(@NonNull View itemView) {
            super(itemView);
            questionView = itemView.findViewById(R.id.question);
            optionGroup = itemView.findViewById(R.id.optionGroup);
            optionViews = new RadioButton[]{itemView.findViewById(R.id.option1), itemView.findViewById(R.id.option2),
                    itemView.findViewById(R.id.option3), itemView.findViewById(R.id.option4)};
        }
    }
}
