/*
 * Opens a photo that an earlier screen cropped, sizes a stack of overlay views to it, and lets the
 * user pick an "under water" frame pack from a list fetched from a web API. A tapped pack is
 * downloaded and unpacked if its folder is absent, then FrameApply reads its mask, effect and
 * frame images. MaskingProcess cuts the photo through each mask, the composed container is
 * captured, and two GPU blend filters run one after the other into the visible result. The fields
 * hold state shared across these steps: the image path, the decoded bitmaps, the fetched list and
 * a tap counter that puts an interstitial in front of every fifth frame choice. A rewarded video
 * hides the tag overlay, and the composed view can be saved as a JPEG.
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

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;

/**
 * Activity that receives the crop path through the "CropImg" extra, implements the click handler
 * for its five buttons, and listens to the rewarded-video callbacks used to remove the tag
 * overlay.
 */
public class Under_Water_effect extends AppCompatActivity implements View.OnClickListener, RewardedVideoAdListener {

    /**
     * Ad helpers; ads serves the back-press interstitials and the every-fifth-frame interstitial,
     * and ads1 serves banners; both are released in onDestroy.
     */
    AdOptimaizationClass ads;
    AdOptimaizationClass1 ads1;
    /**
     * imgpath is the crop image path from the intent and is read again by reset and
     * MaskingProcess; finalPath is the download URL for the last pack being fetched.
     */
    String imgpath, finalPath;
    ImageView cropImageView;
    /**
     * Decoded crop image, set in onCreate and shown in the base views; it is static, so the reset
     * listener and every instance of this activity read the same bitmap.
     */
    public static Bitmap bitmap;
    RelativeLayout.LayoutParams params;
    PreviewAdapter gridAdapter;
    /**
     * Preview URLs in the same order as sd.frameData; the adapter loads FramePath.get(position)
     * for list entry position, so the two lists must stay index-aligned.
     */
    ArrayList<String> FramePath = new ArrayList<>();
    LinearLayout internet_issue, next, down, reset, swipclick, download;
    AsyncHttpClient asyncHttpClient;
    FrameWebRsp sd;
    RecyclerView recyclerimage;
    RelativeLayout footer, ss;
    /**
     * Width and height of the decoded photo; cropimage picks its layout branch from them, and they
     * stay 0 if decoding fails.
     */
    int bw, bh;
    String frame, frame1, itemName;;
    Dialog dialog1;
    AVLoadingIndicatorView progress;
    RelativeLayout imgcontainer, nextss;
    /**
     * Paths and bitmaps of the current pack's files, cleared and refilled on each FrameApply call;
     * m1bb and effectbb feed the two blend filters.
     */
    String mask11, mask21, f1, effect, mask111, mask211, f11, effect1;
    Bitmap m1bb, m2bb, f1bb, effectbb, framebb;
    Bitmap m1bb1, m2bb1, f1bb1, effectbb1, framebb1;
    ImageView mainimage, mask1, mask2;
    Bundle exstras;
    ImageView nextimage, mainframe, tagemate1;
    boolean Duplicate = false;
    RewardedVideoAd rewardedVideoAd;
    AppPreference objPref;
    AppPreference objPref1;
    Vibrator vibrator;
    Bitmap temp;
    ImageView touchmate;
    TextView cont;
    /**
     * Mask result buffers written by MaskingProcess; results is a field, so a call that builds
     * nothing returns the previous call's bitmap.
     */
    Bitmap maskbitmap, results;
    GPUImageView gpuimage;
    LinearLayout tagremove;
    ArrayList<String> staticFilters = new ArrayList<>();
    /**
     * Counts preview taps; once it reaches 5 it goes back to 0 and an interstitial runs before the
     * frame is applied.
     */
    int Counter = 0;

