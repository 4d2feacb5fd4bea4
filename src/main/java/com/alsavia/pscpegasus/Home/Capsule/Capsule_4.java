/*
 * Displays a heading and description passed in as "heading" and "description" intent extras, with
 * screenshots blocked; the back handler only closes the screen.
 */
package com.alsavia.pscpegasus.Home.Capsule;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.R;

public class Capsule_4 extends BaseActivity {

    public TextView headingView, descriptionView;
    public String heading, description;

    public  void onClickBack(View view){
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capsule_4);

        headingView = findViewById(R.id.heading);
        descriptionView = findViewById(R.id.description);

        // Missing extras give null, which TextView.setText shows as empty text.
        heading = getIntent().getStringExtra("heading");
        description = getIntent().getStringExtra("description");

        headingView.setText(heading);
        descriptionView.setText(description);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

    }
}
