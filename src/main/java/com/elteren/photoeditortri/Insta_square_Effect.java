/*
 * Frames one photo on a square canvas. The image from the "CropImg" extra is shown in mainImage on
 * top of imageContainerLayout, whose background is built from bgBitmap through
 * Constant_class.fastblur. Four footer tools (margin, blur, background, border) switch panels
 * inside seekbarmate. Their seek bars inset mainImage, rebuild the container background from
 * bgBitmap, or redraw mainBitmap with a white frame. Picks from the backgroundapd adapter come
 * back through setOverLay and replace bgBitmap. The reset dialog reloads both bitmaps from
 * imagePath, and saving snapshots imageContainerLayout.
 */
package com.elteren.photoeditortri;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;

import java.io.File;
import java.util.ArrayList;

/**
 * Implements backgroundapd.setOverLay so the adapter built in setAdapterData can return a picked
 * path. It is also the one click listener for every control wired in findViews.
 */
public class Insta_square_Effect extends AppCompatActivity implements View.OnClickListener, backgroundapd.setOverLay {
    /**
     * mainBitmap is the unframed photo and the source of every border redraw. bgBitmap starts as
     * the same object and is replaced when a background is picked; it feeds every container
     * background built after that.
     */
    Bitmap mainBitmap, bgBitmap;
    /**
     * Defaults shared by first setup, the tool panels and the reset dialog. All three are 10,
     * matching the "10%" labels set next to them.
     */
    int prev_margin = 10, prev_blur = 10, prev_border = 10;
    RelativeLayout mainFooter;

    RelativeLayout imageContainerLayout, mainContainerLayout, bannerAd;

    LinearLayout LL_blur, LL_background, LL_border, LL_margin, btn_next, down, LL_Main_Menu;
    ImageView i1, i2, i3, i4;
    LinearLayout btn_rotate;
    ImageView mainImage, breset, mreset, boreset, btn_rotate1, nullimage;
    RecyclerView recyclerView;

    SeekBar bseekbar, mseekbar, boseekbar;

    LinearLayout bs, ms, bos, backLay, download;
    RelativeLayout seekbarmate;
    ImageView store, closem, closeblure, closebo;
    backgroundapd gridAdapter;
    TextView btext, mtext, botext;


    /**
     * Screen size in pixels, read once in onCreate. Only the width is used, as both sides of the
     * square container.
     */
    int displatHeight, displayWidth;
    String imagePath;

    AdOptimaizationClass ads;
    AdOptimaizationClass1 ads1;

    Bundle extras;
    /**
     * First-open flags for the blur, margin and border panels. At 0, the next opening applies that
     * panel's default; at 1, the user's setting is kept. The reset dialog sets all three back to
     * 0.
     */
    int sk1, sk2, sk3;

