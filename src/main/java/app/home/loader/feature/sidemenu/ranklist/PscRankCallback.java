package app.home.loader.feature.sidemenu.ranklist;

/**
 * Answer of the PSC rank list; it has the same shape as the regular one.
 */
public class PscRankCallback extends RankCallback {

    /**
     * No behaviour of its own; it acts exactly like RankCallback.
     */
    public PscRankCallback(RankListPresenter presenter, RankListPresenter.View view) {
        super(presenter, view);
    }
}
