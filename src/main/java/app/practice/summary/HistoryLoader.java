/*
 * Requests an exam's stored result. Both methods enqueue a call with HistoryResponseCallback built
 * from this loader and the listener, and that callback delivers onHistoryLoaded. They differ only
 * in endpoint and key: a String exam id for an ordinary exam, an int id for a PSC exam.
 */
package app.practice.summary;

import com.alsavia.pscpegasus.Model.PracticeResult_Parentwise;
import com.alsavia.pscpegasus.Model.TExamHistory_Response;
import com.alsavia.pscpegasus.Model.TExamHistory_Result;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;

/**
 * Loads the stored result of an exam the user took; the answer reaches the listener through
 * HistoryResponseCallback.
 */
public class HistoryLoader {

    /**
     * Receives the parent-wise practice rows together with the result and the full response.
     */
    public interface HistoryListener {
        void onHistoryLoaded(List<PracticeResult_Parentwise> practiceResult_parentwises, TExamHistory_Result result, TExamHistory_Response response);
    }

    public void getExamHistory(String examId, int userId, HistoryListener listener) {
        ApiClient.getClient().create(ApiService.class).getTodayExamSummaryTest("YOUR_API_KEY", examId, userId).enqueue(new HistoryResponseCallback(this, listener));
    }

    public void pscHistory(int pscExamId, int userId, HistoryListener listener) {
        ApiClient.getClient().create(ApiService.class).getPscExamSummary("YOUR_API_KEY", pscExamId, userId).enqueue(new HistoryResponseCallback(this, listener));
    }
}
