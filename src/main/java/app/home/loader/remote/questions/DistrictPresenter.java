/*
 * Fetches the districts of an exam year in the background and reports the outcome through
 * DistrictCallback. loadDistricts builds a service from ApiClient and enqueues the request;
 * Retrofit later calls onResponse or onFailure, and each maps to one callback method. A caller of
 * onDistrictsLoaded must accept a null list.
 */
package app.home.loader.remote.questions;

import com.alsavia.pscpegasus.Model.Pq_Districts_Response;
import com.alsavia.pscpegasus.Model.Pq_Districts_Result;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the districts that have previous questions of an exam and year, optionally only in one
 * subject. A false status comes back as a null list.
 */
public class DistrictPresenter {

    /**
     * One method fires per load: loaded for any parsed body, error for a missing body or a failed
     * connection.
     */
    public interface DistrictCallback {
        void onDistrictsLoaded(List<Pq_Districts_Result> result, Pq_Districts_Response meta);

        void onDistrictsError(String message);
    }

    /**
     * Returns at once; the answer comes later on the callback, and nothing here cancels the
     * request if the caller goes away.
     */
    public void loadDistricts(final DistrictCallback callback, String examId, String yearId, String subId) {
        ApiClient.getClient().create(ApiService.class)
                .getPqDistricts("YOUR_API_KEY", examId, yearId, subId)
                .enqueue(new Callback<Pq_Districts_Response>() {
                    @Override
                    public void onResponse(Call<Pq_Districts_Response> call, Response<Pq_Districts_Response> response) {
                        Pq_Districts_Response body = response.body();
                        // Retrofit gives a null body for a non-success HTTP code or an empty
                        // reply, and that is reported as an error rather than as an empty list.
                        if (body == null) {
                            callback.onDistrictsError("Something wrong");
                        } else {
                            // The whole body goes along as meta even when status is false, so the
                            // caller can still read it; in that case the list is null rather than
                            // empty.
                            callback.onDistrictsLoaded(body.isStatus() ? body.getResult() : null, body);
                        }
                    }

                    @Override
                    public void onFailure(Call<Pq_Districts_Response> call, Throwable t) {
                        callback.onDistrictsError("Connection failed");
                    }
                });
    }
}
