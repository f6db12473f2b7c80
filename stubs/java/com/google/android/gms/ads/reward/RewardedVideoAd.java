// Plain stand-in for AdMob's RewardedVideoAd, written for this project: no ad server here, so loadAd
// answers "no fill" through onRewardedVideoAdFailedToLoad, isLoaded() stays false and the app's code
// never gets a reward. Only a test's own call to finishVideoForTest() plays the end of a video.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
    }

    // TEST-ONLY: nothing in the app calls this. A test calls it to act as if the user had watched a video
    // to its end: the listener gets the callbacks of a finished video, in the SDK's order.
    public void finishVideoForTest() {
        listener.onRewardedVideoCompleted();
        listener.onRewarded(new RewardItem() {
            @Override
            public String getType() {
                return "reward";
            }

            @Override
            public int getAmount() {
                return 1;
            }
        });
        listener.onRewardedVideoAdClosed();
    }
}
