// Plain stand-in for Facebook Audience Network's Ad, written for this project: no ad server here, so
// every loadAd() answers "no fill" through the AdListener's onError, after the call returns.
package com.facebook.ads;

public interface Ad {
    void loadAd();

    void destroy();
}
