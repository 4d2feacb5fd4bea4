package app.psc.core.ui.practiceresult;

import com.alsavia.pscpegasus.Model.Subwise_Result;

import java.util.List;

/**
 * Holder for the subject-wise result view contract.
 */
public class SubwisePresenter {

    public interface SubwiseView {
        /**
         * Receives null when the request returned no body or a false status.
         */
        void showSubwiseResults(List<Subwise_Result> subwise_result);
    }
}
