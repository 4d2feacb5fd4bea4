package app.main.data.home.subjects;

/**
 * Holds the view contract of the paged SCERT question screen; the request itself is made by the
 * screen with PagedSubjectsCallback.
 */
public class PagedSubjectsPresenter {

    public interface PagedSubjectsView {
        void onError(String error);
    }
}
