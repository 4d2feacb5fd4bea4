package app.main.data.home.subjects;

/**
 * Holds the view contract of the paged SCERT question screen; the request itself is made by the
 * screen with PagedQuestionsCallback.
 */
public class PagedQuestionsPresenter {

    /**
     * PagedQuestionsCallback casts this view to SCERT_4, so any other implementation fails on a
     * successful answer.
     */
    public interface PagedQuestionsView {
        void onError(String error);
    }
}
