/*
 * First listener after a smoke save. When its interstitial is dismissed, it opens General_activity
 * with the saved path and closes the task's dialog. On failure it chains to SmokeEffectFbListener,
 * which wraps this object to reach the same task.
 */
package com.elteren.photoeditortri;

import android.content.Intent;

import com.facebook.ads.Ad;

class SmokeEffectAdmobListener implements AdOptimaizationClass.OnAdsListner {
    /**
     * Source of the activity, the saved path and the dialog.
     */
    final SaveSmokeTask task;

    SmokeEffectAdmobListener(SaveSmokeTask task) {
        this.task = task;
    }

    @Override
    public void onAdsLoaded(Ad ad) {
    }

    @Override
    public void onAdsFailedToLoad(int errCode) {
        // Fall back to a Facebook interstitial when the AdMob one fails
        task.smokeEffect.ads.Fb_Interstitial(task.smokeEffect, new SmokeEffectFbListener(this));
    }

    @Override
    public void onAdsDismissed() {
        Intent intent = new Intent(task.smokeEffect, General_activity.class);
        intent.putExtra("imagePath", task.path);
        intent.putExtra("origanl_bitmap", task.smokeEffect.imgpath);
        intent.putExtra("WHICH", "imagegone");
        task.smokeEffect.startActivity(intent);
        task.dialog.dismiss();
    }

    @Override
    public void onAM_Native_AdsLoaded() {
    }
}
