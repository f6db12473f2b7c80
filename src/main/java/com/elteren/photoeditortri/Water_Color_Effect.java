/*
 * Places the user's cropped photo into downloadable watercolor frame packs and saves the composed
 * result. onCreate loads the photo named by the CropImg extra into the static bitmap and requests
 * the pack list, which WebResposeClass turns into preview URLs for PreviewAdapter. Tapping a
 * preview downloads the pack if its folder is missing, then after fixed delays calls FrameApply.
 * FrameApply masks the photo with the pack's m1.png, snapshots the layered views and renders that
 * snapshot in the GPU view with a multiply blend of the same mask. Counter paces interstitials
 * across taps, and a fully watched rewarded video sets the flag that hides tagemate1.
 */
package com.elteren.photoeditortri;

import android.app.Dialog;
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

import androidx.annotation.Nullable;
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

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;

public class Water_Color_Effect extends AppCompatActivity implements View.OnClickListener, RewardedVideoAdListener {
    ImageView mask, framee;
    ImageView mainimage;
    RecyclerView recyclerimage;
    /**
     * The user's current photo, shared class-wide. onCreate and the reset action load it from
     * imgpath, and FrameApply passes it to MaskingProcess as the source, so it must be set before
     * any pack is applied.
     */
    public static Bitmap bitmap;
    RelativeLayout ss, imgcontainer, screenshort;
    GPUImageView gpuimage;
    LinearLayout reset, next, internet_issue;
    /**
     * Absolute paths of the selected pack's m1.png, bg.jpg and frame1.png. FrameApply sets them to
     * null before each folder scan, so a file missing from the new pack leaves its path null
     * instead of pointing at the previous pack.
     */
    String mask11, mask21, f1, effect, frame, imgpath;
    /**
     * Bitmaps decoded during the folder scan. m1bb is read later as the multiply layer in
     * gpuOverlay_myultiply_Effect, so FrameApply must fill it before that method runs.
     */
    Bitmap m1bb, m2bb, f1bb, effectbb, framebb;
    RelativeLayout nextss;
    AdOptimaizationClass1 ads1;
    AdOptimaizationClass ads;
    Vibrator vibrator;

    FrameWebRsp sd;
    /**
     * Preview URLs built in response order, one per frameData entry. onBindViewHolder looks them
     * up by adapter position, so index i here must describe the same pack as list entry i.
     */
    ArrayList<String> FramePath = new ArrayList<>();
    PreviewAdapter gridAdapter;
    AsyncHttpClient asyncHttpClient;
    /**
     * itemName is the folder name of the last tapped pack. Delayed callbacks read this field when
     * they fire, so a second tap inside the delay changes which pack they apply. finalPath holds
     * the zip URL of the current download.
     */
    String itemName, finalPath;
    AVLoadingIndicatorView progress;
    boolean Duplicate = false;
    ImageView imagemate, getscreen;
    LinearLayout down, swipclick;
    RelativeLayout footer;
    /**
     * Counts preview taps that pass the folder-name check. When a tap's wait step finds it at 5 or
     * more, it is reset to 0 and an interstitial is requested first. Example: taps one to four
     * apply the pack directly, and the fifth goes through Fb_Interstitial.
     */
    int Counter = 0;
    ImageView tagemate1;
    /**
     * Written by MaskingProcess. Because results is a field, it also serves as that method's
     * fallback return value.
     */
    Bitmap results, maskbitmap;
    LinearLayout tagremove;
    RewardedVideoAd rewardedVideoAd;
    /**
     * The tag-removal dialog opened from tagemate1. The rewarded-video callbacks dismiss it, so
     * they depend on that click having created it.
     */
    Dialog dialog1;
    AppPreference objPref, objPref1;
    ImageView touchmate;
    TextView cont;
    Bundle exstras;
    LinearLayout download;
    Bitmap temp;

