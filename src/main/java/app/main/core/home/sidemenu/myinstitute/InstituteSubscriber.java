package app.main.core.home.sidemenu.myinstitute;

import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Myinstitute;
import com.alsavia.pscpegasus.Model.MyInstiResponse;

import app.network.ScreenCallback;

/**
 * Hands the institute home answer to the presenter, which fills the screen.
 */
public class InstituteSubscriber extends ScreenCallback<Myinstitute, MyInstiResponse> {

    /**
     * Only fixes the screen and response types. ScreenCallback and the presenter do the handling.
     */
    public InstituteSubscriber(MyInstitutePresenter presenter, Myinstitute screen) {
        super(presenter, screen);
    }
}
