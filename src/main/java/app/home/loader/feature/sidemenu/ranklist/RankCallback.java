/*
 * Forwards the rank list answer to RankListPresenter. The body, possibly null, goes to onRankList,
 * which shows it or leaves for PageNotFound. A transport failure goes to onFailure, which leaves
 * for ConnectionFail.
 */
package app.home.loader.feature.sidemenu.ranklist;

import com.alsavia.pscpegasus.Model.RankListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer of the regular rank list, passed to the presenter.
 */
public class RankCallback implements Callback<RankListResponse> {
    public final RankListPresenter presenter;
    public final RankListPresenter.View view;

    public RankCallback(RankListPresenter presenter, RankListPresenter.View view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onResponse(Call<RankListResponse> call, Response<RankListResponse> response) {
        presenter.onRankList(view, response.body());
    }

    @Override
    public void onFailure(Call<RankListResponse> call, Throwable t) {
        presenter.onFailure(view);
    }
}
