/*
 * Binds each VideosResult to a row with a heading, a description or end time, a thumbnail and an
 * optional bookmark button, and starts a player screen with the row's details on tap. The
 * constructor leaves isAudio and type at false and 0, so callers set them before the list binds.
 * Together these two fields pick the thumbnail folder, the description text and the player class.
 * The bookmark button sends a request through BookmarkRequester with the context as listener,
 * flips the row's status locally right away, and redraws the row.
 */
package app.home.network.loader.shared;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.home.loader.BookmarkRequester;

import com.alsavia.pscpegasus.Home.Audio.AudioExoPlayer;
import com.alsavia.pscpegasus.Home.Audio.AudioPlayer;
import com.alsavia.pscpegasus.Home.Videos.Videos2;
import com.alsavia.pscpegasus.Model.VideosResult;
import com.alsavia.pscpegasus.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Lists videos (or audio classes when isAudio is set); a tap opens the player with the row's
 * details. Rows show a bookmark button only when the context listens for bookmark answers.
 */
public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.VideoHolder> {

    public List<VideosResult> videos;
    public Context context;
    /**
     * Stays false unless set after construction; it decides both the thumbnail folder and the
     * player class.
     */
    public boolean isAudio;
    /** Passed on to the player as "type": 1 marks a scheduled class with an end time. */
    public int type;

    public VideosAdapter(List<VideosResult> videos, Context context) {
        this.videos = videos;
        this.context = context;
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.videos_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        final VideosResult video = videos.get(position);
        holder.headingView.setText(video.getHeading());
        // Only type 1 with a non-null end time shows "Till " plus that time. For example, end time
        // 18:30 with type 1 reads "Till 18:30", while type 0 shows the description.
        holder.descriptionView.setText(video.getEnd_time() != null && type == 1
                ? "Till " + video.getEnd_time() : video.getDescription());
        // No thumbnail request is made for a null or empty name.
        if (video.getThumbnail() != null && !video.getThumbnail().isEmpty()) {
            Picasso.get().load((isAudio ? "https://uploads.example/my/uploads/audio/crop/"
                    : "https://media.example/my/uploads/videos/") + video.getThumbnail())
                    .into(holder.thumbnailView);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Video rows always open Videos2. Audio rows open AudioExoPlayer for type 1 and
                // AudioPlayer for any other type.
                Intent intent = new Intent(context, !isAudio ? Videos2.class
                        : type == 1 ? AudioExoPlayer.class : AudioPlayer.class);
                intent.putExtra("id", video.getId());
                intent.putExtra("sub_id", video.getSub_id());
                intent.putExtra("thumbnail", video.getThumbnail());
                intent.putExtra("video_url", video.getVideo_url());
                intent.putExtra("heading", video.getHeading());
                intent.putExtra("description", video.getDescription());
                // The status is read when the row is tapped, so a bookmark toggled on the row
                // beforehand is what the player receives.
                intent.putExtra("bmStatus", video.getBookmark_status());
                intent.putExtra("type", type);
                intent.putExtra("end_time", video.getEnd_time());
                intent.putExtra("upload_time", video.getUpload_time());
                context.startActivity(intent);
            }
        });
        // The button appears only when the context implements BookmarkListener, because the
        // request reports back to the context cast to that type.
        if (context instanceof BookmarkRequester.BookmarkListener) {
            holder.bookmarkButton.setVisibility(View.VISIBLE);
            // A bookmarked row (status 1) is fully opaque; any other status is dimmed to 0.35.
            holder.bookmarkButton.setAlpha(video.getBookmark_status() == 1 ? 1f : 0.35f);
            holder.bookmarkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A missing user_id reads as 0 and is sent as it is.
                    SharedPreferences preferences = context.getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
                    // Bookmark type 5 is videos, as in the bookmarked videos list.
                    new BookmarkRequester().addBookmark((BookmarkRequester.BookmarkListener) context,
                            preferences.getInt("user_id", 0), 5, video.getId());
                    // The status flips before the server answers, so the row changes at once;
                    // nothing here waits for the request's result.
                    video.setBookmark_status(video.getBookmark_status() == 1 ? 0 : 1);
                    // indexOf returns the first matching entry, which is the tapped row unless an
                    // equal entry comes earlier in the list.
                    notifyItemChanged(videos.indexOf(video));
                }
            });
        } else {
            // Set explicitly so that rows in a context without a listener hide the button,
            // recycled ones included.
            holder.bookmarkButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnailView;
        public TextView headingView, descriptionView;
        public ImageButton bookmarkButton;

        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            thumbnailView = itemView.findViewById(R.id.image1);
            headingView = itemView.findViewById(R.id.text1);
            descriptionView = itemView.findViewById(R.id.text2);
            bookmarkButton = itemView.findViewById(R.id.bookmark);
        }
    }
}
