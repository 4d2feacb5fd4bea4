package app.home.loader.fragment.search;

/**
 * Search results among notes.
 */
public class NotesFragment extends SearchResultFragment {

    public NotesFragment() {
        // Category 3 is notes; these rows open in the file viewer.
        super(3);
    }
}
