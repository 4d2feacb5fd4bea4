package app.main.core.home.sidemenu.myinstitute.capsule;

import android.widget.Toast;

import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Capsule.Myinsti_Capsule_3;
import com.alsavia.pscpegasus.Model.MyInstiCapsuleResponse;

/**
 * Puts the capsules of the chosen subject in the screen's list.
 */
public class CapsuleResultPresenter {

    /** Implemented by the capsule list screen, which this presenter fills. */
    public interface CapsuleResultView {
    }

    public void showCapsules(Myinsti_Capsule_3 screen, MyInstiCapsuleResponse response) {
        screen.adapter.items.clear();
        if (response != null && response.isStatus() && response.getResult() != null) {
            screen.adapter.items.addAll(response.getResult());
        } else {
            showError(screen, response == null ? "Server not responding..." : response.getMessage());
        }
        screen.adapter.notifyDataSetChanged();
    }

    public void showError(Myinsti_Capsule_3 screen, String error) {
        Toast.makeText(screen, error, Toast.LENGTH_SHORT).show();
    }
}
