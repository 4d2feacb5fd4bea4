/*
 * Retrofit callback for subject-wise tallies. A usable answer and a bad one both go to
 * showSubwiseResults, with null meaning no data. A transport failure replaces the screen with
 * ConnectionFail.
 */
package app.psc.core.ui.practiceresult;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Model.PrSummerySubDetails_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the subject-wise tallies to the view. A false status shows as a missing page, a failed
 * request as a connection failure.
 */
public class SubwiseCallback implements Callback<PrSummerySubDetails_Response> {

    public final SubwisePresenter.SubwiseView view;

    public SubwiseCallback(SubwisePresenter presenter, SubwisePresenter.SubwiseView view) {
        this.view = view;
    }

    @Override
    public void onResponse(@NonNull Call<PrSummerySubDetails_Response> call, @NonNull Response<PrSummerySubDetails_Response> response) {
        PrSummerySubDetails_Response res = response.body();
        // A null body (including non-2xx replies) and a false status both become null, leaving the
        // view to handle the missing list.
        view.showSubwiseResults(res != null && res.isStatus() ? res.getResult() : null);
    }

    @Override
    public void onFailure(@NonNull Call<PrSummerySubDetails_Response> call, @NonNull Throwable t) {
        // The view must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) view;
        // Finishing before starting ConnectionFail removes this screen from the back stack, so
        // Back does not return to an empty result.
        activity.finish();
        activity.startActivity(new Intent(activity, ConnectionFail.class));
    }
}
