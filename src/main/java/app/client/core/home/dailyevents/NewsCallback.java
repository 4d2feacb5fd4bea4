package app.client.core.home.dailyevents;

import com.alsavia.pscpegasus.Home.DailyEvents.DailyEventsNews;
import com.alsavia.pscpegasus.Model.CA_Quest_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the news item's questions reply to the presenter.
 */
public class NewsCallback implements Callback<CA_Quest_Response> {
    public final DailyEventsPresenter presenter;
    public final DailyEventsNews screen;

    public NewsCallback(DailyEventsPresenter presenter, DailyEventsNews screen) {
        this.presenter = presenter;
        this.screen = screen;
    }

    @Override
    public void onResponse(Call<CA_Quest_Response> call, Response<CA_Quest_Response> response) {
        if (response.body() == null) {
            presenter.fail(screen);
        } else {
            presenter.show(screen, response.body());
        }
    }

    @Override
    public void onFailure(Call<CA_Quest_Response> call, Throwable t) {
        presenter.fail(screen);
    }
}
