package app.psc.core.ui.practiceresult;

import app.practice.result.PracticeSummaryCallback;
import app.practice.result.PracticeSummaryLoader;

/**
 * Hands the summary answer of a submitted attempt to the summary screen, like
 * PracticeSummaryCallback.
 */
public class ExamSummaryCallback extends PracticeSummaryCallback {

    /**
     * Adds no behaviour; the answer is handled entirely by PracticeSummaryCallback.
     */
    public ExamSummaryCallback(PracticeSummaryLoader loader, PracticeSummaryLoader.SummaryView view) {
        super(loader, view);
    }
}
