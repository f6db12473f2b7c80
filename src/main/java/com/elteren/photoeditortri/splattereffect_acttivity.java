/*
 * Lets the user set a cropped photo into downloadable splatter templates and save the result.
 * onCreate loads the photo from the path in the "CropImg" extra into the base and preview layers.
 * When online, it posts a request whose JSON reply fills a horizontal list of template previews.
 * Tapping a preview either hands the template's zip URL to Download_Stickers or, once the
 * template's folder exists, calls FrameApply, which reads the folder's webp layers and cuts the
 * photo through each mask with MaskingProcess. The save button captures the screenshot1 container
 * as a bitmap, and ad loading, a rewarded video that hides the tag view, and a tap counter that
 * inserts interstitials run alongside these steps.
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

/**
 * The activity is its own click listener for the controls wired in FindControls and its own
 * rewarded video listener, registered in onCreate, so those events arrive in the overrides below.
 */
public class splattereffect_acttivity extends AppCompatActivity implements View.OnClickListener, RewardedVideoAdListener {
    LinearLayout down;
    ImageView back;
    /**
     * Cropimg shows the plain photo, while Mask1 and Mask2 show the photo cut by each template
     * mask; applying a template hides Cropimg in favour of the mask layers.
     */
    ImageView Mask1, Mask2,Cropimg;
    /**
     * Absolute paths of the current template's frame, masks and background. FrameApply resets them
     * to null first, so a file missing from a new folder leaves null instead of the previous
     * template's path.
     */
    String Frame, Masks1, Masks2, Back;
    /**
     * Decoded bitmaps for the paths above, reset together with them.
     */
    Bitmap Framebb, Mask1bb, Mask2bb, Backbb;
    RelativeLayout screenshot1;

    /**
     * Photo decoded in onCreate; bw and bh come from it, and if decoding fails the catch there
     * leaves both at 0.
     */
    Bitmap mainBitmap;
    /**
     * Working bitmaps of MaskingProcess: maskbitmap is the mask scaled to the photo's size, and
     * results is the composite the method returns.
     */
    Bitmap maskbitmap, results;
    Bitmap temp;

    int statusBarHeight;
    int displatHeight;
    int displayWidth;

    RelativeLayout.LayoutParams params;
    RelativeLayout imageContainerLayout;
    RewardedVideoAd rewardedVideoAd;
    AppPreference objPref, objPref1;
    /**
     * Shared by the tag dialog and the rewarded callbacks. Inside the adapter's click handler a
     * local dialog1 hides this field, so those dialogs never reach the rewarded callbacks.
     */
    Dialog dialog1;
    GPUImage gpuImage;

