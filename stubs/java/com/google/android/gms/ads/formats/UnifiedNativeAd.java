// Plain stand-in for AdMob's UnifiedNativeAd, written for this project: no ad server here, so no
// instance is ever made (AdLoader only answers "no fill").
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public abstract String getHeadline();

    public abstract void destroy();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
