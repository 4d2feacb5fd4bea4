/*
 * Counts down to an exam's start on Home's text views, keeping the start button in a "Not Started"
 * state that only shows a wait toast. At zero, onFinish parses the exam's end time, hands over to
 * an ExamOngoingCountdown stored in home.examCountdown, and switches the button to open the
 * district picker. The tick arithmetic matches the ongoing timer: startedAt[0] drops by one on
 * each tick and is subtracted from millisUntilFinished.
 */
package app.home.loader;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import com.alsavia.pscpegasus.Home.Home;
import com.alsavia.pscpegasus.Model.PscExamResult;
import com.alsavia.pscpegasus.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class ExamStartCountdown extends CountDownTimer {
    public final PscExamResult exam;
    public final Home home;
    public final long[] startedAt;

    public ExamStartCountdown(Home home, long millisInFuture, long countDownInterval, long[] startedAt, PscExamResult exam) {
        super(millisInFuture, countDownInterval);
        this.home = home;
        this.startedAt = startedAt;
        this.exam = exam;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.startedAt[0] = this.startedAt[0] - 1;
        long remainingSeconds = (millisUntilFinished - this.startedAt[0]) / 1000;
        String hoursLeft = String.format("%d", (remainingSeconds % 86400) / 3600);
        String minutesLeft = String.format("%d", ((remainingSeconds % 86400) % 3600) / 60);
        String secondsLeft = String.format("%d", ((remainingSeconds % 86400) % 3600) % 60);
        this.home.countDownText.setText(hoursLeft + "h " + minutesLeft + "m ");
        this.home.secondsText.setText(secondsLeft + "s ");
        // cancel() stops any further ticks, and onFinish is then called directly.
        if (remainingSeconds <= 0) {
            cancel();
            onFinish();
            return;
        }
        this.home.startButton.setBackgroundResource(R.drawable.pscexam_notstart);
        this.home.startButton.setText("Not Started");
        this.home.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(home, "Please wait till the exam starts...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onFinish() {
        this.home.countDownText.setText("0");
        String date_time2 = this.exam.getDateTime2();
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss");
        // Strict parsing rejects out-of-range fields, such as a 32nd day, instead of rolling them
        // over. A failure leaves examEndMillis at 0 and only prints the stack trace.
        sdf.setLenient(false);
        long examEndMillis = 0;
        try {
            examEndMillis = sdf.parse(date_time2).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // getTime() gives epoch milliseconds, passed unchanged as the duration.
        this.home.examCountdown = new ExamOngoingCountdown(this.home, examEndMillis, 1000, new long[]{System.currentTimeMillis()}).start();
        this.home.startButton.setBackgroundResource(R.drawable.pscexam_start_exam_bg);
        this.home.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                home.showDistrictPicker();
            }
        });
    }
}
