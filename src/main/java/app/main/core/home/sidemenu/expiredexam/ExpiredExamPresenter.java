package app.main.core.home.sidemenu.expiredexam;

import android.view.View;
import android.widget.Toast;

import com.alsavia.pscpegasus.Home.SideMenu.ExpiredExam.ExpiredExamList;
import com.alsavia.pscpegasus.Model.PscExamResult;

import java.util.List;

/**
 * Appends each loaded page of expired exams to the ExpiredExamList screen; a short page marks the end.
 */
public class ExpiredExamPresenter {

    /** Exams per page the server sends. */
    public static final int PAGE_SIZE = 10;

    /** Marker for the screen; the presenter works on ExpiredExamList's public fields. */
    public interface ExpiredExamView {
    }

    public void showPage(ExpiredExamView view, List<PscExamResult> exams) {
        // view must be an ExpiredExamList, or this cast throws ClassCastException.
        ExpiredExamList screen = (ExpiredExamList) view;
        screen.progressBar.setVisibility(View.GONE);
        // Cleared on every answer, full or empty, so the screen is not left marked as loading.
        screen.loading = false;
        // A missing page or one shorter than PAGE_SIZE ends paging: 7 exams stop it, 10 leave it
        // open.
        if (exams == null || exams.size() < PAGE_SIZE) {
            screen.reachedEnd = true;
        }
        if (exams != null && !exams.isEmpty()) {
            // Inserting at the old size animates only the new rows, and earlier rows keep their
            // place.
            int start = screen.adapter.exams.size();
            screen.adapter.exams.addAll(exams);
            screen.adapter.notifyItemRangeInserted(start, exams.size());
        } else if (screen.adapter.exams.isEmpty()) {
            Toast.makeText(screen, "No expired exams", Toast.LENGTH_SHORT).show();
        }
    }
}
