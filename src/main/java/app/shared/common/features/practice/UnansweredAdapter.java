/*
 * Binds one row per result and switches the question and its four options between plain text views
 * and MathView views by the formula flag. The option whose text equals the answer is marked green,
 * the question image is loaded when one is named, and the four totals are shown. A hint area opens
 * HintDialog with the result's description, hint image and formula flag. context is held both for
 * the colours and for that dialog.
 */
package app.shared.common.features.practice;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Model.WrongAns_Result;
import com.alsavia.pscpegasus.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.practice.result.HintDialog;
import katex.hourglass.in.mathlib.MathView;

/**
 * Lists questions with their right answer in green and the user's totals on each, for the
 * unanswered and correct-answer screens.
 */
public class UnansweredAdapter extends RecyclerView.Adapter<UnansweredAdapter.AnswerViewHolder> {

    public ArrayList<WrongAns_Result> results;
    public Context context;

    public UnansweredAdapter(ArrayList<WrongAns_Result> results, Context context) {
        this.results = results;
        this.context = context;
    }

    @NonNull
    @Override
    public AnswerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AnswerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.unanswered_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AnswerViewHolder holder, int position) {
        final WrongAns_Result result = results.get(position);
        // Numbers follow list position, starting at 1.
        holder.questionNo.setText(position + 1 + ". ");
        String[] options = {result.getOption1(), result.getOption2(), result.getOption3(), result.getOption4()};
        // Only a formula_status of 1 selects the math views; every other value uses the text
        // views.
        boolean formula = result.getFormula_status() == 1;
        // Both kinds of view get their visibility set on every bind, because rows are recycled and
        // may have shown the other kind before.
        holder.question.setVisibility(formula ? View.GONE : View.VISIBLE);
        holder.mathQuestion.setVisibility(formula ? View.VISIBLE : View.GONE);
        if (formula) {
            holder.mathQuestion.setDisplayText(result.getQuestion());
        } else {
            holder.question.setText(Html.fromHtml(result.getQuestion()));
        }
        for (int i = 0; i < 4; i++) {
            // Option letters A to D follow the order of the options array; an empty option still
            // shows its letter.
            String text = (char) ('A' + i) + ". " + (options[i] == null ? "" : options[i]);
            // The right answer is matched by text, so an option equal to the answer turns green
            // and all others black.
            int color = context.getResources().getColor(options[i] != null && options[i].equals(result.getAnswer()) ? R.color.scert_green : R.color.black);
            holder.options[i].setVisibility(formula ? View.GONE : View.VISIBLE);
            holder.mathOptions[i].setVisibility(formula ? View.VISIBLE : View.GONE);
            if (formula) {
                holder.mathOptions[i].setDisplayText(text);
                holder.mathOptions[i].setTextColor(color);
            } else {
                // Plain mode parses the HTML and keeps only the text, so markup styles are
                // dropped; math mode passes the raw string to MathView.
                holder.options[i].setText(Html.fromHtml(text).toString());
                holder.options[i].setTextColor(color);
            }
        }
        // A null or empty image name hides the image view, which also hides a photo view left
        // visible by a recycled row.
        if (result.getImage() != null && result.getImage().length() > 0) {
            holder.questionImage.setVisibility(View.VISIBLE);
            // Picasso fetches the file by name from the question upload folder and fills the view
            // asynchronously.
            Picasso.get().load("https://media.example/my/uploads/question/" + result.getImage()).into(holder.questionImage, null);
        } else {
            holder.questionImage.setVisibility(View.GONE);
        }
        // Each total is shown as its number; repeatedCount takes getCount.
        holder.wrongCount.setText(String.valueOf(result.getWrong()));
        holder.correctCount.setText(String.valueOf(result.getCorrect()));
        holder.repeatedCount.setText(String.valueOf(result.getCount()));
        holder.skippedCount.setText(String.valueOf(result.getSkip()));
        // The hint area shows only for a non-empty description, while the click listener is
        // attached either way.
        holder.hintLayout.setVisibility(result.getDescription() != null && result.getDescription().length() > 0 ? View.VISIBLE : View.GONE);
        holder.hintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new HintDialog(context, result.getDescription(), result.getHintImage(), result.getFormula_status() == 1).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public class AnswerViewHolder extends RecyclerView.ViewHolder {
        public TextView questionNo, question, repeatedCount, correctCount, wrongCount, skippedCount;
        public TextView[] options = new TextView[4];
        public MathView mathQuestion;
        public MathView[] mathOptions = new MathView[4];
        public ImageView questionImage;
        public RelativeLayout hintLayout;

        public AnswerViewHolder(@NonNull View itemView) {
            super(itemView);
            questionNo = itemView.findViewById(R.id.question_no);
            question = itemView.findViewById(R.id.question);
            options[0] = itemView.findViewById(R.id.option1);
            options[1] = itemView.findViewById(R.id.option2);
            options[2] = itemView.findViewById(R.id.option3);
            options[3] = itemView.findViewById(R.id.option4);
            mathQuestion = itemView.findViewById(R.id.mathQuestion);
            mathOptions[0] = itemView.findViewById(R.id.mathOption1);
            mathOptions[1] = itemView.findViewById(R.id.mathOption2);
            mathOptions[2] = itemView.findViewById(R.id.mathOption3);
            mathOptions[3] = itemView.findViewById(R.id.mathOption4);
            questionImage = itemView.findViewById(R.id.qnImage);
            hintLayout = itemView.findViewById(R.id.hintLyt);
            repeatedCount = itemView.findViewById(R.id.repeated);
            correctCount = itemView.findViewById(R.id.right);
            wrongCount = itemView.findViewById(R.id.wrong);
            skippedCount = itemView.findViewById(R.id.skipped);
        }
    }
}
