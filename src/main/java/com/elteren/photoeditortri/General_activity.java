/*
 * Runs the photo editing screen. It loads the image named in the launching intent and sizes the
 * preview box around it. The user can then apply preset filters, tone curves and five slider
 * adjustments, place image and text stickers, and finally capture the result and pass the saved
 * files to Save_act. Slider edits render through the GPUImage filter group built by setFilters,
 * while preset and curve picks render through the GPUImageView; mainBitmap stays the unmodified
 * source for both paths. Nearly all navigation goes through onClick, which swaps panel visibility
 * and records the active mode in ActiveStore, sCounter and check; onResume, the back arrow and
 * onBackPressed read those fields later to refresh store content or pick the panel to return to.
 * Text stickers are styled from shared fields that applyChangesInText pushes into the current
 * sticker.
 */
package com.elteren.photoeditortri;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.Ad;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.elteren.photoeditortri.mystickerlib.DrawableSticker;
import com.elteren.photoeditortri.mystickerlib.Sticker;
import com.elteren.photoeditortri.mystickerlib.StickerView;
import com.elteren.photoeditortri.mystickerlib.TextSticker;
import com.uvstudio.him.photofilterlibrary.PhotoFilter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * Implements the listener interfaces of the adapters it builds: FilterEffectAdp reaches
 * setOverLay, Genral_Sticker_Adp reaches getStickerCategory, sticker_adp reaches
 * addSticker(String, boolean), style_adp and style_adp1 reach callback, and color_adp reaches
 * setMyColor. Each adapter is constructed with this activity as its listener argument. The
 * rewarded video SDK calls the onRewarded* methods, which drive the watermark removal dialog.
 */
