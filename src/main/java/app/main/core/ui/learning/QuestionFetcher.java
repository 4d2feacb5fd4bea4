/*
 * Builds an ApiService for each request and enqueues one of five question queries. Each query is
 * handled by a fresh QuestionCallback that reports to the given listener. Each fetch method only
 * forwards its arguments, including the page, in the order the service method takes them.
 */
package app.main.core.ui.learning;

import com.alsavia.pscpegasus.Model.Pq_Questions_Response;
import com.alsavia.pscpegasus.Model.Pq_Questions_Result;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import retrofit2.Call;

/**
 * Loads one page of questions for the learning and practice modes; the type number of the caller
 * picks the source (2 SCERT, 3 previous paper, 4 previous paper by subject, 5 questions by level,
 * 6 preliminary). The page number goes out as row.
 */
public class QuestionFetcher {

    /**
     * Exactly one of these runs per request: either the loaded list with its response, or an error
     * message.
     */
    public interface QuestionFetchListener {
        void onQuestionsLoaded(List<Pq_Questions_Result> questions, Pq_Questions_Response response);

        void onQuestionsError(String message);
    }

    /**
     * Creates a new service from ApiClient.getClient on each call; this class keeps no service
     * instance.
     */
    public ApiService api() {
        return ApiClient.getClient().create(ApiService.class);
    }

    public void fetchScertQuestions(QuestionFetchListener listener, int subId, int classId, int page, int status) {
        enqueue(api().getScertSubjects("YOUR_API_KEY", subId, classId, page, status), listener);
    }

    public void fetchPqQuestions(QuestionFetchListener listener, String examId, String yearId, String distId, int page, int userId) {
        enqueue(api().getPqQuestions("YOUR_API_KEY", examId, yearId, distId, page, userId), listener);
    }

    public void fetchPqSubwiseQuestions(QuestionFetchListener listener, String examId, String yearId, String distId, String subject, int page, int userId) {
        enqueue(api().getPqSubwiseQuestions("YOUR_API_KEY", examId, yearId, distId, subject, page, userId), listener);
    }

    public void fetchLevelQuestions(QuestionFetchListener listener, int subId, int level, int page, int status) {
        enqueue(api().getQuestionBySubject("YOUR_API_KEY", subId, level, page, status), listener);
    }

    public void fetchPreliminaryQuestions(QuestionFetchListener listener, int subId, int page, int userId, int preliType) {
        enqueue(api().getPreliminaryQuestions("YOUR_API_KEY", subId, page, userId, preliType), listener);
    }

    /**
     * Shared by all five fetch methods, so they all report through the same two listener calls.
     * The call runs asynchronously, so the fetch methods return before any result arrives.
     */
    public void enqueue(Call<Pq_Questions_Response> call, QuestionFetchListener listener) {
        call.enqueue(new QuestionCallback(this, listener));
    }
}
