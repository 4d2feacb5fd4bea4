package app.client.core.home.dailyevents;

import android.content.Intent;

import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Home.DailyEvents.DailyEventsNews;
import com.alsavia.pscpegasus.Model.CA_Quest_Response;

import app.network.ScreenPresenter;

/**
 * Puts the questions of the news item's day into the screen's list, replacing what was there.
 */
public class DailyEventsPresenter extends ScreenPresenter<DailyEventsNews, CA_Quest_Response> {

    /** The screen that shows the questions (DailyEventsNews). */
    public interface View {
    }

    @Override
    public void show(DailyEventsNews screen, CA_Quest_Response response) {
        // A null reply counts as a connection failure and replaces this screen with
        // ConnectionFail.
        if (response == null) {
            fail(screen);
            return;
        }
        // A false status or a null result leaves the list empty, and no message is shown.
        screen.adapter.questions.clear();
        if (response.isStatus() && response.getResult() != null) {
            screen.adapter.questions.addAll(response.getResult());
        }
        // This runs on both paths, so a cleared list is always redrawn.
        screen.adapter.notifyDataSetChanged();
    }

    @Override
    public void fail(DailyEventsNews screen) {
        screen.finish();
        screen.startActivity(new Intent(screen, ConnectionFail.class));
    }
}
