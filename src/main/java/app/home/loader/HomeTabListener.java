package app.home.loader;

import c.f.a.c.a.b0.b_2;

import com.alsavia.pscpegasus.Home.Home;

/**
 * Keeps a reference to home and adds no behaviour.
 */
public class HomeTabListener implements b_2.c_2 {
    public final Home home;

    public HomeTabListener(Home home) {
        this.home = home;
    }
}
