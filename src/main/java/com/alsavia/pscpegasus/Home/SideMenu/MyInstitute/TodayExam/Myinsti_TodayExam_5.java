/*
 * Builds the result summary of an institute exam from the static QuestionAdapter.lastExam and
 * QuestionAdapter.startedAt, which must already hold the exam just taken. One pass counts the
 * answered items and writes each question with the chosen option. The elapsed time is measured
 * from startedAt to now.
 */
package com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.TodayExam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.home.loader.ui.sidemenu.myinstitute.todayexam.QuestionAdapter;
import app.home.loader.ui.sidemenu.myinstitute.todayexam.QuestionItem;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Myinstitute;
import com.alsavia.pscpegasus.R;

import java.util.Locale;

/**
 * Result of the institute exam just taken: answered and skipped questions, the time taken and
 * the option picked for each question.
 */
public class Myinsti_TodayExam_5 extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinsti__today_exam_5);

        int answered = 0;
        StringBuilder answers = new StringBuilder();
        for (QuestionItem item : QuestionAdapter.lastExam) {
            String answer = item.answer();
            // A null answer means the question was skipped; it is printed as Not answered and left
            // out of the count.
            if (answer != null) {
                answered++;
            }
            answers.append(item.number).append(". ").append(item.question).append("\nYour answer: ")
                    .append(answer == null ? "Not answered" : answer).append("\n\n");
        }
        // Integer division drops the fraction: 125 000 ms elapsed gives 125 s, shown as Time
        // taken: 02 m: 5 s.
        long seconds = (System.currentTimeMillis() - QuestionAdapter.startedAt) / 1000;

        ((TextView) findViewById(R.id.totalTV)).setText("Questions: " + QuestionAdapter.lastExam.size());
        ((TextView) findViewById(R.id.answeredTV)).setText("Answered: " + answered);
        ((TextView) findViewById(R.id.skippedTV)).setText("Not answered: " + (QuestionAdapter.lastExam.size() - answered));
        ((TextView) findViewById(R.id.timeTV)).setText(String.format(Locale.getDefault(), "Time taken: %02d m: %d s", seconds / 60, seconds % 60));
        ((TextView) findViewById(R.id.answersTV)).setText(answers.toString().trim());
    }

    public void onClickMyinsti_TodayExam_4(View view) {
        finish();
    }

    /**
     * CLEAR_TOP returns to an existing Myinstitute screen, closing the exam screens above it in
     * the stack.
     */
    public void onClickMyinstitute(View view) {
        Intent intent = new Intent(this, Myinstitute.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
