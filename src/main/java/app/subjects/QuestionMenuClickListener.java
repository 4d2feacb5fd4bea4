/*
 * Shows a popup menu anchored to a row's button when the row's menu control is tapped. Only the
 * menu3 entry acts: it opens ExamPopup for the question at the stored position, sending that
 * question's id as "con_id" and a "type" of 1; other entries do nothing here.
 */
package app.subjects;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.PopupMenu;

import com.alsavia.pscpegasus.ExamPopup;
import com.alsavia.pscpegasus.R;

public class QuestionMenuClickListener implements View.OnClickListener {
    public final ScertAdapter adapter;
    public final ImageButton button;
    public final int position;

    public QuestionMenuClickListener(ScertAdapter adapter, ImageButton button, int position) {
        this.adapter = adapter;
        this.button = button;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popupMenu = new PopupMenu(adapter.context, button);
        popupMenu.inflate(R.menu.pop_up_questions);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu3) {
                    // The id is read from the list when the entry is chosen, not when the listener
                    // was built, so it is whatever item sits at that position then.
                    int con_id = adapter.results.get(position).getId();
                    Intent intent = new Intent(adapter.context, ExamPopup.class);
                    intent.putExtra("con_id", con_id);
                    intent.putExtra("type", 1);
                    adapter.context.startActivity(intent);
                }
                // Returning false reports the menu click as not consumed.
                return false;
            }
        });
        popupMenu.show();
    }
}
