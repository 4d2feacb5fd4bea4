package app.client.core.home.currentaffairs;

import android.content.Intent;
import android.widget.Toast;

import com.alsavia.pscpegasus.ConnectionFail;
import com.alsavia.pscpegasus.Home.CurrentAffairs.CurentAffairs_Questions;
import com.alsavia.pscpegasus.Model.CA_Quest_Response;

/**
 * Puts the current-affairs questions of the asked dates into the screen's list.
 */
public class QuestionsPresenter {

    /** The screen that shows the questions (CurentAffairs_Questions). */
    public interface View {
    }

    public void show(CurentAffairs_Questions screen, CA_Quest_Response response) {
        screen.adapter.questions.clear();
        screen.adapter.shownAnswers.clear();
        if (response.isStatus() && response.getResult() != null) {
            screen.adapter.questions.addAll(response.getResult());
        } else {
            Toast.makeText(screen, response.getMessage(), Toast.LENGTH_SHORT).show();
        }
        screen.adapter.notifyDataSetChanged();
    }

    public void fail(CurentAffairs_Questions screen) {
        screen.finish();
        screen.startActivity(new Intent(screen, ConnectionFail.class));
    }
}
