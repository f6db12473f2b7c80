/*
 * Saves a snapshot of the editor view and then opens General_activity to show the saved image,
 * with an interstitial ad chain placed in between. AsyncTask runs the three overrides in a fixed
 * order: onPreExecute on the UI thread, then doInBackground on a worker thread, then onPostExecute
 * back on the UI thread. They pass data through fields: screenshotBitmap goes from the first step
 * to the second, and path goes from the second to the third. The progress dialog is shown in
 * onPreExecute. Every exit of onPostExecute dismisses it, either after failing to save or right
 * after starting the next screen.
 */
package com.elteren.photoeditortri;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;

class SaveScreenshotTask extends AsyncTask<Void, Void, Void> {
    final splattereffect_acttivity activity;
    Progress_Dialog dialog;
    /**
     * Set in onPreExecute and read in doInBackground. It stays null if the capture throws.
     */
    Bitmap screenshotBitmap;
    /**
     * Set only by doInBackground. A null value tells onPostExecute that nothing was saved.
     */
    String path;

    SaveScreenshotTask(splattereffect_acttivity activity) {
        this.activity = activity;
        dialog = new Progress_Dialog(activity);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        try{
            // Reads the view here on the UI thread, before the worker thread starts. Any exception
            // is swallowed and leaves screenshotBitmap null.
            screenshotBitmap = Constant_class.getBitmapFromView(activity.screenshot1);
        }catch (Exception e){

        }
        // Not cancelable, so the user cannot close it while the save runs. Only the code in
        // onPostExecute dismisses it.
        dialog.setCancelable(false);
        dialog.setColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.white));
        dialog.show();
    }

    @Override
    protected Void doInBackground(Void... voids) {

        try{
            // Runs off the main thread. Any exception leaves path null, which onPostExecute treats
            // as a failed save.
            path = Constant_class.saveToInternalStorage(screenshotBitmap, activity.getApplicationContext());

        }catch (Exception e){

        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // On a failed save, only the dialog is closed: no ad is requested and the app stays on the
        // current screen.
        if (path == null) {
            dialog.dismiss();
            return;
        }
        try{
            // Stored on the activity so the nested failure callback can reach the same instance
            // through activity.ads1.
            activity.ads1 = new AdOptimaizationClass1();
            // Chain: Fb_Interstitial first. When it is dismissed, open the next screen. If it
            // fails to load, try Admob_interstitial, whose dismissal or failure also opens the
            // screen. The onAdsLoaded and native callbacks do nothing, so navigation waits for
            // dismissal or failure.
            activity.ads1.Fb_Interstitial(activity, new AdOptimaizationClass1.OnAdsListner() {
                @Override
                public void onAdsDismissed() {
                    // The extras are the saved file path under "imagePath", activity.imagePath
                    // under "origanl_bitmap", and "imagevisible" under "WHICH". The same three
                    // extras are repeated in every branch below.
                    Intent intent = new Intent(activity, General_activity.class);
                    intent.putExtra("imagePath", path);
                    intent.putExtra("origanl_bitmap", activity.imagePath);
                    intent.putExtra("WHICH", "imagevisible");
                    Log.d("ppppppppppp", "put: " + path);
                    activity.startActivity(intent);
                    // Dismissed after startActivity, so the dialog covers the screen until the
                    // next activity is launched.
                    dialog.dismiss();
                }

                @Override
                public void onAdsFailedToLoad(int i) {

                    // Fallback network, reached only when the first interstitial fails to load.
                    activity.ads1.Admob_interstitial(activity, new AdOptimaizationClass1.OnAdsListner() {
                        @Override
                        public void onAdsDismissed() {

                            Intent intent = new Intent(activity, General_activity.class);
                            intent.putExtra("imagePath", path);
                            intent.putExtra("origanl_bitmap", activity.imagePath);
                            intent.putExtra("WHICH", "imagevisible");
                            Log.d("ppppppppppp", "put: " + path);
                            activity.startActivity(intent);
                            dialog.dismiss();
                        }

                        @Override
                        public void onAdsFailedToLoad(int i) {

                            Intent intent = new Intent(activity, General_activity.class);
                            intent.putExtra("imagePath", path);
                            intent.putExtra("origanl_bitmap", activity.imagePath);
                            intent.putExtra("WHICH", "imagevisible");
                            Log.d("ppppppppppp", "put: " + path);
                            activity.startActivity(intent);
                            dialog.dismiss();

                        }

                        @Override
                        public void onAdsLoaded(Ad ad) {

                        }

                        @Override
                        public void onAM_Native_AdsLoaded() {

                        }
                    });
                }

                @Override
                public void onAdsLoaded(Ad ad) {

                }

                @Override
                public void onAM_Native_AdsLoaded() {

                }
            });
        }catch (Exception e){
            // If setting up the ads throws, the ad step is skipped and the same screen opens at
            // once with the same extras.
            Intent intent = new Intent(activity, General_activity.class);
            intent.putExtra("imagePath", path);
            intent.putExtra("origanl_bitmap", activity.imagePath);
            intent.putExtra("WHICH", "imagevisible");
            Log.d("ppppppppppp", "put: " + path);
            activity.startActivity(intent);
            dialog.dismiss();
        }
    }
}
