/*
 * Shows an update prompt that back presses and outside taps cannot close, with a title that fills
 * the app name into the update_title string. The update button opens this app's Play Store details
 * page by package name, then dismisses the dialog whether or not a store app opened.
 */
package app.home.loader;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alsavia.pscpegasus.R;

public class ForceUpdateDialog extends Dialog {

    public Context context;

    public ForceUpdateDialog(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.force_update);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        TextView appNameTV = findViewById(R.id.appNameTV);
        appNameTV.setText(String.format(context.getResources().getString(R.string.update_title)
                , context.getResources().getString(R.string.app_name)));
        Button updateButton = findViewById(R.id.update);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getPackageName returns the installed app's own id, so the link targets this
                // app's listing.
                String appPackageName = context.getPackageName();
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(context, "Play Store app not found in your phone", Toast.LENGTH_SHORT).show();
                }
                dismiss();

            }
        });
    }
}
