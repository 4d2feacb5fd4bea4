/*
 * Fetches the years of a previous-question exam in the background and reports through
 * YearCallback. loadYears enqueues the request, and onResponse or onFailure turns the result into
 * one callback call. A false status gives a null list while the body is still passed as meta.
 */
package app.home.loader.remote.questions;

import com.alsavia.pscpegasus.Model.Pq_Year_Response;
import com.alsavia.pscpegasus.Model.Pq_Year_Result;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the years that have previous questions of an exam, optionally only in one subject. A false
 * status comes back as a null list.
 */
public class YearPresenter {

    public interface YearCallback {
        void onYearsLoaded(List<Pq_Year_Result> result, Pq_Year_Response meta);

        void onYearsError(String message);
    }

    /**
     * Both ids go to the service unchanged; the call returns at once and the callback fires later.
     */
    public void loadYears(final YearCallback callback, String examId, String subId) {
        ApiClient.getClient().create(ApiService.class)
                .getPqYear("YOUR_API_KEY", examId, subId)
                .enqueue(new Callback<Pq_Year_Response>() {
                    @Override
                    public void onResponse(Call<Pq_Year_Response> call, Response<Pq_Year_Response> response) {
                        Pq_Year_Response body = response.body();
                        // A missing body, such as one from an error HTTP code, is reported as
                        // "Something wrong"; a failed connection gives "Connection failed".
                        if (body == null) {
                            callback.onYearsError("Something wrong");
                        } else {
                            // Callers must check for null, since a false status yields null rather
                            // than an empty list.
                            callback.onYearsLoaded(body.isStatus() ? body.getResult() : null, body);
                        }
                    }

                    @Override
                    public void onFailure(Call<Pq_Year_Response> call, Throwable t) {
                        callback.onYearsError("Connection failed");
                    }
                });
    }
}
