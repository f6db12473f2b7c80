/*
 * First listener in the interstitial chain that SavePhotoFilterTask starts after saving. A load
 * failure hands off to Admob_interstitial with SaveFailedAdListener. Dismissal opens
 * General_activity with the saved path, the activity's imagePath and WHICH set to "imagegone",
 * then closes the task's progress dialog.
 */
package com.elteren.photoeditortri;

import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;

class SaveAdListener implements AdOptimaizationClass1.OnAdsListner {
    final SavePhotoFilterTask task;

    SaveAdListener(SavePhotoFilterTask task1) {
        task = task1;
    }

    @Override
    public void onAdsLoaded(Ad ad) {

    }

    @Override
    public void onAdsFailedToLoad(int i) {
        // Reads ads1 from the activity at failure time, so it uses whichever instance the task
        // last assigned.
        task.activity.ads1.Admob_interstitial(task.activity, new SaveFailedAdListener(SaveAdListener.this));
    }

    @Override
    public void onAdsDismissed() {
        Intent intent = new Intent(task.activity, General_activity.class);

        intent.putExtra("imagePath", task.path);
        intent.putExtra("origanl_bitmap", task.activity.imagePath);
        intent.putExtra("WHICH", "imagegone");
        Log.d("ppppppppppp", "put: " + task.path);
        task.activity.startActivity(intent);
        task.dialog.dismiss();
    }

    @Override
    public void onAM_Native_AdsLoaded() {

    }
}
