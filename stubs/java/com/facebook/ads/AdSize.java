// Plain stand-in for Facebook Audience Network's AdSize, written for this project: no ad server here, so
// no size is ever used.
package com.facebook.ads;

public class AdSize {
    /**
     * Unlike Audience Network's AdSize, these carry no height.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize();
}
