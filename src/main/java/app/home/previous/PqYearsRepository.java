package app.home.previous;

import app.home.loader.remote.questions.YearPresenter;

/**
 * Loads the years of an exam that have previous questions in a subject.
 */
public class PqYearsRepository extends YearPresenter {

    public interface PqYearsCallback extends YearCallback {
    }

    /**
     * Calls straight through to loadYears, with the exam id before the subject id.
     */
    public void fetchYears(PqYearsCallback callback, String examId, String subId) {
        loadYears(callback, examId, subId);
    }
}
