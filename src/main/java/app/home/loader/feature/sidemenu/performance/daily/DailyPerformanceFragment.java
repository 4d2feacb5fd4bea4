/*
 * A performance tab fixed to period code 1, covering all exam types for the day.
 */
package app.home.loader.feature.sidemenu.performance.daily;

import app.home.loader.feature.sidemenu.performance.PeriodPerformanceFragment;

/**
 * The daily tab of Performance.
 */
public class DailyPerformanceFragment extends PeriodPerformanceFragment {

    public DailyPerformanceFragment() {
        super(1);
    }
}
