/*
 * Binds one row per reviewed question in a RecyclerView: the question, its four options, an
 * optional image, four counters and a hint button. A formula flag of 1 sends the text to MathView
 * widgets and hides the plain TextViews; any other value does the reverse and parses the text as
 * HTML. In both modes the option whose text equals the answer turns green and the other three
 * black, then the option whose text equals the user's selection turns red. The list is a public
 * field that the result callbacks replace before calling notifyDataSetChanged.
 */
package app.practice.result;

import android.content.Context;
import android.os.Build;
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

import katex.hourglass.in.mathlib.MathView;

public class WrongAnswersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, replaced whole by the callbacks; getItemCount reads its size, so it must not
     * be null when the RecyclerView asks for items.
     */
    public ArrayList<WrongAns_Result> results;
    /**
     * Used to resolve colors and as the context of the hint dialog.
     */
    public Context context;
    public WrongAnswersAdapter(ArrayList<WrongAns_Result> res, Context con){
        results = res; context = con;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every row uses the same layout, so viewType is ignored and one holder type is created.
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.unanswered_item, parent, false) ;
        return new WrongAnswerViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates WrongAnswerViewHolder.
        WrongAnswerViewHolder mHolder = (WrongAnswerViewHolder) holder;
        // Reads by position from the current list; after the list is swapped, notifyDataSetChanged
        // makes each visible row rebind through here.
        WrongAns_Result result = results.get(position);
        // position + 1 is evaluated before the string join, so position 0 shows "1. " and position
        // 9 shows "10. ".
        mHolder.questionNo.setText(position + 1 + ". ");
        // Raw option strings are kept so the answer and the selection are matched by text, not by
        // letter.
        String opA = result.getOption1();
        String opB = result.getOption2();
        String opC = result.getOption3();
        String opD = result.getOption4();
        // Only the exact value 1 selects formula rendering; 0, 2 or any other number takes the
        // HTML path.
        int formula_status = result.getFormula_status();
        // Both widget sets are toggled on every bind because rows are recycled, and a row may have
        // shown the other mode before.
        if(formula_status == 1) {
            mHolder.mathQuestion.setVisibility(View.VISIBLE);
            mHolder.mathOption1.setVisibility(View.VISIBLE);
            mHolder.mathOption2.setVisibility(View.VISIBLE);
            mHolder.mathOption3.setVisibility(View.VISIBLE);
            mHolder.mathOption4.setVisibility(View.VISIBLE);
            mHolder.question.setVisibility(View.GONE);
            mHolder.option1.setVisibility(View.GONE);
            mHolder.option2.setVisibility(View.GONE);
            mHolder.option3.setVisibility(View.GONE);
            mHolder.option4.setVisibility(View.GONE);
            // MathView receives the raw question and option strings, with the letter prefix added
            // in front of each option.
            mHolder.mathQuestion.setDisplayText(result.getQuestion());
            mHolder.mathOption1.setDisplayText("A. " + result.getOption1());
            mHolder.mathOption2.setDisplayText("B. " + result.getOption2());
            mHolder.mathOption3.setDisplayText("C. " + result.getOption3());
            mHolder.mathOption4.setDisplayText("D. " + result.getOption4());
            // Options are compared with equals in order A to D, so when two options share the same
            // text the earlier one is marked. Example: options "4", "8", "4", "2" with answer "4"
            // color A green and B, C and D black.
            String ans = result.getAnswer();
            if (opA.equals(ans)) {
                mHolder.mathOption1.setTextColor(this.context.getResources().getColor(R.color.scert_green));
                mHolder.mathOption2.setTextColor(this.context.getResources().getColor(R.color.black));
                mHolder.mathOption3.setTextColor(this.context.getResources().getColor(R.color.black));
                mHolder.mathOption4.setTextColor(this.context.getResources().getColor(R.color.black));
            } else if (opB.equals(ans)) {
                mHolder.mathOption2.setTextColor(this.context.getResources().getColor(R.color.scert_green));
                mHolder.mathOption1.setTextColor(this.context.getResources().getColor(R.color.black));
                mHolder.mathOption3.setTextColor(this.context.getResources().getColor(R.color.black));
                mHolder.mathOption4.setTextColor(this.context.getResources().getColor(R.color.black));
            } else if (opC.equals(ans)) {
                mHolder.mathOption3.setTextColor(this.context.getResources().getColor(R.color.scert_green));
                mHolder.mathOption2.setTextColor(this.context.getResources().getColor(R.color.black));
                mHolder.mathOption1.setTextColor(this.context.getResources().getColor(R.color.black));
                mHolder.mathOption4.setTextColor(this.context.getResources().getColor(R.color.black));
            } else if (opD.equals(ans)) {
                mHolder.mathOption4.setTextColor(this.context.getResources().getColor(R.color.scert_green));
                mHolder.mathOption2.setTextColor(this.context.getResources().getColor(R.color.black));
                mHolder.mathOption3.setTextColor(this.context.getResources().getColor(R.color.black));
                mHolder.mathOption1.setTextColor(this.context.getResources().getColor(R.color.black));
            }
            // Runs after the answer coloring and overrides it for the chosen option. Example:
            // answer "8" and selection "2" leave B green and turn D red. A selection that matches
            // no option text leaves the colors from the answer step unchanged.
            String sel = result.getSelected();
            if(opA.equals(sel)){
                mHolder.mathOption1.setTextColor(this.context.getResources().getColor(R.color.wrong_red));
            } else if(opB.equals(sel)){
                mHolder.mathOption2.setTextColor(this.context.getResources().getColor(R.color.wrong_red));
            }
            else if(opC.equals(sel)){
                mHolder.mathOption3.setTextColor(this.context.getResources().getColor(R.color.wrong_red));
            }
            else if(opD.equals(sel)){
                mHolder.mathOption4.setTextColor(this.context.getResources().getColor(R.color.wrong_red));
            }
        } else {
            mHolder.mathQuestion.setVisibility(View.GONE);
            mHolder.mathOption1.setVisibility(View.GONE);
            mHolder.mathOption2.setVisibility(View.GONE);
            mHolder.mathOption3.setVisibility(View.GONE);
            mHolder.mathOption4.setVisibility(View.GONE);
            mHolder.question.setVisibility(View.VISIBLE);
            mHolder.option1.setVisibility(View.VISIBLE);
            mHolder.option2.setVisibility(View.VISIBLE);
            mHolder.option3.setVisibility(View.VISIBLE);
            mHolder.option4.setVisibility(View.VISIBLE);
            // Html.FROM_HTML_MODE_COMPACT exists only from Android N (API 24); older versions use
            // the single-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mHolder.question.setText(Html.fromHtml(result.getQuestion(), Html.FROM_HTML_MODE_COMPACT));
                mHolder.option1.setText("A. " + Html.fromHtml(result.getOption1(), Html.FROM_HTML_MODE_COMPACT));
                mHolder.option2.setText("B. " + Html.fromHtml(result.getOption2(), Html.FROM_HTML_MODE_COMPACT));
                mHolder.option3.setText("C. " + Html.fromHtml(result.getOption3(), Html.FROM_HTML_MODE_COMPACT));
                mHolder.option4.setText("D. " + Html.fromHtml(result.getOption4(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                mHolder.question.setText(Html.fromHtml(result.getQuestion()));
                mHolder.option1.setText("A. " + Html.fromHtml(result.getOption1()));
                mHolder.option2.setText("B. " + Html.fromHtml(result.getOption2()));
                mHolder.option3.setText("C. " + Html.fromHtml(result.getOption3()));
                mHolder.option4.setText("D. " + Html.fromHtml(result.getOption4()));
            }
            // Same text-based coloring as the formula branch, applied to the plain TextViews:
            // green for the answer, black for the rest, then red for the selection.
            String ans = result.getAnswer();
            if (opA.equals(ans)) {
                mHolder.option1.setTextColor(this.context.getResources().getColor(R.color.scert_green));
                mHolder.option2.setTextColor(this.context.getResources().getColor(R.color.black));
                mHolder.option3.setTextColor(this.context.getResources().getColor(R.color.black));
                mHolder.option4.setTextColor(this.context.getResources().getColor(R.color.black));
            } else if (opB.equals(ans)) {
                mHolder.option2.setTextColor(this.context.getResources().getColor(R.color.scert_green));
                mHolder.option1.setTextColor(this.context.getResources().getColor(R.color.black));
                mHolder.option3.setTextColor(this.context.getResources().getColor(R.color.black));
                mHolder.option4.setTextColor(this.context.getResources().getColor(R.color.black));
            } else if (opC.equals(ans)) {
                mHolder.option3.setTextColor(this.context.getResources().getColor(R.color.scert_green));
                mHolder.option2.setTextColor(this.context.getResources().getColor(R.color.black));
                mHolder.option1.setTextColor(this.context.getResources().getColor(R.color.black));
                mHolder.option4.setTextColor(this.context.getResources().getColor(R.color.black));
            } else if (opD.equals(ans)) {
                mHolder.option4.setTextColor(this.context.getResources().getColor(R.color.scert_green));
                mHolder.option2.setTextColor(this.context.getResources().getColor(R.color.black));
                mHolder.option3.setTextColor(this.context.getResources().getColor(R.color.black));
                mHolder.option1.setTextColor(this.context.getResources().getColor(R.color.black));
            }
            String sel = result.getSelected();
            if(opA.equals(sel)){
                mHolder.option1.setTextColor(this.context.getResources().getColor(R.color.wrong_red));
            } else if(opB.equals(sel)){
                mHolder.option2.setTextColor(this.context.getResources().getColor(R.color.wrong_red));
            }
            else if(opC.equals(sel)){
                mHolder.option3.setTextColor(this.context.getResources().getColor(R.color.wrong_red));
            }
            else if(opD.equals(sel)){
                mHolder.option4.setTextColor(this.context.getResources().getColor(R.color.wrong_red));
            }
        }
        // A null or empty image name hides the image view, so a recycled row does not keep a
        // previous question's picture. Otherwise the name is appended to the upload path and
        // Picasso loads it asynchronously.
        if (result.getImage() != null && result.getImage().length() > 0) {
            mHolder.questionImage.setVisibility(View.VISIBLE);
            Picasso.get()
                    .load("https://media.example/my/uploads/question/" + result.getImage())
                    .into(mHolder.questionImage, null);
        }
        else
            mHolder.questionImage.setVisibility(View.GONE);
        // Converting to text avoids the setText(int) overload, which would treat the number as a
        // string resource id.
        mHolder.wrongCount.setText(String.valueOf(result.getWrong()));
        mHolder.correctCount.setText(String.valueOf(result.getCorrect()));
        mHolder.repeatedCount.setText(String.valueOf(result.getCount()));
        mHolder.skippedCount.setText(String.valueOf(result.getSkip()));
        // The hint area shows only when the description is non-null and has at least one
        // character; the listener is attached either way, but a view that is GONE receives no
        // taps.
        mHolder.hintLayout.setVisibility(result.getDescription() != null?(result.getDescription().length() > 0?View.VISIBLE:View.GONE):View.GONE);
        // A new listener on each bind ties the hint to the question now in this row, replacing the
        // one left from the row's previous question.
        mHolder.hintLayout.setOnClickListener(new HintClickListener(this, result));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    /**
     * Holds the row's widgets, looked up once when the row is inflated so binding does not repeat
     * findViewById.
     */
    public class WrongAnswerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Plain text widgets used when the formula flag is not 1, plus the row number and the four
         * counters that show in both modes.
         */
        public TextView questionNo, question, option1, option2, option3, option4, repeatedCount, correctCount, wrongCount, skippedCount;
        public ImageView questionImage;
        public RelativeLayout hintLayout;
        /**
         * Formula-mode widgets, shown only when the formula flag is 1.
         */
        public MathView mathQuestion, mathOption1, mathOption2, mathOption3, mathOption4;

        /**
         * Every id must exist in unanswered_item: findViewById returns null for a missing one, and
         * the first use during binding would then throw.
         */
        public WrongAnswerViewHolder(@NonNull View itemView) {
            super(itemView);
            questionNo = itemView.findViewById(R.id.question_no);
            question = itemView.findViewById(R.id.question);
            option1 = itemView.findViewById(R.id.option1);
            option2 = itemView.findViewById(R.id.option2);
            option3 = itemView.findViewById(R.id.option3);
            option4 = itemView.findViewById(R.id.option4);
            hintLayout = itemView.findViewById(R.id.hintLyt);
            repeatedCount = itemView.findViewById(R.id.repeated);
            correctCount = itemView.findViewById(R.id.right);
            wrongCount = itemView.findViewById(R.id.wrong);
            skippedCount = itemView.findViewById(R.id.skipped);
            mathQuestion = itemView.findViewById(R.id.mathQuestion);
            questionImage = itemView.findViewById(R.id.qnImage);
            mathOption1 = itemView.findViewById(R.id.mathOption1);
            mathOption2 = itemView.findViewById(R.id.mathOption2);
            mathOption3 = itemView.findViewById(R.id.mathOption3);
            mathOption4 = itemView.findViewById(R.id.mathOption4);
        }
    }


}
