/*
 * Entry screen for previous question papers. It reads the type and level extras it was opened
 * with, which are 0 when absent. One handler opens the exam list with the level, and the other
 * opens the Pq_Sub screen with both type and level.
 */
package com.alsavia.pscpegasus.Home.PreviousQuestions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.R;

public class PreviousQuestions extends BaseActivity {
    public int selectedId;
    public int level;
    public int examType;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_questions);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        examType = getIntent().getIntExtra("type",0);
        level = getIntent().getIntExtra("level",0);
    }

    public void onClickBack(View view){
        finish();
    }

    /**
     * selectedId is kept on the activity, so after returning it still holds the last choice made,
     * 1 here or 2 for subjects.
     */
    public void onClickYear(View view){
        selectedId = 1;
        Intent intent = new Intent(this, PreviousQuestions_2.class);
        intent.putExtra("id", selectedId);
        intent.putExtra("level",level);
        startActivity(intent);
    }

    public void onClickSub(View view){
        selectedId = 2;
        Intent intent = new Intent(this, Pq_Sub.class);
        intent.putExtra("id", selectedId);
        intent.putExtra("type",examType);
        intent.putExtra("level",level);
        startActivity(intent);
    }
}
