/*
 * Lets the user preview a loaded photo under many filters, then save, reset or leave. onCreate
 * loads the bitmap named by the "CropImg" extra into mainBitmap. It sizes the GPUImageView gpu and
 * the plain ImageView mainimage from the bitmap's width and height, and findControl sends every
 * tile and tool button to the single onClick dispatcher. Each filter case starts again from
 * mainBitmap, renders through gpu, reads the rendered bitmap back into temp_gpu and shows it in
 * mainimage, which the download step then captures. selection keeps one of ln, le1–le17 and
 * lee1–lee28 visible for the chosen tile, and back press leaves only after a confirm dialog and an
 * interstitial attempt.
 */
package com.elteren.photoeditortri;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.uvstudio.him.photofilterlibrary.PhotoFilter;

import java.io.IOException;
import java.io.InputStream;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

/**
 * Implements View.OnClickListener itself so findControl can hand this to every clickable view, and
 * onClick tells the views apart by id.
 */
public class Photo_filter_activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Tool buttons, all wired in findControl: down runs the save dialog, btn_rotate opens
     * Constant_class.ResetDialog, and btn_next starts SavePhotoFilterTask.
     */
    LinearLayout down, btn_rotate, btn_next;
    /**
     * Shows the current result and shares its LayoutParams instance with gpu. The download case
     * captures this view, not gpu, so whatever a case last put here is what gets written.
     */
    ImageView mainimage;
    /**
     * Bound by id in findControl. en and e1–e17 pick the unfiltered image or a PhotoFilter preset,
     * and ee1–ee28 pick tone curves. ln, le1–le17 and lee1–lee28 are the panels selection hides
     * and shows, one for each tile.
     */
    RelativeLayout ss, ln, e1, e2, e3, e4, e5, e6, e7, e8, e9, e10, e11, e12, e13, e14, e15, e16, e17, ee1, ee2, ee3, ee4, ee5, ee6, ee7, ee8, ee9, ee10, ee11, ee12, ee13, ee14, ee15, ee16, ee17, ee18, ee19, ee20, ee21, ee22, ee23, ee24, ee25, ee26, ee27, ee28, en, le1, le2, le3, le4, le5, le6, le7, le8, le9, le10, le11, le12, le13, le14, le15, le16, le17, lee1, lee2, lee3, lee4, lee5, lee6, lee7, lee8, lee9, lee10, lee11, lee12, lee13, lee14, lee15, lee16, lee17, lee18, lee19, lee20, lee21, lee22, lee23, lee24, lee25, lee26, lee27, lee28;

    /**
     * Renders on the GPU. Each case gives it an image and a filter, then pulls the rendered pixels
     * back out with getBitmapWithFilterApplied.
     */
    GPUImageView gpu;
    /**
     * temp holds the intermediate output of the chained e17 preset only. temp_gpu holds the most
     * recent bitmap read back from gpu, which is also what mainimage displays.
     */
    Bitmap temp, temp_gpu;
    /**
     * Every filter case starts from this bitmap, so picking a tile replaces the previous effect
     * instead of stacking on it. It is assigned only in onCreate and in the reset listener, both
     * times from imagePath.
     */
    Bitmap mainBitmap;
    Bundle extras;
    /**
     * Replaced with a new PhotoFilter on every preset click.
     */
    PhotoFilter photoFilter;
    /**
     * Assigned only by Crop_function, which sets it on every branch. onCreate then adds
     * CENTER_IN_PARENT and applies this one instance to both gpu and mainimage.
     */
    RelativeLayout.LayoutParams params;
    /**
     * ads is created in onCreate. ads1 is created there for the banner and replaced with a fresh
     * instance in onBackPressed.
     */
    AdOptimaizationClass ads;
    AdOptimaizationClass1 ads1;
    /**
     * Read from the "CropImg" extra and kept so the reset listener can reload the original bitmap
     * from the same path.
     */
    String imagePath;

    RelativeLayout bannerAd;

    //========================OnCreat Function=======================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before findControl, otherwise every findViewById there
        // returns null and the listener setup fails.
        setContentView(R.layout.activity_photo_filter_activity);
        // Binds all views and registers listeners. gpu and mainimage must be bound before the
        // setImage calls and before Crop_function touches gpu.
        findControl();
        ads = new AdOptimaizationClass();
        // With no extras, mainBitmap stays null and bw and bh stay 0, which still drives
        // Crop_function down a defined branch.
        extras = getIntent().getExtras();
        if (extras != null) {
            // Any failure while loading is swallowed by the empty catch below, including a null
            // bitmap making getWidth throw NullPointerException. bw and bh then stay 0, and
            // Crop_function picks its 918 by 0 wide branch.
            try {
                // Bundle.getString returns null for a missing key, and that null is passed
                // straight to Constant_class.getBitmapFromPath.
                imagePath = extras.getString("CropImg");
                Log.d("qwertyuiop", "path5: " + imagePath);
                mainBitmap = Constant_class.getBitmapFromPath(imagePath);
                gpu.setImage(mainBitmap);

                // Crop_function reads only these two fields, so they must be set before it runs.
                bw = mainBitmap.getWidth();
                bh = mainBitmap.getHeight();

            } catch (Exception e) {

            }

        }


        // Chooses a view size from bw and bh and fills params. The next line dereferences params,
        // which is safe from a null error only because every branch of Crop_function assigns it.
        Crop_function();

        // Centers the box in its parent. Because the same params object goes to both gpu and
        // mainimage, the two views get the same centered size.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Replaces the uncentered LayoutParams that Crop_function set on gpu with the shared
        // centered ones.
        gpu.setLayoutParams(params);
        gpu.setImage(mainBitmap);
        mainimage.setLayoutParams(params);
        // Both views start unfiltered, the same state that the en tile and the reset listener
        // restore.
        mainimage.setImageBitmap(mainBitmap);
        // Loads a banner into the R.id.bannerAd container. onDestroy later calls Am_bannerDestory
        // on whatever object ads1 then holds.
        ads1=new AdOptimaizationClass1();
        ads1.Admob_Banner_simple(this, (RelativeLayout) findViewById(R.id.bannerAd));
    }

    /**
     * Source bitmap width and height in pixels, filled in onCreate. Both stay 0 if loading fails,
     * and Crop_function then treats the image as equal-sided.
     */
    int bw, bh;

    // Sizes the image views from the bitmap's aspect: tall, wide or near-square
    private void Crop_function() {

        // Tall branch: taken when bh exceeds bw by more than 20 percent of bw, using integer
        // division, so bw=7 gives 140/100=1. Example: bw=400, bh=1000 gives 80, and 1000 > 480, so
        // it enters. bw=1000, bh=1150 does not, since 1150 is not above 1200. Equal sides never
        // enter because of the bh != bw test.
        if (bh != bw && bh > bw + (bw * 20 / 100)) {

            // Narrow, short tall images get 20 percent extra width and a fixed 1378 height.
            // Example: bw=400, bh=1000 gives (400+80) by 1378, that is 480 by 1378.
            if (bw < 425 && bh < 1378) {
                gpu.setLayoutParams(new RelativeLayout.LayoutParams((bw + (bw * 20 / 100)), 1378));
                params = new RelativeLayout.LayoutParams((bw + (bw * 20 / 100)), 1378);
            } else if (bw < 425 && bh < 1378) {
                gpu.setLayoutParams(new RelativeLayout.LayoutParams((bw + (bw * 20 / 100)), 1378));
                params = new RelativeLayout.LayoutParams((bw + (bw * 20 / 100)), 1378);
            } else {
                // For any bh above 1378, 1378 - bh is negative, so those heights land here too and
                // are clamped to 1378: bw=1000, bh=2000 gives -622, so 1000 by 1378. Heights
                // within 75 of 1378 snap up: bw=800, bh=1320 gives 58, so 800 by 1378.
                if ((1378 - bh) < 75) {
                    gpu.setLayoutParams(new RelativeLayout.LayoutParams(bw, 1378));
                    params = new RelativeLayout.LayoutParams(bw, 1378);
                } else {
                    // Otherwise the bitmap's own size is kept. Example: bw=800, bh=1100 leaves a
                    // gap of 278, not under 75, so 800 by 1100.
                    gpu.setLayoutParams(new RelativeLayout.LayoutParams(bw, bh));
                    params = new RelativeLayout.LayoutParams(bw, bh);
                }

            }

        } else {

            // Wide branch: bh is at most 80 percent of bw. Example: bw=900, bh=200 gives
            // 900-180=720, and 200 <= 720. Equal sides also reach this test; for them it fails
            // unless both are 0, where 0 <= 0 holds.
            if (bh <= bw - (bw * 20 / 100)) {
                // Small wide images get a fixed 918 width and 20 percent extra height. Example:
                // bw=900, bh=200 gives 918 by 240. The failed-load case, bw=bh=0, gives 918 by 0.
                if (bw < 918 && bh < 275) {
                    gpu.setLayoutParams(new RelativeLayout.LayoutParams(918, (bh + (bh * 20 / 100))));
                    params = new RelativeLayout.LayoutParams(918, (bh + (bh * 20 / 100)));
                } else {
                    // Large wide images keep their own size; for example bw=1200, bh=600 stays
                    // 1200 by 600.
                    gpu.setLayoutParams(new RelativeLayout.LayoutParams(bw, bh));
                    params = new RelativeLayout.LayoutParams(bw, bh);
                }
            } else {
                // Near-square images, between the two 20 percent bands, get a fixed 950 by 950 box
                // whatever their pixel size. bw=bh=1000 and bw=1000, bh=1150 both land here.
                gpu.setLayoutParams(new RelativeLayout.LayoutParams(950, 950));
                params = new RelativeLayout.LayoutParams(950, 950);
            }
        }
    }

    //Controller selection
    private void selection(RelativeLayout j) {
        // Hides ln and every le and lee panel first, so after the call exactly one of them is
        // visible. Callers in this class pass ln, one of le1–le17 or lee1–lee28, or null.
        ln.setVisibility(View.GONE);
        le1.setVisibility(View.GONE);
        le2.setVisibility(View.GONE);
        le3.setVisibility(View.GONE);
        le4.setVisibility(View.GONE);
        le5.setVisibility(View.GONE);
        le6.setVisibility(View.GONE);
        le7.setVisibility(View.GONE);
        le8.setVisibility(View.GONE);
        le9.setVisibility(View.GONE);
        le10.setVisibility(View.GONE);
        le11.setVisibility(View.GONE);
        le12.setVisibility(View.GONE);
        le13.setVisibility(View.GONE);
        le14.setVisibility(View.GONE);
        le15.setVisibility(View.GONE);
        le16.setVisibility(View.GONE);
        le17.setVisibility(View.GONE);
        lee1.setVisibility(View.GONE);
        lee2.setVisibility(View.GONE);
        lee3.setVisibility(View.GONE);
        lee4.setVisibility(View.GONE);
        lee5.setVisibility(View.GONE);
        lee6.setVisibility(View.GONE);
        lee7.setVisibility(View.GONE);
        lee8.setVisibility(View.GONE);
        lee9.setVisibility(View.GONE);
        lee10.setVisibility(View.GONE);
        lee11.setVisibility(View.GONE);
        lee12.setVisibility(View.GONE);
        lee13.setVisibility(View.GONE);
        lee14.setVisibility(View.GONE);
        lee15.setVisibility(View.GONE);
        lee16.setVisibility(View.GONE);
        lee17.setVisibility(View.GONE);
        lee18.setVisibility(View.GONE);
        lee19.setVisibility(View.GONE);
        lee20.setVisibility(View.GONE);
        lee21.setVisibility(View.GONE);
        lee22.setVisibility(View.GONE);
        lee23.setVisibility(View.GONE);
        lee24.setVisibility(View.GONE);
        lee25.setVisibility(View.GONE);
        lee26.setVisibility(View.GONE);
        lee27.setVisibility(View.GONE);
        lee28.setVisibility(View.GONE);

        // Shows the requested panel. A null argument, which the reset listener passes, falls back
        // to ln, the same panel the en tile selects.
        if (j != null) {
            j.setVisibility(View.VISIBLE);
        }
        if (j == null) {
            ln.setVisibility(View.VISIBLE);
        }
    }


    //========================Id Find=======================
    private void findControl() {

        //Tool 3 Button
        down = (LinearLayout) findViewById(R.id.down);
        btn_rotate = (LinearLayout) findViewById(R.id.btn_rotate);
        btn_next = (LinearLayout) findViewById(R.id.btn_next);

        // Bound from R.id.overimage and given the same centered params as gpu in onCreate.
        mainimage = (ImageView) findViewById(R.id.overimage);
        ss = (RelativeLayout) findViewById(R.id.ss);

        ////////////////////////////////////Normal Effact Layout///////////////////////////////////////////////
        e1 = (RelativeLayout) findViewById(R.id.e1);
        e2 = (RelativeLayout) findViewById(R.id.e2);
        e3 = (RelativeLayout) findViewById(R.id.e3);
        e4 = (RelativeLayout) findViewById(R.id.e4);
        e5 = (RelativeLayout) findViewById(R.id.e5);
        e6 = (RelativeLayout) findViewById(R.id.e6);
        e7 = (RelativeLayout) findViewById(R.id.e7);
        e8 = (RelativeLayout) findViewById(R.id.e8);
        e9 = (RelativeLayout) findViewById(R.id.e9);
        e10 = (RelativeLayout) findViewById(R.id.e10);
        e11 = (RelativeLayout) findViewById(R.id.e11);
        e12 = (RelativeLayout) findViewById(R.id.e12);
        e13 = (RelativeLayout) findViewById(R.id.e13);
        e14 = (RelativeLayout) findViewById(R.id.e14);
        e15 = (RelativeLayout) findViewById(R.id.e15);
        e16 = (RelativeLayout) findViewById(R.id.e16);
        e17 = (RelativeLayout) findViewById(R.id.e17);
        en = (RelativeLayout) findViewById(R.id.en);

        // The GPU view is bound here, between the two tile groups. It must be bound before
        // onCreate calls setImage and setLayoutParams on it.
        gpu = (GPUImageView) findViewById(R.id.gpu);

        ////////////////////////////////////Edit Effact Layout///////////////////////////////////////////////
        ee1 = (RelativeLayout) findViewById(R.id.ee1);
        ee2 = (RelativeLayout) findViewById(R.id.ee2);
        ee3 = (RelativeLayout) findViewById(R.id.ee3);
        ee4 = (RelativeLayout) findViewById(R.id.ee4);
        ee5 = (RelativeLayout) findViewById(R.id.ee5);
        ee6 = (RelativeLayout) findViewById(R.id.ee6);
        ee7 = (RelativeLayout) findViewById(R.id.ee7);
        ee8 = (RelativeLayout) findViewById(R.id.ee8);
        ee9 = (RelativeLayout) findViewById(R.id.ee9);
        ee10 = (RelativeLayout) findViewById(R.id.ee10);
        ee11 = (RelativeLayout) findViewById(R.id.ee11);
        ee12 = (RelativeLayout) findViewById(R.id.ee12);
        ee13 = (RelativeLayout) findViewById(R.id.ee13);
        ee14 = (RelativeLayout) findViewById(R.id.ee14);
        ee15 = (RelativeLayout) findViewById(R.id.ee15);
        ee16 = (RelativeLayout) findViewById(R.id.ee16);
        ee17 = (RelativeLayout) findViewById(R.id.ee17);
        ee18 = (RelativeLayout) findViewById(R.id.ee18);
        ee19 = (RelativeLayout) findViewById(R.id.ee19);
        ee20 = (RelativeLayout) findViewById(R.id.ee20);
        ee21 = (RelativeLayout) findViewById(R.id.ee21);
        ee22 = (RelativeLayout) findViewById(R.id.ee22);
        ee23 = (RelativeLayout) findViewById(R.id.ee23);
        ee24 = (RelativeLayout) findViewById(R.id.ee24);
        ee25 = (RelativeLayout) findViewById(R.id.ee25);
        ee26 = (RelativeLayout) findViewById(R.id.ee26);
        ee27 = (RelativeLayout) findViewById(R.id.ee27);
        ee28 = (RelativeLayout) findViewById(R.id.ee28);


        // le1–le17 pair one to one with e1–e17 through the selection calls in onClick. They get no
        // click listeners of their own.
        le1 = (RelativeLayout) findViewById(R.id.le1);
        le2 = (RelativeLayout) findViewById(R.id.le2);
        le3 = (RelativeLayout) findViewById(R.id.le3);
        le4 = (RelativeLayout) findViewById(R.id.le4);
        le5 = (RelativeLayout) findViewById(R.id.le5);
        le6 = (RelativeLayout) findViewById(R.id.le6);
        le7 = (RelativeLayout) findViewById(R.id.le7);
        le8 = (RelativeLayout) findViewById(R.id.le8);
        le9 = (RelativeLayout) findViewById(R.id.le9);
        le10 = (RelativeLayout) findViewById(R.id.le10);
        le11 = (RelativeLayout) findViewById(R.id.le11);
        le12 = (RelativeLayout) findViewById(R.id.le12);
        le13 = (RelativeLayout) findViewById(R.id.le13);
        le14 = (RelativeLayout) findViewById(R.id.le14);
        le15 = (RelativeLayout) findViewById(R.id.le15);
        le16 = (RelativeLayout) findViewById(R.id.le16);
        le17 = (RelativeLayout) findViewById(R.id.le17);

        // ln pairs with en and is also what selection falls back to for a null argument.
        ln = (RelativeLayout) findViewById(R.id.ln);

        // lee1–lee28 pair with ee1–ee28 in the same way and also get no listeners.
        lee1 = (RelativeLayout) findViewById(R.id.lee1);
        lee2 = (RelativeLayout) findViewById(R.id.lee2);
        lee3 = (RelativeLayout) findViewById(R.id.lee3);
        lee4 = (RelativeLayout) findViewById(R.id.lee4);
        lee5 = (RelativeLayout) findViewById(R.id.lee5);
        lee6 = (RelativeLayout) findViewById(R.id.lee6);
        lee7 = (RelativeLayout) findViewById(R.id.lee7);
        lee8 = (RelativeLayout) findViewById(R.id.lee8);
        lee9 = (RelativeLayout) findViewById(R.id.lee9);
        lee10 = (RelativeLayout) findViewById(R.id.lee10);
        lee11 = (RelativeLayout) findViewById(R.id.lee11);
        lee12 = (RelativeLayout) findViewById(R.id.lee12);
        lee13 = (RelativeLayout) findViewById(R.id.lee13);
        lee14 = (RelativeLayout) findViewById(R.id.lee14);
        lee15 = (RelativeLayout) findViewById(R.id.lee15);
        lee16 = (RelativeLayout) findViewById(R.id.lee16);
        lee17 = (RelativeLayout) findViewById(R.id.lee17);
        lee18 = (RelativeLayout) findViewById(R.id.lee18);
        lee19 = (RelativeLayout) findViewById(R.id.lee19);
        lee20 = (RelativeLayout) findViewById(R.id.lee20);
        lee21 = (RelativeLayout) findViewById(R.id.lee21);
        lee22 = (RelativeLayout) findViewById(R.id.lee22);
        lee23 = (RelativeLayout) findViewById(R.id.lee23);
        lee24 = (RelativeLayout) findViewById(R.id.lee24);
        lee25 = (RelativeLayout) findViewById(R.id.lee25);
        lee26 = (RelativeLayout) findViewById(R.id.lee26);
        lee27 = (RelativeLayout) findViewById(R.id.lee27);
        lee28 = (RelativeLayout) findViewById(R.id.lee28);

//====================== Normal Effact OnClick Listner ====================
        en.setOnClickListener(this);
        // en and e1–e17 share this activity as their listener. onClick tells them apart only by
        // view id, so each id registered here needs a matching case or its click does nothing.
        e1.setOnClickListener(this);
        e2.setOnClickListener(this);
        e3.setOnClickListener(this);
        e4.setOnClickListener(this);
        e5.setOnClickListener(this);
        e6.setOnClickListener(this);
        e7.setOnClickListener(this);
        e8.setOnClickListener(this);
        e9.setOnClickListener(this);
        e10.setOnClickListener(this);
        e11.setOnClickListener(this);
        e12.setOnClickListener(this);
        e13.setOnClickListener(this);
        e14.setOnClickListener(this);
        e15.setOnClickListener(this);
        e16.setOnClickListener(this);
        e17.setOnClickListener(this);

//====================== Edit Effact OnClick Listner ====================
        ee1.setOnClickListener(this);
        // The curve tiles use the same dispatcher. In onClick each eeN is tied to raw curve
        // resource cN and panel leeN.
        ee2.setOnClickListener(this);
        ee3.setOnClickListener(this);
        ee4.setOnClickListener(this);
        ee5.setOnClickListener(this);
        ee6.setOnClickListener(this);
        ee7.setOnClickListener(this);
        ee8.setOnClickListener(this);
        ee9.setOnClickListener(this);
        ee10.setOnClickListener(this);
        ee11.setOnClickListener(this);
        ee12.setOnClickListener(this);
        ee13.setOnClickListener(this);
        ee14.setOnClickListener(this);
        ee15.setOnClickListener(this);
        ee16.setOnClickListener(this);
        ee17.setOnClickListener(this);
        ee18.setOnClickListener(this);
        ee19.setOnClickListener(this);
        ee20.setOnClickListener(this);
        ee21.setOnClickListener(this);
        ee22.setOnClickListener(this);
        ee23.setOnClickListener(this);
        ee24.setOnClickListener(this);
        ee25.setOnClickListener(this);
        ee26.setOnClickListener(this);
        ee27.setOnClickListener(this);
        ee28.setOnClickListener(this);
//====================== Tool 3 Button OnClick Listner ====================
        down.setOnClickListener(this);
        // The three tool buttons go through the same onClick switch as the tiles.
        btn_rotate.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    //On Click Listner
    @Override
    public void onClick(View v) {
        // Shared by all ee cases, each of which opens an asset stream into it and closes it before
        // the read-backs.
        InputStream is;
        switch (v.getId()) {
            // Download: shows a progress dialog that cannot be cancelled and captures mainimage on
            // the main thread. It then writes the capture as JPEG on a worker thread and, after a
            // delay, swaps the loader for a done button.
            case R.id.down:
                // Any exception while building the dialog or starting the task is swallowed by the
                // empty catch, leaving the screen unchanged.
                try {
                    final Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // With cancel disabled, back presses and outside taps do nothing. The only way
                    // out is tapping download_done, which is given its dismiss listener only after
                    // the save returns and the delay passes.
                    dialog.setCancelable(false);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.Animated;
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                    dialog.setContentView(R.layout.dialog_download);

                    final LinearLayout download_done = (LinearLayout) dialog.findViewById(R.id.download_done);
                    final LinearLayout loader = (LinearLayout) dialog.findViewById(R.id.loader);
                    final TextView settext = (TextView) dialog.findViewById(R.id.settext);
                    // This local ads1 shadows the field and fills the dialog's native_ads
                    // container with a medium banner, so the onDestroy teardown never sees this
                    // instance.
                    AdOptimaizationClass1 ads1=new AdOptimaizationClass1();
                    ads1.Admob_medium_Banner(this,(RelativeLayout) dialog.findViewById(R.id.native_ads));

                    // Shown before the task starts so the dialog stays up for the whole save.
                    dialog.show();
                    new AsyncTask<Void, Void, Void>() {
                        Bitmap bitmap;
                        String path;

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            // onPreExecute runs on the main thread, where view access is allowed,
                            // so the capture happens here rather than in doInBackground. It
                            // captures what mainimage shows, the last filter result.
                            bitmap = Constant_class.getBitmapFromView(mainimage);
                        }

                        @Override
                        protected Void doInBackground(Void... voids) {
                            // Runs on AsyncTask's worker thread with the bitmap captured above, so
                            // the JPEG encode and write stay off the main thread.
                            path = Constant_class.saveImageToSD(Photo_filter_activity.this, bitmap, Bitmap.CompressFormat.JPEG);
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void unused) {
                            super.onPostExecute(unused);
                            // onPostExecute runs on the main thread, so this Handler binds to the
                            // main looper. The view changes inside run there, 3000 ms after the
                            // save returns.
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {

                                    // Hides the loader and reveals the done view with its message.
                                    // Until now the user sees only the loader.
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

                } catch (Exception es) {

                }

                break;
            // Reset goes through Constant_class.ResetDialog, and the image changes only if that
            // dialog invokes onReset.
            case R.id.btn_rotate:
                Constant_class.ResetDialog(this, new Constant_class.OnResetListner() {
                    @Override
                    public void onReset() {
                        // Reloads from imagePath instead of reusing the current bitmap. It then
                        // clears the GPU filter to pass-through, shows the plain image and returns
                        // the panels to ln through selection(null).
                        mainBitmap = Constant_class.getBitmapFromPath(imagePath);
                        gpu.setImage(mainBitmap);
                        gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                        mainimage.setImageBitmap(mainBitmap);
                        selection(null);

                    }
                });

                break;
            // Hands this activity to SavePhotoFilterTask. Any exception from creating or starting
            // it is swallowed.
            case R.id.btn_next:
                try {
                    new SavePhotoFilterTask(this).execute();

                } catch (Exception e) {

                }
                break;
            // Unfiltered tile: restores mainBitmap in both views and resets gpu to the
            // pass-through vertex and fragment shaders, undoing any preset or curve.
            case R.id.en:
                selection(ln);
                gpu.setImage(mainBitmap);
                mainimage.setImageBitmap(mainBitmap);

                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                break;
            // Preset tiles e1–e16 follow one pattern. The PhotoFilter method with the matching
            // number (e1 to one, e16 to sixteen) processes mainBitmap, gpu gets that output with a
            // pass-through shader, and the rendered bitmap is read back into temp_gpu for
            // mainimage.
            case R.id.e1:
                selection(le1);
                photoFilter = new PhotoFilter();

                gpu.setImage(photoFilter.one(getApplicationContext(), mainBitmap));
                // The pass-through shader replaces any tone curve an ee case left on gpu, so the
                // read-back shows only the preset.
                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                // getBitmapWithFilterApplied renders gpu's current image through its current
                // filter and returns the rendered bitmap. Only mainimage receives it, and
                // mainimage is what the download captures.
                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainimage.setImageBitmap(temp_gpu);

                break;
            case R.id.e2:
                selection(le2);
                photoFilter = new PhotoFilter();

                // Works on mainBitmap, not temp_gpu, so moving from e1 to e2 does not apply both
                // presets.
                gpu.setImage(photoFilter.two(getApplicationContext(), mainBitmap));
                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));

                // The read-back comes after both setImage and setFilter, so it reflects this
                // preset rather than the previous tile's image or filter.
                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainimage.setImageBitmap(temp_gpu);
                break;
            case R.id.e3:
                selection(le3);
                photoFilter = new PhotoFilter();

                gpu.setImage(photoFilter.three(getApplicationContext(), mainBitmap));
                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));

                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainimage.setImageBitmap(temp_gpu);
                break;
            case R.id.e4:
                selection(le4);
                photoFilter = new PhotoFilter();

                gpu.setImage(photoFilter.four(getApplicationContext(), mainBitmap));
                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));

                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainimage.setImageBitmap(temp_gpu);
                break;
            case R.id.e5:
                selection(le5);
                photoFilter = new PhotoFilter();

                gpu.setImage(photoFilter.five(getApplicationContext(), mainBitmap));
                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));

                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainimage.setImageBitmap(temp_gpu);
                break;
            case R.id.e6:
                selection(le6);
                photoFilter = new PhotoFilter();

                gpu.setImage(photoFilter.six(getApplicationContext(), mainBitmap));
                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));

                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainimage.setImageBitmap(temp_gpu);
                break;
            case R.id.e7:
                selection(le7);
                photoFilter = new PhotoFilter();
                gpu.setImage(photoFilter.seven(getApplicationContext(), mainBitmap));
                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));

                // Same read-back order as every preset case: image first, filter second, then
                // render.
                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainimage.setImageBitmap(temp_gpu);
                break;
            case R.id.e8:
                selection(le8);
                photoFilter = new PhotoFilter();
                gpu.setImage(photoFilter.eight(getApplicationContext(), mainBitmap));
                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));

                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainimage.setImageBitmap(temp_gpu);
                break;
            case R.id.e9:
                selection(le9);
                photoFilter = new PhotoFilter();

                gpu.setImage(photoFilter.nine(getApplicationContext(), mainBitmap));
                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));

                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainimage.setImageBitmap(temp_gpu);
                break;
            case R.id.e10:
                selection(le10);
                photoFilter = new PhotoFilter();
                gpu.setImage(photoFilter.ten(getApplicationContext(), mainBitmap));
                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));

                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainimage.setImageBitmap(temp_gpu);
                break;
            case R.id.e11:
                selection(le11);
                photoFilter = new PhotoFilter();
                gpu.setImage(photoFilter.eleven(getApplicationContext(), mainBitmap));
                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));

                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainimage.setImageBitmap(temp_gpu);
                break;
            case R.id.e12:
                selection(le12);
                photoFilter = new PhotoFilter();
                gpu.setImage(photoFilter.twelve(getApplicationContext(), mainBitmap));
                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));

                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainimage.setImageBitmap(temp_gpu);
                break;
            case R.id.e13:
                selection(le13);
                photoFilter = new PhotoFilter();
                gpu.setImage(photoFilter.thirteen(getApplicationContext(), mainBitmap));
                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));

                // temp_gpu is overwritten on every tile, so only the most recent result survives
                // for the download capture.
                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainimage.setImageBitmap(temp_gpu);
                break;
            case R.id.e14:
                selection(le14);
                photoFilter = new PhotoFilter();
                gpu.setImage(photoFilter.fourteen(getApplicationContext(), mainBitmap));
                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));

                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainimage.setImageBitmap(temp_gpu);
                break;

            case R.id.e15:
                selection(le15);
                photoFilter = new PhotoFilter();
                gpu.setImage(photoFilter.fifteen(getApplicationContext(), mainBitmap));
                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));

                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainimage.setImageBitmap(temp_gpu);
                break;
            case R.id.e16:
                selection(le16);
                photoFilter = new PhotoFilter();
                gpu.setImage(photoFilter.sixteen(getApplicationContext(), mainBitmap));
                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));

                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainimage.setImageBitmap(temp_gpu);
                break;
            // The only chained preset: preset two runs on mainBitmap, its output is kept in temp,
            // and preset thirteen runs on that. temp is written only in this case.
            case R.id.e17:
                selection(le17);
                photoFilter = new PhotoFilter();
                temp = photoFilter.two(getApplicationContext(), mainBitmap);
                gpu.setImage(photoFilter.thirteen(getApplicationContext(), temp));
                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));

                // As with the single presets, gpu holds the chained output under a pass-through
                // filter before the read-back.
                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainimage.setImageBitmap(temp_gpu);
                break;

            // Curve tiles ee1–ee28 put mainBitmap back on gpu, build a GPUImageToneCurveFilter
            // from the numbered raw resource, and bake the result. If any step throws IOException,
            // the trace is printed and mainimage keeps its old bitmap, although selection has
            // already switched the panel.
            case R.id.ee1:
                selection(lee1);
                // Starting from mainBitmap makes each curve independent of whatever tile was
                // chosen before.
                gpu.setImage(mainBitmap);
                try {
                    is = getAssets().open("c1" + ".acv");
                    GPUImageToneCurveFilter tempfilter = new GPUImageToneCurveFilter();
                    // The curve points come from raw resource c1. The filter must be set on gpu
                    // before the first read-back, or that read-back renders the previous filter.
                    tempfilter.setFromCurveFileInputStream(this.getResources().openRawResource(R.raw.c1));
                    gpu.setFilter(tempfilter);
                    is.close();
                    // First read-back: mainBitmap rendered through the curve.
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    // The curved bitmap becomes gpu's image under a pass-through filter, so the
                    // gpu view shows the baked result and no longer holds the curve. The second
                    // read-back then copies that for mainimage.
                    gpu.setImage(temp_gpu);
                    gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainimage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            // Same sequence as ee1 with raw curve c2. Through ee28, the curve number, the asset
            // name and the lee panel all follow the tile number.
            case R.id.ee2:
                selection(lee2);
                gpu.setImage(mainBitmap);
                try {
                    is = getAssets().open("c2" + ".acv");
                    GPUImageToneCurveFilter tempfilter = new GPUImageToneCurveFilter();
                    tempfilter.setFromCurveFileInputStream(this.getResources().openRawResource(R.raw.c2));
                    gpu.setFilter(tempfilter);
                    is.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainimage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee3:
                selection(lee3);
                gpu.setImage(mainBitmap);
                try {
                    is = getAssets().open("c3" + ".acv");
                    GPUImageToneCurveFilter tempfilter = new GPUImageToneCurveFilter();
                    tempfilter.setFromCurveFileInputStream(this.getResources().openRawResource(R.raw.c3));
                    gpu.setFilter(tempfilter);
                    is.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainimage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee4:
                selection(lee4);
                gpu.setImage(mainBitmap);
                try {
                    is = getAssets().open("c4" + ".acv");
                    GPUImageToneCurveFilter tempfilter = new GPUImageToneCurveFilter();
                    tempfilter.setFromCurveFileInputStream(this.getResources().openRawResource(R.raw.c4));
                    gpu.setFilter(tempfilter);
                    is.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainimage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee5:
                selection(lee5);
                gpu.setImage(mainBitmap);
                try {
                    is = getAssets().open("c5" + ".acv");
                    GPUImageToneCurveFilter tempfilter = new GPUImageToneCurveFilter();
                    tempfilter.setFromCurveFileInputStream(this.getResources().openRawResource(R.raw.c5));
                    gpu.setFilter(tempfilter);
                    is.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainimage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            // Raw curve c6 and panel lee6, with the same bake-then-pass-through steps as ee1.
            case R.id.ee6:
                selection(lee6);
                gpu.setImage(mainBitmap);
                try {
                    is = getAssets().open("c6" + ".acv");
                    GPUImageToneCurveFilter tempfilter = new GPUImageToneCurveFilter();
                    tempfilter.setFromCurveFileInputStream(this.getResources().openRawResource(R.raw.c6));
                    gpu.setFilter(tempfilter);
                    is.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainimage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee7:
                selection(lee7);
                gpu.setImage(mainBitmap);
                try {
                    is = getAssets().open("c7" + ".acv");
                    GPUImageToneCurveFilter tempfilter = new GPUImageToneCurveFilter();
                    tempfilter.setFromCurveFileInputStream(this.getResources().openRawResource(R.raw.c7));
                    gpu.setFilter(tempfilter);
                    is.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainimage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee8:
                selection(lee8);
                gpu.setImage(mainBitmap);
                try {
                    is = getAssets().open("c8" + ".acv");
                    GPUImageToneCurveFilter tempfilter = new GPUImageToneCurveFilter();
                    tempfilter.setFromCurveFileInputStream(this.getResources().openRawResource(R.raw.c8));
                    gpu.setFilter(tempfilter);
                    is.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainimage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee9:
                selection(lee9);
                gpu.setImage(mainBitmap);
                try {
                    is = getAssets().open("c9" + ".acv");
                    GPUImageToneCurveFilter tempfilter = new GPUImageToneCurveFilter();
                    tempfilter.setFromCurveFileInputStream(this.getResources().openRawResource(R.raw.c9));
                    gpu.setFilter(tempfilter);
                    is.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainimage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee10:
                selection(lee10);
                gpu.setImage(mainBitmap);
                try {
                    is = getAssets().open("c10" + ".acv");
                    GPUImageToneCurveFilter tempfilter = new GPUImageToneCurveFilter();
                    tempfilter.setFromCurveFileInputStream(this.getResources().openRawResource(R.raw.c10));
                    gpu.setFilter(tempfilter);
                    is.close();
                    // is.close() runs before the read-backs, so the asset stream is not held
                    // during rendering. A runtime exception from rendering is not an IOException,
                    // so this catch does not stop it and it leaves onClick.
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainimage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee11:
                selection(lee11);
                gpu.setImage(mainBitmap);
                try {
                    is = getAssets().open("c11" + ".acv");
                    GPUImageToneCurveFilter tempfilter = new GPUImageToneCurveFilter();
                    tempfilter.setFromCurveFileInputStream(this.getResources().openRawResource(R.raw.c11));
                    gpu.setFilter(tempfilter);
                    is.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainimage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee12:
                selection(lee12);
                gpu.setImage(mainBitmap);
                try {
                    is = getAssets().open("c12" + ".acv");
                    GPUImageToneCurveFilter tempfilter = new GPUImageToneCurveFilter();
                    tempfilter.setFromCurveFileInputStream(this.getResources().openRawResource(R.raw.c12));
                    gpu.setFilter(tempfilter);
                    is.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainimage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee13:
                selection(lee13);
                gpu.setImage(mainBitmap);
                try {
                    is = getAssets().open("c13" + ".acv");
                    GPUImageToneCurveFilter tempfilter = new GPUImageToneCurveFilter();
                    tempfilter.setFromCurveFileInputStream(this.getResources().openRawResource(R.raw.c13));
                    gpu.setFilter(tempfilter);
                    is.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainimage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee14:
                selection(lee14);
                gpu.setImage(mainBitmap);
                try {
                    is = getAssets().open("c14" + ".acv");
                    GPUImageToneCurveFilter tempfilter = new GPUImageToneCurveFilter();
                    tempfilter.setFromCurveFileInputStream(this.getResources().openRawResource(R.raw.c14));
                    gpu.setFilter(tempfilter);
                    is.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainimage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            // Raw curve c15 and panel lee15.
            case R.id.ee15:
                selection(lee15);
                gpu.setImage(mainBitmap);
                try {
                    is = getAssets().open("c15" + ".acv");
                    GPUImageToneCurveFilter tempfilter = new GPUImageToneCurveFilter();
                    tempfilter.setFromCurveFileInputStream(this.getResources().openRawResource(R.raw.c15));
                    gpu.setFilter(tempfilter);
                    is.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainimage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee16:
                selection(lee16);
                gpu.setImage(mainBitmap);
                try {
                    is = getAssets().open("c16" + ".acv");
                    GPUImageToneCurveFilter tempfilter = new GPUImageToneCurveFilter();
                    tempfilter.setFromCurveFileInputStream(this.getResources().openRawResource(R.raw.c16));
                    gpu.setFilter(tempfilter);
                    is.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainimage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee17:
                selection(lee17);
                gpu.setImage(mainBitmap);
                try {
                    is = getAssets().open("c17" + ".acv");
                    GPUImageToneCurveFilter tempfilter = new GPUImageToneCurveFilter();
                    tempfilter.setFromCurveFileInputStream(this.getResources().openRawResource(R.raw.c17));
                    gpu.setFilter(tempfilter);
                    is.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainimage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee18:
                selection(lee18);
                gpu.setImage(mainBitmap);
                try {
                    is = getAssets().open("c18" + ".acv");
                    GPUImageToneCurveFilter tempfilter = new GPUImageToneCurveFilter();
                    tempfilter.setFromCurveFileInputStream(this.getResources().openRawResource(R.raw.c18));
                    gpu.setFilter(tempfilter);
                    is.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainimage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee19:
                selection(lee19);
                gpu.setImage(mainBitmap);
                try {
                    is = getAssets().open("c19" + ".acv");
                    GPUImageToneCurveFilter tempfilter = new GPUImageToneCurveFilter();
                    tempfilter.setFromCurveFileInputStream(this.getResources().openRawResource(R.raw.c19));
                    gpu.setFilter(tempfilter);
                    is.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainimage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee20:
                selection(lee20);
                gpu.setImage(mainBitmap);
                try {
                    is = getAssets().open("c20" + ".acv");
                    GPUImageToneCurveFilter tempfilter = new GPUImageToneCurveFilter();
                    tempfilter.setFromCurveFileInputStream(this.getResources().openRawResource(R.raw.c20));
                    gpu.setFilter(tempfilter);
                    is.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainimage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee21:
                selection(lee21);
                gpu.setImage(mainBitmap);
                try {
                    is = getAssets().open("c21" + ".acv");
                    GPUImageToneCurveFilter tempfilter = new GPUImageToneCurveFilter();
                    tempfilter.setFromCurveFileInputStream(this.getResources().openRawResource(R.raw.c21));
                    gpu.setFilter(tempfilter);
                    is.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainimage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee22:
                selection(lee22);
                gpu.setImage(mainBitmap);
                try {
                    is = getAssets().open("c22" + ".acv");
                    GPUImageToneCurveFilter tempfilter = new GPUImageToneCurveFilter();
                    tempfilter.setFromCurveFileInputStream(this.getResources().openRawResource(R.raw.c22));
                    gpu.setFilter(tempfilter);
                    is.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainimage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee23:
                selection(lee23);
                gpu.setImage(mainBitmap);
                try {
                    is = getAssets().open("c23" + ".acv");
                    GPUImageToneCurveFilter tempfilter = new GPUImageToneCurveFilter();
                    tempfilter.setFromCurveFileInputStream(this.getResources().openRawResource(R.raw.c23));
                    gpu.setFilter(tempfilter);
                    is.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainimage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            // Raw curve c24 and panel lee24.
            case R.id.ee24:
                selection(lee24);
                gpu.setImage(mainBitmap);
                try {
                    is = getAssets().open("c24" + ".acv");
                    GPUImageToneCurveFilter tempfilter = new GPUImageToneCurveFilter();
                    tempfilter.setFromCurveFileInputStream(this.getResources().openRawResource(R.raw.c24));
                    gpu.setFilter(tempfilter);
                    is.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainimage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee25:
                selection(lee25);
                gpu.setImage(mainBitmap);
                try {
                    is = getAssets().open("c25" + ".acv");
                    GPUImageToneCurveFilter tempfilter = new GPUImageToneCurveFilter();
                    tempfilter.setFromCurveFileInputStream(this.getResources().openRawResource(R.raw.c25));
                    gpu.setFilter(tempfilter);
                    is.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainimage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee26:
                selection(lee26);
                gpu.setImage(mainBitmap);
                try {
                    is = getAssets().open("c26" + ".acv");
                    GPUImageToneCurveFilter tempfilter = new GPUImageToneCurveFilter();
                    tempfilter.setFromCurveFileInputStream(this.getResources().openRawResource(R.raw.c26));
                    gpu.setFilter(tempfilter);
                    is.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainimage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee27:
                selection(lee27);
                gpu.setImage(mainBitmap);
                try {
                    is = getAssets().open("c27" + ".acv");
                    GPUImageToneCurveFilter tempfilter = new GPUImageToneCurveFilter();
                    tempfilter.setFromCurveFileInputStream(this.getResources().openRawResource(R.raw.c27));
                    gpu.setFilter(tempfilter);
                    is.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainimage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            // Last curve tile: raw curve c28 and panel lee28.
            case R.id.ee28:
                selection(lee28);
                gpu.setImage(mainBitmap);
                try {
                    is = getAssets().open("c28" + ".acv");
                    GPUImageToneCurveFilter tempfilter = new GPUImageToneCurveFilter();
                    tempfilter.setFromCurveFileInputStream(this.getResources().openRawResource(R.raw.c28));
                    gpu.setFilter(tempfilter);
                    is.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainimage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            // Ids without a case do nothing.
            default:
                break;

        }

    }

    /**
     * Back is overridden without calling super, so back never closes this activity directly.
     * Leaving happens only through the onReset callback of Constant_class.showResetDialog1.
     */
    @Override
    public void onBackPressed() {
        Constant_class.showResetDialog1(this, new Constant_class.OnResetListner() {
            @Override
            public void onReset() {
                try {
                    // Replaces the ads1 field with a fresh instance for the interstitial flow.
                    ads1=new AdOptimaizationClass1();
                    // Fb_Interstitial is tried first. Navigation is tied only to dismissal or load
                    // failure, never to a successful load, so MainActivity opens after the user
                    // closes the ad.
                    ads1.Fb_Interstitial(Photo_filter_activity.this, new AdOptimaizationClass1.OnAdsListner() {
                        @Override
                        public void onAdsDismissed() {

                            // Starting MainActivity and then calling finish removes this screen
                            // from the back stack, so backing out of MainActivity does not land
                            // here.
                            Intent in = new Intent(Photo_filter_activity.this, MainActivity.class);
                            startActivity(in);
                            finish();
                        }

                        @Override
                        public void onAM_Native_AdsLoaded() {

                        }

                        @Override
                        public void onAdsLoaded(Ad ad) {

                        }

                        // On failure the fallback Admob_interstitial is tried with the same
                        // routing: dismissal or failure opens MainActivity.
                        @Override
                        public void onAdsFailedToLoad(int i) {

                            ads1.Admob_interstitial(Photo_filter_activity.this, new AdOptimaizationClass1.OnAdsListner() {
                                @Override
                                public void onAdsDismissed() {

                                    Intent in = new Intent(Photo_filter_activity.this, MainActivity.class);
                                    startActivity(in);
                                    finish();
                                }

                                @Override
                                public void onAM_Native_AdsLoaded() {

                                }

                                @Override
                                public void onAdsLoaded(Ad ad) {

                                }

                                @Override
                                public void onAdsFailedToLoad(int i) {

                                    // If the fallback also fails, the code navigates anyway, so a
                                    // double failure still leaves this screen.
                                    Intent in = new Intent(Photo_filter_activity.this, MainActivity.class);
                                    startActivity(in);
                                    finish();
                                }
                            });
                        }
                    });
                } catch (Exception es) {
                    // A synchronous exception while requesting ads skips them and goes straight to
                    // MainActivity.
                    Intent in = new Intent(Photo_filter_activity.this, MainActivity.class);
                    startActivity(in);
                    finish();
                }

            }
        });

    }

    //Destroy Function
    @Override
    protected void onDestroy() {
        // Banner teardown runs inside try so that an exception there, such as ads1 being null,
        // does not keep super.onDestroy() from running.
        try {
            ads1.Am_bannerDestory();
        } catch (Exception e) {

        }
        super.onDestroy();
    }

}
