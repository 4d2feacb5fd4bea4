/*
 * Runs an answer sheet over a list of questions. Rows bind from the shown list, and a tap on an
 * option goes through choose. choose records the chosen option text and the seconds spent in two
 * maps keyed by question id, then asks the listener to refresh its counts. setData replaces the
 * questions and resets both maps and the clock, and setFilter narrows the shown rows to unanswered
 * ones. getAttendedCount, getCorrectCount and getResults read the maps to score the sheet and
 * build one result record per question.
 */
package app.shared.common.features.practice;

import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Model.PracticeResult;
import com.alsavia.pscpegasus.Model.ResultData_Model;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The questions of a timed exam, one row each with four options. A tap marks an option (it can be
 * changed until submission); the answers are not revealed here.
 */
public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.QuestionViewHolder> {

    public interface ResultListener {
        void updateCountText();
    }

    /**
     * Full question list; numbering and scoring use it even when a filter narrows the rows.
     */
    public List<PracticeResult> questions;
    /**
     * Rows on screen: either the same list as questions or a filtered copy made by setFilter.
     */
    public List<PracticeResult> shown;
    /**
     * Question id to the chosen option's text; a question with no entry counts as unanswered.
     */
    public final Map<Integer, String> selected = new HashMap<>();
    /**
     * Question id to whole seconds charged to it; answering the same question again adds to its
     * entry.
     */
    public final Map<Integer, Integer> seconds = new HashMap<>();
    public int userId;
    public ResultListener listener;
    public boolean isPreliminary, isLdc;
    public String pscType, examId;
    /**
     * elapsedRealtime of the last answer or of setData; choose measures the next answer's time
     * from here.
     */
    public long lastAnswerAt;

    public ResultAdapter(List<PracticeResult> questions, int userId, ResultListener listener, boolean isPreliminary, boolean isLdc, String pscType) {
        this.questions = questions;
        this.shown = questions;
        this.userId = userId;
        this.listener = listener;
        this.isPreliminary = isPreliminary;
        this.isLdc = isLdc;
        this.pscType = pscType;
    }

    public void setData(List<PracticeResult> data, String examId) {
        this.questions = data;
        this.shown = data;
        this.examId = examId;
        selected.clear();
        seconds.clear();
        // Restarts the clock so time for the first answer counts from the load.
        lastAnswerAt = SystemClock.elapsedRealtime();
        notifyDataSetChanged();
    }

    /** true shows only the questions not answered yet, false all of them. */
    public void setFilter(boolean unansweredOnly) {
        if (unansweredOnly) {
            // The filtered list is a snapshot: a question answered afterwards stays on screen
            // until setFilter runs again.
            shown = new ArrayList<>();
            for (PracticeResult q : questions) {
                if (!selected.containsKey(q.getId())) {
                    shown.add(q);
                }
            }
        } else {
            shown = questions;
        }
        notifyDataSetChanged();
    }

    public int getAttendedCount() {
        return selected.size();
    }

    public int getCorrectCount() {
        int count = 0;
        for (PracticeResult q : questions) {
            // The answer is compared by text with the chosen option; an unanswered question gives
            // null and never counts.
            if (q.getAnswer() != null && q.getAnswer().equals(selected.get(q.getId()))) {
                count++;
            }
        }
        return count;
    }

    public ArrayList<ResultData_Model> getResults() {
        // Exam type code: isPreliminary gives 11 and wins over isLdc. Otherwise isLdc gives 13
        // when pscType is exactly "ldc" and 14 for any other value, including null. With neither
        // flag the code is 4.
        int type = isPreliminary ? 11 : isLdc ? ("ldc".equals(pscType) ? 13 : 14) : 4;
        ArrayList<ResultData_Model> results = new ArrayList<>();
        for (PracticeResult q : questions) {
            String sel = selected.get(q.getId());
            // Status 2 means no answer, 1 a choice equal to the answer text, 0 any other choice.
            int status = sel == null ? 2 : sel.equals(q.getAnswer()) ? 1 : 0;
            Integer time = seconds.get(q.getId());
            results.add(new ResultData_Model(q.getId(), q.getSub_id(), q.getTop_parent(), time == null ? 0 : time, status, sel,
                    examId, type, q.getQuestion_type(), userId, null, q.getQuestion(), q.getDescription(),
                    q.getOption1(), q.getOption2(), q.getOption3(), q.getOption4(), q.getAnswer()));
        }
        return results;
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuestionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.practice_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder holder, int position) {
        final PracticeResult q = shown.get(position);
        // The number comes from the question's place in the full list, so a filtered row keeps its
        // original number; indexOf scans that list on each bind.
        holder.questionNo.setText((questions.indexOf(q) + 1) + ". ");
        holder.question.setText(Html.fromHtml(q.getQuestion()));
        String[] options = {q.getOption1(), q.getOption2(), q.getOption3(), q.getOption4()};
        String sel = selected.get(q.getId());
        for (int i = 0; i < 4; i++) {
            final String option = options[i];
            TextView view = holder.options[i];
            view.setText((char) ('A' + i) + ". " + Html.fromHtml(option == null ? "" : option));
            // Highlighting matches by text, so two options with the same text would both turn
            // green.
            view.setBackgroundResource(option != null && option.equals(sel) ? R.drawable.rounded_corner_green_bg : R.drawable.rounded_corner_white_bg);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(q, option);
                }
            });
        }
    }

    public void choose(PracticeResult q, String option) {
        // An empty option slot shows as blank, but a tap on it records nothing and charges no
        // time.
        if (option == null) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        Integer before = seconds.get(q.getId());
        // Whole seconds since the last answer go to this question. With lastAnswerAt 10000 and now
        // 25700 it gets 15 more, and the leftover 700 ms is dropped because the clock then moves
        // to now.
        seconds.put(q.getId(), (before == null ? 0 : before) + (int) ((now - lastAnswerAt) / 1000));
        lastAnswerAt = now;
        selected.put(q.getId(), option);
        notifyDataSetChanged();
        // The listener must be set, since it is called on every accepted tap.
        listener.updateCountText();
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        public TextView questionNo, question;
        public TextView[] options = new TextView[4];

        public QuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            questionNo = itemView.findViewById(R.id.question_no);
            question = itemView.findViewById(R.id.question);
            options[0] = itemView.findViewById(R.id.option1);
            options[1] = itemView.findViewById(R.id.option2);
            options[2] = itemView.findViewById(R.id.option3);
            options[3] = itemView.findViewById(R.id.option4);
        }
    }
}
