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
 * Only a true status gives the user feedback; the false-status and failure paths only check the
 * popup is not null.
 */
public class ExamPopupResponseHandler implements Callback<Q_Issue_Response> {
    public final ExamPopupHolder.ExamPopupCallback popup;

    public ExamPopupResponseHandler(ExamPopupHolder holder, ExamPopupHolder.ExamPopupCallback popup) {
        this.popup = popup;
    }

    @Override
    public void onResponse(Call<Q_Issue_Response> call, Response<Q_Issue_Response> response) {
        Q_Issue_Response issueResponse = response.body();
        if (issueResponse.isStatus()) {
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
        String result2 = issueResponse.getResult();
        Activity activity2 = (ExamPopup) callback2;
        Objects.requireNonNull(activity2);
    }

    @Override
    public void onFailure(Call<Q_Issue_Response> call, Throwable t) {
        Activity activity = (ExamPopup) this.popup;
        Objects.requireNonNull(activity);
    }
}
