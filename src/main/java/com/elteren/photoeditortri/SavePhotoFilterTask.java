/*
 * Saves the filtered image shown in Photo_filter_activity, then moves on to General_activity
 * behind an interstitial. onPreExecute captures mainimage as a bitmap on the UI thread and shows a
 * white spinner; doInBackground writes that bitmap to internal storage off the UI thread.
 * onPostExecute stops on a null path, or else starts Fb_Interstitial with SaveAdListener, which
 * handles navigation from then on.
 */
package com.elteren.photoeditortri;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import androidx.core.content.ContextCompat;

class SavePhotoFilterTask extends AsyncTask<Void, Void, Void> {
    final Photo_filter_activity activity;
    Bitmap bitmap;
    Progress_Dialog dialog;
    String path;

    SavePhotoFilterTask(Photo_filter_activity activity1) {

        activity = activity1;
        dialog = new Progress_Dialog(activity);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            // The view is captured here on the UI thread rather than in doInBackground; if capture
            // throws, bitmap stays null.
            bitmap = Constant_class.getBitmapFromView(activity.mainimage);

        } catch (Exception e) {


        }

        dialog.setCancelable(false);

        dialog.setColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.white));
        dialog.show();

    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {

            path = Constant_class.saveToInternalStorage(bitmap, activity.getApplicationContext());
        } catch (Exception e) {

        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // A null path means saving failed or threw; the spinner closes and the user stays on the
        // filter screen.
        if (path == null) {
            dialog.dismiss();
            return;
        }
        try {

            activity.ads1 = new AdOptimaizationClass1();
            activity.ads1.Fb_Interstitial(activity, new SaveAdListener(SavePhotoFilterTask.this));
        } catch (Exception e) {
            Intent intent = new Intent(activity, General_activity.class);

            intent.putExtra("imagePath", path);
            intent.putExtra("origanl_bitmap", activity.imagePath);
            intent.putExtra("WHICH", "imagegone");
            Log.d("ppppppppppp", "put: " + path);
            activity.startActivity(intent);
            dialog.dismiss();
        }

    }
}
