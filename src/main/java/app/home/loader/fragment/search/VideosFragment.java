package app.home.loader.fragment.search;

/**
 * Search results among videos.
 */
public class VideosFragment extends SearchResultFragment {

    /**
     * Takes no arguments; the base class receives the fixed value 5 for this tab.
     */
    public VideosFragment() {
        super(5);
    }
}
