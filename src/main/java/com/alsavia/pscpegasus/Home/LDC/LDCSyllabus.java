/*
 * Entry screen for one exam kind, chosen by the pscType extra: it titles itself and passes that
 * kind on to the question screens it opens.
 */
package com.alsavia.pscpegasus.Home.LDC;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alsavia.pscpegasus.BaseActivity;
import com.alsavia.pscpegasus.Home.Practice.Practice_2;
import com.alsavia.pscpegasus.Home.QuestionAnswer.QuestionAnswer_2;
import com.alsavia.pscpegasus.R;

import app.payment.PaymentDialog;

/**
 * LDC or LGS ("pscType" extra): the subject-wise questions, and the timed test for paid users.
 */
public class LDCSyllabus extends BaseActivity {
    public String pscType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ldc_syllabus);
        pscType = getIntent().getStringExtra("pscType");
        // Without the extra the screen behaves as LDC; any value other than "ldc" is titled LGS
        // but is still passed on unchanged.
        if (pscType == null) {
            pscType = "ldc";
        }
        ((TextView) findViewById(R.id.title)).setText(pscType.equals("ldc") ? "LDC" : "LGS");
    }

    public void onClickLearningMode(View view) {
        Intent intent = new Intent(this, QuestionAnswer_2.class);
        intent.putExtra("isLDC", true);
        intent.putExtra("pscType", pscType);
        startActivity(intent);
    }

    public void onClickScreenTest(View view) {
        // The test opens only when PaymentDialog.checkPaid returns true; learning mode has no such
        // check.
        if (PaymentDialog.checkPaid(this)) {
            Intent intent = new Intent(this, Practice_2.class);
            intent.putExtra("isLDC", true);
            intent.putExtra("pscType", pscType);
            startActivity(intent);
        }
    }

    public void onClickBack(View view) {
        finish();
    }
}
