/*
 * Lets the user pick one of three levels (5, 6 or 8) and a source, either by year (sourceType 1)
 * or by subject (sourceType 2). Each click handler stores level and sourceType in fields and then
 * calls launchNextScreen, which reads them. Subject sources open Pq_Sub; every other source opens
 * PreviousQuestions_2. In practice mode the year and subject buttons are hidden and tick marks are
 * shown. The level rows themselves then act as shortcuts to the by-year route.
 */
package com.alsavia.pscpegasus.Home.PreviousQuestions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.R;

public class PQLevels extends BaseActivity {
    public int level;
    public int sourceType;
    public int examType;
    public boolean isPractice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_answer);
        examType = getIntent().getIntExtra("type", 0);
        // isPractice defaults to false and is forwarded unchanged to the next screen.
        isPractice=getIntent().getBooleanExtra("isPractice",false);
        // for no screenshot feature
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        // The layout is shared with the non-practice flow, so practice mode swaps the per-level
        // year/subject buttons for tick marks.
        if(isPractice){
            findViewById(R.id.yearTenth).setVisibility(View.GONE);
            findViewById(R.id.subjectTenth).setVisibility(View.GONE);

            findViewById(R.id.yearPlusTwo).setVisibility(View.GONE);
            findViewById(R.id.subjectPlusTwo).setVisibility(View.GONE);

            findViewById(R.id.yearDegree).setVisibility(View.GONE);
            findViewById(R.id.subjectDegree).setVisibility(View.GONE);

            findViewById(R.id.tickTenth).setVisibility(View.VISIBLE);
            findViewById(R.id.tickPlusTwo).setVisibility(View.VISIBLE);
            findViewById(R.id.tickDegree).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Outside practice mode the level row does nothing; the user must tap its separate year or
     * subject button.
     */
    public void onClickTenth(View v) {

        if(isPractice){
            onClickTenthYear(v);
        }
    }

    public void onClickPlusTwo(View v) {

        if(isPractice){
            onClickPlustwoYear(v);
        }
    }

    public void onClickDegree(View v) {

        if(isPractice){
            onClickDegreeYear(v);
        }
    }

    /**
     * This method relies on level and sourceType already being set by the caller, so a new handler
     * must assign both before calling it.
     */
    public void launchNextScreen(){
        Intent intent;
        if(sourceType==2){
            intent = new Intent(this, Pq_Sub.class);
        }else{
            intent = new Intent(this, PreviousQuestions_2.class);
        }
        intent.putExtra("level",level);
        intent.putExtra("type", examType);
        // The source choice travels under the key "id", not "sourceType".
        intent.putExtra("id", sourceType);
        intent.putExtra("isPractice", isPractice);
        startActivity(intent);
    }

    public void onClickTenthYear (View v){
        // Tenth maps to level 5, PlusTwo to 6 and Degree to 8; these same numbers are passed on as
        // the "level" extra.
        level=5;
        sourceType = 1;
        launchNextScreen();
    }

    public void onClickTenthSub (View v){
        level=5;
        sourceType=2;
        launchNextScreen();
    }

    public void onClickHome(View view) {
        finish();
    }

    public void onClickPlustwoYear(View v){
        level=6;
        sourceType = 1;
        launchNextScreen();
    }

    public void onClickPlustwoSub(View v){
        level=6;
        sourceType = 2;
        launchNextScreen();
    }

    public void onClickDegreeYear(View v){
        level=8;
        sourceType =1;
        launchNextScreen();
    }

    public void onClickDegreeSub(View view) {
        level=8;
        sourceType =2;
        launchNextScreen();
    }
}
