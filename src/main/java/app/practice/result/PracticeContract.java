/*
 * Starts the network requests that load a practice paper; each variant picks an endpoint and hands
 * the reply to a callback that shows the questions on the view.
 */
package app.practice.result;

import com.alsavia.pscpegasus.Model.PracticeResult;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;

public class PracticeContract {

    public interface PracticeView {

        void showResults(List<PracticeResult> data, String examId, String examName);
    }

    /**
     * Each request builds a fresh service from the shared client and returns at once; the
     * questions arrive later through the callback.
     */
    public void feedQuestion(PracticeView view, int level) {
        ApiClient.getClient().create(ApiService.class).getPracticeQuestion("YOUR_API_KEY", level).enqueue(new PracticeExamCallback(this, view));
    }

    public void feedPqQuestion(PracticeView view, String exam, String year, String district) {
        ApiClient.getClient().create(ApiService.class).getPqOmr("YOUR_API_KEY", exam, year, district).enqueue(new PracticeExamPqCallback(this, view));
    }

    public void getPreliminaryQuestion(PracticeView view, int type) {
        ApiService service = ApiClient.getClient().create(ApiService.class);
        // Plus two (12) has its own paper; tenth and degree share the common one.
        (type == 12 ? service.getPlustwoOmrQuestion("YOUR_API_KEY") : service.getPreliminaryOmrQuestion("YOUR_API_KEY"))
                .enqueue(new PracticeExamPreliminaryCallback(this, view));
    }

    public void getLdcQuestion(PracticeView view, String pscType) {
        ApiService service = ApiClient.getClient().create(ApiService.class);
        ("ldc".equals(pscType) ? service.getOmrQuestion("YOUR_API_KEY") : service.getOmrLgsQuestion("YOUR_API_KEY"))
                .enqueue(new PracticeExamNoNameCallback(this, view));
    }


}
