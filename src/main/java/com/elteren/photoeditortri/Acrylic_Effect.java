/*
 * Hosts a photo-effect screen that takes a cropped image path from the launching Intent and shows
 * the photo in a stack of overlapping views that share one layout size. It also shows a horizontal
 * list of frame packs fetched over HTTP. Choosing a pack that is already on storage runs
 * FrameApply. FrameApply masks the photo with up to three PNG masks, snapshots the layered
 * container, and passes the result through a color-blend filter and then a hard-light GPUImage
 * filter into the main view. Packs not yet on storage are downloaded first and then applied. Ad
 * helpers are called at fixed points, and a completed rewarded video hides the watermark image and
 * records that choice in preferences.
 */
package com.elteren.photoeditortri;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.Ad;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.wang.avi.AVLoadingIndicatorView;
import com.white.progressview.CircleProgressView;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter;

/**
 * The activity is its own click listener for the five views wired in FindControls, and its own
 * rewarded-video listener. onClick dispatches clicks by view id.
 */
public class Acrylic_Effect extends AppCompatActivity implements View.OnClickListener, RewardedVideoAdListener {

    /**
     * Kept in a field, not a local, because the rewarded-video callbacks onRewardedVideoAdClosed
     * and onRewardedVideoCompleted dismiss it. They assume the watermark dialog was opened first.
     */
    Dialog dialog1;
    /**
     * One LayoutParams object computed in onCreate and shared by every stacked layer, so the
     * layers cover the same rectangle and line up when the container is snapshotted.
     */
    RelativeLayout.LayoutParams params;
    LinearLayout down, swipclick, tagremove, imgButtonImage, download, imgReset, internet_issue;
    RelativeLayout screenshot1, imageContainerLayout, bannerAd, mainBottomMenu;
    GPUImage gpuImage;
    AppPreference objPref, objPref1;
    String imagePath;
    ImageView tagemate1, mask1img, mask2img, mask3img, backimg, main, touchmate, ssimage;
    /**
     * mainBitmap is the photo decoded in onCreate and is the source for every masking pass.
     * results and maskbitmap are overwritten by each MaskingProcess call. om1 to om3 hold the
     * three masked layers. temp and temp1 hold the outputs of the two filter stages.
     */
    Bitmap mainBitmap, results, maskbitmap, temp, g1bb, maskbb1, overlaybb, blurebitmap, f1bb, temp1, om1, om2, om3;
    AdOptimaizationClass1 ads1;
    AdOptimaizationClass ads;
    RewardedVideoAd rewardedVideoAd;
    RecyclerView light_main_rView;
    PreviewAdapter MagicAdepter;
    TextView cont;
    boolean Duplicate = false;
    AsyncHttpClient asyncHttpClient;
    FrameWebRsp sd;
    Vibrator vibrator;
    /**
     * Preview image URLs, index-aligned with the frameData list that the adapter receives. Both
     * are rebuilt together in WebResposeClass.onSuccess, and the adapter takes its item count from
     * this list.
     */
    List<String> MagicList = new ArrayList<>();
    /**
     * bw and bh are the decoded photo's pixel size. They stay 0 if there are no extras or decoding
     * throws.
     */
    int displayWidth, displatHeight, bw, bh, statusBarHeight;
    Bundle extras;
    String f1, g1, idbharva, finalPath;
    AVLoadingIndicatorView progress;
    String Mask, Mask2, Mask3, itemName;
    GPUImageView gpuimage, gpuimage1;
    /**
     * Counts taps on list items across the whole activity. The ad branch in the adapter resets it
     * to 0 once it reaches 5.
     */
    int Counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before FindControls, because every findViewById call there
        // returns views from this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acrylic__effect);
        FindControls();
        gpuImage = new GPUImage(getApplicationContext());
        ads = new AdOptimaizationClass();
        ads1 = new AdOptimaizationClass1();
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        // Starts loading a rewarded ad at once, so one may be ready by the time the user taps the
        // watermark. show_rewerded_video only shows an ad that has finished loading.
        loadRewardedVideoAd();

        extras = getIntent().getExtras();
        if (extras != null) {
            // Any failure here is swallowed. It leaves mainBitmap null and bw and bh at 0, which
            // the sizing code below still handles by falling into its last landscape branch.
            try {
                imagePath = extras.getString("CropImg");
                Log.d("qwertyuiop", "path5: " + imagePath);
                mainBitmap = Constant_class.getBitmapFromPath(imagePath);
                bw = mainBitmap.getWidth();
                bh = mainBitmap.getHeight();
            } catch (Exception e) {
            }
        }

