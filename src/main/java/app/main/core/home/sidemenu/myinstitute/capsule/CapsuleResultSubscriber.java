package app.main.core.home.sidemenu.myinstitute.capsule;

import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Capsule.Myinsti_Capsule_3;
import com.alsavia.pscpegasus.Model.MyInstiCapsuleResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the institute capsule answer to the presenter.
 */
public class CapsuleResultSubscriber implements Callback<MyInstiCapsuleResponse> {
    public CapsuleResultPresenter presenter;
    public Myinsti_Capsule_3 screen;

    public CapsuleResultSubscriber(CapsuleResultPresenter presenter, Myinsti_Capsule_3 screen) {
        this.presenter = presenter;
        this.screen = screen;
    }

    @Override
    public void onResponse(Call<MyInstiCapsuleResponse> call, Response<MyInstiCapsuleResponse> response) {
        presenter.showCapsules(screen, response.body());
    }

    @Override
    public void onFailure(Call<MyInstiCapsuleResponse> call, Throwable t) {
        presenter.showError(screen, "Connection failed");
    }
}
