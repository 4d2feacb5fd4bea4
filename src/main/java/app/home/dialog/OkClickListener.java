package app.home.dialog;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * The OK button of a notice dialog: closes the dialog and leaves the screen open.
 */
public class OkClickListener implements View.OnClickListener {
    public final Activity activity;
    public final AlertDialog dialog;

    public OkClickListener(Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog is dismissed; the activity behind it stays open and keeps its state.
        dialog.dismiss();
    }
}
