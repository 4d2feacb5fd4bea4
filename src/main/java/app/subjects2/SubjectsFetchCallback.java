/*
 * Passes a subjects Retrofit result to a SubjectsRepository.SubjectsCallback. A body with a true
 * status delivers its subject list together with the whole response. A null body, a false status
 * and a network failure all report the same error text through onError.
 */
package app.subjects2;

import com.alsavia.pscpegasus.Model.SubjectsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubjectsFetchCallback implements Callback<SubjectsResponse> {
    public final SubjectsRepository.SubjectsCallback callback;

    public SubjectsFetchCallback(SubjectsRepository repository, SubjectsRepository.SubjectsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<SubjectsResponse> call,
                           Response<SubjectsResponse> response) {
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
}
