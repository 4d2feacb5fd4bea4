/*
 * RecyclerView adapter for current-affairs questions, in which a tap toggles one row's answer. An
 * answer shows when its question id is in shownAnswers, a list the caller passes in. State is
 * therefore kept by id, not by holder, and survives recycling.
 */
package app.client.core.home.currentaffairs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Model.CA_Quest_Result;
import com.alsavia.pscpegasus.R;

import java.util.List;

/**
 * Current-affairs questions; a tap on a row shows or hides its answer. The second list holds the
 * rows whose answer is shown.
 */
public class QuestionsAdapter extends RecyclerView.Adapter<QuestionsAdapter.QuestionHolder> {

    public List<CA_Quest_Result> questions;
    public List<Integer> shownAnswers;

    public QuestionsAdapter(List<CA_Quest_Result> questions, List<Integer> shownAnswers) {
        this.questions = questions;
        this.shownAnswers = shownAnswers;
    }

    @NonNull
    @Override
    public QuestionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuestionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ca_question_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final QuestionHolder holder, int position) {
        final CA_Quest_Result question = questions.get(position);
        holder.questionView.setText((position + 1) + ". " + question.getQuestion());
        holder.answerView.setText(question.getAnswer());
        // Visibility is set on every bind, so a recycled holder never keeps another row's state.
        holder.answerView.setVisibility(shownAnswers.contains(question.getId()) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast makes this remove(Object), deleting the id value rather than the
                // element at that index. Example: with shownAnswers [7], tapping question 7
                // removes it and hides the answer; tapping again finds nothing to remove and adds
                // 7 back.
                if (!shownAnswers.remove((Integer) question.getId())) {
                    shownAnswers.add(question.getId());
                }
                // Uses the holder's current position because the bound position may be stale; only
                // this row is rebound.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public static class QuestionHolder extends RecyclerView.ViewHolder {
        public TextView questionView, answerView;

        public QuestionHolder(@NonNull View itemView) {
            super(itemView);
            questionView = itemView.findViewById(R.id.question);
            answerView = itemView.findViewById(R.id.answer);
        }
    }
}
