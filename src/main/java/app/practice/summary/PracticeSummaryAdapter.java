/*
 * Shows one expandable row per subject of an exam result in a RecyclerView. Each bind fills the
 * header with the subject name and a performance level chosen from p_status, and fills in the
 * detail counts. It opens the detail panel only for the row equal to the static expandedPosition,
 * which ExpandClickListener changes before asking for a full rebind. The public fields items and
 * examId are replaced from outside, by ExamResultCallback, before notifyDataSetChanged. A tap on a
 * row toggles it, and a tap on its performance area opens the subject-wise screen through
 * SubjectClickListener.
 */
package app.practice.summary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Model.PracticeResult_Parentwise;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

public class PracticeSummaryAdapter extends RecyclerView.Adapter<PracticeSummaryAdapter.SummaryViewHolder> {
    /**
     * Must be non-null: getItemCount and every bind read it directly.
     */
    public ArrayList<PracticeResult_Parentwise> items;
    /**
     * Used for drawables, the slide animation and starting activities, so it must be set before
     * the first bind.
     */
    public Context context;
    /**
     * Read by SubjectClickListener at tap time, not at bind time.
     */
    public String examId;
    /**
     * Static, so it is shared by every adapter instance and outlives any one list. As an int field
     * it starts at 0, so the first row is open until a tap changes it; -1 means no row is open.
     */
    public static int expandedPosition;

    /**
     * Caches the row's views once per inflated layout so binds do not search the view tree again.
     */
    public class SummaryViewHolder extends RecyclerView.ViewHolder {
        public ImageButton expandButton;
        public LinearLayout expandableLayout;
        public TextView subjectName, levelText, totalQuestionsText, correctText, skippedText, maxText, wrongText, markText, timeText;
        public RelativeLayout headerLayout, performanceLayout;

        public SummaryViewHolder(@NonNull View itemView) {
            super(itemView);
            subjectName = itemView.findViewById(R.id.name);
            levelText = itemView.findViewById(R.id.level);
            totalQuestionsText = itemView.findViewById(R.id.totalQuest);
            correctText = itemView.findViewById(R.id.correctAnswer);
            skippedText = itemView.findViewById(R.id.skippedQuest);
            maxText = itemView.findViewById(R.id.maxForeach);
            wrongText = itemView.findViewById(R.id.wrongAns);
            markText = itemView.findViewById(R.id.markPro);
            timeText = itemView.findViewById(R.id.timePro);
            expandButton = itemView.findViewById(R.id.btn);

            expandableLayout = itemView.findViewById(R.id.expandable_layout);
            headerLayout = itemView.findViewById(R.id.header);
            performanceLayout = itemView.findViewById(R.id.performance);

        }
    }

    @NonNull
    @Override
    public SummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.practice_summery_item, parent, false);
        return new SummaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SummaryViewHolder holder, final int position) {
        final PracticeResult_Parentwise item = items.get(position);
        final String subName = item.getSubject();

        holder.subjectName.setText(subName);
        String level = null;
        // p_status 1 to 6 maps to Very Weak through Excellent with a matching header drawable; for
        // example 2 gives Weak with practice_style_poor. Any other value leaves level null, so the
        // level text is blank and the header keeps the background from its previous bind.
        switch (items.get(position).getP_status()) {
            case 1:
                level = "Very Weak";
                holder.headerLayout.setBackgroundDrawable(context.getDrawable(R.drawable.practice_style_vpoor));
                break;
            case 2:
                level = "Weak";
                holder.headerLayout.setBackgroundDrawable(context.getDrawable(R.drawable.practice_style_poor));
                break;
            case 3:
                level = "Average";
                holder.headerLayout.setBackgroundDrawable(context.getDrawable(R.drawable.practice_style_average));
                break;
            case 4:
                level = "Good";
                holder.headerLayout.setBackgroundDrawable(context.getDrawable(R.drawable.practice_style_good));
                break;
            case 5:
                level = "Very Good";
                holder.headerLayout.setBackgroundDrawable(context.getDrawable(R.drawable.practice_style_vgood));
                break;
            case 6:
                level = "Excellent";
                holder.headerLayout.setBackgroundDrawable(context.getDrawable(R.drawable.practice_style_excellent));
                break;
        }
        holder.levelText.setText(level);

        // Reset on every bind because views are recycled; otherwise a reused view could stay open
        // on a collapsed row, or keep the open row's arrow.
        holder.expandableLayout.setVisibility(View.GONE);
        holder.expandButton.animate().cancel();
        holder.expandButton.setRotation(0);

        final boolean isExpanded = expandedPosition == position;

        // The slide_down animation replays each time the open row is bound, including after every
        // notifyDataSetChanged.
        if (isExpanded) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_down);
            holder.expandableLayout.setVisibility(View.VISIBLE);
            holder.expandableLayout.startAnimation(animation);

            holder.expandButton.setImageResource(R.drawable.arrow_24_down);

            // The arrow was reset to 0 above, so the open row always turns it to 180 degrees.
            final float rotation = holder.expandButton.getRotation();
            final float newRotation = rotation + 180.0f;
            holder.expandButton.animate()
                    .rotation(newRotation)
                    .setInterpolator(new AccelerateDecelerateInterpolator());
        }

        // A new listener is set on each bind so a recycled view always toggles its current
        // position.
        holder.itemView.setOnClickListener(new ExpandClickListener(this, position));

        holder.totalQuestionsText.setText(String.valueOf(items.get(position).getTotal_qs()));
        holder.correctText.setText(String.valueOf(items.get(position).getCorrect()));
        holder.skippedText.setText(String.valueOf(items.get(position).getSkip()));
        holder.maxText.setText(String.valueOf(items.get(position).getTotal_time()) + " s");
        holder.wrongText.setText(String.valueOf(items.get(position).getWrong()));
        holder.markText.setText(String.valueOf(items.get(position).getMark()));
        holder.timeText.setText(String.valueOf(items.get(position).getTime()) + " s");

        // The row's sub_id is what the next screen receives as its parent_id.
        final int subId = items.get(position).getSub_id();
        final String subjectForClick = items.get(position).getSubject();
        holder.performanceLayout.setOnClickListener(new SubjectClickListener(this, subId, subjectForClick));

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public PracticeSummaryAdapter(ArrayList<PracticeResult_Parentwise> items, Context context) {
        this.items = items;
        this.context = context;
    }
}
