/*
 * Opens UpdateDetails for one update entry when its row is clicked. It passes the whole
 * WhatsNewModel as the details extra, so the model must be a type an Intent can carry, Parcelable
 * or Serializable.
 */
package app.updates;

import android.content.Intent;
import android.view.View;

import com.alsavia.pscpegasus.Home.SideMenu.UpdateHistory.UpdateDetails;
import com.alsavia.pscpegasus.Model.WhatsNewModel;

public class UpdateClickListener implements View.OnClickListener {
    public final UpdateAdapter adapter;
    public final WhatsNewModel model;

    public UpdateClickListener(UpdateAdapter adapter, WhatsNewModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, UpdateDetails.class);
        intent.putExtra("details", model);
        adapter.context.startActivity(intent);
    }
}
