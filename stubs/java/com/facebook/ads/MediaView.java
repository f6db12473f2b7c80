// Plain stand-in for Facebook Audience Network's MediaView, written for this project: no ad server here,
// so it is an empty frame that never shows an ad's media.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
