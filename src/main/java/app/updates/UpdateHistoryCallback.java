/*
 * Applies a Retrofit update-history result to the UpdateHistory activity it was given. A true
 * status hides the progress bar, then either fills the adapter with the returned updates or, when
 * they are null, closes the screen and opens PageNotFound. A null body or false status calls
 * onError with one message, and a transport failure calls it with another.
 */
package app.updates;

import android.content.Intent;
import android.view.View;

import com.alsavia.pscpegasus.Home.SideMenu.UpdateHistory.UpdateHistory;
import com.alsavia.pscpegasus.Model.UpdateHistoryResponse;
import com.alsavia.pscpegasus.PageNotFound;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateHistoryCallback implements Callback<UpdateHistoryResponse> {
    public final UpdateHistoryContract.View view;

    public UpdateHistoryCallback(
            UpdateHistoryContract loader,
            UpdateHistoryContract.View view) {
        this.view = view;
    }

    @Override
    public void onResponse(Call<UpdateHistoryResponse> call,
                           Response<UpdateHistoryResponse> response) {
        UpdateHistoryResponse updateResponse = response.body();
        if (updateResponse != null && updateResponse.getStatus()) {
            // The view must be an UpdateHistory activity, or this cast throws ClassCastException.
            UpdateHistory history = (UpdateHistory) view;
            history.progressBar.setVisibility(View.GONE);
            if (updateResponse.getUpdates() != null) {
                history.adapter.updates = updateResponse.getUpdates();
                history.adapter.notifyDataSetChanged();
            } else {
                history.finish();
                Intent intent = new Intent(history, PageNotFound.class);
                history.startActivity(intent);
            }
        } else {
            ((UpdateHistory) view).onError("Something wrong");
        }
    }

    @Override
    public void onFailure(Call<UpdateHistoryResponse> call, Throwable error) {
        ((UpdateHistory) view).onError("Connection Fail");
    }
}
