package app.main.core.home.sidemenu.myinstitute.capsule;

import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Capsule.Myinsti_Capsule_3;
import com.alsavia.pscpegasus.Model.MyInstiCapsuleResponse;

import app.network.ScreenPresenter;

/**
 * Puts the capsules of the chosen subject in the screen's list.
 */
public class CapsuleResultPresenter extends ScreenPresenter<Myinsti_Capsule_3, MyInstiCapsuleResponse> {

    /** Implemented by the capsule list screen, which this presenter fills. */
    public interface CapsuleResultView {
    }

    @Override
    public void show(Myinsti_Capsule_3 screen, MyInstiCapsuleResponse response) {
        // The list gets null when the body is missing or its status is false. The error text is
        // fixed only when the body is missing.
        boolean ok = response != null && response.isStatus();
        showList(screen, screen.adapter, screen.adapter.items, ok ? response.getResult() : null,
                response == null ? "Server not responding..." : response.getMessage());
    }
}
