/*
 * Lets the user pick an art frame for a photo passed in by intent, blends that frame onto the
 * photo on the GPU, and saves the result. onCreate decodes the photo from the CropImg path and
 * sizes the preview views from its width and height. When the device is online, onCreate also
 * posts a request; WebResposeClass parses the JSON reply into the frame list and preview URLs that
 * PreviewAdapter shows. Tapping a preview starts Download_Stickers with the item's zip URL or,
 * when the item's folder already exists, calls FrameApply. FrameApply loads f1.jpg and f2.jpg into
 * framebb and overlaybb and renders them through gpuOverlay_myultiply_Effect into the main view.
 * Counter, select, itemName and dialog1 are shared across these callbacks, ads are shown between
 * steps, and a finished rewarded video hides the tag view through AppPreference.
 */
package com.elteren.photoeditortri;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;

/**
 * Acts as the click listener for its own buttons and as the rewarded-video listener, so both the
 * button switch in onClick and the ad callbacks further down arrive on this activity.
 */
public class art_frameeffect extends AppCompatActivity implements View.OnClickListener, RewardedVideoAdListener {

    RecyclerView light_main_rView;
    PreviewAdapter MagicAdepter;
    /**
     * Parsed frame-list reply, replaced on each successful request; its frameData list is what
     * PreviewAdapter indexes for item names and zip URLs.
     */
    FrameWebRsp sd;
    Bundle extras;
    String idbharva,Mask,Acvfile;
    String itemName;
    /**
     * Preview image URLs, index-aligned with sd.frameData: onSuccess clears and refills it in the
     * same order, and getItemCount returns its size, so one adapter position indexes both lists.
     */
    List<String> MagicList = new ArrayList<>();
    String imagePath;
    RelativeLayout imageContainerLayout;
    /**
     * Photo decoded from the CropImg path; gpuimage keeps it as the filter source, so each
     * FrameApply renders onto the unframed photo rather than onto a previous frame.
     */
    Bitmap mainBitmap;
    ImageView resetmate;
    int displayWidth;
    int displatHeight;
    RelativeLayout.LayoutParams params;
    /**
     * Width and height of mainBitmap, read once in onCreate and used only to choose the preview
     * size.
     */
    int bw,bh;
    Bitmap overlaybb, framebb;
    /**
     * Encoded zip URL of the most recent frame download started from the adapter.
     */
    String finalPath;
    int  statusBarHeight;
    AsyncHttpClient asyncHttpClient;
    boolean Duplicate = false;
    LinearLayout internet_issue,tagremove;
    ImageView cropimg;
    LinearLayout imgButtonImage,imgReset;
    RelativeLayout bannerAd;

    LinearLayout download;
    ImageView main;
    GPUImageView gpuimage;
    ImageView frameimg;
    ImageView back;
    ImageView newss;
    RelativeLayout screenshot1;
    LinearLayout swipclick;
    RelativeLayout mainBottomMenu;
    LinearLayout down;
    Bitmap temp;
    AVLoadingIndicatorView progress;
    /**
     * Tag view: hidden once AppPreference reports the tag removed, otherwise tapping it opens the
     * rewarded-video offer.
     */
    ImageView tagemate1;
    /**
     * Holds the unframed photo and is shown only while a finger is pressed on main, for
     * comparison.
     */
    ImageView touchmate;
    TextView cont;
    Vibrator vibrator;


