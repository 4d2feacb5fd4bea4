/*
 * Only binds ScreenCallback to a CapsuleResultPresenter and a Myinsti_Capsule_3 screen, adding no
 * behaviour of its own.
 */
package app.main.core.home.sidemenu.myinstitute.capsule;

import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Capsule.Myinsti_Capsule_3;
import com.alsavia.pscpegasus.Model.MyInstiCapsuleResponse;

import app.network.ScreenCallback;

/**
 * Hands the institute capsule answer to the presenter.
 */
public class CapsuleResultSubscriber extends ScreenCallback<Myinsti_Capsule_3, MyInstiCapsuleResponse> {

    public CapsuleResultSubscriber(CapsuleResultPresenter presenter, Myinsti_Capsule_3 screen) {
        super(presenter, screen);
    }
}
