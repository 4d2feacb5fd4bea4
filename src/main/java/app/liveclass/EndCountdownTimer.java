/*
 * Counts down to the end of a running live class and writes the time left into the row's timeLeft
 * view each second. The adapter passes the end as an absolute epoch time, so the timer's own
 * remaining time counts down from that epoch value and subtracting the shared now value turns it
 * into real time left. Once that reaches zero the adapter is refreshed so the row is bound again.
 */
package app.liveclass;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

public class EndCountdownTimer extends CountDownTimer {
    public final LiveClassAdapter adapter;
    public final long[] nowMillis;
    public final LiveClassAdapter.LiveClassViewHolder holder;

    public EndCountdownTimer(LiveClassAdapter adapter, long endMillis, long intervalMillis, long[] nowMillis, LiveClassAdapter.LiveClassViewHolder liveClassViewHolder) {
        super(endMillis, intervalMillis);
        this.adapter = adapter;
        this.nowMillis = nowMillis;
        this.holder = liveClassViewHolder;
    }

    @Override
    public void onFinish() {
        cancel();
        adapter.notifyDataSetChanged();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onTick(long millisUntilFinished) {
        nowMillis[0] = nowMillis[0] - 1;
        // The timer runs on the absolute end time, so subtracting "now" gives the time left
        long secondsUntilFinished = ((millisUntilFinished - nowMillis[0])) / 1000;
        // Hours are taken within a day, so 90061 s left shows as 01h 01m 01s, while 3725 s shows
        // as 01h 02m 05s.
        String hours = String.format("%02d", (secondsUntilFinished % 86400) / 3600);
        String minutes = String.format("%02d", (secondsUntilFinished % 3600) / 60);
        String seconds = String.format("%02d", secondsUntilFinished % 60);
        if (secondsUntilFinished <= 0) {
            this.cancel();
            adapter.notifyDataSetChanged();
        } else {
            holder.timeLeft.setText(hours + "h " + minutes + "m " + seconds + "s");
        }
    }
}
