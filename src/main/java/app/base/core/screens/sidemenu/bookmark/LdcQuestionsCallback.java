package app.base.core.screens.sidemenu.bookmark;

/**
 * Answer of the LDC/LGS bookmark list, handed to the screen like any bookmark list.
 */
public class LdcQuestionsCallback extends BookmarkPresenter.ListCallback {

    /**
     * Behaves exactly as ListCallback. The screen must be both view and error listener.
     */
    public <V extends BookmarkPresenter.BookmarkView & BookmarkApi.BookmarkApiListener> LdcQuestionsCallback(BookmarkPresenter presenter, V view) {
        super(presenter, view);
    }
}
