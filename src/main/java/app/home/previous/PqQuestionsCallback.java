/*
 * Retrofit callback for a page of subject-wise previous questions. Any non-null body goes to
 * PqQuestionsRepository.show, which also handles a false status. A null body or a transport
 * failure becomes an error text on the Pq_Sub_5 screen.
 */
package app.home.previous;

import com.alsavia.pscpegasus.Home.PreviousQuestions.Pq_Sub_5;
import com.alsavia.pscpegasus.Model.Pq_Questions_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the subject-wise question reply to the repository, or an error to the screen.
 */
public class PqQuestionsCallback implements Callback<Pq_Questions_Response> {
    public final PqQuestionsRepository repository;
    public final Pq_Sub_5 screen;

    public PqQuestionsCallback(PqQuestionsRepository repository, Pq_Sub_5 screen) {
        this.repository = repository;
        this.screen = screen;
    }

    @Override
    public void onResponse(Call<Pq_Questions_Response> call, Response<Pq_Questions_Response> response) {
        if (response.body() == null) {
            screen.onError("Something wrong");
        } else {
            // The status flag is not checked here; show decides between filling the list and
            // leaving the screen.
            repository.show(screen, response.body());
        }
    }

    @Override
    public void onFailure(Call<Pq_Questions_Response> call, Throwable t) {
        screen.onError("Connection failed");
    }
}
