package app.psc.core.ui.practiceresult;

/**
 * Subject-wise tallies of a PSC exam; handled the same way as SubwiseCallback.
 */
public class PscSubwiseCallback extends SubwiseCallback {

    /**
     * Adds no behaviour; all handling is inherited from SubwiseCallback.
     */
    public PscSubwiseCallback(SubwisePresenter presenter, SubwisePresenter.SubwiseView view) {
        super(presenter, view);
    }
}
