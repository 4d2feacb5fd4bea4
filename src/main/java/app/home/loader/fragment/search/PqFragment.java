package app.home.loader.fragment.search;

/**
 * Search results among previous questions.
 */
public class PqFragment extends SearchResultFragment {

    public PqFragment() {
        // Category 4 is previous questions in the search request.
        super(4);
    }
}
