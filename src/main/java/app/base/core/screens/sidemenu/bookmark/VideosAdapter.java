/*
 * Bookmark list of videos. Each row shows a thumbnail loaded with Picasso, a heading and a
 * description. A tap opens Videos2 with the video's fields, and the bookmark button removes the
 * video through the toggle with kind 5. The user id is read from shared preferences rather than
 * passed in.
 */
package app.base.core.screens.sidemenu.bookmark;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.network.ApiService;
import retrofit2.Call;

import com.alsavia.pscpegasus.Home.Videos.Videos2;
import com.alsavia.pscpegasus.Model.Bm_List_Result;
import com.alsavia.pscpegasus.Model.Bookmark_Response;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Bookmarked videos (kind 5) of the signed-in user; a row opens the player.
 */
public class VideosAdapter extends BookmarkRowsAdapter {

    public List<Bm_List_Result> items;

    public VideosAdapter(List<Bm_List_Result> items, Context context) {
        // Reads user_id from the user_and_institute_id preferences, giving 0 when none is stored.
        super(context, context.getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE).getInt("user_id", 0));
        this.items = items;
    }

    @Override
    public List<Bm_List_Result> rows() {
        return items;
    }

    @Override
    public Call<Bookmark_Response> removal(ApiService api, Bm_List_Result item) {
        return api.getBookmark("YOUR_API_KEY", userId, 5, item.getCon_id());
    }

    @Override
    public void bind(RowHolder holder, Bm_List_Result item, int position) {
        holder.imageView.setVisibility(View.VISIBLE);
        // Picasso loads into the row's ImageView asynchronously; rows without a thumbnail name
        // skip the load.
        if (item.getThumbnail() != null && !item.getThumbnail().isEmpty()) {
            Picasso.get().load("https://media.example/my/uploads/videos/" + item.getThumbnail()).into(holder.imageView);
        }
        holder.titleView.setText(item.getHeading());
        holder.subtitleView.setText(item.getDescription());
    }

    @Override
    public void open(Bm_List_Result item) {
        Intent intent = new Intent(context, Videos2.class);
        intent.putExtra("id", item.getCon_id());
        intent.putExtra("thumbnail", item.getThumbnail());
        intent.putExtra("video_url", item.getVideo_url());
        intent.putExtra("heading", item.getHeading());
        intent.putExtra("description", item.getDescription());
        // bmStatus is 1 for every video opened from this list.
        intent.putExtra("bmStatus", 1);
        context.startActivity(intent);
    }
}
