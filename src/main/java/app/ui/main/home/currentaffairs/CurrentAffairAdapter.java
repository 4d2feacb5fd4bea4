/*
 * Binds each current affair to a row with its heading, date and an optional image. On a tap it
 * opens DailyEventsNews with the item's id, heading, description, image and date as extras. The
 * list is held by reference, so clearCurrentAffairAdapter empties the caller's list and redraws.
 */
package app.ui.main.home.currentaffairs;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Home.DailyEvents.DailyEventsNews;
import com.alsavia.pscpegasus.Model.HomeCurrentAffairResult;
import com.alsavia.pscpegasus.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Latest current affairs on Home, in the same row layout as the news; a tap opens the item's day
 * with its questions. The third argument is ignored, as in NewsAdapter.
 */
public class CurrentAffairAdapter extends RecyclerView.Adapter<CurrentAffairAdapter.CurrentAffairViewHolder> {
    public List<HomeCurrentAffairResult> currentAffairs;
    /**
     * Used to start DailyEventsNews from row clicks.
     */
    public Context context;

    public CurrentAffairAdapter(List<HomeCurrentAffairResult> currentAffairs, Context context, String extra) {
        this.currentAffairs = currentAffairs;
        this.context = context;
    }

    public class CurrentAffairViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView heading, date;

        public CurrentAffairViewHolder(View view) {
            super(view);
            // The ids are those of the news row layout, which this adapter inflates.
            image = view.findViewById(R.id.imgTV);
            heading = view.findViewById(R.id.nameTV);
            date = view.findViewById(R.id.timeView);
        }
    }

    @Override
    public CurrentAffairViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CurrentAffairViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CurrentAffairViewHolder holder, int position) {
        final HomeCurrentAffairResult currentAffair = currentAffairs.get(position);
        holder.heading.setText(currentAffair.getHeading());
        holder.date.setText(currentAffair.getDate());
        // A null or empty image name skips loading; otherwise the file is fetched by name from the
        // current affairs upload folder and filled in asynchronously.
        if (!TextUtils.isEmpty(currentAffair.getImage())) {
            Picasso.get().load("https://files.example/my/uploads/current_affairs/" + currentAffair.getImage()).into(holder.image, null);
        }
        // The listener is replaced on each bind and captures this row's item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DailyEventsNews.class);
                intent.putExtra("id", currentAffair.getId());
                intent.putExtra("heading", currentAffair.getHeading());
                intent.putExtra("description", currentAffair.getDescription());
                intent.putExtra("image", currentAffair.getImage());
                // The date goes out under the key "time", not "date", so the receiving screen must
                // use that key.
                intent.putExtra("time", currentAffair.getDate());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return currentAffairs.size();
    }

    public void clearCurrentAffairAdapter() {
        // Empties the list the caller passed in, then redraws.
        currentAffairs.clear();
        notifyDataSetChanged();
    }
}