public class General_activity extends AppCompatActivity implements View.OnClickListener, FilterEffectAdp.setOverLay,
        Genral_Sticker_Adp.StickerCategoryListener, sticker_adp.AddSticker,
        style_adp.MyListener, style_adp1.MyListener, color_adp.SetMyColor, RewardedVideoAdListener {
    /**
     * ads1 is replaced by a fresh AdOptimaizationClass1 before each interstitial chain and each
     * dialog banner. As a result, onDestroy releases the interstitial of only the most recent
     * instance.
     */
    AdOptimaizationClass1 ads1;
    Bundle extras;
    public static int TEXT_REQ = 99;
    /**
     * mainBitmap is the decoded source image. Presets, curves, overlays and sliders all read it
     * and none of them writes it, so only onCreate and the r2 reset assign it. temp holds the
     * intermediate result of the two-step e17 preset, and temp_gpu holds the last bitmap read back
     * from the GPU view.
     */
    Bitmap mainBitmap, temp, temp_gpu;
    public LinearLayout more, LL_stickerlin;
    LinearLayout LL_New_Effect, LL_Sticker_data,
            LL_Effact, LL_Sticker, LL_Smileys,
            LL_Effact_data, LL_Sticker_group, r2, r3, LL_MainMenu, LL_Typography;
    ImageView mainImage, seekImage, ic_store11, ic_colorPicker, img_add_text, img_txtStyle1,
            img_txtStyle, img_txt_color, img_txt_opac, refreshOpac, store;
    RecyclerView Recycle, SubSticker, sub_Cat_recyclerView, new_font_recycle_view;
    RelativeLayout e1, e2, e3, e4, e5, e6, e7, e8, e9, e10, e11, e12, e13,
            e14, e15, e16, e17, en, ln, le1, le2, le3, le4, le5, le6, le7, le8, le9,
            le10, le11, le12, le13, le14, le15, le16, le17, lee1, lee2, lee3, lee4, lee5,
            lee6, lee7, lee8, lee9, lee10, lee11, lee12, lee13, lee14, lee15, lee16, lee17,
            horizontalScrollView, ee1, ee2, ee3, ee4, ee5, ee6, ee7, ee8, ee9,
            ee10, ee11, ee12, ee13, ee14, ee15, ee16, ee17, ee18, ee19, ee20, ee21, ee22, ee23,
            ee24, ee25, ee26, ee27, ee28, lee18, lee19, lee20, lee21, lee22, lee23, lee24,
            lee25, lee26, lee27, lee28, btn_edt_txt, btn_txt_style, btn_txt_style1,
            btn_txt_color, btn_txt_opac, screenshort;
    /**
     * imagePath is the file the source is decoded from, and the r2 reset reads it again.
     * origanl_bitmap takes no part in editing and is only forwarded to Save_act. WHICH selects how
     * the tagmate watermark overlay starts, and it is forwarded to Save_act as well.
     */
    String imagePath, origanl_bitmap, WHICH;
    GPUImageBrightnessFilter brightnessFilter;
    GPUImageContrastFilter contrastFilter;
    GPUImageSaturationFilter saturationFilter;
    GPUImageSharpenFilter sharpnessFilter;
    GPUImageVignetteFilter vignetteFilter;
    PhotoFilter photoFilter;
    GPUImageTwoInputFilter blendFilter;
    GPUImageFilterGroup filterGroup;
    /**
     * check records which panel opened the recycler list (1 for the sticker group, 2 for curves)
     * so the back logic can return there. sCounter selects what the shared seek bar drives: 1
     * brightness, 2 contrast, 3 saturation, 4 vignette, 5 sharpness, 6 text mode, 0 none. The
     * Prev* fields remember slider positions; r2 resets them to these same initial values.
     * fontOpacity is an alpha from 0 to 255, and bw and bh are the source width and height in
     * pixels.
     */
    int displatHeight, displayWidth, check = 0, PrevBrightness = 50, PrevContrast = 50, fontOpacity, textColor,
            PrevSaturation = 50, PrevVignette = 75, PrevSharpness = 50, bw, bh, sCounter = 0, statusBarHeight;
    LinearLayout seekBarLayout, LL_Saturation, LL_Vignette, LL_Sharpness, LL_Text, LL_Brightness,
            LL_Curve, LL_Contrast, LL_RecycleEffect, listContainerLayout, imgButtonImage, imgReset,
            imgButtonImage1, tagemate1, tagmate, textOperations;
    RelativeLayout bannerAd;
    /**
     * editingSeekBar is shared by all five image adjustments, and its max is changed per
     * adjustment. textOpacitySeekBar always runs from 0 to 255 and sets text sticker alpha
     * directly.
     */
    SeekBar editingSeekBar, textOpacitySeekBar;
    /**
     * Sticker canvas laid over the preview with the same layout params. The save flow captures it
     * separately from the screenshort container.
     */
    StickerView imageContainerLayout;
    /**
     * Target of every text styling action: color, opacity, font, text edits and the color picker's
     * initial color. It is set when a text sticker is added or touched.
     */
    TextSticker currentTextSticker;
    TextView txtProgressValue, text_style_txt1, text_style_txt, txtProgress, text_add_txt, text_color_txt, text_opac_txt, more11;
    /**
     * Each adjuster wraps one filter inside filterGroup. setFilters recreates all five, so
     * references taken before a reset point at filters that are no longer in use.
     */
    private Fliter_image.FilterAdjuster mContrastFilterAdjuster, mVignetteFilterAdjuster, mSaturationFilterAdjuster,
            mBrightnessFilterAdjuster, mSharpnessFilterAdjuster;
    /**
     * gpu is the on-screen GPUImageView that renders preset and curve picks. gpuImage is a
     * separate offscreen GPUImage that carries the slider filter group and renders slider changes.
     */
    GPUImageView gpu;
    GPUImage gpuImage;
    ArrayList<TextSticker> textStickerArrayList = new ArrayList<>();
    RelativeLayout.LayoutParams params;
    String fontName;
    Typeface fontTypeface;
    Layout.Alignment alignment;
    Sticker currentSticker;
    /**
     * textList and textList1 hold bundled font file names from the fonts and newfont asset
     * folders; they are replaced when the background listing finishes. downloadedTextList and
     * downloadedTextList1 hold full paths of downloaded .ttf or .otf files.
     */
    List<String> textList = new ArrayList<>();
    ArrayList<String> downloadedTextList = new ArrayList<>();
    List<String> textList1 = new ArrayList<>();
    ArrayList<String> downloadedTextList1 = new ArrayList<>();
    /**
     * FilterList and PreviewSticker hold preview image paths of downloaded filter and sticker
     * packs. The static* lists hold preview paths of the packs under the Store folder, read once
     * in onCreate. Adapters receive one static list and one downloaded list together.
     */
    ArrayList<String> FilterList = new ArrayList<>();
    ArrayList<String> GenralSticker = new ArrayList<>();
    ArrayList<String> PreviewSticker = new ArrayList<>();
    ArrayList<String> acvArr = new ArrayList<>();
    ArrayList<Sticker> stickerArr = new ArrayList<>();
    ArrayList<String> staticPattern = new ArrayList<>();
    ArrayList<String> staticSticker = new ArrayList<>();
    ArrayList<String> staticStyle = new ArrayList<>();
    ArrayList<String> staticFilters = new ArrayList<>();
    style_adp styleadp;
    style_adp1 styleadp1;
    color_adp coloradp;
    /**
     * Records which store-backed list is open, so the more button, store11 and onResume know what
     * to open or refresh. The values are 1 filters/curves, 2 typography, 3 pattern stickers, 4
     * smileys, 5 font styles, 6 new fonts, and 11 for sliders or text with no store.
     */
    int ActiveStore = 0;
    /**
     * Text of the sticker being edited. applyChangesInText sizes and fills whichever sticker it is
     * given from this field, so onTouch copies the touched sticker's text here first.
     */
    String textString;
    RewardedVideoAd rewardedVideoAd;
    Intent data;
    AdOptimaizationClass ads;
    /**
     * Copy of the taggon preference, read only in onCreate when WHICH is imagevisible.
     */
    boolean tag = false;
    AppPreference objPref;
    /**
     * Watermark removal dialog. It is created in the tagemate1 branch and dismissed by give up or
     * by the rewarded video callbacks.
     */
    Dialog dialog1;
    /**
     * Reads the ad unit id stored under ADMOB_REVERDED_VIDEO in the ads_data preferences; if the
     * key is absent, the empty default is passed to loadAd as is. This runs once in onCreate and
     * again after every video closes, so the next tap in the dialog can find a loaded ad.
     */
    private void loadRewardedVideoAd() {
        String videorewardad_id = getSharedPreferences("ads_data", MODE_PRIVATE).getString("ADMOB_REVERDED_VIDEO", "");
        rewardedVideoAd.loadAd(videorewardad_id, new AdRequest.Builder().build());
    }

    /**
     * Shows the video only when a load has completed. Otherwise nothing happens, and the dialog
     * keeps its watch button hidden and its dots shown until the user taps give up.
     */
    public void show_rewerded_video() {
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * dialog1 is assigned only in the tagemate1 branch of onClick, which is also the only caller
     * of show_rewerded_video, so it is set by the time a video reports closing. A new load starts
     * right away for the next attempt.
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

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    /**
     * Records the reward in two stores. AppPreference is read in onResume to hide the tagemate1
     * button. The removetag/taggon preference is read in onCreate to hide the tagmate overlay.
     * Both are written together so the button and the overlay agree on later screens. objPref is
     * created in onResume, which always runs before any tap can start a video.
     */
    @Override
    public void onRewardedVideoCompleted() {
        objPref.setremovetage(true);
        getSharedPreferences("removetag", MODE_PRIVATE).edit().putBoolean("taggon", true).apply();
        dialog1.dismiss();
        tagmate.setVisibility(View.GONE);
    }

    /**
     * The rewarded ad is paused before the activity's own pause. Any SDK exception is ignored so
     * that the lifecycle call always reaches super.
     */
    @Override
    public void onPause() {
        try {
            rewardedVideoAd.pause(this);
        } catch (Exception e) {

        }
        super.onPause();
    }

    /**
     * The call order matters. FindControls creates gpuImage and binds the views. setFilters then
     * installs the slider group on gpuImage. Only after that is the image decoded and the seek bar
     * listener attached, so the first slider move finds both ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_general_editing);
        Font.FONT_BALOO.applyAllView(General_activity.this,
                ((ViewGroup) General_activity.this.findViewById(android.R.id.content)));
        ads = new AdOptimaizationClass();
        ads1 = new AdOptimaizationClass1();
        FindControls();
        setFilters();
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // Any exception while reading extras or decoding is swallowed. bw and bh then stay 0, and
        // the sizing below still runs with those zeros.
        extras = getIntent().getExtras();
        if (extras != null) {
            try {
                imagePath = extras.getString("imagePath");
                origanl_bitmap = extras.getString("origanl_bitmap");
                Log.d("qwertyuiop", "path5: " + imagePath);
                mainBitmap = Constant_class.getBitmapFromPath(imagePath);
                bw = mainBitmap.getWidth();
                bh = mainBitmap.getHeight();
            } catch (Exception e) {
            }
        }
        // scaledSize starts as bw plus a fifth of bw, using integer division: bw 400 gives 400 +
        // 80 = 480. The first branch takes only images that are taller than wide and whose height
        // also exceeds this 120% width.
        int scaledSize = bw * 20 / 100;
        scaledSize = bw + scaledSize;
        if (bw < bh && bh > scaledSize) {
            // Narrow portrait case. bw 400 and bh 1000 pass both limits, so the box is 480 wide
            // and 1378 high; scaledSize is recomputed to the same value as above.
            if (bw < 425 && bh < 1378) {
                scaledSize = bw * 20 / 100;
                scaledSize = bw + scaledSize;
                mainImage.setLayoutParams(new RelativeLayout.LayoutParams(scaledSize, 1378));
                params = new RelativeLayout.LayoutParams(scaledSize, 1378);
            } else {
                // Larger portraits keep their width. A height that is within 75 of 1378, or above
                // it, is replaced by 1378. With bh 2000, 1378 - 2000 = -622 < 75, giving 1378;
                // with bh 1200 the difference is 178, so 1200 is kept. In effect any bh above 1303
                // becomes 1378.
                int height = bh;
                if (1378 - height < 75)
                    height = 1378;
                mainImage.setLayoutParams(new RelativeLayout.LayoutParams(bw, height));
                params = new RelativeLayout.LayoutParams(bw, height);
            }
        } else {
            // Landscape or near-square case: scaledSize becomes 80% of bw, so bw 1000 gives 800. A
            // height above that, such as bh 900, gets the fixed 950 by 950 box.
            scaledSize = bw - bw * 20 / 100;
            if (bh > scaledSize) {
                mainImage.setLayoutParams(new RelativeLayout.LayoutParams(950, 950));
                params = new RelativeLayout.LayoutParams(950, 950);
            } else {
                // Short, wide images under both limits are stretched to width 918, with height bh
                // plus a fifth: bw 800 and bh 200 give 918 by 240. Larger images keep bw by bh.
                // With nothing decoded, bw and bh are 0, so this path gives 918 by 0.
                if (bw < 918 && bh < 275) {
                    scaledSize = bh * 20 / 100;
                    scaledSize = bh + scaledSize;
                    mainImage.setLayoutParams(new RelativeLayout.LayoutParams(918, scaledSize));
                    params = new RelativeLayout.LayoutParams(918, scaledSize);
                } else {
                    mainImage.setLayoutParams(new RelativeLayout.LayoutParams(bw, bh));
                    params = new RelativeLayout.LayoutParams(bw, bh);
                }
            }
        }
        // mainImage gets its own params object without a centering rule. gpu, the sticker
        // container and the tagmate overlay share the single params object. The CENTER_IN_PARENT
        // rule is added to that object after gpu takes it, so the rule still reaches gpu.
        mainImage.setImageBitmap(mainBitmap);
        gpu.setLayoutParams(params);
        gpu.setImage(mainBitmap);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageContainerLayout.setLayoutParams(params);
        tagmate.setLayoutParams(params);
        data = getIntent();
        WHICH = data.getStringExtra("WHICH");
        Log.e("vkf", "dflg" + WHICH);

        // WHICH is dereferenced without a null check, so the launching intent must carry it. For
        // imagevisible, the overlay is hidden only if a reward was recorded earlier; imagegone
        // always hides it; any other value leaves the layout's own visibility.
        if (WHICH.equals("imagevisible")) {
            SharedPreferences preferences = getSharedPreferences("removetag", MODE_PRIVATE);
            tag = preferences.getBoolean("taggon", false);
            if (tag == true) {
                tagmate.setVisibility(View.GONE);
            } else {
                tagmate.setVisibility(View.VISIBLE);
            }
        } else if (WHICH.equals("imagegone")) {
            tagmate.setVisibility(View.GONE);
        }

        ads1.Admob_Banner_simple(General_activity.this, (RelativeLayout) findViewById(R.id.bannerAd));
        // stickerOperations wires the opacity bar and the sticker touch listener before any
        // sticker exists. The two listing tasks start in the background, and each shows a
        // Progress_Dialog until its asset font names arrive in textList or textList1.
        stickerOperations();
        listAssetFiles();
        listAssetFiles1();
        /// Get mobile screen size
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        displatHeight = displayMetrics.heightPixels;
        displayWidth = displayMetrics.widthPixels;
        statusBarHeight = getStatusBarHeight();
        // Each category folder fills a different list: Typography goes to staticPattern, Stickers
        // to staticSticker, Smileys to staticStyle, Filters to staticFilters. The click handlers
        // pair them with category ids, for example LL_Sticker uses PATTERN_CAT_ID with
        // staticSticker. These scans run synchronously on the main thread.
        getStaticPattern("Typography");
        getStaticSticker("Stickers");
        getStaticStyle("Smileys");
        getStaticFilters("Filters");

        // One listener serves all five adjustments, and sCounter chooses which remembered value
        // and filter the progress drives. Any other sCounter value, such as 0 while openSeekbar
        // changes the max or 6 in text mode, matches no case and changes nothing.
        editingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                switch (sCounter) {
                    case 1:
                        // Each case stores the raw progress, shows it as a percent (the raw value,
                        // not a share of max), and nudges its filter. It then renders the whole
                        // group over mainBitmap. Rendering from the untouched source means that
                        // moving a slider back restores the earlier preview. The five adjustments
                        // combine because they live in one group.
                        PrevBrightness = i;
                        txtProgressValue.setText(PrevBrightness + "%");
                        if (mBrightnessFilterAdjuster != null) {
                            mBrightnessFilterAdjuster.adjust(PrevBrightness);
                        }
                        gpuImage.requestRender();
                        mainImage.setImageBitmap(gpuImage.getBitmapWithFilterApplied(mainBitmap));
                        break;
                    case 2:
                        PrevContrast = i;
                        txtProgressValue.setText(PrevContrast + "%");
                        if (mContrastFilterAdjuster != null) {
                            mContrastFilterAdjuster.adjust(PrevContrast);
                        }
                        gpuImage.requestRender();
                        mainImage.setImageBitmap(gpuImage.getBitmapWithFilterApplied(mainBitmap));
                        break;
                    case 3:
                        PrevSaturation = i;
                        txtProgressValue.setText(PrevSaturation + "%");
                        if (mSaturationFilterAdjuster != null) {
                            mSaturationFilterAdjuster.adjust(PrevSaturation);
                        }
                        gpuImage.requestRender();
                        mainImage.setImageBitmap(gpuImage.getBitmapWithFilterApplied(mainBitmap));
                        break;
                    case 4:
                        PrevVignette = i;
                        txtProgressValue.setText(PrevVignette + "%");
                        if (mVignetteFilterAdjuster != null) {
                            mVignetteFilterAdjuster.adjust(PrevVignette);
                        }
                        gpuImage.requestRender();
                        mainImage.setImageBitmap(gpuImage.getBitmapWithFilterApplied(mainBitmap));
                        break;
                    case 5:
                        PrevSharpness = i;
                        txtProgressValue.setText(PrevSharpness + "%");
                        if (mSharpnessFilterAdjuster != null) {
                            mSharpnessFilterAdjuster.adjust(PrevSharpness);
                        }
                        gpuImage.requestRender();
                        mainImage.setImageBitmap(gpuImage.getBitmapWithFilterApplied(mainBitmap));
                        break;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Scans two folder levels under the download path, the Store folder and the category name. It
     * collects every file named preview.png, preview.jpg or preview.jpeg, ignoring case. If the
     * category folder is missing, listFiles returns null and the exception is caught, so the
     * cleared list stays empty.
     */
    private void getStaticFilters(String sCat1) {
        staticFilters.clear();
        try {
            String folder = Constant_class.getSDCardDownloadPath() + Constant_class.Store + sCat1 + "/";
            Log.d("FilterPreviewss", "Path: " + folder);
            File directory = new File(folder);
            File[] files = directory.listFiles();
            Log.d("FilterPreviewss", "Size: " + files.length);
            // If any entry at this level is a plain file, its listFiles is null and the scan stops
            // at that point. Paths added before it are kept.
            for (int i = 0; i < files.length; i++) {
                Log.d("FilterPreviewss", "subFile: " + files[i].getAbsolutePath());
                File subDirectory = new File(files[i].getAbsolutePath());
                File[] subFiles = subDirectory.listFiles();
                for (int j = 0; j < subFiles.length; j++) {
                    if (subFiles[j].getName().equalsIgnoreCase("preview.png")
                            || subFiles[j].getName().equalsIgnoreCase("preview.jpg")
                            || subFiles[j].getName().equalsIgnoreCase("preview.jpeg")) {
                        staticFilters.add(subFiles[j].getAbsolutePath());
                        Log.d("FilterPreviewss", "final: " + subFiles[j].getAbsolutePath());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same two-level preview scan as getStaticFilters; the results go into staticPattern, which
     * the typography list uses.
     */
    private void getStaticPattern(String sCat1) {
        staticPattern.clear();
        try {
            String folder = Constant_class.getSDCardDownloadPath() + Constant_class.Store + sCat1 + "/";
            Log.d("FilterPreviewss", "Path: " + folder);
            File directory = new File(folder);
            File[] files = directory.listFiles();
            Log.d("FilterPreviewss", "Size: " + files.length);
            for (int i = 0; i < files.length; i++) {
                Log.d("FilterPreviewss", "subFile: " + files[i].getAbsolutePath());
                File subDirectory = new File(files[i].getAbsolutePath());
                File[] subFiles = subDirectory.listFiles();
                for (int j = 0; j < subFiles.length; j++) {
                    if (subFiles[j].getName().equalsIgnoreCase("preview.png")
                            || subFiles[j].getName().equalsIgnoreCase("preview.jpg")
                            || subFiles[j].getName().equalsIgnoreCase("preview.jpeg")) {
                        staticPattern.add(subFiles[j].getAbsolutePath());
                        Log.d("FilterPreviewss", "final: " + subFiles[j].getAbsolutePath());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same two-level preview scan as getStaticFilters; the results go into staticStyle, which the
     * smileys list uses.
     */
    private void getStaticStyle(String sCat1) {
        staticStyle.clear();
        try {
            String folder = Constant_class.getSDCardDownloadPath() + Constant_class.Store + sCat1 + "/";
            Log.d("FilterPreviewss", "Path: " + folder);
            File directory = new File(folder);
            File[] files = directory.listFiles();
            Log.d("FilterPreviewss", "Size: " + files.length);
            for (int i = 0; i < files.length; i++) {
                Log.d("FilterPreviewss", "subFile: " + files[i].getAbsolutePath());
                File subDirectory = new File(files[i].getAbsolutePath());
                File[] subFiles = subDirectory.listFiles();
                for (int j = 0; j < subFiles.length; j++) {
                    if (subFiles[j].getName().equalsIgnoreCase("preview.png")
                            || subFiles[j].getName().equalsIgnoreCase("preview.jpg")
                            || subFiles[j].getName().equalsIgnoreCase("preview.jpeg")) {
                        staticStyle.add(subFiles[j].getAbsolutePath());
                        Log.d("FilterPreviewss", "final: " + subFiles[j].getAbsolutePath());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same two-level preview scan as getStaticFilters; the results go into staticSticker, which
     * the pattern sticker list uses.
     */
    private void getStaticSticker(String sCat1) {
        staticSticker.clear();
        try {
            String folder = Constant_class.getSDCardDownloadPath() + Constant_class.Store + sCat1 + "/";
            Log.d("FilterPreviewss", "Path: " + folder);
            File directory = new File(folder);
            File[] files = directory.listFiles();
            Log.d("FilterPreviewss", "Size: " + files.length);
            for (int i = 0; i < files.length; i++) {
                Log.d("FilterPreviewss", "subFile: " + files[i].getAbsolutePath());
                File subDirectory = new File(files[i].getAbsolutePath());
                File[] subFiles = subDirectory.listFiles();
                for (int j = 0; j < subFiles.length; j++) {
                    if (subFiles[j].getName().equalsIgnoreCase("preview.png")
                            || subFiles[j].getName().equalsIgnoreCase("preview.jpg")
                            || subFiles[j].getName().equalsIgnoreCase("preview.jpeg")) {
                        staticSticker.add(subFiles[j].getAbsolutePath());
                        Log.d("FilterPreviewss", "final: " + subFiles[j].getAbsolutePath());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds every view, then registers this activity as the click listener for the panels, tools,
     * preset tiles and text buttons, so that onClick dispatches on the view id. The save button
     * alone gets its own listener, which runs the capture and save flow.
     */
    private void FindControls() {

        imgButtonImage1 = findViewById(R.id.imgButtonImage1);
        screenshort = findViewById(R.id.screenshort);
        r2 = findViewById(R.id.r2);
        r3 = findViewById(R.id.r3);

        e1 = findViewById(R.id.e1);
        e2 = findViewById(R.id.e2);
        e3 = findViewById(R.id.e3);
        e4 = findViewById(R.id.e4);
        e5 = findViewById(R.id.e5);
        e6 = findViewById(R.id.e6);
        e7 = findViewById(R.id.e7);
        e8 = findViewById(R.id.e8);
        e9 = findViewById(R.id.e9);
        e10 = findViewById(R.id.e10);
        e11 = findViewById(R.id.e11);
        e12 = findViewById(R.id.e12);
        e13 = findViewById(R.id.e13);
        e14 = findViewById(R.id.e14);
        e15 = findViewById(R.id.e15);
        e16 = findViewById(R.id.e16);
        e17 = findViewById(R.id.e17);

        en = findViewById(R.id.en);
        gpu = findViewById(R.id.gpu);

        ee1 = findViewById(R.id.ee1);
        ee2 = findViewById(R.id.ee2);
        ee3 = findViewById(R.id.ee3);
        ee4 = findViewById(R.id.ee4);
        ee5 = findViewById(R.id.ee5);
        ee6 = findViewById(R.id.ee6);
        ee7 = findViewById(R.id.ee7);
        ee8 = findViewById(R.id.ee8);
        ee9 = findViewById(R.id.ee9);
        ee10 = findViewById(R.id.ee10);
        ee11 = findViewById(R.id.ee11);
        ee12 = findViewById(R.id.ee12);
        ee13 = findViewById(R.id.ee13);
        ee14 = findViewById(R.id.ee14);
        ee15 = findViewById(R.id.ee15);
        ee16 = findViewById(R.id.ee16);
        ee17 = findViewById(R.id.ee17);
        ee18 = findViewById(R.id.ee18);
        ee19 = findViewById(R.id.ee19);
        ee20 = findViewById(R.id.ee20);
        ee21 = findViewById(R.id.ee21);
        ee22 = findViewById(R.id.ee22);
        ee23 = findViewById(R.id.ee23);
        ee24 = findViewById(R.id.ee24);
        ee25 = findViewById(R.id.ee25);
        ee26 = findViewById(R.id.ee26);
        ee27 = findViewById(R.id.ee27);
        ee28 = findViewById(R.id.ee28);

        le1 = findViewById(R.id.le1);
        le2 = findViewById(R.id.le2);
        le3 = findViewById(R.id.le3);
        le4 = findViewById(R.id.le4);
        le5 = findViewById(R.id.le5);
        le6 = findViewById(R.id.le6);
        le7 = findViewById(R.id.le7);
        le8 = findViewById(R.id.le8);
        le9 = findViewById(R.id.le9);
        le10 = findViewById(R.id.le10);
        le11 = findViewById(R.id.le11);
        le12 = findViewById(R.id.le12);
        le13 = findViewById(R.id.le13);
        le14 = findViewById(R.id.le14);
        le15 = findViewById(R.id.le15);
        le16 = findViewById(R.id.le16);
        le17 = findViewById(R.id.le17);
        ln = findViewById(R.id.ln);

        lee1 = findViewById(R.id.lee1);
        lee2 = findViewById(R.id.lee2);
        lee3 = findViewById(R.id.lee3);
        lee4 = findViewById(R.id.lee4);
        lee5 = findViewById(R.id.lee5);
        lee6 = findViewById(R.id.lee6);
        lee7 = findViewById(R.id.lee7);
        lee8 = findViewById(R.id.lee8);
        lee9 = findViewById(R.id.lee9);
        lee10 = findViewById(R.id.lee10);
        lee11 = findViewById(R.id.lee11);
        lee12 = findViewById(R.id.lee12);
        lee13 = findViewById(R.id.lee13);
        lee14 = findViewById(R.id.lee14);
        lee15 = findViewById(R.id.lee15);
        lee16 = findViewById(R.id.lee16);
        lee17 = findViewById(R.id.lee17);
        lee18 = findViewById(R.id.lee18);
        lee19 = findViewById(R.id.lee19);
        lee20 = findViewById(R.id.lee20);
        lee21 = findViewById(R.id.lee21);
        lee22 = findViewById(R.id.lee22);
        lee23 = findViewById(R.id.lee23);
        lee24 = findViewById(R.id.lee24);
        lee25 = findViewById(R.id.lee25);
        lee26 = findViewById(R.id.lee26);
        lee27 = findViewById(R.id.lee27);
        lee28 = findViewById(R.id.lee28);

        LL_New_Effect = findViewById(R.id.LL_New_Effect);
        LL_Sticker_data = findViewById(R.id.LL_Sticker_data);
        LL_Sticker_group = findViewById(R.id.LL_Sticker_group);
        LL_Effact_data = findViewById(R.id.LL_Effact_data);
        LL_Curve = findViewById(R.id.LL_Curve);

        LL_RecycleEffect = findViewById(R.id.LL_RecycleEffect);
        LL_MainMenu = findViewById(R.id.LL_MainMenu);
        store = findViewById(R.id.store);
        more = findViewById(R.id.more);
        Recycle = findViewById(R.id.light_main_rView);
        mainImage = findViewById(R.id.mainImage);
        imgButtonImage = findViewById(R.id.imgButtonImage);
        LL_Effact = findViewById(R.id.LL_Effact);
        LL_Typography = findViewById(R.id.LL_Typography);
        LL_Sticker = findViewById(R.id.LL_Sticker);
        LL_Smileys = findViewById(R.id.LL_Smileys);
        LL_stickerlin = findViewById(R.id.LL_stickerlin);
        LL_Brightness = findViewById(R.id.LL_Brightness);
        LL_Contrast = findViewById(R.id.LL_Contrast);
        LL_Saturation = findViewById(R.id.LL_Saturation);
        LL_Vignette = findViewById(R.id.LL_Vignette);
        LL_Sharpness = findViewById(R.id.LL_Sharpness);
        LL_Text = findViewById(R.id.LL_Text);
        SubSticker = findViewById(R.id.SubSticker);
        horizontalScrollView = findViewById(R.id.horizontalScrollView);
        editingSeekBar = findViewById(R.id.effectSeekBar);
        seekBarLayout = findViewById(R.id.seekBarLayout);
        seekImage = findViewById(R.id.seekBarImage);
        imageContainerLayout = findViewById(R.id.imageContainerLayout);
        listContainerLayout = findViewById(R.id.listContainerLayout);
        imgReset = findViewById(R.id.imgReset);
        // Starts in the main-menu state, where the reset and save buttons show; the panel handlers
        // hide them while a sub-panel is open.
        imgReset.setVisibility(View.VISIBLE);

        bannerAd = findViewById(R.id.bannerAd);
        txtProgressValue = findViewById(R.id.txtProgressValue);
        txtProgress = findViewById(R.id.txtProgress);
        textOperations = findViewById(R.id.textOperations);

        btn_edt_txt = findViewById(R.id.btn_edit_txt);
        btn_txt_style = findViewById(R.id.btn_textStyle);
        btn_txt_style1 = findViewById(R.id.btn_textStyle1);
        btn_txt_color = findViewById(R.id.btn_txt_Color);
        btn_txt_opac = findViewById(R.id.btn_txt_opac);
        ic_store11 = findViewById(R.id.store11);
        more11 = findViewById(R.id.more11);
        ic_colorPicker = findViewById(R.id.color_picker);
        refreshOpac = findViewById(R.id.refreshOpacity);
        textOpacitySeekBar = findViewById(R.id.opacitySeekBar);
        sub_Cat_recyclerView = findViewById(R.id.sub_Cat_recyclerView);
        new_font_recycle_view = findViewById(R.id.new_font_recycle_view);
        img_add_text = findViewById(R.id.img_add_text);
        img_txtStyle = findViewById(R.id.img_txtStyle);
        img_txtStyle1 = findViewById(R.id.img_txtStyle1);
        img_txt_color = findViewById(R.id.img_txt_color);
        img_txt_opac = findViewById(R.id.img_txt_opac);

        text_add_txt = findViewById(R.id.text_add_txt);
        text_style_txt = findViewById(R.id.text_style_txt);
        text_style_txt1 = findViewById(R.id.text_style_txt1);
        text_color_txt = findViewById(R.id.text_color_txt);
        text_opac_txt = findViewById(R.id.text_opac_txt);
        tagemate1 = findViewById(R.id.tagemate1);
        tagmate = findViewById(R.id.tagmate);
        // Created here because setFilters, called next in onCreate, installs its filter group on
        // this instance.
        gpuImage = new GPUImage(getApplicationContext());
        LL_Sticker_group.setOnClickListener(this);
        LL_Effact.setOnClickListener(this);
        LL_Curve.setOnClickListener(this);
        more.setOnClickListener(this);
        LL_Typography.setOnClickListener(this);
        LL_Sticker.setOnClickListener(this);
        LL_Smileys.setOnClickListener(this);
        LL_Brightness.setOnClickListener(this);
        LL_Contrast.setOnClickListener(this);
        LL_Saturation.setOnClickListener(this);
        LL_Vignette.setOnClickListener(this);
        LL_Sharpness.setOnClickListener(this);
        LL_Text.setOnClickListener(this);
        seekImage.setOnClickListener(this);
        imgReset.setOnClickListener(this);
        en.setOnClickListener(this);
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
        ee1.setOnClickListener(this);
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

        imgButtonImage1.setOnClickListener(this);
        r2.setOnClickListener(this);
        r3.setOnClickListener(this);
        tagemate1.setOnClickListener(this);
        btn_edt_txt.setOnClickListener(this);
        btn_txt_style.setOnClickListener(this);
        btn_txt_style1.setOnClickListener(this);
        btn_txt_color.setOnClickListener(this);
        btn_txt_opac.setOnClickListener(this);
        ic_store11.setOnClickListener(this);
        ic_colorPicker.setOnClickListener(this);
        refreshOpac.setOnClickListener(this);
        mainImage.setOnClickListener(this);

        // Capture and save flow. Two bitmaps are captured on the main thread and both are saved as
        // JPEG. After an interstitial attempt, Save_act receives imagePath (the screenshort
        // capture), imagePath1 (the sticker container capture), origanl_bitmap and WHICH.
        imgButtonImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    new AsyncTask<Void, Void, Void>() {

                        String path, path1;
                        Bitmap bb, bb1;

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            // onPreExecute already runs on the main thread, so this runnable runs
                            // at once. bb and bb1 are therefore captured before doInBackground
                            // starts.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    imageContainerLayout.removeAllline();
                                    imageContainerLayout.setDrawingCacheEnabled(true);
                                    imageContainerLayout.getDrawingCache();
                                    bb = Constant_class.getBitmapFromView(imageContainerLayout);
                                    bb1 = Constant_class.getBitmapFromView(screenshort);
                                }
                            });
                        }

                        @Override
                        protected Void doInBackground(Void... voids) {
                            // The saves are posted to the main thread before doInBackground
                            // returns, so they are queued ahead of onPostExecute. By the time path
                            // and path1 are checked, both saves have run.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    path = Constant_class.saveImageToSD(General_activity.this, bb1, Bitmap.CompressFormat.JPEG);

                                    path1 = Constant_class.saveImageToSD(General_activity.this, bb, Bitmap.CompressFormat.JPEG);
                                }
                            });

                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            // If either save returned null, the flow ends quietly with no
                            // navigation.
                            if (path == null || path1 == null) {
                                return;
                            }

                            // The interstitial chain tries Fb_Interstitial first and falls back to
                            // Admob_interstitial if that fails to load. A dismissal or a second
                            // failure opens Save_act with the same four extras.
                            try {
                                ads1 = new AdOptimaizationClass1();
                                ads1.Fb_Interstitial(General_activity.this, new AdOptimaizationClass1.OnAdsListner() {
                                    @Override
                                    public void onAdsLoaded(Ad ad) {

                                    }

                                    @Override
                                    public void onAdsDismissed() {
                                        Intent intent = new Intent(General_activity.this, Save_act.class);
                                        intent.putExtra("imagePath", path);
                                        intent.putExtra("imagePath1", path1);
                                        intent.putExtra("origanl_bitmap", origanl_bitmap);
                                        intent.putExtra("WHICH", WHICH);
                                        Log.d("ppppppppppp", "put: " + path);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onAdsFailedToLoad(int errorCode) {
                                        ads1.Admob_interstitial(General_activity.this, new AdOptimaizationClass1.OnAdsListner() {
                                            @Override
                                            public void onAdsLoaded(Ad ad) {

                                            }

                                            @Override
                                            public void onAdsDismissed() {
                                                Intent intent = new Intent(General_activity.this, Save_act.class);
                                                intent.putExtra("imagePath", path);
                                                intent.putExtra("imagePath1", path1);
                                                intent.putExtra("origanl_bitmap", origanl_bitmap);
                                                intent.putExtra("WHICH", WHICH);
                                                Log.d("ppppppppppp", "put: " + path);
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void onAdsFailedToLoad(int errorCode) {
                                                Intent intent = new Intent(General_activity.this, Save_act.class);
                                                intent.putExtra("imagePath", path);
                                                intent.putExtra("imagePath1", path1);
                                                intent.putExtra("origanl_bitmap", origanl_bitmap);
                                                intent.putExtra("WHICH", WHICH);
                                                Log.d("ppppppppppp", "put: " + path);
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void onAM_Native_AdsLoaded() {

                                            }
                                        });
                                    }

                                    @Override
                                    public void onAM_Native_AdsLoaded() {

                                    }
                                });
                            } catch (WindowManager.BadTokenException e) {
                                Intent intent = new Intent(General_activity.this, Save_act.class);
                                intent.putExtra("imagePath", path);
                                intent.putExtra("imagePath1", path1);
                                intent.putExtra("origanl_bitmap", origanl_bitmap);
                                intent.putExtra("WHICH", WHICH);
                                Log.d("ppppppppppp", "put: " + path);
                                startActivity(intent);
                            } catch (OutOfMemoryError e) {
                                Intent intent = new Intent(General_activity.this, Save_act.class);
                                intent.putExtra("imagePath", path);
                                intent.putExtra("imagePath1", path1);
                                intent.putExtra("origanl_bitmap", origanl_bitmap);
                                intent.putExtra("WHICH", WHICH);
                                Log.d("ppppppppppp", "put: " + path);
                                startActivity(intent);
                            } catch (Exception e) {
                                Intent intent = new Intent(General_activity.this, Save_act.class);
                                intent.putExtra("imagePath", path);
                                intent.putExtra("imagePath1", path1);
                                intent.putExtra("origanl_bitmap", origanl_bitmap);
                                intent.putExtra("WHICH", WHICH);
                                Log.d("ppppppppppp", "put: " + path);
                                startActivity(intent);
                            }
                        }
                    }.execute();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. If the lookup yields id 0, the
     * method returns 0.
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
     * Dispatches on view id. Panel buttons swap visibility and set the mode fields; preset and
     * curve tiles re-render the preview; text tools change the current text sticker.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Filter reset. After the user confirms in the dialog, the remembered slider values
            // return to their defaults (50, 50, 50, 75, 50). setFilters then rebuilds the group,
            // and it must run after those assignments because it reads them. Finally the source is
            // decoded again from imagePath.
            case R.id.r2:
                Constant_class.ResetDialog(General_activity.this, new Constant_class.OnResetListner() {
                    @Override
                    public void onReset() {
                        try {
                            PrevBrightness = 50;
                            PrevContrast = 50;
                            PrevSaturation = 50;
                            PrevVignette = 75;
                            PrevSharpness = 50;
                            setFilters();

                            seekBarLayout.setVisibility(View.GONE);
                            LL_Effact_data.setVisibility(View.VISIBLE);


                            mainBitmap = Constant_class.getBitmapFromPath(imagePath);
                            mainImage.setImageBitmap(mainBitmap);

                        } catch (Exception e) {

                        }
                    }
                });

                break;
            // Sticker reset. After confirmation, every sticker is removed and the bottom bar
            // returns to the main menu with the save and reset buttons shown.
            case R.id.r3:
                Constant_class.ResetDialog(General_activity.this, new Constant_class.OnResetListner() {
                    @Override
                    public void onReset() {
                        try {
                            imageContainerLayout.removeAllStickers();
                            horizontalScrollView.setVisibility(View.VISIBLE);
                            seekBarLayout.setVisibility(View.GONE);
                            LL_stickerlin.setVisibility(View.GONE);
                            LL_MainMenu.setVisibility(View.VISIBLE);
                            textOperations.setVisibility(View.GONE);
                            LL_RecycleEffect.setVisibility(View.GONE);
                            LL_Sticker_data.setVisibility(View.GONE);
                            LL_Effact_data.setVisibility(View.GONE);
                            listContainerLayout.setVisibility(View.GONE);

                            r3.setVisibility(View.GONE);
                            imgButtonImage.setVisibility(View.VISIBLE);
                            imgReset.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                        }
                    }
                });
                break;
            // Opens the downloaded curves list. ActiveStore 1 makes the more button and onResume
            // use the filter category, and check 2 tells the back logic where to return.
            // FilterList is cleared because FilterAdapterCalling only appends to it.
            case R.id.LL_Curve:
                ActiveStore = 1;
                check = 2;
                imgButtonImage1.setVisibility(View.VISIBLE);
                imgReset.setVisibility(View.GONE);
                imgButtonImage.setVisibility(View.GONE);
                LL_Effact_data.setVisibility(View.GONE);
                LL_RecycleEffect.setVisibility(View.GONE);
                LL_New_Effect.setVisibility(View.VISIBLE);
                new_font_recycle_view.setVisibility(View.GONE);
                LL_MainMenu.setVisibility(View.GONE);
                FilterList.clear();
                FilterAdapterCalling();

                break;
            // Shows the adjustments panel with the r2 reset button. No mode field changes here, so
            // sliders opened from this panel set their own sCounter.
            case R.id.LL_Effact:
                imgButtonImage1.setVisibility(View.VISIBLE);
                imgReset.setVisibility(View.GONE);
                imgButtonImage.setVisibility(View.GONE);
                LL_Effact_data.setVisibility(View.VISIBLE);
                LL_MainMenu.setVisibility(View.GONE);
                new_font_recycle_view.setVisibility(View.GONE);
                r2.setVisibility(View.VISIBLE);

                break;
            // Pattern stickers: ActiveStore 3 ties the more button and onResume to PATTERN_CAT_ID,
            // and the adapter merges staticSticker with the downloaded previews.
            case R.id.LL_Sticker:
                ActiveStore = 3;
                LL_New_Effect.setVisibility(View.GONE);
                imgReset.setVisibility(View.GONE);
                imgButtonImage.setVisibility(View.GONE);
                LL_Sticker_data.setVisibility(View.GONE);
                LL_Effact_data.setVisibility(View.GONE);
                LL_RecycleEffect.setVisibility(View.VISIBLE);
                LL_MainMenu.setVisibility(View.GONE);
                new_font_recycle_view.setVisibility(View.GONE);
                GenralStickers(Constant_class.PATTERN_CAT_ID, staticSticker);
                break;
            // Smileys: ActiveStore 4 ties the more button and onResume to SMILEY_CAT_ID, and the
            // bundled list is staticStyle.
            case R.id.LL_Smileys:
                ActiveStore = 4;
                LL_New_Effect.setVisibility(View.GONE);
                imgReset.setVisibility(View.GONE);
                imgButtonImage.setVisibility(View.GONE);
                LL_Sticker_data.setVisibility(View.GONE);
                LL_Effact_data.setVisibility(View.GONE);
                LL_RecycleEffect.setVisibility(View.VISIBLE);
                LL_MainMenu.setVisibility(View.GONE);
                new_font_recycle_view.setVisibility(View.GONE);
                GenralStickers(Constant_class.SMILEY_CAT_ID, staticStyle);
                break;
            // Text mode. sCounter 6 makes the slider listener ignore progress, and selection(null,
            // null) clears every tool highlight. Each tap adds another default text sticker
            // through addSticker and makes it current.
            case R.id.LL_Text:
                ActiveStore = 11;
                sCounter = 6;
                selection(null, null);
                imgButtonImage1.setVisibility(View.VISIBLE);
                LL_New_Effect.setVisibility(View.GONE);
                LL_MainMenu.setVisibility(View.GONE);
                LL_Effact_data.setVisibility(View.GONE);
                textOperations.setVisibility(View.VISIBLE);
                imgReset.setVisibility(View.GONE);
                imgButtonImage.setVisibility(View.GONE);
                r3.setVisibility(View.GONE);
                addSticker();
                break;
            // check 1 is read by the back arrow and onBackPressed to return to the sticker group
            // panel from the recycler list.
            case R.id.LL_Sticker_group:
                check = 1;
                imgButtonImage1.setVisibility(View.VISIBLE);
                imgReset.setVisibility(View.GONE);
                imgButtonImage.setVisibility(View.GONE);
                LL_Sticker_data.setVisibility(View.VISIBLE);
                new_font_recycle_view.setVisibility(View.GONE);
                LL_MainMenu.setVisibility(View.GONE);
                break;
            // Typography: ActiveStore 2 ties the more button and onResume to TYPOGRAPHY_STICKERS,
            // paired with staticPattern.
            case R.id.LL_Typography:
                ActiveStore = 2;
                imgReset.setVisibility(View.GONE);
                imgButtonImage.setVisibility(View.GONE);
                LL_Sticker_data.setVisibility(View.GONE);
                LL_Effact_data.setVisibility(View.GONE);
                LL_New_Effect.setVisibility(View.GONE);
                LL_RecycleEffect.setVisibility(View.VISIBLE);
                LL_MainMenu.setVisibility(View.GONE);
                new_font_recycle_view.setVisibility(View.GONE);
                GenralStickers(Constant_class.TYPOGRAPHY_STICKERS, staticPattern);
                break;
            // sCounter is set before openSeekbar, which saves and restores it around its own
            // setMax(100). setProgress then fires the listener under sCounter 3 whenever the value
            // changes, re-applying PrevSaturation to its filter.
            case R.id.LL_Saturation:
                sCounter = 3;
                ActiveStore = 11;
                imgReset.setVisibility(View.GONE);
                imgButtonImage.setVisibility(View.GONE);
                openSeekbar();
                editingSeekBar.setProgress(PrevSaturation);
                new_font_recycle_view.setVisibility(View.GONE);
                editingSeekBar.setMax(100);
                txtProgressValue.setText(PrevSaturation + "%");
                break;
            // setProgress runs while openSeekbar's max of 100 is in effect, and only then is the
            // max lowered to 75. PrevVignette comes from this same bar, so it never exceeds 75;
            // the default 75 opens at the right end and reads 75%.
            case R.id.LL_Vignette:
                sCounter = 4;
                ActiveStore = 11;
                openSeekbar();
                imgReset.setVisibility(View.GONE);
                imgButtonImage.setVisibility(View.GONE);
                new_font_recycle_view.setVisibility(View.GONE);
                editingSeekBar.setProgress(PrevVignette);
                editingSeekBar.setMax(75);
                txtProgressValue.setText(PrevVignette + "%");
                break;
            // Range 0 to 50, shown as 0% to 50%. The default of 50 sits at the right end, so
            // reopening the slider after r2 shows the full mark.
            case R.id.LL_Sharpness:
                sCounter = 5;
                ActiveStore = 11;
                openSeekbar();
                imgReset.setVisibility(View.GONE);
                imgButtonImage.setVisibility(View.GONE);
                new_font_recycle_view.setVisibility(View.GONE);
                editingSeekBar.setProgress(PrevSharpness);
                editingSeekBar.setMax(50);
                txtProgressValue.setText(PrevSharpness + "%");
                break;
            // Brightness runs from 0 to 100, and its default of 50 sits in the middle of the bar.
            case R.id.LL_Brightness:
                sCounter = 1;
                ActiveStore = 11;
                openSeekbar();
                imgReset.setVisibility(View.GONE);
                imgButtonImage.setVisibility(View.GONE);
                editingSeekBar.setProgress(PrevBrightness);
                editingSeekBar.setMax(100);
                new_font_recycle_view.setVisibility(View.GONE);
                txtProgressValue.setText(PrevBrightness + "%");
                break;
            // Contrast also runs from 0 to 100 with a middle default of 50, set through the same
            // listener path.
            case R.id.LL_Contrast:
                sCounter = 2;
                ActiveStore = 11;
                openSeekbar();
                imgReset.setVisibility(View.GONE);
                imgButtonImage.setVisibility(View.GONE);
                editingSeekBar.setProgress(PrevContrast);
                editingSeekBar.setMax(100);
                txtProgressValue.setText(PrevContrast + "%");
                break;
            // Returns the active slider to its default: 75 for vignette, 50 for the others.
            // setProgress fires the listener only when the value actually changes; the label is
            // set directly in both cases.
            case R.id.seekBarImage:
                switch (sCounter) {
                    case 1:
                        editingSeekBar.setProgress(50);
                        txtProgressValue.setText("50%");
                        break;
                    case 2:
                        editingSeekBar.setProgress(50);
                        txtProgressValue.setText("50%");
                        break;
                    case 3:
                        editingSeekBar.setProgress(50);
                        txtProgressValue.setText("50%");
                        break;
                    case 4:
                        editingSeekBar.setProgress(75);
                        txtProgressValue.setText("75%");
                        break;
                    case 5:
                        editingSeekBar.setProgress(50);
                        txtProgressValue.setText("50%");
                        break;
                }
                break;
            // No-filter tile: the GPU view gets the source and a pass-through shader, and the
            // preview shows mainBitmap itself.
            case R.id.en:
                selection1(ln);
                gpu.setImage(mainBitmap);
                mainImage.setImageBitmap(mainBitmap);
                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                break;
            // Preset tiles follow one pattern. The PhotoFilter preset is computed from mainBitmap
            // each time, so a new pick replaces the last one instead of stacking. The pass-through
            // shader keeps a previous curve from altering the result, and the bitmap read back
            // from the view becomes the preview.
            case R.id.e1:
                selection1(le1);
                photoFilter = new PhotoFilter();
                gpu.setImage(photoFilter.one(getApplicationContext(), mainBitmap));
                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainImage.setImageBitmap(temp_gpu);
                break;
            case R.id.e2:
                selection1(le2);
                photoFilter = new PhotoFilter();
                gpu.setImage(photoFilter.two(getApplicationContext(), mainBitmap));
                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainImage.setImageBitmap(temp_gpu);
                break;
            case R.id.e3:
                selection1(le3);
                photoFilter = new PhotoFilter();
                gpu.setImage(photoFilter.three(getApplicationContext(), mainBitmap));
                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainImage.setImageBitmap(temp_gpu);
                break;
            case R.id.e4:
                selection1(le4);
                photoFilter = new PhotoFilter();
                gpu.setImage(photoFilter.four(getApplicationContext(), mainBitmap));
                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainImage.setImageBitmap(temp_gpu);

                break;
            case R.id.e5:
                selection1(le5);
                photoFilter = new PhotoFilter();
                gpu.setImage(photoFilter.five(getApplicationContext(), mainBitmap));
                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainImage.setImageBitmap(temp_gpu);
                break;
            case R.id.e6:
                selection1(le6);
                photoFilter = new PhotoFilter();
                gpu.setImage(photoFilter.six(getApplicationContext(), mainBitmap));
                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainImage.setImageBitmap(temp_gpu);
                break;
            case R.id.e7:
                selection1(le7);
                photoFilter = new PhotoFilter();
                gpu.setImage(photoFilter.seven(getApplicationContext(), mainBitmap));
                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainImage.setImageBitmap(temp_gpu);
                break;
            case R.id.e8:
                selection1(le8);
                photoFilter = new PhotoFilter();
                gpu.setImage(photoFilter.eight(getApplicationContext(), mainBitmap));
                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainImage.setImageBitmap(temp_gpu);
                break;
            case R.id.e9:
                selection1(le9);
                photoFilter = new PhotoFilter();
                gpu.setImage(photoFilter.nine(getApplicationContext(), mainBitmap));

                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainImage.setImageBitmap(temp_gpu);
                break;
            case R.id.e10:
                selection1(le10);
                photoFilter = new PhotoFilter();
                gpu.setImage(photoFilter.ten(getApplicationContext(), mainBitmap));

                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainImage.setImageBitmap(temp_gpu);
                break;
            case R.id.e11:
                selection1(le11);
                photoFilter = new PhotoFilter();
                gpu.setImage(photoFilter.eleven(getApplicationContext(), mainBitmap));
                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainImage.setImageBitmap(temp_gpu);
                break;
            case R.id.e12:
                selection1(le12);
                photoFilter = new PhotoFilter();
                gpu.setImage(photoFilter.twelve(getApplicationContext(), mainBitmap));

                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainImage.setImageBitmap(temp_gpu);
                break;
            case R.id.e13:
                selection1(le13);
                photoFilter = new PhotoFilter();
                gpu.setImage(photoFilter.thirteen(getApplicationContext(), mainBitmap));
                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainImage.setImageBitmap(temp_gpu);
                break;
            case R.id.e14:
                selection1(le14);
                photoFilter = new PhotoFilter();
                gpu.setImage(photoFilter.fourteen(getApplicationContext(), mainBitmap));
                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainImage.setImageBitmap(temp_gpu);
                break;
            case R.id.e15:
                selection1(le15);
                photoFilter = new PhotoFilter();
                gpu.setImage(photoFilter.fifteen(getApplicationContext(), mainBitmap));

                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainImage.setImageBitmap(temp_gpu);
                break;
            case R.id.e16:
                selection1(le16);
                photoFilter = new PhotoFilter();
                gpu.setImage(photoFilter.sixteen(getApplicationContext(), mainBitmap));
                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainImage.setImageBitmap(temp_gpu);
                break;
            // Two-step preset: preset two runs on the source, then preset thirteen runs on that
            // result.
            case R.id.e17:
                selection1(le17);
                photoFilter = new PhotoFilter();
                temp = photoFilter.two(getApplicationContext(), mainBitmap);
                gpu.setImage(photoFilter.thirteen(getApplicationContext(), temp));
                gpu.setFilter(new GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GPUImageFilter.NO_FILTER_FRAGMENT_SHADER));
                temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                mainImage.setImageBitmap(temp_gpu);
                break;

            // Curve tiles follow one pattern. The GPU view is reset to the source first, so curves
            // do not stack across picks. The tone curve is read from raw resource cN, and any
            // IOException skips the rest of the case.
            case R.id.ee1:
                selection1(lee1);
                gpu.setImage(mainBitmap);
                try {
                    InputStream is = getAssets().open("c1.acv");
                    GPUImageToneCurveFilter getconvert = new GPUImageToneCurveFilter();
                    getconvert.setFromCurveFileInputStream(getResources().openRawResource(R.raw.c1));
                    gpu.setFilter(getconvert);
                    is.close();
                    // The curved bitmap is set back into the view and rendered again with the same
                    // curve. The preview therefore shows the curve applied twice.
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainImage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee2:
                selection1(lee2);
                gpu.setImage(mainBitmap);
                try {
                    InputStream is2 = getAssets().open("c2.acv");
                    GPUImageToneCurveFilter getconvert2 = new GPUImageToneCurveFilter();
                    getconvert2.setFromCurveFileInputStream(getResources().openRawResource(R.raw.c2));
                    gpu.setFilter(getconvert2);
                    is2.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainImage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee3:
                selection1(lee3);
                gpu.setImage(mainBitmap);
                try {
                    InputStream is3 = getAssets().open("c3.acv");
                    GPUImageToneCurveFilter getconvert3 = new GPUImageToneCurveFilter();
                    getconvert3.setFromCurveFileInputStream(getResources().openRawResource(R.raw.c3));
                    gpu.setFilter(getconvert3);
                    is3.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainImage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee4:
                selection1(lee4);
                gpu.setImage(mainBitmap);
                try {
                    InputStream is4 = getAssets().open("c4.acv");
                    GPUImageToneCurveFilter getconvert4 = new GPUImageToneCurveFilter();
                    getconvert4.setFromCurveFileInputStream(getResources().openRawResource(R.raw.c4));
                    gpu.setFilter(getconvert4);
                    is4.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainImage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee5:
                selection1(lee5);
                gpu.setImage(mainBitmap);
                try {
                    InputStream is5 = getAssets().open("c5.acv");
                    GPUImageToneCurveFilter getconvert5 = new GPUImageToneCurveFilter();
                    getconvert5.setFromCurveFileInputStream(getResources().openRawResource(R.raw.c5));
                    gpu.setFilter(getconvert5);
                    is5.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainImage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee6:
                selection1(lee6);
                gpu.setImage(mainBitmap);
                try {
                    InputStream is6 = getAssets().open("c6.acv");
                    GPUImageToneCurveFilter getconvert6 = new GPUImageToneCurveFilter();
                    getconvert6.setFromCurveFileInputStream(getResources().openRawResource(R.raw.c6));
                    gpu.setFilter(getconvert6);
                    is6.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainImage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee7:
                selection1(lee7);
                gpu.setImage(mainBitmap);
                try {
                    InputStream is7 = getAssets().open("c7.acv");
                    GPUImageToneCurveFilter getconvert7 = new GPUImageToneCurveFilter();
                    getconvert7.setFromCurveFileInputStream(getResources().openRawResource(R.raw.c7));
                    gpu.setFilter(getconvert7);
                    is7.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainImage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee8:
                selection1(lee8);
                gpu.setImage(mainBitmap);
                try {
                    InputStream is8 = getAssets().open("c8.acv");
                    GPUImageToneCurveFilter getconvert8 = new GPUImageToneCurveFilter();
                    getconvert8.setFromCurveFileInputStream(getResources().openRawResource(R.raw.c8));
                    gpu.setFilter(getconvert8);
                    is8.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainImage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee9:
                selection1(lee9);
                gpu.setImage(mainBitmap);
                try {
                    InputStream is9 = getAssets().open("c9.acv");
                    GPUImageToneCurveFilter getconvert9 = new GPUImageToneCurveFilter();
                    getconvert9.setFromCurveFileInputStream(getResources().openRawResource(R.raw.c9));
                    gpu.setFilter(getconvert9);
                    is9.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainImage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee10:
                selection1(lee10);
                gpu.setImage(mainBitmap);
                try {
                    InputStream is10 = getAssets().open("c10.acv");
                    GPUImageToneCurveFilter getconvert10 = new GPUImageToneCurveFilter();
                    getconvert10.setFromCurveFileInputStream(getResources().openRawResource(R.raw.c10));
                    gpu.setFilter(getconvert10);
                    is10.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainImage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee11:
                selection1(lee11);
                gpu.setImage(mainBitmap);
                try {
                    InputStream is11 = getAssets().open("c11.acv");
                    GPUImageToneCurveFilter getconvert11 = new GPUImageToneCurveFilter();
                    getconvert11.setFromCurveFileInputStream(getResources().openRawResource(R.raw.c11));
                    gpu.setFilter(getconvert11);
                    is11.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainImage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee12:
                selection1(lee12);
                gpu.setImage(mainBitmap);
                try {
                    InputStream is12 = getAssets().open("c12.acv");
                    GPUImageToneCurveFilter getconvert12 = new GPUImageToneCurveFilter();
                    getconvert12.setFromCurveFileInputStream(getResources().openRawResource(R.raw.c12));
                    gpu.setFilter(getconvert12);
                    is12.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainImage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee13:
                selection1(lee13);
                gpu.setImage(mainBitmap);
                try {
                    InputStream is13 = getAssets().open("c13.acv");
                    GPUImageToneCurveFilter getconvert13 = new GPUImageToneCurveFilter();
                    getconvert13.setFromCurveFileInputStream(getResources().openRawResource(R.raw.c13));
                    gpu.setFilter(getconvert13);
                    is13.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainImage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee14:
                selection1(lee14);
                gpu.setImage(mainBitmap);
                try {
                    InputStream is14 = getAssets().open("c14.acv");
                    GPUImageToneCurveFilter getconvert14 = new GPUImageToneCurveFilter();
                    getconvert14.setFromCurveFileInputStream(getResources().openRawResource(R.raw.c14));
                    gpu.setFilter(getconvert14);
                    is14.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainImage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee15:
                selection1(lee15);
                gpu.setImage(mainBitmap);
                try {
                    InputStream is15 = getAssets().open("c15.acv");
                    GPUImageToneCurveFilter getconvert15 = new GPUImageToneCurveFilter();
                    getconvert15.setFromCurveFileInputStream(getResources().openRawResource(R.raw.c15));
                    gpu.setFilter(getconvert15);
                    is15.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainImage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee16:
                selection1(lee16);
                gpu.setImage(mainBitmap);
                try {
                    InputStream is16 = getAssets().open("c16.acv");
                    GPUImageToneCurveFilter getconvert16 = new GPUImageToneCurveFilter();
                    getconvert16.setFromCurveFileInputStream(getResources().openRawResource(R.raw.c16));
                    gpu.setFilter(getconvert16);
                    is16.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainImage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee17:
                selection1(lee17);
                gpu.setImage(mainBitmap);
                try {
                    InputStream is17 = getAssets().open("c17.acv");
                    GPUImageToneCurveFilter getconvert17 = new GPUImageToneCurveFilter();
                    getconvert17.setFromCurveFileInputStream(getResources().openRawResource(R.raw.c17));
                    gpu.setFilter(getconvert17);
                    is17.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainImage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee18:
                selection1(lee18);
                gpu.setImage(mainBitmap);
                try {
                    InputStream is18 = getAssets().open("c18.acv");
                    GPUImageToneCurveFilter getconvert18 = new GPUImageToneCurveFilter();
                    getconvert18.setFromCurveFileInputStream(getResources().openRawResource(R.raw.c18));
                    gpu.setFilter(getconvert18);
                    is18.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainImage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee19:
                selection1(lee19);
                gpu.setImage(mainBitmap);
                try {
                    InputStream is19 = getAssets().open("c19.acv");
                    GPUImageToneCurveFilter getconvert19 = new GPUImageToneCurveFilter();
                    getconvert19.setFromCurveFileInputStream(getResources().openRawResource(R.raw.c19));
                    gpu.setFilter(getconvert19);
                    is19.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainImage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee20:
                selection1(lee20);
                gpu.setImage(mainBitmap);
                try {
                    InputStream is20 = getAssets().open("c20.acv");
                    GPUImageToneCurveFilter getconvert20 = new GPUImageToneCurveFilter();
                    getconvert20.setFromCurveFileInputStream(getResources().openRawResource(R.raw.c20));
                    gpu.setFilter(getconvert20);
                    is20.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainImage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee21:
                selection1(lee21);
                gpu.setImage(mainBitmap);
                try {
                    InputStream is21 = getAssets().open("c21.acv");
                    GPUImageToneCurveFilter getconvert21 = new GPUImageToneCurveFilter();
                    getconvert21.setFromCurveFileInputStream(getResources().openRawResource(R.raw.c21));
                    gpu.setFilter(getconvert21);
                    is21.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainImage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee22:
                selection1(lee22);
                gpu.setImage(mainBitmap);
                try {
                    InputStream is22 = getAssets().open("c22.acv");
                    GPUImageToneCurveFilter getconvert22 = new GPUImageToneCurveFilter();
                    getconvert22.setFromCurveFileInputStream(getResources().openRawResource(R.raw.c22));
                    gpu.setFilter(getconvert22);
                    is22.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainImage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee23:
                selection1(lee23);
                gpu.setImage(mainBitmap);
                try {
                    InputStream is23 = getAssets().open("c23.acv");
                    GPUImageToneCurveFilter getconvert23 = new GPUImageToneCurveFilter();
                    getconvert23.setFromCurveFileInputStream(getResources().openRawResource(R.raw.c23));
                    gpu.setFilter(getconvert23);
                    is23.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainImage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee24:
                selection1(lee24);
                gpu.setImage(mainBitmap);
                try {
                    InputStream is24 = getAssets().open("c24.acv");
                    GPUImageToneCurveFilter getconvert24 = new GPUImageToneCurveFilter();
                    getconvert24.setFromCurveFileInputStream(getResources().openRawResource(R.raw.c24));
                    gpu.setFilter(getconvert24);
                    is24.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainImage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee25:
                selection1(lee25);
                gpu.setImage(mainBitmap);
                try {
                    InputStream is25 = getAssets().open("c25.acv");
                    GPUImageToneCurveFilter getconvert25 = new GPUImageToneCurveFilter();
                    getconvert25.setFromCurveFileInputStream(getResources().openRawResource(R.raw.c25));
                    gpu.setFilter(getconvert25);
                    is25.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainImage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee26:
                selection1(lee26);
                gpu.setImage(mainBitmap);
                try {
                    InputStream is26 = getAssets().open("c26.acv");
                    GPUImageToneCurveFilter getconvert26 = new GPUImageToneCurveFilter();
                    getconvert26.setFromCurveFileInputStream(getResources().openRawResource(R.raw.c26));
                    gpu.setFilter(getconvert26);
                    is26.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainImage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee27:
                selection1(lee27);
                gpu.setImage(mainBitmap);
                try {
                    InputStream is27 = getAssets().open("c27.acv");
                    GPUImageToneCurveFilter getconvert27 = new GPUImageToneCurveFilter();
                    getconvert27.setFromCurveFileInputStream(getResources().openRawResource(R.raw.c27));
                    gpu.setFilter(getconvert27);
                    is27.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainImage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ee28:
                selection1(lee28);
                gpu.setImage(mainBitmap);
                try {
                    InputStream is28 = getAssets().open("c28.acv");
                    GPUImageToneCurveFilter getconvert28 = new GPUImageToneCurveFilter();
                    getconvert28.setFromCurveFileInputStream(getResources().openRawResource(R.raw.c28));
                    gpu.setFilter(getconvert28);
                    is28.close();
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    gpu.setImage(temp_gpu);
                    temp_gpu = gpu.getGPUImage().getBitmapWithFilterApplied();
                    mainImage.setImageBitmap(temp_gpu);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            // Back arrow. It chooses a return panel using the same rules as onBackPressed, except
            // that at the top level it does nothing at all.
            case R.id.imgButtonImage1:
                imageContainerLayout.removeAllline();
                if (horizontalScrollView.getVisibility() == View.VISIBLE
                        && LL_RecycleEffect.getVisibility() != View.VISIBLE
                        && textOperations.getVisibility() != View.VISIBLE &&
                        LL_Effact_data.getVisibility() != View.VISIBLE
                        && LL_Sticker_data.getVisibility() != View.VISIBLE
                        && LL_New_Effect.getVisibility() != View.VISIBLE) {
                } else {
                    // Leaving a slider returns to the adjustments panel, not to the main menu.
                    if (seekBarLayout.getVisibility() == View.VISIBLE) {
                        horizontalScrollView.setVisibility(View.VISIBLE);
                        seekBarLayout.setVisibility(View.GONE);
                        LL_stickerlin.setVisibility(View.GONE);
                        LL_MainMenu.setVisibility(View.VISIBLE);
                        textOperations.setVisibility(View.GONE);
                        LL_RecycleEffect.setVisibility(View.GONE);
                        listContainerLayout.setVisibility(View.GONE);

                        LL_Effact_data.setVisibility(View.VISIBLE);
                        LL_Sticker_data.setVisibility(View.GONE);
                        LL_New_Effect.setVisibility(View.GONE);
                        imgReset.setVisibility(View.GONE);

                    } else if (LL_RecycleEffect.getVisibility() == View.VISIBLE && check == 1) {

                        horizontalScrollView.setVisibility(View.VISIBLE);
                        seekBarLayout.setVisibility(View.GONE);
                        LL_stickerlin.setVisibility(View.GONE);
                        LL_MainMenu.setVisibility(View.VISIBLE);
                        textOperations.setVisibility(View.GONE);
                        LL_RecycleEffect.setVisibility(View.GONE);
                        listContainerLayout.setVisibility(View.GONE);
                        LL_New_Effect.setVisibility(View.GONE);
                        LL_Effact_data.setVisibility(View.GONE);
                        LL_Sticker_data.setVisibility(View.VISIBLE);
                        imgReset.setVisibility(View.GONE);

                    } else if (LL_RecycleEffect.getVisibility() == View.VISIBLE && check == 2) {
                        horizontalScrollView.setVisibility(View.VISIBLE);
                        seekBarLayout.setVisibility(View.GONE);
                        LL_stickerlin.setVisibility(View.GONE);
                        LL_MainMenu.setVisibility(View.VISIBLE);
                        imgButtonImage1.setVisibility(View.GONE);
                        textOperations.setVisibility(View.GONE);
                        LL_RecycleEffect.setVisibility(View.GONE);
                        listContainerLayout.setVisibility(View.GONE);
                        LL_New_Effect.setVisibility(View.GONE);
                        LL_Effact_data.setVisibility(View.GONE);
                        LL_Sticker_data.setVisibility(View.GONE);
                        imgReset.setVisibility(View.GONE);
                        r2.setVisibility(View.GONE);
                        r3.setVisibility(View.GONE);
                    } else {
                        horizontalScrollView.setVisibility(View.VISIBLE);
                        seekBarLayout.setVisibility(View.GONE);
                        LL_stickerlin.setVisibility(View.GONE);
                        LL_MainMenu.setVisibility(View.VISIBLE);
                        textOperations.setVisibility(View.GONE);
                        imgButtonImage1.setVisibility(View.GONE);
                        LL_RecycleEffect.setVisibility(View.GONE);
                        listContainerLayout.setVisibility(View.GONE);
                        LL_Effact_data.setVisibility(View.GONE);
                        LL_Sticker_data.setVisibility(View.GONE);
                        LL_New_Effect.setVisibility(View.GONE);
                        imgReset.setVisibility(View.VISIBLE);
                        r2.setVisibility(View.GONE);
                        r3.setVisibility(View.GONE);
                        imgButtonImage.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Tapping the preview closes panels. The first branch runs whenever a store list or
            // slider mode was used; because ActiveStore and sCounter are not cleared here, once
            // either is set, later taps keep taking that branch.
            case R.id.mainImage:
                if (ActiveStore == 2 ||
                        ActiveStore == 3 ||
                        ActiveStore == 4 ||
                        sCounter == 1 ||
                        sCounter == 2 ||
                        sCounter == 3 ||
                        sCounter == 4 ||
                        sCounter == 5) {
                    horizontalScrollView.setVisibility(View.VISIBLE);
                    seekBarLayout.setVisibility(View.GONE);
                    LL_stickerlin.setVisibility(View.GONE);
                    LL_MainMenu.setVisibility(View.VISIBLE);
                    textOperations.setVisibility(View.GONE);
                    imgButtonImage1.setVisibility(View.GONE);
                    LL_RecycleEffect.setVisibility(View.GONE);
                    listContainerLayout.setVisibility(View.GONE);
                    LL_Effact_data.setVisibility(View.GONE);
                    LL_Sticker_data.setVisibility(View.GONE);
                    LL_New_Effect.setVisibility(View.GONE);
                    imgReset.setVisibility(View.VISIBLE);
                    r2.setVisibility(View.GONE);
                    r3.setVisibility(View.GONE);
                    imgButtonImage.setVisibility(View.VISIBLE);

                } else {
                    seekBarLayout.setVisibility(View.GONE);
                    r3.setVisibility(View.GONE);
                    r2.setVisibility(View.GONE);
                    imgButtonImage.setVisibility(View.VISIBLE);
                    imgReset.setVisibility(View.VISIBLE);
                }

                // These lines run for both branches and close every bottom panel. Stickers are
                // left untouched.
                LL_Effact_data.setVisibility(View.GONE);
                LL_New_Effect.setVisibility(View.GONE);
                LL_stickerlin.setVisibility(View.GONE);
                imageContainerLayout.removeAllline();
                textOperations.setVisibility(View.GONE);
                LL_MainMenu.setVisibility(View.VISIBLE);
                LL_Sticker_data.setVisibility(View.GONE);
                LL_RecycleEffect.setVisibility(View.GONE);
                imgButtonImage1.setVisibility(View.GONE);
                listContainerLayout.setVisibility(View.GONE);
                imageContainerLayout.removeAllline();
                textOperations.setVisibility(View.GONE);
                LL_MainMenu.setVisibility(View.VISIBLE);

                listContainerLayout.setVisibility(View.GONE);

                break;
            // Opens the store for the category matching the open list. When ActiveStore is any
            // value other than 1 to 4, the button does nothing. Returning from the store triggers
            // onResume, which rescans that category.
            case R.id.more:
                if (ActiveStore == 1) {
                    Intent in = new Intent(getApplicationContext(), Store_act.class);
                    in.putExtra("cat_id", Constant_class.FILTER_CAT_ID);
                    startActivity(in);
                } else if (ActiveStore == 2) {
                    Intent in = new Intent(getApplicationContext(), Store_act.class);
                    in.putExtra("cat_id", Constant_class.TYPOGRAPHY_STICKERS);
                    startActivity(in);
                } else if (ActiveStore == 3) {
                    Intent in = new Intent(getApplicationContext(), Store_act.class);
                    in.putExtra("cat_id", Constant_class.PATTERN_CAT_ID);
                    startActivity(in);
                } else if (ActiveStore == 4) {
                    Intent in = new Intent(getApplicationContext(), Store_act.class);
                    in.putExtra("cat_id", Constant_class.SMILEY_CAT_ID);
                    startActivity(in);
                }
                break;
            // The current text goes to Edit_text_Act. The edited string comes back through
            // onActivityResult under TEXT_REQ.
            case R.id.btn_edit_txt:
                selection(img_add_text, text_add_txt);
                txtProgress.setVisibility(View.GONE);
                listContainerLayout.setVisibility(View.GONE);
                Intent intent = new Intent(General_activity.this, Edit_text_Act.class);

                intent.putExtra("text", textString);
                startActivityForResult(intent, TEXT_REQ);
                break;
            // Font style list. ActiveStore 5 links store11 and onResume to FONT_STYLE_CAT_ID. The
            // adapter first gets the lists as they stand; setAdapterData then rescans downloads
            // and swaps in a new adapter if a text sticker exists.
            case R.id.btn_textStyle:
                selection(img_txtStyle, text_style_txt);
                txtProgress.setVisibility(View.GONE);
                ActiveStore = 5;
                listContainerLayout.setVisibility(View.VISIBLE);
                ic_store11.setVisibility(View.VISIBLE);
                more11.setVisibility(View.VISIBLE);
                ic_colorPicker.setVisibility(View.GONE);
                refreshOpac.setVisibility(View.GONE);
                sub_Cat_recyclerView.setVisibility(View.VISIBLE);
                textOpacitySeekBar.setVisibility(View.GONE);
                new_font_recycle_view.setVisibility(View.GONE);

                styleadp = new style_adp(General_activity.this, textList, downloadedTextList, this);
                LinearLayoutManager horizontalLayoutManager =
                        new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                sub_Cat_recyclerView.setLayoutManager(horizontalLayoutManager);
                sub_Cat_recyclerView.setAdapter(styleadp);
                setAdapterData();
                sub_Cat_recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        sub_Cat_recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

                break;
            // New-font list, mirroring the font style branch: ActiveStore 6, the newfont asset
            // names and FONT_NEW_CAT_ID downloads, shown in new_font_recycle_view.
            case R.id.btn_textStyle1:
                selection(img_txtStyle1, text_style_txt1);
                txtProgress.setVisibility(View.GONE);
                ActiveStore = 6;
                listContainerLayout.setVisibility(View.VISIBLE);
                ic_store11.setVisibility(View.VISIBLE);
                more11.setVisibility(View.VISIBLE);
                ic_colorPicker.setVisibility(View.GONE);
                refreshOpac.setVisibility(View.GONE);
                sub_Cat_recyclerView.setVisibility(View.GONE);
                new_font_recycle_view.setVisibility(View.VISIBLE);
                textOpacitySeekBar.setVisibility(View.GONE);

                styleadp1 = new style_adp1(General_activity.this, textList1, downloadedTextList1, this);
                LinearLayoutManager horizontalLayoutManager1 =
                        new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                new_font_recycle_view.setLayoutManager(horizontalLayoutManager1);
                new_font_recycle_view.setAdapter(styleadp1);
                setAdapterData1();
                new_font_recycle_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        new_font_recycle_view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

                break;
            // Color palette. color_adp calls back into setMyColor, and the picker button opens a
            // full color wheel for the same sticker.
            case R.id.btn_txt_Color:
                selection(img_txt_color, text_color_txt);
                new_font_recycle_view.setVisibility(View.GONE);
                listContainerLayout.setVisibility(View.VISIBLE);
                ic_store11.setVisibility(View.GONE);
                more11.setVisibility(View.GONE);
                ic_colorPicker.setVisibility(View.VISIBLE);
                refreshOpac.setVisibility(View.GONE);
                sub_Cat_recyclerView.setVisibility(View.VISIBLE);
                textOpacitySeekBar.setVisibility(View.GONE);
                txtProgress.setVisibility(View.GONE);

                coloradp = new color_adp(getApplicationContext(), this);
                LinearLayoutManager horizontalLayoutManager11 =
                        new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                sub_Cat_recyclerView.setLayoutManager(horizontalLayoutManager11);
                sub_Cat_recyclerView.setAdapter(coloradp);
                sub_Cat_recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        sub_Cat_recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                break;
            // setProgress(255) fires the opacity listener whenever the bar held a different value.
            // Opening this panel therefore restores the current sticker to full opacity.
            case R.id.btn_txt_opac:
                selection(img_txt_opac, text_opac_txt);
                listContainerLayout.setVisibility(View.VISIBLE);
                ic_store11.setVisibility(View.GONE);
                more11.setVisibility(View.GONE);
                ic_colorPicker.setVisibility(View.GONE);
                new_font_recycle_view.setVisibility(View.GONE);
                refreshOpac.setVisibility(View.VISIBLE);
                sub_Cat_recyclerView.setVisibility(View.GONE);
                textOpacitySeekBar.setVisibility(View.VISIBLE);
                textOpacitySeekBar.setProgress(255);
                txtProgress.setVisibility(View.VISIBLE);
                break;
            // currentTextSticker must be set, since its color seeds the wheel. Only the ok button
            // applies a color; live selection and cancel do nothing.
            case R.id.color_picker:
                ColorPickerDialogBuilder
                        .with(this)
                        .setTitle("Choose color")
                        .initialColor(currentTextSticker.getColor())
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                textColor = selectedColor;

                                applyChangesInText(currentTextSticker);
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .build()
                        .show();
                break;
            // Opens the store for whichever font list is open; for any other ActiveStore value the
            // button does nothing.
            case R.id.store11:
                if (ActiveStore == 5) {
                    Intent intent1 = new Intent(this, Store_act.class);
                    intent1.putExtra("cat_id", Constant_class.FONT_STYLE_CAT_ID);
                    startActivity(intent1);

                } else if (ActiveStore == 6) {
                    Intent intent1 = new Intent(this, Store_act.class);
                    intent1.putExtra("cat_id", Constant_class.FONT_NEW_CAT_ID);
                    startActivity(intent1);
                }

                break;

            // Restores full opacity. The label is set to 100% directly, because setProgress does
            // not call the listener when the bar is already at 255.
            case R.id.refreshOpacity:
                fontOpacity = 255;
                textOpacitySeekBar.setProgress(fontOpacity);
                txtProgress.setText(100 + "%");
                applyChangesInText(currentTextSticker);

                break;
            // Watermark removal dialog. dialog1 is kept in a field so the rewarded video callbacks
            // can dismiss it.
            case R.id.tagemate1: {
                dialog1 = new Dialog(this);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The dialog cannot be cancelled, so only give up or a reward callback closes it.
                dialog1.setCancelable(false);
                dialog1.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                dialog1.setContentView(R.layout.tagmark_dialog);
                dialog1.getWindow().getAttributes().windowAnimations = R.style.Animated;

                LinearLayout watchviadeo = dialog1.findViewById(R.id.watchviadeo);
                TextView giveup = dialog1.findViewById(R.id.giveup);
                LottieAnimationView loder = dialog1.findViewById(R.id.loader);
                LinearLayout dote = dialog1.findViewById(R.id.dote);

                RelativeLayout med_banner = dialog1.findViewById(R.id.banner_250);
                ads1 = new AdOptimaizationClass1();
                ads1.Fb_Banner_AD_250(General_activity.this, med_banner);

                dialog1.show();

                loder.setAnimationFromJson(Constant_class.readJSONFromAsset(General_activity.this, "dialog"), "dialog");
                loder.playAnimation();

                // The watch button hides itself and shows the dots while the video is requested.
                // If no ad has loaded, the dots stay until give up is pressed.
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
    }

    /**
     * Adds a default text sticker and resets the shared style fields to black, full opacity and
     * centered. Typeface is not set here; it is applied on the first applyChangesInText call.
     * Example: "Your Name!" has 1 line and 10 characters, giving height 1 × 30 + 50 = 80 and width
     * 50 + 10 × 22 = 270.
     */
    private void addSticker() {
        imageContainerLayout.removeAllline();
        textString = "Your Name!";
        textColor = Color.BLACK;
        fontOpacity = 255;
        alignment = Layout.Alignment.ALIGN_CENTER;
        int height = (getLineCount(textString) * 30) + 50;
        int width = 0;
        // Multi-line text uses a much smaller per-character width. "ab\ncd" has 5 characters and 2
        // lines, giving width (int) 67.5 = 67 and height 2 × 30 + 50 = 110.
        if (getLineCount(textString) > 1) {
            width = (int) ((3.5 * textString.length()) + 50);
        } else {
            width = (50 + (textString.length() * 22));
        }

        TextSticker sticker = new TextSticker(General_activity.this);
        sticker.setWidth(width);
        sticker.setHeight(height);
        sticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
        sticker.setText(textString);
        sticker.setTextAlign(alignment);
        sticker.setAlpha(fontOpacity);
        sticker.setTextColor(textColor);
        sticker.resizeText();
        imageContainerLayout.addSticker(sticker);
        currentTextSticker = sticker;

        textStickerArrayList.add(sticker);
    }

    /**
     * Pushes the shared textString, alignment, typeface, opacity and color into the given sticker,
     * sizing it with the same formula as addSticker, then swaps it in on the canvas. The caller
     * must pass a non-null sticker, and each styling callback passes currentTextSticker.
     */
    private void applyChangesInText(TextSticker sticker) {
        int height = (getLineCount(textString) * 30) + 50;
        int width = 0;
        if (getLineCount(textString) > 1) {
            width = (int) ((3.5 * textString.length()) + 50);
        } else {
            width = (50 + (textString.length() * 22));
        }

        sticker.setWidth(width);
        sticker.setHeight(height);
        sticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
        sticker.setText(textString);
        sticker.setTextAlign(alignment);
        sticker.setTypeface(fontTypeface, fontName);
        sticker.setAlpha(fontOpacity);
        sticker.setTextColor(textColor);
        sticker.resizeText();
        imageContainerLayout.replace(sticker);
    }

    /**
     * Splits on each \n or \r separately, so "a\r\nb" counts 3 lines, while a trailing break is
     * dropped by split: "a\n" counts 1. An empty string counts 1.
     */
    public int getLineCount(String string) {
        String[] lines = string.split("[\n\r]");
        return lines.length;
    }

    /**
     * Only a successful result with data from the edit-text screen updates the text. A cancel
     * leaves textString and the sticker unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TEXT_REQ) {
            if (resultCode == RESULT_OK && data != null) {
                String result = data.getStringExtra("result_string");
                Log.d("qwertyuiop", "path4: " + result);
                textString = result;
                applyChangesInText(currentTextSticker);
            }
        }

    }
    /**
     * Swaps the menu for the slider panel. The callers set sCounter and then the progress and the
     * adjustment-specific max after this call returns.
     */
    private void openSeekbar() {
        LL_MainMenu.setVisibility(View.VISIBLE);
        horizontalScrollView.setVisibility(View.GONE);
        LL_Effact_data.setVisibility(View.GONE);
        seekBarLayout.setVisibility(View.VISIBLE);
        imgReset.setVisibility(View.GONE);
        int counter = sCounter;
        sCounter = 0; // the full range, told to no slider, so the last slider's max does not cut this one's value
        editingSeekBar.setMax(100);
        sCounter = counter;
    }

    /**
     * Hides every selection marker for the no-filter, preset and curve tiles, then shows the one
     * for the picked tile; null falls back to the no-filter marker ln.
     */
    private void selection1(RelativeLayout layout) {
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
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
        if (layout == null) {
            ln.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets every text tool icon and label to black, then tints the picked pair pink. Passing
     * null for both clears all highlights. Choosing the add-text pair also closes the list
     * container.
     */
    private void selection(ImageView im, TextView tv) {
        img_add_text.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.full_black)));
        img_txtStyle.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.full_black)));
        img_txtStyle1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.full_black)));
        img_txtStyle1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.full_black)));
        img_txt_color.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.full_black)));
        img_txt_opac.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.full_black)));
        text_add_txt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
        text_style_txt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
        text_style_txt1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
        text_style_txt1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
        text_color_txt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
        text_opac_txt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
        if (im != null && tv != null) {
            tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Pink));
            im.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.Pink)));
        }
        if (im == img_add_text && tv == text_add_txt) {
            listContainerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * At the top level, with no sub-panel showing, back asks for confirmation and then runs the
     * interstitial chain. Every listed ad outcome, and any exception, ends in finish(). Otherwise
     * it steps back one panel.
     */
    @Override
    public void onBackPressed() {
        imageContainerLayout.removeAllline();
        if (horizontalScrollView.getVisibility() == View.VISIBLE
                && LL_RecycleEffect.getVisibility() != View.VISIBLE
                && textOperations.getVisibility() != View.VISIBLE &&
                LL_Effact_data.getVisibility() != View.VISIBLE
                && LL_Sticker_data.getVisibility() != View.VISIBLE
                && LL_New_Effect.getVisibility() != View.VISIBLE) {
            Constant_class.showResetDialog1(General_activity.this, new Constant_class.OnResetListner() {
                @Override
                public void onReset() {
                    try {
                        ads1 = new AdOptimaizationClass1();
                        ads1.Fb_Interstitial(General_activity.this, new AdOptimaizationClass1.OnAdsListner() {
                            @Override
                            public void onAdsLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdsDismissed() {
                                finish();
                            }

                            @Override
                            public void onAdsFailedToLoad(int errorCode) {
                                ads1.Admob_interstitial(General_activity.this, new AdOptimaizationClass1.OnAdsListner() {
                                    @Override
                                    public void onAdsLoaded(Ad ad) {

                                    }

                                    @Override
                                    public void onAdsDismissed() {
                                        finish();
                                    }

                                    @Override
                                    public void onAdsFailedToLoad(int errorCode) {
                                        finish();
                                    }

                                    @Override
                                    public void onAM_Native_AdsLoaded() {

                                    }
                                });
                            }

                            @Override
                            public void onAM_Native_AdsLoaded() {
                            }
                        });

                    } catch (OutOfMemoryError | Exception e) {
                        finish();
                    }
                }
            });
        } else {
            // These branches match the back arrow's panel rules line for line; a change to one
            // should be made in both places.
            if (seekBarLayout.getVisibility() == View.VISIBLE) {
                horizontalScrollView.setVisibility(View.VISIBLE);
                seekBarLayout.setVisibility(View.GONE);
                LL_stickerlin.setVisibility(View.GONE);
                LL_MainMenu.setVisibility(View.VISIBLE);
                textOperations.setVisibility(View.GONE);
                LL_RecycleEffect.setVisibility(View.GONE);
                listContainerLayout.setVisibility(View.GONE);
                LL_Effact_data.setVisibility(View.VISIBLE);
                LL_Sticker_data.setVisibility(View.GONE);
                LL_New_Effect.setVisibility(View.GONE);
                imgReset.setVisibility(View.GONE);

            } else if (LL_RecycleEffect.getVisibility() == View.VISIBLE && check == 1) {

                horizontalScrollView.setVisibility(View.VISIBLE);
                seekBarLayout.setVisibility(View.GONE);
                LL_stickerlin.setVisibility(View.GONE);
                LL_MainMenu.setVisibility(View.VISIBLE);
                textOperations.setVisibility(View.GONE);
                LL_RecycleEffect.setVisibility(View.GONE);
                listContainerLayout.setVisibility(View.GONE);
                LL_New_Effect.setVisibility(View.GONE);
                LL_Effact_data.setVisibility(View.GONE);
                LL_Sticker_data.setVisibility(View.VISIBLE);
                imgReset.setVisibility(View.GONE);

            } else if (LL_RecycleEffect.getVisibility() == View.VISIBLE && check == 2) {
                horizontalScrollView.setVisibility(View.VISIBLE);
                seekBarLayout.setVisibility(View.GONE);
                LL_stickerlin.setVisibility(View.GONE);
                LL_MainMenu.setVisibility(View.VISIBLE);
                imgButtonImage1.setVisibility(View.GONE);
                textOperations.setVisibility(View.GONE);
                LL_RecycleEffect.setVisibility(View.GONE);
                listContainerLayout.setVisibility(View.GONE);
                LL_New_Effect.setVisibility(View.GONE);
                LL_Effact_data.setVisibility(View.GONE);
                LL_Sticker_data.setVisibility(View.GONE);
                imgReset.setVisibility(View.GONE);
                r2.setVisibility(View.GONE);
                r3.setVisibility(View.GONE);
            } else {
                horizontalScrollView.setVisibility(View.VISIBLE);
                seekBarLayout.setVisibility(View.GONE);
                LL_stickerlin.setVisibility(View.GONE);
                LL_MainMenu.setVisibility(View.VISIBLE);
                textOperations.setVisibility(View.GONE);
                imgButtonImage1.setVisibility(View.GONE);
                LL_RecycleEffect.setVisibility(View.GONE);
                listContainerLayout.setVisibility(View.GONE);
                LL_Effact_data.setVisibility(View.GONE);
                LL_Sticker_data.setVisibility(View.GONE);
                LL_New_Effect.setVisibility(View.GONE);
                imgReset.setVisibility(View.VISIBLE);
                r2.setVisibility(View.GONE);
                r3.setVisibility(View.GONE);
                imgButtonImage.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Lists the bundled "fonts" asset folder off the main thread under a non-cancelable progress
     * dialog. The result replaces textList, which the font style adapter reads; a tap before the
     * task finishes builds the adapter with the earlier list.
     */
    private void listAssetFiles() {
        AsyncTask<Void, List<String>, List<String>> task = new AsyncTask<Void, List<String>, List<String>>() {
            Progress_Dialog p = new Progress_Dialog(General_activity.this);

            @Override
            protected List<String> doInBackground(Void... voids) {
                List<String> res = listAssetFiles("fonts");
                if (res != null) {
                    for (int i = 0; i < res.size(); i++) {
                        Log.d("ooooooooo", i + ">> " + res.get(i));
                    }
                }
                return res;
            }

            @Override
            protected void onPostExecute(List<String> res) {
                super.onPostExecute(res);
                if (p.isShowing()) {
                    p.dismiss();
                }
                // The result may be null when listing failed, and textList then becomes null.
                textList = res;

            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                p.setCancelable(false);
                p.setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                p.show();
            }
        };
        task.execute();
    }

    /**
     * Returns the asset folder's names as a fixed-size list backed by the array, an empty
     * ArrayList when the folder lists no entries, and null on IOException.
     */
    private List<String> listAssetFiles(String path) {
        List<String> list = new ArrayList<>();
        try {
            String[] files = getAssets().list(path);
            if (files.length > 0)
                list = Arrays.asList(files);
            return list;
        } catch (IOException e) {
            return null;
        }
    }
    /**
     * Same background listing as listAssetFiles, for the "newfont" folder, feeding textList1 for
     * the new-font adapter.
     */
    private void listAssetFiles1() {
        AsyncTask<Void, List<String>, List<String>> task = new AsyncTask<Void, List<String>, List<String>>() {
            Progress_Dialog p = new Progress_Dialog(General_activity.this);

            @Override
            protected List<String> doInBackground(Void... voids) {
                List<String> res = listAssetFiles("newfont");
                if (res != null) {
                    for (int i = 0; i < res.size(); i++) {
                        Log.d("ooooooooo", i + ">> " + res.get(i));
                    }
                }
                return res;
            }

            @Override
            protected void onPostExecute(List<String> res) {
                super.onPostExecute(res);
                if (p.isShowing()) {
                    p.dismiss();
                }
                textList1 = res;

            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                p.setCancelable(false);
                p.setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                p.show();
            }
        };
        task.execute();
    }

    private List<String> listAssetFiles1(String path) {
        List<String> list = new ArrayList<>();
        try {
            String[] files = getAssets().list(path);
            if (files.length > 0)
                list = Arrays.asList(files);
            return list;
        } catch (IOException e) {
            return null;
        }
    }
    /**
     * Sets up the opacity bar and the sticker event listener. The max and starting progress are
     * set before the listener is attached, so these first values do not try to restyle a sticker
     * that does not exist yet.
     */
    private void stickerOperations() {
        txtProgress.setText("100%");
        textOpacitySeekBar.setMax(255);
        textOpacitySeekBar.setProgress(255);
        textOpacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                fontOpacity = i; // i is opacity;
                applyChangesInText(currentTextSticker);
                // The percent shown is integer scaled: 128 gives 12800 / 255 = 50%, and 255 gives
                // 100%. Every change restyles currentTextSticker at once.
                txtProgress.setText(((i * 100) / 255) + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        imageContainerLayout.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {

              @Override
              public void onStickerZoomFinished(Sticker sticker) {
              }

              @Override
              public void onStickerFlipped(Sticker sticker) {
              }

              @Override
              public void onStickerDragFinished(Sticker sticker) {
              }

              @Override
              public void onStickerClicked(Sticker sticker) {
              }

              @Override
              public void onStickerDoubleTapped(Sticker sticker) {
              }

              // Deleting a text sticker returns to the main menu with the save and reset buttons.
              // Deleting an image sticker changes nothing here.
              @Override
              public void onStickerDeleted(Sticker sticker) {
                  if (sticker instanceof TextSticker) {
                      textOperations.setVisibility(View.GONE);
                      imgReset.setVisibility(View.VISIBLE);
                      imgButtonImage.setVisibility(View.VISIBLE);
                      r3.setVisibility(View.GONE);
                      imgButtonImage1.setVisibility(View.GONE);

                      listContainerLayout.setVisibility(View.GONE);
                      LL_MainMenu.setVisibility(View.VISIBLE);
                      horizontalScrollView.setVisibility(View.VISIBLE);
                  }
              }

              // Touching a text sticker makes it current and copies its font name, alpha, color
              // and text into the shared fields, so the next edit starts from that sticker.
              // Typeface and alignment are not copied and keep their last values. The text tools
              // open only if they were closed.
              @Override
              public void onTouch(Sticker sticker) {
                  if (sticker != null) {
                      if (sticker instanceof TextSticker) {
                          imgButtonImage.setVisibility(View.GONE);
                          imgReset.setVisibility(View.GONE);
                          imgButtonImage1.setVisibility(View.VISIBLE);
                          r3.setVisibility(View.GONE);
                          currentTextSticker = (TextSticker) sticker;
                          Constant_class.g_fontName = currentTextSticker.getFontName();
                          fontOpacity = currentTextSticker.getAlpha();

                          textColor = currentTextSticker.getColor();
                          textString = currentTextSticker.getText();
                          textOpacitySeekBar.setProgress(fontOpacity);
                          if (styleadp != null)
                              styleadp.notifyDataSetChanged();
                          if (styleadp1 != null)
                              styleadp1.notifyDataSetChanged();
                          if (textOperations.getVisibility() != View.VISIBLE) {
                              manageVisibility(textOperations);
                              selection(null, null);
                          }
                      }
                  }
              }

              @Override
              public void Ontap(Sticker sticker) {
              }

              @Override
              public void onDoubletap(Sticker sticker) {
              }

              @Override
              public void onDrag(Sticker sticker) {

              }

              @Override
              public void removeline() {
              }
          }
        );
    }

    /**
     * Hides the text tools, main menu, sticker row, list container, sub-category list and reset
     * button, then shows only the given view.
     */
    private void manageVisibility(View visibleView) {
        textOperations.setVisibility(View.GONE);
        LL_MainMenu.setVisibility(View.GONE);
        LL_stickerlin.setVisibility(View.GONE);
        listContainerLayout.setVisibility(View.GONE);
        listContainerLayout.setVisibility(View.GONE);
        sub_Cat_recyclerView.setVisibility(View.GONE);
        imgReset.setVisibility(View.GONE);
        visibleView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on return from Store_act and rescans the category ActiveStore points at. Each rescan
     * clears its downloaded list first, so repeated resumes do not duplicate entries.
     */
    @Override
    protected void onResume() {
        super.onResume();


        if (ActiveStore == 1) {
            FilterList.clear();
            FilterAdapterCalling();
        } else if (ActiveStore == 2) {
            PreviewSticker.clear();
            LL_stickerlin.setVisibility(View.GONE);
            GenralStickers(Constant_class.TYPOGRAPHY_STICKERS, staticPattern);
        } else if (ActiveStore == 3) {
            PreviewSticker.clear();
            LL_stickerlin.setVisibility(View.GONE);
            GenralStickers(Constant_class.PATTERN_CAT_ID, staticSticker);
        } else if (ActiveStore == 4) {
            PreviewSticker.clear();
            LL_stickerlin.setVisibility(View.GONE);
            GenralStickers(Constant_class.SMILEY_CAT_ID, staticStyle);
        } else if (ActiveStore == 5) {
            downloadedTextList.clear();
            setAdapterData();

        } else if (ActiveStore == 6) {
            downloadedTextList1.clear();
            setAdapterData1();
        }
        try {
            rewardedVideoAd.resume(this);
        } catch (Exception e) {

        }

        // Recreated on every resume so that the tagemate1 button reflects a reward recorded on
        // another screen. onRewardedVideoCompleted relies on this object existing.
        objPref = new AppPreference(this);

        if (objPref.getremovetage() == true) {
            tagemate1.setVisibility(View.GONE);
        } else {
            tagemate1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scans the download folder for this category id and keeps the preview of each pack. The
     * adapter then merges the bundled list passed in with these downloaded previews. A missing
     * folder throws inside the try and yields an empty list.
     */
    private void GenralStickers(int CatId, final ArrayList<String> arrayList) {

        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            ArrayList<String> list = new ArrayList<>();

            @Override
            protected Void doInBackground(Void... voids) {
                list.clear();
                try {
                    String folder = Constant_class.getSDCardDownloadPath() + CatId + "/";
                    Log.d("Filessss", "Path1: " + folder);
                    File directory = new File(folder);
                    File[] files = directory.listFiles();
                    Log.d("Filessss", "Size: " + files.length);
                    for (int i = 0; i < files.length; i++) {
                        Log.d("Filessss", "subFile: " + files[i].getAbsolutePath());
                        File subDirectory = new File(files[i].getAbsolutePath());
                        File[] subFiles = subDirectory.listFiles();
                        for (int j = 0; j < subFiles.length; j++) {
                            // Unlike the static scans, this match is case-sensitive and accepts
                            // only preview.png and preview.jpg.
                            if (subFiles[j].getName().equals("preview.png")
                                    || subFiles[j].getName().equals("preview.jpg")) {
                                list.add(subFiles[j].getAbsolutePath());
                            } else {
                                Log.d("Filessss", "final: " + subFiles[j].getName());
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void c) {
                super.onPostExecute(c);
                PreviewSticker = list;
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(General_activity.this, LinearLayoutManager.HORIZONTAL, false);
                Recycle.setLayoutManager(linearLayoutManager);
                Genral_Sticker_Adp rAdapter = new Genral_Sticker_Adp(General_activity.this, arrayList, PreviewSticker, General_activity.this);
                Recycle.setAdapter(rAdapter);
                // Reset on the adapter class after the new adapter is set; this static field is
                // shared by every Genral_Sticker_Adp instance.
                Genral_Sticker_Adp.pos = -1;

            }
        };
        task.execute();
    }
    /**
     * Rescans the downloaded font style packs for .ttf and .otf files, ignoring extension case.
     * The adapter is rebuilt only when a text sticker exists; otherwise only downloadedTextList is
     * updated.
     */
    private void setAdapterData() {

        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            ArrayList<String> list = new ArrayList<>();

            @Override
            protected Void doInBackground(Void... voids) {
                list.clear();
                try {
                    String fontFile = null;
                    list = new ArrayList<>();
                    String folder = Constant_class.getSDCardDownloadPath() + Constant_class.FONT_STYLE_CAT_ID + "/";
                    Log.d("Filessss", "Path: " + folder);
                    File directory = new File(folder);
                    File[] files = directory.listFiles();
                    if (files != null) {
                        for (int i = 0; i < files.length; i++) {
                            Log.d("Filessss", "subFile: " + files[i].getAbsolutePath());
                            File subDirectory = new File(files[i].getAbsolutePath());
                            File[] subFiles = subDirectory.listFiles();
                            if (subFiles != null) {
                                for (int j = 0; j < subFiles.length; j++) {
                                    // A file name with no dot makes substring(-1) throw. The catch
                                    // below then ends the scan, keeping the fonts found so far.
                                    fontFile = subFiles[j].getName().substring(subFiles[j].getName().lastIndexOf("."));
                                    if (fontFile.equalsIgnoreCase(".ttf") || fontFile.equalsIgnoreCase(".otf")) {
                                        list.add(subFiles[j].getAbsolutePath());
                                        Log.d("Filessss", "addedFile: " + subFiles[j].getAbsolutePath());
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void c) {
                super.onPostExecute(c);
                downloadedTextList = list;
                if (currentTextSticker != null) {
                    styleadp = new style_adp(General_activity.this, textList, downloadedTextList, General_activity.this);
                    LinearLayoutManager horizontalLayoutManager =
                            new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                    sub_Cat_recyclerView.setLayoutManager(horizontalLayoutManager);
                    sub_Cat_recyclerView.setAdapter(styleadp);
                    sub_Cat_recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            sub_Cat_recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                }

            }

        };
        task.execute();
    }
    /**
     * Same scan and rebuild as setAdapterData, for FONT_NEW_CAT_ID, feeding downloadedTextList1
     * and the new-font adapter.
     */
    private void setAdapterData1() {
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            ArrayList<String> list = new ArrayList<>();

            @Override
            protected Void doInBackground(Void... voids) {
                list.clear();

                try {
                    String fontFile1 = null;
                    list = new ArrayList<>();
                    String folder = Constant_class.getSDCardDownloadPath() + Constant_class.FONT_NEW_CAT_ID + "/";
                    Log.d("Filessss", "Path: " + folder);
                    File directory = new File(folder);
                    File[] files = directory.listFiles();
                    if (files != null) {
                        for (int i = 0; i < files.length; i++) {
                            Log.d("Filessss", "subFile: " + files[i].getAbsolutePath());
                            File subDirectory = new File(files[i].getAbsolutePath());
                            File[] subFiles = subDirectory.listFiles();
                            if (subFiles != null) {
                                for (int j = 0; j < subFiles.length; j++) {
                                    fontFile1 = subFiles[j].getName().substring(subFiles[j].getName().lastIndexOf("."));
                                    if (fontFile1.equalsIgnoreCase(".ttf") || fontFile1.equalsIgnoreCase(".otf")) {
                                        list.add(subFiles[j].getAbsolutePath());
                                        Log.d("Filessss", "addedFile: " + subFiles[j].getAbsolutePath());
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void c) {
                super.onPostExecute(c);
                downloadedTextList1 = list;
                if (currentTextSticker != null) {
                    styleadp1 = new style_adp1(General_activity.this, textList1, downloadedTextList1, General_activity.this);
                    LinearLayoutManager horizontalLayoutManager1 =
                            new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                    new_font_recycle_view.setLayoutManager(horizontalLayoutManager1);
                    new_font_recycle_view.setAdapter(styleadp1);
                    new_font_recycle_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            new_font_recycle_view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                }

            }

        };
        task.execute();

    }

    /**
     * Called by FilterEffectAdp. data is a file path when isFile is true; otherwise it names a
     * bundled filter that Constant_class.getFilterFile opens. The tone curve is rendered over
     * mainBitmap, and any failure leaves the preview unchanged.
     */
    @Override
    public void setOverLay(String data, boolean isFile) {
        try {
            InputStream is;
            if (isFile) {
                is = new FileInputStream(data);
            } else {
                is = Constant_class.getFilterFile(this, data);
            }
            GPUImageToneCurveFilter filter1 = new GPUImageToneCurveFilter();
            filter1.setFromCurveFileInputStream(is);
            // This local GPUImage shadows the slider field. The curve therefore runs alone and
            // does not combine with slider adjustments; a later slider move re-renders the preview
            // without it.
            GPUImage gpuImage = new GPUImage(this);
            gpuImage.setFilter(filter1);
            mainImage.setImageBitmap(gpuImage.getBitmapWithFilterApplied(mainBitmap));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called when a sticker pack is picked; opens the pack row and lists every file in the folder
     * except its preview image.
     */
    @Override
    public void getStickerCategory(String previewPath, String path, final boolean isAsset) {
        Log.d("rtrtrtrtrtrt", path);
        LL_stickerlin.setVisibility(View.VISIBLE);
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            ArrayList<String> GenralSticker = new ArrayList<>();
            // Anonymous class field initializers run when the task is constructed. This listing
            // therefore happens on the calling main thread, and doInBackground only filters the
            // array.
            File directory2 = new File(path);
            File[] files2 = directory2.listFiles();

            @Override
            protected Void doInBackground(Void... voids) {
                if (files2 != null) {
                    for (File file : files2) {

                        if (file.getName().equalsIgnoreCase("preview.png")
                                || file.getName().equalsIgnoreCase("preview.jpg")
                                || file.getName().equalsIgnoreCase("preview.jpeg")) {

                        } else {
                            GenralSticker.add(file.getAbsolutePath());
                        }
                    }
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void c) {
                super.onPostExecute(c);

                Context context = getApplicationContext();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                SubSticker.setLayoutManager(linearLayoutManager);
                sticker_adp subStickerAdp = new sticker_adp(General_activity.this, GenralSticker, General_activity.this, isAsset);
                SubSticker.setAdapter(subStickerAdp);
            }

        };
        task.execute();
    }

    /**
     * Adds an image sticker and makes it current. When isAsset is true the path is decoded as a
     * file; otherwise Constant_class.getImage loads it.
     */
    @Override
    public void addSticker(String path, boolean isAsset) {
        Bitmap bitmap = null;
        if (isAsset) {
            bitmap = BitmapFactory.decodeFile(path);
        } else {
            bitmap = Constant_class.getImage(General_activity.this, path);
        }
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
        DrawableSticker sticker = new DrawableSticker(bitmapDrawable);
        imageContainerLayout.addSticker(sticker);
        imageContainerLayout.invalidate();
        currentSticker = sticker;
        stickerArr.add(sticker);
    }

    /**
     * Font pick from either style adapter. Both adapters are refreshed so each can re-bind its
     * items against the new global g_fontName.
     */
    @Override
    public void callback(Typeface f, String name) {
        fontTypeface = f;
        fontName = name;
        Constant_class.g_fontName = name;
        applyChangesInText(currentTextSticker);
        if (styleadp != null) {
            styleadp.notifyDataSetChanged();
        }
        if (styleadp1 != null) {
            styleadp1.notifyDataSetChanged();
        }
    }

    /**
     * Palette pick. The color applies to the current text sticker only, through the shared
     * textColor field.
     */
    @Override
    public void setMyColor(int color) {
        textColor = color;
        applyChangesInText(currentTextSticker);
    }
    /**
     * Builds fresh adjustment filters and adjusters and installs them as one group on gpuImage. It
     * then applies the remembered Prev* values, so it can rebuild the state after a reset.
     * gpuImage must already exist, so FindControls runs first.
     */
    private void setFilters() {
        contrastFilter = new GPUImageContrastFilter(1.0f);
        mContrastFilterAdjuster = new Fliter_image.FilterAdjuster(contrastFilter);
        brightnessFilter = new GPUImageBrightnessFilter(0.0f);
        mBrightnessFilterAdjuster = new Fliter_image.FilterAdjuster(brightnessFilter);
        saturationFilter = new GPUImageSaturationFilter(1.0f);
        mSaturationFilterAdjuster = new Fliter_image.FilterAdjuster(saturationFilter);
        PointF centerPoint = new PointF();
        centerPoint.x = 0.5f;
        centerPoint.y = 0.5f;
        vignetteFilter = new GPUImageVignetteFilter(centerPoint, new float[]{0.0f, 0.0f, 0.0f}, 0.0f, 1.0f);
        mVignetteFilterAdjuster = new Fliter_image.FilterAdjuster(vignetteFilter);
        sharpnessFilter = new GPUImageSharpenFilter(0.00f);
        mSharpnessFilterAdjuster = new Fliter_image.FilterAdjuster(sharpnessFilter);


        // The group applies contrast, brightness, saturation, vignette and sharpness in that order
        // on every render, whichever slider moved.
        filterGroup = new GPUImageFilterGroup();
        filterGroup.addFilter(contrastFilter);
        filterGroup.addFilter(brightnessFilter);
        filterGroup.addFilter(saturationFilter);
        filterGroup.addFilter(vignetteFilter);
        filterGroup.addFilter(sharpnessFilter);
        filterGroup.addFilter(blendFilter);
        gpuImage.setFilter(filterGroup);

        if (mContrastFilterAdjuster != null) {
            mContrastFilterAdjuster.adjust(PrevContrast);
        }
        if (mSaturationFilterAdjuster != null) {
            mSaturationFilterAdjuster.adjust(PrevSaturation);
        }
        if (mVignetteFilterAdjuster != null) {
            mVignetteFilterAdjuster.adjust(PrevVignette);
        }
        if (mBrightnessFilterAdjuster != null) {
            mBrightnessFilterAdjuster.adjust(PrevBrightness);
        }
        if (mSharpnessFilterAdjuster != null) {
            mSharpnessFilterAdjuster.adjust(PrevSharpness);
        }
    }

    /**
     * Each ad release has its own try, so a failure in one does not skip the others.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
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
    }

    /**
     * Appends the preview of every downloaded filter pack whose name starts with "preview.",
     * ignoring case. A missing folder or a plain file gives null and is skipped by the loop
     * conditions. The adapter receives staticFilters plus FilterList, and its clicks arrive in
     * setOverLay.
     */
    private void FilterAdapterCalling() {
        File[] packs = new File(Constant_class.getSDCardDownloadPath() + Constant_class.FILTER_CAT_ID + "/").listFiles();
        for (int i = 0; packs != null && i < packs.length; i++) {
            File[] subFiles = packs[i].listFiles();
            for (int j = 0; subFiles != null && j < subFiles.length; j++) {
                if (subFiles[j].getName().toLowerCase().startsWith("preview.")) {
                    FilterList.add(subFiles[j].getAbsolutePath());
                }
            }
        }
        Recycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        Recycle.setAdapter(new FilterEffectAdp(this, staticFilters, FilterList, this));
        LL_RecycleEffect.setVisibility(View.VISIBLE);
    }
}
