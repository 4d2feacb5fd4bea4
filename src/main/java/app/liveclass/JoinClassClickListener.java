/*
 * Opens a live class link in whichever app handles ACTION_VIEW, started from the adapter's
 * context.
 */
package app.liveclass;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alsavia.pscpegasus.Model.LiveClassResult;

public class JoinClassClickListener implements View.OnClickListener {
    public final LiveClassAdapter adapter;
    public final LiveClassResult liveClass;

    public JoinClassClickListener(LiveClassAdapter liveClassAdapter, LiveClassResult liveClassResult) {
        this.adapter = liveClassAdapter;
        this.liveClass = liveClassResult;
    }

    @Override
    public void onClick(View view) {
        String scheme;
        if (liveClass.getLink() != null && (liveClass.getLink().startsWith("http://") || liveClass.getLink().startsWith("https://"))) {
            scheme = "";
        } else {
            scheme = "http://";
        }
        // A null link makes the click do nothing.
        if (liveClass.getLink() != null) {
            adapter.context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(scheme + liveClass.getLink())));
        }
    }
}
