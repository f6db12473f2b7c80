// Plain stand-in for AdMob's AdSize, written for this project: no ad server here, so no size is ever used.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Unlike AdMob's, where BANNER is 320 by 50, these carry no dimensions.
     */
    public static final AdSize BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
