package app.home.loader.fragment.search;

/**
 * Search results among questions.
 */
public class QuestionsFragment extends SearchResultFragment {

    public QuestionsFragment() {
        // Category 7 is questions in the search request.
        super(7);
    }
}
