// Plain stand-in for the StartApp SDK's StartAppSDK, written for this project: no ad server here, so
// init does nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
