/*
 * Fetches sub-subjects for a subject, type, class and institute from the API and reports the
 * outcome through SubjectsCallback. The request runs asynchronously via enqueue, so fetchSubjects
 * returns before either callback method is called. The callback later runs on Retrofit's callback
 * executor.
 */
package app.subjects2;

import com.alsavia.pscpegasus.Model.SubjectsResponse;
import com.alsavia.pscpegasus.Model.SubjectsResult;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubjectsRepository {

    /**
     * Each request ends in one of the two calls: either the loaded list with its response, or an
     * error message.
     */
    public interface SubjectsCallback {
        void onSubjectsLoaded(List<SubjectsResult> subjects, SubjectsResponse response);

        void onError(String message);
    }

    public void fetchSubjects(
            SubjectsCallback callback,
            int subId,
            int type,
            int classId,
            int instituteId
    ) {
        // Each call creates a new ApiService from ApiClient.getClient() and passes the key string
        // as the first argument. The remaining arguments follow in the order subId, type, classId,
        // instituteId.
        ApiClient.getClient()
                .create(ApiService.class)
                .getSubSubjectsByClass("API_KEY_PLACEHOLDER",
                        subId,
                        type,
                        classId,
                        instituteId)
                .enqueue(new Callback<SubjectsResponse>() {
                    @Override
                    public void onResponse(
                            Call<SubjectsResponse> call,
                            Response<SubjectsResponse> response
                    ) {
                        SubjectsResponse subjectsResponse = response.body();
                        if (subjectsResponse != null && subjectsResponse.getStatus()) {
                            callback.onSubjectsLoaded(
                                    subjectsResponse.getSubjectsResults(),
                                    subjectsResponse
                            );
                        } else {
                            callback.onError("Something wrong");
                        }
                    }

                    @Override
                    public void onFailure(Call<SubjectsResponse> call, Throwable error) {
                        callback.onError("Something wrong");
                    }
                });
    }
}
