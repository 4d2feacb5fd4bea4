/*
 * Shows a popup menu anchored to a row's menu button, and when its menu3 entry is picked, opens
 * ExamPopup for that study material. The material's id is read from the adapter when the button is
 * clicked, not when the entry is chosen, and is sent as con_id with type 6.
 */
package app.studymaterial;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.PopupMenu;

import com.alsavia.pscpegasus.ExamPopup;
import com.alsavia.pscpegasus.R;

public class StudyMaterialMenuListener implements View.OnClickListener {
    public final StudyMaterialAdapter adapter;
    public final int position;
    public final ImageButton moreButton;

    public StudyMaterialMenuListener(StudyMaterialAdapter adapter, int position, ImageButton moreButton) {
        this.adapter = adapter;
        this.position = position;
        this.moreButton = moreButton;
    }

    @Override
    public void onClick(View v) {
        final int id = adapter.materials.get(position).getId();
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
                // Returning false reports the item as not consumed, for every entry including
                // menu3.
                return false;
            }
        });
        popupMenu.show();
    }
}
