/*
 * Fetches one page of previous questions for an exam, year and district in the background and
 * reports through QuestionsCallback. loadQuestions enqueues the request, and onResponse or
 * onFailure turns the result into one callback call. A false status, which the class comment ties
 * to a page that does not exist, comes back as a null list with the body as meta.
 */
package app.home.loader.remote.questions;

import com.alsavia.pscpegasus.Model.Pq_Questions_Response;
import com.alsavia.pscpegasus.Model.Pq_Questions_Result;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one page of previous questions for an exam, year and district. A false status (no such page)
 * comes back as a null list.
 */
public class QuestionsPresenter {

    public interface QuestionsCallback {
        void onQuestionsLoaded(List<Pq_Questions_Result> result, Pq_Questions_Response meta);

        void onQuestionsError(String message);
    }

    /**
     * The page number and user id are forwarded to the service as they are; the call returns at
     * once.
     */
    public void loadQuestions(final QuestionsCallback callback, String examId, String yearId, String districtId, int page, int userId) {
        ApiClient.getClient().create(ApiService.class)
                .getPqQuestions("YOUR_API_KEY", examId, yearId, districtId, page, userId)
                .enqueue(new Callback<Pq_Questions_Response>() {
                    @Override
                    public void onResponse(Call<Pq_Questions_Response> call, Response<Pq_Questions_Response> response) {
                        Pq_Questions_Response body = response.body();
                        // A missing body, such as one from an error HTTP code, is reported as an
                        // error instead of being treated as an empty page.
                        if (body == null) {
                            callback.onQuestionsError("Something wrong");
                        } else {
                            // The caller can take a null list to mean there are no more pages,
                            // since a false status turns into null here.
                            callback.onQuestionsLoaded(body.isStatus() ? body.getResult() : null, body);
                        }
                    }

                    @Override
                    public void onFailure(Call<Pq_Questions_Response> call, Throwable t) {
                        // Any transport failure ends up here with one fixed message; the Throwable
                        // is not passed on.
                        callback.onQuestionsError("Connection failed");
                    }
                });
    }
}
