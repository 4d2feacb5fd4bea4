/*
 * Handles the practice-exam button on Home. Depending on payment and OMR status, it either sends
 * the user to the payment check or fills home.nextIntent and starts the exam activity for a
 * result. Home's exam-popup state decides whether live exam details are attached and whether the
 * running exam countdown is cancelled.
 */
package app.home.loader;

import android.text.TextUtils;
import android.view.View;

import app.payment.PaymentDialog;

import com.alsavia.pscpegasus.Home.Home;
import com.alsavia.pscpegasus.Model.HomeResponse;

public class PracticeExamClickListener implements View.OnClickListener {
    public final Home home;
    public final HomeResponse response;

    public PracticeExamClickListener(Home home, HomeResponse response) {
        this.home = home;
        this.response = response;
    }

    @Override
    public void onClick(View view) {
        // Unpaid users outside the exam popup with a nonzero OMR status go to PaymentDialog.checkPaid(home) instead
        // of starting the exam.
        if (response.getPayment_status() != 1 && !home.examPopupShown && response.getOmrStatus() != 0) {
            home.examPopupLayout.setVisibility(View.GONE);
            PaymentDialog.checkPaid(home);
        } else {
            if (home.examPopupShown && !TextUtils.isEmpty(response.getPscExam().getName())) {
                home.nextIntent.putExtra("exam_name", response.getPscExam().getName());
                home.nextIntent.putExtra("exam_id", response.getPscExam().getId());
                home.nextIntent.putExtra("total_ques", response.getPscExam().getTotal_ques());
                home.nextIntent.putExtra("total_mark", response.getPscExam().getTotal_mark());
                home.nextIntent.putExtra("duration", response.getPscExam().getDuration());
                home.nextIntent.putExtra("end_time", response.getPscExam().getEndtime());
                // home.examCountdown must already be set at this point, because it is cancelled
                // without a null check.
                home.examCountdown.cancel();
            }
            home.nextIntent.putExtra("level", 5);
            home.nextIntent.putExtra("district_id", home.districtId);
            home.nextIntent.putExtra("exam_type", 7);
            home.nextIntent.putExtra("isPsc", home.examPopupShown);
            // Paid users leave the static flag as it was.
            if (response.getPayment_status() != 1) {
                Home.isPscMode = true;
            }
            // The result returns to Home under REQUEST_CODE_PSC, and the popup is hidden after the
            // launch.
            home.startActivityForResult(home.nextIntent, Home.REQUEST_CODE_PSC);
            home.examPopupLayout.setVisibility(View.GONE);
        }
    }
}
