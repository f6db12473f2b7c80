// Plain stand-in for AdMob's RewardedVideoAdListener, written for this project: no ad server here, so
// the stand-in RewardedVideoAd only ever calls onRewardedVideoAdFailedToLoad (no fill).
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoAdClosed();

    void onRewarded(RewardItem rewardItem);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoCompleted();
}
