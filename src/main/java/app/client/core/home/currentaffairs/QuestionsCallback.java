package app.client.core.home.currentaffairs;

import com.alsavia.pscpegasus.Home.CurrentAffairs.CurentAffairs_Questions;
import com.alsavia.pscpegasus.Model.CA_Quest_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the current-affairs questions reply to the presenter.
 */
public class QuestionsCallback implements Callback<CA_Quest_Response> {
    public final QuestionsPresenter presenter;
    public final CurentAffairs_Questions screen;

    public QuestionsCallback(QuestionsPresenter presenter, CurentAffairs_Questions screen) {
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
