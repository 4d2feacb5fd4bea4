/*
 * Shows capsule rows and handles two taps. A row tap starts Capsule_4 with the capsule's heading
 * and description. A star tap sends a bookmark request through BookmarkRequester, flips the
 * capsule's local status and redraws the row without waiting for the reply. The context must
 * implement BookmarkRequester.BookmarkListener, or the cast fails on the first star tap.
 */
package app.home.loader.feature.capsule;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.pscpegasus.Home.Capsule.Capsule_4;
import com.alsavia.pscpegasus.Model.CapsuleResult;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

import app.home.loader.BookmarkRequester;

/**
 * Capsule rows: heading, date and the start of the text. A tap opens the capsule; the star toggles
 * its bookmark (bookmark type 3), reported to the context as BookmarkListener.
 */
public class CapsuleAdapter extends RecyclerView.Adapter<CapsuleAdapter.CapsuleHolder> {

    /**
     * Not copied; CapsuleRequester appends each loaded page to this same list.
     */
    public ArrayList<CapsuleResult> items;
    public Context context;
    public int userId;
    /**
     * One requester serves every row's star.
     */
    public BookmarkRequester bookmarkRequester = new BookmarkRequester();

    public CapsuleAdapter(ArrayList<CapsuleResult> items, Context context, int userId) {
        this.items = items;
        this.context = context;
        this.userId = userId;
    }

    @NonNull
    @Override
    public CapsuleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CapsuleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.capsule_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final CapsuleHolder holder, int position) {
        final CapsuleResult capsule = items.get(position);
        holder.headingView.setText(capsule.getHeading());
        holder.dateView.setText(capsule.getDate());
        holder.descriptionView.setText(capsule.getDescription());
        // A bookmarked capsule shows the star at full opacity; any other status fades it to 0.3.
        holder.bookmarkView.setAlpha(capsule.getBookmark_status() == 1 ? 1f : 0.3f);
        // Listeners are set again on each bind, because holders are reused for other rows. Each
        // listener captures the capsule bound at this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Capsule_4.class);
                intent.putExtra("heading", capsule.getHeading());
                intent.putExtra("description", capsule.getDescription());
                context.startActivity(intent);
            }
        });
        holder.bookmarkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent with type 3 and the capsule id, whatever the current status.
                // The flip below follows at once, so the star changes before any reply arrives.
                bookmarkRequester.addBookmark((BookmarkRequester.BookmarkListener) context, userId, 3, capsule.getId());
                capsule.setBookmark_status(capsule.getBookmark_status() == 1 ? 0 : 1);
                // Uses the holder's current position rather than the bind-time position, which may
                // be stale after items are added.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class CapsuleHolder extends RecyclerView.ViewHolder {
        public TextView headingView, dateView, descriptionView;
        public ImageView bookmarkView;

        public CapsuleHolder(@NonNull View itemView) {
            super(itemView);
            headingView = itemView.findViewById(R.id.heading);
            dateView = itemView.findViewById(R.id.date);
            descriptionView = itemView.findViewById(R.id.description);
            bookmarkView = itemView.findViewById(R.id.bookmark);
        }
    }
}
