/*
 * Runs a one-hour exam screen. A fixed list of four multiple-choice questions is shown through
 * QuestionAdapter, and a CountDownTimer drives a progress bar and a minutes-and-seconds label. The
 * timer is kept in a field so onDestroy can cancel it and stop ticks from updating the views of a
 * finished screen. Opening the next exam screen does not finish this one, so the timer keeps
 * running underneath.
 */
package com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.TodayExam;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.loader.ui.sidemenu.myinstitute.todayexam.QuestionAdapter;
import app.home.loader.ui.sidemenu.myinstitute.todayexam.QuestionItem;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Myinsti_TodayExam_4 extends BaseActivity {

    /**
     * Assigned in onCreate, which runs before onDestroy, so the cancel there always has a timer.
     */
    public CountDownTimer timer;

    public void onClickMyinsti_TodayExam_3(View view) {
        finish();
    }

    /**
     * Starts the next screen on top; this one and its timer stay alive in the back stack.
     */
    public void onClickMyinsti_TodayExam_5(View view) {
        Intent intent = new Intent(this, Myinsti_TodayExam_5.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinsti__today_exam_4);

        RecyclerView recyclerView = findViewById(R.id.myinsti_todayexamRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Each QuestionItem takes a number label, the question text and four option strings; the
        // questions are built here, not fetched.
        ArrayList<QuestionItem> questionItemArrayList = new ArrayList<>();
        questionItemArrayList.add(new QuestionItem("1", "The President of India gave his assent to the right to information Bill on ?.", "15th June 2005", "16th May 2003", "24th Augest 1999", "4th Jan 1999"));
        questionItemArrayList.add(new QuestionItem("2", "Which article deals with prohibition of traffic in human beings and forced labour ?.", "Article 21", "Article 22", "Article 23", "Article 24"));
        questionItemArrayList.add(new QuestionItem("3", "The prescribed fee to seek information under the Right to information Act ?.", "Rs.25", "Rs.30", "Rs.15", "Rs.20"));
        questionItemArrayList.add(new QuestionItem("4", "The president of India who gave assent to the Right Information Bill ?.", "KR Narayanan", "BR Ambedkar", "SC Bose", "Rajiv Gandhi"));

        QuestionAdapter questionAdapter = new QuestionAdapter(questionItemArrayList);
        recyclerView.setAdapter(questionAdapter);

        // Progress bar timer for the exam

        final int[] counter = {0};


        ProgressBar progressBar = findViewById(R.id.progressbar_timer);
        TextView textView = findViewById(R.id.timerTV);

        // counter is a one-element array so the anonymous timer can increment it while the
        // variable stays effectively final; it starts at 0, so the bar starts empty.
        progressBar.setProgress(counter[0]);

        // 3600 seconds total with one tick per second, so about 3600 ticks; the timer is kept and
        // cancelled when the screen is destroyed.
        timer = new CountDownTimer(TimeUnit.SECONDS.toMillis(3600), 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

                Log.v("Log_tag", "Tick of Progress" + counter[0] + millisUntilFinished);
                counter[0]++;
                // Elapsed ticks as a percentage of 3600: after 36 ticks 36*100/3600.0 is 1.0, and
                // after 1800 ticks it is 50. The int cast truncates, so the value rises by one
                // every 36 ticks.
                progressBar.setProgress((int) (counter[0] * 100 / 3600.0));

                // Minutes and seconds come from the remaining time, each taken modulo 60: with
                // 125000 ms left, toMinutes gives 2 and toSeconds gives 125 % 60 = 5, which shows
                // as 02 m: 5 s.
                String hms = String.format(Locale.getDefault(), "%02d m: %d s",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                );
                textView.setText(hms);
                // Style is set on every tick; onFinish switches it to red at size 13 for the
                // time-out message.
                textView.setTextColor(Color.BLACK);
                textView.setTextSize(18);

            }

            @Override
            public void onFinish() {
                counter[0]++;
                // Set straight to 100 because the tick count can end short of 3600, which would
                // leave the computed value below 100.
                progressBar.setProgress(100);
                textView.setText("Time Out...!");
                textView.setTextColor(Color.RED);
                textView.setTextSize(13);
            }

        }.start();
    }

    @Override
    public void onDestroy() {
        // Stops any further ticks and the onFinish call once the screen is being destroyed.
        timer.cancel();
        super.onDestroy();
    }
}
