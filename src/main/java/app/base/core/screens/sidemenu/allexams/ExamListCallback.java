/*
 * Retrofit callback for the all-Kerala exam request. A reply goes to ExamPresenter.showExams with
 * the result list, and a failed call replaces the screen with ConnectionFail.
 */
package app.base.core.screens.sidemenu.allexams;

import android.app.Activity;
import android.content.Intent;

import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Model.AllKeralaExamResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the all-Kerala exam list to the presenter; a failed call closes the screen and opens
 * ConnectionFail.
 */
public class ExamListCallback implements Callback<AllKeralaExamResponse> {
    public final ExamPresenter presenter;
    public final ExamPresenter.ExamView view;

    public ExamListCallback(ExamPresenter presenter, ExamPresenter.ExamView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onResponse(Call<AllKeralaExamResponse> call, Response<AllKeralaExamResponse> response) {
        AllKeralaExamResponse body = response.body();
        // A missing body or a false status passes null, which showExams treats like an empty list.
        presenter.showExams(view, body != null && body.isStatus() ? body.getResult() : null);
    }

    @Override
    public void onFailure(Call<AllKeralaExamResponse> call, Throwable t) {
        // The view must be an Activity, or this cast throws.
        Activity activity = (Activity) view;
        activity.finish();
        activity.startActivity(new Intent(activity, ConnectionFail.class));
    }
}