    /**
     * Builds the screen: binds views, asks for the frame list, prepares ads, loads the photo,
     * sizes the layers and sets the hold-to-compare gesture and the tag overlay state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_underwater_effect);
        // Must come first, since every later step reads the view fields it assigns.
        findControl();
        callApi();

        ads1 = new AdOptimaizationClass1();
        ads = new AdOptimaizationClass();

        // The listener is set before loadAd so the load and reward callbacks reach this activity.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();


        // A missing extra or any decoding exception is swallowed, leaving bw and bh at 0;
        // cropimage then takes the wide branch and sizes the layers to 918 by 0.
        exstras = getIntent().getExtras();
        if (exstras != null) {
            try {
                imgpath = exstras.getString("CropImg");
                bitmap = Constant_class.getBitmapFromPath(imgpath);
                bw = bitmap.getWidth();
                bh = bitmap.getHeight();
            } catch (Exception e) {

            }

        }

        // Runs after bw and bh are known, because the layer sizes are derived from them.
        cropimage();

        // While pressed, the untouched original image is shown instead of the edited one
        nextss.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                // DOWN and MOVE both keep the original shown and return true so the view keeps
                // getting events; any other action, such as UP or CANCEL, falls through and brings
                // back the edited layers.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    touchmate.setVisibility(View.VISIBLE);
                    cont.setVisibility(View.VISIBLE);
                    ss.setVisibility(View.GONE);
                    imgcontainer.setVisibility(View.GONE);

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (v == nextss) {
                            vibrator.vibrate(40);
                        }
                    }


                    // Each DOWN or MOVE event restarts the hint animation and posts another hide
                    // after the same 2000 ms, so the hint disappears about two seconds after the
                    // last event.
                    YoYo.with(Techniques.DropOut).duration(2000).repeat(1).playOn(cont);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            cont.setVisibility(View.GONE);

                        }
                    }, 2000);

                    return true;
                }


                // Puts back the edited stack once the finger lifts; returning false marks the
                // event as not consumed.
                touchmate.setVisibility(View.GONE);
                cont.setVisibility(View.GONE);
                ss.setVisibility(View.VISIBLE);
                imgcontainer.setVisibility(View.VISIBLE);
                return false;
            }
        });


        // Online, the list request is sent and the list is shown; offline, the internet warning
        // replaces the list.
        if (new Connection_Detect(getApplicationContext()).isConnectingToInternet()) {
            callApi();
            internet_issue.setVisibility(View.GONE);
            recyclerimage.setVisibility(View.VISIBLE);

        } else {
            internet_issue.setVisibility(View.VISIBLE);
            recyclerimage.setVisibility(View.GONE);
        }

        ads1.Admob_Banner_simple(Under_Water_effect.this, (RelativeLayout) findViewById(R.id.bannerAd));
        objPref1 = new AppPreference(this);
        // Failures while clearing the preference object are only logged and do not stop setup.
        try {
            objPref1.clearprefrence();

        } catch (Exception e) {
            Log.e("fjdd", "fdjd" + e);
        }


        // The tag overlay is shown unless the removal flag has been stored; onResume repeats this
        // check.
        objPref = new AppPreference(this);
        if (objPref.getremovetage()) {
            tagemate1.setVisibility(View.GONE);
        } else {
            tagemate1.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Picks layer sizes from the photo's aspect ratio using integer percent math. Portrait: bh is
     * more than 20% above bw. For example, 400x1000 passes 480 < 1000 and is small, so it gets
     * 480x1378. Wide: bw minus 20% is at least bh. For example, 800x200 passes 640 >= 200 and is
     * small, so it gets 918x240. Any other ratio gets a fixed 950x950.
     */
    private void cropimage() {
        if (bw != bh && bh > bw + (bw * 20) / 100) {

            //for potrate..........................
            if (bw < 425 && bh < 1378) {
                cropImageView.setLayoutParams(new RelativeLayout.LayoutParams(bw + (bw * 20) / 100, 1378));
                params = new RelativeLayout.LayoutParams(bw + (bw * 20) / 100, 1378);
            } else {
                // Large portrait images keep their width; r < 75 holds for any bh above 1303, so
                // for example bh 1320 (r 58) or 1500 (r -122) both become 1378 tall.
                int fh = bh;
                int r = 1378 - bh;
                if (r < 75) {
                    fh = 1378;
                }
                cropImageView.setLayoutParams(new RelativeLayout.LayoutParams(bw, fh));
                params = new RelativeLayout.LayoutParams(bw, fh);
            }

        } else if (bw - (bw * 20) / 100 >= bh) {
            // Small wide images are widened to 918 and made 20% taller, for example bh 200 becomes
            // 240; larger ones keep their own size.
            if (bw < 918 && bh < 275) {
                cropImageView.setLayoutParams(new RelativeLayout.LayoutParams(918, bh + (bh * 20) / 100));
                params = new RelativeLayout.LayoutParams(918, bh + (bh * 20) / 100);
            } else {
                cropImageView.setLayoutParams(new RelativeLayout.LayoutParams(bw, bh));
                params = new RelativeLayout.LayoutParams(bw, bh);
            }

        } else {
            int fw = 950;
            int fh = 950;

            cropImageView.setLayoutParams(new RelativeLayout.LayoutParams(fw, fh));
            params = new RelativeLayout.LayoutParams(fw, fh);

        }

        // The base views all start with the unedited photo; reset relies on the same static bitmap
        // to restore nextimage and mainframe.
        cropImageView.setImageBitmap(bitmap);
        nextimage.setImageBitmap(bitmap);
        mainframe.setImageBitmap(bitmap);
        touchmate.setImageBitmap(bitmap);
        // A single centered LayoutParams instance is given to the eight stacked views so they
        // overlap exactly; cropImageView gets its own params without the centering rule.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mainimage.setLayoutParams(params);
        mask1.setLayoutParams(params);
        mask2.setLayoutParams(params);
        gpuimage.setLayoutParams(params);
        mainframe.setLayoutParams(params);
        nextimage.setLayoutParams(params);
        tagremove.setLayoutParams(params);
        touchmate.setLayoutParams(params);


    }

