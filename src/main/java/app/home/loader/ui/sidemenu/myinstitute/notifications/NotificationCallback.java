package app.home.loader.ui.sidemenu.myinstitute.notifications;

import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Notifications.Myinsti_Notifications;
import com.alsavia.pscpegasus.Model.Myinsti_Notif_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the notification answer to the presenter.
 */
public class NotificationCallback implements Callback<Myinsti_Notif_Response> {
    public NotificationPresenter presenter;
    public Myinsti_Notifications screen;

    public NotificationCallback(NotificationPresenter presenter, Myinsti_Notifications screen) {
        this.presenter = presenter;
        this.screen = screen;
    }

    @Override
    public void onResponse(Call<Myinsti_Notif_Response> call, Response<Myinsti_Notif_Response> response) {
        presenter.showNotifications(screen, response.body());
    }

    @Override
    public void onFailure(Call<Myinsti_Notif_Response> call, Throwable t) {
        presenter.showError(screen, "Connection failed");
    }
}
