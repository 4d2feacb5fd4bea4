package app.main.core.home.sidemenu.myinstitute;

import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Myinstitute;
import com.alsavia.pscpegasus.Model.MyInstiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the institute home answer to the presenter, which fills the screen.
 */
public class InstituteSubscriber implements Callback<MyInstiResponse> {
    public MyInstitutePresenter presenter;
    public Myinstitute screen;

    public InstituteSubscriber(MyInstitutePresenter presenter, Myinstitute screen) {
        this.presenter = presenter;
        this.screen = screen;
    }

    @Override
    public void onResponse(Call<MyInstiResponse> call, Response<MyInstiResponse> response) {
        presenter.showInstitute(screen, response.body());
    }

    @Override
    public void onFailure(Call<MyInstiResponse> call, Throwable t) {
        presenter.showError(screen, "Connection failed");
    }
}