    /**
     * Binds the layout views to fields and routes five of them to onClick, which tells them apart
     * by id.
     */
    private void findControl() {

        internet_issue = (LinearLayout) findViewById(R.id.internet_issue);
        mainimage = (ImageView) findViewById(R.id.mainimage);
        recyclerimage = (RecyclerView) findViewById(R.id.recyclerimage);
        imgcontainer = (RelativeLayout) findViewById(R.id.imgcontainer);
        mask2 = (ImageView) findViewById(R.id.mask2);
        mask1 = (ImageView) findViewById(R.id.mask1);
        ss = (RelativeLayout) findViewById(R.id.ss);
        gpuimage = (GPUImageView) findViewById(R.id.gpuimage);

        cropImageView = (ImageView) findViewById(R.id.cropImageView);
        nextimage = (ImageView) findViewById(R.id.nextimage);
        mainframe = (ImageView) findViewById(R.id.mainframe);
        nextss = (RelativeLayout) findViewById(R.id.nextss);
        progress = (AVLoadingIndicatorView) findViewById(R.id.progress);

        reset = (LinearLayout) findViewById(R.id.reset);
        next = (LinearLayout) findViewById(R.id.next);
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
     * Any request still running for this activity is cancelled before a fresh client posts the
     * category, key and subcategory ids; the reply goes to WebResposeClass.
     */
    private void callApi() {
        if (asyncHttpClient != null) {
            asyncHttpClient.cancelRequests(Under_Water_effect.this, true);
        }

        RequestParams params = new RequestParams();
        params.put("cat_id", Constant_class.Frame_Cat_Id);
        params.put("app_key", Constant_class.APP_KEY);
        params.put("subcat_id", Constant_class.Framewater_SubCat_Id);
        asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.post(Under_Water_effect.this, Constant_class.Frames_api, params, new WebResposeClass());
    }

    /**
     * Handles the frame-list reply on the callback thread the HTTP library uses for this activity.
     */
    public class WebResposeClass extends AsyncHttpResponseHandler {

        /**
         * Decodes the body with the platform default charset and maps it with Gson. It adds one
         * preview URL per entry, with spaces turned into %20 and no other escaping, then attaches
         * the adapter to the same entry list. Any exception, such as a null frameData or
         * previewImage, is logged and leaves the list without an adapter and the spinner still
         * showing.
         */
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                String response = new String(responseBody);

                Log.d("opopopopopo", "Success");
                sd = new Gson().fromJson(response, FrameWebRsp.class);
                for (int i = 0; i < sd.frameData.size(); i++) {
                    String formatprevie = sd.frameData.get(i).previewImage;
                    FramePath.add("https://frames.example/admin/" + formatprevie.replace(" ", "%20"));
                    Log.d("hrlvsdfdf-->", String.valueOf(FramePath));

                }

                // A horizontal manager makes the previews scroll sideways as a single row.
                LinearLayoutManager layoutManager = new LinearLayoutManager(Under_Water_effect.this, LinearLayoutManager.HORIZONTAL, false);
                recyclerimage.setLayoutManager(layoutManager);

                gridAdapter = new PreviewAdapter(sd.frameData);
                recyclerimage.setAdapter(gridAdapter);
                progress.setVisibility(View.GONE);


            } catch (Exception e) {
                Log.d("opopopopopo", "" + e);

            }

        }

