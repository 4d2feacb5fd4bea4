/*
 * Shows a level-choice screen for question-and-answer practice. It takes the question type and a
 * starting level from the launching intent. Each level button sets a fixed level number and opens
 * QuestionAnswer_2, carrying both values. The window is marked secure.
 */
package com.alsavia.pscpegasus.Home.QuestionAnswer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.R;

public class QuestionAnswer extends BaseActivity {
    /**
     * Starts as the intent's "level" value. Each click handler then overwrites it before
     * forwarding.
     */
    public int level;
    public int questionType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_levels);

        questionType = getIntent().getIntExtra("type", 0);
        level = getIntent().getIntExtra("level", 0);

        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Sends the current field values, so callers must set level first, as every click handler
     * does.
     */
    public void launchNextScreen() {
        Intent intent = new Intent(this, QuestionAnswer_2.class);
        intent.putExtra("level", level);
        intent.putExtra("type", questionType);
        startActivity(intent);
    }

    public void onClickTenth(View view) {
        level = 5;
        launchNextScreen();
    }

    public void onClickPlustwo(View view) {
        level = 6;
        launchNextScreen();
    }

    public void onClickDegree(View view) {
        level = 8;
        launchNextScreen();
    }

    public void onClickHome(View view) {
        // Closes this screen and returns to whatever launched it.
        finish();
    }
}
