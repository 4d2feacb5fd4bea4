package app.subjects;

import android.view.View;

import com.alsavia.pscpegasus.Model.SCERTResult;

/**
 * Asks the repository to toggle the bookmark and flips the local status right away without waiting
 * for a result.
 */
public class BookmarkClickListener implements View.OnClickListener {
    public final ScertAdapter adapter;
    public final int position;
    public final SCERTResult result;
    public final int index;

    public BookmarkClickListener(ScertAdapter adapter, int position, SCERTResult result, int index) {
        this.adapter = adapter;
        this.position = position;
        this.result = result;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // position is sent to the repository, while index picks the local item; the two may
        // differ.
        adapter.repository.addBookmark(adapter.subId, adapter.classId, 1, position);
        // The toggle reads the captured result but writes the entry at index in the list; any
        // nonzero status becomes 0.
        if (result.getBookmark_status() == 0) {
            adapter.results.get(index).setBookmark_status(1);
        } else {
            adapter.results.get(index).setBookmark_status(0);
        }
        adapter.refreshItem(index);
    }
}
