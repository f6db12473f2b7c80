// Plain stand-in for Facebook Audience Network's AdListener, written for this project: no ad server
// here, so only onError (no fill) is ever called.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
