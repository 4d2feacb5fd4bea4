/*
 * Lists question pages in a RecyclerView, one row per QuestionNumberModel, showing a one-based
 * page label and the lower and upper question limits. Every bound row gets a
 * QuestionNumberClickListener that holds this adapter. The listener reads the screen code and the
 * filter values stored here to pick which activity to open and which extras to send. The adapter
 * only carries these values; it never uses them itself.
 */
package app.questionnumber;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Model.QuestionNumberModel;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

import app.support.common.util.CommonUtils;

public class QuestionNumberAdapter extends RecyclerView.Adapter {

    public final Context context;

    /**
     * Kept by reference, not copied, so if the caller later changes this list the adapter must be
     * notified before rows reflect it.
     */
    public final ArrayList<QuestionNumberModel> questionNumbers;
    /**
     * Picks the branch in QuestionNumberClickListener (1, 2, 3, 4 or 8); fields that branch does
     * not read are ignored for that screen.
     */
    public final int screen;
    public final int subId;
    public final int classId;
    public final int status;
    /**
     * The pq strings are read by screens 2 and 8. pqSubId is sent as "sub_id" only on screen 2,
     * where it takes the place of subId.
     */
    public final String pqYearId;
    public final String pqDistId;
    public final String pqExamId;
    public final String pqSubId;
    public final int mode;

    public final int level;
    public final boolean isPreliminary;
    public final int courseId;
    public final int type;
    public final boolean isLdc;
    public final String pscType;

    /**
     * The parameters run classId then subId, the reverse of the field order; swapping these two
     * ints still compiles, so check callers when changing it.
     */
    public QuestionNumberAdapter(ArrayList<QuestionNumberModel> questionNumbers, Context context, int screen, int classId, int subId, int status,
                                 String pqYearId, String pqDistId, String pqExamId, String pqSubId, int mode, int level, boolean isPreliminary,
                                 int courseId, int type, boolean isLdc, String pscType) {
        this.questionNumbers = questionNumbers;
        this.context = context;
        this.screen = screen;
        this.subId = subId;
        this.classId = classId;
        this.status = status;
        this.pqYearId = pqYearId;
        this.pqDistId = pqDistId;
        this.pqExamId = pqExamId;
        this.pqSubId = pqSubId;
        this.mode = mode;
        this.level = level;
        this.isPreliminary = isPreliminary;
        this.courseId = courseId;
        this.type = type;
        this.isLdc = isLdc;
        this.pscType = pscType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = CommonUtils.inflateView(parent, R.layout.question_number_item, parent, false);
        return new QuestionNumberViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuestionNumberViewHolder viewHolder = (QuestionNumberViewHolder) holder;
        QuestionNumberModel model = questionNumbers.get(position);
        // The label adds one to the zero-based limitValue, so limitValue 0 shows "PAGE 1". The
        // click listener sends the raw value as "page".
        viewHolder.pageText.setText(CommonUtils.newBuilder("PAGE ").append(model.getLimitValue() + 1).toString());
        viewHolder.lowerLimitText.setText(String.valueOf(model.getLowerLimit()));
        viewHolder.upperLimitText.setText(String.valueOf(model.getUpperLimit()));
        // A fresh listener on each bind captures this position's model, so a recycled holder opens
        // the page it currently shows, not an earlier one.
        viewHolder.itemView.setOnClickListener(new QuestionNumberClickListener(this, model));
    }

    @Override
    public int getItemCount() {
        return questionNumbers.size();
    }

    /**
     * Holds the three TextViews found once when a row is inflated, so onBindViewHolder only sets
     * text and does not search the layout again.
     */
    public class QuestionNumberViewHolder extends RecyclerView.ViewHolder {
        public TextView lowerLimitText;
        public TextView upperLimitText;
        public TextView pageText;

        public QuestionNumberViewHolder(View rootView) {
            super(rootView);
            lowerLimitText = rootView.findViewById(R.id.lowerLimitTV);
            upperLimitText = rootView.findViewById(R.id.upperLimitTV);
            pageText = rootView.findViewById(R.id.pageTV);
        }
    }
}