        /**
         * A failed request is only logged; the spinner stays visible and no adapter is set.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {


            Log.d("opopopopopo", "Failed");


        }
    }

    /**
     * Dispatches the five registered buttons by view id.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.reset:

                // After the user confirms, the original file is read again from imgpath into
                // cropImageView and the filtered layers are hidden, so the photo looks as it did
                // before any frame was applied.
                Constant_class.ResetDialog(Under_Water_effect.this, new Constant_class.OnResetListner() {
                    @Override
                    public void onReset() {
                        Bitmap processedimgbtmap = Constant_class.getBitmapFromPath(imgpath);
                        cropImageView.setVisibility(View.VISIBLE);
                        cropImageView.setImageBitmap(processedimgbtmap);
                        mask1.setVisibility(View.GONE);
                        mask2.setVisibility(View.GONE);
                        gpuimage.setVisibility(View.GONE);
                        nextimage.setImageBitmap(bitmap);
                        mainframe.setImageBitmap(bitmap);
                    }
                });

                break;

            case R.id.next:
                try {
                    // SaveUnderWaterTask runs with this activity; any exception thrown while
                    // starting it is ignored.
                    new SaveUnderWaterTask(Under_Water_effect.this).execute();
                } catch (Exception e) {

                }
                break;

            case R.id.down:
                try {
                    // Non-cancelable dialog, so it closes only through the done button that
                    // appears after saving.
                    final Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.Animated;
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                    dialog.setContentView(R.layout.dialog_download);
                    final LinearLayout download_done = (LinearLayout) dialog.findViewById(R.id.download_done);
                    final LinearLayout loader = (LinearLayout) dialog.findViewById(R.id.loader);
                    final TextView settext = (TextView) dialog.findViewById(R.id.settext);

                    AdOptimaizationClass1 ads = new AdOptimaizationClass1();
                    ads.Admob_medium_Banner(Under_Water_effect.this, (RelativeLayout) dialog.findViewById(R.id.native_ads));
                    dialog.show();
                    AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                        String path;
                        Bitmap bb;

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            // The view is captured in onPreExecute because drawing a view must
                            // happen on the UI thread; only the file write goes to the background.
                            bb = Constant_class.getBitmapFromView(nextss);
                        }


                        @Override
                        protected Void doInBackground(Void... params) {
                            path = Constant_class.saveImageToSD(Under_Water_effect.this, bb, Bitmap.CompressFormat.JPEG);

                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            // The done state appears 3000 ms after the save finishes, not at the
                            // moment it finishes.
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
                    task.execute();
                } catch (Exception e) {

                }
                break;
            case R.id.swipclick:

                // Online, this fetches the list again and swaps the collapsed strip for the full
                // footer; offline, a network error dialog plays an animation loaded from an asset
                // JSON.
                if (new Check_Internet().isNetworkConnected(Under_Water_effect.this)) {
                    callApi();

                    footer.setVisibility(View.VISIBLE);
                    swipclick.setVisibility(View.GONE);
                } else {
                    final Dialog dialog = new Dialog(this);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.network_error);

                    LottieAnimationView newwork = (LottieAnimationView) dialog.findViewById(R.id.network_error);
                    TextView gotit = (TextView) dialog.findViewById(R.id.gotit);
                    String json = Constant_class.readJSONFromAsset(Under_Water_effect.this, "newtwork");
                    newwork.setAnimationFromJson(json, "newtwork");
                    newwork.playAnimation();

                    gotit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                }
                break;
            case R.id.tagemate1:
                // Kept in a field because the rewarded-video callbacks dismiss this same dialog
                // after it closes or completes.
                dialog1 = new Dialog(this);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setCancelable(false);
                dialog1.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                dialog1.setContentView(R.layout.tagmark_dialog);
                dialog1.getWindow().getAttributes().windowAnimations = R.style.Animated;

                final LinearLayout watchviadeo = (LinearLayout) dialog1.findViewById(R.id.watchviadeo);
                final TextView giveup = (TextView) dialog1.findViewById(R.id.giveup);
                final LottieAnimationView loader = (LottieAnimationView) dialog1.findViewById(R.id.loader);
                final LinearLayout dote = (LinearLayout) dialog1.findViewById(R.id.dote);

                RelativeLayout banner_250 = (RelativeLayout) dialog1.findViewById(R.id.banner_250);
                ads1 = new AdOptimaizationClass1();
                ads1.Fb_Banner_AD_250(Under_Water_effect.this, banner_250);

                String json = Constant_class.readJSONFromAsset(Under_Water_effect.this, "dialog");
                loader.setAnimationFromJson(json, "dialog");
                loader.playAnimation();
                dialog1.show();
                // Swaps the button for a busy indicator; if no rewarded ad is loaded yet, nothing
                // more happens and the dialog stays open until the user gives up.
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
     * Applies one downloaded pack. It clears the previous pack's fields, reads the pack's files by
     * name, masks the photo through m1 and m2, captures the composed container, and runs a hue
     * blend then a lighten blend into nextimage; mainframe gets the pack's frame image.
     */
    public void FrameApply(String itemnam) {

        cropImageView.setVisibility(View.GONE);
        touchmate.setVisibility(View.VISIBLE);

        // The fields are cleared so a file missing from this pack leaves null instead of the
        // previous pack's image.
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


        // The folder is download path + subcategory id + "/" + item name + "/", the same path the
        // adapter checks to decide whether a pack is downloaded.
        File folder = new File(Constant_class.getSDCardDownloadPath() + Constant_class.Framewater_SubCat_Id + "/" + itemnam + "/");

        // Names are matched without regard to case against m1.png, m2.png, f1.png, effect.jpg and
        // frame.png; any other file in the folder is ignored.
        for (File file : folder.listFiles()) {
            if (file.getName().equalsIgnoreCase("m2.png")) {
                mask21 = file.getAbsolutePath();
                m2bb = Constant_class.getImage(Under_Water_effect.this, mask21);
            } else if (file.getName().equalsIgnoreCase("m1.png")) {
                mask11 = file.getAbsolutePath();
                m1bb = Constant_class.getImage(Under_Water_effect.this, mask11);
            } else if (file.getName().equalsIgnoreCase("f1.png")) {
                f1 = file.getAbsolutePath();
                f1bb = Constant_class.getImage(Under_Water_effect.this, f1);

            } else if (file.getName().equalsIgnoreCase("effect.jpg")) {
                effect = file.getAbsolutePath();
                effectbb = Constant_class.getImage(Under_Water_effect.this, effect);

            } else if (file.getName().equalsIgnoreCase("frame.png")) {
                frame = file.getAbsolutePath();
                framebb = Constant_class.getImage(Under_Water_effect.this, frame);

            }


        }

        // Both masks are cut from a fresh decode of the original photo, not from the displayed
        // layers.
        mask1.setImageBitmap(MaskingProcess(mask11));
        mask2.setImageBitmap(MaskingProcess(mask21));
        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            String path;
            Bitmap bb;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                imgcontainer.setDrawingCacheEnabled(true);
            }

