/*
 * Sorts current-affair results by date, newest first.
 */
package app.home.loader;

import com.alsavia.pscpegasus.Home.Home;
import com.alsavia.pscpegasus.Model.HomeCurrentAffairResult;

import java.util.Comparator;

public class CurrentAffairDateComparator implements Comparator<HomeCurrentAffairResult> {
    public CurrentAffairDateComparator(Home home) {
    }

    @Override
    public int compare(HomeCurrentAffairResult o1, HomeCurrentAffairResult o2) {
        // Swapped operands reverse the natural order: if o2 is later, the result is positive and
        // o1 sorts after it.
        return o2.getDate().compareTo(o1.getDate());
    }
}
