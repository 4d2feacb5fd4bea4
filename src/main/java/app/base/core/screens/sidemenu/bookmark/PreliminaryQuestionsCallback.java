package app.base.core.screens.sidemenu.bookmark;

/**
 * Answer of the preliminary bookmark list, handed to the screen like any bookmark list.
 */
public class PreliminaryQuestionsCallback extends BookmarkPresenter.ListCallback {

    /**
     * Behaves exactly as ListCallback. The screen must be both view and error listener.
     */
    public <V extends BookmarkPresenter.BookmarkView & BookmarkApi.BookmarkApiListener> PreliminaryQuestionsCallback(BookmarkPresenter presenter, V view) {
        super(presenter, view);
    }
}