        ads1.Admob_Banner_simple(this, (RelativeLayout) findViewById(R.id.bannerAd));
        // Chooses the shared layer size from the photo's shape, using integer percentages.
        // Portrait case (height more than 20% above width): bw 400, bh 1000 gives a limit of 480,
        // and because bw is under 425 and bh under 1378 the size is 480x1378. With bw 1000, bh
        // 1320, the limit is 1200, and 1378 minus 1320 is 58, which is under 75, so the size is
        // 1000x1378.
        int ComparinBhAndBW = bw + bw * 20 / 100;
        if (bh != bw && (bh > ComparinBhAndBW)) {
            if (bw < 425 && bh < 1378) {
                int d = bw + (bw * 20 / 100);

                mask1img.setLayoutParams(new RelativeLayout.LayoutParams(d, 1378));
                params = new RelativeLayout.LayoutParams(d, 1378);
            } else {
                if (1378 - bh < 75) {
                    mask1img.setLayoutParams(new RelativeLayout.LayoutParams(bw, 1378));
                    params = new RelativeLayout.LayoutParams(bw, 1378);
                } else {
                    mask1img.setLayoutParams(new RelativeLayout.LayoutParams(bw, bh));
                    params = new RelativeLayout.LayoutParams(bw, bh);
                }
            }
        } else {
            // Landscape case (height at most 80% of width): bw 800, bh 200 gives a limit of 640,
            // and because bw is under 918 and bh under 275 the size is 918x240. A near-square
            // photo such as 800x700 fails both tests and gets 950x950. With bw and bh both 0 this
            // branch gives 918x0.
            int ComparingBhAndBw = bw - (bw * 20 / 100);
            if (bh <= ComparingBhAndBw) {
                if (bw < 918 && bh < 275) {
                    int b = bh + bh * 20 / 100;
                    mask1img.setLayoutParams(new RelativeLayout.LayoutParams(918, b));
                    params = new RelativeLayout.LayoutParams(918, b);
                } else {
                    mask1img.setLayoutParams(new RelativeLayout.LayoutParams(bw, bh));
                    params = new RelativeLayout.LayoutParams(bw, bh);
                }
            } else {
                mask1img.setLayoutParams(new RelativeLayout.LayoutParams(950, 950));
                params = new RelativeLayout.LayoutParams(950, 950);
            }
        }

        // Every layer starts with the unedited photo. touchmate keeps it for the rest of the
        // session, because only the other views are replaced when a frame is applied.
        mask1img.setImageBitmap(mainBitmap);
        gpuimage1.setImage(mainBitmap);
        gpuimage.setImage(mainBitmap);
        main.setImageBitmap(mainBitmap);
        touchmate.setImageBitmap(mainBitmap);

        // The centering rule is added to the shared params after mask1img received its own params
        // objects above. The views set below share this centered instance.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mask3img.setLayoutParams(params);
        mask2img.setLayoutParams(params);
        backimg.setLayoutParams(params);
        gpuimage.setLayoutParams(params);
        main.setLayoutParams(params);
        gpuimage1.setLayoutParams(params);
        ssimage.setLayoutParams(params);
        tagremove.setLayoutParams(params);
        touchmate.setLayoutParams(params);

