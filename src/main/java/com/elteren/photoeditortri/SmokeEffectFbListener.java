/*
 * Second-stage listener, used after the AdMob interstitial fails. Whether the Facebook ad fails or
 * is closed, it opens General_activity with the saved image path, the activity's imgpath and WHICH
 * set to imagegone, then dismisses the progress dialog.
 */
package com.elteren.photoeditortri;

import android.content.Intent;

import com.facebook.ads.Ad;

class SmokeEffectFbListener implements AdOptimaizationClass.OnAdsListner {
    /**
     * Reaches the shared SaveSmokeTask through admobListener.task. The extra keys must match those
     * used in SaveSmokeTask and SmokeEffectAdmobListener.
     */
    final SmokeEffectAdmobListener admobListener;

    SmokeEffectFbListener(SmokeEffectAdmobListener admobListener) {
        this.admobListener = admobListener;
    }

    @Override
    public void onAdsLoaded(Ad ad) {
    }

    @Override
    public void onAdsFailedToLoad(int errCode) {
        // Failure still navigates, so a missing ad never leaves the user stuck behind the dialog.
        Intent intent = new Intent(admobListener.task.smokeEffect, General_activity.class);
        intent.putExtra("imagePath", admobListener.task.path);
        intent.putExtra("origanl_bitmap", admobListener.task.smokeEffect.imgpath);
        intent.putExtra("WHICH", "imagegone");
        admobListener.task.smokeEffect.startActivity(intent);
        admobListener.task.dialog.dismiss();
    }

    @Override
    public void onAdsDismissed() {
        Intent intent = new Intent(admobListener.task.smokeEffect, General_activity.class);
        intent.putExtra("imagePath", admobListener.task.path);
        intent.putExtra("origanl_bitmap", admobListener.task.smokeEffect.imgpath);
        intent.putExtra("WHICH", "imagegone");
        admobListener.task.smokeEffect.startActivity(intent);
        admobListener.task.dialog.dismiss();
    }

    @Override
    public void onAM_Native_AdsLoaded() {
    }
}
