/*
 * Hides Home's exam popup on click, using GONE so the popup also gives up its layout space.
 */
package app.home.loader;

import android.view.View;

import com.alsavia.pscpegasus.Home.Home;

public class DismissClickListener implements View.OnClickListener {
    public final Home home;

    public DismissClickListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        home.examPopupLayout.setVisibility(View.GONE);
    }
}