            @Override
            protected Void doInBackground(Void... voids) {

                // The capture is posted to the UI thread before doInBackground returns, so it sits
                // in the main queue ahead of onPostExecute and bb is set by the time onPostExecute
                // runs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bb = Constant_class.getBitmapFromView(imgcontainer);

                        path = Constant_class.saveToInternalStorage(bb, Under_Water_effect.this);
                    }
                });


                return null;
            }


            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Filters are chained by rendering: the hue result is read back as a bitmap and
                // becomes the input for the lighten pass, so the order of the two calls decides
                // the final look.
                gpuimage.setImage(bb);
                gpuHueeffect();
                temp = gpuimage.getGPUImage().getBitmapWithFilterApplied();

                gpuimage.setImage(temp);
                gpuLigteneffect();
                try {
                    Bitmap bitmap1 = gpuimage.getGPUImage().getBitmapWithFilterApplied();
                    nextimage.setImageBitmap(bitmap1);


                } catch (Exception e) {

                }

            }
        };
        asyncTask.execute();


        // Set at once, while the task that does the blending may still be running.
        mainframe.setImageBitmap(framebb);

        Log.e("Path11-->", "m1" + mask1);
        Log.e("Path11-->", "m2" + mask2);
        Log.e("Path11-->", "f1" + f1);
        Log.e("Path11-->", "effect" + effect);
        Log.e("Path11-->", "frame" + frame);


    }


    /**
     * Returns the photo cut to the mask's shape. The mask is scaled to the photo's size, the photo
     * is drawn, and then the mask is drawn with DST_IN, which keeps each photo pixel with alpha
     * multiplied by the mask's alpha. A mask that fails to load returns null, while a null photo
     * or OutOfMemoryError returns whatever results last held.
     */
    public Bitmap MaskingProcess(String m_path) {

        try {
            Bitmap bitmap = Constant_class.getBitmapFromPath(imgpath);

            Bitmap mask = Constant_class.getImage(Under_Water_effect.this, m_path);
            if (mask == null) {
                return null;
            }
            Paint paint;
            if (bitmap != null) {

                int w = bitmap.getWidth();
                int h = bitmap.getHeight();

                results = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

                // The mask is stretched to the exact photo size so its pixels line up one to one
                // with the photo at origin 0,0.
                maskbitmap = Bitmap.createScaledBitmap(mask, w, h, true);
                Canvas canvas = new Canvas(results);
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawBitmap(bitmap, 0, 0, null);
                canvas.drawBitmap(maskbitmap, 0, 0, paint);
                paint.setXfermode(null);
                paint.setStyle(Paint.Style.STROKE);


            }

        } catch (
                OutOfMemoryError ex) {
            ex.printStackTrace();
        }
        return results;

    }


    /**
     * Sets one hue blend filter with m1bb as the second texture: the overlay's hue is combined
     * with the base's saturation and luminosity. FrameApply reads the filtered bitmap right after
     * this call, and exceptions are ignored.
     */
    public void gpuHueeffect() {
        try {

            nextimage.setVisibility(View.VISIBLE);
            GPUImageFilterGroup group = new GPUImageFilterGroup();
            GPUImageHueBlendFilter filter = new GPUImageHueBlendFilter();
            filter.setBitmap(m1bb);
            group.addFilter(filter);
            gpuimage.setFilter(group);
            gpuimage.requestRender();
        } catch (Exception e) {

        }
    }

    /**
     * Sets one lighten blend filter with effectbb as the second texture, keeping the larger value
     * of each color channel of the two images; it runs on the hue pass output.
     */
    public void gpuLigteneffect() {

        try {
            nextimage.setVisibility(View.VISIBLE);
            GPUImageFilterGroup group = new GPUImageFilterGroup();
            GPUImageLightenBlendFilter filter = new GPUImageLightenBlendFilter();

            filter.setBitmap(effectbb);
            group.addFilter(filter);
            gpuimage.setFilter(group);
            gpuimage.requestRender();
        } catch (Exception e) {

        }
    }

    /**
     * Back first collapses an open footer. Otherwise, after the user confirms, it tries an
     * interstitial, falls back to the second provider's interstitial if that one fails, and opens
     * MainActivity when either ad is dismissed, both fail, or an exception is thrown.
     */
    @Override
    public void onBackPressed() {
        if (footer.getVisibility() == View.VISIBLE) {

            footer.setVisibility(View.GONE);
            swipclick.setVisibility(View.VISIBLE);

        } else {

            Constant_class.showResetDialog1(this, new Constant_class.OnResetListner() {
                @Override
                public void onReset() {
                    try {

                        ads = new AdOptimaizationClass();
                        ads.Admob_interstitial(Under_Water_effect.this, new AdOptimaizationClass.OnAdsListner() {
                            @Override
                            public void onAdsDismissed() {
                                Intent intent = new Intent(Under_Water_effect.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onAdsFailedToLoad(int i) {
                                ads.Fb_Interstitial(Under_Water_effect.this, new AdOptimaizationClass.OnAdsListner() {
                                    @Override
                                    public void onAdsDismissed() {
                                        Intent intent = new Intent(Under_Water_effect.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }

                                    @Override
                                    public void onAdsFailedToLoad(int i) {
                                        Intent intent = new Intent(Under_Water_effect.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }

                                    @Override
                                    public void onAdsLoaded(Ad ad) {

                                    }

                                    @Override
                                    public void onAM_Native_AdsLoaded() {

                                    }
                                });
                            }

                            @Override
                            public void onAdsLoaded(Ad ad) {

                            }

                            @Override
                            public void onAM_Native_AdsLoaded() {

                            }
                        });


                    } catch (Exception e) {
                        Intent intent = new Intent(Under_Water_effect.this, MainActivity.class);
                        startActivity(intent);
                        finish();

                    }
                }
            });

        }
    }

    /**
     * Each ad teardown is in its own try so a failure in one does not skip the rest;
     * super.onDestroy runs last.
     */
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

            rewardedVideoAd.destroy(Under_Water_effect.this);
        } catch (Exception e) {

        }

        super.onDestroy();
    }


    /**
     * Horizontal list of frame previews; select holds the highlighted position, and -1 means none
     * is highlighted.
     */
    private class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.MyViewHolder> {
        List<FrameWebRsp.FrameDatum> list;
        public int select = -1;


        private PreviewAdapter(List<FrameWebRsp.FrameDatum> list) {
            this.list = list;


        }


        @Override
        public PreviewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.frame_store_row1, parent, false);
            return new PreviewAdapter.MyViewHolder(itemView);
        }

        /**
         * Binds a preview and its border and download marker, and sets the tap handler that
         * applies a pack or downloads it first.
         */
        @Override
        public void onBindViewHolder(final PreviewAdapter.MyViewHolder holder, final int position) {

            Glide.with(Under_Water_effect.this)
                    .load(FramePath.get(position))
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


            // The download marker shows only while the pack folder is absent on storage.
            if (new File(Constant_class.getSDCardDownloadPath() + Constant_class.Framewater_SubCat_Id + "/" + list.get(position).itemName).exists()) {
                holder.tr_lay.setVisibility(View.GONE);
            } else {
                holder.tr_lay.setVisibility(View.VISIBLE);

            }

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The count goes up on every tap. For example, taps one to four apply right
                    // away, and the fifth resets the count to 0 and shows an interstitial first.
                    Counter = Counter + 1;

                    mainframe.setVisibility(View.VISIBLE);
                    mask1.setVisibility(View.VISIBLE);
                    mask2.setVisibility(View.VISIBLE);
                    gpuimage.setVisibility(View.VISIBLE);
                    nextimage.setVisibility(View.VISIBLE);

                    itemName = list.get(position).itemName;
                    // The pack is already on storage: a wait dialog with a 5000 ms progress ring
                    // covers FrameApply and closes after the same 5000 ms.
                    if (new File(Constant_class.getSDCardDownloadPath() + Constant_class.Framewater_SubCat_Id + "/" + itemName).exists()) {

                        Log.e("step-->", "" + itemName);

                        final Dialog dialog = new Dialog(Under_Water_effect.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.Animated;
                        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                        dialog.setContentView(R.layout.adswait2);
                        RelativeLayout banner_250 = (RelativeLayout) dialog.findViewById(R.id.banner_250);

                        ads1 = new AdOptimaizationClass1();
                        ads1.Fb_Banner_AD_250(Under_Water_effect.this, banner_250);

                        final CircleProgressView progress = (CircleProgressView) dialog.findViewById(R.id.progresss);
                        progress.setProgressInTime(0, 100, 5000);

                        Animatoo.animateZoom(Under_Water_effect.this);

                        // every fifth frame selection shows an interstitial first
                        if (Counter >= 5) {

                            Counter = 0;

                            // The frame is applied whether the interstitial is dismissed or fails
                            // to load; onAdsLoaded and the native callback do nothing.
                            ads.Fb_Interstitial(Under_Water_effect.this, new AdOptimaizationClass.OnAdsListner() {
                                @Override
                                public void onAdsDismissed() {
                                    dialog.show();
                                    FrameApply(itemName);

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            dialog.dismiss();
                                        }
                                    }, 5000);
                                }

                                @Override
                                public void onAdsFailedToLoad(int i) {
                                    dialog.show();
                                    FrameApply(itemName);

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                        }
                                    }, 5000);


                                }

                                @Override
                                public void onAdsLoaded(Ad ad) {

                                }

                                @Override
                                public void onAM_Native_AdsLoaded() {

                                }
                            });

                        } else {
                            dialog.show();
                            FrameApply(itemName);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    dialog.dismiss();
                                }
                            }, 5000);
                        }


                    } else {
                        final Dialog dialog = new Dialog(Under_Water_effect.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.Animated;
                        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                        dialog.setContentView(R.layout.dialog_download);
                        final LinearLayout download_done = (LinearLayout) dialog.findViewById(R.id.download_done);
                        final LinearLayout loader = (LinearLayout) dialog.findViewById(R.id.loader);
                        final TextView settext = (TextView) dialog.findViewById(R.id.settext);

                        new AdOptimaizationClass1().Admob_medium_Banner(Under_Water_effect.this, (RelativeLayout) dialog.findViewById(R.id.native_ads));

                        try {
                            String zipFile = list.get(position).zipFile;

                            Log.e("Path-->", zipFile);
                            // Download URL built from the entry's zip name, with spaces turned
                            // into %20.
                            finalPath = "https://frames.example/admin/" + zipFile.replace(" ", "%20");

                            Log.d("jdkf", "sfjid  " + finalPath + "");
                            Duplicate = false;

                            // Download_Stickers receives the URL, subcategory id and item name,
                            // and reports start, completion and failure through these callbacks.
                            Download_Stickers ds = new Download_Stickers(Under_Water_effect.this, finalPath, Constant_class.Framewater_SubCat_Id, itemName, new Download_Stickers.OnTaskStateListner() {
                                @Override
                                public void onTaskStarted() {
                                    dialog.show();

                                }

                                @Override
                                public void onTaskCompleted() {


                                    // 3000 ms after completion the dialog switches to its done
                                    // state; the frame is applied only when the user taps done.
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

                                                    final Dialog dialog = new Dialog(Under_Water_effect.this);
                                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    dialog.setCancelable(false);
                                                    dialog.getWindow().getAttributes().windowAnimations = R.style.Animated;
                                                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                                                    dialog.setContentView(R.layout.adswait2);

                                                    RelativeLayout banner_250 = (RelativeLayout) dialog.findViewById(R.id.banner_250);
                                                    ads1 = new AdOptimaizationClass1();
                                                    ads1.Fb_Banner_AD_250(Under_Water_effect.this, banner_250);

                                                    final CircleProgressView progress = (CircleProgressView) dialog.findViewById(R.id.progresss);
                                                    progress.setProgressInTime(0, 100, 5000);


                                                    Animatoo.animateZoom(Under_Water_effect.this);
                                                    dialog.show();


                                                    // The count is checked when done is tapped, so taps
                                                    // made while the download ran count toward the
                                                    // fifth.
                                                    if (Counter >= 5) {
                                                        Counter = 0;

                                                        ads.Fb_Interstitial(Under_Water_effect.this, new AdOptimaizationClass.OnAdsListner() {
                                                            @Override
                                                            public void onAdsDismissed() {

                                                                // The marker is hidden at once, and
                                                                // notifyDataSetChanged rebinds every row, which
                                                                // checks again whether each folder exists.
                                                                holder.tr_lay.setVisibility(View.GONE);

                                                                FrameApply(itemName);
                                                                notifyDataSetChanged();
                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {

                                                                        dialog.dismiss();
                                                                    }
                                                                }, 5000);
                                                            }

                                                            @Override
                                                            public void onAdsFailedToLoad(int i) {
                                                                holder.tr_lay.setVisibility(View.GONE);

                                                                FrameApply(itemName);
                                                                notifyDataSetChanged();
                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {

                                                                        dialog.dismiss();
                                                                    }
                                                                }, 5000);

                                                            }

                                                            @Override
                                                            public void onAdsLoaded(Ad ad) {

                                                            }

                                                            @Override
                                                            public void onAM_Native_AdsLoaded() {

                                                            }
                                                        });

                                                    } else {

                                                        holder.tr_lay.setVisibility(View.GONE);

                                                        FrameApply(itemName);

                                                        notifyDataSetChanged();
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {

                                                                dialog.dismiss();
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

                                    // On failure the dialog closes and no frame is applied.
                                    dialog.dismiss();

                                }
                            });

                            ds.execute();

                        } catch (Exception e) {
                            e.printStackTrace();

                        }


                    }


                    // Runs as soon as the tap is handled, before any download finishes, so the
                    // border moves to the tapped item right away.
                    select = position;
                    notifyDataSetChanged();


                }
            });

        }

        /**
         * Counts entries in the decoded list, not in FramePath.
         */
        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Holds the views of one preview row.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            ProgressBar progress;
            RelativeLayout tr_lay;
            CardView cardView;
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
     * Reads the rewarded ad unit id from the "ads_data" preferences and starts loading an ad; it
     * is called again after each ad closes.
     */
    private void loadRewardedVideoAd() {
        SharedPreferences pref = getSharedPreferences("ads_data", MODE_PRIVATE);
        String val = pref.getString("ADMOB_REVERDED_VIDEO", "");
        rewardedVideoAd.loadAd(val,
                new AdRequest.Builder().build());
    }

    /**
     * Shows the ad only when loading has finished; otherwise the call does nothing.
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
     * Closing the ad dismisses the offer dialog and loads a new ad, since a loaded rewarded ad is
     * shown only once.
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
     * Finishing the video stores the removal flag through AppPreference, which onCreate and
     * onResume read, and also writes "taggon" to the "removetag" preferences before hiding the
     * overlay.
     */
    @Override
    public void onRewardedVideoCompleted() {

        objPref.setremovetage(true);
        dialog1.dismiss();
        tagemate1.setVisibility(View.GONE);

        SharedPreferences.Editor editor = getSharedPreferences("removetag", 0).edit();
        editor.putBoolean("taggon", true);
        editor.apply();
        tagemate1.setVisibility(View.GONE);
    }

    /**
     * Resumes the rewarded ad and reads the removal flag again, so the overlay matches the stored
     * state after returning to this screen.
     */
    @Override
    public void onResume() {
        try {
            rewardedVideoAd.resume(Under_Water_effect.this);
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

    /**
     * The rewarded ad is paused before super.onPause, and any error while pausing is ignored.
     */
    @Override
    public void onPause() {

        try {
            rewardedVideoAd.pause(Under_Water_effect.this);
        } catch (Exception e) {

        }
        super.onPause();
    }


}
