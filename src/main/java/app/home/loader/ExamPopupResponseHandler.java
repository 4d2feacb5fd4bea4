package app.home.loader;

import android.app.Activity;
import android.widget.Toast;

import com.alsavia.pscpegasus.ExamPopup;
import com.alsavia.pscpegasus.Model.Q_Issue_Response;

import java.util.Objects;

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
            ExamPopupHolder.ExamPopupCallback callback = this.popup;
            String result = issueResponse.getResult();
            // The callback must be an ExamPopup activity, or this cast throws ClassCastException.
            Activity activity = (ExamPopup) callback;
            Objects.requireNonNull(activity);
            // Shows the server's result text briefly, then closes the popup.
            Toast.makeText(activity, result, 0).show();
            activity.finish();
            return;
        }
        ExamPopupHolder.ExamPopupCallback callback2 = this.popup;
        String result2 = issueResponse == null ? "Something went wrong" : issueResponse.getResult();
        Activity activity2 = (ExamPopup) callback2;
        Objects.requireNonNull(activity2);
        Toast.makeText(activity2, result2, 0).show();
    }

    @Override
    public void onFailure(Call<Q_Issue_Response> call, Throwable t) {
        Activity activity = (ExamPopup) this.popup;
        Objects.requireNonNull(activity);
        Toast.makeText(activity, "Connection failed", 0).show();
    }
}
