/*
 * Shows the pop_up_questions menu anchored to a note row's menu button. When menu3 is chosen, it
 * opens ExamPopup for that note, passing the note id as con_id and 6 as type.
 */
package app.subjects2;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.PopupMenu;

import com.alsavia.pscpegasus.ExamPopup;
import com.alsavia.pscpegasus.R;

public class NotesMenuClickListener implements View.OnClickListener {
    public final NotesAdapter adapter;
    public final int position;
    public final ImageButton moreButton;

    public NotesMenuClickListener(NotesAdapter adapter, int position, ImageButton moreButton) {
        this.adapter = adapter;
        this.position = position;
        this.moreButton = moreButton;
    }

    @Override
    public void onClick(View v) {
        // Captured as final when the button is clicked, so the anonymous menu listener can use it
        // later.
        final int id = adapter.notes.get(position).getNotes_id();
        PopupMenu popupMenu = new PopupMenu(adapter.context, moreButton);
        popupMenu.inflate(R.menu.pop_up_questions);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu3) {
                    Intent intent = new Intent(adapter.context, ExamPopup.class);
                    intent.putExtra("con_id", id);
                    intent.putExtra("type", 6);
                    adapter.context.startActivity(intent);
                }
                // Always false, so the click is reported as unhandled whatever item was picked.
                return false;
            }
        });
        popupMenu.show();
    }
}
