/*
 * Second listener in the save chain, attached to the fallback interstitial. Whether that ad fails
 * or is dismissed, it opens General_activity with the same three extras SaveAdListener sends and
 * dismisses the task's progress dialog, so the user reaches the result screen either way.
 */
package com.elteren.photoeditortri;

import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;

class SaveFailedAdListener implements AdOptimaizationClass1.OnAdsListner {
    /**
     * Reaches the task, and through it the activity, path and dialog, via the first listener.
     */
    final SaveAdListener listener;

    SaveFailedAdListener(SaveAdListener saveAdListener1) {
        listener = saveAdListener1;
    }

    @Override
    public void onAdsLoaded(Ad ad) {

    }

    @Override
    public void onAdsFailedToLoad(int i) {

        // With both ads failed, navigation proceeds without any ad.
        Intent intent = new Intent(listener.task.activity, General_activity.class);

        intent.putExtra("imagePath", listener.task.path);
        intent.putExtra("origanl_bitmap", listener.task.activity.imagePath);
        intent.putExtra("WHICH", "imagegone");
        Log.d("ppppppppppp", "put: " + listener.task.path);
        listener.task.activity.startActivity(intent);
        listener.task.dialog.dismiss();
    }

    @Override
    public void onAdsDismissed() {

        Intent intent = new Intent(listener.task.activity, General_activity.class);

        intent.putExtra("imagePath", listener.task.path);
        intent.putExtra("origanl_bitmap", listener.task.activity.imagePath);
        intent.putExtra("WHICH", "imagegone");
        Log.d("ppppppppppp", "put: " + listener.task.path);
        listener.task.activity.startActivity(intent);
        listener.task.dialog.dismiss();
    }

    @Override
    public void onAM_Native_AdsLoaded() {

    }
}