    /**
     * Order matters here. The initial mseekbar.setProgress(prev_margin) runs before any seek-bar
     * listener is attached, so it reaches no listener, which is why addMargin is called directly
     * right after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insta_square__effect);
        findViews();

        ads = new AdOptimaizationClass();
        // The photo path comes only from the "CropImg" extra. It is kept in imagePath so the reset
        // dialog can reload the original later.
        extras = getIntent().getExtras();
        if (extras != null) {
            // Any exception while loading is swallowed, leaving mainBitmap and bgBitmap as they
            // were (null on first creation).
            try {
                imagePath = extras.getString("CropImg");
                Log.d("qwertyuiop", "path5: " + imagePath);
                mainBitmap = Constant_class.getBitmapFromPath(imagePath);
                mainImage.setImageBitmap(mainBitmap);
                // Both fields point to one bitmap until a background is chosen, so the first
                // container background is made from the photo itself.
                bgBitmap = mainBitmap;
            } catch (Exception e) {

            }
        }

        ads1 = new AdOptimaizationClass1();
        // The banner is shown in the bannerAd view; onDestroy releases it through
        // Am_bannerDestory.
        ads1.Admob_Banner_simple(Insta_square_Effect.this, findViewById(R.id.bannerAd));

        // Fills backGrounds from the store's "Backgrounds" folder. The list is handed to the
        // adapter later, in setAdapterData.
        getStickerCategoryData("Backgrounds");

        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        displatHeight = displayMetrics.heightPixels;
        displayWidth = displayMetrics.widthPixels;

        // The square container can only be sized after the first layout pass.
        mainImage.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed before adjusting, so the layout change made by
                        // adjustImageInScreen does not run this listener again.
                        mainImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        adjustImageInScreen();
                    }
                });

        mseekbar.setProgress(prev_margin);
        addMargin(prev_margin);

        // A one-element array lets the anonymous listener keep the latest progress, which
        // onStopTrackingTouch then reads.
        final int[] ci = new int[1];
        bseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                ci[0] = i;
                btext.setText(ci[0] + "%");
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The background is rebuilt only when the finger lifts, not on every step. The last
            // argument is progress plus one: 0 passes 1, and 10 passes 11.
            public void onStopTrackingTouch(SeekBar seekBar) {
                bseekbar.setProgress(ci[0]);
                BitmapDrawable ob = new BitmapDrawable(getResources(), Constant_class.fastblur(bgBitmap, 1f, ci[0] + 1));
                imageContainerLayout.setBackground(ob);
            }
        });

        mseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Unlike blur, the margin is applied on every progress step while dragging.
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                addMargin(i);
                mseekbar.setProgress(i);
                mtext.setText(i + "%");
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        boseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                // Each step redraws from the unframed mainBitmap, so borders never stack. Progress
                // i gives a frame i pixels wide on every side.
                addBorderToBitmap(mainBitmap, i);
                boseekbar.setProgress(i);
                botext.setText(i + "%");
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


    }

    /**
     * Each release sits in its own try, so one failing does not skip the other or super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        try {
            ads1.Am_bannerDestory();
        } catch (Exception ig) {

        }


        try {
            ads.FbinterstitialDistory();
        } catch (Exception ig) {

        }

        super.onDestroy();
    }

    /**
     * Replaced in every onResume so each adapter load gets a fresh list, because the task in
     * setAdapterData captures the reference when it is created.
     */
    ArrayList<String> bgPath = new ArrayList<>();

    /**
     * Paths collected by getStickerCategoryData. They are passed to the adapter together with
     * bgPath.
     */
    ArrayList<String> backGrounds = new ArrayList<>();

