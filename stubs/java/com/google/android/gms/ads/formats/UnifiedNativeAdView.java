// Plain stand-in for AdMob's UnifiedNativeAdView, written for this project: no ad server here; a plain
// frame that would hold a native ad's views.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
    }

    /**
     * The ad is ignored here, unlike AdMob, which binds it to this view and its asset views.
     */
    public void setNativeAd(UnifiedNativeAd unifiedNativeAd) {
    }
}
