/*
 * Turns a current-affairs questions reply into the screen's list. A null reply closes the screen
 * and opens ConnectionFail. Any other reply first empties the adapter's questions and shown
 * answers, then refills them from a successful result or shows the reply's message as an error.
 */
package app.client.core.home.currentaffairs;

import android.content.Intent;

import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Home.CurrentAffairs.CurentAffairs_Questions;
import com.alsavia.pscpegasus.Model.CA_Quest_Response;

import app.network.ScreenPresenter;

/**
 * Puts the current-affairs questions of the asked dates into the screen's list.
 */
public class QuestionsPresenter extends ScreenPresenter<CurentAffairs_Questions, CA_Quest_Response> {

    /** The screen that shows the questions (CurentAffairs_Questions). */
    public interface View {
    }

    @Override
    public void show(CurentAffairs_Questions screen, CA_Quest_Response response) {
        if (response == null) {
            fail(screen);
            return;
        }
        // Both lists are cleared before the status is checked, so a failed reply leaves an empty
        // list rather than the previous dates' questions.
        screen.adapter.questions.clear();
        screen.adapter.shownAnswers.clear();
        if (response.isStatus() && response.getResult() != null) {
            screen.adapter.questions.addAll(response.getResult());
        } else {
            showError(screen, response.getMessage());
        }
        screen.adapter.notifyDataSetChanged();
    }

    @Override
    public void fail(CurentAffairs_Questions screen) {
        screen.finish();
        screen.startActivity(new Intent(screen, ConnectionFail.class));
    }
}
