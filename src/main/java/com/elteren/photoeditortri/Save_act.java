/*
 * Shows an edited image, lets the user share it, open a gallery or a before/after screen, rate the
 * app, and watch a rewarded video to hide the tagmate overlay. onCreate reads two image paths from
 * the launching intent, decodes one, sizes the overlay to it, and sets overlay visibility from the
 * WHICH extra and stored flags. The AppPreference flag from getremovetage decides which of the two
 * paths every share and before/after launch uses, and onRewardedVideoCompleted sets that flag.
 * Most navigation first tries one interstitial, may fall back to a second, and moves on from the
 * dismiss, failure and exception branches.
 */
package com.elteren.photoeditortri;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.facebook.ads.Ad;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.willy.ratingbar.ScaleRatingBar;

import java.io.File;

/**
 * Registers itself as the rewarded video listener, so the reward callbacks further down run on
 * this activity and share its fields with the click handlers.
 */
public class Save_act extends AppCompatActivity implements View.OnClickListener, RewardedVideoAdListener
{
    ImageView profile_image;
    AppPreference objPref;
    FloatingActionButton imgWhatsup, imgfacebook, imgInsta, imgMoreApp;
    RelativeLayout LL_ImgLin, LL_AdLayout;
    /**
     * Holds the intent extra keyed "imagePath1", while imagepath1 holds the extra keyed
     * "imagePath"; the field names and key names are crossed, so check the key when changing
     * either.
     */
    String imagePath;
    LinearLayout imgButtonImage, save_mywork, before_after;
    /**
     * The overlay-removal dialog built in the tagemate1 click case; the rewarded callbacks dismiss
     * it through this field.
     */
    Dialog dialog1;

    Bundle extras;
    /**
     * ads serves the native ad and the gallery interstitial, ads1 the banner, overlay dialog and
     * before/after and back interstitials; onDestroy releases resources on both.
     */
    AdOptimaizationClass ads;
    AdOptimaizationClass1 ads1;
    /**
     * One instance reused for the whole activity life; it is paused, resumed and destroyed from
     * the matching lifecycle methods.
     */
    RewardedVideoAd rewardedVideoAd;

    LinearLayout loader;
    String imagepath1;

    LinearLayout tagmate;
    LinearLayout tagemate1;
    Intent data;
    String WHICH;
    /**
     * Read from the "removetag" preferences file under key "taggon", which is separate from the
     * AppPreference flag used by getremovetage.
     */
    boolean tag = false;
    /**
     * Pixel size of mainBitmap; both stay 0 when there are no extras or decoding throws, since the
     * catch below leaves them untouched.
     */
    int bw, bh;
    /**
     * Decoded from imagePath in onCreate and written to storage again when a rewarded video
     * completes.
     */
    Bitmap mainBitmap;
    /**
     * Receives the path returned by saveImageToSD after a completed reward; nothing else reads it.
     */
    String path;
    /**
     * Path of the unedited image, forwarded unchanged as "origanal_bitmap" to Before_after_act.
     */
    String orignal_bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout must be set before FindControls, because every findViewById there resolves
        // against it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_screen);
        ads = new AdOptimaizationClass();
        ads1 = new AdOptimaizationClass1();
        // Binds views and click listeners; it must run before the font pass and before any
        // visibility change on tagmate or tagemate1.
        FindControls();
        Font.FONT_BALOO.applyAllView(this, (ViewGroup) findViewById(android.R.id.content));
        // The rewarded ad is created and its load started early so it may be ready by the time the
        // user opens the overlay dialog.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();


        extras = getIntent().getExtras();
        if (extras != null)
        {
            // Any failure while reading extras or decoding is swallowed, so the screen still opens
            // with an empty image and zero bw and bh.
            try
            {

                imagePath = extras.getString("imagePath1");
                imagepath1 = extras.getString("imagePath");
                orignal_bitmap = extras.getString("origanl_bitmap");
                Log.d("qwertyuiop", "path5: " + imagePath);

                // Only the "imagePath1" image is shown here, whatever the getremovetage flag says;
                // the other path is used only for sharing and comparison.
                mainBitmap = Constant_class.getBitmapFromPath(imagePath);
                bw = mainBitmap.getWidth();
                bh = mainBitmap.getHeight();

                profile_image.setImageBitmap(mainBitmap);

            } catch (Exception e)
            {

            }
        }

