/*
 * Fills the institute home screen from one response. A null or false-status answer goes to
 * showError and stops there. Otherwise the text fields are set, and each non-null list replaces
 * the contents of its adapter's list before that adapter is told to redraw.
 */
package app.main.core.home.sidemenu.myinstitute;

import com.alsavia.pscpegasus.Home.SideMenu.MyInstitute.Myinstitute;
import com.alsavia.pscpegasus.Model.MyInstiResponse;
import com.squareup.picasso.Picasso;

import app.network.ScreenPresenter;

/**
 * Puts the institute home answer on the screen: contact details, logo, banners and the two strips.
 */
public class MyInstitutePresenter extends ScreenPresenter<Myinstitute, MyInstiResponse> {

    /** Implemented by the institute home screen, which this presenter fills. */
    public interface MyInstituteView {
    }

    @Override
    public void show(Myinstitute screen, MyInstiResponse response) {
        if (response == null || !response.isStatus()) {
            showError(screen, response == null ? "Server not responding..." : response.getMessage());
            return;
        }
        screen.nameView.setText(response.getName());
        screen.phoneView.setText(response.getPhone());
        screen.mailView.setText(response.getEmail());
        // Without a logo name no load starts, so the logo view keeps whatever it showed before.
        if (response.getLogo() != null && !response.getLogo().isEmpty()) {
            Picasso.get().load("https://learning-portal.example/my/uploads/institutes/logo/" + response.getLogo()).into(screen.logoView, null);
        }
        // A null section leaves its adapter's current items in place. A present one, even an empty
        // one, clears them first, so repeated loads do not duplicate entries.
        if (response.getBanner() != null) {
            screen.bannerAdapter.banners.clear();
            screen.bannerAdapter.banners.addAll(response.getBanner());
            screen.bannerAdapter.notifyDataSetChanged();
        }
        if (response.getCurrent_affairs() != null) {
            screen.currentAffairAdapter.items.clear();
            screen.currentAffairAdapter.items.addAll(response.getCurrent_affairs());
            screen.currentAffairAdapter.notifyDataSetChanged();
        }
        if (response.getNews() != null) {
            screen.newsAdapter.items.clear();
            screen.newsAdapter.items.addAll(response.getNews());
            screen.newsAdapter.notifyDataSetChanged();
        }
    }
}
