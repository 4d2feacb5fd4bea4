/*
 * Binds each note as a row with a fixed icon, its heading, its date and a bookmark icon chosen by
 * the bookmark status. Row, bookmark and menu clicks go to listener classes that get this adapter
 * and the row's position. Through the adapter they can reach the note list, context, userId and
 * bookmark requester, and call refreshItem to redraw that row.
 */
package app.subjects2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Model.NotesResult;
import com.alsavia.pscpegasus.R;

import java.util.List;

import app.home.loader.BookmarkRequester;

/**
 * Lists the notes of a subject; a row opens the note file, and has bookmark and report buttons.
 * userId is the user that bookmarks are sent for; fileName and heading hold the last opened
 * note.
 */
public class NotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<NotesResult> notes;
    public Context context;
    public int userId;
    /**
     * One requester per adapter, shared by every row.
     */
    public BookmarkRequester bookmarkRequester = new BookmarkRequester();
    public String fileName;
    public String heading;

    public NotesAdapter(List<NotesResult> notes, Context context, int userId) {
        this.notes = notes;
        this.context = context;
        this.userId = userId;
    }

    /**
     * Rebinds the row at position from the current note.
     */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.subjects_3_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoteViewHolder h = (NoteViewHolder) holder;
        NotesResult note = notes.get(position);
        // The icon is set on each bind, so every row shows the same image.
        h.iconView.setImageResource(R.drawable.notes_capsules);
        h.titleView.setText(note.getHeading());
        h.dateView.setText(note.getDate());
        // Only a status of 1 shows the added icon.
        h.bookmarkButton.setImageResource(note.getBookmark_status() == 1 ? R.drawable.bookmark_added_24 : R.drawable.bookmark_24);
        // Listeners are created on each bind with the position captured then; the bookmark
        // listener also gets the note id and the note itself.
        h.itemView.setOnClickListener(new NotesFileClickListener(this, position));
        h.bookmarkButton.setOnClickListener(new NotesBookmarkClickListener(this, note.getNotes_id(), note, position));
        h.moreButton.setOnClickListener(new NotesMenuClickListener(this, position, h.moreButton));
    }

    public static class NoteViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView, dateView;
        public ImageButton moreButton, bookmarkButton;

        public NoteViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.image1);
            titleView = itemView.findViewById(R.id.text1);
            dateView = itemView.findViewById(R.id.text2);
            moreButton = itemView.findViewById(R.id.more);
            bookmarkButton = itemView.findViewById(R.id.bookmark);
        }
    }
}
