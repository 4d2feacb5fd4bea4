package app.home.loader.fragment.search;

/**
 * Search results among SCERT questions.
 */
public class ScertFragment extends SearchResultFragment {

    public ScertFragment() {
        // Category 6 is SCERT questions in the search request.
        super(6);
    }
}
