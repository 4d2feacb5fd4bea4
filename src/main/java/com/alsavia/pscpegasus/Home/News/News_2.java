/*
 * Displays one news item from the title, author, description and image extras, with no network
 * call except the image load.
 */
package com.alsavia.pscpegasus.Home.News;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.R;
import com.squareup.picasso.Picasso;

/**
 * One news item in full, from the extras NewsClickListener sends.
 */
public class News_2 extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_2);
        ((TextView) findViewById(R.id.newsTitle)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.newsAuthor)).setText(getIntent().getStringExtra("author"));
        ((TextView) findViewById(R.id.newsDescription)).setText(getIntent().getStringExtra("description"));
        // The image extra is a file name added to the news upload path; when it is null or empty
        // no load is started and the image view stays unchanged.
        String image = getIntent().getStringExtra("image");
        if (!TextUtils.isEmpty(image)) {
            Picasso.get().load("https://files.example/my/uploads/news/" + image).into((ImageView) findViewById(R.id.newsImage), null);
        }
    }

    public void onClickBack(View view) {
        finish();
    }
}
