package app.home.loader;

import c.f.a.c.a.c_2;
import c.f.a.c.a.l_2;

import com.alsavia.pscpegasus.Home.Home;

/**
 * The constructor ignores home and the load-error callback does nothing.
 */
public class HomeBannerAd extends c_2 {
    public HomeBannerAd(Home home) {
    }

    @Override
    public void c(l_2 errorCode) {
    }
}
