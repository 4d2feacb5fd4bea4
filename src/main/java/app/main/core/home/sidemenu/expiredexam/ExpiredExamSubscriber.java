/*
 * Receives one Retrofit page of expired exams. A body with a true status passes its result list to
 * ExpiredExamPresenter.showPage, while a missing body or a false status passes null, which
 * showPage treats as the last page.
 */
package app.main.core.home.sidemenu.expiredexam;

import android.app.Activity;
import android.content.Intent;

import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Model.ExpiredExamListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands one page of expired exams to the presenter; a failed call closes the screen and opens
 * ConnectionFail.
 */
public class ExpiredExamSubscriber implements Callback<ExpiredExamListResponse> {
    public final ExpiredExamPresenter presenter;
    public final ExpiredExamPresenter.ExpiredExamView view;

    public ExpiredExamSubscriber(ExpiredExamPresenter presenter, ExpiredExamPresenter.ExpiredExamView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onResponse(Call<ExpiredExamListResponse> call, Response<ExpiredExamListResponse> response) {
        ExpiredExamListResponse body = response.body();
        presenter.showPage(view, body != null && body.isStatus() ? body.getResult() : null);
    }

    @Override
    public void onFailure(Call<ExpiredExamListResponse> call, Throwable t) {
        // The view given at construction must be an Activity, or this cast throws
        // ClassCastException.
        Activity activity = (Activity) view;
        // Finishing first removes the list screen, so leaving ConnectionFail does not lead back to
        // a half-loaded list.
        activity.finish();
        activity.startActivity(new Intent(activity, ConnectionFail.class));
    }
}
