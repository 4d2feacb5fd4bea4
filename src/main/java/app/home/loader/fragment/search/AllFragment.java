package app.home.loader.fragment.search;

/**
 * Search results among every category.
 */
public class AllFragment extends SearchResultFragment {

    public AllFragment() {
        // -1 asks for every category and shows each row's type.
        super(-1);
    }
}
