package app.client.core.home.dailyevents;

import com.alsavia.pscpegasus.Home.DailyEvents.DailyEventsNews;
import com.alsavia.pscpegasus.Model.CA_Quest_Response;

import app.network.ScreenCallback;

/**
 * Hands the news item's questions reply to the presenter.
 */
public class NewsCallback extends ScreenCallback<DailyEventsNews, CA_Quest_Response> {

    /**
     * This adds nothing to ScreenCallback. It only fixes the screen and reply types for the news
     * request.
     */
    public NewsCallback(DailyEventsPresenter presenter, DailyEventsNews screen) {
        super(presenter, screen);
    }
}
