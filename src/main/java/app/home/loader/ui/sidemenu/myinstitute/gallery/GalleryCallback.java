/*
 * Fixes ScreenCallback to the photo screen and photo response types; the constructor passes
 * straight to the superclass and adds no behaviour.
 */
package app.home.loader.ui.sidemenu.myinstitute.gallery;

import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Gallery.Myinsti_Gallery_2;
import com.alsavia.pscpegasus.Model.MyInsti_Gallery_Response;

import app.network.ScreenCallback;

/**
 * Hands the photo answer to the presenter.
 */
public class GalleryCallback extends ScreenCallback<Myinsti_Gallery_2, MyInsti_Gallery_Response> {

    public GalleryCallback(GalleryPresenter presenter, Myinsti_Gallery_2 screen) {
        super(presenter, screen);
    }
}