    /**
     * Looks up the platform's status_bar_height dimension by name and converts it to pixels.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, in which case the method yields 0
        // instead of throwing.
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    GPUImage gpuImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_art_frame);
         // Must run before anything below, since the ad, touch and sizing code all use the views
         // it looks up.
         FindControls();

        // ads and ads1 are created here because onBackPressed, the adapter and onDestroy call them
        // later.
        ads = new AdOptimaizationClass();
        ads1 = new AdOptimaizationClass1();
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        // Requested now so a video may already be loaded by the time the tag dialog asks to show
        // one.
        loadRewardedVideoAd();


        // Any exception while reading the extras or decoding the photo is caught below, in which
        // case bw and bh keep their default 0.
        extras = getIntent().getExtras();
        if (extras != null) {
            try {
                idbharva = extras.getString("imagelaine");
                imagePath = extras.getString("CropImg");
                Log.d("qwertyuiop", "path5: " + imagePath);
                mainBitmap = Constant_class.getBitmapFromPath(imagePath);
                bw = mainBitmap.getWidth();
                bh = mainBitmap.getHeight();

            } catch (Exception e) {

            }
        }


        // Press-to-compare: while the finger is down or moving, touchmate with the unframed photo
        // and the cont label are shown; any other action hides them.
        main.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, final MotionEvent motionEvent) {
                vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                // Returning false on up or cancel lets the event go on; returning true below on
                // ACTION_DOWN is what makes Android keep delivering the MOVE and UP events of the
                // same gesture to this listener.
                if (motionEvent.getAction() != MotionEvent.ACTION_DOWN && motionEvent.getAction() != MotionEvent.ACTION_MOVE) {
                    touchmate.setVisibility(View.GONE);
                    cont.setVisibility(View.GONE);
                    return false;
                } else {
                    touchmate.setVisibility(View.VISIBLE);
                    cont.setVisibility(View.VISIBLE);
                    // Vibrates for 40 ms only on the initial DOWN, not on every MOVE.
                    if ((motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                            && (view == main))
                        vibrator.vibrate(40);
                    // Each DOWN and MOVE restarts the two-second drop-out animation and posts
                    // another two-second hide, so cont can vanish mid-gesture and reappear on the
                    // next MOVE while touchmate stays until the finger lifts.
                    YoYo.with(Techniques.DropOut).duration(2000).repeat(1).playOn(cont);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cont.setVisibility(View.GONE);
                        }
                    }, 2000);

                }
                return true;
            }
        });

        ads1.Admob_Banner_simple(this, bannerAd);

        // tall images get a fixed height, wide ones a fixed width, the rest a square
        if (bh != bw && bh > (bw + (bw * 20 / 100))) {
            // Tall means bh exceeds bw by more than 20 percent in integer math, e.g. bw 400, bh
            // 1000: 400 + 80 = 480 < 1000. Since 400 < 425 and 1000 < 1378, the box becomes 480
            // wide and 1378 high.
            if (bw < 425 && bh < 1378) {
                int X = (bw + (bw * 20 / 100));
                gpuimage.setLayoutParams(new RelativeLayout.LayoutParams(X, 1378));
                params = new RelativeLayout.LayoutParams(X, 1378);


            } else {
                // Larger tall images keep their width: bw 600, bh 1330 is within 75 of 1378 and
                // becomes 600 by 1378, bh 1000 keeps 600 by 1000, and any bh above 1378 makes the
                // difference negative and so also gets height 1378.
                if ((1378 - bh) < 75) {
                    gpuimage.setLayoutParams(new RelativeLayout.LayoutParams(bw, 1378));
                    params = new RelativeLayout.LayoutParams(bw, 1378);

                } else {
                    gpuimage.setLayoutParams(new RelativeLayout.LayoutParams(bw, bh));
                    params = new RelativeLayout.LayoutParams(bw, bh);

                }

            }

        } else {
            // Not tall: if bh is more than 80 percent of bw the image counts as near-square, e.g.
            // bw 1000, bh 900 > 800, and gets a 950 by 950 box.
            if (bh > (bw - (bw * 20 / 100))) {
                gpuimage.setLayoutParams(new RelativeLayout.LayoutParams(950, 950));
                params = new RelativeLayout.LayoutParams(950, 950);


            } else {
                // Wide and small, e.g. bw 800, bh 200: width becomes 918 and height 200 + 40 =
                // 240; wide images at least 918 wide or 275 high keep their own size.
                if (bw < 918 && bh < 275) {
                    int y = (bh + (bh * 20 / 100));
                    gpuimage.setLayoutParams(new RelativeLayout.LayoutParams(918, y));
                    params = new RelativeLayout.LayoutParams(918, y);


                } else {
                    gpuimage.setLayoutParams(new RelativeLayout.LayoutParams(bw, bh));
                    params = new RelativeLayout.LayoutParams(bw, bh);

                }

            }
        }
        // gpuimage's source photo, which every filter group set later is applied to.
        gpuimage.setImage(mainBitmap);

        main.setImageBitmap(mainBitmap);
        // The centering rule is added to params once, and the same object is then given to
        // touchmate, tagremove and main so the three overlap exactly; gpuimage was given separate
        // instances above without this rule.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        touchmate.setImageBitmap(mainBitmap);
        touchmate.setLayoutParams(params);
        tagremove.setLayoutParams(params);
        main.setLayoutParams(params);
        // Screen size and status bar height are stored in fields for later use.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        displatHeight = displaymetrics.heightPixels;
        displayWidth = displaymetrics.widthPixels;
        statusBarHeight = getStatusBarHeight();


        // The frame list loads only when online; otherwise the error panel replaces the list, and
        // a tap on swipclick can fetch it later.
        Connection_Detect cd = new Connection_Detect(getApplicationContext());
        if (cd.isConnectingToInternet()) {

            Call_sticker_api();
            internet_issue.setVisibility(View.GONE);
            light_main_rView.setVisibility(View.VISIBLE);
        } else {
            internet_issue.setVisibility(View.VISIBLE);
            light_main_rView.setVisibility(View.GONE);
        }

        // Failures of clearprefrence are only logged, and the screen carries on.
        objPref1 = new AppPreference(this);
        try {
            objPref1.clearprefrence();
        } catch (Exception e) {
            Log.e("fjdd", "fdjd" + e);
        }

        // Tag visibility from the stored flag; onResume repeats this check on every return.
        objPref = new AppPreference(this);
        if (objPref.getremovetage()) {
            tagemate1.setVisibility(View.GONE);
        } else {
            tagemate1.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Looks up the views and wires btn_next, btn_rotate, down, swipclick and tagemate1 to this
     * activity, whose onClick switches on these ids.
     */
    private void FindControls() {
        bannerAd = findViewById(R.id.bannerAd);
        down = findViewById(R.id.down);
        mainBottomMenu = findViewById(R.id.mainBottomMenu);
        swipclick = findViewById(R.id.swipclick);
        progress = findViewById(R.id.progress);
        gpuimage = findViewById(R.id.gpuimage);
        main = findViewById(R.id.main);
        internet_issue = findViewById(R.id.internet_issue);
        light_main_rView = findViewById(R.id.light_main_rView);
        imgButtonImage = (LinearLayout) findViewById(R.id.btn_next);
        tagemate1 = (ImageView) findViewById(R.id.tagemate1);

        imgReset = (LinearLayout) findViewById(R.id.btn_rotate);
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
     * Posts the category, app key and subcategory from Constant_class to the frames endpoint,
     * handing the reply to WebResposeClass.
     */
    public void Call_sticker_api() {
        // Cancels any in-flight request tied to this activity, allowing interruption, so only the
        // latest request can refill the list.
        if (asyncHttpClient != null) {  //prevent duplicate request here,
            asyncHttpClient.cancelRequests(art_frameeffect.this, true);
        }

        RequestParams requestParams = new RequestParams();
        requestParams.put("cat_id", Constant_class.ArtPhotocat);
        requestParams.put("app_key", Constant_class.APP_KEY);
        requestParams.put("subcat_id", Constant_class.ArtPhotoFrame_subcat);
        // A fresh client per call, kept in the field so the next call can cancel it.
        asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.post(art_frameeffect.this, Constant_class.Frames_api, requestParams, new WebResposeClass());
    }


    @Override
    public void onClick(View view) {
        // Dispatches on the ids wired in FindControls.
        switch (view.getId()) {
            case R.id.btn_next:
                try {
                    // Starts SaveFrameTask with this activity; an exception while starting it is
                    // caught and ignored.
                    new SaveFrameTask(art_frameeffect.this).execute();
                } catch (Exception E) {

                }
                break;
            case R.id.btn_rotate:
                // After the reset dialog confirms, the photo is reloaded from imagePath into main,
                // dropping the applied frame from that view.
                Constant_class.ResetDialog(art_frameeffect.this, new Constant_class.OnResetListner() {
                    @Override
                    public void onReset() {

                        Bitmap bitmapFromPath = Constant_class.getBitmapFromPath(imagePath);
                        main.setImageBitmap(bitmapFromPath);
                        if (MagicAdepter != null) {
                            // -1 means no position is highlighted, so every row hides its border
                            // on rebind.
                            MagicAdepter.select = -1;
                            MagicAdepter.notifyDataSetChanged();
                        }


                    }
                });
                break;
            case R.id.down:
                try {
                    final Dialog dialog = new Dialog(art_frameeffect.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // The dialog can't be cancelled; only the done button shown after saving
                    // closes it.
                    dialog.setCancelable(false);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.Animated;
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                    dialog.setContentView(R.layout.dialog_download);
                    final LinearLayout download_done = (LinearLayout) dialog.findViewById(R.id.download_done);
                    final LinearLayout loader = (LinearLayout) dialog.findViewById(R.id.loader);
                    final TextView settext = (TextView) dialog.findViewById(R.id.settext);
                    AdOptimaizationClass1 ads1 = new AdOptimaizationClass1();
                    ads1.Admob_medium_Banner(art_frameeffect.this, (RelativeLayout) dialog.findViewById(R.id.native_ads));
                    dialog.show();

                    // Saves what main currently shows, so an applied frame is included.
                    AsyncTask<Void, Void, Void> saveTask = new AsyncTask<Void, Void, Void>() {
                        Bitmap bb; String path;
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            // The view is drawn into a bitmap here, on the UI thread, because
                            // views must be accessed there; only the file write runs in
                            // doInBackground.
                            bb=Constant_class.getBitmapFromView(main);

                        }
                        @Override
                        protected Void doInBackground(Void... voids) {

                            path = Constant_class.saveImageToSD(art_frameeffect.this, bb, Bitmap.CompressFormat.JPEG);

                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            // The done state appears 3 seconds after the write finishes, keeping
                            // the loader and the ad visible until then; only the done button
                            // closes the dialog.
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
                    };
                    saveTask.execute();
                } catch (Exception E) {

                }


                break;
            case R.id.swipclick:
                // When online, fetches the frame list again and swaps the collapsed swipclick bar
                // for mainBottomMenu; onBackPressed does the reverse swap.
                Check_Internet check_internet = new Check_Internet();
                if (check_internet.isNetworkConnected(art_frameeffect.this)) {

                    Call_sticker_api();
                    mainBottomMenu.setVisibility(View.VISIBLE);
                    swipclick.setVisibility(View.GONE);
                } else {

                    // Offline: a non-cancellable dialog plays the newtwork asset animation until
                    // gotit is tapped.
                    final Dialog check_internet_dialog = new Dialog(art_frameeffect.this);
                    check_internet_dialog.setCancelable(false);
                    check_internet_dialog.setContentView(R.layout.network_error);
                    final LottieAnimationView networkError = check_internet_dialog.findViewById(R.id.network_error);
                    TextView gotit = check_internet_dialog.findViewById(R.id.gotit);
                    networkError.setAnimationFromJson(Constant_class.readJSONFromAsset(art_frameeffect.this,
                            "newtwork"), "newtwork");
                    networkError.playAnimation();
                    gotit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            check_internet_dialog.dismiss();
                        }
                    });
                    check_internet_dialog.show();
                }

                break;
            case R.id.tagemate1:
                // Kept in the dialog1 field, not a local, because onRewardedVideoAdClosed and
                // onRewardedVideoCompleted dismiss it from outside this block.
                dialog1 = new Dialog(art_frameeffect.this);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setCancelable(false);
                dialog1.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                dialog1.setContentView(R.layout.tagmark_dialog);
                dialog1.getWindow().getAttributes().windowAnimations = R.style.Animated;
                LinearLayout watchviadeo = (LinearLayout) dialog1.findViewById(R.id.watchviadeo);
                TextView giveup = (TextView) dialog1.findViewById(R.id.giveup);
                LottieAnimationView loader = (LottieAnimationView) dialog1.findViewById(R.id.loader);
                LinearLayout dote = (LinearLayout) dialog1.findViewById(R.id.dote);
                RelativeLayout bannerAd1 = (RelativeLayout) dialog1.findViewById(R.id.banner_250);
                ads1 = new AdOptimaizationClass1();
                ads1.Fb_Banner_AD_250(art_frameeffect.this, bannerAd1);

                loader.setAnimationFromJson(Constant_class.readJSONFromAsset(art_frameeffect.this,
                        "dialog"), "dialog");
                loader.playAnimation();
                dialog1.show();

                // Hides the watch button and shows the dots; show_rewerded_video plays only if an
                // ad has loaded, otherwise nothing more happens and giveup is the way out.
                watchviadeo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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

    Dialog dialog1;
    /**
     * Rebuilds the frame from the item's folder under getSDCardDownloadPath and
     * ArtPhotoFrame_subcat, then renders it into main.
     */
    public void FrameApply(final String itemName) {
        Acvfile = null;
        Mask = null;
        // Cleared first so a folder lacking f1.jpg or f2.jpg does not reuse the previous item's
        // bitmaps.
        overlaybb = null;framebb = null;
        String bgPath = null;
        String framePath = null;
        String overlayPath = null;
        final String sfilepathString = Constant_class.getSDCardDownloadPath() + Constant_class.ArtPhotoFrame_subcat + "/" + itemName + "/";
        File file = new File(sfilepathString);
        File[] listfiles = file.listFiles();
        // File names are compared ignoring case: f1.jpg becomes framebb and f2.jpg overlaybb,
        // while bg.jpg's path is recorded and passed to getImage.
        for(File f:listfiles){
            if(f.getName().equalsIgnoreCase("bg.jpg")){
                bgPath=f.getAbsolutePath();
                Constant_class.getImage(art_frameeffect.this,bgPath);
            }else  if(f.getName().equalsIgnoreCase("f1.jpg")){
                framePath=f.getAbsolutePath();
                framebb = Constant_class.getImage(this, framePath);
            }else  if(f.getName().equalsIgnoreCase("f2.jpg")){
                overlayPath=f.getAbsolutePath();
                overlaybb = Constant_class.getImage(this, overlayPath);
            }
        }
        // Sets the filter group on gpuimage before the bitmap is read back on the next line.
        gpuOverlay_myultiply_Effect();
        // The filtered bitmap is copied into main, the view that the compare touch covers and the
        // down button saves.
        main.setImageBitmap(gpuimage.getGPUImage().getBitmapWithFilterApplied());

        Log.e("Path11-->","bg"+bgPath);
        Log.e("Path11-->","frame"+framePath);
        Log.e("Path11-->","Overlay"+overlayPath);
    }
    /**
     * Chains two blend passes in one GPUImageFilterGroup, which runs its filters in the order
     * added: the photo is first overlay-blended with framebb, then that result is multiply-blended
     * with overlaybb. An exception before setFilter leaves the earlier filter in place.
     */
    public void gpuOverlay_myultiply_Effect() {

        try {
            //frame
            GPUImageFilterGroup group = new GPUImageFilterGroup();
            GPUImageOverlayBlendFilter filter = new GPUImageOverlayBlendFilter();
            filter.setBitmap(framebb);
            group.addFilter(filter);
            //overlay
            GPUImageMultiplyBlendFilter filter1 = new GPUImageMultiplyBlendFilter();
            filter1.setBitmap(overlaybb);
            group.addFilter(filter1);


            // requestRender redraws the on-screen gpuimage; FrameApply makes its own copy for
            // main.
            gpuimage.setFilter(group);
            gpuimage.requestRender();
        } catch (Exception e) {
        }


    }


    @Override
    public void onBackPressed() {

        if (mainBottomMenu.getVisibility() == View.VISIBLE) {
            mainBottomMenu.setVisibility(View.GONE);
            swipclick.setVisibility(View.VISIBLE);
        } else {

            Constant_class.showResetDialog1(art_frameeffect.this, new Constant_class.OnResetListner() {
                @Override
                public void onReset() {

                    try {
                        ads = new AdOptimaizationClass();
                        // On confirm, tries the AdMob interstitial; MainActivity opens after that
                        // ad is dismissed, and onAdsLoaded does nothing, so navigation waits for
                        // dismissal.
                        ads.Admob_interstitial(art_frameeffect.this, new AdOptimaizationClass.OnAdsListner() {
                            @Override
                            public void onAdsLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdsFailedToLoad(int i) {


                                // AdMob failed, so Fb_Interstitial is tried as a fallback with the
                                // same dismiss-then-leave rule.
                                ads.Fb_Interstitial(art_frameeffect.this, new AdOptimaizationClass.OnAdsListner() {
                                    @Override
                                    public void onAdsLoaded(Ad ad) {

                                    }

                                    @Override
                                    public void onAdsFailedToLoad(int i) {
                                        // Both ads failed, so the screen is left without showing
                                        // one.
                                        startActivity(new Intent(art_frameeffect.this, MainActivity.class));
                                        finish();

                                    }

                                    @Override
                                    public void onAM_Native_AdsLoaded() {

                                    }

                                    @Override
                                    public void onAdsDismissed() {
                                        startActivity(new Intent(art_frameeffect.this, MainActivity.class));
                                        finish();

                                    }
                                });


                            }

                            @Override
                            public void onAM_Native_AdsLoaded() {

                            }

                            @Override
                            public void onAdsDismissed() {

                                startActivity(new Intent(art_frameeffect.this, MainActivity.class));
                                finish();

                            }
                        });

                    } catch (Exception e) {

                        // Any exception while setting up the ads still leaves the screen.
                        startActivity(new Intent(art_frameeffect.this, MainActivity.class));
                        finish();

                    }


                }

            });
        }
    }


    ///rewarded video ads admob
    RewardedVideoAd rewardedVideoAd;
    AppPreference objPref1;
    /**
     * The ad unit id comes from the ads_data preferences under ADMOB_REVERDED_VIDEO. Called from
     * onCreate and again after each close, because a rewarded ad that has been shown can't be
     * shown again.
     */
    private void loadRewardedVideoAd() {
        SharedPreferences sharedPreferences = getSharedPreferences("ads_data",
                MODE_PRIVATE);
        String ADMOB_REVERDED_VIDEO = sharedPreferences.getString("ADMOB_REVERDED_VIDEO", "");
        rewardedVideoAd.loadAd(ADMOB_REVERDED_VIDEO,
                new AdRequest.Builder().build());
    }

    /**
     * Shows nothing when no video has loaded yet.
     */
    public void show_rewerded_video() {
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }

    }

