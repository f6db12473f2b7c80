// Plain stand-in for AdMob's RewardItem, written for this project: no ad server here, so the app never
// receives one (only a test's own call to RewardedVideoAd.finishVideoForTest makes one).
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
