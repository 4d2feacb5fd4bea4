/*
 * Renders each previous question with its number, four lettered options, an optional explanation
 * and a bookmark star. onBindViewHolder reads everything from the result object at the position. A
 * tap on the star sends a bookmark request through the shared BookmarkRequester, flips the local
 * status at once and rebinds the row so the star's opacity follows. The context must implement
 * BookmarkRequester.BookmarkListener, because the tap casts it to that type and the cast fails
 * with ClassCastException otherwise.
 */
package app.home.loader.remote.questions;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Model.PqOptions;
import com.alsavia.pscpegasus.Model.Pq_Questions_Result;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

import app.home.loader.BookmarkRequester;

/**
 * Previous questions with their options; the right option is shown in green. The star toggles the
 * question's bookmark (bookmark type 2), reported to the context as BookmarkListener.
 */
public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionHolder> {

    public ArrayList<Pq_Questions_Result> questions;
    public Context context;
    public int userId;
    /**
     * One requester serves every row of this adapter.
     */
    public BookmarkRequester bookmarkRequester = new BookmarkRequester();

    public QuestionAdapter(ArrayList<Pq_Questions_Result> questions, Context context, int userId) {
        this.questions = questions;
        this.context = context;
        this.userId = userId;
    }

    @NonNull
    @Override
    public QuestionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuestionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pq_question_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final QuestionHolder holder, int position) {
        final Pq_Questions_Result question = questions.get(position);
        // Numbers come from the list position, so position 0 shows "1. " followed by the question
        // text.
        holder.questionView.setText((position + 1) + ". " + question.getQuestion());
        PqOptions options = question.getPqOptions();
        // With no options object, an array of four nulls keeps the loop below working, and every
        // option then shows only its letter.
        String[] texts = options == null ? new String[4]
                : new String[]{options.getOption1(), options.getOption2(), options.getOption3(), options.getOption4()};
        for (int i = 0; i < 4; i++) {
            // The letter is 'A' plus the index: i = 2 gives "C) " followed by the text, and a null
            // text shows as an empty string.
            holder.optionViews[i].setText((char) ('A' + i) + ") " + (texts[i] == null ? "" : texts[i]));
            // An option turns green only when its text equals the answer string exactly, so if
            // none match all four stay dark gray, and if two texts match both turn green.
            holder.optionViews[i].setTextColor(texts[i] != null && texts[i].equals(question.getAnswer())
                    ? Color.rgb(46, 125, 50) : Color.DKGRAY);
        }
        String description = question.getDescription();
        // The text view is hidden when the description is null or empty; the setText below runs
        // either way.
        holder.descriptionView.setVisibility(description == null || description.isEmpty() ? View.GONE : View.VISIBLE);
        holder.descriptionView.setText(description);
        // Status 1 shows the star at full opacity; any other value dims it to 0.3.
        holder.bookmarkView.setAlpha(question.getBookmark_status() == 1 ? 1f : 0.3f);
        holder.bookmarkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 marks a question bookmark. The request goes out before the local toggle,
                // and the star shows the local state without waiting for the server's reply.
                bookmarkRequester.addBookmark((BookmarkRequester.BookmarkListener) context, userId, 2, question.getId());
                // Flips between 1 and 0: any value other than 1 becomes 1.
                question.setBookmark_status(question.getBookmark_status() == 1 ? 0 : 1);
                // Reads the holder's current position at tap time, because the position captured
                // at bind time can be out of date after the list changes.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public static class QuestionHolder extends RecyclerView.ViewHolder {
        public TextView questionView, descriptionView;
        /**
         * The index order matches option1 to option4 and the letters A to D used when binding.
         */
        public TextView[] optionViews = new TextView[4];
        public ImageView bookmarkView;

        public QuestionHolder(@NonNull View itemView) {
            super(itemView);
            questionView = itemView.findViewById(R.id.question);
            optionViews[0] = itemView.findViewById(R.id.option1);
            optionViews[1] = itemView.findViewById(R.id.option2);
            optionViews[2] = itemView.findViewById(R.id.option3);
            optionViews[3] = itemView.findViewById(R.id.option4);
            descriptionView = itemView.findViewById(R.id.description);
            bookmarkView = itemView.findViewById(R.id.bookmark);
        }
    }
}
