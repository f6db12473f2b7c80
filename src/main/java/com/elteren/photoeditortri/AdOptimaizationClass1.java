package com.elteren.photoeditortri;

// The same ad loading as AdOptimaizationClass, for the screens that keep a second ad object;
// AdOptimaizationClass1.OnAdsListner is the inherited AdOptimaizationClass.OnAdsListner.
public class AdOptimaizationClass1 extends AdOptimaizationClass {
}
