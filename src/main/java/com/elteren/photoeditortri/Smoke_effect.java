/*
 * Lets the user lay a smoke overlay and a gradient overlay over a cropped photo, preview the
 * result and save it. onCreate loads the photo from the path in the intent and sizes the preview
 * views to it, and onResume fills two horizontal pickers from built-in drawables and downloaded
 * overlay files. The pickers call back into setOverLaymate (smoke) and setOverLay (gradient),
 * which build GPUImage blend filters and copy the rendered result into sampleImage. sampleImage is
 * what the download button captures. The smokebitmap field links the two pickers: once a smoke
 * overlay is chosen, every later gradient is shaped by the smoke's alpha.
 */
package com.elteren.photoeditortri;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;

import java.io.File;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;

/**
 * Acts as the callback target for both picker adapters, so overlay choices come in through
 * setOverLay and setOverLaymate rather than through click handling here.
 */
public class Smoke_effect extends AppCompatActivity implements View.OnClickListener, Gradiantadp.setOverLay, Smokeadp.setOverLaymate {

    /**
     * Path of the source photo taken from the "CropImg" extra; reset reloads the bitmap from it.
     */
    String imgpath;
    LinearLayout imgReset, btn_next, ll_gradient, ll_smoke, borderblack1, borderblack2;
    LinearLayout down;
    LinearLayout download;
    Bundle exstras;
    RelativeLayout.LayoutParams params;
    /**
     * mainimg color-blends the masked gradient over the smoke, mainimg1 screen-blends that result
     * over the photo, and smokeimage screen-blends a single overlay over the photo.
     */
    GPUImageView mainimg, mainimg1, smokeimage;
    ImageView sampleImage;
    RelativeLayout smokemate, gradientmate;
    RecyclerView light_main_rView, light_main_rView1;
    /**
     * temp is first the masked gradient that gpuColorBlend reads, and is then overwritten with
     * mainimg's filtered output. smokebitmap stays null until a smoke overlay is picked and is
     * cleared again on reset.
     */
    Bitmap temp, results, gradiantbitmap, smokebitmap;
    Smokeadp smokeadepter;
    ImageView store, store1;
    /**
     * Pixel size of the loaded photo; it stays 0 when there are no extras or loading throws, and
     * that case still reaches the sizing branches below.
     */
    int bw, bh;
    Bitmap bitmap, maskbitmap;
    ProgressDialog dialog;
    int displatHeight, displayWidth, statusBarHeight;
    RelativeLayout bannerAd;
    TextView text1, text2;
    AdOptimaizationClass1 ads1;
    AdOptimaizationClass ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smoke_effect);
        findControl();

        ads1 = new AdOptimaizationClass1();

        ads = new AdOptimaizationClass();

        // Loads a banner into the bannerAd container of this layout.
        ads1.Admob_Banner_simple(Smoke_effect.this, (RelativeLayout) findViewById(R.id.bannerAd));

        // Built-in gradient drawables, passed to the gradient adapter as its fixed items ahead of
        // any downloaded files.
        array_image_gred.add(R.drawable.gra1);
        array_image_gred.add(R.drawable.gra2);
        array_image_gred.add(R.drawable.gra3);
        array_image_gred.add(R.drawable.gra4);
        array_image_gred.add(R.drawable.gra5);
        array_image_gred.add(R.drawable.gra6);
        array_image_gred.add(R.drawable.gra7);

        // Built-in smoke drawables, passed to the smoke adapter in the same way.
        Smoke_static_Array.add(R.drawable.smoke2);
        Smoke_static_Array.add(R.drawable.smoke3);

        exstras = getIntent().getExtras();
        if (exstras != null) {
            try {
                imgpath = exstras.getString("CropImg");
                bitmap = Constant_class.getBitmapFromPath(imgpath);

                // Starts the smoke list load as soon as the photo is known; onResume starts a
                // second load into a fresh list right after.
                setAdapterData1();

                bw = bitmap.getWidth();
                bh = bitmap.getHeight();

            } catch (Exception e) {

            }

        }

        // Integer percent maths: the photo counts as tall when its height exceeds its width plus
        // 20 percent. For bw=400 and bh=1000, 400+80=480 is less than 1000, so it is tall.
        if (bh != bw && bh > bw + bw * 20 / 100) {
            // A small tall photo gets a frame 20 percent wider than itself and 1378 high. For
            // bw=400 and bh=1000 the frame is 480 by 1378.
            if (bw < 425 && bh < 1378) {
                int width = bw + bw * 20 / 100;
                mainimg.setLayoutParams(new RelativeLayout.LayoutParams(width, 1378));
                params = new RelativeLayout.LayoutParams(width, 1378);
            } else {
                int height;
                // A large tall photo keeps its width, and its height snaps to 1378 when it falls
                // short of 1378 by less than 75. For bh=1320 the gap is 58, so the height is 1378;
                // for bh=1000 the gap is 378, so the height stays 1000.
                if ((1378 - bh) < 75) {
                    height = 1378;
                } else {
                    height = bh;
                }
                mainimg.setLayoutParams(new RelativeLayout.LayoutParams(bw, height));
                params = new RelativeLayout.LayoutParams(bw, height);
            }
        } else if (bw - bw * 20 / 100 >= bh) {
            // A wide photo (height at most 80 percent of width) that is small gets a frame 918
            // wide and 20 percent taller than itself. For bw=800 and bh=200, 640>=200, so the
            // frame is 918 by 240. With bw=bh=0 this branch is also taken and yields 918 by 0.
            if (bw < 918 && bh < 275) {
                int height = bh + bh * 20 / 100;
                mainimg.setLayoutParams(new RelativeLayout.LayoutParams(918, height));
                params = new RelativeLayout.LayoutParams(918, height);
            } else {
                mainimg.setLayoutParams(new RelativeLayout.LayoutParams(bw, bh));
                params = new RelativeLayout.LayoutParams(bw, bh);
            }
        } else {
            // Photos that are neither tall nor wide by the 20 percent margin get a fixed 950 by
            // 950 frame.
            mainimg.setLayoutParams(new RelativeLayout.LayoutParams(950, 950));
            params = new RelativeLayout.LayoutParams(950, 950);
        }

        mainimg1.setImage(bitmap);
        smokeimage.setImage(bitmap);
        sampleImage.setImageBitmap(bitmap);

        // The center rule goes only on the shared params object, which is given to the three
        // overlapping preview views below. mainimg keeps its own rule-free params.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        sampleImage.setLayoutParams(params);
        mainimg1.setLayoutParams(params);
        smokeimage.setLayoutParams(params);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        displatHeight = displayMetrics.heightPixels;
        displayWidth = displayMetrics.widthPixels;
        statusBarHeight = getStatusBarHeight();
    }

    /**
     * Looks up every view and registers this activity as the click listener for the buttons
     * handled in onClick. It must run before anything touches the view fields.
     */
    private void findControl() {
        mainimg = (GPUImageView) findViewById(R.id.mainimg);
        mainimg1 = (GPUImageView) findViewById(R.id.mainimg1);
        bannerAd = (RelativeLayout) findViewById(R.id.bannerAd);
        btn_next = (LinearLayout) findViewById(R.id.btn_next);
        imgReset = (LinearLayout) findViewById(R.id.imgReset);
        ll_smoke = (LinearLayout) findViewById(R.id.ll_smoke);
        ll_gradient = (LinearLayout) findViewById(R.id.ll_gradient);
        down = (LinearLayout) findViewById(R.id.down);
        borderblack2 = (LinearLayout) findViewById(R.id.borderblack2);
        borderblack1 = (LinearLayout) findViewById(R.id.borderblack1);
        store = (ImageView) findViewById(R.id.store);
        store1 = (ImageView) findViewById(R.id.store1);
        light_main_rView = findViewById(R.id.light_main_rView);
        light_main_rView1 = findViewById(R.id.light_main_rView1);
        smokemate = (RelativeLayout) findViewById(R.id.smokemate);
        gradientmate = (RelativeLayout) findViewById(R.id.gradientmate);
        smokeimage = (GPUImageView) findViewById(R.id.smokeimage);
        sampleImage = (ImageView) findViewById(R.id.sampleImage);
        imgReset.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        ll_smoke.setOnClickListener(this);
        ll_gradient.setOnClickListener(this);
        store.setOnClickListener(this);
        store1.setOnClickListener(this);

        down.setOnClickListener(this);
    }

    /**
     * Looks up the system status bar height dimension by name. getIdentifier returns 0 when the
     * name is not found, and the result then stays 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    ArrayList<Integer> array_image_gred = new ArrayList<>();
    ArrayList<Integer> Smoke_static_Array = new ArrayList<>();

    /**
     * Scans downloaded smoke overlays into acvArr in the background, then builds the smoke picker
     * on the main thread once the scan ends.
     */
    private void setAdapterData1() {
        new AsyncTask<Void, Void, Void>() {
            ArrayList<String> paths = acvArr; // this load fills its own list; the one shown until it ends is left alone

            @Override
            protected Void doInBackground(Void... voids) {
                // The list is cleared before scanning, so a repeated load on the same list does
                // not duplicate entries.
                paths.clear();
                try {
                    String level_path = Constant_class.getSDCardDownloadPath() + Constant_class.Smoke_Catid + "/";
                    Log.d("Filessss", "Path: " + level_path);
                    // Expected layout is download path, smoke category id, one folder per pack,
                    // and overlay files inside. If the category folder is missing, listFiles
                    // returns null, the length call throws, the catch logs it and the list stays
                    // empty.
                    File subDirec[] = new File(level_path).listFiles();
                    Log.d("Filessss", "Size: " + subDirec.length);
                    for (File subFile : subDirec) {
                        Log.d("Filessss", "subFile: " + subFile.getAbsolutePath());
                        // A non-directory entry also yields null here; the resulting exception
                        // ends the scan and keeps whatever paths were added so far.
                        File filed[] = new File(subFile.getAbsolutePath()).listFiles();
                        for (File f : filed) {
                            // Preview images in each pack are skipped, so only the overlay files
                            // themselves reach the picker.
                            if (!f.getName().equals("preview.png") && !f.getName().equals("preview.jpg") && !f.getName().equals("preview.jpeg")) {
                                paths.add(f.getAbsolutePath());
                                Log.d("Filessss11", "final: " + f.getName());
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
                // Horizontal list with reversed layout and stacking from the end, built fresh each
                // time because the adapter is replaced on every load.
                LinearLayoutManager layoutMangerCategory = new LinearLayoutManager(Smoke_effect.this, RecyclerView.HORIZONTAL, false);
                layoutMangerCategory.setReverseLayout(true);
                layoutMangerCategory.setStackFromEnd(true);
                light_main_rView.setLayoutManager(layoutMangerCategory);

                // The adapter gets the built-in drawables, the scanned paths and this activity as
                // its selection callback.
                smokeadepter = new Smokeadp(Smoke_effect.this, Smoke_static_Array, paths, Smoke_effect.this);
                light_main_rView.setAdapter(smokeadepter);
            }
        }.execute();
    }

    /**
     * Dispatches all button clicks registered in findControl by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both store buttons open the same store screen, told by the cat_id extra whether to
            // show smoke packs or gradient packs.
            case R.id.store:
                Intent intent = new Intent(getApplicationContext(), Store_act.class);
                intent.putExtra("cat_id", Constant_class.Smoke_Catid);
                startActivity(intent);
                break;

            case R.id.store1:
                Intent intent1 = new Intent(getApplicationContext(), Store_act.class);
                intent1.putExtra("cat_id", Constant_class.Gradiant_Cat_Id);
                startActivity(intent1);
                break;
            case R.id.btn_next:

                // Picker panels are hidden before the save task starts.
                gradientmate.setVisibility(View.GONE);
                smokemate.setVisibility(View.GONE);

                try {
                    new SaveSmokeTask(this).execute();
                } catch (Exception e) {

                }

                break;

            case R.id.ll_smoke:

                // Shows the smoke picker and its highlight and hides the gradient picker, so at
                // most one panel is open at a time.
                borderblack1.setVisibility(View.VISIBLE);
                borderblack2.setVisibility(View.GONE);
                gradientmate.setVisibility(View.GONE);
                smokemate.setVisibility(View.VISIBLE);

                break;
            case R.id.ll_gradient:

                borderblack1.setVisibility(View.GONE);
                borderblack2.setVisibility(View.VISIBLE);
                gradientmate.setVisibility(View.VISIBLE);
                smokemate.setVisibility(View.GONE);

                break;

            case R.id.imgReset:

                // Runs only after the user confirms in the reset dialog.
                Constant_class.ResetDialog(this, new Constant_class.OnResetListner() {
                    @Override
                    public void onReset() {
                        // Rebuilds all three preview views from the file on disk, which drops
                        // every filter's output from sampleImage.
                        bitmap = Constant_class.getBitmapFromPath(imgpath);
                        mainimg1.setImage(bitmap);
                        smokeimage.setImage(bitmap);
                        sampleImage.setImageBitmap(bitmap);
                        // Clearing the smoke makes the next gradient choice take the plain
                        // screen-blend branch in setOverLay.
                        smokebitmap = null;

                        gradientmate.setVisibility(View.GONE);
                        smokemate.setVisibility(View.GONE);

                        // The adapters keep the selected index in a static field; -1 together with
                        // the refresh clears the highlighted item in both pickers.
                        Gradiantadp.possition = -1;
                        colorFilterAdepter.notifyDataSetChanged();

                        Smokeadp.possition = -1;
                        smokeadepter.notifyDataSetChanged();

                    }
                });


                break;

            case R.id.down:
                try {
                    // Download dialog; it cannot be cancelled, so it closes only through the done
                    // view that appears after saving.
                    final Dialog dialog = new Dialog(Smoke_effect.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.Animated;
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                    dialog.setContentView(R.layout.dialog_download);
                    final LinearLayout download_done = (LinearLayout) dialog.findViewById(R.id.download_done);
                    final LinearLayout loader = (LinearLayout) dialog.findViewById(R.id.loader);
                    final TextView settext = (TextView) dialog.findViewById(R.id.settext);

                    AdOptimaizationClass1 ads = new AdOptimaizationClass1();
                    ads.Admob_medium_Banner(Smoke_effect.this, (RelativeLayout) dialog.findViewById(R.id.native_ads));

                    dialog.show();

                    new AsyncTask<Void, Void, Void>() {

                        Bitmap bitmap;
                        private String path;

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            // The bitmap is taken from sampleImage here on the main thread,
                            // because view drawing must not happen on the background thread.
                            bitmap = Constant_class.getBitmapFromView(sampleImage);
                        }

                        @Override
                        protected Void doInBackground(Void... voids) {

                            // Writes the captured composite as a JPEG.
                            path = Constant_class.saveImageToSD(Smoke_effect.this, bitmap, Bitmap.CompressFormat.JPEG);
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            // The done state appears 3000 ms after saving has finished.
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
                    break;
                } catch (Exception e) {
                }

        }
    }

    //for gradient
    Gradiantadp colorFilterAdepter;
    /**
     * Paths of downloaded gradient overlays; onResume replaces it with a new list before each
     * load.
     */
    ArrayList<String> ColorFilter = new ArrayList<>();

    /**
     * Gradient counterpart of setAdapterData1, reading the gradient category folder and filling
     * light_main_rView1. It does not clear its list, so it relies on onResume handing it an empty
     * one.
     */
    private void setAdapterData() {

        new AsyncTask<Void, Void, Void>() {
            ArrayList<String> paths = ColorFilter; // this load fills its own list; the one shown until it ends is left alone

            @Override
            protected Void doInBackground(Void... voids) {
                // Missing folders and non-directory entries end the scan through the catch block,
                // exactly as in the smoke scan.
                try {
                    String level_path = Constant_class.getSDCardDownloadPath() + Constant_class.Gradiant_Cat_Id + "/";
                    Log.d("Filessss", "Path: " + level_path);
                    File subDirec[] = new File(level_path).listFiles();
                    Log.d("Filessss", "Size: " + subDirec.length);
                    for (File subFile : subDirec) {
                        Log.d("Filessss", "subFile: " + subFile.getAbsolutePath());
                        File filed[] = new File(subFile.getAbsolutePath()).listFiles();
                        for (File f : filed) {
                            if (!f.getName().equals("preview.png") && !f.getName().equals("preview.jpg") && !f.getName().equals("preview.jpeg")) {
                                paths.add(f.getAbsolutePath());
                                Log.d("Filessss", "final: " + f.getName());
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

                LinearLayoutManager linearLayoutManagertemplet = new LinearLayoutManager(Smoke_effect.this, RecyclerView.HORIZONTAL, false);
                linearLayoutManagertemplet.setReverseLayout(true);
                linearLayoutManagertemplet.setStackFromEnd(true);
                light_main_rView1.setLayoutManager(linearLayoutManagertemplet);

                // The gradient adapter gets the built-in gradients, the scanned paths and this
                // activity as its callback.
                colorFilterAdepter = new Gradiantadp(Smoke_effect.this, array_image_gred, paths, Smoke_effect.this);
                light_main_rView1.setAdapter(colorFilterAdepter);
            }
        }.execute();
    }

    /**
     * Runs after onCreate and again on each return to the screen, for example back from the store,
     * so newly downloaded packs appear. Gradients load only from here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // New list objects are assigned before each load starts, so the adapters already showing
        // the old lists are not touched while scanning.
        ColorFilter = new ArrayList<>();
        setAdapterData();
        acvArr = new ArrayList<>();
        setAdapterData1();
    }

    /**
     * Shared by both overlay callbacks: every fifth pick, gradient or smoke combined, goes through
     * an interstitial first.
     */
    int Counter = 0;

    /**
     * Applies a picked gradient. A null overlayPath means the built-in drawable res is used;
     * otherwise the file at overlayPath is decoded. The drawable must be a BitmapDrawable or the
     * cast throws.
     */
    @Override
    public void setOverLay(final int res, final String overlayPath) {

        //for gradient

        Counter++;
        // On the fifth pick the counter returns to 0, and the gradient is applied only from the
        // ad's failed or dismissed callback. Picks one to four apply at once.
        if (Counter == 5) {
            Counter = 0;
            try {
                ads.Fb_Interstitial(Smoke_effect.this, new AdOptimaizationClass.OnAdsListner() {
                    @Override
                    public void onAdsLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdsFailedToLoad(int errorCode) {

                        if (overlayPath == null) {
                            Drawable drawable = getResources().getDrawable(res);
                            gradiantbitmap = (((BitmapDrawable) drawable)).getBitmap();
                        } else {
                            gradiantbitmap = Constant_class.getImage(Smoke_effect.this, overlayPath);
                        }
                        // With a smoke overlay chosen, the gradient is clipped to the smoke's
                        // shape instead of covering the whole photo.
                        if (smokebitmap != null) {

                            // Order matters here: gpuColorBlend reads temp, so temp must hold the
                            // masked gradient before the call, and mainimg must already show the
                            // smoke.
                            temp = MaskingProcess(gradiantbitmap, smokebitmap);
                            mainimg.setImage(smokebitmap);

                            gpuColorBlend();
                            // temp is reused to carry the rendered color blend into the final
                            // screen blend over the photo on mainimg1.
                            temp = mainimg.getGPUImage().getBitmapWithFilterApplied();
                            gpuScreenEffect1(temp);

                        } else {

                            // Without smoke, the gradient is screen-blended straight over the
                            // photo and the render is copied into the saved view.
                            gpuScreenEffect(gradiantbitmap);
                            sampleImage.setImageBitmap(smokeimage.getGPUImage().getBitmapWithFilterApplied());


                        }
                    }

                    @Override
                    public void onAdsDismissed() {
                        if (overlayPath == null) {
                            Drawable drawable = getResources().getDrawable(res);
                            gradiantbitmap = (((BitmapDrawable) drawable)).getBitmap();
                        } else {
                            gradiantbitmap = Constant_class.getImage(Smoke_effect.this, overlayPath);
                        }
                        if (smokebitmap != null) {

                            temp = MaskingProcess(gradiantbitmap, smokebitmap);
                            mainimg.setImage(smokebitmap);

                            gpuColorBlend();
                            temp = mainimg.getGPUImage().getBitmapWithFilterApplied();
                            gpuScreenEffect1(temp);

                        } else {

                            gpuScreenEffect(gradiantbitmap);
                            sampleImage.setImageBitmap(smokeimage.getGPUImage().getBitmapWithFilterApplied());

                        }
                    }

                    @Override
                    public void onAM_Native_AdsLoaded() {

                    }
                });
            } catch (Exception e) {

            }

        } else {
            // Same work as the two ad callbacks above, used for picks that do not trigger an ad.
            if (overlayPath == null) {
                Drawable drawable = getResources().getDrawable(res);
                gradiantbitmap = (((BitmapDrawable) drawable)).getBitmap();
            } else {
                gradiantbitmap = Constant_class.getImage(Smoke_effect.this, overlayPath);
            }
            if (smokebitmap != null) {

                temp = MaskingProcess(gradiantbitmap, smokebitmap);
                mainimg.setImage(smokebitmap);

                gpuColorBlend();
                temp = mainimg.getGPUImage().getBitmapWithFilterApplied();
                gpuScreenEffect1(temp);

            } else {

                gpuScreenEffect(gradiantbitmap);
                sampleImage.setImageBitmap(smokeimage.getGPUImage().getBitmapWithFilterApplied());

            }
        }
    }

    /**
     * Keeps bitmap1's pixels only where the mask is opaque (DST_IN), at bitmap1's size. bitmap2 is
     * stretched to match, so a 500 by 800 gradient with a 1000 by 1000 smoke gives a 500 by 800
     * result.
     */
    public Bitmap MaskingProcess(Bitmap bitmap1, Bitmap bitmap2) {

        // A null bitmap1 skips drawing, and the results field from an earlier call (null before
        // the first) is returned.
        if (bitmap1 != null) {

            try {

                int w = bitmap1.getWidth(), h = bitmap1.getHeight();

                results = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                // Scaling the mask to the target size lines the two bitmaps up pixel for pixel
                // from the origin.
                maskbitmap = Bitmap.createScaledBitmap(bitmap2, w, h, true);
                Canvas canvas = new Canvas(results);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // The destination is drawn first and the mask second, so DST_IN uses the mask's
                // alpha to cut the already drawn gradient.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawBitmap(bitmap1, 0, 0, null);
                canvas.drawBitmap(maskbitmap, 0, 0, paint);
                paint.setXfermode(null);
                paint.setStyle(Paint.Style.STROKE);

            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        // On OutOfMemoryError the field may hold a fresh, empty bitmap or a previous result, and
        // that is what is returned.
        return results;
    }

    //for smoke
    @Override
    public void setOverLaymate(final int res, final String overlayPath) {

        // Applies a picked smoke overlay with the same every-fifth-pick ad gating as setOverLay.
        // Decode and filter failures here are caught and logged.
        Counter++;
        if (Counter == 5) {
            Counter = 0;
            try {
                ads.Fb_Interstitial(Smoke_effect.this, new AdOptimaizationClass.OnAdsListner() {
                    @Override
                    public void onAdsLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdsFailedToLoad(int errorCode) {
                        try {
                            if (overlayPath == null) {
                                Drawable drawable = getResources().getDrawable(res);
                                smokebitmap = ((BitmapDrawable) drawable).getBitmap();
                            } else {
                                smokebitmap = Constant_class.getImage(Smoke_effect.this, overlayPath);
                            }
                            // The smoke is screen-blended over the photo on smokeimage. Because
                            // setFilter replaces the filter, a gradient applied earlier through
                            // this view is dropped from the preview.
                            gpuScreenEffect(smokebitmap);
                            sampleImage.setImageBitmap(smokeimage.getGPUImage().getBitmapWithFilterApplied());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdsDismissed() {

                        try {
                            if (overlayPath == null) {
                                Drawable drawable = getResources().getDrawable(res);
                                smokebitmap = ((BitmapDrawable) drawable).getBitmap();
                            } else {
                                smokebitmap = Constant_class.getImage(Smoke_effect.this, overlayPath);
                            }
                            gpuScreenEffect(smokebitmap);
                            sampleImage.setImageBitmap(smokeimage.getGPUImage().getBitmapWithFilterApplied());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onAM_Native_AdsLoaded() {

                    }
                });
            } catch (Exception e) {

            }
        } else {
            try {
                if (overlayPath == null) {
                    Drawable drawable = getResources().getDrawable(res);
                    smokebitmap = ((BitmapDrawable) drawable).getBitmap();
                } else {
                    smokebitmap = Constant_class.getImage(Smoke_effect.this, overlayPath);
                }
                gpuScreenEffect(smokebitmap);
                sampleImage.setImageBitmap(smokeimage.getGPUImage().getBitmapWithFilterApplied());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    ArrayList<String> smoke = new ArrayList<>();

    /**
     * Paths of downloaded smoke overlays; onResume swaps in a new list before each load.
     */
    ArrayList<String> acvArr = new ArrayList<>();

    /**
     * Screen-blends fg over the bitmap currently in smokeimage. Callers read the filtered bitmap
     * back themselves.
     */
    public void gpuScreenEffect(Bitmap fg) {

        try {
            GPUImageFilterGroup grp = new GPUImageFilterGroup();

            GPUImageScreenBlendFilter screen = new GPUImageScreenBlendFilter();
            screen.setBitmap(fg);
            grp.addFilter(screen);
            // A new filter group is set on each call, replacing the previous blend rather than
            // stacking on it.
            smokeimage.setFilter(grp);
            smokeimage.requestRender();
        } catch (Exception e) {

        }
    }

    /**
     * Color-blends the temp field over the smoke bitmap shown in mainimg. temp must be set first,
     * which setOverLay does through MaskingProcess.
     */
    public void gpuColorBlend() {
        try {
            GPUImageFilterGroup grp = new GPUImageFilterGroup();

            GPUImageColorBlendFilter colorBlendFilter = new GPUImageColorBlendFilter();
            colorBlendFilter.setBitmap(temp);
            grp.addFilter(colorBlendFilter);
            mainimg.setFilter(grp);
            mainimg.requestRender();
        } catch (Exception e) {

        }
    }

    /**
     * Screen-blends fg over the photo in mainimg1 and, unlike gpuScreenEffect, also copies the
     * result into sampleImage.
     */
    public void gpuScreenEffect1(Bitmap fg) {

        try {
            GPUImageFilterGroup grp = new GPUImageFilterGroup();

            GPUImageScreenBlendFilter screen = new GPUImageScreenBlendFilter();
            screen.setBitmap(fg);
            grp.addFilter(screen);
            mainimg1.setFilter(grp);
            mainimg1.requestRender();
            // sampleImage is what the download path captures, so this copy makes the combined
            // smoke and gradient result the saved image.
            sampleImage.setImageBitmap(mainimg1.getGPUImage().getBitmapWithFilterApplied());
        } catch (Exception e) {

        }
    }

    ArrayList<String> staticFilters = new ArrayList<>();


    /**
     * Back first closes an open picker panel and clears both selections. Only when no panel is
     * visible does it ask before leaving.
     */
    @Override
    public void onBackPressed() {
        if (gradientmate.getVisibility() == View.VISIBLE || smokemate.getVisibility() == View.VISIBLE) {
            gradientmate.setVisibility(View.GONE);
            smokemate.setVisibility(View.GONE);
            Gradiantadp.possition=-1;
            colorFilterAdepter.notifyDataSetChanged();

            Smokeadp.possition=-1;
            smokeadepter.notifyDataSetChanged();

        } else {
            // After the user confirms, one interstitial is tried. If it fails, a second one is
            // tried, and when that fails or either ad is dismissed the main screen is opened and
            // this activity finishes.
            Constant_class.showResetDialog1(Smoke_effect.this, new Constant_class.OnResetListner() {
                @Override
                public void onReset() {
                    try {
                        ads = new AdOptimaizationClass();
                        ads.Admob_interstitial(Smoke_effect.this, new AdOptimaizationClass.OnAdsListner() {
                            @Override
                            public void onAdsLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdsFailedToLoad(int errorCode) {
                                ads.Fb_Interstitial(Smoke_effect.this, new AdOptimaizationClass.OnAdsListner() {
                                    @Override
                                    public void onAdsLoaded(Ad ad) {

                                    }

                                    @Override
                                    public void onAdsFailedToLoad(int errorCode) {
                                        Intent intent = new Intent(Smoke_effect.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }

                                    @Override
                                    public void onAdsDismissed() {
                                        Intent intent = new Intent(Smoke_effect.this, MainActivity.class);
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
                                Intent intent = new Intent(Smoke_effect.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onAM_Native_AdsLoaded() {

                            }
                        });
                    } catch (Exception e) {
                        // Any exception while setting up the ads still leads to the main screen,
                        // so leaving never depends on the ad calls.
                        Intent intent = new Intent(Smoke_effect.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            });
        }
    }
}
