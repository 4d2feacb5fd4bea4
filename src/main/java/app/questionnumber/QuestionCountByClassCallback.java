/*
 * Handles the result of a Retrofit request for a question count. A body with its status flag set
 * passes its count to the SelectQuestionNumber screen. A missing body, a false status or a
 * transport failure closes that screen and opens ConnectionFail instead. The view must be that
 * activity, because both paths cast it.
 */
package app.questionnumber;

import android.app.Activity;
import android.content.Intent;

import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Home.QuestionNumber.SelectQuestionNumber;
import com.alsavia.pscpegasus.Model.QuestionNumberResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionCountByClassCallback implements Callback<QuestionNumberResponse> {

    public final QuestionNumberContract.QuestionNumberView view;

    public QuestionCountByClassCallback(QuestionNumberContract contract, QuestionNumberContract.QuestionNumberView view) {
        // Only the view is stored; the contract argument is not kept.
        this.view = view;
    }

    @Override
    public void onResponse(Call<QuestionNumberResponse> call, Response<QuestionNumberResponse> response) {
        QuestionNumberResponse serverResponse = response.body();

        // Retrofit returns a null body for non-2xx responses, so an HTTP error also takes the else
        // branch.
        if (serverResponse != null && serverResponse.isStatus()) {
            int count = serverResponse.getCount();
            ((SelectQuestionNumber) view).populateQuestions(count);
        } else {
            Activity activity = (SelectQuestionNumber) view;
            // Finishing before starting ConnectionFail drops this screen from the back stack, so
            // Back does not return to an empty list.
            activity.finish();
            activity.startActivity(new Intent(activity, ConnectionFail.class));
        }
    }

    @Override
    public void onFailure(Call<QuestionNumberResponse> call, Throwable t) {
        Activity activity = (SelectQuestionNumber) view;
        activity.finish();
        activity.startActivity(new Intent(activity, ConnectionFail.class));
    }
}
