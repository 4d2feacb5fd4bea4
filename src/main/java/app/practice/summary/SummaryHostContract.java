package app.practice.summary;

/**
 * Serves only as the outer type for the host marker interface.
 */
public class SummaryHostContract {


    /**
     * Marker interface with no methods; callbacks cast the host to a concrete activity.
     */
    public interface  SummaryHost{


    }
}
