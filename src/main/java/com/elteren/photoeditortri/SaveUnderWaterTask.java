/*
 * Saves the current underwater-effect composition as an image and then opens General_activity with
 * the saved file's path. onPreExecute captures a bitmap from the activity's nextss view and shows
 * a progress dialog. doInBackground writes that bitmap through
 * Constant_class.saveToInternalStorage into the path field. onPostExecute tries Admob_interstitial
 * and falls back to Fb_Interstitial if it fails to load. Every branch that has a non-null path
 * launches the same intent and dismisses the dialog, and the bitmap and path fields carry state
 * between these three AsyncTask phases.
 */
package com.elteren.photoeditortri;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;

class SaveUnderWaterTask extends AsyncTask<Void, Void, Void> {
    Progress_Dialog dialog;
    Bitmap bitmap;
    String path;
    Under_Water_effect underWaterEffect;

    SaveUnderWaterTask(Under_Water_effect under_water_effect) {
        this.underWaterEffect = under_water_effect;
        this.dialog = new Progress_Dialog(underWaterEffect);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // onPreExecute runs on the UI thread, so the view is captured here before any work moves
        // to the background thread.
        bitmap = Constant_class.getBitmapFromView(underWaterEffect.nextss);
        // The dialog cannot be cancelled, so it stays up until one of the branches below calls
        // dismiss.
        dialog.setCancelable(false);
        dialog.setColor(ContextCompat.getColor(underWaterEffect.getApplicationContext(), R.color.white));
        dialog.show();
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        // This runs on a worker thread, and its result is read only in onPostExecute.
        path = Constant_class.saveToInternalStorage(bitmap, underWaterEffect.getApplicationContext());
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // A null path means saving produced nothing, so only the dialog is closed and no screen is
        // opened.
        if (path == null) {
            dialog.dismiss();
            return;
        }
        try {
            // The new ad object is stored on the activity so that onAdsFailedToLoad can call
            // Fb_Interstitial on the same instance.
            underWaterEffect.ads = new AdOptimaizationClass();
            underWaterEffect.ads.Admob_interstitial(underWaterEffect, new AdOptimaizationClass.OnAdsListner() {
                @Override
                public void onAM_Native_AdsLoaded() {
                }

                @Override
                public void onAdsLoaded(Ad ad) {

                }

                @Override
                public void onAdsDismissed() {
                    // Navigation waits until the ad is dismissed, and the progress dialog stays
                    // visible until then.
                    Intent intent = new Intent(underWaterEffect, General_activity.class);
                    // The same three extras are repeated in all four navigation branches, so
                    // changing a key means changing it in each one.
                    intent.putExtra("imagePath", path);
                    intent.putExtra("origanl_bitmap", underWaterEffect.imgpath);
                    intent.putExtra("WHICH", "imagevisible");
                    Log.d("ppppppppppp", "put: " + path);
                    underWaterEffect.startActivity(intent);
                    dialog.dismiss();
                }

                @Override
                public void onAdsFailedToLoad(int error) {
                    underWaterEffect.ads.Fb_Interstitial(underWaterEffect, new AdOptimaizationClass.OnAdsListner() {
                        @Override
                        public void onAM_Native_AdsLoaded() {
                        }

                        @Override
                        public void onAdsLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdsDismissed() {
                            Intent intent = new Intent(underWaterEffect, General_activity.class);
                            intent.putExtra("imagePath", path);
                            intent.putExtra("origanl_bitmap", underWaterEffect.imgpath);
                            intent.putExtra("WHICH", "imagevisible");
                            Log.d("ppppppppppp", "put: " + path);
                            underWaterEffect.startActivity(intent);
                            dialog.dismiss();
                        }

                        @Override
                        public void onAdsFailedToLoad(int error) {
                            // The screen still opens when both interstitials fail, so a successful
                            // save always leads to General_activity.
                            Intent intent = new Intent(underWaterEffect, General_activity.class);
                            intent.putExtra("imagePath", path);
                            intent.putExtra("origanl_bitmap", underWaterEffect.imgpath);
                            intent.putExtra("WHICH", "imagevisible");
                            Log.d("ppppppppppp", "put: " + path);
                            underWaterEffect.startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Any exception thrown while setting up the ads skips them and navigates directly.
            Intent intent = new Intent(underWaterEffect, General_activity.class);
            intent.putExtra("imagePath", path);
            intent.putExtra("origanl_bitmap", underWaterEffect.imgpath);
            intent.putExtra("WHICH", "imagevisible");
            Log.d("ppppppppppp", "put: " + path);
            underWaterEffect.startActivity(intent);
            dialog.dismiss();
        }

    }
}
