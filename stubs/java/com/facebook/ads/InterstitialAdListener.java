// Plain stand-in for Facebook Audience Network's InterstitialAdListener, written for this project: no ad
// server here, so only onError (no fill) is ever called.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
