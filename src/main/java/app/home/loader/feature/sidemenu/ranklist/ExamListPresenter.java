package app.home.loader.feature.sidemenu.ranklist;

import android.widget.Toast;

import com.alsavia.pscpegasus.Home.SideMenu.RankList.ExamList;
import com.alsavia.pscpegasus.Model.PscExamResult;

import java.util.List;

/**
 * Puts the exams that have a rank list into the ExamList screen.
 */
public class ExamListPresenter {

    /** Marker for the screen; the presenter works on ExamList's public fields. */
    public interface View {
    }

    public void showExams(View view, List<PscExamResult> exams) {
        // The cast throws unless the view is an ExamList.
        ExamList screen = (ExamList) view;
        screen.progressBar.setVisibility(android.view.View.GONE);
        // The list keeps its previous contents; only a toast reports that there is nothing to
        // show.
        if (exams == null || exams.isEmpty()) {
            Toast.makeText(screen, "No rank lists published yet", Toast.LENGTH_SHORT).show();
            return;
        }
        // The adapter takes the given list itself, not a copy.
        screen.examAdapter.exams = exams;
        screen.examAdapter.notifyDataSetChanged();
    }
}
