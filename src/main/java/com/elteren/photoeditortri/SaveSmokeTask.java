/*
 * Renders the smoke-effect view sampleImage to a bitmap and writes it to internal storage off the
 * UI thread, behind a progress dialog, then runs an interstitial chain before opening
 * General_activity with the saved path. SmokeEffectAdmobListener and SmokeEffectFbListener read
 * the path, the dialog and the activity through this task, and whichever step ends the flow
 * dismisses the dialog.
 */
package com.elteren.photoeditortri;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import androidx.core.content.ContextCompat;

class SaveSmokeTask extends AsyncTask<Void, Void, Void> {
    Bitmap bitmap;
    Progress_Dialog dialog;
    String path;
    final Smoke_effect smokeEffect;

    SaveSmokeTask(Smoke_effect smokeEffect) {
        this.smokeEffect = smokeEffect;
        this.dialog = new Progress_Dialog(this.smokeEffect);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Not cancelable, so the user cannot dismiss it while the save runs.
        this.dialog.setCancelable(false);
        this.dialog.setColor(ContextCompat.getColor(this.smokeEffect.getApplicationContext(), R.color.white));
        this.dialog.show();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            this.bitmap = Constant_class.getBitmapFromView(this.smokeEffect.sampleImage);
            this.path = Constant_class.saveToInternalStorage(this.bitmap, this.smokeEffect.getApplicationContext());
            return null;
        } catch (Exception e) {
            // A failure here leaves path null, which onPostExecute treats as nothing saved.
            return null;
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (this.path == null) {
            this.dialog.dismiss();
            return;
        }
        try {
            // Stored on the activity because the AdMob listener later reaches ads through
            // task.smokeEffect to request its fallback ad.
            this.smokeEffect.ads = new AdOptimaizationClass();
            this.smokeEffect.ads.Admob_interstitial(this.smokeEffect, new SmokeEffectAdmobListener(this));
        } catch (Exception e) {
            // If starting the ad throws, the result screen opens right away.
            Intent intent = new Intent(this.smokeEffect, General_activity.class);
            intent.putExtra("imagePath", this.path);
            intent.putExtra("origanl_bitmap", this.smokeEffect.imgpath);
            intent.putExtra("WHICH", "imagegone");
            this.smokeEffect.startActivity(intent);
            this.dialog.dismiss();
        }
    }
}
