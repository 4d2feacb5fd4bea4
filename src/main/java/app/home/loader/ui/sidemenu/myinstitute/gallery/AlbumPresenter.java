package app.home.loader.ui.sidemenu.myinstitute.gallery;

import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Gallery.Myinsti_Gallery;
import com.alsavia.pscpegasus.Model.MyInsti_Album_Response;

import app.network.ScreenPresenter;

/**
 * Puts the institute's albums in the gallery grid.
 */
public class AlbumPresenter extends ScreenPresenter<Myinsti_Gallery, MyInsti_Album_Response> {

    /** Implemented by the album screen, which this presenter fills. */
    public interface AlbumListener {
    }

    @Override
    public void show(Myinsti_Gallery screen, MyInsti_Album_Response response) {
        // Only a present answer with status true gives a list; anything else passes null.
        boolean ok = response != null && response.isStatus();
        // A null answer shows the fixed message. Otherwise the server's message is used, even on
        // success. screen.albumAdapter must exist before the answer arrives.
        showList(screen, screen.albumAdapter, screen.albumAdapter.items, ok ? response.getResult() : null,
                response == null ? "Server not responding..." : response.getMessage());
    }
}
