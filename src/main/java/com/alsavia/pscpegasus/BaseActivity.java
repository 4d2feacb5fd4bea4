package com.alsavia.pscpegasus;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.pscpegasus.Login.Login;

/**
 * Base of the app's screens. A screen that listens for the local "task" broadcasts overrides
 * registerTaskReceiver and unregisterTaskReceiver, which run while the screen is started.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means broadcasts reach the screen only
        // while it is started.
        registerTaskReceiver();
    }

    @Override
    protected void onStop() {
        // Unregisters before super.onStop, the reverse of onStart's order.
        unregisterTaskReceiver();
        super.onStop();
    }

    public void registerTaskReceiver() {
    }

    public void unregisterTaskReceiver() {
    }

    /** Clears the stored user and returns to sign-in, closing every screen of the task. */
    public void logout(boolean isExpiredUser) {
        // clear removes every key in this file, institute_id included, not only the user.
        getSharedPreferences("user_and_institute_id", MODE_PRIVATE).edit().clear().apply();
        Intent intent = new Intent(this, Login.class);
        intent.putExtra("isExpiredUser", isExpiredUser);
        startActivity(intent);
        // Closes all screens of the task below this one too, so back cannot return to a signed-in
        // screen.
        finishAffinity();
    }
}
