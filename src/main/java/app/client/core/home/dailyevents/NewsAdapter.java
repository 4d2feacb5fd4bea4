/*
 * Binds a list of question results to ca_question_item rows, each showing a numbered question and
 * its answer. The list given to the constructor is kept as is, not copied. Code that changes its
 * contents must call a notify method before the rows show the change.
 */
package app.client.core.home.dailyevents;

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
 * The questions of one day's news, each with its answer.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.QuestionHolder> {

    /**
     * getItemCount reads this list's size at every layout, so it must never be null.
     */
    public List<CA_Quest_Result> questions;

    public NewsAdapter(List<CA_Quest_Result> questions) {
        this.questions = questions;
    }

    @NonNull
    @Override
    public QuestionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuestionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ca_question_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionHolder holder, int position) {
        CA_Quest_Result question = questions.get(position);
        // The number comes from the row position, not from the question: position 0 shows "1. "
        // followed by the question text.
        holder.questionView.setText((position + 1) + ". " + question.getQuestion());
        holder.answerView.setText(question.getAnswer());
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public static class QuestionHolder extends RecyclerView.ViewHolder {
        public TextView questionView, answerView;

        /**
         * Each holder looks up its two text views once, so binding only sets their text.
         */
        public QuestionHolder(@NonNull View itemView) {
            super(itemView);
            questionView = itemView.findViewById(R.id.question);
            answerView = itemView.findViewById(R.id.answer);
        }
    }
}
