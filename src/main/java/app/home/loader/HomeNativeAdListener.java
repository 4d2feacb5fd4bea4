/*
 * Native ad load listener that keeps a reference to the Home activity it was created with.
 */
package app.home.loader;

import com.google.android.gms.ads.nativead.NativeAd;

import com.alsavia.pscpegasus.Home.Home;

public class HomeNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final Home home;

    public HomeNativeAdListener(Home home) {
        this.home = home;
    }
}
