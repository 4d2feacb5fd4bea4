/*
 * Binds each result as a numbered question with its answer. A hint button shows only when there is
 * a description, and the bookmark icon is picked from the bookmark status. Clicks go to separate
 * listener classes that receive this adapter, so they can reach its context, repository, listener
 * and userId; refreshItem lets them redraw a single row.
 */
package app.subjects;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Model.SCERTResult;
import com.alsavia.pscpegasus.R;

import java.util.List;

import app.home.loader.BookmarkRequester;

/**
 * SCERT questions with their answers; each row has the hint, related answers, bookmark and report
 * buttons.
 */
public class ScertAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<SCERTResult> results;
    public Context context;
    /**
     * One bookmark requester per adapter, shared by every row's bookmark click.
     */
    public BookmarkRequester repository = new BookmarkRequester();
    /**
     * The screen told of bookmark results, and the user whose bookmark is toggled; BookmarkClickListener
     * passes them to the repository in this order.
     */
    public BookmarkRequester.BookmarkListener bookmarkListener;
    public int userId;

    public ScertAdapter(List<SCERTResult> results, Context context, BookmarkRequester.BookmarkListener listener, int userId) {
        this.results = results;
        this.context = context;
        this.bookmarkListener = listener;
        this.userId = userId;
    }

    /**
     * Redraws the row at index so it binds again from its current result, letting a changed field
     * such as the bookmark status show.
     */
    public void refreshItem(int index) {
        notifyItemChanged(index);
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuestionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.question_answer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuestionViewHolder h = (QuestionViewHolder) holder;
        SCERTResult result = results.get(position);
        // The number is joined before HTML parsing, so it becomes part of the parsed text.
        h.questionView.setText(Html.fromHtml((position + 1) + ". " + result.getQuestion()));
        h.answerView.setText(Html.fromHtml(result.getAnswer()));
        h.hintButton.setVisibility(result.getDescription() == null || result.getDescription().isEmpty() ? View.GONE : View.VISIBLE);
        // Only a status of 1 shows the added icon; any other value shows the plain one.
        h.bookmarkButton.setImageResource(result.getBookmark_status() == 1 ? R.drawable.bookmark_added_24 : R.drawable.bookmark_24);
        h.hintButton.setOnClickListener(new FormulaHintClickListener(this, result));
        // The answer text and the related button both pass the answer text, each to a different
        // listener class.
        h.answerView.setOnClickListener(new LanneLioClickListener(this, result.getAnswer()));
        h.relatedButton.setOnClickListener(new LanneLioTapListener(this, result.getAnswer()));
        // The row's position is captured at bind time for the bookmark and menu listeners.
        h.bookmarkButton.setOnClickListener(new BookmarkClickListener(this, result.getId(), result, position));
        h.moreButton.setOnClickListener(new QuestionMenuClickListener(this, h.moreButton, position));
    }

    public static class QuestionViewHolder extends RecyclerView.ViewHolder {
        public TextView questionView, answerView;
        public ImageButton hintButton, relatedButton, bookmarkButton, moreButton;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            questionView = itemView.findViewById(R.id.question);
            answerView = itemView.findViewById(R.id.answer);
            hintButton = itemView.findViewById(R.id.hint);
            relatedButton = itemView.findViewById(R.id.related);
            bookmarkButton = itemView.findViewById(R.id.bookmark);
            moreButton = itemView.findViewById(R.id.more);
        }
    }
}
