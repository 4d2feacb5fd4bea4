package app.home.loader.ui.sidemenu.myinstitute.notifications;

import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Notifications.Myinsti_Notifications;
import com.alsavia.pscpegasus.Model.Myinsti_Notif_Response;

import app.network.ScreenPresenter;

/**
 * Puts the institute's notifications in the screen's list.
 */
public class NotificationPresenter extends ScreenPresenter<Myinsti_Notifications, Myinsti_Notif_Response> {

    /** Implemented by the notification screen, which this presenter fills. */
    public interface NotificationListener {
    }

    @Override
    public void show(Myinsti_Notifications screen, Myinsti_Notif_Response response) {
        // A null response or a false status sends a null list to showList.
        boolean ok = response != null && response.isStatus();
        // The message is the server's when a response came back; with no response at all, a fixed
        // text is used.
        showList(screen, screen.notificationAdapter, screen.notificationAdapter.items, ok ? response.getResult() : null,
                response == null ? "Server not responding..." : response.getMessage());
    }
}
