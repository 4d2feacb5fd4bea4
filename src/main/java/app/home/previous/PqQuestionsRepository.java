/*
 * Applies one questions reply to a Pq_Sub_5 screen, adding the new questions to those already in
 * its adapter instead of replacing them.
 */
package app.home.previous;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alsavia.pscpegasus.Home.PreviousQuestions.Pq_Sub_5;
import com.alsavia.pscpegasus.Model.Pq_Questions_Response;
import com.alsavia.pscpegasus.PageNotFound;
import com.alsavia.pscpegasus.R;

/**
 * Puts a page of subject-wise previous questions and its totals on the screen.
 */
public class PqQuestionsRepository {

    public interface PqQuestionsListener {
        void onError(String errorMsg);
    }

    public void show(Pq_Sub_5 screen, Pq_Questions_Response response) {
        // On success the page is appended and the totals are refreshed. On a false status or a
        // null result with no rows yet, the screen closes and PageNotFound opens. When rows are
        // already shown, such a reply changes nothing.
        if (response.isStatus() && response.getResult() != null) {
            screen.adapter.questions.addAll(response.getResult());
            screen.adapter.notifyDataSetChanged();
            ((TextView) screen.findViewById(R.id.deletedQstn)).setText(String.valueOf(response.getDeleted_questions()));
            ((TextView) screen.findViewById(R.id.maxMark)).setText(String.valueOf(response.getTotal_mark()));
            ((TextView) screen.findViewById(R.id.totalTime)).setText("75 M");
        } else if (screen.adapter.getItemCount() == 0) {
            screen.finish();
            screen.startActivity(new Intent(screen, PageNotFound.class));
        }
        // This runs in every branch, including after finish, so the spinner is hidden whatever the
        // reply held.
        screen.progressBar.setVisibility(View.GONE);
    }
}