    int bw, bh;
    LinearLayout internet_issue;
    RecyclerView light_main_rView;
    LinearLayout imgButtonImage;
    LinearLayout imgReset;
    LinearLayout download;
    ImageView frame;
    String itemName;
    RelativeLayout mainBottomMenu;
    FrameWebRsp sd;
    /**
     * Full preview URLs, index-aligned with sd.frameData because WebResposeClass builds both from
     * the same loop. The adapter's item count comes from this list.
     */
    List<String> MagicList = new ArrayList<>();
    PreviewAdapter MagicAdepter;
    String finalPath;
    AsyncHttpClient asyncHttpClient;
    /**
     * Path of the cropped photo. Reset and every MaskingProcess call decode it again instead of
     * reusing mainBitmap.
     */
    String imagePath;
    AVLoadingIndicatorView progress;
    Bundle extras;
    ImageView tagemate1;
    RelativeLayout bannerAd;
    /**
     * ads runs the Counter-driven interstitials. ads1 is replaced by new instances in several
     * handlers, so onDestroy tears down whichever instance was created last.
     */
    AdOptimaizationClass ads;
    AdOptimaizationClass1 ads1;
    LinearLayout swipclick, tagremove;
    ImageView touchmate;
    /**
     * Incremented on every preview tap, including taps that start a download, but compared with 5
     * only where a template is applied. After the reset to 0, taps 1 to 4 apply directly and the
     * fifth waits for the interstitial.
     */
    int Counter = 0;
    TextView cont;
    Vibrator vibrator;
    boolean Duplicate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splatter_effect);
        // FindControls must follow setContentView because its lookups need the inflated layout,
        // and every later step uses the views it stores.
        FindControls();
        gpuImage = new GPUImage(getApplicationContext());
        ads1 = new AdOptimaizationClass1();
        ads = new AdOptimaizationClass();
        // The listener is set before the first load so the load and completion callbacks reach
        // this activity.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        extras = getIntent().getExtras();
        if (extras != null) {
            // Any failure while reading the path or decoding is swallowed here. The screen still
            // opens, but without the photo and with bw and bh still at 0.
            try {

                imagePath = extras.getString("CropImg");
                Log.d("qwertyuiop", "path5: " + imagePath);
                mainBitmap = Constant_class.getBitmapFromPath(imagePath);
                Cropimg.setImageBitmap(mainBitmap);
                touchmate.setImageBitmap(mainBitmap);

                bw = mainBitmap.getWidth();
                bh = mainBitmap.getHeight();
            } catch (Exception e) {

            }
        }
        // Press-and-hold comparison. While a finger is down or moving on the canvas, touchmate,
        // which holds the untouched photo, and the cont label are shown; lifting or cancelling
        // hides both.
        screenshot1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

                // Returning true for ACTION_DOWN keeps the later MOVE and UP events coming to this
                // listener. Every other action, such as UP or CANCEL, takes the else branch and
                // returns false.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    touchmate.setVisibility(View.VISIBLE);
                    cont.setVisibility(View.VISIBLE);

                    // Vibrates for 40 ms only on first contact, not on each MOVE.
                    if (motionEvent.getAction() == (MotionEvent.ACTION_DOWN)) {
                        if (view == screenshot1) {
                            vibrator.vibrate(40);
                        }
                    }
                    // Each DOWN and MOVE event starts the 2000 ms drop-out animation on cont and
                    // posts a hide 2000 ms later, matching the animation's length.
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

        ads1.Admob_Banner_simple(this, bannerAd);
        objPref1 = new AppPreference(this);
        // clearprefrence on objPref1 runs before objPref reads getremovetage below, and any
        // exception it throws is only logged.
        try {
            objPref1.clearprefrence();
        } catch (Exception ex) {
            Log.e("fjdd", "fdjd" + ex);
        }

        objPref = new AppPreference(this);
        // The tag view stays hidden once the stored flag records an earned reward; onResume
        // repeats the same check.
        if (objPref.getremovetage()) {
            tagemate1.setVisibility(View.GONE);
        } else {
            tagemate1.setVisibility(View.VISIBLE);
        }
        ads1.Admob_Banner_simple(this, bannerAd);
        // Every stacked layer gets the same fixed 950 x 950 pixel box, so the frame, masks,
        // background, photo and touch preview overlap exactly. The size is in raw pixels and does
        // not scale with screen density.
        frame.setLayoutParams(new RelativeLayout.LayoutParams(950, 950));
        Cropimg.setLayoutParams(new RelativeLayout.LayoutParams(950, 950));
        Mask1.setLayoutParams(new RelativeLayout.LayoutParams(950, 950));
        Mask2.setLayoutParams(new RelativeLayout.LayoutParams(950, 950));
        back.setLayoutParams(new RelativeLayout.LayoutParams(950, 950));
        tagremove.setLayoutParams(new RelativeLayout.LayoutParams(950, 950));
        touchmate.setLayoutParams(new RelativeLayout.LayoutParams(950, 950));
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        displatHeight = displaymetrics.heightPixels;
        displayWidth = displaymetrics.widthPixels;
        statusBarHeight = getStatusBarHeight();
        // The template list is requested only when a connection exists. Otherwise an offline
        // notice replaces the list, and swipclick can request the list later.
        if (new Connection_Detect(getApplicationContext()).isConnectingToInternet()) {
            Call_sticker_api();
            internet_issue.setVisibility(View.GONE);
            light_main_rView.setVisibility(View.VISIBLE);
        } else {
            internet_issue.setVisibility(View.VISIBLE);
            light_main_rView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Each ad teardown has its own try block, so a failure in one does not skip the others or
        // super.onDestroy.
        try {
            ads1.FbBannerDestory();
        } catch (Exception ex1) {
        }
        try {
            ads.FbinterstitialDistory();
        } catch (Exception ex1) {
        }
        try {
            rewardedVideoAd.destroy(this);
        } catch (Exception ex) {
        }
        super.onDestroy();
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. getIdentifier yields 0 when no
     * such resource exists, and the method then returns 0 instead of a size.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Stores every view the activity uses and registers this activity as click listener for the
     * five clickable controls, which onClick tells apart by id.
     */
    private void FindControls() {
        bannerAd = findViewById(R.id.bannerAd);
        down = findViewById(R.id.down);
        internet_issue = findViewById(R.id.internet_issue);
        light_main_rView = findViewById(R.id.light_main_rView);
        imgButtonImage = findViewById(R.id.btn_next);
        imgReset = findViewById(R.id.btn_rotate);
        progress = findViewById(R.id.progress);
        screenshot1 = findViewById(R.id.screenshot1);
        back = findViewById(R.id.back);
        Mask1 = findViewById(R.id.Mask1);
        Mask2 = findViewById(R.id.Mask2);
        Cropimg = findViewById(R.id.Cropimg);
        frame = findViewById(R.id.frame);
        swipclick = findViewById(R.id.swipclick);
        mainBottomMenu = findViewById(R.id.mainBottomMenu);
        tagemate1 = findViewById(R.id.tagemate1);
        tagremove = findViewById(R.id.tagremove);
        touchmate = findViewById(R.id.touchmate);
        cont = findViewById(R.id.cont);
        imgButtonImage.setOnClickListener(this);
        imgReset.setOnClickListener(this);
        down.setOnClickListener(this);
        swipclick.setOnClickListener(this);
        tagemate1.setOnClickListener(this);
    }


    /**
     * A request still running from an earlier call is cancelled first, with interruption allowed,
     * so only the newest reply reaches WebResposeClass.
     */
    public void Call_sticker_api() {

        if (asyncHttpClient != null) {

            asyncHttpClient.cancelRequests(this, true);
        }
        // The posted values select the category, the app key and the splatter subcategory. The
        // same Splatter_Id also names the local directory under which template folders are looked
        // up.
        RequestParams params = new RequestParams();
        params.put("cat_id", Constant_class.SplaterCat);
        params.put("app_key", Constant_class.APP_KEY);
        params.put("subcat_id", Constant_class.Splatter_Id);

        asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.post(splattereffect_acttivity.this, Constant_class.Frames_api, params, new WebResposeClass());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.swipclick:
                // Reverses what onBackPressed does. When online, it requests the list again and
                // swaps swipclick for mainBottomMenu; when offline, it only shows the
                // non-cancelable network error dialog, which gotit closes.
                if (new Check_Internet().isNetworkConnected(this)) {
                    Call_sticker_api();
                    mainBottomMenu.setVisibility(View.VISIBLE);
                    swipclick.setVisibility(View.GONE);
                } else {


                    final Dialog dialog = new Dialog(this);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.network_error);
                    LottieAnimationView network_error = dialog.findViewById(R.id.network_error);
                    TextView gotit = dialog.findViewById(R.id.gotit);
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
            // Saves the current composition: the dialog opens first, then the bitmap is taken from
            // screenshot1 and written as JPEG off the main thread.
            case R.id.down:
                try {
                    final Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    dialog.setCancelable(false);
                    android.view.WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                    wmlp.windowAnimations = R.style.Animated;
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                    dialog.setContentView(R.layout.dialog_download);
                    LinearLayout download_done = dialog.findViewById(R.id.download_done);
                    LinearLayout loader = dialog.findViewById(R.id.loader);
                    TextView settext = dialog.findViewById(R.id.settext);

                    RelativeLayout native_ads = dialog.findViewById(R.id.native_ads);
                    AdOptimaizationClass1 ads = new AdOptimaizationClass1();
                    ads.Admob_medium_Banner(this, native_ads);

                    dialog.show();

                    new AsyncTask<Void, Void, Void>() {
                        Bitmap bb;
                        String path;

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            // The capture sits in onPreExecute because that runs on the main
                            // thread, where views must be drawn; only the file write moves to the
                            // background.
                            bb = Constant_class.getBitmapFromView(screenshot1);
                        }

                        @Override
                        protected Void doInBackground(Void... voids) {
                            // doInBackground writes bb to storage and touches no views.
                            path = Constant_class.saveImageToSD(splattereffect_acttivity.this, bb, Bitmap.CompressFormat.JPEG);
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            // The done state appears 3000 ms after saving finishes. Because the
                            // dialog is non-cancelable, it closes only through download_done.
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

                } catch (Exception ex1) {

                }
                break;
            case R.id.btn_next:
                new SaveScreenshotTask(splattereffect_acttivity.this).execute();
                break;
            case R.id.btn_rotate:
                // Reset brings back the plain photo: it decodes imagePath again, hides the four
                // template layers, and sets select to -1 so no preview keeps its border. The
                // adapter is null-checked because the list may never have loaded.
                Constant_class.ResetDialog(this, new Constant_class.OnResetListner() {
                    @Override
                    public void onReset() {
                        Cropimg.setVisibility(View.VISIBLE);
                        Bitmap bitmap = Constant_class.getBitmapFromPath(imagePath);
                        Cropimg.setImageBitmap(bitmap);
                        frame.setVisibility(View.GONE);
                        Mask1.setVisibility(View.GONE);
                        Mask2.setVisibility(View.GONE);
                        back.setVisibility(View.GONE);
                        if (MagicAdepter != null) {
                            MagicAdepter.select = -1;
                            MagicAdepter.notifyDataSetChanged();
                        }
                    }
                });
                break;

            // Offers to hide the tag view in exchange for a rewarded video. The dialog goes into
            // the dialog1 field so the rewarded callbacks can dismiss it.
            case R.id.tagemate1:
                dialog1 = new Dialog(splattereffect_acttivity.this);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setCancelable(false);

                dialog1.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                dialog1.setContentView(R.layout.tagmark_dialog);
                android.view.WindowManager.LayoutParams wmlp = dialog1.getWindow().getAttributes();
                wmlp.windowAnimations = R.style.Animated;
                final LinearLayout watchviadeo = dialog1.findViewById(R.id.watchviadeo);
                final TextView giveup = dialog1.findViewById(R.id.giveup);
                final LottieAnimationView remove_add = dialog1.findViewById(R.id.loader);
                remove_add.setAnimationFromJson(Constant_class.readJSONFromAsset(splattereffect_acttivity.this, "dialog"), "dialog");
                remove_add.playAnimation();
                final LinearLayout dote = dialog1.findViewById(R.id.dote);

                final RelativeLayout banner_250 = dialog1.findViewById(R.id.banner_250);
                ads1 = new AdOptimaizationClass1();
                ads1.Fb_Banner_AD_250(this, banner_250);

                dialog1.show();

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
                    public void onClick(View view) {
                        dialog1.dismiss();

                    }
                });
                break;
        }
    }


    /**
     * Applies a template whose files sit in getSDCardDownloadPath() + Splatter_Id + "/" + Folder +
     * "/". The adapter calls it after f.exists() succeeds for that path or after Download_Stickers
     * reports completion.
     */
    public void FrameApply(String Folder) {
        Frame = null;
        Masks1 = null;
        Masks2 = null;
        Back = null;
        Framebb = null;
        Mask1bb = null;
        Mask2bb = null;
        Backbb = null;
        File[] files = new File(Constant_class.getSDCardDownloadPath() + Constant_class.Splatter_Id + "/" + Folder + "/").listFiles();

        // File names map case-insensitively to four roles: frame.webp, m1.webp, m2.webp and
        // bg.webp. Other files are ignored, and if two names match one role, the later file in
        // listing order wins.
        for (File file : files) {
            if (file.getName().equalsIgnoreCase("frame.webp")) {
                Frame = file.getAbsolutePath();
                Framebb = Constant_class.getImage(this, Frame);
            } else if (file.getName().equalsIgnoreCase("m1.webp")) {
                Masks1 = file.getAbsolutePath();
                Mask1bb = Constant_class.getImage(this, Masks1);
            } else if (file.getName().equalsIgnoreCase("m2.webp")) {
                Masks2 = file.getAbsolutePath();
                Mask2bb = Constant_class.getImage(this, Masks2);
            } else if (file.getName().equalsIgnoreCase("bg.webp")) {
                Back = file.getAbsolutePath();
                Backbb = Constant_class.getImage(this, Back);
            }

        }
        // The frame and background are shown as decoded. A mask is never shown itself; it only
        // shapes the photo through MaskingProcess, and Mask2 is updated only when the folder holds
        // m2.webp.
        back.setImageBitmap(Backbb);
        Mask1.setImageBitmap(MaskingProcess(Masks1));
        if (Masks2 != null) {
            Mask2.setImageBitmap(MaskingProcess(Masks2));
        }
        frame.setImageBitmap(Framebb);
        Log.e("Path-->", "bg:" + Back);
        Log.e("Path-->", "m1:" + Mask1);
        Log.e("Path-->", "m2:" + Mask2);
        Log.e("Path-->", "Frame:" + Frame);
    }

    /**
     * Cuts the photo to a mask's shape. The photo is decoded again from imagePath and the mask is
     * scaled to the photo's width and height, so a 1080 x 1080 photo with a 500 x 500 mask yields
     * a 1080 x 1080 result. Returns null when the mask cannot be decoded; an OutOfMemoryError is
     * printed, and the results field is returned as it then stands.
     */
    public Bitmap MaskingProcess(String path) {
        try {
            Bitmap temp = Constant_class.getBitmapFromPath(imagePath);
            Bitmap mask = Constant_class.getImage(this, path);
            if (mask == null) {
                return null;
            }

            if (temp != null) {
                // Resize overlay resources to
                // the same size that photo has
                int w = temp.getWidth();
                int h = temp.getHeight();
                // results starts fully transparent in ARGB_8888, so pixels the mask removes stay
                // transparent in the output.
                results = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                maskbitmap = Bitmap.createScaledBitmap(mask, w, h,
                        true);

                // Create a canvas that would allow to use
                // Porter-Duff Algorithm
                Canvas mComboImage = new Canvas(results);

                Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

                // Order matters: the photo is drawn first as the destination. The mask, drawn
                // second with DST_IN, keeps photo pixels only where the mask has alpha, scales
                // their alpha by the mask's, and adds none of the mask's own colour.
                mComboImage.drawBitmap(temp, 0, 0, null);
                mComboImage.drawBitmap(maskbitmap, 0, 0, mPaint);

                mPaint.setXfermode(null);
                mPaint.setStyle(Paint.Style.STROKE);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return results;
    }

    @Override
    public void onBackPressed() {


        // The first back press collapses the template bar to swipclick; only a press with the bar
        // already hidden asks for confirmation to leave.
        if (mainBottomMenu.getVisibility() == View.VISIBLE) {
            mainBottomMenu.setVisibility(View.GONE);
            swipclick.setVisibility(View.VISIBLE);
        } else {
            // Leaving tries Fb_Interstitial first and falls back to Admob_interstitial when it
            // fails to load. MainActivity is started and this activity finished when an ad is
            // dismissed, when both ads fail, or when setting up the ads throws.
            Constant_class.showResetDialog1(splattereffect_acttivity.this, new Constant_class.OnResetListner() {
                @Override
                public void onReset() {
                    try {
                        ads1 = new AdOptimaizationClass1();

                        ads1.Fb_Interstitial(splattereffect_acttivity.this, new AdOptimaizationClass1.OnAdsListner() {
                            @Override
                            public void onAdsLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdsFailedToLoad(int errorCode) {
                                ads1.Admob_interstitial(splattereffect_acttivity.this, new AdOptimaizationClass1.OnAdsListner() {
                                    @Override
                                    public void onAdsLoaded(Ad ad) {

                                    }

                                    @Override
                                    public void onAdsFailedToLoad(int errorCode) {
                                        Intent intent = new Intent(splattereffect_acttivity.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }

                                    @Override
                                    public void onAdsDismissed() {
                                        Intent intent = new Intent(splattereffect_acttivity.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }

                                    @Override
                                    public void onAM_Native_AdsLoaded() {

                                    }
                                });
                            }

                            @Override
                            public void onAdsDismissed() {

                                Intent intent = new Intent(splattereffect_acttivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onAM_Native_AdsLoaded() {

                            }
                        });
                    } catch (Exception ex) {
                        Intent intent = new Intent(splattereffect_acttivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            });


        }
    }


    /**
     * The ad unit id is read from the "ads_data" preferences under ADMOB_REVERDED_VIDEO.
     */
    private void loadRewardedVideoAd() {
        SharedPreferences add_data = getSharedPreferences("ads_data", Context.MODE_PRIVATE);
        String id = add_data.getString("ADMOB_REVERDED_VIDEO", "");
        rewardedVideoAd.loadAd(id,
                new AdRequest.Builder().build());
    }

    /**
     * Shows the ad only when one has finished loading; otherwise the call does nothing.
     */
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

    /**
     * A rewarded ad plays only once, so after it closes, the tag dialog is dismissed and the next
     * ad is requested right away.
     */
    @Override
    public void onRewardedVideoAdClosed() {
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
     * The reward is granted on completion rather than in onRewarded. The flag is saved through
     * objPref.setremovetage and also as "taggon" in the "removetag" preferences, and the tag view
     * is hidden at once.
     */
    @Override
    public void onRewardedVideoCompleted() {
        objPref.setremovetage(true);
        dialog1.dismiss();
        tagemate1.setVisibility(View.GONE);
        SharedPreferences.Editor prefsEditor1 = getSharedPreferences("removetag", Context.MODE_PRIVATE).edit();
        prefsEditor1.putBoolean("taggon", true);
        prefsEditor1.apply();
        tagemate1.setVisibility(View.GONE);
    }

    /**
     * The removetage flag is read again on every resume, so the tag view follows the stored flag
     * even if it changed while this screen was not in front.
     */
    @Override
    public void onResume() {
        try {
            rewardedVideoAd.resume(this);
        } catch (Exception ex) {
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
        } catch (Exception ex) {
        }
        super.onPause();
    }

    /**
     * Binds the template previews. Images come from MagicList by position, while item names and
     * zip files come from list, which is sd.frameData in the same order.
     */
    private class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.MyViewHolder> {

        List<FrameWebRsp.FrameDatum> list;
        /**
         * Position of the selected preview, or -1 for none; onBindViewHolder shows borderblack
         * only at this position.
         */
        int select = -1;

        private PreviewAdapter(List<FrameWebRsp.FrameDatum> list) {
            this.list = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.frame_store_row1, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // aviload is hidden only when the image is ready, so it stays visible after a failed
            // load. Returning false from both callbacks lets Glide still set the image or run its
            // own error handling.
            Glide.with(splattereffect_acttivity.this)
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

            // tr_lay marks a template whose folder, named by itemName under the Splatter_Id
            // directory, is not yet on storage. After a download, the rebind reruns this check.
            File f = new File(Constant_class.getSDCardDownloadPath() + Constant_class.Splatter_Id + "/" + list.get(position).itemName);
            if (!f.exists()) {
                holder.tr_lay.setVisibility(View.VISIBLE);
            } else {
                holder.tr_lay.setVisibility(View.GONE);
            }


            // A tap switches the canvas from the plain photo to the template layers at once,
            // before the template's files are loaded or downloaded.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Cropimg.setVisibility(View.GONE);
                    frame.setVisibility(View.VISIBLE);
                    Mask1.setVisibility(View.VISIBLE);
                    Mask2.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);
                    Counter++;
                    Cropimg.setVisibility(View.GONE);
                    frame.setVisibility(View.VISIBLE);
                    Mask1.setVisibility(View.VISIBLE);
                    Mask2.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);


                    itemName = list.get(position).itemName;
                    File f = new File(Constant_class.getSDCardDownloadPath() + Constant_class.Splatter_Id + "/" + itemName);
                    // An existing folder is applied straight away behind the adswait2 dialog. Its
                    // circle fills from 0 to 100 over 5000 ms, and the dialog is dismissed after
                    // the same 5000 ms.
                    if (f.exists()) {
                        Log.e("step-->", itemName);
                        final Dialog dialog1 = new Dialog(splattereffect_acttivity.this);
                        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog1.setCancelable(false);

                        android.view.WindowManager.LayoutParams wmlp = dialog1.getWindow().getAttributes();
                        wmlp.windowAnimations = R.style.Animated;
                        dialog1.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                        dialog1.setContentView(R.layout.adswait2);
                        RelativeLayout banner_250 = dialog1.findViewById(R.id.banner_250);
                        ads1 = new AdOptimaizationClass1();
                        ads1.Fb_Banner_AD_250(splattereffect_acttivity.this, banner_250);
                        CircleProgressView progressView = dialog1.findViewById(R.id.progresss);
                        progressView.setProgressInTime(0, 100, 5000);

                        Animatoo.animateZoom(splattereffect_acttivity.this);
                        // Every fifth selection shows an interstitial first
                        if (Counter >= 5) {
                            Counter = 0;
                            // The template is applied both when the interstitial fails to load and
                            // when it is dismissed. onAdsLoaded does nothing, so the wait dialog
                            // appears only after the ad is gone.
                            ads.Fb_Interstitial(splattereffect_acttivity.this, new AdOptimaizationClass.OnAdsListner() {
                                @Override
                                public void onAdsLoaded(Ad ad) {

                                }

                                @Override
                                public void onAdsFailedToLoad(int errorCode) {

                                    dialog1.show();
                                    FrameApply(itemName);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog1.dismiss();
                                        }
                                    }, 5000);


                                }

                                @Override
                                public void onAdsDismissed() {
                                    dialog1.show();
                                    FrameApply(itemName);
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

                            dialog1.show();
                            FrameApply(itemName);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog1.dismiss();
                                }
                            }, 5000);
                        }

                    } else {

                        // A missing folder starts a download. The non-cancelable dialog appears
                        // when Download_Stickers reports that it started and stays until the task
                        // completes or fails.
                        final Dialog dialog = new Dialog(splattereffect_acttivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        android.view.WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                        wmlp.windowAnimations = R.style.Animated;
                        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                        dialog.setContentView(R.layout.dialog_download);
                        final LinearLayout download_done = dialog.findViewById(R.id.download_done);
                        final LinearLayout loader = dialog.findViewById(R.id.loader);
                        TextView settext = dialog.findViewById(R.id.settext);

                        RelativeLayout native_ads = dialog.findViewById(R.id.native_ads);
                        AdOptimaizationClass1 ads = new AdOptimaizationClass1();
                        ads.Admob_medium_Banner(splattereffect_acttivity.this, native_ads);
                        try {
                            String zipFile = list.get(position).zipFile;
                            Log.e("Path-->", zipFile);
                            // Spaces in the zip name become %20 before the name is appended to the
                            // media base; other characters pass unchanged, so "Splat 1.zip"
                            // becomes "Splat%201.zip".
                            finalPath = "https://media.example/admin/" + zipFile.replace(" ", "%20");
                            Log.d("jdkf", "sfjid  " + finalPath);
                            Duplicate = false;
                            // Download_Stickers receives the same Splatter_Id and itemName that
                            // make up the folder path checked above.
                            new Download_Stickers(splattereffect_acttivity.this, finalPath, Constant_class.Splatter_Id, itemName, new Download_Stickers.OnTaskStateListner() {
                                @Override
                                public void onTaskStarted() {
                                    dialog.show();


                                }

                                @Override
                                public void onTaskCompleted() {

                                    // The done button appears 3000 ms after completion. Tapping it
                                    // closes the download dialog and runs the same wait dialog,
                                    // counter check and FrameApply as an already-downloaded
                                    // template.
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


                                                    final Dialog dialog1 = new Dialog(splattereffect_acttivity.this);
                                                    dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    dialog1.setCancelable(false);

                                                    android.view.WindowManager.LayoutParams wmlp = dialog1.getWindow().getAttributes();
                                                    wmlp.windowAnimations = R.style.Animated;
                                                    dialog1.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                                                    dialog1.setContentView(R.layout.adswait2);
                                                    RelativeLayout banner_250 = dialog1.findViewById(R.id.banner_250);
                                                    ads1 = new AdOptimaizationClass1();
                                                    ads1.Fb_Banner_AD_250(splattereffect_acttivity.this, banner_250);
                                                    dialog1.show();

                                                    CircleProgressView progressView = dialog1.findViewById(R.id.progresss);
                                                    progressView.setProgressInTime(0, 100, 5000);

                                                    dialog1.show();
                                                    Animatoo.animateZoom(splattereffect_acttivity.this);
                                                    if (Counter >= 5) {
                                                        Counter = 0;
                                                        splattereffect_acttivity.this.ads.Fb_Interstitial(splattereffect_acttivity.this, new AdOptimaizationClass.OnAdsListner() {
                                                            @Override
                                                            public void onAdsLoaded(Ad ad) {

                                                            }

                                                            @Override
                                                            public void onAdsFailedToLoad(int errorCode) {
                                                                // Besides applying the template, each branch hides
                                                                // this row's tr_lay at once and rebinds every row,
                                                                // so the download marker and the selection border
                                                                // refresh.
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
                                    // On failure only the download dialog closes; FrameApply is
                                    // not called and tr_lay stays visible.
                                    dialog.dismiss();
                                }
                            }).execute();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // select is set as soon as the preview is tapped, before any download or ad
                    // finishes, and the full rebind moves the border to this row.
                    select = position;
                    notifyDataSetChanged();

                }
            });
        }

        @Override
        public int getItemCount() {
            // The count follows MagicList, which WebResposeClass clears and refills before
            // creating a new adapter.
            Log.e("Size-->", String.valueOf(MagicList.size()));
            return MagicList.size();
        }

        /**
         * Holds the row's views, looked up once when onCreateViewHolder inflates the row layout.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            CardView cardView;
            ImageView imageView;
            ProgressBar progress;
            LinearLayout borderblack;
            RelativeLayout tr_lay;
            AVLoadingIndicatorView aviload;

            MyViewHolder(View view) {
                super(view);

                cardView = (CardView) view.findViewById(R.id.cardView);
                imageView = (ImageView) view.findViewById(R.id.previewImage);
                tr_lay = (RelativeLayout) view.findViewById(R.id.tr_lay);
                progress = view.findViewById(R.id.progress);
                borderblack = view.findViewById(R.id.borderblack);
                aviload = view.findViewById(R.id.aviload);
            }

        }
    }


    /**
     * Receives the reply to the request posted by Call_sticker_api.
     */
    public class WebResposeClass extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {

                // The body is decoded with the platform default charset and parsed by Gson into
                // FrameWebRsp. A parse error or missing frameData lands in the catch, which leaves
                // the adapter and the loading indicator as they were.
                String datas = new String(responseBody);
                Log.d("opopopopopo", "Success");

                sd = new Gson().fromJson(datas, FrameWebRsp.class);
                // Clearing first stops repeated requests, such as those from swipclick, from
                // appending a second copy of every preview.
                MagicList.clear();
                String previewImage;
                for (int i = 0; i < sd.frameData.size(); i++) {

                    previewImage = sd.frameData.get(i).previewImage;

                    // Each preview path becomes a full URL with spaces escaped as %20, the same
                    // rule used for the zip file.
                    MagicList.add("https://media.example/admin/" + previewImage.replace(" ", "%20"));

                    Log.d("hrlvsdfdf-->", String.valueOf(MagicList));
                }
                LinearLayoutManager llm = new LinearLayoutManager(splattereffect_acttivity.this, LinearLayoutManager.HORIZONTAL, false);
                light_main_rView.setLayoutManager(llm);

                // A new adapter is built for every reply, so any earlier selection is dropped and
                // select starts at -1 again.
                MagicAdepter = new PreviewAdapter(sd.frameData);
                light_main_rView.setAdapter(MagicAdepter);
                // The loading indicator is hidden only after a reply has been parsed and bound.
                progress.setVisibility(View.GONE);

            } catch (Exception ex) {
                Log.d("opopopopopo", "" + ex);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // A failed request is only logged; the loading indicator keeps showing and the list
            // stays as it was.
            Log.d("opopopopopo", "Failed");
        }
    }

}
