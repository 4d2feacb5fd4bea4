/*
 * A performance tab fixed to period code 2, covering all exam types for the week.
 */
package app.home.loader.feature.sidemenu.performance.weekly;

import app.home.loader.feature.sidemenu.performance.PeriodPerformanceFragment;

/**
 * The weekly tab of Performance.
 */
public class WeeklyPerformanceFragment extends PeriodPerformanceFragment {

    public WeeklyPerformanceFragment() {
        super(2);
    }
}
