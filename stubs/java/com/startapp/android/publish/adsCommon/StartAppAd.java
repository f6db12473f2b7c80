// Plain stand-in for the StartApp SDK's StartAppAd, written for this project: no ad server here, so no
// splash or automatic interstitial ever shows and these switches do nothing.
package com.startapp.android.publish.adsCommon;

public class StartAppAd {
    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }
}
