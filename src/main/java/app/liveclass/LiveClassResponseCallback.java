/*
 * Handles the Retrofit reply for the live class list on behalf of the ClassNew activity passed as
 * the listener. A true status with a list hands the list to that activity's adapter; a true status
 * without a list closes the activity and opens PageNotFound; a false status or a failed call
 * closes it and opens ConnectionFail. A missing body, which Retrofit gives for non-2xx replies,
 * leaves the screen as it is.
 */
package app.liveclass;

import android.app.Activity;
import android.content.Intent;

import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Home.LiveClass.ClassNew;
import com.alsavia.pscpegasus.Model.LiveClassResponse;
import com.alsavia.pscpegasus.Model.LiveClassResult;
import com.alsavia.pscpegasus.PageNotFound;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveClassResponseCallback implements Callback<LiveClassResponse> {
    public final LiveClassRequests.LiveClassLoadListener listener;

    public LiveClassResponseCallback(LiveClassRequests liveClassRequests, LiveClassRequests.LiveClassLoadListener liveClassLoadListener) {
        this.listener = liveClassLoadListener;
    }

    @Override
    public void onResponse(Call<LiveClassResponse> call, Response<LiveClassResponse> retrofitResponse) {
        LiveClassResponse response = retrofitResponse.body();
        if (response != null) {
            if (response.isStatus()) {
                List<LiveClassResult> liveClassResults = response.getLiveClassResults();
                // The listener must really be a ClassNew, or this cast throws ClassCastException.
                ClassNew classNew = (ClassNew) this.listener;
                if (liveClassResults != null) {
                    LiveClassAdapter adapter = classNew.adapter;
                    adapter.liveClasses = liveClassResults;
                    adapter.notifyDataSetChanged();
                    return;
                }
                // finish only marks the activity to close, so it can still start the next screen
                // right after.
                classNew.finish();
                classNew.startActivity(new Intent(classNew, PageNotFound.class));
                return;
            }
            Activity activity = (ClassNew) this.listener;
            activity.finish();
            activity.startActivity(new Intent(activity, ConnectionFail.class));
        }
    }

    @Override
    public void onFailure(Call<LiveClassResponse> retrofitCall, Throwable throwable) {
        Activity activity = (ClassNew) this.listener;
        activity.finish();
        activity.startActivity(new Intent(activity, ConnectionFail.class));
    }
}
