package app.home.loader.feature.sidemenu.ranklist;

import android.app.Activity;
import android.content.Intent;

import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Model.RankListResponse;
import com.alsavia.pscpegasus.PageNotFound;

/**
 * Shows a rank list answer on the screen; no answer or a refused one leaves for PageNotFound,
 * a failed call for ConnectionFail.
 */
public class RankListPresenter {

    /**
     * Must be implemented by an Activity, because the presenter casts to Activity when leaving.
     */
    public interface View {
        void showRankResult(RankListResponse rankListResponse);
    }

    public void onRankList(View view, RankListResponse response) {
        if (response != null && response.isStatus()) {
            view.showRankResult(response);
        } else {
            leave((Activity) view, PageNotFound.class);
        }
    }

    public void onFailure(View view) {
        leave((Activity) view, ConnectionFail.class);
    }

    private static void leave(Activity activity, Class<?> screen) {
        // Finished first, so the error screen takes this one's place and going back skips it.
        activity.finish();
        activity.startActivity(new Intent(activity, screen));
    }
}
