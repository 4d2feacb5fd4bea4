package app.home.previous;

import app.home.loader.remote.questions.ExamPresenter;

/**
 * Loads the exams that have previous questions in a subject at a level.
 */
public class PqExamsRepository extends ExamPresenter {

    public interface PqExamsCallback extends ExamCallback {
    }

    public void fetchExams(PqExamsCallback callback, String subId, int level) {
        // This only renames loadExams, with the same arguments.
        loadExams(callback, subId, level);
    }
}
