// Plain stand-in for Facebook Audience Network's NativeAdListener, written for this project: no ad server
// here, so only onError (no fill) is ever called.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
