package app.home.loader;

import com.google.android.gms.ads.nativead.NativeAd;

import com.alsavia.pscpegasus.Home.Home;

/**
 * Keeps a reference to home and adds no behaviour.
 */
public class HomeTabListener implements NativeAd.OnNativeAdLoadedListener {
    public final Home home;

    public HomeTabListener(Home home) {
        this.home = home;
    }
}
