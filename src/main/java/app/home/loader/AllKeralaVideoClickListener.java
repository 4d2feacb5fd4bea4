/*
 * Opens the response's video link in the YouTube app when clicked, or shows a toast when the link
 * is null or empty or YouTube is not installed.
 */
package app.home.loader;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alsavia.pscpegasus.Home.Home;
import com.alsavia.pscpegasus.Model.HomeResponse;

public class AllKeralaVideoClickListener implements View.OnClickListener {
    public final Home home;
    public final HomeResponse response;

    public AllKeralaVideoClickListener(Home home, HomeResponse response) {
        this.home = home;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty treats null and "" alike, so either one falls through to the error
        // toast at the end.
        if (!TextUtils.isEmpty(this.response.getAllkerala_link())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.response.getAllkerala_link()));
            // The video activity is launched in a new task rather than on top of Home's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Restricting the intent to the YouTube package means startActivity throws
            // ActivityNotFoundException when YouTube is not installed; a toast says so.
            intent.setPackage("com.google.android.youtube");
            try {
                this.home.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this.home.getApplicationContext(), "YouTube app not found in your phone", Toast.LENGTH_SHORT).show();
            }
            // Returning here skips the error toast once a launch was tried, even when that launch
            // failed and showed its own toast.
            return;
        }

        Toast.makeText(this.home.getApplicationContext(), "Something wrong while loading the video", Toast.LENGTH_SHORT).show();
    }
}