        // Sizes the overlay to the bitmap in raw pixels, for example a 1080 by 1350 image gives a
        // 1080 by 1350 overlay; with zero bw and bh the overlay has zero size.
        tagmate.setLayoutParams(new RelativeLayout.LayoutParams(bw, bh));

        data = getIntent();

        // WHICH selects overlay handling: "imagevisible" consults the stored taggon flag,
        // "imagegone" always hides it, and any other value leaves the visibility from the layout.
        WHICH = data.getStringExtra("WHICH");
        Log.e("vkf11", "dflg" + WHICH);
        if (WHICH.equals("imagevisible"))
        {
            SharedPreferences removetag = getSharedPreferences("removetag", MODE_PRIVATE);
            tag = removetag.getBoolean("taggon", false);
            if (tag)
            {
                tagmate.setVisibility(View.GONE);
            } else
            {
                tagmate.setVisibility(View.VISIBLE);
            }
        } else if (WHICH.equals("imagegone"))
        {
            tagmate.setVisibility(View.GONE);
        }
        // tagemate1, the button that opens the overlay-removal dialog, is shown only while the
        // getremovetage flag is false; onResume repeats this check.
        objPref = new AppPreference(this);
        if (objPref.getremovetage())
        {
            tagemate1.setVisibility(View.GONE);
        } else
        {
            tagemate1.setVisibility(View.VISIBLE);
        }


