/*
 * Shows one achievement passed in through intent extras: the student's name, the exam and the rank
 * as labelled text, plus a cropped image fetched with Picasso. The image extra is used as the file
 * name under the portal's achievements upload path. The back control only finishes the activity.
 */
package com.alsavia.pscpegasus.Home.Achievements;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.R;
import com.squareup.picasso.Picasso;

public class AchievementsView extends BaseActivity {
    String name,rank,imageStr,exam;
    int id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievements_view);

        name = getIntent().getStringExtra("name");
        rank = getIntent().getStringExtra("rank");
        imageStr = getIntent().getStringExtra("image");
        exam = getIntent().getStringExtra("exam");
        id = getIntent().getIntExtra("id", 0);

        TextView nameTextView = findViewById(R.id.name);
        TextView examTextView = findViewById(R.id.exam);
        TextView rankTextView = findViewById(R.id.rank);
        ImageView imageView = findViewById(R.id.image);

        nameTextView.setText(name);
        // A missing extra comes back null, and string concatenation then shows it as the text
        // "null" after the label.
        examTextView.setText("Exam Name: "+exam);
        rankTextView.setText("Rank: "+rank);

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays, as on the
        // other screens here.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        Picasso.get().load("https://learning-portal.example/my/uploads/achievements/crop/"+imageStr).into(imageView, null);

    }

    public void onClickBack(View view) {
        finish();
    }
}
