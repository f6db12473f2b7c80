/*
 * Saves the edited image from an Acrylic_Effect screen, then opens General_activity to show it,
 * with an interstitial shown in between when one is available. onPreExecute captures the
 * activity's main view as a bitmap on the UI thread and shows a non-cancelable progress dialog.
 * doInBackground writes that bitmap to internal storage. onPostExecute either dismisses the dialog
 * after a failed save or tries Fb_Interstitial, falling back to Admob_interstitial. The next
 * screen opens only when an ad is dismissed, when both ads fail, or when the ad call throws.
 */
package com.elteren.photoeditortri;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;

class SaveImageTask extends AsyncTask<Void, Void, Void> {

    Bitmap bb;
    String path;
    Progress_Dialog dialog;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            // The view is captured here because views must be read on the UI thread; a failure is
            // ignored and leaves bb null.
            bb = Constant_class.getBitmapFromView(activity.main);
        } catch (Exception r) {
        }

        dialog.setCancelable(false);
        dialog.setColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.white));
        dialog.show();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // Any exception is caught and dropped, so path stays null and onPostExecute treats it
            // as a failed save.
            path = Constant_class.saveToInternalStorage(bb, activity.getApplicationContext());
        } catch (Exception r) {
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // With no saved file, only the dialog is closed and no screen is opened.
        if (path == null) {
            dialog.dismiss();
            return;
        }
        try {
            activity.ads1.Fb_Interstitial(activity, new AdOptimaizationClass1.OnAdsListner() {
                @Override
                public void onAdsLoaded(Ad ad) {

                }

                @Override
                public void onAdsFailedToLoad(int i) {
                    // When the first interstitial fails, the second is tried, with the same
                    // navigation on dismissal or failure.
                    activity.ads1.Admob_interstitial(activity, new AdOptimaizationClass1.OnAdsListner() {
                        @Override
                        public void onAdsLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdsFailedToLoad(int i) {
                            // Passes the saved file path, the activity's imagePath under
                            // origanl_bitmap and the WHICH flag "imagevisible" to the next screen,
                            // then closes the dialog.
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
                    });
                }

                @Override
                public void onAM_Native_AdsLoaded() {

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
            });
        } catch (Exception r) {
            // If the ad call throws synchronously, the next screen opens straight away with the
            // same extras.
            Intent intent = new Intent(activity, General_activity.class);
            intent.putExtra("imagePath", path);
            intent.putExtra("origanl_bitmap", activity.imagePath);
            intent.putExtra("WHICH", "imagevisible");
            Log.d("ppppppppppp", "put: " + path);
            activity.startActivity(intent);
            dialog.dismiss();
        }
    }

    final Acrylic_Effect activity;

    /**
     * The dialog is built here so it exists before onPreExecute configures and shows it.
     */
    SaveImageTask(Acrylic_Effect activity) {
        this.activity = activity;
        this.dialog = new Progress_Dialog(activity);
    }
}
