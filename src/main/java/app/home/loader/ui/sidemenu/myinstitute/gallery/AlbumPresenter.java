package app.home.loader.ui.sidemenu.myinstitute.gallery;

import android.widget.Toast;

import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Gallery.Myinsti_Gallery;
import com.alsavia.pscpegasus.Model.MyInsti_Album_Response;

/**
 * Puts the institute's albums in the gallery grid.
 */
public class AlbumPresenter {

    /** Implemented by the album screen, which this presenter fills. */
    public interface AlbumListener {
    }

    public void showAlbums(Myinsti_Gallery screen, MyInsti_Album_Response response) {
        screen.albumAdapter.items.clear();
        if (response != null && response.isStatus() && response.getResult() != null) {
            screen.albumAdapter.items.addAll(response.getResult());
        } else {
            showError(screen, response == null ? "Server not responding..." : response.getMessage());
        }
        screen.albumAdapter.notifyDataSetChanged();
    }

    public void showError(Myinsti_Gallery screen, String error) {
        Toast.makeText(screen, error, Toast.LENGTH_SHORT).show();
    }
}
