package app.base.core.screens.sidemenu.allexams;

import android.view.View;
import android.widget.Toast;

import com.alsavia.pscpegasus.Home.SideMenu.AllKeralaExam.AllKeralaExamList;
import com.alsavia.pscpegasus.Model.PscExamResult;

import java.util.List;

/**
 * Puts the all-Kerala exams into the AllKeralaExamList screen.
 */
public class ExamPresenter {

    /** Marker for the screen; the presenter works on AllKeralaExamList's public fields. */
    public interface ExamView {
    }

    public void showExams(ExamView view, List<PscExamResult> exams) {
        // Only AllKeralaExamList works as the view here. Any other ExamView throws
        // ClassCastException.
        AllKeralaExamList screen = (AllKeralaExamList) view;
        // The spinner is hidden for empty answers as well as filled ones.
        screen.loadSpinner.setVisibility(View.GONE);
        if (exams == null || exams.isEmpty()) {
            Toast.makeText(screen, "No all-Kerala exams scheduled", Toast.LENGTH_SHORT).show();
            return;
        }
        // The adapter's list is replaced, not appended to.
        screen.adapter.exams = exams;
        screen.adapter.notifyDataSetChanged();
    }
}
