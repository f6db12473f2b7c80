/*
 * Shows an edited image beside its original in two layouts and lets the user save each layout as a
 * JPEG and then share it. onCreate loads both bitmaps from file paths passed in the Intent and
 * fills a side-by-side pair of views. It also fills a second layout whose inset holds a
 * one-third-size original, then wires four buttons. Each download button renders its layout
 * container to a bitmap, saves it on a background task while its cached path (path or path1) is
 * still null, and reuses that path afterwards. The share buttons check the flags check and check1,
 * which the download presses set, and then share the cached file through a FileProvider. Pressing
 * Back tries an interstitial ad before finishing.
 */
package com.elteren.photoeditortri;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.dd.processbutton.iml.ActionProcessButton;
import com.facebook.ads.Ad;

import java.io.File;

public class Before_after_act extends AppCompatActivity {

    public Dialog dialog;
    ImageView before_img, after_img, before_img1, after_img1;
    ActionProcessButton btn_download, btn_download1, btn_share, btn_share1;
    Bitmap after, before;
    Intent data;
    RelativeLayout adContainerView, bannerAd;
    String main_bitmap, origanal_bitmap;
    LinearLayout Main_div;
    FrameLayout Main_div1;
    /**
     * check and check1 become 1 when the matching download button is pressed and are never reset,
     * and the share buttons use them as their only gate.
     */
    public int check = 0, check1 = 0;
    /**
     * Kept so onDestroy can release the native ads it loaded. onBackPressed replaces it with a
     * fresh instance.
     */
    AdOptimaizationClass1 ads1;

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_before_after_act);
        data = getIntent();
        bannerAd = findViewById(R.id.bannerAd);

        before_img = findViewById(R.id.before_img);
        after_img = findViewById(R.id.after_img);
        before_img1 = findViewById(R.id.before_img1);
        after_img1 = findViewById(R.id.after_img1);
        btn_download = findViewById(R.id.btnDownload);
        btn_download1 = findViewById(R.id.btnDownload1);
        btn_share = findViewById(R.id.btn_share);
        btn_share1 = findViewById(R.id.btn_share1);

        Main_div = findViewById(R.id.Main_div);
        Main_div1 = findViewById(R.id.Main_div1);

        adContainerView = findViewById(R.id.adContainerView);
        // The font is applied to every view under the content root, so this has to run after
        // setContentView has inflated the layout.
        Font.FONT_BALOO.applyAllView(Before_after_act.this, (ViewGroup) this.findViewById(android.R.id.content));
        ads1 = new AdOptimaizationClass1();
        // All four callbacks are empty, so the outcome of the native ad load does not change this
        // screen.
        ads1.FbNative(this, adContainerView, new AdOptimaizationClass1.OnAdsListner() {
            @Override
            public void onAM_Native_AdsLoaded() {
            }

            @Override
            public void onAdsFailedToLoad(int erroCode) {
            }

            @Override
            public void onAdsDismissed() {

            }

            @Override
            public void onAdsLoaded(com.facebook.ads.Ad ad) {
            }
        });
        ads1.Fb_Banner_Ads(this, bannerAd);

        // Any exception while reading or scaling the bitmaps is swallowed, so some image views may
        // stay unset. The button listeners below are attached either way.
        try {
            origanal_bitmap = data.getStringExtra("origanal_bitmap");
            main_bitmap = data.getStringExtra("after_bitmap");
            after = Constant_class.getBitmapFromPath(main_bitmap);
            before = Constant_class.getBitmapFromPath(origanal_bitmap);

            after_img1.setImageBitmap(after);
            after_img.setImageBitmap(after);
            // The full-size original goes into before_img here, before the variable is replaced by
            // the scaled copy on the next line.
            before_img.setImageBitmap(before);
            // Scales the original to one third of the edited image's width and height for the
            // inset. For example, a 1200x900 edit gives a 400x300 inset. Both bitmaps must be
            // non-null here, or the catch below takes over.
            before = Bitmap.createScaledBitmap(before, after.getWidth() / 3, after.getHeight() / 3, true);
            before_img1.setImageBitmap(before);
        } catch (Exception e) {

        }

        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Set as soon as the dialog opens, before the save has run, so the share button
                // unlocks at the same moment.
                check = 1;
                final Dialog dialog = new Dialog(Before_after_act.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                dialog.setContentView(R.layout.dialog_download);
                // The dialog cannot be cancelled, so it closes only through its button once the
                // label reads Finish.
                dialog.setCancelable(false);
                ActionProcessButton btnDownload = dialog.findViewById(R.id.btnDownload);
                RelativeLayout native_ads = dialog.findViewById(R.id.native_ads);
                TextView hedarText = dialog.findViewById(R.id.hedarText);
                hedarText.setText("Download Photo");
                btnDownload.setText("Process to Download");
                AdOptimaizationClass1 ads = new AdOptimaizationClass1();
                ads.Admob_medium_Banner(Before_after_act.this, (RelativeLayout) dialog.findViewById(R.id.native_ads));
                btnDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Presses made before the delayed update changes the label to Finish are
                        // ignored.
                        if (btnDownload.getText().equals("Finish")) {
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
                // path is cached across presses. A press after a save has finished skips the work
                // and only repeats the 3-second wait.
                if (path == null) {
                    new AsyncTask<Void, Void, Void>() {
                        Bitmap bb;

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            btnDownload.setText("Process to Download");
                            // The view is captured in onPreExecute, which runs on the UI thread
                            // where views are drawn. Only the file write goes to doInBackground.
                            bb = Constant_class.getBitmapFromView(Main_div);
                        }

                        @Override
                        protected Void doInBackground(Void... params) {
                            // Writes the captured bitmap as a JPEG through Constant_class and
                            // stores the returned path for sharing and for later presses.
                            path = Constant_class.saveImageToSD(Before_after_act.this, bb, Bitmap.CompressFormat.JPEG);
                            Log.e("PATH", "" + path);

                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            // A fixed 3000 ms delay follows the save before the button shows
                            // Finish and full progress.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    btnDownload.setText("Finish");
                                    btnDownload.setProgress(100);
                                }
                            }, 3000);

                        }
                    }.execute();
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btnDownload.setText("Finish");
                            btnDownload.setProgress(100);
                        }
                    }, 3000);
                }
            }

        });

        btn_download1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check1 = 1;
                final Dialog dialog = new Dialog(Before_after_act.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                dialog.setContentView(R.layout.dialog_download);
                // This dialog reuses the same layout but switches its loader and done panels and
                // adds a window animation. The header and button text keep their layout defaults.
                dialog.getWindow().getAttributes().windowAnimations = R.style.Animated;
                final LinearLayout download_done = dialog.findViewById(R.id.download_done);
                final LinearLayout loader = dialog.findViewById(R.id.loader);
                final TextView settext = dialog.findViewById(R.id.settext);
                AdOptimaizationClass1 ads = new AdOptimaizationClass1();
                ads.Admob_medium_Banner(Before_after_act.this, (RelativeLayout) dialog.findViewById(R.id.native_ads));
                dialog.show();
                // Same caching as path: a save happens only while path1 is null.
                if (path1 == null) {
                    new AsyncTask<Void, Void, Void>() {
                        Bitmap bb;

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            // Captures Main_div1, the second layout with the scaled inset, instead
                            // of the side-by-side Main_div.
                            bb = Constant_class.getBitmapFromView(Main_div1);
                        }

                        @Override
                        protected Void doInBackground(Void... params) {
                            path1 = Constant_class.saveImageToSD(Before_after_act.this, bb, Bitmap.CompressFormat.JPEG);

                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loader.setVisibility(View.GONE);
                                    download_done.setVisibility(View.VISIBLE);
                                    settext.setText("Let's enjoy data!");
                                    // The done panel also works as the close control; its listener
                                    // is attached only when the panel is made visible after the
                                    // delay.
                                    download_done.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Plays a zoom transition through the Animatoo library
                                            // as the dialog is dismissed.
                                            Animatoo.animateZoom(Before_after_act.this);

                                            dialog.dismiss();
                                        }
                                    });
                                }
                            }, 3000);

                        }
                    }.execute();
                } else {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loader.setVisibility(View.GONE);
                            download_done.setVisibility(View.VISIBLE);
                            settext.setText("Let's enjoy data!");
                            download_done.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Animatoo.animateZoom(Before_after_act.this);

                                    dialog.dismiss();
                                }
                            });
                        }
                    }, 3000);
                }

            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gate on check, which only the first download button sets.
                if (check == 0) {

                    android.widget.Toast.makeText(getApplicationContext(), "Please Download First!", android.widget.Toast.LENGTH_LONG).show();
                } else {

                    File fileTemp = new File(path);
                    // The FileProvider authority is the package name, so the provider declared for
                    // this app must use that same authority. getUriForFile throws if the file lies
                    // outside the provider's configured paths.
                    Uri resturi = FileProvider.getUriForFile(Before_after_act.this, getPackageName(), fileTemp);
                    Intent shareIntent = ShareCompat.IntentBuilder.from(Before_after_act.this).setStream(resturi).getIntent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // setDataAndType sets the wildcard type on the intent, and the read-permission
                    // flag lets the receiving app open the content URI.
                    shareIntent.setDataAndType(resturi, "*/*");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(shareIntent);
                }
            }
        });

        btn_share1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check1 == 0) {
                    Toast.makeText(getApplicationContext(), "Please Download First!", Toast.LENGTH_LONG).show();
                } else {
                    // Shares path1, the file saved by the second download button, behind its own
                    // flag check1.
                    File fileTemp = new File(path1);
                    Uri resturi = FileProvider.getUriForFile(Before_after_act.this, getPackageName(), fileTemp);
                    Intent shareIntent = ShareCompat.IntentBuilder.from(Before_after_act.this).setStream(resturi).getIntent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setDataAndType(resturi, "*/*");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(shareIntent);
                }
            }
        });
    }

    /**
     * Paths of the saved JPEGs for each layout. Each stays null until its first save returns, and
     * is then reused by later download presses and by sharing.
     */
    public String path, path1;


    @Override
    protected void onDestroy() {
        // Each release call sits in its own try, so a failure in the first still lets the second
        // call and super.onDestroy() run.
        try {
            ads1.AdmobNativeDestory();
        } catch (Exception e) {
        }
        try {
            ads1.FBnativeDestory();
        } catch (Exception e) {
        }
        super.onDestroy();
    }


    /**
     * Does not call super.onBackPressed(), so the activity finishes only from an ad callback or
     * from the catch below.
     */
    public void onBackPressed() {
        try {
            ads1 = new AdOptimaizationClass1();
            ads1.Fb_Interstitial(this, new AdOptimaizationClass1.OnAdsListner() {
                public void onAdsDismissed() {
                    finish();
                }

                @Override
                public void onAM_Native_AdsLoaded() {

                }

                // Falls back to the second interstitial when the first one fails to load. That one
                // finishes the activity on either dismissal or failure.
                public void onAdsFailedToLoad(int erroCode) {
                    ads1.Admob_interstitial(Before_after_act.this, new AdOptimaizationClass1.OnAdsListner() {

                        @Override
                        public void onAdsLoaded(Ad ad) {

                        }

                        public void onAM_Native_AdsLoaded() {
                        }

                        public void onAdsDismissed() {

                            finish();
                        }

                        public void onAdsFailedToLoad(int erroCode) {
                            finish();
                        }
                    });
                }

                @Override
                public void onAdsLoaded(com.facebook.ads.Ad ad) {

                }
            });
            return;
        } catch (Exception exception) {
            // If setting up the ads throws, the activity finishes directly so that Back still
            // leaves the screen.
            finish();
        }
    }
}
