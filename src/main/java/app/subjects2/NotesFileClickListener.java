/*
 * Opens the note viewer for a clicked row when the device is connected. It first stores the note's
 * file name and heading in the adapter's shared fields, then passes them to Subjects_4 as extras.
 */
package app.subjects2;

import android.content.Intent;
import android.view.View;

import com.alsavia.pscpegasus.Home.Subjects.Subjects_4;

import app.network.NetworkUtils;

public class NotesFileClickListener implements View.OnClickListener {
    public final NotesAdapter adapter;
    public final int position;

    public NotesFileClickListener(NotesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Offline clicks are ignored without feedback. Unlike the study-material listener, no
        // is_study extra is sent.
        if (NetworkUtils.isConnected(adapter.context)) {
            adapter.fileName = adapter.notes.get(position).getFile_name();
            adapter.heading = adapter.notes.get(position).getHeading();
            Intent intent = new Intent(adapter.context, Subjects_4.class);
            intent.putExtra("file_name", adapter.fileName);
            intent.putExtra("heading", adapter.heading);
            adapter.context.startActivity(intent);
        }
    }
}
