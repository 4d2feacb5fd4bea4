/*
 * Shows a videos result on the Videos screen by replacing the list inside its adapter and
 * redrawing it.
 */
package app.home.network.loader.shared;

import android.view.View;

import com.alsavia.pscpegasus.Home.Videos.Videos;
import com.alsavia.pscpegasus.Model.VideosResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the loaded videos of one subject into the Videos screen's list.
 */
public class VideosPresenter {

    public interface VideosView {
        void onError(String message);
    }

    public void showVideos(VideosView view, List<VideosResult> videos) {
        // The view must be a Videos screen; any other VideosView fails this cast.
        Videos screen = (Videos) view;
        screen.progressBar.setVisibility(View.GONE);
        // A null result becomes an empty list, so the adapter still has a list to count.
        screen.adapter.videos = videos == null ? new ArrayList<VideosResult>() : videos;
        screen.adapter.notifyDataSetChanged();
    }
}