        // Requests a native ad into native_ads; only on its failure callback is the other
        // network's native ad loaded into the same container, so at most one fills it.
        ads.Admob_Native(this, findViewById(R.id.native_ads), new AdOptimaizationClass.OnAdsListner()
        {
            @Override
            public void onAdsDismissed()
            {

            }

            @Override
            public void onAdsFailedToLoad(int error_code)
            {

                ads.FbNative(Save_act.this, findViewById(R.id.native_ads), new AdOptimaizationClass.OnAdsListner()
                {
                    @Override
                    public void onAdsDismissed()
                    {

                    }

                    @Override
                    public void onAM_Native_AdsLoaded()
                    {

                    }

                    @Override
                    public void onAdsFailedToLoad(int error_code)
                    {

                    }

                    @Override
                    public void onAdsLoaded(Ad ad)
                    {

                    }
                });

            }

            @Override
            public void onAM_Native_AdsLoaded()
            {

            }

            @Override
            public void onAdsLoaded(Ad ad)
            {

            }
        });
    }

    @Override
    protected void onDestroy()
    {
        // Each release sits in its own try so that an exception from one ad object does not skip
        // the ones after it.
        super.onDestroy();
        try
        {
            ads.FbNativeDestory();
        } catch (Exception e)
        {

        }
        try
        {
            ads.AdmobNativeDestory();
        } catch (Exception e)
        {
        }

        try
        {
            ads1.FbBannerDestory();
        } catch (Exception e)
        {

        }

        try
        {
            ads1.FbinterstitialDistory();
        } catch (Exception e)
        {
        }
        try
        {
            // Releases the rewarded ad, which is otherwise kept alive across pause and resume.
            rewardedVideoAd.destroy(this);
        } catch (Exception e)
        {
        }
    }

    /**
     * Looks up every view the activity touches and routes all their clicks to onClick, which
     * dispatches on view id.
     */
    private void FindControls()
    {
        tagmate = findViewById(R.id.tagmate);
        tagemate1 = findViewById(R.id.tagemate1);
        imgWhatsup = findViewById(R.id.imgWhatsup);
        imgfacebook = findViewById(R.id.imgfacebook);
        imgInsta = findViewById(R.id.imgInsta);
        imgMoreApp = findViewById(R.id.imgMoreApp);
        profile_image = findViewById(R.id.profile_image);
        LL_ImgLin = findViewById(R.id.LL_ImgLin);

        LL_AdLayout = findViewById(R.id.adContainerView);
        imgButtonImage = findViewById(R.id.imgButtonImage);
        save_mywork = findViewById(R.id.save_mywork);
        before_after = findViewById(R.id.before_after);

        imgWhatsup.setOnClickListener(this);
        imgfacebook.setOnClickListener(this);
        imgInsta.setOnClickListener(this);
        imgMoreApp.setOnClickListener(this);
        imgButtonImage.setOnClickListener(this);
        save_mywork.setOnClickListener(this);
        before_after.setOnClickListener(this);
        tagemate1.setOnClickListener(this);
    }

    /**
     * Opens the system chooser with the image and a store text, sending the "imagePath1" file when
     * getremovetage is true and the "imagePath" file otherwise; errors are only printed.
     */
    private void shareImage()
    {
        objPref = new AppPreference(this);
        if (objPref.getremovetage())
        {
            try
            {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("*/*");
                share.putExtra(Intent.EXTRA_TEXT, "Download App From here : " + "https://play.google.com/store/apps/details?id=" + getPackageName());
                // Reading the path from extras again, not from the field, means the crossed naming
                // noted on imagePath applies here too.
                String savepath = extras.get("imagePath1").toString();
                File media = new File(savepath);
                // The authority passed is the package name, so it must equal the FileProvider
                // authority declared in the manifest or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(this, getPackageName(), media);
                // Lets the receiving app read the content URI without storage permission of its
                // own.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(share, "Share Image!"));
            } catch (
                    Exception e)
            {
                e.printStackTrace();
            }
        } else
        {
            try
            {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("*/*");
                share.putExtra(Intent.EXTRA_TEXT, "Download App From here : " + "https://play.google.com/store/apps/details?id=" + getPackageName());
                String savepath = extras.get("imagePath").toString();
                File media = new File(savepath);
                Uri uri = FileProvider.getUriForFile(this, getPackageName(), media);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(share, "Share Image!"));
            } catch (
                    Exception e)
            {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sends the file straight to the app named by the package argument instead of a chooser; if
     * that app is missing, startActivity throws and the caller shows its not-installed toast.
     */
    private void ShareImage(String path, String name)
    {
        File media = new File(path);
        Uri uri = FileProvider.getUriForFile(this, getPackageName(), media);
        // ShareCompat builds a send intent with the stream set, then the chained calls pin the
        // package, add the text and grant read access to the URI.
        startActivity(ShareCompat.IntentBuilder.from(this)

                .setStream(uri).getIntent()
                .setPackage(name)
                .putExtra(Intent.EXTRA_TEXT, "Download App From here : " + "https://play.google.com/store/apps/details?id=" + getPackageName())
                .setAction(Intent.ACTION_SEND)
                .setDataAndType(uri, "*/*")

                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    @Override
    public void onClick(View view)
    {
        // Branches on the clicked view id; each case is independent and ends with break.
        switch (view.getId())
        {

            // The three direct-share cases differ only in target package; each picks the file the
            // same way as shareImage, and any exception, from a missing app or a bad path, ends in
            // the same toast.
            case R.id.imgWhatsup:
                objPref = new AppPreference(this);
                if (objPref.getremovetage())
                {
                    try
                    {
                        ShareImage(extras.get("imagePath1").toString(), "com.whatsapp");
                    } catch (Exception e)
                    {
                        Toast.makeText(this, "Application is not Installed.", Toast.LENGTH_SHORT).show();
                    }
                } else
                {
                    try
                    {
                        ShareImage(extras.get("imagePath").toString(), "com.whatsapp");
                    } catch (Exception e)
                    {
                        Toast.makeText(this, "Application is not Installed.", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.imgfacebook:
                objPref = new AppPreference(this);
                if (objPref.getremovetage())
                {
                    try
                    {
                        ShareImage(extras.get("imagePath1").toString(), "com.facebook.katana");
                    } catch (Exception e)
                    {
                        Toast.makeText(this, "Application is not Installed.", Toast.LENGTH_SHORT).show();
                    }
                } else
                {
                    try
                    {
                        ShareImage(extras.get("imagePath").toString(), "com.facebook.katana");
                    } catch (Exception e)
                    {
                        Toast.makeText(this, "Application is not Installed.", Toast.LENGTH_SHORT).show();
                    }

                }
                break;

            case R.id.imgInsta:
                objPref = new AppPreference(this);
                if (objPref.getremovetage())
                {
                    try
                    {
                        ShareImage(extras.get("imagePath1").toString(), "com.instagram.android");
                    } catch (Exception e)
                    {
                        Toast.makeText(this, "Application is not Installed.", Toast.LENGTH_SHORT).show();
                    }
                } else
                {
                    try
                    {
                        ShareImage(extras.get("imagePath").toString(), "com.instagram.android");
                    } catch (Exception e)
                    {
                        Toast.makeText(this, "Application is not Installed.", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.imgMoreApp:
                shareImage();
                break;

            // Passes true, but showRatingDialog ends in the same MainActivity launch for either
            // value when the app is already rated.
            case R.id.imgButtonImage:
                showRatingDialog(true);
                break;

            // Shows an interstitial, then opens the gallery with check set to "default" and closes
            // this screen whether the ad is dismissed or fails.
            case R.id.save_mywork:
                try
                {
                    ads1 = new AdOptimaizationClass1();
                    // The interstitial is requested from ads although ads1 is recreated on the
                    // line above.
                    ads.Fb_Interstitial(this, new AdOptimaizationClass.OnAdsListner()
                    {
                        @Override
                        public void onAdsDismissed()
                        {
                            Intent intent = new Intent(Save_act.this, Myphoto_gallary.class);
                            intent.putExtra("check", "default");
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onAdsFailedToLoad(int error_code)
                        {
                            Intent intent = new Intent(Save_act.this, Myphoto_gallary.class);
                            intent.putExtra("check", "default");
                            startActivity(intent);
                            finish();

                        }

                        @Override
                        public void onAM_Native_AdsLoaded()
                        {

                        }

                        @Override
                        public void onAdsLoaded(Ad ad)
                        {

                        }
                    });


                } catch (WindowManager.BadTokenException e)
                {

                    Intent intent = new Intent(this, Myphoto_gallary.class);
                    intent.putExtra("check", "default");
                    startActivity(intent);
                    finish();
                } catch (OutOfMemoryError e)
                {
                    Intent intent = new Intent(this, Myphoto_gallary.class);
                    intent.putExtra("check", "default");
                    startActivity(intent);
                    finish();

                } catch (Exception e)
                {
                    Intent intent = new Intent(this, Myphoto_gallary.class);
                    intent.putExtra("check", "default");
                    startActivity(intent);
                    finish();
                }
                break;
            // Opens Before_after_act with the original path and one edited path, chosen as in the
            // share cases: imagePath when getremovetage is true, imagepath1 otherwise. Each branch
            // tries Fb_Interstitial, then Admob_interstitial on failure, and starts the screen on
            // any dismiss or failure. This activity is not finished, so back returns here.
            case R.id.before_after:
                objPref = new AppPreference(this);
                if (objPref.getremovetage())
                {
                    try
                    {
                        ads1 = new AdOptimaizationClass1();
                        ads1.Fb_Interstitial(this, new AdOptimaizationClass1.OnAdsListner()
                        {
                            @Override
                            public void onAdsDismissed()
                            {

                                Intent intent = new Intent(Save_act.this, Before_after_act.class);
                                intent.putExtra("origanal_bitmap", orignal_bitmap);
                                intent.putExtra("after_bitmap", imagePath);
                                startActivity(intent);
                            }

                            @Override
                            public void onAdsFailedToLoad(int error_code)
                            {
                                ads1.Admob_interstitial(Save_act.this, new AdOptimaizationClass1.OnAdsListner()
                                {
                                    @Override
                                    public void onAdsDismissed()
                                    {

                                        Intent intent = new Intent(Save_act.this, Before_after_act.class);
                                        intent.putExtra("origanal_bitmap", orignal_bitmap);
                                        intent.putExtra("after_bitmap", imagePath);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onAdsFailedToLoad(int error_code)
                                    {

                                        Intent intent = new Intent(Save_act.this, Before_after_act.class);
                                        intent.putExtra("origanal_bitmap", orignal_bitmap);
                                        intent.putExtra("after_bitmap", imagePath);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onAM_Native_AdsLoaded()
                                    {

                                    }

                                    @Override
                                    public void onAdsLoaded(Ad ad)
                                    {

                                    }
                                });
                            }

                            @Override
                            public void onAM_Native_AdsLoaded()
                            {

                            }

                            @Override
                            public void onAdsLoaded(Ad ad)
                            {

                            }
                        });
                    } catch (Exception e)
                    {
                        Intent intent = new Intent(this, Before_after_act.class);
                        intent.putExtra("origanal_bitmap", orignal_bitmap);
                        intent.putExtra("after_bitmap", imagePath);
                        startActivity(intent);
                    }

                } else
                {


                    try
                    {

                        ads1 = new AdOptimaizationClass1();
                        ads1.Fb_Interstitial(this, new AdOptimaizationClass1.OnAdsListner()
                        {
                            @Override
                            public void onAdsDismissed()
                            {
                                Intent intent = new Intent(Save_act.this, Before_after_act.class);
                                intent.putExtra("origanal_bitmap", orignal_bitmap);
                                intent.putExtra("after_bitmap", imagepath1);
                                startActivity(intent);

                            }

                            @Override
                            public void onAdsFailedToLoad(int error_code)
                            {
                                ads1.Admob_interstitial(Save_act.this, new AdOptimaizationClass1.OnAdsListner()
                                {
                                    @Override
                                    public void onAdsDismissed()
                                    {
                                        Intent intent = new Intent(Save_act.this, Before_after_act.class);
                                        intent.putExtra("origanal_bitmap", orignal_bitmap);
                                        intent.putExtra("after_bitmap", imagepath1);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onAdsFailedToLoad(int error_code)
                                    {
                                        Intent intent = new Intent(Save_act.this, Before_after_act.class);
                                        intent.putExtra("origanal_bitmap", orignal_bitmap);
                                        intent.putExtra("after_bitmap", imagepath1);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onAM_Native_AdsLoaded()
                                    {

                                    }

                                    @Override
                                    public void onAdsLoaded(Ad ad)
                                    {

                                    }
                                });
                            }

                            @Override
                            public void onAM_Native_AdsLoaded()
                            {

                            }

                            @Override
                            public void onAdsLoaded(Ad ad)
                            {

                            }
                        });
                    } catch (Exception e)
                    {
                        Intent intent = new Intent(this, Before_after_act.class);
                        intent.putExtra("origanal_bitmap", orignal_bitmap);
                        intent.putExtra("after_bitmap", imagepath1);
                        startActivity(intent);
                    }

                }

                break;

            // Builds the overlay-removal dialog fresh on every tap and keeps it in dialog1 for the
            // rewarded callbacks. It cannot be cancelled by back or outside touch, so only giveup
            // or the rewarded ad closing dismiss it.
            case R.id.tagemate1:
                dialog1 = new Dialog(Save_act.this);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setCancelable(false);
                dialog1.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                dialog1.setContentView(R.layout.tagmark_dialog);
                dialog1.getWindow().getAttributes().windowAnimations = R.style.Animated;

                final LinearLayout watchviadeo = (LinearLayout) dialog1.findViewById(R.id.watchviadeo);
                TextView giveup = (TextView) dialog1.findViewById(R.id.giveup);
                LottieAnimationView loader = (LottieAnimationView) dialog1.findViewById(R.id.loader);
                RelativeLayout bannerAdLayout = dialog1.findViewById(R.id.banner_250);
                final LinearLayout dote = (LinearLayout) dialog1.findViewById(R.id.dote);
                ads1 = new AdOptimaizationClass1();
                // Loads a 250-high banner into the dialog's banner_250 container before the dialog
                // is shown.
                ads1.Fb_Banner_AD_250(this, bannerAdLayout);
                dialog1.show();
                // The animation JSON is read from assets under the name "dialog" and reused as its
                // cache key.
                loader.setAnimationFromJson(Constant_class.readJSONFromAsset(this, "dialog"), "dialog");
                loader.playAnimation();


                watchviadeo.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Swaps the button for the dote view before showing the video, so the same
                        // dialog cannot start a second request.
                        watchviadeo.setVisibility(View.GONE);
                        dote.setVisibility(View.VISIBLE);
                        // If no rewarded ad is loaded yet, nothing is shown and the dialog stays
                        // open with dote visible until giveup is tapped.
                        show_rewerded_video();
                    }
                });

                giveup.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        dialog1.dismiss();
                    }
                });
                break;


        }
    }

    /**
     * super.onBackPressed is not called; the activity closes only through finish in the ad
     * callbacks or in the catch, so if no callback fires the screen stays open.
     */
    @Override
    public void onBackPressed()
    {
        try
        {

            ads1 = new AdOptimaizationClass1();
            // Tries Fb_Interstitial first; its failure triggers Admob_interstitial, and dismissal
            // or failure of that one also finishes.
            ads1.Fb_Interstitial(this, new AdOptimaizationClass1.OnAdsListner()
            {
                @Override
                public void onAdsDismissed()
                {
                    finish();
                }

                @Override
                public void onAdsFailedToLoad(int error_code)
                {

                    ads1.Admob_interstitial(Save_act.this, new AdOptimaizationClass1.OnAdsListner()
                    {
                        @Override
                        public void onAdsDismissed()
                        {
                            finish();
                        }

                        @Override
                        public void onAdsFailedToLoad(int error_code)
                        {
                            finish();
                        }

                        @Override
                        public void onAM_Native_AdsLoaded()
                        {

                        }

                        @Override
                        public void onAdsLoaded(Ad ad)
                        {

                        }
                    });
                }

                @Override
                public void onAM_Native_AdsLoaded()
                {

                }

                @Override
                public void onAdsLoaded(Ad ad)
                {

                }
            });
        } catch (Exception e)
        {
            finish();
        }
    }

    /**
     * Shows a rating dialog once per install, tracked by getAlreadyRateApp; when it is already
     * set, it goes straight to MainActivity with a cleared task, and both values of isbtnBackPress
     * lead there in the same way.
     */
    public void showRatingDialog(final boolean isbtnBackPress)
    {

        final AppPreference objPref = new AppPreference(this);
        if (!objPref.getAlreadyRateApp())
        {
            // The dialog is not cancelable, so the user leaves only through feedback, submit with
            // a nonzero rating, or cancel.
            final Dialog alertDialogBuilder = new Dialog(this);
            alertDialogBuilder.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
            alertDialogBuilder.getWindow().getAttributes().windowAnimations = R.style.Animated;
            alertDialogBuilder.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialogBuilder.setContentView(R.layout.dialog_rating);

            TextView tv_feedback = alertDialogBuilder.findViewById(R.id.btn_feedback);
            TextView tv_submit = alertDialogBuilder.findViewById(R.id.btnsubmit);
            LinearLayout tv_cancel = alertDialogBuilder.findViewById(R.id.btncancel);
            final ScaleRatingBar ratingbar = alertDialogBuilder.findViewById(R.id.ratingbar);

            // Feedback only dismisses and hands off to sendFeedback; it does not mark the app as
            // rated, so the dialog appears again next time.
            tv_feedback.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    alertDialogBuilder.dismiss();
                    Constant_class.sendFeedback(Save_act.this);
                    Animatoo.animateZoom(Save_act.this);

                }
            });

            tv_submit.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Stores rated as true for any nonzero rating, so a zero rating leaves the
                    // flag false and the dialog stays open with a toast.
                    objPref.setAlreadyRateApp(ratingbar.getRating() != 0);
                    // Ratings above 3 open MainActivity and then call rateApp; for example 4.0
                    // goes here, while 3.0 or 2.5 take the last branch without rateApp.
                    if (ratingbar.getRating() > 3.0)
                    {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                        alertDialogBuilder.dismiss();
                        Animatoo.animateZoom(Save_act.this);
                        Constant_class.rateApp(Save_act.this);
                    } else if (ratingbar.getRating() == 0)
                    {
                        Toast.makeText(Save_act.this, "Please Rate App...", Toast.LENGTH_SHORT).show();
                    } else
                    {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                        alertDialogBuilder.dismiss();
                        Animatoo.animateZoom(Save_act.this);
                    }
                }
            });
            // Cancel clears the task and restarts MainActivity as its root, unlike submit, which
            // only starts MainActivity on top of this activity.
            tv_cancel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    alertDialogBuilder.dismiss();
                    Animatoo.animateZoom(Save_act.this);
                    Intent intent = new Intent(Save_act.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();

                }
            });
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.show();
        } else
        {
            if (isbtnBackPress)
            {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else
            {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Reads the rewarded ad unit id from the "ads_data" preferences under ADMOB_REVERDED_VIDEO and
     * starts a load; readiness is checked later through isLoaded.
     */
    private void loadRewardedVideoAd()
    {
        SharedPreferences ad = getSharedPreferences("ads_data", Context.MODE_PRIVATE);
        String reward_ads = ad.getString("ADMOB_REVERDED_VIDEO", "");
        rewardedVideoAd.loadAd(reward_ads, new AdRequest.Builder().build());

    }


    /**
     * Shows the ad only when one has finished loading; otherwise it silently does nothing.
     */
    public void show_rewerded_video()
    {
        if (rewardedVideoAd.isLoaded())
        {
            rewardedVideoAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded()
    {

    }

    @Override
    public void onRewardedVideoAdOpened()
    {

    }

    @Override
    public void onRewardedVideoStarted()
    {

    }

    /**
     * A shown rewarded ad cannot be shown again, so a new load is started here, ready for the next
     * dialog opening.
     */
    @Override
    public void onRewardedVideoAdClosed()
    {
        // dialog1 is assumed set here, since the video can only be shown from the dialog built in
        // the tagemate1 case.
        dialog1.dismiss();
        loadRewardedVideoAd();

    }

    @Override
    public void onRewarded(RewardItem rewardItem)
    {

    }

    @Override
    public void onRewardedVideoAdLeftApplication()
    {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i)
    {

    }

    /**
     * Completing the video sets the getremovetage flag, so later shares and comparisons switch
     * from imagepath1 to imagePath, and onResume will hide tagemate1.
     */
    @Override
    public void onRewardedVideoCompleted()
    {
        objPref.setremovetage(true);
        dialog1.dismiss();
        tagmate.setVisibility(View.GONE);
        // Writes mainBitmap to storage as JPEG and keeps the returned path only for logging.
        path = Constant_class.saveImageToSD(this, mainBitmap, Bitmap.CompressFormat.JPEG);
        Log.e("gjfdlg", "gjgsd" + path);


        // Deletes the file at imagepath1, which is no longer used for sharing once the flag is
        // set; the result is only printed and a missing file is skipped.
        File file = new File(imagepath1);

        if (file.exists())
        {
            if (file.delete())
            {
                System.out.println("file Deleted :" + imagepath1);

            } else
            {
                System.out.println("file not Deleted :" + imagepath1);

            }
        }
    }

    @Override
    public void onResume()
    {

        // Resumes the rewarded ad before re-checking the flag, and the try keeps an ad failure
        // from stopping the visibility update.
        try
        {
            rewardedVideoAd.resume(this);
        } catch (Exception e)
        {
        }
        // Re-reads the flag on every resume so tagemate1 hides once a reward has set it, even if
        // the change came while another activity was in front.
        objPref = new AppPreference(this);
        if (objPref.getremovetage())
        {
            tagemate1.setVisibility(View.GONE);
        } else
        {
            tagemate1.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    @Override
    public void onPause()
    {
        // Pausing the rewarded ad is wrapped so that any exception still lets super.onPause run,
        // which the platform requires.
        try
        {
            rewardedVideoAd.pause(this);
        } catch (Exception e)
        {
        }
        super.onPause();
    }

}