        // Press-and-hold comparison. While a finger is down or moving, the touchmate view holding
        // the original photo and the cont label are shown, and the device vibrates for 40 ms on
        // the first contact. Returning true keeps the move and up events coming to this listener.
        // Any other action, such as up or cancel, hides both views and returns false.
        main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    touchmate.setVisibility(View.VISIBLE);
                    cont.setVisibility(View.VISIBLE);

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (v == main) vibrator.vibrate(40);
                    }
                    // Each down or move event starts the drop-out animation and posts its own hide
                    // of cont after 2000 ms. During a long drag many such hides are queued, and
                    // each one simply sets GONE again.
                    YoYo.with(Techniques.DropOut)
                            .duration(2000)
                            .repeat(1)
                            .playOn(cont);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cont.setVisibility(View.GONE);
                        }
                    }, 2000);
                    return true;
                } else {
                    touchmate.setVisibility(View.GONE);
                    cont.setVisibility(View.GONE);
                }
                return false;
            }
        });

        // Screen size and status bar height are stored in fields. This activity does not read them
        // again.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        displatHeight = displayMetrics.heightPixels;
        displayWidth = displayMetrics.widthPixels;
        statusBarHeight = getStatusBarHeight();
        // The frame list is requested only when the connectivity helper reports a connection.
        // Otherwise the internet-issue panel replaces the list, and the list stays empty until a
        // later swipclick tap finds a network.
        if (new Connection_Detect(getApplicationContext()).isConnectingToInternet()) {
            Call_sticker_api();
            internet_issue.setVisibility(View.GONE);
            light_main_rView.setVisibility(View.VISIBLE);
        } else {
            internet_issue.setVisibility(View.VISIBLE);
            light_main_rView.setVisibility(View.GONE);
        }

        // Clears stored preferences through a separate AppPreference instance every time the
        // activity is created. A failure is only logged, so the watermark check below still runs.
        objPref1 = new AppPreference(this);
        try {
            objPref1.clearprefrence();
        } catch (Exception e) {
            Log.e("fjdd", "fdjd" + e);
        }

        objPref = new AppPreference(this);
        // Shows or hides the watermark from the stored flag. onResume repeats this check, so the
        // watermark follows the stored value after a return from another screen.
        if (objPref.getremovetage()) {
            tagemate1.setVisibility(View.GONE);
        } else {
            tagemate1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the platform resources for the status bar dimension by name. If no such resource exists
     * the identifier is 0, and the method returns 0 instead of throwing.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void onDestroy() {


        // Each ad release has its own try block, so a failure in one still lets the next release
        // and super.onDestroy run.
        try {
            ads.Am_bannerDestory();
        } catch (Exception e) {

        }
        try {
            ads1.FbinterstitialDistory();
        } catch (Exception e) {
        }
        try {
            rewardedVideoAd.destroy(this);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * Binds the layout's views to fields and registers this activity as the click listener for
     * swipclick, the watermark, the next, reset and download buttons. onClick then tells these
     * apart by view id.
     */
    private void FindControls() {
        bannerAd = (RelativeLayout) findViewById(R.id.bannerAd);
        gpuimage = (GPUImageView) findViewById(R.id.gpuimage);
        gpuimage1 = (GPUImageView) findViewById(R.id.gpuimage1);
        main = (ImageView) findViewById(R.id.main);
        touchmate = findViewById(R.id.touchmate);
        cont = (TextView) findViewById(R.id.cont);
        internet_issue = (LinearLayout) findViewById(R.id.internet_issue);
        light_main_rView = (RecyclerView) findViewById(R.id.light_main_rView);
        imgButtonImage = (LinearLayout) findViewById(R.id.btn_next);
        imgReset = (LinearLayout) findViewById(R.id.btn_rotate);
        progress = (AVLoadingIndicatorView) findViewById(R.id.progress);
        down = (LinearLayout) findViewById(R.id.down);
        swipclick = (LinearLayout) findViewById(R.id.swipclick);
        mainBottomMenu = (RelativeLayout) findViewById(R.id.mainBottomMenu);
        tagemate1 = (ImageView) findViewById(R.id.tagemate1);
        tagremove = (LinearLayout) findViewById(R.id.tagremove);
        screenshot1 = (RelativeLayout) findViewById(R.id.screenshot1);
        backimg = (ImageView) findViewById(R.id.backimg);
        mask1img = (ImageView) findViewById(R.id.mask1img);
        mask2img = (ImageView) findViewById(R.id.mask2img);
        mask3img = (ImageView) findViewById(R.id.mask3img);
        ssimage = (ImageView) findViewById(R.id.ssimage);
        swipclick.setOnClickListener(this);
        tagemate1.setOnClickListener(this);
        imgButtonImage.setOnClickListener(this);
        imgReset.setOnClickListener(this);
        down.setOnClickListener(this);

    }

    /**
     * Cancels requests still running on the previous client for this activity before posting a new
     * one, so a slow earlier response cannot rebuild the list after a newer one. The category, app
     * key and subcategory ids come from Constant_class, and WebResposeClass handles the reply.
     */
    public void Call_sticker_api() {
        if (asyncHttpClient != null) asyncHttpClient.cancelRequests(this, true);
        RequestParams params = new RequestParams();
        params.put("cat_id", Constant_class.Acrylic_Effectid);
        params.put("app_key", Constant_class.APP_KEY);
        params.put("subcat_id", Constant_class.Acrylic_Effect_Sub_id);
        asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.post(Acrylic_Effect.this, Constant_class.Frames_api, params, new WebResposeClass());
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Saves what the main view currently shows as a JPEG. The dialog cannot be cancelled,
            // so it closes only through the done button that appears after the save.
            case R.id.down:
                try {
                    final Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.Animated;
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                    dialog.setContentView(R.layout.dialog_download);
                    final LinearLayout download_done = (LinearLayout) dialog.findViewById(R.id.download_done);
                    final LinearLayout loader = (LinearLayout) dialog.findViewById(R.id.loader);
                    final TextView settext = (TextView) dialog.findViewById(R.id.settext);
                    new AdOptimaizationClass1().Admob_medium_Banner(Acrylic_Effect.this, (RelativeLayout) dialog.findViewById(R.id.native_ads));
                    dialog.show();

                    new AsyncTask<Void, Void, Void>() {
                        Bitmap bb;
                        String path;

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            // The view is drawn into a bitmap in onPreExecute, which runs on the
                            // main thread where view drawing is allowed. Only the file write runs
                            // in doInBackground.
                            bb = Constant_class.getBitmapFromView(main);
                        }

                        @Override
                        protected Void doInBackground(Void... voids) {
                            path = Constant_class.saveImageToSD(Acrylic_Effect.this, bb, Bitmap.CompressFormat.JPEG);
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            // Holds the loading state for 3000 ms after the save finishes before
                            // switching the dialog to its done state and arming the dismiss
                            // button.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loader.setVisibility(View.GONE);
                                    download_done.setVisibility(View.VISIBLE);
                                    settext.setText("Let's enjoy data!");
                                    download_done.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            }, 3000);
                        }
                    }.execute();

                } catch (Exception e) {
                }
                break;

            // Snapshots the whole layered container and writes it to internal storage, all in
            // onPreExecute on the main thread. doInBackground does nothing. The exit dialog is
            // then built in onPostExecute and shows the snapshot as a preview.
            case R.id.btn_next:
                try {
                    new AsyncTask<Void, Void, Void>() {
                        Bitmap bb;
                        String path;

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            bb = Constant_class.getBitmapFromView(screenshot1);
                            path = Constant_class.saveToInternalStorage(bb, Acrylic_Effect.this);
                        }

                        @Override
                        protected Void doInBackground(Void... voids) {

                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            final Dialog dialog = new Dialog(Acrylic_Effect.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCancelable(false);
                            dialog.getWindow().getAttributes().windowAnimations = R.style.Animated;
                            dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                            dialog.setContentView(R.layout.exitscreen);


                            ImageView home = dialog.findViewById(R.id.home);
                            ImageView edit = dialog.findViewById(R.id.edit);
                            ImageView exit = dialog.findViewById(R.id.exit);
                            ImageView ima = dialog.findViewById(R.id.ima);
                            ima.setImageBitmap(bb);


                            // Home opens MainActivity and finishes this screen. Edit closes the
                            // dialog and starts SaveImageTask for this activity. Exit finishes
                            // every activity in this task's affinity.
                            home.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Acrylic_Effect.this, MainActivity.class);
                                    startActivity(intent);
                                    Acrylic_Effect.this.finish();
                                }
                            });


                            edit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    new SaveImageTask(Acrylic_Effect.this).execute();
                                }
                            });

                            exit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Acrylic_Effect.this.finishAffinity();
                                    dialog.dismiss();
                                }
                            });

                            dialog.show();
                        }
                    }.execute();


                } catch (Exception e) {
                }
                break;

            // After the user confirms, reloads the photo from the original path and resets the
            // views that frames change, then clears the list selection so no row keeps its border.
            // The mainBitmap field is not reassigned, so later frames still mask the bitmap
            // decoded in onCreate.
            case R.id.btn_rotate:
                Constant_class.ResetDialog(this, new Constant_class.OnResetListner() {
                    @Override
                    public void onReset() {

                        Bitmap bitmap = Constant_class.getBitmapFromPath(imagePath);
                        mask1img.setImageBitmap(bitmap);
                        gpuimage1.setImage(bitmap);
                        gpuimage.setImage(bitmap);
                        main.setImageBitmap(bitmap);
                        if (MagicAdepter != null) {
                            MagicAdepter.select = -1;
                            MagicAdepter.notifyDataSetChanged();
                        }
                    }
                });
                break;


            // The collapsed swipclick button refetches the list and expands the bottom menu when a
            // network is available. Otherwise it shows a non-cancellable error dialog whose Lottie
            // animation is read from an asset and which closes only through its button.
            case R.id.swipclick:
                boolean network = new Check_Internet().isNetworkConnected(this);
                if (network) {
                    Call_sticker_api();
                    mainBottomMenu.setVisibility(View.VISIBLE);
                    swipclick.setVisibility(View.GONE);
                } else {
                    final Dialog dialog = new Dialog(this);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.network_error);
                    LottieAnimationView network_error = (LottieAnimationView) dialog.findViewById(R.id.network_error);
                    TextView gotit = (TextView) dialog.findViewById(R.id.gotit);
                    network_error.setAnimationFromJson(Constant_class.readJSONFromAsset(this, "newtwork"), "newtwork");
                    network_error.playAnimation();
                    gotit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;

            // Opens the watermark-removal dialog and stores it in dialog1 so the reward callbacks
            // can close it.
            case R.id.tagemate1:
                dialog1 = new Dialog(this);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setCancelable(false);
                dialog1.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                dialog1.setContentView(R.layout.tagmark_dialog);
                dialog1.getWindow().getAttributes().windowAnimations = R.style.Animated;
                final LinearLayout watchviadeo = dialog1.findViewById(R.id.watchviadeo);
                TextView giveup = dialog1.findViewById(R.id.giveup);
                final LottieAnimationView loader = dialog1.findViewById(R.id.loader);
                final LinearLayout dote = dialog1.findViewById(R.id.dote);
                RelativeLayout banner_250 = dialog1.findViewById(R.id.banner_250);
                ads1 = new AdOptimaizationClass1();
                ads1.Fb_Banner_AD_250(this, banner_250);

                loader.setAnimationFromJson(Constant_class.readJSONFromAsset(this, "dialog"), "dialog");
                loader.playAnimation();

                dialog1.show();
                // Swaps the watch button for a progress indicator before asking for the ad. If no
                // ad has loaded, nothing else happens and the dialog stays open until Give up is
                // tapped.
                watchviadeo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        watchviadeo.setVisibility(View.GONE);
                        dote.setVisibility(View.VISIBLE);
                        show_rewerded_video();
                    }
                });

                giveup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                    }
                });
                break;
        }

    }

    /**
     * Applies the frame pack stored in the folder named by path. The mask and blend fields are
     * cleared first so files from the previous pack cannot carry over when the new folder lacks
     * them. Files are matched by name without regard to case, and unrecognised files are ignored.
     */
    public void FrameApply(String path) {
        Mask = null;
        Mask2 = null;
        Mask3 = null;
        g1 = null;
        f1 = null;
        maskbb1 = null;
        f1bb = null;
        g1bb = null;
        overlaybb = null;
        File f = new File(Constant_class.getSDCardDownloadPath() + Constant_class.Acrylic_Effect_Sub_id + "/" + path + "/");
        // listFiles returns null when the folder does not exist or cannot be read. The loop below
        // has no guard for that case.
        File[] files = f.listFiles();
        Bitmap bg = null, mask2bb = null, mask3bb = null;
        String bgImgPth = null;
        for (File file : files) {
            if (file.getName().equalsIgnoreCase("bg.jpg")) {
                bgImgPth = file.getAbsolutePath();
                bg = Constant_class.getImage(Acrylic_Effect.this, bgImgPth);
            } else if (file.getName().equalsIgnoreCase("m1.png")) {
                Mask = file.getAbsolutePath();
                maskbb1 = Constant_class.getImage(Acrylic_Effect.this, Mask);
            } else if (file.getName().equalsIgnoreCase("m2.png")) {
                Mask2 = file.getAbsolutePath();
                mask2bb = Constant_class.getImage(Acrylic_Effect.this, Mask2);
            } else if (file.getName().equalsIgnoreCase("m3.png")) {
                Mask3 = file.getAbsolutePath();
               mask3bb = Constant_class.getImage(Acrylic_Effect.this, Mask3);
            }else if (file.getName().equalsIgnoreCase("g1.jpg")) {
                g1 = file.getAbsolutePath();
                g1bb = Constant_class.getImage(Acrylic_Effect.this, g1);
            } else if (file.getName().equalsIgnoreCase("f1.png")) {
                f1 = file.getAbsolutePath();
                f1bb = Constant_class.getImage(Acrylic_Effect.this, f1);
            } 
        }

        // A pack without bg.jpg leaves bg null, which clears the background view.
        backimg.setImageBitmap(bg);

        // MaskingProcess returns null for a missing mask, so a pack with only m1.png leaves the
        // second and third mask views empty.
        om1 = MaskingProcess(mainBitmap, maskbb1);
        om2 = MaskingProcess(mainBitmap, mask2bb);
        om3 = MaskingProcess(mainBitmap, mask3bb);

        mask1img.setImageBitmap(om1);
        mask2img.setImageBitmap(om2);
        mask3img.setImageBitmap(om3);
        // Two filter stages are chained through the views. The first snapshots the layered
        // container, applies the color blend using g1 and shows the result in ssimage. The second
        // snapshots ssimage, applies the hard light using f1 and puts the result in main.
        new AsyncTask<Void, Void, Void>() {
            Bitmap bb;
            String path;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                screenshot1.setDrawingCacheEnabled(true);
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // The work is posted back to the main thread. execute runs these two tasks one
                // after the other on AsyncTask's serial executor, so their posts reach the main
                // thread in order. The second snapshot is therefore taken after this runnable has
                // put temp into ssimage.
                Acrylic_Effect.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bb = Constant_class.getBitmapFromView(screenshot1);
                        path = Constant_class.saveToInternalStorage(bb, Acrylic_Effect.this);
                        gpuimage.setImage(bb);
                        gpubland_effect();
                        // getBitmapWithFilterApplied renders the image currently set on the view
                        // through the filter just set, giving a plain bitmap that the next stage
                        // can snapshot.
                        temp = gpuimage.getGPUImage().getBitmapWithFilterApplied();
                        ssimage.setImageBitmap(temp);
                    }
                });
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }.execute();

        new AsyncTask<Void, Void, Void>() {
            Bitmap bb;
            String path;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                gpuimage.setDrawingCacheEnabled(true);
            }

            @Override
            protected Void doInBackground(Void... voids) {
                Acrylic_Effect.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bb = Constant_class.getBitmapFromView(ssimage);
                        path = Constant_class.saveToInternalStorage(bb, Acrylic_Effect.this);
                        gpuimage1.setImage(bb);
                        hardlight_effect();
                        temp1 = gpuimage1.getGPUImage().getBitmapWithFilterApplied();
                        main.setImageBitmap(temp1);
                    }
                });
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }.execute();


        // Logs each path that was found. A path that is null here means that file was absent from
        // the pack.
        Log.e("Path11-->", "bg" + bgImgPth);
        Log.e("Path11-->", "frame" + Mask2);
        Log.e("Path11-->", "Overlay" + Mask3);
        Log.e("Path11-->", "Mask" + Mask);
        Log.e("Path11-->", "g1" + g1);
        Log.e("Path11-->", "f1" + f1);

    }

    /**
     * Wraps a single color-blend filter in a group and uses g1bb as the blend's second input. Any
     * exception is swallowed, and if it is thrown before setFilter the view keeps its previous
     * filter.
     */
    public void gpubland_effect() {
        try {
            GPUImageFilterGroup group = new GPUImageFilterGroup();
            GPUImageColorBlendFilter color = new GPUImageColorBlendFilter();
            color.setBitmap(g1bb);
            group.addFilter(color);
            gpuimage.setFilter(group);
            gpuimage.requestRender();
        } catch (Exception e) {

        }

    }

    /**
     * Same pattern as gpubland_effect, but on the second GPUImage view, with a hard-light blend
     * and f1bb as the overlay input.
     */
    public void hardlight_effect() {
        try {
            GPUImageFilterGroup group = new GPUImageFilterGroup();
            GPUImageHardLightBlendFilter color = new GPUImageHardLightBlendFilter();
            color.setBitmap(f1bb);
            group.addFilter(color);
            gpuimage1.setFilter(group);
            gpuimage1.requestRender();
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        // Back first collapses the expanded bottom menu to the swipclick button. Only when the
        // menu is already hidden does it ask the user to leave.
        if (mainBottomMenu.getVisibility() == View.VISIBLE) {
            mainBottomMenu.setVisibility(View.GONE);
            swipclick.setVisibility(View.VISIBLE);
        } else {
            Constant_class.showResetDialog1(this, new Constant_class.OnResetListner() {
                @Override
                public void onReset() {

                    try {
                        // After confirmation, tries the Fb_Interstitial helper first and falls
                        // back to Admob_interstitial if that fails to load. MainActivity opens
                        // only when an ad is dismissed, when both fail, or when the helper throws.
                        // A loaded ad does nothing until it is closed.
                        ads1.Fb_Interstitial(Acrylic_Effect.this, new AdOptimaizationClass1.OnAdsListner() {
                            @Override
                            public void onAdsLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdsFailedToLoad(int i) {
                                ads1.Admob_interstitial(Acrylic_Effect.this, new AdOptimaizationClass1.OnAdsListner() {
                                    @Override
                                    public void onAdsLoaded(Ad ad) {

                                    }

                                    @Override
                                    public void onAdsFailedToLoad(int i) {
                                        startActivity(new Intent(Acrylic_Effect.this, MainActivity.class));
                                        Acrylic_Effect.this.finish();
                                    }

                                    @Override
                                    public void onAdsDismissed() {
                                        startActivity(new Intent(Acrylic_Effect.this, MainActivity.class));
                                        Acrylic_Effect.this.finish();
                                    }

                                    @Override
                                    public void onAM_Native_AdsLoaded() {

                                    }
                                });
                            }

                            @Override
                            public void onAdsDismissed() {
                                startActivity(new Intent(Acrylic_Effect.this, MainActivity.class));
                                Acrylic_Effect.this.finish();
                            }

                            @Override
                            public void onAM_Native_AdsLoaded() {

                            }
                        });
                    } catch (Exception e) {
                        startActivity(new Intent(Acrylic_Effect.this, MainActivity.class));
                        Acrylic_Effect.this.finish();
                    }
                }
            });
        }

    }

    /**
     * Returns the source photo cut to the mask's alpha. The mask is scaled with filtering to the
     * photo's size, and DST_IN keeps each photo pixel scaled by the mask's alpha at that spot.
     * Mask alpha 255 leaves a pixel unchanged, 0 makes it transparent, and 128 leaves it about
     * half opaque. A null mask returns null. A null source returns whatever the results field
     * already holds.
     */
    public Bitmap MaskingProcess(Bitmap sourceBitmap, Bitmap mask) {

        if (mask == null) {
            return null;
        }
        if (sourceBitmap != null) {
            try {
                int width = sourceBitmap.getWidth();
                int height = sourceBitmap.getHeight();
                // A fresh ARGB_8888 bitmap is created on each call, so om1, om2 and om3 end up as
                // separate bitmaps even though they pass through the same field.
                results = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                maskbitmap = Bitmap.createScaledBitmap(mask, width, height, true);
                Canvas canvas = new Canvas(results);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawBitmap(sourceBitmap, 0, 0, null);
                canvas.drawBitmap(maskbitmap, 0, 0, paint);
                paint.setXfermode(null);
                paint.setStyle(Paint.Style.STROKE);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        return results;
    }


    /**
     * Loads the rewarded ad with the unit id stored under ADMOB_REVERDED_VIDEO in the ads_data
     * preferences.
     */
    private void loadRewardedVideoAd() {
        SharedPreferences sharedpreferences = getSharedPreferences("ads_data", Context.MODE_PRIVATE);
        String video_id = sharedpreferences.getString("ADMOB_REVERDED_VIDEO", "");
        rewardedVideoAd.loadAd(video_id,
                new AdRequest.Builder().build());
    }

    public void show_rewerded_video() {
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
    }


    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Closing the ad closes the watermark dialog and starts loading another ad, since a
        // rewarded ad can be shown only once after each load.
        dialog1.dismiss();
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    /**
     * Watching to the end removes the watermark. The flag is saved through AppPreference, which
     * onCreate and onResume read, and also under taggon in the removetag preferences, and the
     * watermark view is hidden straight away.
     */
    @Override
    public void onRewardedVideoCompleted() {
        objPref.setremovetage(true);
        dialog1.dismiss();
        tagemate1.setVisibility(View.GONE);
        SharedPreferences sharedPreferences = getSharedPreferences("removetag", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("taggon", true);
        editor.apply();
        tagemate1.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        // Forwards the lifecycle to the rewarded ad, then rechecks the stored flag so a reward
        // earned elsewhere hides the watermark here too.
        try {
            rewardedVideoAd.resume(this);
        } catch (Exception e) {
        }
        objPref = new AppPreference(this);
        if (objPref.getremovetage()) {
            tagemate1.setVisibility(View.GONE);
        } else {
            tagemate1.setVisibility(View.VISIBLE);
        }
        Log.e("vgjfv", "uighfdi");
        super.onResume();
    }

    @Override
    public void onPause() {
        try {
            rewardedVideoAd.pause(this);
        } catch (Exception e) {
        }
        super.onPause();
    }

    /**
     * Shows one row per frame pack. Row images come from MagicList by position, and item names and
     * zip paths come from the FrameDatum list at the same index. select holds the highlighted
     * position, and -1 means none is highlighted.
     */
    private class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.MyViewHolder> {
        List<FrameWebRsp.FrameDatum> list;
        int select = -1;

        private PreviewAdapter(List<FrameWebRsp.FrameDatum> list) {
            this.list = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.frame_store_row1, viewGroup, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Glide loads the preview URL and hides the row's loading indicator once the image is
            // ready. Returning false from both listener methods leaves Glide to handle the failure
            // or to set the image as usual.
            Glide.with(Acrylic_Effect.this)
                    .load(MagicList.get(position))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.aviload.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(holder.imageView);
            if (select == position) {
                holder.borderblack.setVisibility(View.VISIBLE);
            } else {
                holder.borderblack.setVisibility(View.GONE);
            }
            // A row shows its tr_lay overlay while the pack's folder is missing from storage, so
            // the overlay marks packs that still need a download.
            File f = new File(Constant_class.getSDCardDownloadPath() + Constant_class.Acrylic_Effect_Sub_id + "/" + list.get(position).itemName);
            if (f.exists()) {
                holder.tr_lay.setVisibility(View.GONE);
            } else {
                holder.tr_lay.setVisibility(View.VISIBLE);
            }
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Every tap counts toward the ad threshold, whether or not the pack is already
                    // on storage. itemName is a shared field, and the delayed runnables below read
                    // it when they run, not when they are posted.
                    Counter = Counter + 1;
                    itemName = list.get(position).itemName;
                    File f = new File(Constant_class.getSDCardDownloadPath() + Constant_class.Acrylic_Effect_Sub_id + "/" + itemName);
                    if (f.exists()) {
                        Log.e("step-->", itemName);
                        final Dialog dialog = new Dialog(Acrylic_Effect.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.Animated;
                        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                        dialog.setContentView(R.layout.adswait2);
                        RelativeLayout banner_250 = dialog.findViewById(R.id.banner_250);
                        ads1 = new AdOptimaizationClass1();
                        ads1.Fb_Banner_AD_250(Acrylic_Effect.this, banner_250);
                        CircleProgressView progress = (CircleProgressView) dialog.findViewById(R.id.progresss);
                        // The wait dialog's progress circle fills over 5000 ms, matching the 5000
                        // ms delay before the dialog is dismissed. The frame itself is applied
                        // after 1000 ms, behind the dialog.
                        progress.setProgressInTime(0, 100, 5000);
                        dialog.show();

                        Animatoo.animateZoom(Acrylic_Effect.this);
                        // Only when Counter has reached 5 is an interstitial shown first, and
                        // Counter is reset to 0. Taps 1 to 4 apply directly, and the fifth goes
                        // through the ad. Both the failure and the dismiss paths then apply the
                        // frame after 1 s and close the dialog after 5 s.
                        if (Counter >= 5) {
                            Counter = 0;
                            ads.Fb_Interstitial(Acrylic_Effect.this, new AdOptimaizationClass.OnAdsListner() {
                                @Override
                                public void onAdsLoaded(Ad ad) {

                                }

                                @Override
                                public void onAdsFailedToLoad(int i) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                        }
                                    }, 5000);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            FrameApply(itemName);
                                        }
                                    }, 1000);

                                }

                                @Override
                                public void onAdsDismissed() {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                        }
                                    }, 5000);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            FrameApply(itemName);
                                        }
                                    }, 1000);
                                }

                                @Override
                                public void onAM_Native_AdsLoaded() {

                                }
                            });
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 5000);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    FrameApply(itemName);
                                }
                            }, 1000);
                        }
                    }
                    else
                    {
                        final Dialog dialog=new Dialog(Acrylic_Effect.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.getWindow().getAttributes().windowAnimations=R.style.Animated;
                        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                        dialog.setContentView(R.layout.dialog_download);
                        final LinearLayout download_done=(LinearLayout)dialog.findViewById(R.id.download_done);
                        final LinearLayout loader=(LinearLayout)dialog.findViewById(R.id.loader);
                        final TextView settext=(TextView)dialog.findViewById(R.id.settext);
                        new AdOptimaizationClass1().Admob_medium_Banner(Acrylic_Effect.this,(RelativeLayout) dialog.findViewById(R.id.native_ads));
                        try{
                            String path=list.get(position).zipFile;
                            Log.e("Path-->",path);
                            // The download URL is a fixed base address plus the pack's zip path
                            // with spaces encoded as %20. A null zipFile makes the replace call
                            // throw, and the catch below only prints the error.
                            finalPath = "https://frames.example/admin/" + path.replace(" ", "%20");
                            Log.d("jdkf", "sfjid  " + finalPath);
                            Duplicate = false;

                            // Download_Stickers stores the pack under the subcategory folder and
                            // item name, which is the folder FrameApply and the tr_lay check look
                            // for. The dialog appears when the task reports that it has started.
                            Download_Stickers download = new Download_Stickers(Acrylic_Effect.this, finalPath, Constant_class.Acrylic_Effect_Sub_id, itemName, new Download_Stickers.OnTaskStateListner() {
                                @Override
                                public void onTaskStarted() {

                                    dialog.show();
                                }
                                @Override
                                public void onTaskCompleted() {
                                    // Once the download completes, the done state appears after
                                    // 3000 ms, and the frame is applied only when the user taps
                                    // done.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loader.setVisibility(View.GONE);
                                            download_done.setVisibility(View.VISIBLE);
                                            settext.setText("Let's enjoy data!");
                                            download_done.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                    // This local dialog1 shadows the activity field of
                                                    // the same name, so the reward callbacks never
                                                    // dismiss it.
                                                    final Dialog dialog1=new Dialog(Acrylic_Effect.this);
                                                    dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    dialog1.setCancelable(false);
                                                    dialog1.getWindow().getAttributes().windowAnimations=R.style.Animated;
                                                    dialog1.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                                                    dialog1.setContentView(R.layout.adswait2);
                                                    RelativeLayout banner_250=dialog1.findViewById(R.id.banner_250);
                                                    ads1=new AdOptimaizationClass1();
                                                    ads1.Fb_Banner_AD_250(Acrylic_Effect.this,banner_250);
                                                    CircleProgressView progress=(CircleProgressView)dialog1.findViewById(R.id.progresss);
                                                    progress.setProgressInTime(0,100,5000);
                                                    dialog1.show();
                                                    Animatoo.animateZoom(Acrylic_Effect.this);
                                                    // Counter is checked again here but not incremented,
                                                    // because the tap that started the download was
                                                    // already counted. In these paths FrameApply runs at
                                                    // once, and notifyDataSetChanged rebinds the rows so
                                                    // the downloaded pack loses its overlay.
                                                    if (Counter>=5) {
                                                        Counter = 0;
                                                        ads.Fb_Interstitial(Acrylic_Effect.this, new AdOptimaizationClass.OnAdsListner() {
                                                            @Override
                                                            public void onAdsLoaded(Ad ad) {

                                                            }

                                                            @Override
                                                            public void onAdsFailedToLoad(int i) {
                                                                dialog.dismiss();
                                                                holder.tr_lay.setVisibility(View.GONE);
                                                                FrameApply(itemName);

                                                                notifyDataSetChanged();
                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        dialog1.dismiss();
                                                                    }
                                                                }, 5000);

                                                            }

                                                            @Override
                                                            public void onAdsDismissed() {
                                                                dialog.dismiss();
                                                                holder.tr_lay.setVisibility(View.GONE);
                                                                FrameApply(itemName);
                                                                notifyDataSetChanged();
                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        dialog1.dismiss();
                                                                    }
                                                                }, 5000);
                                                            }

                                                            @Override
                                                            public void onAM_Native_AdsLoaded() {

                                                            }
                                                        });
                                                    } else {
                                                        dialog.dismiss();
                                                        holder.tr_lay.setVisibility(View.GONE);
                                                        FrameApply(itemName);
                                                        notifyDataSetChanged();
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                dialog1.dismiss();
                                                            }
                                                        }, 5000);
                                                    }
                                                }
                                            });
                                        }
                                    }, 3000);
                                }

                                @Override
                                public void onTaskRunning() {

                                }

                                @Override
                                public void onTaskFail() {
                                    // On failure the dialog closes and the row keeps its overlay,
                                    // so tapping again retries the download.
                                    dialog.dismiss();
                                }
                            });
                            download.execute();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    // The highlight moves to the tapped row immediately, even while a download is
                    // still running or failing.
                    select = position;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            Log.e("Size-->", String.valueOf(MagicList.size()));
            // The count comes from MagicList, not from the list passed to the constructor. Both
            // are built from the same response, so they match in length.
            return MagicList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            CardView cardView;
            ImageView imageView;
            RelativeLayout tr_lay;
            LinearLayout borderblack;
            ProgressBar progress;
            AVLoadingIndicatorView aviload;

            /**
             * Looks up the row views once per holder from frame_store_row1, so binding does not
             * repeat the findViewById calls.
             */
            MyViewHolder(View view) {
                super(view);
                cardView = (CardView) view.findViewById(R.id.cardView);
                imageView = (ImageView) view.findViewById(R.id.previewImage);
                tr_lay = (RelativeLayout) view.findViewById(R.id.tr_lay);
                progress = (ProgressBar) view.findViewById(R.id.progress);
                borderblack = (LinearLayout) view.findViewById(R.id.borderblack);
                aviload = (AVLoadingIndicatorView) view.findViewById(R.id.aviload);
            }

        }
    }

    /**
     * Handles the reply to Call_sticker_api. On success it parses the JSON, rebuilds the preview
     * URLs and installs a new adapter. On failure it only logs.
     */
    public class WebResposeClass extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            //call when response successfully recieved.
            try {
                // new String(byte[]) decodes using the platform's default charset.
                String s = new String(responseBody);
                Log.d("opopopopopo", "Success");
                Gson gson = new Gson();
                sd = gson.fromJson(s, FrameWebRsp.class);
                // The URL list is cleared before it is refilled, so repeated fetches replace the
                // rows instead of adding to them. A new adapter is created for each response, with
                // no row selected.
                MagicList.clear();
                for (int m = 0; m <sd.frameData.size(); m++) {
                    String PreviewImage = sd.frameData.get(m).previewImage;
                    MagicList.add("https://frames.example/admin/" + PreviewImage.replace(" ", "%20"));
                    Log.d("hrlvsdfdf-->", String.valueOf(MagicList));
                }
                LinearLayoutManager llm = new LinearLayoutManager(Acrylic_Effect.this, LinearLayoutManager.HORIZONTAL, false);
                light_main_rView.setLayoutManager(llm);
                MagicAdepter = new PreviewAdapter(sd.frameData);
                light_main_rView.setAdapter(MagicAdepter);
                progress.setVisibility(View.GONE);
            } catch (Exception e) {
                Log.d("opopopopopo", "" + e);
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // After a failed request the loading indicator stays visible and the list keeps its
            // previous contents, if any. A swipclick tap with a network available sends the
            // request again.
            Log.d("opopopopopo", "Failed");
            //call when error occured.
        }
    }
}
