// Plain stand-in for AdMob's banner AdView, written for this project: no ad server here, so loadAd
// answers "no fill" through onAdFailedToLoad and the view never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        AdRequest.noFill(listener);
    }

    public void destroy() {
    }
}
