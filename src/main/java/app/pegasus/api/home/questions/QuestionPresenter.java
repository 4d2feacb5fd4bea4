/*
 * Loads one page of QnAResult rows. The three public methods differ only in which ApiService call
 * they build, and all pass it to load. load reports success through onQuestionsLoaded with the
 * list and full response. A null body or false status gives onError "Something wrong", and a
 * network failure gives "Connection failed". Callbacks arrive on the main thread through
 * ApiClient's executor.
 */
package app.pegasus.api.home.questions;

import com.alsavia.pscpegasus.Model.QnAResponse;
import com.alsavia.pscpegasus.Model.QnAResult;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one page of questions with answers from the regular, preliminary or LDC source.
 */
public class QuestionPresenter {

    public interface QuestionsView {
        void onQuestionsLoaded(List<QnAResult> results, QnAResponse response);

        void onError(String error);
    }

    /**
     * The regular source takes a level, while the preliminary and LDC sources take a status
     * instead.
     */
    public void loadQuestion(QuestionsView view, int subId, int level, int page, int userId) {
        load(api().getQuestion("YOUR_API_KEY", subId, level, page, userId), view);
    }

    public void loadPreliminary(QuestionsView view, int subId, int page, int userId, int type, int status) {
        load(api().getPreliminary("YOUR_API_KEY", subId, page, userId, type, status), view);
    }

    public void loadLdc(QuestionsView view, int subId, int page, int userId, String pscType, int status) {
        load(api().getLdcQuestions("YOUR_API_KEY", subId, page, userId, pscType, status), view);
    }

    /**
     * A new ApiService proxy is built for every request from the shared Retrofit.
     */
    public ApiService api() {
        return ApiClient.getClient().create(ApiService.class);
    }

    public void load(Call<QnAResponse> call, final QuestionsView view) {
        call.enqueue(new Callback<QnAResponse>() {
            @Override
            public void onResponse(Call<QnAResponse> call, Response<QnAResponse> response) {
                QnAResponse body = response.body();
                // Non-2xx replies have a null body in Retrofit, so they also report "Something
                // wrong".
                if (body != null && body.isStatus()) {
                    view.onQuestionsLoaded(body.getResult(), body);
                } else {
                    view.onError("Something wrong");
                }
            }

            @Override
            public void onFailure(Call<QnAResponse> call, Throwable t) {
                view.onError("Connection failed");
            }
        });
    }
}
