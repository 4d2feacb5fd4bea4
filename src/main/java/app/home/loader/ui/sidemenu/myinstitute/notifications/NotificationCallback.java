/*
 * Fixes ScreenCallback to the notification screen and notification response types; the constructor
 * passes straight to the superclass and adds no behaviour of its own.
 */
package app.home.loader.ui.sidemenu.myinstitute.notifications;

import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Notifications.Myinsti_Notifications;
import com.alsavia.pscpegasus.Model.Myinsti_Notif_Response;

import app.network.ScreenCallback;

/**
 * Hands the notification answer to the presenter.
 */
public class NotificationCallback extends ScreenCallback<Myinsti_Notifications, Myinsti_Notif_Response> {

    public NotificationCallback(NotificationPresenter presenter, Myinsti_Notifications screen) {
        super(presenter, screen);
    }
}
