/*
 * Settings screen that shows the app version and handles logout. Tapping the logout row opens a
 * confirmation dialog. Confirming clears the shared preferences that hold the user and institute
 * IDs, starts Login and closes every activity in this task.
 */
package com.alsavia.pscpegasus.Home.SideMenu;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.Login.Login;
import com.alsavia.pscpegasus.R;

public class Settings extends BaseActivity {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Back button handler; it finishes this screen.
     */
    public void onClickHome(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        ((TextView) findViewById(R.id.version)).setText("1.3");

        findViewById(R.id.logoutLyt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog asks for confirmation before anything is cleared, so one stray tap
                // does not log the user out.
                AlertDialog.Builder builder = new AlertDialog.Builder(Settings.this);
                builder.setTitle("Logout");
                // With app_name read from resources, the message reads "Do you want to logout from
                // <app name>?".
                builder.setMessage(new StringBuilder("Do you want to logout from ")
                        .append(getResources().getString(R.string.app_name))
                        .append("?")
                        .toString());
                builder.setPositiveButton("Logout", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", MODE_PRIVATE);
                        // clear removes every key in this file, including user_id and
                        // institute_id, so screens that read them afterwards get the default 0.
                        // apply updates memory at once and writes to disk in the background.
                        preferences.edit().clear().apply();
                        startActivity(new Intent(Settings.this, Login.class));
                        // finishAffinity closes this activity and those below it in the task, so
                        // Back from Login cannot return to screens from the old session.
                        finishAffinity();
                    }
                });
                // A null listener means Cancel only dismisses the dialog.
                builder.setNegativeButton("Cancel", null);
                builder.show();
            }
        });
    }
}
