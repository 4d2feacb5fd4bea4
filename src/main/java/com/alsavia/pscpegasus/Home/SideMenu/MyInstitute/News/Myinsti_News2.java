/*
 * Shows one institute news item from Intent extras, namely title, description, author and an image
 * file name. The image is loaded with Picasso from the news crop uploads folder.
 */
package com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.News;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.R;

public class Myinsti_News2 extends BaseActivity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinsti__news2);
        String title = getIntent().getStringExtra("title");
        String desc = getIntent().getStringExtra("description");
        String image = getIntent().getStringExtra("image");
        String author = getIntent().getStringExtra("author");
        int id = getIntent().getIntExtra("id", 0);

        TextView titleTv = findViewById(R.id.title);
        TextView descriptionTv = findViewById(R.id.description);
        TextView authorTv = findViewById(R.id.author);
        ImageView imageView = findViewById(R.id.image);

        // Any missing text extra is null and leaves its TextView empty.
        titleTv.setText(title);
        descriptionTv.setText(desc);
        authorTv.setText(author);
        // The image name is appended unchanged; a missing extra concatenates as the text null. No
        // callback is passed, so load failures are not reported here.
        Picasso.get().load("https://learning-portal.example/my/uploads/institutes/news/crop/" + image).into(imageView, null);
    }
    /**
     * Finishes this screen for the layout's click handler.
     */
    public void onClickHome(View view) {
        finish();
    }


}
