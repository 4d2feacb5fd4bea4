package app.home.loader.ui.sidemenu.myinstitute.gallery;

import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Gallery.Myinsti_Gallery_2;
import com.alsavia.pscpegasus.Model.MyInsti_Gallery_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the photo answer to the presenter.
 */
public class GalleryCallback implements Callback<MyInsti_Gallery_Response> {
    public GalleryPresenter presenter;
    public Myinsti_Gallery_2 screen;

    public GalleryCallback(GalleryPresenter presenter, Myinsti_Gallery_2 screen) {
        this.presenter = presenter;
        this.screen = screen;
    }

    @Override
    public void onResponse(Call<MyInsti_Gallery_Response> call, Response<MyInsti_Gallery_Response> response) {
        presenter.showPhotos(screen, response.body());
    }

    @Override
    public void onFailure(Call<MyInsti_Gallery_Response> call, Throwable t) {
        presenter.showError(screen, "Connection failed");
    }
}
