// Plain stand-in for Facebook Audience Network's InterstitialAd, written for this project: no ad server
// here, so loadAd() answers "no fill" through onError and the ad is never loaded nor shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        AdError.noFill(this, listener);
    }

    public boolean show() {
        return false;
    }

    @Override
    public void destroy() {
    }
}
