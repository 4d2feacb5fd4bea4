/*
 * Shows the subscriptions layout and reads the saved user and institute IDs, but only logs them.
 * No list, request or adapter is set up, so the screen shows just its static layout.
 */
package com.alsavia.pscpegasus.Home.SideMenu;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.R;

public class Subscriptions extends BaseActivity {

    /**
     * Back button handler; it finishes this screen.
     */
    public void onClickHome(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscriptions);

        // Blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
        int institute_id = preferences.getInt("institute_id", 0);
        int user_id = preferences.getInt("user_id", 0);

        // Both values are 0 if nothing has been saved under these keys.
        Log.e("TAG","onCreate: shared in profile: "+user_id+"  "+"institute_id: "+institute_id);

    }
}
