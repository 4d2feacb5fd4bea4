/*
 * Shows a numbered list of related question-answer results, each tagged with the kind of source it
 * belongs to. The results list is a public field that LanneLioResponseHandler replaces before
 * calling notifyDataSetChanged, so the adapter reads whatever list is set at the moment of binding
 * and keeps no copy of its own.
 */
package app.lannelio;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Model.Related_Result;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

import app.util.ViewUtils;

public class LanneLioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must not be null: getItemCount calls size on it directly.
     */
    public ArrayList<Related_Result> results;

    @Override
    public int getItemCount() {
        return results.size();
    }

    public LanneLioAdapter(ArrayList<Related_Result> results) {
        this.results = results;
    }

    public class RelatedViewHolder extends RecyclerView.ViewHolder {

        public TextView questionNumberView, questionView, answerView, typeView;

        public RelatedViewHolder(View itemView) {
            super(itemView);
            questionNumberView = itemView.findViewById(R.id.question_no);
            questionView = itemView.findViewById(R.id.question);
            answerView = itemView.findViewById(R.id.answer);
            typeView = itemView.findViewById(R.id.type);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtils.inflate(parent,
                R.layout.related_item, parent, false);
        return new RelatedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RelatedViewHolder relatedViewHolder = (RelatedViewHolder) holder;
        Related_Result model = results.get(position);
        // Numbers are 1-based positions, so the first row shows "1" and the tenth "10"; they
        // follow list order, not any id in the result.
        relatedViewHolder.questionNumberView.setText(String.valueOf(position + 1));
        relatedViewHolder.questionView.setText(model.getQuestion());
        relatedViewHolder.answerView.setText(model.getAnswer());
        // The answer color is set on every bind, so all answers look alike even in recycled views.
        relatedViewHolder.answerView.setTextColor(Color.parseColor("#1ba89f"));
        int type = model.getQuestion_type();
        // Types outside 1 to 4 clear the label, so a recycled view shows no previous item's text.
        switch (type) {
            case 1:
                relatedViewHolder.typeView.setText("SCERT");
                break;
            case 2:
                relatedViewHolder.typeView.setText("Previous Questions");
                break;
            case 3:
                relatedViewHolder.typeView.setText("Questions & Answers");
                break;
            case 4:
                relatedViewHolder.typeView.setText("Current Affairs");
                break;
            default:
                relatedViewHolder.typeView.setText(null);
                break;
        }
    }
}
