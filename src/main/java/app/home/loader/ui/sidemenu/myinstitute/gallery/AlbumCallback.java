/*
 * Fixes ScreenCallback to the album screen and album response types; the constructor passes
 * straight to the superclass and adds no behaviour of its own.
 */
package app.home.loader.ui.sidemenu.myinstitute.gallery;

import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Gallery.Myinsti_Gallery;
import com.alsavia.pscpegasus.Model.MyInsti_Album_Response;

import app.network.ScreenCallback;

/**
 * Hands the album answer to the presenter.
 */
public class AlbumCallback extends ScreenCallback<Myinsti_Gallery, MyInsti_Album_Response> {

    public AlbumCallback(AlbumPresenter presenter, Myinsti_Gallery screen) {
        super(presenter, screen);
    }
}
