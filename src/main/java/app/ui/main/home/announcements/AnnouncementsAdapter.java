/*
 * Binds each announcement to a row with its title and description. On a tap it opens News_2 with
 * id, title, description, image and author as extras. The list is held by reference, so
 * clearAnnouncements empties the caller's list and redraws.
 */
package app.ui.main.home.announcements;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Home.News.News_2;
import com.alsavia.pscpegasus.Model.HomeNews;
import com.alsavia.pscpegasus.R;

import java.util.List;

/**
 * Institute announcements; a tap opens the full text in News_2.
 */
public class AnnouncementsAdapter extends RecyclerView.Adapter<AnnouncementsAdapter.AnnouncementViewHolder> {
    public List<HomeNews> announcements;
    /**
     * Used to start News_2 from row clicks.
     */
    public Context context;

    public AnnouncementsAdapter(List<HomeNews> announcements, Context context) {
        this.announcements = announcements;
        this.context = context;
    }

    public class AnnouncementViewHolder extends RecyclerView.ViewHolder {
        public TextView title, description;

        public AnnouncementViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.annTitle);
            description = view.findViewById(R.id.annDescription);
        }
    }

    @Override
    public AnnouncementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnnouncementViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.announcement_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AnnouncementViewHolder holder, int position) {
        final HomeNews announcement = announcements.get(position);
        // The row shows the description as plain text; image and author are only passed on in the
        // extras.
        holder.title.setText(announcement.getTitle());
        holder.description.setText(announcement.getDescription());
        // The listener captures this row's announcement and is replaced on each bind, so recycled
        // rows open their current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, News_2.class);
                // The screen that opens must look these values up under the same keys.
                intent.putExtra("id", announcement.getId());
                intent.putExtra("title", announcement.getTitle());
                intent.putExtra("description", announcement.getDescription());
                intent.putExtra("image", announcement.getImage());
                intent.putExtra("author", announcement.getAuthor());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return announcements.size();
    }

    public void clearAnnouncements() {
        // Empties the shared list itself before telling the list to redraw.
        announcements.clear();
        notifyDataSetChanged();
    }
}
