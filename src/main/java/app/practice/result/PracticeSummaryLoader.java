/*
 * Sends practice results to the server and reports the returned summary to a SummaryView.
 * submitPracticeSummary posts the counts of a finished attempt through one of two endpoints, and
 * resubmitExam replays a stored Exam through the shorter one. Both enqueue the call and return at
 * once. Their callbacks show the summary when the body is present with a true status; otherwise
 * they show one fixed error message, the same one used for transport failures.
 */
package app.practice.result;

import androidx.annotation.NonNull;

import com.alsavia.pscpegasus.Model.Exam;
import com.alsavia.pscpegasus.Model.PracticeResult_Parentwise;
import com.alsavia.pscpegasus.Model.PracticeSummeryResponse;
import com.alsavia.pscpegasus.Model.PracticeSummeryResult;
import com.alsavia.pscpegasus.Model.PracticeSummery_Parent;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PracticeSummaryLoader {
    /**
     * Receives summary results: showSummary gets the three parts of the reply plus the full
     * response, and showError gets a text to display.
     */
    public interface SummaryView {
        void showSummary(List<PracticeResult_Parentwise> practiceResult_parentwises,
                         List<PracticeSummery_Parent> practiceSummeryParents,
                         PracticeSummeryResult practiceSummeryResult,
                         PracticeSummeryResponse response);
        void showError(String message);
    }

    /**
     * Resubmits a stored Exam, always through the endpoint without district and institute.
     */
    public void resubmitExam(SummaryView view,
                                                   Exam exam) {
        // The service comes from ApiClient.getInstance(), not from the getClient() used by the
        // practice and exam request code.
        ApiService service = ApiClient.getInstance().create(ApiService.class);

        // Arguments follow the positional order of submitPracticeSummary, so exam.getId() fills
        // the slot that carries userId there. A null exam id string is sent as 0, and a
        // non-numeric one makes Integer.parseInt throw NumberFormatException before anything is
        // enqueued.
        service.getTodayExamSummaryX1(
                "API_KEY_PLACEHOLDER",
                exam.getId(),
                exam.getTime(),
                exam.getAttend_qs(),
                exam.getMiss_qs(),
                exam.getCorrect_ans(),
                exam.getWrong_ans(),
                exam.getExamId() != null
                        ? Integer.parseInt(exam.getExamId())
                        : 0,
                exam.getResult(),
                exam.getType()
        ).enqueue(new Callback<PracticeSummeryResponse>() {
            @Override
            public void onResponse(@NonNull Call<PracticeSummeryResponse> call, @NonNull Response<PracticeSummeryResponse> response) {
                PracticeSummeryResponse res = response.body();
                // A missing body and a false status are both reported as an error, the same rule
                // the submit callback uses.
                if (res != null && res.isStatus()) {
                   view.showSummary(res.getPracticeResult_parentwises(),
                           res.getPracticeSummeryParents(),
                           res.getPracticeSummeryResult(),
                           res);
                }
                else {
                    view.showError("Something wrong");
                }
            }

                    @Override
                    public void onFailure(@NonNull Call<PracticeSummeryResponse> call, @NonNull Throwable t) {
                        view.showError("Something wrong");
                    }
        });

    }

    /**
     * Posts one attempt's counts and returns immediately; the summary or an error reaches the view
     * later through the callback. The integers are sent exactly as given, and nothing here derives
     * or checks them.
     */
    public void submitPracticeSummary(
            SummaryView view,
            int userId,
            int time,
            int attended,
            int missed,
            int correct,
            int wrong,
            String result,
            int type,
            int examId,
            boolean isPsc,
            int districtId,
            int instituteId
    ) {
        ApiService service = ApiClient.getInstance().create(ApiService.class);

        // isPsc picks the endpoint that also carries districtId and instituteId. When it is
        // false those two values are not sent.
        Call<PracticeSummeryResponse> call =
                isPsc
                        ? service.getTodayExamSummaryX(
                                "API_KEY_PLACEHOLDER",
                                userId,
                                time,
                                attended,
                                missed,
                                correct,
                                wrong,
                                examId,
                                result,
                                type,
                                districtId,
                                instituteId)
                        : service.getTodayExamSummaryX1(
                                "API_KEY_PLACEHOLDER",
                                userId,
                                time,
                                attended,
                                missed,
                                correct,
                                wrong,
                                examId,
                                result,
                                type);

        // Retrofit runs these callbacks on the Android main thread, so the view methods can update
        // widgets directly.
        call.enqueue(new Callback<PracticeSummeryResponse>() {
            @Override
            public void onResponse(@NonNull Call<PracticeSummeryResponse> call, @NonNull Response<PracticeSummeryResponse> response) {
                PracticeSummeryResponse res = response.body();
                if (res != null && res.isStatus()) {
                    view.showSummary(res.getPracticeResult_parentwises(),
                            res.getPracticeSummeryParents(),
                            res.getPracticeSummeryResult(),
                            res);
                }
                else {
                    view.showError("Something wrong");
                }
            }
            @Override
            public void onFailure(@NonNull Call<PracticeSummeryResponse> call, @NonNull Throwable t) {
                view.showError("Something wrong");
            }
        });
    }
}
