package app.home.loader;

import android.app.Activity;
import android.widget.Toast;

import com.alsavia.pscpegasus.ExamPopup;
import com.alsavia.pscpegasus.Model.Q_Issue_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A true status shows the server's text and closes the popup; a false status, an error status
 * (no body) or a failed call shows a message and leaves the popup open.
 */
public class ExamPopupResponseHandler implements Callback<Q_Issue_Response> {
    public final ExamPopupHolder.ExamPopupCallback popup;

    public ExamPopupResponseHandler(ExamPopupHolder holder, ExamPopupHolder.ExamPopupCallback popup) {
        this.popup = popup;
    }

    @Override
    public void onResponse(Call<Q_Issue_Response> call, Response<Q_Issue_Response> response) {
        Q_Issue_Response issueResponse = response.body();
        if (issueResponse != null && issueResponse.isStatus()) {
            String result = issueResponse.getResult();
            // The callback must be an ExamPopup activity, or this cast throws ClassCastException.
            Activity activity = (ExamPopup) popup;
            // Shows the server's result text briefly, then closes the popup.
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }
        String result = issueResponse == null ? "Something went wrong" : issueResponse.getResult();
        Toast.makeText((ExamPopup) popup, result, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Call<Q_Issue_Response> call, Throwable t) {
        Toast.makeText((ExamPopup) popup, "Connection failed", Toast.LENGTH_SHORT).show();
    }
}
