/*
 * Captures the blur activity's screenshot1 as a bitmap, saves it, and after an interstitial ad
 * opens General_activity with the saved path. onPreExecute takes the bitmap on the UI thread and
 * shows a non-cancelable white progress dialog, and doInBackground writes it to internal storage.
 * onPostExecute tries Admob_interstitial, falls back to Fb_Interstitial when that reports a load
 * failure, and opens the next screen once an ad is dismissed or both fail. Each launch passes the
 * same three extras and then dismisses the dialog.
 */
package com.elteren.photoeditortri;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;

class SaveBlurFrameTask extends AsyncTask<Void, Void, Void> {
    Bitmap screenshotBitmap;
    String path;
    final Blure_effect_activity activity;
    Progress_Dialog dialog;

    SaveBlurFrameTask(Blure_effect_activity activity) {
        this.activity = activity;
        dialog = new Progress_Dialog(activity);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            // An exception here is swallowed and leaves screenshotBitmap null for the save step.
            screenshotBitmap = Constant_class.getBitmapFromView(activity.screenshot1);
        } catch (Exception e) {

        }
        dialog.setCancelable(false);
        dialog.setColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.white));
        dialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {

            // Any exception leaves path null, which onPostExecute treats as a failed save.
            path = Constant_class.saveToInternalStorage(screenshotBitmap, activity.getApplicationContext());

        } catch (Exception e) {

        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // With nothing saved, the dialog closes and the user stays on the blur screen, with no ad
        // and no navigation.
        if (path == null) {
            dialog.dismiss();
            return;
        }

        try {

            // The new ad helper is stored on the activity, so the fallback below reaches the same
            // object through activity.ads.
            activity.ads = new AdOptimaizationClass();
            activity.ads.Admob_interstitial(activity, new AdOptimaizationClass.OnAdsListner() {
                @Override
                public void onAdsLoaded(Ad ad) {

                }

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

                    // Reached only after the first ad fails to load; if this one fails too, the
                    // screen opens with no ad.
                    activity.ads.Fb_Interstitial(activity, new AdOptimaizationClass.OnAdsListner() {
                        @Override
                        public void onAdsLoaded(Ad Ad) {

                        }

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
                        public void onAM_Native_AdsLoaded() {

                        }
                    });
                }

                @Override
                public void onAM_Native_AdsLoaded() {

                }
            });

        } catch (WindowManager.BadTokenException ex) {

            // These catches cover only what is thrown while starting the ad; exceptions raised
            // later inside the listener callbacks do not reach them.
            Intent intent = new Intent(activity, General_activity.class);
            intent.putExtra("imagePath", path);
            intent.putExtra("origanl_bitmap", activity.imagePath);
            intent.putExtra("WHICH", "imagevisible");
            Log.d("ppppppppppp", "put: " + path);
            activity.startActivity(intent);
            dialog.dismiss();

        } catch (OutOfMemoryError e) {

            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch to reach
            // the same fallback.
            Intent intent = new Intent(activity, General_activity.class);
            intent.putExtra("imagePath", path);
            intent.putExtra("origanl_bitmap", activity.imagePath);
            intent.putExtra("WHICH", "imagevisible");
            Log.d("ppppppppppp", "put: " + path);
            activity.startActivity(intent);
            dialog.dismiss();
        } catch (Exception e) {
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
