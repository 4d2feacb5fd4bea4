/*
 * Shows one current-affairs item whose heading, description and image file name arrive as Intent
 * extras from the screen that started it. The image is fetched with Picasso from a fixed uploads
 * folder with that file name appended.
 */
package com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.CurrentAffairs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.R;

public class CurrentAffairs_2 extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_affairs_2);
        String heading = getIntent().getStringExtra("heading");
        String desc = getIntent().getStringExtra("description");
        String image = getIntent().getStringExtra("image");
        int id = getIntent().getIntExtra("id", 0);
        TextView headingTv = findViewById(R.id.heading);
        TextView descriptionTv = findViewById(R.id.description);
        ImageView imageView = findViewById(R.id.imageNews);
        // A missing extra comes back as null from getStringExtra, and the TextView then shows no
        // text.
        headingTv.setText(heading);
        descriptionTv.setText(desc);
        // The file name is appended unchanged, so an image extra of a.jpg loads from the
        // current_affair folder as current_affair/a.jpg; with a null callback, load results are
        // not reported here.
        Picasso.get().load("https://learning-portal.example/my/uploads/institutes/current_affair/" + image).into(imageView, null);
    }

    /**
     * Finishes this screen for the layout's click handler.
     */
    public void onClickHome(View view) {
        finish();
    }
}
