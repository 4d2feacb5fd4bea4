package app.main.core.ui.learning;

import com.alsavia.pscpegasus.Model.Pq_Questions_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a page of questions to the listener; a missing body or a false status is reported as an
 * error, like a failed connection.
 */
public class QuestionCallback implements Callback<Pq_Questions_Response> {
    public final QuestionFetcher.QuestionFetchListener listener;

    public QuestionCallback(QuestionFetcher fetcher, QuestionFetcher.QuestionFetchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<Pq_Questions_Response> call, Response<Pq_Questions_Response> response) {
        Pq_Questions_Response body = response.body();
        // Only a body with a true status counts. Anything else becomes the same error message.
        if (body != null && body.isStatus()) {
            listener.onQuestionsLoaded(body.getResult(), body);
        } else {
            listener.onQuestionsError("Something wrong");
        }
    }

    @Override
    public void onFailure(Call<Pq_Questions_Response> call, Throwable t) {
        // A failed call gets its own message, so the listener can tell it apart from a bad answer.
        listener.onQuestionsError("Connection failed");
    }
}