    AdOptimaizationClass ads;
    AdOptimaizationClass1 ads1;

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
        // Closes the tag dialog whether or not the video was watched to the end, then requests the
        // next ad.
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

    AppPreference objPref;

    @Override
    public void onRewardedVideoCompleted() {
        // Completion of the video, not onRewarded, unlocks tag removal: the flag goes into
        // AppPreference, which onCreate and onResume read, and is also written as taggon in the
        // removetag preferences.
        objPref.setremovetage(true);
        dialog1.dismiss();
        tagemate1.setVisibility(View.GONE);
        SharedPreferences sharedPreferences = getSharedPreferences("removetag",
                MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("taggon", true);
        editor.apply();
        tagemate1.setVisibility(View.GONE);


    }

    @Override
    protected void onDestroy() {
        // Each teardown has its own try block so one failure doesn't skip the others or
        // super.onDestroy.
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

    @Override
    public void onResume() {
        try {
            // Forwards the resume to the rewarded ad, then rechecks the tag flag on every return
            // to the screen.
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
            // Pauses the rewarded ad along with the activity.
            rewardedVideoAd.pause(this);
        } catch (Exception e) {
        }
        super.onPause();
    }



    /**
     * Turns the frame-list reply into MagicList and a new PreviewAdapter.
     */
    public class WebResposeClass extends AsyncHttpResponseHandler {
        public WebResposeClass() {
        }

        @Override
        public void onSuccess(int i, Header[] headers, byte[] responseBody) {
            try {
                // Decodes the body with the platform default charset.
                String responseString = new String(responseBody);
                Log.d("opopopopopo", "Success");

                Gson gson = new Gson();
                // Gson maps the reply to FrameWebRsp; a parse error or a missing frameData ends in
                // the catch below, leaving the old list and the progress view as they were.
                sd = gson.fromJson(responseString, FrameWebRsp.class);
                MagicList.clear();

                for (int index = 0; index < sd.frameData.size(); index++) {

                    String previewImage = sd.frameData.get(index).previewImage;

                    // Spaces in the preview path become %20; other characters pass unchanged.
                    MagicList.add("https://frames.example/admin/" + previewImage.replace(" ", "%20"));
                    Log.d("hrlvsdfdf-->", String.valueOf(MagicList));
                }
                LinearLayoutManager MyLayoutManager = new LinearLayoutManager(art_frameeffect.this, LinearLayoutManager.HORIZONTAL, false);
                light_main_rView.setLayoutManager(MyLayoutManager);
                // A new adapter for each reply, so the highlight starts again at -1.
                MagicAdepter = new PreviewAdapter(sd.frameData);
                light_main_rView.setAdapter(MagicAdepter);
                progress.setVisibility(View.GONE);

            } catch (Exception e) {
                Log.d("opopopopopo", "" + e);
            }

        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] responseBody, Throwable error) {
            Log.d("opopopopopo", "Failed");
        }

    }

    /**
     * Counts preview taps across all items since the last interstitial, including taps that start
     * a download; reset to 0 when it reaches 5.
     */
    int Counter = 0;

    /**
     * Horizontal frame picker: shows each preview, marks frames not yet on disk, highlights the
     * tapped one, and applies or downloads it on tap.
     */
    private class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.MyViewHolder> {
        List<FrameWebRsp.FrameDatum> list;
        /**
         * Highlighted position, or -1 for none.
         */
        int select = -1;

        private PreviewAdapter(List<FrameWebRsp.FrameDatum> list) {
            this.list = list;
        }

        @Override
        public PreviewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.frame_store_row1, parent, false);


            return new PreviewAdapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final PreviewAdapter.MyViewHolder holder, final int position) {
            // Both listener methods return false so Glide still sets the result into imageView;
            // the spinner is hidden only on success, so it stays over a failed preview.
            Glide.with(art_frameeffect.this).load(MagicList.get(position)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    holder.aviload.setVisibility(View.GONE);

                    return false;
                }
            }).into(holder.imageView);
            // Only the row at select shows the border, so a full rebind moves the highlight.
            if (select == position) {
                holder.borderblack.setVisibility(View.VISIBLE);
            } else {
                holder.borderblack.setVisibility(View.GONE);
            }
            try {
                // tr_lay marks items whose folder is not on disk yet; if the check throws, the
                // recycled row keeps its previous state.
                File f = new File(Constant_class.getSDCardDownloadPath() + Constant_class.ArtPhotoFrame_subcat + "/" + list.get(position).itemName);
                if (f.exists()) {
                    holder.tr_lay.setVisibility(View.GONE);
                } else {
                    holder.tr_lay.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {


            }

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Counter++;
                    // Stored in the field so the ad and download callbacks below apply the tapped
                    // item.
                    itemName = list.get(position).itemName; // folder name

                    File file = new File(Constant_class.getSDCardDownloadPath() + Constant_class.ArtPhotoFrame_subcat + "/" + itemName);

                    // Folder already present: show the wait dialog and apply the frame, with no
                    // download.
                    if (file.exists()) {
                        Log.e("step-->", itemName);
                        final Dialog dialog1 = new Dialog(art_frameeffect.this);
                        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog1.setCancelable(false);
                        dialog1.getWindow().getAttributes().windowAnimations = R.style.Animated;
                        dialog1.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                        dialog1.setContentView(R.layout.adswait2);
                        RelativeLayout bannerAd1 = (RelativeLayout) dialog1.findViewById(R.id.banner_250);
                        ads1 = new AdOptimaizationClass1();
                        ads1.Fb_Banner_AD_250(art_frameeffect.this, bannerAd1);

                        CircleProgressView progresss = (CircleProgressView) dialog1.findViewById(R.id.progresss);
                        // The ring fills from 0 to 100 over 5000 ms, matching the 5-second dismiss
                        // below.
                        progresss.setProgressInTime(0, 100, 5000);
                        dialog1.show();
                        Animatoo.animateZoom(art_frameeffect.this);
                        // Taps 1 to 4 apply right away; tap 5 resets Counter to 0 and applies only
                        // after the interstitial is dismissed or fails to load.
                        if (Counter >= 5) {
                            Counter = 0;
                            ads.Fb_Interstitial(art_frameeffect.this, new AdOptimaizationClass.OnAdsListner() {
                                @Override
                                public void onAdsLoaded(Ad ad) {

                                }

                                @Override
                                public void onAdsFailedToLoad(int i) {
                                    dialog1.show();
                                    FrameApply(itemName);
                                    PreviewAdapter.this.notifyDataSetChanged();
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

                                @Override
                                public void onAdsDismissed() {
                                    dialog1.show();
                                    FrameApply(itemName);
                                    PreviewAdapter.this.notifyDataSetChanged();
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog1.dismiss();
                                        }
                                    }, 5000);
                                }
                            });

                        } else {
                            dialog1.show();
                            FrameApply(itemName);
                            PreviewAdapter.this.notifyDataSetChanged();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog1.dismiss();
                                }
                            }, 5000);
                        }

                    } else {
                        // Folder missing: the download dialog is built now but shown only when
                        // Download_Stickers reports it has started.
                        final Dialog dialog = new Dialog(art_frameeffect.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                        dialog.setContentView(R.layout.dialog_download);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.Animated;
                        final LinearLayout download_done = (LinearLayout) dialog.findViewById(R.id.download_done);
                        final LinearLayout loader = (LinearLayout) dialog.findViewById(R.id.loader);
                        final TextView settext = (TextView) dialog.findViewById(R.id.settext);
                        AdOptimaizationClass1 mediumBannerAds = new AdOptimaizationClass1();
                        mediumBannerAds.Admob_medium_Banner(art_frameeffect.this, (RelativeLayout) dialog.findViewById(R.id.native_ads));

                        try {
                            String URLs = list.get(position).zipFile;
                            Log.e("Path-->", URLs);
                            finalPath = "https://frames.example/admin/" + URLs.replace(" ", "%20");

                            Log.d("jdkf", "sfjid  " + finalPath);
                            Duplicate = false;

                            // Downloads the zip into the ArtPhotoFrame_subcat folder for itemName
                            // and reports progress through the listener below.
                            new Download_Stickers(art_frameeffect.this, finalPath, Constant_class.ArtPhotoFrame_subcat, itemName, new Download_Stickers.OnTaskStateListner() {
                                @Override
                                public void onTaskStarted() {
                                    dialog.show();
                                }

                                @Override
                                public void onTaskCompleted() {

                                    // Waits 3 seconds after completion before switching the dialog
                                    // to its done state.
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

                                                    // After done is tapped, follows the same wait-dialog
                                                    // and every-fifth-tap interstitial path as an item
                                                    // already on disk.
                                                    final Dialog dialog1 = new Dialog(art_frameeffect.this);
                                                    dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    dialog1.setCancelable(false);
                                                    dialog1.getWindow().getAttributes().windowAnimations = R.style.Animated;
                                                    dialog1.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                                                    dialog1.setContentView(R.layout.adswait2);
                                                    RelativeLayout bannerAd1 = (RelativeLayout) dialog1.findViewById(R.id.banner_250);
                                                    ads1 = new AdOptimaizationClass1();
                                                    ads1.Fb_Banner_AD_250(art_frameeffect.this, bannerAd1);


                                                    CircleProgressView progresss = (CircleProgressView) dialog1.findViewById(R.id.progresss);
                                                    progresss.setProgressInTime(0, 100, 5000);
                                                    dialog1.show();
                                                    Animatoo.animateZoom(art_frameeffect.this);
                                                    if (Counter >= 5) {
                                                        Counter = 0;
                                                        ads.Fb_Interstitial(art_frameeffect.this, new AdOptimaizationClass.OnAdsListner() {
                                                            @Override
                                                            public void onAdsLoaded(Ad ad) {

                                                            }

                                                            @Override
                                                            public void onAdsFailedToLoad(int i) {
                                                                dialog.dismiss();
                                                                dialog1.show();
                                                                // The folder now exists, so this row's
                                                                // not-downloaded mark is hidden before rebinding.
                                                                holder.tr_lay.setVisibility(View.GONE);
                                                                FrameApply(itemName);
                                                                PreviewAdapter.this.notifyDataSetChanged();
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

                                                            @Override
                                                            public void onAdsDismissed() {
                                                                dialog.dismiss();
                                                                dialog1.show();
                                                                holder.tr_lay.setVisibility(View.GONE);
                                                                FrameApply(itemName);
                                                                PreviewAdapter.this.notifyDataSetChanged();
                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        dialog1.dismiss();
                                                                    }
                                                                }, 5000);
                                                            }
                                                        });

                                                    } else {                                                        dialog.dismiss();
                                                        dialog1.show();
                                                        holder.tr_lay.setVisibility(View.GONE);
                                                        FrameApply(itemName);
                                                        PreviewAdapter.this.notifyDataSetChanged();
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
                                public void onTaskFail() {
                                    // A failed download only closes the dialog; no frame is
                                    // applied.
                                    dialog.dismiss();
                                }

                                @Override
                                public void onTaskRunning() {

                                }
                            }).execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                    // The tapped item is highlighted at once, even while its download is still
                    // running.
                    select = position;
                    notifyDataSetChanged();
                }
            });

        }


        @Override
        public int getItemCount() {
            Log.e("Size-->", String.valueOf(MagicList.size()));
            // MagicList decides the row count, which is why it must stay aligned with list.
            return MagicList.size();
        }

        /**
         * Caches the row's views; borderblack is the highlight, tr_lay the not-downloaded mark and
         * aviload the preview spinner.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public CardView cardView;
            public ImageView imageView;
            public RelativeLayout tr_lay;
            public ProgressBar progress;
            LinearLayout borderblack;
            AVLoadingIndicatorView aviload;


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




}
