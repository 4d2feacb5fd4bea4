/*
 * Types ScreenCallback for the CurentAffairs_Questions screen and the CA_Quest_Response reply and
 * passes the QuestionsPresenter on; it adds no handling of its own.
 */
package app.client.core.home.currentaffairs;

import com.alsavia.pscpegasus.Home.CurrentAffairs.CurentAffairs_Questions;
import com.alsavia.pscpegasus.Model.CA_Quest_Response;

import app.network.ScreenCallback;

/**
 * Hands the current-affairs questions reply to the presenter.
 */
public class QuestionsCallback extends ScreenCallback<CurentAffairs_Questions, CA_Quest_Response> {

    public QuestionsCallback(QuestionsPresenter presenter, CurentAffairs_Questions screen) {
        super(presenter, screen);
    }
}
