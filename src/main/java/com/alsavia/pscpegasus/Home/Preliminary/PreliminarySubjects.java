/*
 * Shows one of three preliminary-subject layouts, chosen by the "type" extra read once in
 * onCreate, and keeps that type in examType for both follow-on screens. Learning mode always opens
 * QuestionAnswer_2. The screen test first checks the stored payment_status: unpaid users get a
 * PaymentDialog built from the stored institute number. Paid users reach Practice_2 only when the
 * Home.examStatus value for their exam type is 0; otherwise they see a limit dialog. Both launches
 * carry the type plus isPreliminary set to true.
 */
package com.alsavia.pscpegasus.Home.Preliminary;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.home.dialog.OkClickListener;
import app.payment.PaymentDialog;

import com.alsavia.pscpegasus.Home.Home;
import com.alsavia.pscpegasus.Home.Practice.Practice_2;
import com.alsavia.pscpegasus.Home.QuestionAnswer.QuestionAnswer_2;
import com.alsavia.pscpegasus.R;

public class PreliminarySubjects extends AppCompatActivity {
    public int examType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no "type" extra the screen falls back to 10, which selects the default layout and
        // the getSslc check in onClickScreenTest.
        examType =getIntent().getIntExtra("type", 10);

        // Only 12 and 13 have their own layouts; 10 and any other value use
        // activity_preliminary_subjects.
        if(examType==12){
            setContentView(R.layout.activity_plustwo_preliminary_subjects);
        }else if(examType == 13){
            setContentView(R.layout.activity_degree_preliminary_subjects);
        }else {
            setContentView(R.layout.activity_preliminary_subjects);
        }
        // for no screenshot feature
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

    }

    public void onClickBack (View v){
        finish();
    }

    public void onClickLearningMode(View view) {
        Intent i = new Intent(this, QuestionAnswer_2.class);
        i.putExtra("type",examType);
        i.putExtra("isPreliminary",true);
        startActivity(i);
    }

    public void onClickScreenTest(View view) {

        // The same preference file holds the payment flag and the institute number, so one lookup
        // serves both branches below.
        SharedPreferences prefs = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        int isPaid = prefs.getInt("payment_status", 0);

        // Only the exact value 1 counts as paid; a missing key reads as 0 and goes to the payment
        // dialog.
        if(isPaid == 1){
            // Each known type is matched to its own status getter, for example type 12 passes only
            // if getPlusTwo() is 0. A type other than 10, 12 or 13 matches none of them, so a paid
            // user with such a type always gets the limit dialog.
            if((examType==10 && Home.examStatus.getSslc()==0) || (examType==12 && Home.examStatus.getPlusTwo()==0)
                    || (examType==13 && Home.examStatus.getDegree()==0)){

                Intent j = new Intent(this, Practice_2.class);
                j.putExtra("type",examType);
                j.putExtra("isPreliminary",true);
                startActivity(j);

            }else {

                LayoutInflater inflater = LayoutInflater.from(this);
                // The layout is inflated with no parent because the AlertDialog takes ownership of
                // it through setView.
                View dialogView = inflater.inflate(R.layout.preli_exam_limit_exceeded, null);

                final AlertDialog alertD = new AlertDialog.Builder(this).create();
                alertD.setView(dialogView);
                // The listener gets both the activity and the dialog so the OK button can act on
                // either.
                dialogView.findViewById(R.id.preliLimitOkBtn).setOnClickListener(
                        new OkClickListener(this, alertD));

                alertD.show();
            }

        }else {
            // If no institute number was stored, null is passed to the PaymentDialog.
            String insti_code = prefs.getString("insti_number", null);
            PaymentDialog paymentDialog = new PaymentDialog(this, insti_code);
            paymentDialog.show();
        }


    }
}
