/*
 * Saves the watercolor editor's picture and opens the result screen, in the same three-step
 * AsyncTask order as the frame save. onPreExecute captures activity.imgcontainer and shows a
 * non-cancelable progress dialog, and doInBackground stores the bitmap through
 * Constant_class.saveToInternalStorage. onPostExecute continues on the UI thread, with the bitmap
 * and path fields handing data between the steps. Ads come from a fresh AdOptimaizationClass1 kept
 * in activity.ads1 and are tried in the order Fb_Interstitial, then Admob_interstitial.
 * General_activity starts with the saved path after the ad closes or both requests fail.
 */
package com.elteren.photoeditortri;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;

class SaveWaterColorTask extends AsyncTask<Void, Void, Void> {
    final Water_Color_Effect activity;

    Bitmap bitmap;
    Progress_Dialog dialog;

    String path;



    SaveWaterColorTask(Water_Color_Effect activity) {
        this.activity = activity;
        dialog = new Progress_Dialog(activity);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Neither this capture nor the save below is wrapped in a try, so path is null in
        // onPostExecute only when saveToInternalStorage itself returns null.
        bitmap = Constant_class.getBitmapFromView(activity.imgcontainer);
        dialog.setCancelable(false);
        dialog.setColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.white));
        dialog.show();

    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Runs on a worker thread; the activity is used here only for its application context.
        path = Constant_class.saveToInternalStorage(bitmap, activity.getApplicationContext());
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // A null path dismisses the dialog and leaves the user on the editor, with no ad and no
        // navigation.
        if (path == null) {
            dialog.dismiss();
            return;
        }
        try {
            activity.ads1=new AdOptimaizationClass1();
            // Only the failure and dismissal callbacks move on; the two loaded callbacks are
            // empty, so after a successful load the dialog stays until onAdsDismissed.
            activity.ads1.Fb_Interstitial(activity, new AdOptimaizationClass1.OnAdsListner() {
                @Override
                public void onAdsLoaded(Ad ad) {

                }

                @Override
                public void onAdsFailedToLoad(int adError) {
                    activity.ads1.Admob_interstitial(activity, new AdOptimaizationClass1.OnAdsListner() {
                        @Override
                        public void onAdsLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdsFailedToLoad(int adError) {
                            Intent intent = new Intent(activity, General_activity.class);
                            // Same extras as the frame save, except that "origanl_bitmap" carries
                            // activity.imgpath from this editor.
                            intent.putExtra("imagePath", path);
                            intent.putExtra("WHICH", "imagevisible");
                            intent.putExtra("origanl_bitmap", activity.imgpath);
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
                            intent.putExtra("WHICH", "imagevisible");
                            intent.putExtra("origanl_bitmap", activity.imgpath);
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
                    intent.putExtra("WHICH", "imagevisible");
                    intent.putExtra("origanl_bitmap", activity.imgpath);
                    Log.d("ppppppppppp", "put: "+ path);

                    activity.startActivity(intent);
                    dialog.dismiss();
                }
            });

        } catch (Exception e) {
            // If ad setup throws, navigation happens at once, so the saved picture is still shown.
            Intent intent = new Intent(activity, General_activity.class);
            intent.putExtra("imagePath", path);
            intent.putExtra("WHICH", "imagevisible");
            intent.putExtra("origanl_bitmap", activity.imgpath);
            Log.d("ppppppppppp", "put: "+ path);

            activity.startActivity(intent);
            dialog.dismiss();
        }

    }

}
