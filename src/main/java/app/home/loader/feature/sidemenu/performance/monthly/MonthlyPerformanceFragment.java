/*
 * A performance tab fixed to period code 3, covering all exam types for the month.
 */
package app.home.loader.feature.sidemenu.performance.monthly;

import app.home.loader.feature.sidemenu.performance.PeriodPerformanceFragment;

/**
 * The monthly tab of Performance.
 */
public class MonthlyPerformanceFragment extends PeriodPerformanceFragment {

    public MonthlyPerformanceFragment() {
        super(3);
    }
}
