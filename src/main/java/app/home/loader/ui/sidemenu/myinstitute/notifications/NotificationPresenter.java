package app.home.loader.ui.sidemenu.myinstitute.notifications;

import android.widget.Toast;

import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Notifications.Myinsti_Notifications;
import com.alsavia.pscpegasus.Model.Myinsti_Notif_Response;

/**
 * Puts the institute's notifications in the screen's list.
 */
public class NotificationPresenter {

    /** Implemented by the notification screen, which this presenter fills. */
    public interface NotificationListener {
    }

    public void showNotifications(Myinsti_Notifications screen, Myinsti_Notif_Response response) {
        screen.notificationAdapter.items.clear();
        if (response != null && response.isStatus() && response.getResult() != null) {
            screen.notificationAdapter.items.addAll(response.getResult());
        } else {
            showError(screen, response == null ? "Server not responding..." : response.getMessage());
        }
        screen.notificationAdapter.notifyDataSetChanged();
    }

    public void showError(Myinsti_Notifications screen, String error) {
        Toast.makeText(screen, error, Toast.LENGTH_SHORT).show();
    }
}
