package app.home.loader.ui.sidemenu.myinstitute.gallery;

import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Gallery.Myinsti_Gallery_2;
import com.alsavia.pscpegasus.Model.MyInsti_Gallery_Response;

import app.network.ScreenPresenter;

/**
 * Puts the photos of one album in the grid.
 */
public class GalleryPresenter extends ScreenPresenter<Myinsti_Gallery_2, MyInsti_Gallery_Response> {

    /** Implemented by the photo screen, which this presenter fills. */
    public interface GalleryListener {
    }

    @Override
    public void show(Myinsti_Gallery_2 screen, MyInsti_Gallery_Response response) {
        // True only for a present answer with status true; otherwise the list passed is null.
        boolean ok = response != null && response.isStatus();
        // A null answer shows the fixed text; otherwise the server's message is shown.
        // screen.galleryAdapter must be set first.
        showList(screen, screen.galleryAdapter, screen.galleryAdapter.items, ok ? response.getResult() : null,
                response == null ? "Server not responding..." : response.getMessage());
    }
}
