/*
 * Sends a bookmark request for one question and flips its bookmark flag locally at once, without
 * waiting for the request's reply, then redraws that row.
 */
package app.subjects;

import android.view.View;

import com.alsavia.pscpegasus.Model.SCERTResult;

public class BookmarkClickListener implements View.OnClickListener {
    public final ScertAdapter adapter;
    public final int questionId;
    public final SCERTResult result;
    public final int position;

    public BookmarkClickListener(ScertAdapter adapter, int questionId, SCERTResult result, int position) {
        this.adapter = adapter;
        this.questionId = questionId;
        this.result = result;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The request carries the user id, the constant 1 and the question id;
        // adapter.bookmarkListener gets the reply.
        adapter.repository.addBookmark(adapter.bookmarkListener, adapter.userId, 1, questionId);
        // The toggle reads the captured result but writes the entry at position in the list; any
        // nonzero status becomes 0.
        if (result.getBookmark_status() == 0) {
            adapter.results.get(position).setBookmark_status(1);
        } else {
            adapter.results.get(position).setBookmark_status(0);
        }
        adapter.refreshItem(position);
    }
}
