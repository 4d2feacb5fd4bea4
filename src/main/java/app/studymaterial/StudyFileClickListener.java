/*
 * Opens the viewer for one study-material row. On click, if the device is connected, it copies the
 * row's file and title into the adapter's shared fields and starts Subjects_4 with them as extras,
 * marked as study material.
 */
package app.studymaterial;

import android.content.Intent;
import android.view.View;

import com.alsavia.pscpegasus.Home.Subjects.Subjects_4;

import app.network.NetworkUtils;

public class StudyFileClickListener implements View.OnClickListener {
    public final StudyMaterialAdapter adapter;
    public final int position;

    public StudyFileClickListener(StudyMaterialAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no connection the click does nothing, and no message is shown here.
        if (NetworkUtils.isConnected(adapter.context)) {
            adapter.fileName = adapter.materials.get(position).getFile();
            adapter.heading = adapter.materials.get(position).getTitle();
            Intent intent = new Intent(adapter.context, Subjects_4.class);
            intent.putExtra("file_name", adapter.fileName);
            intent.putExtra("heading", adapter.heading);
            intent.putExtra("is_study", true);
            adapter.context.startActivity(intent);
        }
    }
}
