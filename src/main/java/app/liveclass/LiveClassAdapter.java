/*
 * Binds live class rows to a RecyclerView and gives each row one of three states from the class's
 * date, start and end times: upcoming with a countdown to the start, running with a countdown to
 * the end and a join action, or expired. Each bound row owns at most one CountDownTimer, kept in
 * its holder. The timers call notifyDataSetChanged on this adapter when they run out, so every row
 * is bound again and moves to its next state.
 */
package app.liveclass;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Model.LiveClassResult;
import com.alsavia.pscpegasus.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetTextI18n")
public class LiveClassAdapter extends RecyclerView.Adapter {
    /**
     * Used by JoinClassClickListener to start the activity that views the link.
     */
    public Context context;
    /**
     * Replaced wholesale by LiveClassResponseCallback, which then notifies the adapter.
     */
    public List<LiveClassResult> liveClasses;

    public class LiveClassViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout statusLayout;
        public TextView statusText;
        public TextView timeLeft;
        public TextView nameText;
        public RelativeLayout rankLayout;
        // The countdown of the class this row shows, cancelled when the row is bound again.
        public CountDownTimer timer;

        public LiveClassViewHolder(View view) {
            super(view);
            statusLayout = view.findViewById(R.id.status_layout);
            timeLeft = view.findViewById(R.id.timeLeft);
            statusText = view.findViewById(R.id.status);
            nameText = view.findViewById(R.id.name);
            rankLayout = view.findViewById(R.id.rankLayout);
        }
    }

    public LiveClassAdapter(Context context, ArrayList<LiveClassResult> liveClasses) {
        this.context = context;
        this.liveClasses = liveClasses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new LiveClassViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.live_class_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        LiveClassViewHolder holder = (LiveClassViewHolder) viewHolder;
        LiveClassResult liveClass = liveClasses.get(position);
        holder.nameText.setText(liveClass.getTitle());

        // If parsing fails, the failing time and any after it keep 0; with both at 0 the row falls
        // through to Expired, since 0 is never after now.
        long startMilliSec = 0;
        long endMilliSec = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Non-lenient parsing rejects out-of-range fields such as hour 25 instead of rolling them
        // into the next day.
        simpleDateFormat.setLenient(false);
        try {
            startMilliSec = simpleDateFormat.parse(liveClass.getDate() + " " + liveClass.getStart_time()).getTime();
            endMilliSec = simpleDateFormat.parse(liveClass.getDate() + " " + liveClass.getEnd_time()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Held in a one-element array so the timer made below can change it in place; a fresh
        // array is made on each bind.
        long[] nowMillis = {System.currentTimeMillis()};
        int backgroundRes;
        // A recycled holder may still run the timer of the class it showed before, which would
        // keep writing into this row's timeLeft.
        if (holder.timer != null) {
            holder.timer.cancel();
        }
        if (startMilliSec > nowMillis[0]) {
            backgroundRes = R.drawable.rounded_corner_green_bg;
            // The start time itself is passed as the timer length; StartCountdownTimer subtracts
            // now on each tick to get the time left.
            holder.timer = new StartCountdownTimer(this, startMilliSec, 1000, nowMillis, holder).start();
            holder.rankLayout.setVisibility(View.VISIBLE);
            holder.statusLayout.setVisibility(View.GONE);
        } else {
            if (endMilliSec <= nowMillis[0]) {
                backgroundRes = R.drawable.bottom_round_yellow_bg;
                holder.rankLayout.setVisibility(View.GONE);
                holder.statusLayout.setVisibility(View.VISIBLE);
                holder.statusText.setText("Expired");
                // Cleared because a recycled row may still carry the join listener of a running
                // class.
                holder.statusLayout.setOnClickListener(null);
            } else {
                holder.timer = new EndCountdownTimer(this, endMilliSec, 1000, nowMillis, holder).start();
                holder.statusLayout.setOnClickListener(new JoinClassClickListener(this, liveClass));
                holder.rankLayout.setVisibility(View.VISIBLE);
                holder.statusLayout.setVisibility(View.VISIBLE);
                holder.statusText.setText("Start Now");
                backgroundRes = R.drawable.bottom_round_blue_bg;
            }
        }
        holder.statusLayout.setBackgroundResource(backgroundRes);
    }

    @Override
    public int getItemCount() {
        return liveClasses.size();
    }
}
