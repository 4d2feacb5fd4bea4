/*
 * Requests the subjects under a parent id for a type, class and institute, and reports to the
 * listener once per request. A reply with a body goes to onSubjects. A missing body or a network
 * failure goes to onFailure with a fixed message.
 */
package app.home.loader.feature.capsule;

import com.alsavia.pscpegasus.Model.SubjectsResponse;
import com.alsavia.pscpegasus.Model.SubjectsResult;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the capsule subjects under one parent (0 for the top level) and hands them to the listener.
 */
public class SubjectsRequester {

    /**
     * onSubjects also gets the whole response, so a screen can read more than the list, such as
     * its message.
     */
    public interface SubjectsListener {
        void onSubjects(List<SubjectsResult> subjects, SubjectsResponse response);

        void onFailure(String error);
    }

    public void load(final SubjectsListener listener, int subId, int type, int classId, int instituteId) {
        ApiClient.getClient().create(ApiService.class)
                .getSubSubjectsByClass("YOUR_API_KEY", subId, type, classId, instituteId)
                .enqueue(new Callback<SubjectsResponse>() {
                    @Override
                    public void onResponse(Call<SubjectsResponse> call, Response<SubjectsResponse> response) {
                        SubjectsResponse body = response.body();
                        if (body == null) {
                            // A reply without a body, as Retrofit gives for a non-2xx status,
                            // counts as a failure rather than an empty list.
                            listener.onFailure("Something wrong");
                        } else {
                            // A false status hands on a null list, which the screens show as not found.
                            listener.onSubjects(body.getStatus() ? body.getSubjectsResults() : null, body);
                        }
                    }

                    @Override
                    public void onFailure(Call<SubjectsResponse> call, Throwable t) {
                        // The Throwable's own message is dropped; the listener always gets
                        // "Connection failed".
                        listener.onFailure("Connection failed");
                    }
                });
    }
}
