package app.home.loader.fragment.search;

/**
 * Search results among capsules.
 */
public class CapsuleFragment extends SearchResultFragment {

    public CapsuleFragment() {
        // Category 1 is capsules in the search request.
        super(1);
    }
}
