package app.home.loader.feature.sidemenu.bookmark;

/**
 * Failures of the previous-question bookmark requests, reported to the screen.
 */
public class BookmarkApi {

    /**
     * Either the call never got an answer, or the server refused it.
     */
    public interface BookmarkApiListener {
        void onConnectionFailed(String connectionMsg);

        void onRequestFailed(String errMsg);
    }
}