    /**
     * Builds the screen, starts the pack list request, prepares the ads and the rewarded video,
     * loads the cropped photo, sizes every layer and sets the tag overlay from the stored flag.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watercolor);
        // Views must be looked up first, because the listener, the layout calls and the photo
        // display below all touch them.
        findControl();
        callApi();
        ads1 = new AdOptimaizationClass1();
        ads = new AdOptimaizationClass();
        // The listener is registered before the first load, so every load and playback callback
        // reaches this activity.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        ads1.Admob_Banner_simple(Water_Color_Effect.this, findViewById(R.id.bannerAd));

        // The photo path arrives as the CropImg extra. Any exception while reading or showing it
        // is ignored, so the screen can open without the photo.
        exstras = getIntent().getExtras();
        if (exstras != null) {
            try {
                imgpath = exstras.getString("CropImg");
                // The same decoded photo goes into mask, imagemate and touchmate. touchmate is the
                // copy that is revealed while the container is pressed.
                bitmap = Constant_class.getBitmapFromPath(imgpath);
                mask.setImageBitmap(bitmap);
                imagemate.setImageBitmap(bitmap);
                touchmate.setImageBitmap(bitmap);
            } catch (Exception e) {

            }
        }

        // Press-and-hold preview: while a finger is down or moving, touchmate and the cont label
        // appear over the composition. On any other action, such as lifting the finger, both are
        // hidden again.
        imgcontainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                // Returning true for DOWN keeps this view the target of the rest of the gesture,
                // so the following MOVE and UP events keep arriving here.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_MOVE) {

                    touchmate.setVisibility(View.VISIBLE);
                    cont.setVisibility(View.VISIBLE);

                    // Only the initial DOWN vibrates, for 40 ms, so dragging the finger does not
                    // buzz again.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && view == imgcontainer) {
                        vibrator.vibrate(40);
                    }

                    // Every DOWN or MOVE restarts the 2000 ms drop-out animation and posts its own
                    // hide two seconds later. Each later MOVE makes the label visible again, so it
                    // keeps reappearing while the finger moves.
                    YoYo.with(Techniques.DropOut).duration(2000).repeat(1).playOn(cont);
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

        // All stacked layers get the same fixed 950 x 950 pixel size so they overlap exactly. The
        // new RelativeLayout params carry no rules, so any alignment from the layout file is
        // dropped and each view sits at its parent's top-left corner.
        mainimage.setLayoutParams(new RelativeLayout.LayoutParams(950, 950));
        mask.setLayoutParams(new RelativeLayout.LayoutParams(950, 950));
        framee.setLayoutParams(new RelativeLayout.LayoutParams(950, 950));
        imagemate.setLayoutParams(new RelativeLayout.LayoutParams(950, 950));
        gpuimage.setLayoutParams(new RelativeLayout.LayoutParams(950, 950));
        getscreen.setLayoutParams(new RelativeLayout.LayoutParams(950, 950));
        tagremove.setLayoutParams(new RelativeLayout.LayoutParams(950, 950));
        touchmate.setLayoutParams(new RelativeLayout.LayoutParams(950, 950));


        // When offline at start, internet_issue is shown instead of the list. The swipclick action
        // can retry the request later.
        if (new Connection_Detect(getApplicationContext()).isConnectingToInternet()) {
            callApi();
            internet_issue.setVisibility(View.GONE);
            recyclerimage.setVisibility(View.VISIBLE);
        } else {
            internet_issue.setVisibility(View.VISIBLE);
            recyclerimage.setVisibility(View.GONE);
        }

        // The clear runs inside its own try, so a failure is only logged and does not stop
        // onCreate.
        objPref1 = new AppPreference(Water_Color_Effect.this);
        try {
            objPref1.clearprefrence();
        } catch (Exception e) {
            Log.e("fjdd", "fdjd" + e);
        }

        objPref = new AppPreference(Water_Color_Effect.this);

        // The same check runs again in onResume, so the overlay follows the flag after the user
        // returns to this screen.
        if (objPref.getremovetage()) {
            tagemate1.setVisibility(View.GONE);
        } else {
            tagemate1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the view fields by id and routes the five clickable views through onClick. It must run
     * before any other method uses these fields.
     */
    private void findControl() {
        screenshort = (RelativeLayout) findViewById(R.id.screenshort);
        internet_issue = (LinearLayout) findViewById(R.id.internet_issue);
        mainimage = (ImageView) findViewById(R.id.mainimage);
        recyclerimage = (RecyclerView) findViewById(R.id.recyclerimage);
        imgcontainer = (RelativeLayout) findViewById(R.id.imgcontainer);
        mask = (ImageView) findViewById(R.id.mask);
        framee = (ImageView) findViewById(R.id.framee);
        ss = (RelativeLayout) findViewById(R.id.ss);
        gpuimage = (GPUImageView) findViewById(R.id.gpuimage);
        nextss = (RelativeLayout) findViewById(R.id.nextss);
        progress = (AVLoadingIndicatorView) findViewById(R.id.progress);
        reset = (LinearLayout) findViewById(R.id.reset);
        next = (LinearLayout) findViewById(R.id.next);
        imagemate = (ImageView) findViewById(R.id.imagemate);
        getscreen = (ImageView) findViewById(R.id.getscreen);
        down = (LinearLayout) findViewById(R.id.down);
        swipclick = (LinearLayout) findViewById(R.id.swipclick);
        footer = (RelativeLayout) findViewById(R.id.footer);
        tagemate1 = (ImageView) findViewById(R.id.tagemate1);
        tagremove = (LinearLayout) findViewById(R.id.tagremove);
        touchmate = (ImageView) findViewById(R.id.touchmate);
        cont = (TextView) findViewById(R.id.cont);
        reset.setOnClickListener(this);
        next.setOnClickListener(this);
        down.setOnClickListener(this);
        swipclick.setOnClickListener(this);
        tagemate1.setOnClickListener(this);

    }

