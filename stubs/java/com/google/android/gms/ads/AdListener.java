// Plain stand-in for AdMob's AdListener, written for this project: no ad server here, so only
// onAdFailedToLoad is ever called (with "no fill").
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
