/*
 * Toggles a note's bookmark. On click it sends an add-bookmark request with type 6 and the note
 * id, then flips the row's bookmark_status and redraws that row.
 */
package app.subjects2;

import android.view.View;

import app.home.loader.BookmarkRequester;

import com.alsavia.pscpegasus.Model.NotesResult;

public class NotesBookmarkClickListener implements View.OnClickListener {
    public final NotesAdapter adapter;
    public final int noteId;
    public final NotesResult notes;
    public final int position;

    public NotesBookmarkClickListener(
            NotesAdapter adapter,
            int noteId,
            NotesResult notes,
            int position
    ) {
        this.adapter = adapter;
        this.noteId = noteId;
        this.notes = notes;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must implement BookmarkRequester.BookmarkListener, or this cast
        // throws.
        adapter.bookmarkRequester.addBookmark(
                (BookmarkRequester.BookmarkListener) adapter.context,
                adapter.userId,
                6,
                noteId
        );

        // The new state is computed from the notes object captured at bind time but written to the
        // list entry at position. For example, status 0 becomes 1, and any other value becomes 0.
        if (this.notes.getBookmark_status() == 0) {
            adapter.notes.get(position).setBookmark_status(1);
        } else {
            adapter.notes.get(position).setBookmark_status(0);
        }
        adapter.refreshItem(position);
    }
}