    /**
     * Posts the pack list query. Any request still running for this context is cancelled first, so
     * a superseded query does not go on to fill the list.
     */
    private void callApi() {
        if (asyncHttpClient != null) {
            asyncHttpClient.cancelRequests(this, true);
        }
        // The server selects the packs by category, subcategory and app key, all taken from
        // Constant_class.
        RequestParams requestParams = new RequestParams();
        requestParams.put("cat_id", Constant_class.Frame_Cat_Id);
        requestParams.put("app_key", Constant_class.APP_KEY);
        requestParams.put("subcat_id", Constant_class.Water_color_sub);
        asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.post(Water_Color_Effect.this, Constant_class.Frames_api, requestParams, new WebResposeClass());
    }

    /**
     * Turns the JSON body into FrameWebRsp, builds one preview URL per pack and installs a fresh
     * adapter in a horizontal list. Any exception along this path, such as malformed JSON or a
     * missing frameData, is only logged.
     */
    public class WebResposeClass extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                // The body is decoded with the platform default charset before Gson parses it.
                String result = new String(responseBody);
                Log.d("opopopopopo", "Success");
                sd = new Gson().fromJson(result, FrameWebRsp.class);

                for (int i = 0; i < sd.frameData.size(); i++) {
                    String s = sd.frameData.get(i).previewImage;
                    // Spaces in the stored name are escaped for the URL. For example, a preview
                    // named "rose frame.png" becomes "rose%20frame.png" after the fixed base
                    // address.
                    FramePath.add("https://assets.example/admin/" + s.replace(" ", "%20"));
                    Log.d("hrlvsdfdf-->", String.valueOf(FramePath));
                }

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Water_Color_Effect.this, RecyclerView.HORIZONTAL, false);
                recyclerimage.setLayoutManager(linearLayoutManager);
                // The adapter shares sd.frameData, so its entries line up by index with the
                // FramePath entries built above.
                gridAdapter = new PreviewAdapter(sd.frameData);
                recyclerimage.setAdapter(gridAdapter);
                progress.setVisibility(View.GONE);
                // A value of -1 means that no preview is highlighted yet.
                gridAdapter.select = -1;
                gridAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                Log.d("opopopopopo", "" + e);

            }
        }

        /**
         * A failed request is only logged. The spinner stays visible and no adapter is set.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable
                error) {
            Log.d("opopopopopo", "Failed");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // After confirmation, reloads the untouched photo from imgpath and hides every
            // composite layer, which returns the screen to the bare photo. Downloaded packs stay
            // on disk, and the highlight is cleared.
            case R.id.reset:
                Constant_class.ResetDialog(Water_Color_Effect.this, new Constant_class.OnResetListner() {
                    @Override
                    public void onReset() {
                        bitmap = Constant_class.getBitmapFromPath(imgpath);
                        imagemate.setImageBitmap(bitmap);
                        mainimage.setVisibility(View.GONE);
                        framee.setVisibility(View.GONE);
                        mask.setVisibility(View.GONE);
                        gpuimage.setVisibility(View.GONE);
                        getscreen.setVisibility(View.GONE);
                        screenshort.setVisibility(View.GONE);
                        if (gridAdapter != null) {
                            gridAdapter.select = -1;
                            gridAdapter.notifyDataSetChanged();
                        }
                    }
                });
                break;

            // Saving and moving on are handed to SaveWaterColorTask. Any exception while starting
            // it is ignored.
            case R.id.next:
                try {
                    new SaveWaterColorTask(Water_Color_Effect.this).execute();
                } catch (Exception e) {

                }
                break;

            // Saves the current composition as a JPEG while a non-cancelable dialog shows a
            // loader. The dialog closes only through download_done.
            case R.id.down:
                try {
                    Dialog dialog = new Dialog(Water_Color_Effect.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.Animated;
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                    dialog.setContentView(R.layout.dialog_download);

                    final LinearLayout download_done = (LinearLayout) dialog.findViewById(R.id.download_done);
                    final LinearLayout loader = (LinearLayout) dialog.findViewById(R.id.loader);

                    final TextView settext = (TextView) dialog.findViewById(R.id.settext);

                    AdOptimaizationClass1 ads1_ = new AdOptimaizationClass1();
                    // A medium banner loads into the dialog's native_ads slot while the save runs.
                    ads1_.Admob_medium_Banner(Water_Color_Effect.this, (RelativeLayout) dialog.findViewById(R.id.native_ads));
                    dialog.show();

                    new AsyncTask<Void, Void, Void>() {
                        String path;
                        Bitmap bb;

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            // The snapshot is taken in onPreExecute because reading views must
                            // happen on the UI thread. Only the file write runs in the background.
                            bb = Constant_class.getBitmapFromView(imgcontainer);
                        }

                        @Override
                        protected Void doInBackground(Void... voids) {
                            path = Constant_class.saveImageToSD(Water_Color_Effect.this, bb, Bitmap.CompressFormat.JPEG);
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            // The done view appears 3 seconds after the write finishes, so the
                            // dialog and its ad stay up at least that long.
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
                } catch (Exception e) {

                }
                break;

            // Retry entry point: with a connection, the list is fetched again and the footer
            // replaces swipclick, a swap that onBackPressed reverses. Without a connection, a
            // dialog plays the bundled network animation.
            case R.id.swipclick:
                if (new Check_Internet().isNetworkConnected(Water_Color_Effect.this)) {
                    callApi();
                    footer.setVisibility(View.VISIBLE);
                    swipclick.setVisibility(View.GONE);
                } else {
                    final Dialog dialog_ = new Dialog(Water_Color_Effect.this);
                    // The dialog cannot be cancelled, so gotit is its only way to close.
                    dialog_.setCancelable(false);
                    dialog_.setContentView(R.layout.network_error);
                    LottieAnimationView network_error = (LottieAnimationView) dialog_.findViewById(R.id.network_error);
                    TextView gotit = (TextView) dialog_.findViewById(R.id.gotit);
                    String animationName = "newtwork";
                    network_error.setAnimationFromJson(Constant_class.readJSONFromAsset(Water_Color_Effect.this, animationName), animationName);
                    network_error.playAnimation();
                    gotit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog_.dismiss();
                        }
                    });
                    dialog_.show();
                }
                break;

            // Offers a rewarded video in exchange for removing the tag overlay. The result is
            // handled in the rewarded-ad callbacks, not here.
            case R.id.tagemate1:
                dialog1 = new Dialog(Water_Color_Effect.this);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setCancelable(false);
                dialog1.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                dialog1.setContentView(R.layout.tagmark_dialog);
                dialog1.getWindow().getAttributes().windowAnimations = R.style.Animated;

                final LinearLayout watchviadeo = (LinearLayout) dialog1.findViewById(R.id.watchviadeo);
                final TextView giveUp = (TextView) dialog1.findViewById(R.id.giveup);
                final LottieAnimationView loader = (LottieAnimationView) dialog1.findViewById(R.id.loader);
                final LinearLayout dote = (LinearLayout) dialog1.findViewById(R.id.dote);
                RelativeLayout bottombannerad = (RelativeLayout) dialog1.findViewById(R.id.banner_250);

                // This replaces the ads1 instance created in onCreate, so later calls on ads1,
                // including the teardown in onDestroy, go to this new instance.
                ads1 = new AdOptimaizationClass1();
                ads1.Fb_Banner_AD_250(Water_Color_Effect.this, bottombannerad);
                String animationName = "dialog";
                loader.setAnimationFromJson(Constant_class.readJSONFromAsset(Water_Color_Effect.this, animationName), animationName);
                loader.playAnimation();
                dialog1.show();

                // Tapping watch swaps the button for the dote view and shows the ad only if one
                // has loaded. Otherwise nothing plays, and giveUp closes the dialog.
                watchviadeo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        watchviadeo.setVisibility(View.GONE);
                        dote.setVisibility(View.VISIBLE);
                        show_rewerded_video();
                    }
                });

                giveUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog1.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Shows the pack named folderName over the photo. It reads the pack's three layer files, puts
     * bg.jpg behind, the photo masked by m1.png in front and frame1.png on top, then renders a
     * snapshot of that stack through the GPU view with a multiply blend.
     */
    public void FrameApply(String folderName) {
        mainimage.setVisibility(View.VISIBLE);
        mask.setVisibility(View.VISIBLE);
        framee.setVisibility(View.VISIBLE);
        gpuimage.setVisibility(View.VISIBLE);
        getscreen.setVisibility(View.VISIBLE);
        screenshort.setVisibility(View.VISIBLE);
        // The previous pack's state is cleared first, so files absent from this pack stay null
        // instead of carrying over.
        mask11 = null;
        mask21 = null;
        f1 = null;
        effect = null;
        frame = null;

        m1bb = null;
        m2bb = null;
        f1bb = null;
        effectbb = null;
        framebb = null;

        // The pack folder is the download path plus Water_color_sub plus folderName. This is the
        // same place the adapter checks for existence and where Download_Stickers is told to put
        // the pack.
        File directory = new File(Constant_class.getSDCardDownloadPath() + Constant_class.Water_color_sub + "/" + folderName + "/");
        // Names match case-insensitively, so M1.PNG counts as the mask. Any other file in the
        // folder is ignored, and a later match overwrites an earlier one.
        for (File file_ : directory.listFiles()) {
            if (file_.getName().equalsIgnoreCase("m1.png")) {
                mask11 = file_.getAbsolutePath();
                m1bb = Constant_class.getImage(this, mask11);
            } else if (file_.getName().equalsIgnoreCase("bg.jpg")) {
                effect = file_.getAbsolutePath();
                effectbb = Constant_class.getImage(this, effect);
            } else if (file_.getName().equalsIgnoreCase("frame1.png")) {
                frame = file_.getAbsolutePath();
                framebb = Constant_class.getImage(this, frame);
            }
        }

        // These decodes repeat the ones from the loop and give fresh bitmaps for the views. The
        // local frame shadows the field of the same name, so this.frame is the path.
        Bitmap maskbb = Constant_class.getImage(this, mask11);
        Bitmap bitbb = Constant_class.getImage(this, effect);
        Bitmap frame = Constant_class.getImage(this, this.frame);

        mainimage.setImageBitmap(bitbb);
        // MaskingProcess returns null for a null mask, which leaves the mask view without an
        // image.
        Bitmap bb = MaskingProcess(bitmap, maskbb);
        mask.setImageBitmap(bb);

        // The snapshot work is posted back to the UI thread, so it runs only after FrameApply has
        // returned.
        new AsyncTask<Void, Void, Void>() {
            Bitmap bb;
            String path;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                screenshort.setDrawingCacheEnabled(true);
            }

            @Override
            protected Void doInBackground(Void... voids) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bb = Constant_class.getBitmapFromView(screenshort);
                        path = Constant_class.saveToInternalStorage(bb, Water_Color_Effect.this);
                        // The GPU view receives the snapshot first, then the multiply filter built
                        // from m1bb, which the scan above already filled.
                        gpuimage.setImage(bb);
                        gpuOverlay_myultiply_Effect();
                    }
                });
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }.execute();
        // This is set after the task starts but before its posted snapshot runs, so the snapshot
        // sees framee already showing the new frame.
        framee.setImageBitmap(frame);

        Log.e("Path11-->", "m1" + mask11);
        Log.e("Path11-->", "effect" + effect);
        Log.e("Path11-->", "frame" + this.frame);
    }

    /**
     * Accepts name only if, after canonicalization, it resolves to a path strictly below parent.
     * "pack1" passes. "../x" resolves above parent and fails. "." resolves to parent itself and
     * fails, because parent plus the separator is not its prefix. A null name, an empty name or an
     * IOException also give false.
     */
    private boolean isInsideFolder(String parent, String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        try {
            File base = new File(parent).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            // Appending the separator stops a sibling such as /dl/water2 from passing as inside
            // /dl/water.
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    // Keeps only the parts of the source image covered by the mask.
    public Bitmap MaskingProcess(Bitmap sourceImage, Bitmap mask) {

        // A null mask returns null at once. A null source skips all drawing and returns whatever
        // results held from the previous call, or null if there was none.
        if (mask == null) {
            return null;
        }
        if (sourceImage != null) {
            try {
                int width = sourceImage.getWidth();
                int height = sourceImage.getHeight();
                // The output and the scaled mask both match the source size. For example, a 300 x
                // 200 mask on a 950 x 950 photo is stretched to 950 x 950 before use.
                results = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                maskbitmap = Bitmap.createScaledBitmap(mask, width, height, true);
                Canvas canvas = new Canvas(results);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // DST_IN keeps the source pixels already drawn and multiplies their alpha by the
                // mask's alpha. Opaque mask pixels keep the photo, transparent ones erase it, and
                // half-transparent ones leave it half visible.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawBitmap(sourceImage, 0, 0, null);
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
     * Horizontal list of packs. Each row shows a preview, a highlight for the selected position,
     * and tr_lay while the pack's folder is absent. A tap validates the name, then applies the
     * pack or downloads it first.
     */
    private class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.MyViewHolder> {
        List<FrameWebRsp.FrameDatum> list;
        /**
         * Adapter position of the highlighted row, or -1 for none. Each valid tap sets it, and
         * reset clears it.
         */
        public int select = -1;

        private PreviewAdapter(List<FrameWebRsp.FrameDatum> list) {
            this.list = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.frame_store_row1, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Both listener methods return false, so Glide handles the result as usual. aviload is
            // hidden only on success, so a failed preview keeps its loading indicator.
            Glide.with(Water_Color_Effect.this)
                    .load(FramePath.get(position))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.aviload.setVisibility(View.GONE);
                            return false;
                        }


                    })
                    .into(holder.imageView);

            if (select == (position)) {
                holder.borderblack.setVisibility(View.VISIBLE);
            } else {
                holder.borderblack.setVisibility(View.GONE);
            }

            // tr_lay shows while the pack's folder does not exist. It is checked again on every
            // bind.
            File smCheck = new File(Constant_class.getSDCardDownloadPath() + Constant_class.Water_color_sub + "/" + list.get(position).itemName);
            if (smCheck.exists()) {
                holder.tr_lay.setVisibility(View.GONE);
            } else {
                holder.tr_lay.setVisibility(View.VISIBLE);
            }

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The name comes from the server and is joined into file paths below. A tap
                    // whose name would resolve outside the pack directory is dropped before the
                    // counter or any download.
                    if (!isInsideFolder(Constant_class.getSDCardDownloadPath() + Constant_class.Water_color_sub, list.get(position).itemName)) {
                        Log.e("step-->", "invalid item name");
                        return;
                    }
                    Counter++;
                    itemName = list.get(position).itemName;

                    File smeCheck = new File(Constant_class.getSDCardDownloadPath() + Constant_class.Water_color_sub + "/" + itemName);
                    // Pack already on disk: show the wait dialog with a 5 second progress circle,
                    // apply the pack after 1 second, and close the dialog at 5 seconds.
                    if (smeCheck.exists()) {
                        Log.e("step-->", itemName);

                        final Dialog dialog = new Dialog(Water_Color_Effect.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.Animated;
                        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                        dialog.setContentView(R.layout.adswait2);
                        RelativeLayout bottom_banner_ad = (RelativeLayout) dialog.findViewById(R.id.banner_250);

                        ads1 = new AdOptimaizationClass1();
                        ads1.Fb_Banner_AD_250(Water_Color_Effect.this, bottom_banner_ad);
                        dialog.show();
                        CircleProgressView circleProgressView = (CircleProgressView) dialog.findViewById(R.id.progresss);
                        circleProgressView.setProgressInTime(0, 100, 5000);

                        Animatoo.animateZoom(Water_Color_Effect.this);

                        // On every fifth counted tap, the same two timers start only after the
                        // interstitial is dismissed or fails to load.
                        if (Counter >= 5) {
                            Counter = 0;

                            ads.Fb_Interstitial(Water_Color_Effect.this, new AdOptimaizationClass.OnAdsListner() {
                                @Override
                                public void onAdsLoaded(Ad ad) {

                                }

                                @Override
                                public void onAM_Native_AdsLoaded() {

                                }

                                @Override
                                public void onAdsDismissed() {
                                    // Both outcomes schedule the same timers, so the dialog stays
                                    // up four seconds after the pack is applied.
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
                                public void onAdsFailedToLoad(int adError) {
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
                    } else {
                        // Pack not on disk yet: download its zip into the pack folder, then wait
                        // for a tap on download_done before running the wait dialog and the apply
                        // step.
                        final Dialog dialog = new Dialog(Water_Color_Effect.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.Animated;
                        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                        dialog.setContentView(R.layout.dialog_download);

                        final LinearLayout download_done = (LinearLayout) dialog.findViewById(R.id.download_done);
                        final LinearLayout loader = (LinearLayout) dialog.findViewById(R.id.loader);

                        final TextView settext = (TextView) dialog.findViewById(R.id.settext);

                        AdOptimaizationClass1 ads1_ = new AdOptimaizationClass1();
                        ads1_.Admob_medium_Banner(Water_Color_Effect.this, (RelativeLayout) dialog.findViewById(R.id.native_ads));
                        try {
                            // The zip URL is built like the preview URL, with spaces escaped as
                            // %20.
                            String s = list.get(position).zipFile;
                            Log.e("Path-->", s);
                            finalPath = "https://assets.example/admin/" + s.replace(" ", "%20");
                            Log.d("jdkf", "sfjid  " + finalPath);
                            Duplicate = false;
                            // Download_Stickers receives the URL, the subcategory and the folder
                            // name, and its callbacks drive this dialog.
                            new Download_Stickers(Water_Color_Effect.this, finalPath, Constant_class.Water_color_sub, itemName, new Download_Stickers.OnTaskStateListner() {
                                @Override
                                public void onTaskRunning() {

                                }

                                @Override
                                public void onTaskStarted() {
                                    // The dialog appears when the download starts, not when it is
                                    // built.
                                    dialog.show();
                                }

                                @Override
                                public void onTaskCompleted() {
                                    // The done view appears 3 seconds after the download
                                    // completes.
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


                                                    // This inner dialog shadows the download dialog just
                                                    // dismissed. It is the wait dialog that its own 5
                                                    // second timer closes.
                                                    final Dialog dialog = new Dialog(Water_Color_Effect.this);
                                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    dialog.setCancelable(false);
                                                    dialog.getWindow().getAttributes().windowAnimations = R.style.Animated;
                                                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                                                    dialog.setContentView(R.layout.adswait2);
                                                    RelativeLayout bottom_banner_ad = (RelativeLayout) dialog.findViewById(R.id.banner_250);

                                                    ads1 = new AdOptimaizationClass1();
                                                    ads1.Fb_Banner_AD_250(Water_Color_Effect.this, bottom_banner_ad);
                                                    CircleProgressView circleProgressView = (CircleProgressView) dialog.findViewById(R.id.progresss);
                                                    circleProgressView.setProgressInTime(0, 100, 5000);
                                                    dialog.show();
                                                    Animatoo.animateZoom(Water_Color_Effect.this);

                                                    // This check uses the Counter value at the moment
                                                    // download_done is tapped, not the value at the
                                                    // preview tap.
                                                    if (Counter >= 5) {
                                                        Counter = 0;

                                                        ads.Fb_Interstitial(Water_Color_Effect.this, new AdOptimaizationClass.OnAdsListner() {
                                                            @Override
                                                            public void onAdsLoaded(Ad ad) {

                                                            }

                                                            @Override
                                                            public void onAM_Native_AdsLoaded() {

                                                            }

                                                            @Override
                                                            public void onAdsDismissed() {
                                                                // tr_lay is hidden directly, and the list is
                                                                // refreshed after the pack is applied, so the row's
                                                                // marker reflects the new folder.
                                                                holder.tr_lay.setVisibility(View.GONE);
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
                                                                        notifyDataSetChanged();
                                                                    }
                                                                }, 1000);
                                                            }

                                                            @Override
                                                            public void onAdsFailedToLoad(int adError) {
                                                                holder.tr_lay.setVisibility(View.GONE);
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
                                                                        notifyDataSetChanged();
                                                                    }
                                                                }, 1000);
                                                            }
                                                        });
                                                    } else {

                                                        // In this branch, tr_lay is hidden right away
                                                        // instead of after an ad.
                                                        holder.tr_lay.setVisibility(View.GONE);
                                                        holder.tr_lay.setVisibility(View.GONE);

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
                                    // A failed download only closes the dialog. The row keeps its
                                    // marker and still gets the highlight set below.
                                    dialog.dismiss();
                                }
                            }).execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The highlight moves at tap time in both branches, before the pack is applied
                    // or the download ends. notifyDataSetChanged rebinds every row to redraw it.
                    select = position;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows the parsed pack list, which FramePath must match entry for
            // entry.
            return list.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            CardView cardView;
            ImageView imageView;
            RelativeLayout tr_lay;
            ProgressBar progress;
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

    /**
     * Renders the GPU view's current image multiplied with m1bb. It sets a group holding a single
     * multiply blend filter and requests a render, and any exception is ignored. FrameApply calls
     * it right after giving the view its snapshot.
     */
    public void gpuOverlay_myultiply_Effect() {
        try {

            GPUImageFilterGroup group = new GPUImageFilterGroup();
            // Multiply works channel by channel on opaque pixels, so white areas of the mask leave
            // the snapshot unchanged and darker areas darken it.
            GPUImageMultiplyBlendFilter multiply = new GPUImageMultiplyBlendFilter();
            multiply.setBitmap(m1bb);
            group.addFilter(multiply);
            gpuimage.setFilter(group);
            gpuimage.requestRender();

        } catch (Exception e) {

        }

    }

    /**
     * Back first collapses the footer back to swipclick. Otherwise it asks for confirmation, tries
     * an interstitial from Fb_Interstitial and falls back to Admob_interstitial if that fails.
     * Every dismissal, load failure or exception path then opens MainActivity and finishes this
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (footer.getVisibility() == View.VISIBLE) {
            footer.setVisibility(View.GONE);
            swipclick.setVisibility(View.VISIBLE);
        } else {
            Constant_class.showResetDialog1(Water_Color_Effect.this, new Constant_class.OnResetListner() {
                @Override
                public void onReset() {

                    try {
                        ads1 = new AdOptimaizationClass1();
                        ads1.Fb_Interstitial(Water_Color_Effect.this, new AdOptimaizationClass1.OnAdsListner() {
                            @Override
                            public void onAdsLoaded(Ad ad) {

                            }

                            @Override
                            public void onAM_Native_AdsLoaded() {

                            }

                            @Override
                            public void onAdsDismissed() {
                                Intent intent = new Intent(Water_Color_Effect.this, MainActivity.class);
                                startActivity(intent);
                                finish();

                            }

                            @Override
                            public void onAdsFailedToLoad(int adError) {


                                // This is the fallback ad. If it fails too, the user still moves
                                // on to MainActivity.
                                ads1.Admob_interstitial(Water_Color_Effect.this, new AdOptimaizationClass1.OnAdsListner() {
                                    @Override
                                    public void onAdsLoaded(Ad ad) {

                                    }

                                    @Override
                                    public void onAM_Native_AdsLoaded() {

                                    }

                                    @Override
                                    public void onAdsDismissed() {
                                        Intent intent = new Intent(Water_Color_Effect.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();

                                    }

                                    @Override
                                    public void onAdsFailedToLoad(int adError) {
                                        Intent intent = new Intent(Water_Color_Effect.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });


                            }
                        });
                    } catch (Exception e) {
                        Intent intent = new Intent(Water_Color_Effect.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }


                }
            });
        }
    }

    /**
     * Each teardown has its own try, so a failure in one does not skip the others. super runs
     * last.
     */
    @Override
    protected void onDestroy() {
        try {
            ads1.FbBannerDestory();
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

    //----------------------------------AdMob Reward Video ad--------------------------------------//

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
     * Closing the ad also closes the tag dialog and starts loading the next ad, so a later tap on
     * tagemate1 can show one again.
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
     * Only a fully watched video removes the tag. The flag is stored through AppPreference, which
     * onCreate and onResume read, and also as taggon in the removetag preferences.
     */
    @Override
    public void onRewardedVideoCompleted() {
        objPref.setremovetage(true);
        dialog1.dismiss();
        tagemate1.setVisibility(View.GONE);
        SharedPreferences.Editor edit = getSharedPreferences("removetag", MODE_PRIVATE).edit();
        edit.putBoolean("taggon", true);
        edit.apply();
        tagemate1.setVisibility(View.GONE);
    }

    /**
     * The ad unit id is read from the ads_data preferences under ADMOB_REVERDED_VIDEO.
     */
    private void loadRewardedVideoAd() {
        SharedPreferences prefs;
        prefs = getSharedPreferences("ads_data", MODE_PRIVATE);
        String ADMOB_REVERDED_VIDEO = prefs.getString("ADMOB_REVERDED_VIDEO", "");
        rewardedVideoAd.loadAd(ADMOB_REVERDED_VIDEO, new AdRequest.Builder().build());
    }

    /**
     * Shows the ad only after it has finished loading; otherwise the call does nothing.
     */
    public void show_rewerded_video() {
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
    }

    /**
     * Forwards resume to the rewarded ad and re-reads the tag flag, so the overlay matches it, for
     * example after a completed video.
     */
    @Override
    public void onResume() {
        try {
            rewardedVideoAd.resume(this);
        } catch (Exception e) {

        }

        objPref = new AppPreference(Water_Color_Effect.this);

        if (objPref.getremovetage()) {
            tagemate1.setVisibility(View.GONE);
        } else {
            tagemate1.setVisibility(View.VISIBLE);
        }
        Log.e("vgjfv", "uighfdi");
        super.onResume();
    }

    /**
     * Forwards pause to the rewarded ad before the activity pauses; failures are ignored.
     */
    @Override
    public void onPause() {
        try {
            rewardedVideoAd.pause(this);
        } catch (Exception e) {

        }
        super.onPause();
    }

}
