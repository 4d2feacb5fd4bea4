package app.home.loader.ui.sidemenu.myinstitute.gallery;

import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Gallery.Myinsti_Gallery;
import com.alsavia.pscpegasus.Model.MyInsti_Album_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the album answer to the presenter.
 */
public class AlbumCallback implements Callback<MyInsti_Album_Response> {
    public AlbumPresenter presenter;
    public Myinsti_Gallery screen;

    public AlbumCallback(AlbumPresenter presenter, Myinsti_Gallery screen) {
        this.presenter = presenter;
        this.screen = screen;
    }

    @Override
    public void onResponse(Call<MyInsti_Album_Response> call, Response<MyInsti_Album_Response> response) {
        presenter.showAlbums(screen, response.body());
    }

    @Override
    public void onFailure(Call<MyInsti_Album_Response> call, Throwable t) {
        presenter.showError(screen, "Connection failed");
    }
}
