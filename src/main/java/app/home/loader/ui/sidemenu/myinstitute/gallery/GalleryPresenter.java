package app.home.loader.ui.sidemenu.myinstitute.gallery;

import android.widget.Toast;

import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Gallery.Myinsti_Gallery_2;
import com.alsavia.pscpegasus.Model.MyInsti_Gallery_Response;

/**
 * Puts the photos of one album in the grid.
 */
public class GalleryPresenter {

    /** Implemented by the photo screen, which this presenter fills. */
    public interface GalleryListener {
    }

    public void showPhotos(Myinsti_Gallery_2 screen, MyInsti_Gallery_Response response) {
        screen.galleryAdapter.items.clear();
        if (response != null && response.isStatus() && response.getResult() != null) {
            screen.galleryAdapter.items.addAll(response.getResult());
        } else {
            showError(screen, response == null ? "Server not responding..." : response.getMessage());
        }
        screen.galleryAdapter.notifyDataSetChanged();
    }

    public void showError(Myinsti_Gallery_2 screen, String error) {
        Toast.makeText(screen, error, Toast.LENGTH_SHORT).show();
    }
}
