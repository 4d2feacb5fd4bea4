/*
 * Fetches the previous-question exams of a level in the background and reports through
 * ExamCallback. loadExams enqueues the request, and onResponse or onFailure turns the result into
 * one callback call. A false status gives a null list while the body is still passed as meta.
 */
package app.home.loader.remote.questions;

import com.alsavia.pscpegasus.Model.Pq_Exam_Response;
import com.alsavia.pscpegasus.Model.Pq_Exam_Result;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the previous-question exams of a level, optionally only those with questions in one subject.
 */
public class ExamPresenter {

    public interface ExamCallback {
        void onExamsLoaded(List<Pq_Exam_Result> result, Pq_Exam_Response meta);

        void onExamsError(String message);
    }

    /**
     * The subject id and level are passed to the service unchanged; the call returns at once and
     * the answer comes later.
     */
    public void loadExams(final ExamCallback callback, String subId, int level) {
        ApiClient.getClient().create(ApiService.class)
                .getPqExam("YOUR_API_KEY", subId, level)
                .enqueue(new Callback<Pq_Exam_Response>() {
                    @Override
                    public void onResponse(Call<Pq_Exam_Response> call, Response<Pq_Exam_Response> response) {
                        Pq_Exam_Response body = response.body();
                        // A missing body, such as one from an error HTTP code, is reported as
                        // "Something wrong"; a failed connection gives "Connection failed"
                        // instead.
                        if (body == null) {
                            callback.onExamsError("Something wrong");
                        } else {
                            // Null, not an empty list, marks a false status, so callers must check
                            // for null before they use the list.
                            callback.onExamsLoaded(body.isStatus() ? body.getResult() : null, body);
                        }
                    }

                    @Override
                    public void onFailure(Call<Pq_Exam_Response> call, Throwable t) {
                        callback.onExamsError("Connection failed");
                    }
                });
    }
}