    /**
     * Walks two levels of folders. Each subfolder of download path + Store + catName + "/" is a
     * pack, and every file in it is added except preview.png, preview.jpg and preview.jpeg
     * (case-insensitive). If the folder is missing, listFiles returns null and the resulting
     * exception is caught and printed, leaving backGrounds empty or partly filled.
     */
    private void getStickerCategoryData(String catName) {

        // Cleared first so repeated calls do not add duplicate entries.
        backGrounds.clear();

        try {
            String dir_path = Constant_class.getSDCardDownloadPath() + Constant_class.Store + catName + "/";
            Log.d("FilterPreviewss", "Path: " + dir_path);
            File directory = new File(dir_path);
            File[] files = directory.listFiles();
            Log.d("FilterPreviewss", "Size: " + files.length);
            for (File subFile : files) {
                Log.d("FilterPreviewss", "subFile: " + subFile.getAbsolutePath());
                File sticker_dir = new File(subFile.getAbsolutePath());
                File[] stickers = sticker_dir.listFiles();
                for (File finalStickerFile : stickers) {
                    if (!finalStickerFile.getName().equalsIgnoreCase("preview.png") &&
                            !finalStickerFile.getName().equalsIgnoreCase("preview.jpg") &&
                            !finalStickerFile.getName().equalsIgnoreCase("preview.jpeg")) {
                        backGrounds.add(finalStickerFile.getAbsolutePath());

                        Log.d("FilterPreviewss", "final: " + finalStickerFile.getAbsolutePath());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views used across the activity and registers this activity as the click listener
     * for every control that onClick handles. Each control must be registered here for its case in
     * onClick to run.
     */
    private void findViews() {
        btn_next = (LinearLayout) findViewById(R.id.btn_next);
        down = (LinearLayout) findViewById(R.id.down);
        mainContainerLayout = (RelativeLayout) findViewById(R.id.mainContainer);
        imageContainerLayout = (RelativeLayout) findViewById(R.id.imageContainerLayout);
        mainImage = (ImageView) findViewById(R.id.mainImage);
        mainFooter = (RelativeLayout) findViewById(R.id.mainFooter);
        LL_blur = (LinearLayout) findViewById(R.id.LL_BLUR);
        LL_background = (LinearLayout) findViewById(R.id.LL_BACKGROUND);
        LL_border = (LinearLayout) findViewById(R.id.LL_BORDER);
        LL_margin = (LinearLayout) findViewById(R.id.LL_MARGIN);
        breset = (ImageView) findViewById(R.id.breset);
        mreset = (ImageView) findViewById(R.id.mreset);
        boreset = (ImageView) findViewById(R.id.boreset);
        bseekbar = (SeekBar) findViewById(R.id.bseekbar);
        mseekbar = (SeekBar) findViewById(R.id.mseekbar);
        boseekbar = (SeekBar) findViewById(R.id.boseekbar);
        bs = (LinearLayout) findViewById(R.id.bs);
        ms = (LinearLayout) findViewById(R.id.ms);
        bos = (LinearLayout) findViewById(R.id.bos);
        backLay = (LinearLayout) findViewById(R.id.backLay);
        store = (ImageView) findViewById(R.id.store);
        recyclerView = (RecyclerView) findViewById(R.id.backGroundRecyclerView);
        btn_rotate = (LinearLayout) findViewById(R.id.btn_rotate);
        btext = (TextView) findViewById(R.id.btext);
        mtext = (TextView) findViewById(R.id.mtext);
        botext = (TextView) findViewById(R.id.botext);
        nullimage = (ImageView) findViewById(R.id.nullimage);
        LL_Main_Menu = (LinearLayout) findViewById(R.id.LL_Main_Menu);
        seekbarmate = (RelativeLayout) findViewById(R.id.seekbarmate);
        closeblure = (ImageView) findViewById(R.id.closeblure);
        closebo = (ImageView) findViewById(R.id.closebo);
        closem = (ImageView) findViewById(R.id.closem);

        // These four are the tint targets that selection switches between.
        i1 = (ImageView) findViewById(R.id.i1);
        i2 = (ImageView) findViewById(R.id.i2);
        i3 = (ImageView) findViewById(R.id.i3);
        i4 = (ImageView) findViewById(R.id.i4);

        btn_next.setOnClickListener(this);
        LL_blur.setOnClickListener(this);
        LL_background.setOnClickListener(this);
        LL_border.setOnClickListener(this);
        LL_margin.setOnClickListener(this);


        breset.setOnClickListener(this);
        mreset.setOnClickListener(this);
        boreset.setOnClickListener(this);

        store.setOnClickListener(this);
        btn_rotate.setOnClickListener(this);

        closeblure.setOnClickListener(this);
        closebo.setOnClickListener(this);

        closem.setOnClickListener(this);

        down.setOnClickListener(this);

    }

    /**
     * Makes imageContainerLayout a displayWidth × displayWidth square centered in its parent; a
     * 1080 px wide screen gives 1080×1080. It then sets the first background from mainBitmap,
     * passing prev_blur (10) as the last argument.
     */
    private void adjustImageInScreen() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(displayWidth, displayWidth);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageContainerLayout.setLayoutParams(lp);

        BitmapDrawable ob = new BitmapDrawable(getResources(), Constant_class.fastblur(mainBitmap, 1, prev_blur));
        imageContainerLayout.setBackground(ob);
    }

    @Override
    public void onBackPressed() {

        // Back first closes any open tool panel. It asks to leave only when none of these five is
        // visible.
        if (bs.getVisibility() == View.VISIBLE || ms.getVisibility() == View.VISIBLE || bos.getVisibility() == View.VISIBLE || backLay.getVisibility() == View.VISIBLE || seekbarmate.getVisibility() == View.VISIBLE) {
            bs.setVisibility(View.GONE);
            ms.setVisibility(View.GONE);
            bos.setVisibility(View.GONE);
            backLay.setVisibility(View.GONE);
            seekbarmate.setVisibility(View.GONE);
        } else {
            // When the user confirms, an interstitial is tried before finishing. The activity
            // finishes when the ad is dismissed, when both the first and the fallback request
            // fail, or when setup throws. If neither request reports failure or dismissal, it
            // stays open.
            Constant_class.showResetDialog1(Insta_square_Effect.this, new Constant_class.OnResetListner() {
                @Override
                public void onReset() {
                    try {

                        // A new instance replaces the one made in onCreate, so onDestroy's
                        // FbinterstitialDistory acts on this one.
                        ads = new AdOptimaizationClass();
                        ads.Admob_interstitial(Insta_square_Effect.this, new AdOptimaizationClass.OnAdsListner() {
                            @Override
                            public void onAdsLoaded(Ad ad) {
                            }

                            @Override
                            public void onAdsFailedToLoad(int i) {
                                // Fallback after the first request fails: Fb_Interstitial is
                                // tried, and either of its outcomes ends in finish().
                                ads.Fb_Interstitial(Insta_square_Effect.this, new AdOptimaizationClass.OnAdsListner() {
                                    @Override
                                    public void onAdsLoaded(Ad ad) {
                                    }

                                    @Override
                                    public void onAdsFailedToLoad(int i) {
                                        finish();
                                    }

                                    @Override
                                    public void onAdsDismissed() {
                                        finish();
                                    }

                                    @Override
                                    public void onAM_Native_AdsLoaded() {

                                    }
                                });
                            }

                            @Override
                            public void onAdsDismissed() {
                                finish();
                            }

                            @Override
                            public void onAM_Native_AdsLoaded() {

                            }
                        });

                    } catch (Exception e) {
                        finish();

                    }

                }
            });

        }
    }

    /**
     * Reloads the background list each time the activity comes back to the front, so files added
     * to the folder while away are listed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Must be replaced before setAdapterData, which captures whatever bgPath refers to at that
        // moment.
        bgPath = new ArrayList<>();
        setAdapterData();
    }

    /**
     * Scans download path + BACKGROUND_CAT_ID + "/" off the UI thread, walking two levels like
     * getStickerCategoryData. The adapter is built on the UI thread in onPostExecute.
     */
    private void setAdapterData() {

        new AsyncTask<Void, Void, Void>() {
            ArrayList<String> paths = bgPath; // this load fills its own list; the one shown until it ends is left alone

            @Override
            protected Void doInBackground(Void... params) {

                try {
                    String dir_path = Constant_class.getSDCardDownloadPath() + Constant_class.BACKGROUND_CAT_ID + "/";
                    Log.d("Filessss", "Path: " + dir_path);
                    File directory = new File(dir_path);
                    // A missing folder makes listFiles return null. The exception is caught, and
                    // onPostExecute still builds an adapter, with whatever paths were added before
                    // the failure.
                    File[] files = directory.listFiles();
                    Log.d("Filessss", "Size: " + files.length);
                    for (File subFile : files) {
                        Log.d("Filessss", "subFile: " + subFile.getAbsolutePath());

                        File sticker_dir = new File(subFile.getAbsolutePath());
                        File[] stickers = sticker_dir.listFiles();

                        for (File finalStickerFile : stickers) {

                            // Unlike getStickerCategoryData, only preview.jpg and preview.png are
                            // skipped, and the match is case-sensitive, so "Preview.PNG" would be
                            // listed here.
                            if (!finalStickerFile.getName().equals("preview.jpg") && !finalStickerFile.getName().equals("preview.png")) {
                                paths.add(finalStickerFile.getAbsolutePath());
                                Log.d("Filessss", "final: " + finalStickerFile.getName());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                LinearLayoutManager llm = new LinearLayoutManager(Insta_square_Effect.this, LinearLayoutManager.HORIZONTAL, false);
                // With reverse layout, position 0 sits at the end of the horizontal strip and
                // later items run back toward the start.
                llm.setReverseLayout(true);
                llm.setStackFromEnd(true);
                recyclerView.setLayoutManager(llm);
                // The adapter gets both path lists and this activity as the callback target for
                // setOverLay.
                gridAdapter = new backgroundapd(Insta_square_Effect.this, backGrounds, paths, Insta_square_Effect.this);
                recyclerView.setAdapter(gridAdapter);


            }
        }.execute();
    }

    /**
     * Tints all four menu icons black, then tints the given one colorAccent. Passing nullimage,
     * which is none of the four, leaves every icon black.
     */
    private void selection(ImageView imageView) {
        i1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.black)));
        i2.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.black)));
        i3.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.black)));
        i4.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.black)));
        imageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent)));
    }

    @Override
    public void onClick(View v) {

        // Each tool case below leaves exactly one of bs, ms, bos and backLay visible inside
        // seekbarmate. The close buttons, Back and reset hide them again.
        switch (v.getId()) {
            case R.id.btn_next:
                seekbarmate.setVisibility(View.GONE);
                try {
                    // Any exception from starting the save task is swallowed.
                    new SaveInstaSquareTask(this).execute();
                } catch (Exception ig) {
                }

                break;
            case R.id.down:

                try {
                    final Dialog dialog = new Dialog(Insta_square_Effect.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Not cancelable, so the dialog closes only through download_done once saving
                    // has finished.
                    dialog.setCancelable(false);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.Animated;
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                    dialog.setContentView(R.layout.dialog_download);
                    LinearLayout download_done = dialog.findViewById(R.id.download_done);
                    LinearLayout loader = dialog.findViewById(R.id.loader);
                    TextView settext = dialog.findViewById(R.id.settext);
                    RelativeLayout nativebg = dialog.findViewById(R.id.native_ads);
                    AdOptimaizationClass1 loadAds = new AdOptimaizationClass1();
                    // The ad loads into the dialog's native_ads container while the save runs.
                    loadAds.Admob_medium_Banner(Insta_square_Effect.this, nativebg);

                    dialog.show();
                    new AsyncTask<Void, Void, Void>(){
                        String path;
                        Bitmap bb;

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            // The snapshot is taken in onPreExecute, on the UI thread, where views
                            // are read. Only the resulting bitmap moves to the background thread.
                            bb =  Constant_class.getBitmapFromView(imageContainerLayout);
                        }

                        @Override
                        protected Void doInBackground(Void... voids) {
                            // Writes the snapshot as JPEG through Constant_class.saveImageToSD,
                            // off the UI thread.
                            path = Constant_class.saveImageToSD(Insta_square_Effect.this, bb, Bitmap.CompressFormat.JPEG);
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);

                            // The loader is swapped for the done state 3000 ms after saving
                            // finishes, and tapping it dismisses the dialog.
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

            case R.id.LL_BLUR:
                selection(i2);
                bs.setVisibility(View.VISIBLE);
                ms.setVisibility(View.GONE);
                bos.setVisibility(View.GONE);
                seekbarmate.setVisibility(View.VISIBLE);
                backLay.setVisibility(View.GONE);
                // Only the first opening after creation or reset restores blur 10 and rebuilds the
                // background. This path passes prev_blur (10), while a drag ending at 10 passes
                // 11.
                if (sk1 == 0) {
                    bseekbar.setProgress(prev_blur);
                    btext.setText("10%");
                    BitmapDrawable ob = new BitmapDrawable(getResources(), Constant_class.fastblur(bgBitmap, 1, prev_blur));
                    imageContainerLayout.setBackground(ob);
                    sk1 = 1;
                }
                break;
            case R.id.LL_BACKGROUND:
                selection(i3);
                // Sets the adapter's static selection to -1 and redraws the list so no item shows
                // as picked.
                backgroundapd.select = -1;
                if (gridAdapter != null) {
                    gridAdapter.notifyDataSetChanged();
                }
                bs.setVisibility(View.GONE);
                ms.setVisibility(View.GONE);
                bos.setVisibility(View.GONE);
                seekbarmate.setVisibility(View.VISIBLE);
                backLay.setVisibility(View.VISIBLE);
                break;
            case R.id.LL_BORDER:
                selection(i4);
                bs.setVisibility(View.GONE);
                ms.setVisibility(View.GONE);
                bos.setVisibility(View.VISIBLE);
                seekbarmate.setVisibility(View.VISIBLE);
                backLay.setVisibility(View.GONE);
                // On first opening, draws a 10 px frame; later openings keep whatever frame the
                // bar last drew.
                if (sk3 == 0) {
                    boseekbar.setProgress(prev_border);
                    botext.setText("10%");
                    addBorderToBitmap(mainBitmap, prev_border);
                    sk3 = 1;
                }
                break;
            case R.id.LL_MARGIN:
                selection(i1);
                bs.setVisibility(View.GONE);
                ms.setVisibility(View.VISIBLE);
                bos.setVisibility(View.GONE);
                seekbarmate.setVisibility(View.VISIBLE);
                backLay.setVisibility(View.GONE);
                // On first opening, insets the photo by 10 px; later openings keep the current
                // margin.
                if (sk2 == 0) {
                    mseekbar.setProgress(prev_margin);
                    mtext.setText("10%");
                    addMargin(prev_margin);
                    sk2 = 1;
                }
                break;
            case R.id.breset:
                bseekbar.setProgress(10);
                btext.setText("10%");
                // Reset puts the bar at 10 and rebuilds with prev_blur + 1 = 11, the same value a
                // drag ending at 10 passes.
                BitmapDrawable ob2 = new BitmapDrawable(getResources(), Constant_class.fastblur(bgBitmap, 1, prev_blur + 1));
                imageContainerLayout.setBackground(ob2);
                break;
            case R.id.boreset:
                // Redraws the frame from the unframed mainBitmap at 10 px, then syncs the bar and
                // label.
                addBorderToBitmap(mainBitmap, 10);
                boseekbar.setProgress(10);
                botext.setText("10%");
                break;
            case R.id.mreset:
                addMargin(10);
                mseekbar.setProgress(10);
                mtext.setText("10%");
                break;
            case R.id.btn_rotate:

                // On confirm, reloads the photo from imagePath and makes it the background source
                // again. It restores the margin, bars and labels, and clearing sk1 to sk3 makes
                // the next opening of each panel reapply its default.
                Constant_class.ResetDialog(Insta_square_Effect.this, new Constant_class.OnResetListner() {
                    @Override
                    public void onReset() {
                        selection(nullimage);
                        mainBitmap = Constant_class.getBitmapFromPath(imagePath);
                        mainImage.setImageBitmap(mainBitmap);
                        bgBitmap = mainBitmap;

                        // This background uses 15 as its last argument, unlike the 10 or 11 used
                        // by the other paths.
                        BitmapDrawable ob2 = new BitmapDrawable(getResources(), Constant_class.fastblur(bgBitmap, 1, 15));
                        imageContainerLayout.setBackground(ob2);


                        addMargin(prev_margin);
                        bseekbar.setProgress(prev_blur);
                        mseekbar.setProgress(prev_margin);
                        // If the border bar was not already 0, its listener runs and redraws
                        // mainImage with a 0 px frame, which the photo then covers.
                        boseekbar.setProgress(0);
                        btext.setText("10%");
                        mtext.setText("10%");
                        botext.setText("10%");

                        sk1 = 0;
                        sk2 = 0;
                        sk3 = 0;

                        seekbarmate.setVisibility(View.GONE);

                    }
                });

                break;
            case R.id.store:
                Intent in = new Intent(Insta_square_Effect.this, Store_act.class);
                // Opens the store on the background category. Files added there are picked up by
                // onResume on return.
                in.putExtra("cat_id", Constant_class.BACKGROUND_CAT_ID);
                startActivity(in);
                break;

            case R.id.closebo:
                bos.setVisibility(View.GONE);
                seekbarmate.setVisibility(View.GONE);
                break;

            case R.id.closem:
                ms.setVisibility(View.GONE);
                seekbarmate.setVisibility(View.GONE);
                break;

            case R.id.closeblure:
                bs.setVisibility(View.GONE);
                seekbarmate.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Creates an ARGB_8888 bitmap that is 2 × borderWidth larger in each direction. It strokes a
     * white rectangle inset by half the width, so the stroke fills the outer band, then draws the
     * source at (borderWidth, borderWidth). Example: a 1000×800 source with width 10 gives
     * 1020×820; the stroke is centered 5 px in and covers 0 to 10; the photo spans 10 to 1010.
     * Only mainImage changes, and mainBitmap stays unframed.
     */
    private void addBorderToBitmap(Bitmap srcBitmap, int borderWidth) {
        Bitmap dstBitmap = Bitmap.createBitmap(
                srcBitmap.getWidth() + borderWidth * 2, // Width
                srcBitmap.getHeight() + borderWidth * 2, // Height
                Bitmap.Config.ARGB_8888 // Config
        );

        Canvas canvas = new Canvas(dstBitmap);

        Paint borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setAntiAlias(true);
        // Integer halving: a width of 11 centers the stroke 5 px in.
        canvas.drawRect(
                new Rect(
                        borderWidth / 2,
                        borderWidth / 2,
                        canvas.getWidth() - borderWidth / 2,
                        canvas.getHeight() - borderWidth / 2
                ), borderPaint);

        // Drawn after the frame; the photo starts exactly where the stroke band ends.
        canvas.drawBitmap(srcBitmap, borderWidth, borderWidth, null);


        mainImage.setImageBitmap(dstBitmap);
    }

    /**
     * Insets mainImage by margin pixels on all four sides while keeping it match-parent and
     * centered. For example, 10 leaves a 10 px band of the container background showing around the
     * photo.
     */
    private void addMargin(int margin) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        lp.setMargins(margin, margin, margin, margin);
        mainImage.setLayoutParams(lp);

    }

    /**
     * Counts setOverLay calls and goes back to 0 on the fifth.
     */
    int Counter = 0;

    // Every fifth background pick shows an interstitial before applying it
    @Override
    public void setOverLay(final String overlayPath , final boolean condition) {
        // The condition argument chooses the loader: true decodes overlayPath as a file, false
        // goes through Constant_class.getImage. Either way, the new background is built with
        // prev_blur + 1 = 11, whatever the blur bar currently shows.
        Counter++;
        if (Counter == 5) {

            // Reset before the ad request, so counting restarts even if the call throws.
            Counter = 0;

            try {
                ads.Fb_Interstitial(this, new AdOptimaizationClass.OnAdsListner() {
                    @Override
                    public void onAdsLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdsFailedToLoad(int i) {
                        // On the fifth pick, the background changes only here or in
                        // onAdsDismissed, after the ad fails or is closed. If Fb_Interstitial
                        // throws, this pick is not applied.
                        if (condition){
                            bgBitmap = BitmapFactory.decodeFile(overlayPath);
                            BitmapDrawable ob2 = new BitmapDrawable(getResources(), Constant_class.fastblur(bgBitmap, 1, prev_blur + 1));
                            imageContainerLayout.setBackground(ob2);
                        }else{
                            bgBitmap = Constant_class.getImage(Insta_square_Effect.this, overlayPath);
                            BitmapDrawable ob2 = new BitmapDrawable(getResources(), Constant_class.fastblur(bgBitmap, 1, prev_blur + 1));
                            imageContainerLayout.setBackground(ob2);
                        }
                    }

                    @Override
                    public void onAdsDismissed() {
                        if (condition){
                            bgBitmap = BitmapFactory.decodeFile(overlayPath);
                            BitmapDrawable ob2 = new BitmapDrawable(getResources(), Constant_class.fastblur(bgBitmap, 1, prev_blur + 1));
                            imageContainerLayout.setBackground(ob2);
                        }else{
                            bgBitmap = Constant_class.getImage(Insta_square_Effect.this, overlayPath);
                            BitmapDrawable ob2 = new BitmapDrawable(getResources(), Constant_class.fastblur(bgBitmap, 1, prev_blur + 1));
                            imageContainerLayout.setBackground(ob2);
                        }
                    }

                    @Override
                    public void onAM_Native_AdsLoaded() {

                    }
                });
            } catch (Exception g) {
            }
        } else {
            // The first four picks of each cycle are applied at once, with no ad.
            if (condition){
                bgBitmap = BitmapFactory.decodeFile(overlayPath);
                BitmapDrawable ob2 = new BitmapDrawable(getResources(), Constant_class.fastblur(bgBitmap, 1, prev_blur + 1));
                imageContainerLayout.setBackground(ob2);
            }else{
                bgBitmap = Constant_class.getImage(Insta_square_Effect.this, overlayPath);
                BitmapDrawable ob2 = new BitmapDrawable(getResources(), Constant_class.fastblur(bgBitmap, 1, prev_blur + 1));
                imageContainerLayout.setBackground(ob2);
            }
        }
    }
}
