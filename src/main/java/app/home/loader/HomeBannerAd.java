package app.home.loader;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.alsavia.pscpegasus.Home.Home;

/**
 * The constructor ignores home and the load-error callback does nothing.
 */
public class HomeBannerAd extends AdListener {
    public HomeBannerAd(Home home) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError errorCode) {
    }
}
