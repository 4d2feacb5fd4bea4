/*
 * Retrofit callback for a videos request. A non-null body with a true status goes to
 * VideosPresenter.showVideos with the same view, and every other outcome becomes an onError text
 * on the view.
 */
package app.home.network.loader.shared;

import com.alsavia.pscpegasus.Model.VideosResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the videos answer to the presenter; anything else goes to the view's onError.
 */
public class VideosCallback implements Callback<VideosResponse> {
    public final VideosPresenter presenter;
    public final VideosPresenter.VideosView view;

    public VideosCallback(VideosPresenter presenter, VideosPresenter.VideosView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onResponse(Call<VideosResponse> call, Response<VideosResponse> response) {
        VideosResponse body = response.body();
        if (body != null && body.isStatus()) {
            presenter.showVideos(view, body.getResult());
        } else {
            // A null body gets a fixed text; a false status passes the server's message through.
            view.onError(body == null ? "Something went wrong" : body.getMessage());
        }
    }

    @Override
    public void onFailure(Call<VideosResponse> call, Throwable t) {
        view.onError("Connection failed");
    }
}
