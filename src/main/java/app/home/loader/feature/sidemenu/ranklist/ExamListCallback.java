/*
 * Retrofit callback for the exam list. A body with a true status hands its result to
 * ExamListPresenter.showExams. A missing body or a false status passes null, which the presenter
 * treats like an empty list. The view must be an Activity, since a failure casts it in order to
 * finish it and open ConnectionFail.
 */
package app.home.loader.feature.sidemenu.ranklist;

import android.app.Activity;
import android.content.Intent;

import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Model.ExamListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the exam list to the presenter; a failed call closes the screen and opens ConnectionFail.
 */
public class ExamListCallback implements Callback<ExamListResponse> {
    public final ExamListPresenter presenter;
    public final ExamListPresenter.View view;

    public ExamListCallback(ExamListPresenter presenter, ExamListPresenter.View view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onResponse(Call<ExamListResponse> call, Response<ExamListResponse> response) {
        ExamListResponse body = response.body();
        presenter.showExams(view, body != null && body.isStatus() ? body.getResult() : null);
    }

    @Override
    public void onFailure(Call<ExamListResponse> call, Throwable t) {
        Activity activity = (Activity) view;
        activity.finish();
        activity.startActivity(new Intent(activity, ConnectionFail.class));
    }
}
