/*
 * Builds one button per entry of LEVELS and opens Practice_2 with the chosen level, closing this
 * chooser.
 */
package com.alsavia.pscpegasus.Home.Practice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.R;

/**
 * Starts another timed practice exam (Practice_2) at the level the user picks.
 */
public class Practice extends BaseActivity {

    /**
     * Labels in order; the level sent is the index plus one, so five labels give levels 1 to 5.
     */
    public static final String[] LEVELS = {"Level 1 - Basic", "Level 2", "Level 3", "Level 4", "Level 5 - Full syllabus"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice);
        LinearLayout levels = findViewById(R.id.levels);
        for (int i = 0; i < LEVELS.length; i++) {
            // A fresh final copy per pass lets each listener keep its own level: the first button
            // sends 1, the last sends 5.
            final int level = i + 1;
            Button button = new Button(this);
            button.setText(LEVELS[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Practice.this, Practice_2.class);
                    intent.putExtra("level", level);
                    startActivity(intent);
                    // Finishing after the start means going back from Practice_2 skips this
                    // chooser.
                    finish();
                }
            });
            levels.addView(button);
        }
    }

    public void onClickBack(View view) {
        finish();
    }
}
