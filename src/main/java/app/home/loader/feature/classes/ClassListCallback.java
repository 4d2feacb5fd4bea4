/*
 * Retrofit callback shared by the class-list fragments. On every outcome it hides the spinner. It
 * replaces the adapter's list with the reply's result or an empty list. When nothing is left to
 * show, it displays the reply's message, "No classes found" or "Connection failed".
 */
package app.home.loader.feature.classes;

import android.view.View;
import android.widget.TextView;

import app.home.network.loader.shared.VideosAdapter;

import com.alsavia.pscpegasus.Model.ClassResponse;
import com.alsavia.pscpegasus.Model.VideosResult;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills a class list with the answer, or shows why it stays empty.
 */
public class ClassListCallback implements Callback<ClassResponse> {
    public final VideosAdapter adapter;
    public final View progressBar;
    public final TextView emptyView;

    public ClassListCallback(VideosAdapter adapter, View progressBar, TextView emptyView) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.emptyView = emptyView;
    }

    @Override
    public void onResponse(Call<ClassResponse> call, Response<ClassResponse> response) {
        progressBar.setVisibility(View.GONE);
        ClassResponse body = response.body();
        // A new list object replaces adapter.videos. A null result, a false status or a missing
        // body all give an empty list.
        adapter.videos = body != null && body.isStatus() && body.getResult() != null
                ? body.getResult() : new ArrayList<VideosResult>();
        adapter.notifyDataSetChanged();
        // The empty view is only made visible here and never hidden, so a non-empty reply leaves
        // it as the layout set it.
        if (adapter.videos.isEmpty()) {
            emptyView.setText(body != null && body.getMessage() != null ? body.getMessage() : "No classes found");
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(Call<ClassResponse> call, Throwable t) {
        progressBar.setVisibility(View.GONE);
        emptyView.setText("Connection failed");
        emptyView.setVisibility(View.VISIBLE);
    }
}
