/*
 * Loads a cropped photo from the path in the intent's "CropImg" extra, fetches a list of frame
 * packs from a web endpoint and shows their previews in a horizontal list. Tapping a preview
 * either downloads that pack's zip or, if its folder already exists in local storage, applies it:
 * FrameApply finds bg.jpg and m1/m2/m3 masks there and MaskingProcess cuts the photo through each
 * mask into stacked image views. MagicList (preview URLs) and the adapter's list (sd.frameData)
 * are filled from the same response in the same order, so one position indexes both. The shared
 * fields imagePath, itemName and Counter carry state from onCreate and the tap handlers into
 * delayed callbacks. Saving captures the screenshot1 container as a bitmap, and a completed
 * rewarded video sets a stored flag that hides tagemate1.
 */
package com.elteren.photoeditortri;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Handles clicks for the five views wired in FindControls through one switch on view id, and
 * receives the rewarded-video callbacks directly because it registers itself as their listener in
 * onCreate.
 */
public class Blure_effect_activity extends AppCompatActivity implements View.OnClickListener, RewardedVideoAdListener {
    int displatHeight;
    Vibrator vibrator;
    int displayWidth;
    /**
     * objPref1 is used only to clear preferences once in onCreate; objPref is re-created in
     * onCreate and onResume and holds the removetage flag that decides whether tagemate1 shows.
     */
    AppPreference objPref,objPref1;
    int statusBarHeight;
    /**
     * Last parsed frame response; its frameData list is the same list handed to PreviewAdapter, so
     * adapter rows and MagicList entries line up by index.
     */
    FrameWebRsp sd;
    AsyncHttpClient asyncHttpClient;
    /**
     * Stays null until the first successful response, which is why the reset handler checks it
     * before clearing the selection.
     */
    PreviewAdapter MagicAdepter;
    LinearLayout swipclick,imgButtonImage,imgReset,down;
    RecyclerView light_main_rView;
    RelativeLayout mainBottomMenu,screenshot1;
    AVLoadingIndicatorView progress;
    RelativeLayout bannerAd;
    /**
     * Decoded once in onCreate; only its width and height drive the layout sizing, while
     * MaskingProcess and reset re-decode the photo from imagePath each time.
     */
    Bitmap mainBitmap;
    ImageView backimg,mask1img,mask2img,mask3img,tagemate1,touchmate;
    /**
     * Written on each MaskingProcess call; results is the bitmap that call returns.
     */
    Bitmap results, maskbitmap, overlaybb;
    boolean Duplicate = false;
    /**
     * Full download address for the tapped pack, built from the base address plus its zipFile
     * path.
     */
    String idbharva,finalPath;
    LinearLayout tagremove,download,internet_issue;
    /**
     * imagePath is the source photo path read again by reset and by every MaskingProcess call. The
     * three mask fields hold absolute paths of m1.png, m2.png and m3.png from the last applied
     * pack. itemName is the folder name of the last tapped pack; delayed runnables read this field
     * when they run, not when they are posted.
     */
    String imagePath, Mask,Mask3,Mask2, itemName;
    AdOptimaizationClass ads;
    AdOptimaizationClass1 ads1;
    /**
     * Preview image URLs, one per frameData entry in the same order; getItemCount returns its
     * size.
     */
    List<String> MagicList = new ArrayList<>();
    /**
     * Counts preview taps; once it reaches 5 the next downloaded-pack path shows an interstitial
     * first and resets it to 0, so taps 1 to 4 apply directly and tap 5 goes through the ad.
     */
    int Counter=0;
    GPUImage gpuImage;
    Bitmap temp;
    TextView cont;
    /**
     * m1-masked photo kept before fastblur is applied to it in FrameApply.
     */
    Bitmap  blurebitmap;
    int i;
    /**
     * The tag dialog, kept as a field so the rewarded-video callbacks can dismiss it.
     */
    Dialog dialog1;
    RewardedVideoAd rewardedVideoAd;
    /**
     * One params object shared by mask3img, mask2img, backimg, tagremove and touchmate so they all
     * get the same size and are centred; mask1img gets its own instance without the centring rule.
     */
    RelativeLayout.LayoutParams params;
    /**
     * Width and height of mainBitmap, used only to pick the preview size.
     */
    int bw, bh;
    Bundle extras;
    boolean tag=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blure_frame);
        // Must run right after setContentView; every view field used below is assigned there.
        FindControls();
        gpuImage = new GPUImage(getApplicationContext());
        ads = new AdOptimaizationClass();
        ads1 =new AdOptimaizationClass1();
        // Gets the rewarded-video instance and registers this activity as listener before loading,
        // so load and reward callbacks reach the overrides at the end of the class.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        extras = getIntent().getExtras();
        if (extras != null) {
            try {
                imagePath = extras.getString("CropImg");
                Log.d("qwertyuiop","path5: "+imagePath);
                // Decoding failures are swallowed here, leaving bw and bh at 0 and mainBitmap null
                // for the sizing below.
                mainBitmap = Constant_class.getBitmapFromPath(imagePath);
                bw = mainBitmap.getWidth();
                bh = mainBitmap.getHeight();
            } catch (Exception e) { }
        }
        // While a finger is down or moving, shows touchmate (set below to the unedited photo) and
        // the cont label; any other action, such as lifting the finger, hides both.
        screenshot1. setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Looked up on every touch event; the short 40 ms buzz below fires only on the
                // initial press, not while moving.
                vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                if(event.getAction()==MotionEvent.ACTION_DOWN || event.getAction()==MotionEvent.ACTION_MOVE){
                    touchmate.setVisibility(View.VISIBLE);
                    cont.setVisibility(View.VISIBLE);
                    if ((event.getAction() == MotionEvent.ACTION_DOWN) && view == screenshot1) {
                        vibrator.vibrate(40);
                    }
                    // Plays a 2000 ms drop-out animation on cont, and the runnable hides cont
                    // after the same 2000 ms so the label does not remain after the animation.
                    YoYo.with(Techniques.DropOut)
                            .duration(2000)
                            .repeat(1)

                            .playOn(cont);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cont.setVisibility(View.GONE);

                        }
                    },2000);
                    // Returning true on DOWN is what makes the view keep receiving MOVE and UP
                    // events for this gesture; returning false for other actions leaves them
                    // unconsumed.
                    return true;
                }else {
                    touchmate.setVisibility(View.GONE);
                    cont.setVisibility(View.GONE);
                    return false;
                }
            }
        });
        // Loads a banner into the bannerAd container from the layout.
        ads1.Admob_Banner_simple(this, findViewById(R.id.bannerAd));
        // size the preview area from the photo's proportions
        if (bw != bh && bh > (bw + ((20 * bw) / 100))) {
            // Small tall photos get a fixed 1378 height and their width widened by 20 percent: bw
            // 400, bh 1000 gives a 480 by 1378 box.
            if (bw < 425 && bh < 1378) {
                mask1img.setLayoutParams(new RelativeLayout.LayoutParams(bw + ((20 * bw) / 100), 1378));
                params = new RelativeLayout.LayoutParams(bw + ((20 * bw) / 100), 1378);
            } else {
                int height = bh;
                // Heights within 75 px below 1378 snap up to 1378: bw 600, bh 1320 leaves a 58 px
                // gap, so the box becomes 600 by 1378; bh 1200 leaves 178 and stays 1200.
                if (1378 - height < 75) {
                    height = 1378;
                }
                mask1img.setLayoutParams(new RelativeLayout.LayoutParams(bw, height));
                params = new RelativeLayout.LayoutParams(bw, height);
            }
        } else if (bh <= (bw - ((20 * bw) / 100))) {
            // Small wide photos get width 918 and height grown by 20 percent: bw 800, bh 200 gives
            // 918 by 240.
            if (bw < 918 && bh < 275) {
                mask1img.setLayoutParams(new RelativeLayout.LayoutParams(918, bh + ((20 * bh) / 100)));
                params = new RelativeLayout.LayoutParams(918, bh + ((20 * bh) / 100));
            } else {
                mask1img.setLayoutParams(new RelativeLayout.LayoutParams(bw, bh));
                params = new RelativeLayout.LayoutParams(bw, bh);
            }
        } else {
            // Near-square photos fall here, for example bw 1000, bh 900, which is neither above
            // 1200 nor at most 800, so the box is fixed at 950 by 950.
            mask1img.setLayoutParams(new RelativeLayout.LayoutParams(950, 950));
            params = new RelativeLayout.LayoutParams(950, 950);
        }
        mask1img.setImageBitmap(mainBitmap);
        touchmate.setImageBitmap(mainBitmap);
        // Added only to the shared params, which must happen before it is handed to the views
        // below so they all pick up the centring rule.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mask3img.setLayoutParams(params);
        mask2img.setLayoutParams(params);
        backimg.setLayoutParams(params);
        tagremove.setLayoutParams(params);
        touchmate.setLayoutParams(params);
        objPref1 = new AppPreference(this);
        // Clearing may throw; the failure is only logged so the activity still finishes setting
        // up.
        try {
            objPref1.clearprefrence();
        }catch (Exception e){
            Log.e("fjdd","fdjd"+e);
        }
        objPref = new AppPreference(this);
        // Hides the tag image when the stored removetage flag is set; onResume repeats this check.
        if(objPref.getremovetage()){
            tagemate1.setVisibility(View.GONE);
        }else{
            tagemate1.setVisibility(View.VISIBLE);
        }
        // Screen size and status bar height are stored in fields here.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        displatHeight = displayMetrics.heightPixels;
        displayWidth = displayMetrics.widthPixels;
        statusBarHeight = getStatusBarHeight();
        // With a connection the frame list is fetched right away and the list is shown; without
        // one the internet_issue panel replaces it, and the list can be fetched later from the
        // swipclick handler.
        Connection_Detect connectionDetect = new Connection_Detect(getApplicationContext());
        if (connectionDetect.isConnectingToInternet()) {
            Call_sticker_api();
            internet_issue.setVisibility(View.GONE);
            light_main_rView.setVisibility(View.VISIBLE);
        } else {
            internet_issue.setVisibility(View.VISIBLE);
            light_main_rView.setVisibility(View.GONE);
        }
    }
    /**
     * Looks up the framework's status_bar_height dimension by name; getIdentifier returns 0 when
     * it is absent, so the method then returns 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    @Override
    protected void onDestroy() {
        try {
            ads.Am_bannerDestory();
        } catch (Exception e) {

        }
        try {
            ads1.FbinterstitialDistory();
        } catch (Exception e) {

        }
        try {
            ads.FbinterstitialDistory();
        } catch (Exception e) {

        }
        try{
            rewardedVideoAd.destroy(this);
        }catch (Exception e){

        }
        super.onDestroy();
    }

    /**
     * Binds all view fields and registers this activity as click listener for tagemate1,
     * swipclick, btn_next, btn_rotate and down; these are the ids onClick switches on.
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
        backimg = findViewById(R.id.backimg);
        mask1img = findViewById(R.id.mask1img);
        mask2img = findViewById(R.id.mask2img);
        mask3img  = findViewById(R.id.mask3img);
        tagemate1 = findViewById(R.id.tagemate1);
        swipclick = findViewById(R.id.swipclick);
        mainBottomMenu = findViewById(R.id.mainBottomMenu);
        tagremove = findViewById(R.id.tagremove);
        touchmate = findViewById(R.id.touchmate);
        cont = findViewById(R.id.cont);
        tagemate1.setOnClickListener(this);
        swipclick.setOnClickListener(this);
        imgButtonImage.setOnClickListener(this);
        imgReset.setOnClickListener(this);
        down.setOnClickListener(this);
    }
    /**
     * Cancels requests already tied to this activity before starting a new client, so repeated
     * calls do not leave several responses racing to rebuild the list. The three parameters select
     * the category, app key and subcategory, and the response goes to WebResposeClass.
     */
    public void Call_sticker_api() {
        if (asyncHttpClient != null) {
            asyncHttpClient.cancelRequests(this, true);
        }
        RequestParams params = new RequestParams();
        params.put("cat_id",Constant_class.Blure_frameid);
        params.put("app_key",Constant_class.APP_KEY);
        params.put("subcat_id", Constant_class.Bluresubcatid);
        asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.post(Blure_effect_activity.this, Constant_class.Frames_api, params , new Blure_effect_activity.WebResposeClass());
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Re-fetches the frame list and shows the bottom menu. Offline, a non-cancelable
            // dialog with an animation opens and closes only through its gotit button.
            case R.id.swipclick:
                if (new Check_Internet().isNetworkConnected(this)) {
                    Call_sticker_api();
                    mainBottomMenu.setVisibility(View.VISIBLE);
                    swipclick.setVisibility(View.GONE);
                } else {
                    final Dialog dialog = new Dialog(this);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.network_error);
                    LottieAnimationView network = dialog.findViewById(R.id.network_error);
                    TextView settextdialog = dialog.findViewById(R.id.gotit);
                    network.setAnimationFromJson(Constant_class.readJSONFromAsset(Blure_effect_activity.this, "newtwork"), "newtwork");
                    network.playAnimation();
                    settextdialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.btn_next:
                // Hands the save work to SaveBlurFrameTask with this activity as its context.
                new SaveBlurFrameTask(Blure_effect_activity.this).execute();
                break;
            case R.id.btn_rotate:
                // After confirmation, re-decodes the untouched photo into the three mask views;
                // backimg keeps its current background. Setting select to -1 removes every border,
                // since no adapter position equals -1.
                Constant_class.ResetDialog(Blure_effect_activity.this, new Constant_class.OnResetListner() {
                    @Override
                    public void onReset() {
                        Bitmap bmp = Constant_class.getBitmapFromPath(imagePath);
                        mask1img.setImageBitmap(bmp);
                        mask2img.setImageBitmap(bmp);
                        mask3img.setImageBitmap(bmp);
                        if (MagicAdepter != null) {
                            MagicAdepter.select = -1;
                            MagicAdepter.notifyDataSetChanged();
                        }
                    }
                });
                break;
            // Shows a download dialog with an ad, then saves the screenshot1 container as a JPEG
            // through an AsyncTask.
            case R.id.down: try {
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.getWindow().getAttributes().windowAnimations = R.style.Animated;
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                dialog.setContentView(R.layout.dialog_download);
                final LinearLayout download_done=dialog.findViewById(R.id.download_done);
                final LinearLayout loader=dialog.findViewById(R.id.loader);
                final TextView settext=dialog.findViewById(R.id.settext);
                AdOptimaizationClass1 ads = new AdOptimaizationClass1();
                ads.Admob_medium_Banner(this, dialog.findViewById(R.id.native_ads));
                dialog.show();
                new AsyncTask<Void, Void, Void>() {
                    String path;
                    Bitmap ss;
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        // Runs on the main thread before the background step, because the view has
                        // to be drawn to a bitmap there; only the ready bitmap crosses to
                        // doInBackground.
                        ss=Constant_class.getBitmapFromView(screenshot1);
                    }
                    @Override
                    protected Void doInBackground(Void... voids) {
                        // The file write runs off the main thread so the dialog stays responsive.
                        path = Constant_class.saveImageToSD(Blure_effect_activity.this, ss, Bitmap.CompressFormat.JPEG);
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        // Waits a further 3000 ms before switching the dialog from loader to done;
                        // the dialog closes only when download_done is tapped, since it is not
                        // cancelable.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loader.setVisibility(View.GONE);
                                download_done.setVisibility(View.VISIBLE);
                                settext.setText("Let's enjoy data!");
                                download_done.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });

                            }
                        }, 3000);
                    }
                }.execute();
            } catch(Exception e){
            }
            break;
            case R.id.tagemate1:
                // Kept in a field rather than a local so onRewardedVideoCompleted and
                // onRewardedVideoAdClosed can dismiss it.
                dialog1 = new Dialog(this);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setCancelable(false);
                dialog1.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                dialog1.setContentView(R.layout.tagmark_dialog);
                LinearLayout watchviadeo = dialog1.findViewById(R.id.watchviadeo);
                TextView giveup = dialog1.findViewById(R.id.giveup);
                LottieAnimationView loader1 = dialog1.findViewById(R.id.loader);
                LinearLayout dote = dialog1.findViewById(R.id.dote);
                RelativeLayout banner_250 = dialog1.findViewById(R.id.banner_250);
                ads1 = new AdOptimaizationClass1();
                ads1.Fb_Banner_AD_250(this, banner_250);
                loader1.setAnimationFromJson(Constant_class.readJSONFromAsset(this, "dialog"), "dialog");
                loader1.playAnimation();
                dialog1.show();
                watchviadeo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Swaps the button for the dote view before asking for the video;
                        // show_rewerded_video does nothing if no ad has loaded yet.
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
     * Binds one row per frame pack: the preview image comes from MagicList at the same position,
     * while the pack name and zip path come from list. select holds the position that shows the
     * black border, with -1 meaning none.
     */
    private class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.MyViewHolder> {
        List<FrameWebRsp.FrameDatum> list;
        int select = -1;

        private PreviewAdapter(List<FrameWebRsp.FrameDatum> list) {
            this.list = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frame_store_row1, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // The listener hides the row's loading indicator when the image is ready; returning
            // false lets Glide still put the image into the view. On failure the indicator stays
            // visible.
            Glide.with(Blure_effect_activity.this)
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
            try {
                // tr_lay is shown while the pack's folder is absent from the download path and
                // hidden once it exists, so a finished download changes it on the next bind.
                if (new File(Constant_class.getSDCardDownloadPath() + Constant_class.Bluresubcatid + "/" + list.get(position).itemName).exists()) {
                    holder.tr_lay.setVisibility(View.GONE);
                } else {
                    holder.tr_lay.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Counted before the guard below, so a rejected name still advances the
                    // interstitial count.
                    Counter++;
                    itemName = list.get(position).itemName;
                    // Rejects names that would resolve outside the frame folder before any file
                    // check or download uses them.
                    if (!isInsideFrameFolder(itemName)) {
                        return;
                    }
                    // Already downloaded: shows a waiting dialog whose progress runs 0 to 100 over
                    // 5000 ms, applies the pack after 1000 ms and closes the dialog at 5000 ms.
                    if (new File(Constant_class.getSDCardDownloadPath() + Constant_class.Bluresubcatid + "/" + itemName).exists()) {
                            final Dialog dialog = new Dialog(Blure_effect_activity.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCancelable(false);
                            dialog.getWindow().getAttributes().windowAnimations = R.style.Animated;
                            dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                            RelativeLayout bannerAd = dialog.findViewById(R.id.banner_250);
                            dialog.setContentView(R.layout.adswait2);
                            ads1 = new AdOptimaizationClass1();
                            ads1.Fb_Banner_AD_250(Blure_effect_activity.this, bannerAd);
                            CircleProgressView progressView1 = (CircleProgressView) dialog.findViewById(R.id.progresss);
                            progressView1.setProgressInTime(0, 100, 5000);
                            Animatoo.animateZoom(Blure_effect_activity.this);
                            Log.e("step-->", itemName);
                            dialog.show();
                            // From the fifth tap on, the apply waits for the interstitial; failing
                            // to load and being dismissed both lead to the same 1000 ms apply and
                            // 5000 ms close, so the frame is applied either way.
                            if (Counter >= 5) {
                                Counter = 0;
                                ads.Fb_Interstitial(Blure_effect_activity.this, new AdOptimaizationClass.OnAdsListner() {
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
                                    public void onAM_Native_AdsLoaded() {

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
                    else {
                        // Not downloaded yet: the dialog is shown by onTaskStarted, not here, so
                        // it appears only when the download actually begins.
                        final Dialog dialog = new Dialog(Blure_effect_activity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.Animated;
                        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                        dialog.setContentView(R.layout.dialog_download);
                        final LinearLayout download_done=dialog.findViewById(R.id.download_done);
                        final LinearLayout loader=dialog.findViewById(R.id.loader);
                        final TextView settext=dialog.findViewById(R.id.settext);
                        AdOptimaizationClass1 ads = new AdOptimaizationClass1();
                        ads.Admob_medium_Banner(Blure_effect_activity.this, dialog.findViewById(R.id.native_ads));
                        try {
                            String path = list.get(position).zipFile;
                            Log.e("Path-->", path);
                            // Only spaces are encoded: a zipFile of "packs/blue frame.zip" becomes
                            // "packs/blue%20frame.zip" appended to the base address.
                            finalPath = "https://frames.example/admin/" + path.replace(" ", "%20");
                            Log.d("jdkf","sfjid  "+finalPath);
                            Duplicate = false;
                            // Downloads into a folder named itemName under the Bluresubcatid
                            // subfolder, the same place the existence check and FrameApply look.
                            new Download_Stickers(Blure_effect_activity.this, finalPath, Constant_class.Bluresubcatid, itemName, new Download_Stickers.OnTaskStateListner() {
                                @Override
                                public void onTaskStarted() {
                                    dialog.show();
                                }

                                @Override
                                public void onTaskRunning() {

                                }

                                @Override
                                public void onTaskCompleted() {
                                    // Waits 3000 ms after completion before showing the done
                                    // state; the pack is applied only after the user taps
                                    // download_done.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loader.setVisibility(View.GONE);
                                            download_done.setVisibility(View.VISIBLE);
                                            settext.setText("Let's enjoy data!");
                                            download_done.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialog.dismiss();
                                                        // Second dialog mirrors the downloaded-pack path:
                                                        // 5000 ms progress, apply at 1000 ms, close at 5000
                                                        // ms.
                                                        final Dialog dialog2 = new Dialog(Blure_effect_activity.this);
                                                        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        dialog2.setCancelable(false);
                                                        dialog2.getWindow().getAttributes().windowAnimations = R.style.Animated;
                                                        dialog2.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                                                        RelativeLayout bannerAd3 = dialog2.findViewById(R.id.banner_250);
                                                        dialog2.setContentView(R.layout.adswait2);
                                                        ads1 = new AdOptimaizationClass1();
                                                        ads1.Fb_Banner_AD_250(Blure_effect_activity.this, bannerAd3);
                                                        CircleProgressView progressView1 = (CircleProgressView) dialog2.findViewById(R.id.progresss);
                                                        progressView1.setProgressInTime(0, 100, 5000);
                                                        Animatoo.animateZoom(Blure_effect_activity.this);
                                                        dialog2.show();
                                                    Animatoo.animateZoom(Blure_effect_activity.this);
                                                    if (Counter >= 5) {
                                                        Counter = 0;
                                                        Blure_effect_activity.this.ads.Fb_Interstitial(Blure_effect_activity.this, new AdOptimaizationClass.OnAdsListner() {
                                                            @Override
                                                            public void onAdsLoaded(Ad ad) {

                                                            }

                                                            @Override
                                                            public void onAdsFailedToLoad(int i) {
                                                                dialog.dismiss();
                                                                // tr_lay is hidden on this holder right away, and
                                                                // notifyDataSetChanged after applying rebinds rows
                                                                // so the file check keeps it hidden.
                                                                holder.tr_lay.setVisibility(View.GONE);
                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        dialog2.dismiss();
                                                                    }
                                                                }, 5000);
                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        FrameApply(itemName);
                                                                        notifyDataSetChanged();
                                                                    }
                                                                }, 1000);
                                                            }

                                                            @Override
                                                            public void onAM_Native_AdsLoaded() {

                                                            }

                                                            @Override
                                                            public void onAdsDismissed() {
                                                                dialog.dismiss();
                                                                holder.tr_lay.setVisibility(View.GONE);
                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        dialog2.dismiss();
                                                                    }
                                                                }, 5000);
                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        FrameApply(itemName);
                                                                        notifyDataSetChanged();
                                                                    }
                                                                }, 1000);
                                                            }
                                                        });
                                                    } else {
                                                            dialog.dismiss();
                                                            holder.tr_lay.setVisibility(View.GONE);
                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    dialog2.dismiss();
                                                                }
                                                            }, 5000);
                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    FrameApply(itemName);
                                                                    notifyDataSetChanged();
                                                                }
                                                            }, 1000);
                                                        }

                                                    }
                                            });
                                        }
                                    }, 3000);
                                }

                                @Override
                                public void onTaskFail() {
                                    // On failure only the dialog closes; tr_lay stays visible and
                                    // the pack is not applied.
                                    dialog.dismiss();
                                }
                            }).execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                        // Runs for both branches as soon as the tap passes the guard, so the
                        // border moves to the tapped row before any download finishes;
                        // notifyDataSetChanged rebinds every row so the old border clears.
                        select = position;
                        notifyDataSetChanged();
                    }
            });
        }
        @Override
        public int getItemCount() {
            Log.e("Size-->", String.valueOf(MagicList.size()));
            // MagicList and list are filled in the same loop from the same response, so their
            // sizes match.
            return MagicList.size();
        }
        public class MyViewHolder extends RecyclerView.ViewHolder {
            CardView cardView;
            ImageView imageView;
            RelativeLayout tr_lay;
            ProgressBar progress;
            LinearLayout borderblack;
            AVLoadingIndicatorView aviload;
            /**
             * Finds the row's views once so onBindViewHolder can reuse them when rows are
             * recycled.
             */
            MyViewHolder(View itemView) {
                super(itemView);
                cardView = itemView.findViewById(R.id.cardView);
                imageView = itemView.findViewById(R.id.previewImage);
                tr_lay = itemView.findViewById(R.id.tr_lay);
                progress = itemView.findViewById(R.id.progress);
                borderblack =itemView.findViewById(R.id.borderblack);
                aviload = itemView.findViewById(R.id.aviload);

            }
        }
    }

    /**
     * Parses the frame response and rebuilds the list; any exception while parsing or building is
     * only logged.
     */
    public class WebResposeClass extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            try {
                // Bytes are decoded with the platform default charset before Gson parses them into
                // FrameWebRsp.
                String response = new String(bytes);
                Log.d("opopopopopo", "Success");
                sd = new Gson().fromJson(response, FrameWebRsp.class);
                // Cleared first so a repeated fetch replaces the previews instead of appending a
                // second copy.
                MagicList.clear();
                for (int k=0;k<sd.frameData.size();k++){
                    String thumb=sd.frameData.get(k).previewImage;
                    // Spaces in the preview path become %20, the same encoding used for zip paths
                    // in the adapter.
                    MagicList.add("https://frames.example/admin/" + thumb.replace(" ", "%20"));
                    Log.d("hrlvsdfdf-->", String.valueOf(MagicList));
                }
                LinearLayoutManager layoutManager = new LinearLayoutManager(Blure_effect_activity.this, LinearLayoutManager.HORIZONTAL, false);
                light_main_rView.setLayoutManager(layoutManager);
                // A new adapter per response resets select to -1, so no row keeps a border after a
                // refetch.
                MagicAdepter = new PreviewAdapter(sd.frameData);
                light_main_rView.setAdapter(MagicAdepter);
                // Hidden only on success; on failure or a parse exception the progress indicator
                // stays visible.
                progress.setVisibility(View.GONE);
            } catch (Exception e) {
                Log.d("opopopopopo", "" + e);
            }
        }
        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            // Failure is only logged; the previous list, if any, stays in place.
            Log.d("opopopopopo", "Failed");
        }
    }

    /**
     * Canonical paths resolve ".." segments and symlinks before comparing. With base /d/frames,
     * "pack1" resolves to /d/frames/pack1 and passes, "../other" resolves to /d/other and fails,
     * and "." resolves to the base itself and fails, because the target must start with the base
     * plus a separator. The separator also keeps a sibling such as /d/frames2 from matching. A
     * null name or an IOException returns false.
     */
    private boolean isInsideFrameFolder(String name) {
        if (name == null) {
            return false;
        }
        try {
            File base = new File(Constant_class.getSDCardDownloadPath() + Constant_class.Bluresubcatid).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public void FrameApply(String itemName) {
        // Checked again here because this method is also reached from delayed callbacks that read
        // itemName when they run.
        if (!isInsideFrameFolder(itemName)) {
            return;
        }
        Bitmap bitmapBg=null;
        // Reset first so a pack lacking one of the masks yields null for that slot instead of
        // reusing the previous pack's path.
        Mask = Mask2 = Mask3 = null;
        overlaybb = null;
        File file=new File(Constant_class.getSDCardDownloadPath()+Constant_class.Bluresubcatid+"/"+itemName+"/");
        File[] files=file.listFiles();
        String frameBg=null;
        // File names are matched case-insensitively against bg.jpg, m1.png, m2.png and m3.png;
        // other files in the pack folder are ignored.
        for (File file1:files) {
            if(file1.getName().equalsIgnoreCase("bg.jpg")){
                frameBg=file1.getAbsolutePath();
                bitmapBg=Constant_class.getImage(this,frameBg);
            }else if(file1.getName().equalsIgnoreCase("m1.png")){
                Mask=file1.getAbsolutePath();
                Constant_class.getImage(this,Mask);
            }else if(file1.getName().equalsIgnoreCase("m2.png")){
                Mask2=file1.getAbsolutePath();
                Constant_class.getImage(this,Mask2);
            }else if(file1.getName().equalsIgnoreCase("m3.png")){
                Mask3=file1.getAbsolutePath();
                Constant_class.getImage(this,Mask3);
            }
        }
        // Without a bg.jpg this sets null and clears the background view.
        backimg.setImageBitmap(bitmapBg);
        blurebitmap=MaskingProcess(Mask);
        // Only the m1 layer is blurred; mask2img and mask3img get the masked photo without blur.
        // When m1 is missing, MaskingProcess returns null, out is null, and the drawable's bitmap
        // is null, so mask1img is cleared.
        Bitmap out=blurebitmap==null ? null : Constant_class.fastblur(blurebitmap, 1.0f, 41);
        Drawable drawable=new BitmapDrawable(getResources(),out);
        mask1img.setImageBitmap(((BitmapDrawable) drawable).getBitmap());
        mask2img.setImageBitmap(MaskingProcess(Mask2));
        mask3img.setImageBitmap(MaskingProcess(Mask3));
        Log.e("Path11-->",  "bg" + frameBg);
        Log.e("Path11-->",   "frame" + Mask2);
        Log.e("Path11-->",   "Overlay" + Mask3);
        Log.e("Path11-->",   "Mask" + Mask);
    }
    @Override
    public void onBackPressed() {
        // The first back press only collapses the bottom menu back to swipclick; leaving needs a
        // second press when the menu is hidden.
        if(mainBottomMenu.getVisibility()==View.VISIBLE){
            mainBottomMenu.setVisibility(View.GONE);
            swipclick.setVisibility(View.VISIBLE);
        }else {
            // After confirmation, tries the Admob interstitial, falls back to Fb_Interstitial if
            // that fails to load, and opens MainActivity and finishes once an ad is dismissed or
            // both fail.
            Constant_class.showResetDialog1(this, new Constant_class.OnResetListner() {
                @Override
                public void onReset() {
                    try {
                        ads = new AdOptimaizationClass();
                        ads.Admob_interstitial(Blure_effect_activity.this, new AdOptimaizationClass.OnAdsListner() {
                            @Override
                            public void onAdsLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdsFailedToLoad(int i) {

                                ads.Fb_Interstitial(Blure_effect_activity.this, new AdOptimaizationClass.OnAdsListner() {
                                    @Override
                                    public void onAdsLoaded(Ad ad) {

                                    }

                                    @Override
                                    public void onAdsFailedToLoad(int i) {
                                        startActivity(new Intent(Blure_effect_activity.this, MainActivity.class));
                                        finish();
                                    }

                                    @Override
                                    public void onAM_Native_AdsLoaded() {

                                    }

                                    @Override
                                    public void onAdsDismissed() {
                                        startActivity(new Intent(Blure_effect_activity.this, MainActivity.class));
                                        finish();
                                    }
                                });
                            }

                            @Override
                            public void onAdsDismissed() {
                                startActivity(new Intent(Blure_effect_activity.this, MainActivity.class));
                                finish();
                            }

                            @Override
                            public void onAM_Native_AdsLoaded() {

                            }
                        });
                    }catch (OutOfMemoryError | Exception  e) {
                        startActivity(new Intent(Blure_effect_activity.this, MainActivity.class));
                        finish();
                    }
                }
            });
        }
    }

    // keeps the photo only where the mask image is opaque
    public Bitmap MaskingProcess(String Mask){
        // Re-decodes the original photo from imagePath on every call, so masks always cut the
        // unedited image, never what the views currently show.
        try
        {

            Bitmap sourceBitmap = Constant_class.getBitmapFromPath(imagePath);

            Bitmap maskSource = Constant_class.getImage(this, Mask);
            // A missing or unreadable mask returns null at once, which FrameApply turns into an
            // empty view.
            if (maskSource == null) {
                return null;
            }

            if (sourceBitmap != null)
            {
                int w = sourceBitmap.getWidth();
                int h = sourceBitmap.getHeight();
                results = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                // Scaled to the photo's exact size so each mask pixel lines up with one photo
                // pixel.
                maskbitmap = Bitmap.createScaledBitmap(maskSource, w, h, true);
                Canvas tempCanvas = new Canvas(results);
                Paint tempPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // DST_IN keeps the photo already drawn on the canvas and multiplies it by the
                // mask's alpha: mask alpha 255 keeps a pixel, 0 clears it, and 128 leaves it about
                // half transparent. The colour of the mask does not matter, only its alpha.
                PorterDuffXfermode tempMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
                tempPaint.setXfermode(tempMode);
                // The photo must be drawn first with no xfermode so it is the destination the mask
                // then cuts.
                tempCanvas.drawBitmap(sourceBitmap, 0f, 0f, null);
                tempCanvas.drawBitmap(maskbitmap, 0f, 0f, tempPaint);
                tempPaint.setXfermode(null);
                tempPaint.setStyle(Paint.Style.STROKE);
            }
        }catch(OutOfMemoryError e){
            e.printStackTrace();
        }
        return results;
    }
    private void loadRewardedVideoAd() {
        // The ad unit id is read from the ads_data preferences under ADMOB_REVERDED_VIDEO, so it
        // must be stored there before this activity opens.
        SharedPreferences prefs = getSharedPreferences("ads_data", MODE_PRIVATE);
        String Reverded_ADS_ID=prefs.getString("ADMOB_REVERDED_VIDEO","");
        rewardedVideoAd.loadAd(Reverded_ADS_ID ,new AdRequest.Builder().build());
    }

    public void show_rewerded_video(){
        // Shows only a loaded ad; otherwise the tap leaves the dialog showing dote and nothing
        // else happens.
        if(rewardedVideoAd.isLoaded()){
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
        // Closes the tag dialog and loads a fresh ad so another is ready if the user asks again.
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

    @Override
    public void onRewardedVideoCompleted() {
        // The flag is stored through AppPreference, which onCreate and onResume read, and also
        // under taggon in the separate removetag preferences; tagemate1 is hidden at once rather
        // than waiting for the next resume.
        objPref.setremovetage(true);
        dialog1.dismiss();
        tagemate1.setVisibility(View.GONE);
        SharedPreferences prefs=getSharedPreferences("removetag",MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        editor.putBoolean("taggon",true);
        editor.apply();
        tagemate1.setVisibility(View.GONE);
    }
    @Override
    public void onResume() {
        try{
            // Forwards the lifecycle to the rewarded ad; a failure here must not stop the tag
            // check below.
            rewardedVideoAd.resume(this);
        }catch (Exception e){
        }
        // Re-reads the removetage flag on every resume so the tag visibility follows the stored
        // value after returning from another screen or the ad.
        objPref=new AppPreference(this);
        if(objPref.getremovetage()){
            tagemate1.setVisibility(View.GONE);
        }else{
            tagemate1.setVisibility(View.VISIBLE);
        }
        Log.e("vgjfv", "uighfdi");
        super.onResume();
    }
    @Override
    public void onPause() {
        try{
            // Pauses the rewarded ad alongside the activity; the matching resume call is in
            // onResume.
            rewardedVideoAd.pause(this);
        }catch(Exception e){

        }
        super.onPause();
    }
}
