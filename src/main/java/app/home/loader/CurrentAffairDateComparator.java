package app.home.loader;

import com.alsavia.pscpegasus.Home.Home;
import com.alsavia.pscpegasus.Model.HomeCurrentAffairResult;

import java.util.Comparator;

/**
 * Sorts newest first: o2 is compared with o1, reversing the natural order of getDate().
 */
public class CurrentAffairDateComparator implements Comparator {
    public CurrentAffairDateComparator(Home home) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        HomeCurrentAffairResult first = (HomeCurrentAffairResult) o1;
        return ((HomeCurrentAffairResult) o2).getDate().compareTo(first.getDate());
    }
}
