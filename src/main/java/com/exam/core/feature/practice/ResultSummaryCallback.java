package com.exam.core.feature.practice;

import app.practice.result.PracticeSummaryCallback;
import app.practice.result.PracticeSummaryLoader;

/**
 * Hands the summary answer for a kept attempt to its callback, like PracticeSummaryCallback.
 */
public class ResultSummaryCallback extends PracticeSummaryCallback {

    /**
     * Passes both arguments straight to PracticeSummaryCallback; this class adds no behaviour of
     * its own.
     */
    public ResultSummaryCallback(PracticeSummaryLoader loader, PracticeSummaryLoader.SummaryView view) {
        super(loader, view);
    }
}
