// Stand-in for Google Mobile Ads com.google.android.gms.ads.nativead.NativeAd (only its load listener type).
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    /**
     * Lacks onNativeAdLoaded, which the real listener declares.
     */
    public interface OnNativeAdLoadedListener {
    }
}
