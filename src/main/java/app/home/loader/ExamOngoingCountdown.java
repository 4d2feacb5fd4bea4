/*
 * Runs the on-screen countdown while an exam is in progress, writing hours, minutes and seconds
 * into Home's text views and keeping the start button wired to the district picker. Home owns
 * these views, and this timer changes them on every tick. When time runs out, it switches the
 * screen to a no-exam state and finishes the Home activity. The startedAt array is shared by
 * reference, so the caller sees the decrements made here.
 */
package app.home.loader;

import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Toast;

import com.alsavia.pscpegasus.Home.Home;
import com.alsavia.pscpegasus.R;

public class ExamOngoingCountdown extends CountDownTimer {
    public final Home home;
    public final long[] startedAt;

    public ExamOngoingCountdown(Home home, long millisInFuture, long countDownInterval, long[] startedAt) {
        super(millisInFuture, countDownInterval);
        this.home = home;
        this.startedAt = startedAt;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.startedAt[0] = this.startedAt[0] - 1;
        // Example: a difference of 3,725,000 ms gives 3725 s, shown as "1h 2m " and "5s ". The %
        // 86400 drops whole days, so hours stay within 0–23.
        long remainingSeconds = (millisUntilFinished - this.startedAt[0]) / 1000;
        String hoursLeft = String.format("%d", (remainingSeconds % 86400) / 3600);
        String minutesLeft = String.format("%d", ((remainingSeconds % 86400) % 3600) / 60);
        String secondsLeft = String.format("%d", ((remainingSeconds % 86400) % 3600) % 60);
        this.home.countDownText.setText(hoursLeft + "h " + minutesLeft + "m ");
        this.home.secondsText.setText(secondsLeft + "s ");
        // A new blinking animation is started on both texts on every tick. It fades in over 500
        // ms, then reverses, and repeats forever.
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        animation.setStartOffset(0);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        this.home.countDownText.startAnimation(animation);
        this.home.secondsText.startAnimation(animation);
        // At zero the method ends through onFinish before the button is reset, and onFinish
        // cancels the timer itself.
        if (remainingSeconds <= 0) {
            onFinish();
            return;
        }
        this.home.roundProgress.setBackgroundResource(R.drawable.circle_exam_ongoing);
        this.home.startButton.setText(this.home.getResources().getString(R.string.startExam));
        this.home.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                home.showDistrictPicker();
            }
        });
    }

    @Override
    public void onFinish() {
        cancel();
        this.home.countDownText.setText("No Exam");
        this.home.startButton.setBackgroundResource(R.drawable.pscexam_notstart);
        this.home.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(home, "No Exam at this time", Toast.LENGTH_SHORT).show();
            }
        });
        this.home.secondsText.setText("");
        this.home.countDownText.clearAnimation();
        this.home.secondsText.clearAnimation();
        this.home.finish();
    }
}
