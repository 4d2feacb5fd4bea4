package app.network;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands an API answer to the presenter of the screen that asked for it; a failed call goes to fail.
 */
public class ScreenCallback<S extends Context, T> implements Callback<T> {
    public ScreenPresenter<S, T> presenter;
    public S screen;

    public ScreenCallback(ScreenPresenter<S, T> presenter, S screen) {
        this.presenter = presenter;
        this.screen = screen;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // The body is null for unsuccessful HTTP responses, so show must accept a null answer.
        presenter.show(screen, response.body());
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // fail is not given the cause.
        presenter.fail(screen);
    }
}
