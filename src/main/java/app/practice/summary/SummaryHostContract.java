/*
 * Starts the exam result request with Retrofit; ExamResultCallback applies the reply to the given
 * host asynchronously.
 */
package app.practice.summary;

import app.network.ApiClient;
import app.network.ApiService;

public class SummaryHostContract {


    /**
     * Declares no methods; the callback still requires the host to be a TodayExam_5.
     */
    public interface  SummaryHost{


    }

    /**
     * Submits a finished exam; the summary comes back through ExamResultCallback.
     */
    public void examResult(int userId, long time, int attend, int missed, int correct, int wrong, int examId, String result, int examType, SummaryHost host) {
        ApiClient.getClient().create(ApiService.class).getTodayExamSummaryX1("YOUR_API_KEY", userId, time, attend, missed, correct, wrong, examId, result, examType)
                .enqueue(new ExamResultCallback(this, host));
    }
}
