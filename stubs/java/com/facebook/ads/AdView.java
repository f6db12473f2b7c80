// Plain stand-in for Facebook Audience Network's banner AdView, written for this project: no ad server
// here, so loadAd() answers "no fill" through onError and the view never shows an ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        AdError.noFill(this, listener);
    }

    @Override
    public void destroy() {
    }
}
