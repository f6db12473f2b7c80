/*
 * Saves the frame editor's picture and then opens the result screen, in three AsyncTask steps that
 * the framework runs in order. onPreExecute captures activity.main into a bitmap and shows a
 * non-cancelable progress dialog on the UI thread. doInBackground writes that bitmap through
 * Constant_class.saveToInternalStorage off the UI thread, and onPostExecute continues back on the
 * UI thread. The bitmap and path fields carry data from one step to the next. Once a path exists,
 * an interstitial is requested through Admob_interstitial, with Fb_Interstitial as the fallback.
 * General_activity opens with the path when the ad is dismissed or both requests fail.
 */
package com.elteren.photoeditortri;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;

class SaveFrameTask extends AsyncTask<Void, Void, Void> {
    final art_frameeffect activity;

    /**
     * Filled on the UI thread in onPreExecute and read on the worker thread in doInBackground;
     * AsyncTask orders the two calls.
     */
    Bitmap bitmap;
    Progress_Dialog dialog;

    /**
     * Stays null unless the save returns a path; onPostExecute uses null to skip both the ad and
     * the navigation.
     */
    String path;



    SaveFrameTask(art_frameeffect activity) {
        this.activity = activity;
        dialog = new Progress_Dialog(activity);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            // The view is captured here rather than in doInBackground because this step runs on
            // the UI thread; if capture throws, bitmap stays null and that null is what gets
            // saved.
            bitmap = Constant_class.getBitmapFromView(activity.main);

        } catch (Exception e) {

        }

        // Non-cancelable, so the user cannot close it while the save and ad flow are pending; each
        // branch below that navigates or gives up also dismisses it.
        dialog.setCancelable(false);
        dialog.setColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.white));
        dialog.show();

    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // If saving throws, path keeps null and the task ends in the early return of
            // onPostExecute.
            path = Constant_class.saveToInternalStorage(bitmap, activity.getApplicationContext());

        } catch (Exception e) {

        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (path == null) {
            dialog.dismiss();
            return;
        }
        try {
            activity.ads=new AdOptimaizationClass();
            // onAdsLoaded and onAM_Native_AdsLoaded do nothing, so after a successful load the
            // dialog stays up and navigation waits for onAdsDismissed.
            activity.ads.Admob_interstitial(activity, new AdOptimaizationClass.OnAdsListner() {
                @Override
                public void onAdsLoaded(Ad ad) {

                }

                @Override
                public void onAdsFailedToLoad(int adError) {
                    activity.ads.Fb_Interstitial(activity, new AdOptimaizationClass.OnAdsListner() {
                        @Override
                        public void onAdsLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdsFailedToLoad(int adError) {
                            Intent intent = new Intent(activity, General_activity.class);
                            // The result screen gets the saved file under "imagePath" and
                            // activity.imagePath under "origanl_bitmap"; "WHICH" is set to
                            // "imagevisible".
                            intent.putExtra("imagePath", path);
                            intent.putExtra("origanl_bitmap", activity.imagePath);
                            intent.putExtra("WHICH", "imagevisible");
                            Log.d("ppppppppppp", "put: "+ path);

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
                            Log.d("ppppppppppp", "put: "+ path);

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
                    Log.d("ppppppppppp", "put: "+ path);

                    activity.startActivity(intent);
                    dialog.dismiss();
                }
            });


        } catch (Exception e) {
            // Reached if building or requesting the ads throws; the result screen then opens
            // directly with the same three extras.
            Intent intent = new Intent(activity, General_activity.class);
            intent.putExtra("imagePath", path);
            intent.putExtra("origanl_bitmap", activity.imagePath);
            intent.putExtra("WHICH", "imagevisible");
            Log.d("ppppppppppp", "put: "+ path);

            activity.startActivity(intent);
            dialog.dismiss();
        }

    }
}
