/*
 * Fetches the sub-subjects of a class with Retrofit and reports through SubjectsCallback. The
 * request is queued with enqueue, so loadSubjects returns at once and a single callback method
 * runs later: onSubjectsLoaded when the body is present and its status is true, showError
 * otherwise, a network failure included.
 */
package app.subjects;

import com.alsavia.pscpegasus.Model.SubjectsResponse;
import com.alsavia.pscpegasus.Model.SubjectsResult;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubjectsRepository {
    public interface SubjectsCallback {
        /**
         * Both the result list and the whole response are passed, so the caller can read other
         * fields of the reply.
         */
        void onSubjectsLoaded(List<SubjectsResult> subjects, SubjectsResponse response);

        void showError(String message);
    }

    public void loadSubjects(SubjectsCallback callback, int subId, int type, int classId, int instituteId) {
        ApiClient.getClient().create(ApiService.class)
                .getSubSubjectsByClass("YOUR_API_KEY", subId, type, classId, instituteId)
                .enqueue(new Callback<SubjectsResponse>() {
                    @Override
                    public void onResponse(Call<SubjectsResponse> call, Response<SubjectsResponse> response) {
                        SubjectsResponse body = response.body();
                        // A null body, as on an HTTP error, and a false status end in the same
                        // generic message, so the caller cannot tell them apart.
                        if (body != null && body.getStatus()) {
                            callback.onSubjectsLoaded(body.getSubjectsResults(), body);
                        }
                        else {
                            callback.showError("Something wrong");
                        }
                    }

                    @Override
                    public void onFailure(Call<SubjectsResponse> call, Throwable throwable) {
                        callback.showError("Something wrong");
                    }
                });
    }
}
