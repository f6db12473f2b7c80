/*
 * Work is split across threads. The bitmap is captured from effect.imageContainerLayout in
 * onPreExecute on the UI thread, written to internal storage in doInBackground, and the resulting
 * path is read back in onPostExecute on the UI thread. A null path, whether from a failed capture
 * or a failed save, only closes the dialog. Otherwise General_activity starts only from an ad
 * callback or the catch, trying the AdMob interstitial before the Facebook one, and every route
 * passes the same three extras. The progress dialog stays up and cannot be cancelled until one of
 * these routes ends.
 */
package com.elteren.photoeditortri;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;

// Saves the edited view to storage, shows an interstitial, then opens the editor screen
class SaveInstaSquareTask extends AsyncTask<Void, Void, Void> {
    /**
     * Dismissed either on the null-path exit or after the next screen has been started.
     */
    Progress_Dialog dialog;
    /**
     * Captured in onPreExecute, which runs on the UI thread; it stays null if the capture throws.
     */
    Bitmap bb;
    String path;
    /**
     * The source activity: its view is saved, its ads field is overwritten on each run, and it
     * starts the next screen.
     */
    final Insta_square_Effect effect;

    SaveInstaSquareTask(Insta_square_Effect effect) {
        this.effect = effect;
        this.dialog = new Progress_Dialog(effect);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        try {
            // A capture failure is swallowed and leaves bb null; the save is still attempted with
            // that value.
            bb = Constant_class.getBitmapFromView(effect.imageContainerLayout);
        } catch (Exception e) {
        }
        dialog.setCancelable(false);
        dialog.setColor(ContextCompat.getColor(effect.getApplicationContext(), R.color.white));
        dialog.show();
    }

    protected Void doInBackground(Void... voids) {
        try {
            // Runs off the UI thread; a throw leaves path null, which onPostExecute treats as
            // failure.
            path = Constant_class.saveToInternalStorage(bb, effect.getApplicationContext());
        } catch (Exception e) {
        }
        return null;
    }

    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // With no saved file, the screen stays as it is and no ad is requested.
        if (path == null) {
            dialog.dismiss();
            return;
        }
        try {
            // Kept in effect.ads, so the AdMob request and its Facebook fallback below use the
            // same helper.
            effect.ads = new AdOptimaizationClass();
            effect.ads.Admob_interstitial(effect, new AdOptimaizationClass.OnAdsListner() {
                public void onAdsDismissed() {
                    Intent intent = new Intent(effect, General_activity.class);
                    // imagePath carries the newly saved file, origanl_bitmap carries the
                    // activity's own imagePath, and WHICH is the fixed marker imagegone.
                    intent.putExtra("imagePath", path);
                    intent.putExtra("origanl_bitmap", effect.imagePath);
                    intent.putExtra("WHICH", "imagegone");
                    Log.d("ppppppppppp", "put: " + path);
                    effect.startActivity(intent);
                    // The dialog is closed only after the next screen has been started.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                public void onAdsLoaded(Ad ad) {


                }

                public void onAdsFailedToLoad(int error) {
                    // Reached only when AdMob fails; the Facebook request reuses effect.ads.
                    effect.ads.Fb_Interstitial(effect, new AdOptimaizationClass.OnAdsListner() {
                        public void onAdsDismissed() {
                            Intent intent = new Intent(effect, General_activity.class);
                            intent.putExtra("imagePath", path);
                            intent.putExtra("origanl_bitmap", effect.imagePath);
                            intent.putExtra("WHICH", "imagegone");
                            Log.d("ppppppppppp", "put: " + path);
                            effect.startActivity(intent);
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }

                        public void onAM_Native_AdsLoaded() {

                        }

                        public void onAdsLoaded(Ad ad) {

                        }

                        public void onAdsFailedToLoad(int error) {
                            // Both networks failed, so the editor opens without an ad.
                            Intent intent = new Intent(effect, General_activity.class);
                            intent.putExtra("imagePath", path);
                            intent.putExtra("origanl_bitmap", effect.imagePath);
                            intent.putExtra("WHICH", "imagegone");
                            Log.d("ppppppppppp", "put: " + path);
                            effect.startActivity(intent);
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });

                }

                public void onAM_Native_AdsLoaded() {

                }
            });
        } catch (Exception e) {
            // An Exception thrown while requesting the ad still opens General_activity with the
            // same extras.
            Intent intent = new Intent(effect, General_activity.class);
            intent.putExtra("imagePath", path);
            intent.putExtra("origanl_bitmap", effect.imagePath);
            intent.putExtra("WHICH", "imagegone");
            Log.d("ppppppppppp", "put: " + path);
            effect.startActivity(intent);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
