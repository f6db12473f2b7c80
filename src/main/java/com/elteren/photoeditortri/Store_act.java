/*
 * Shows a two-column store grid of downloadable items for the category id passed in the "cat_id"
 * extra, and downloads an item when it is tapped. onCreate sets up the banner, reads catId and the
 * screen size, then either calls callMyAPI or shows the connection dialog. callMyAPI picks an
 * endpoint and extra parameters by catId and posts with LightLeakDownload as the handler. Its
 * onSuccess parses the JSON into filterEffectWebResponse, sd or frameWebResponse by the same catId
 * test, fills previewPath and installs the adapter. PreviewAdapter indexes that same response list
 * by position, so previewPath and the parsed list must stay index-aligned, and every catId branch
 * in the class must agree.
 */
package com.elteren.photoeditortri;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;

public class Store_act extends AppCompatActivity {

    /**
     * Holds one preview URL per item, appended in response order, and getItemCount sizes the grid
     * from it.
     */
    ArrayList<String> previewPath = new ArrayList<>();

    RecyclerView recyclerView;
    Bundle extras;
    /**
     * Stays 0 when no extras arrive. It selects the endpoint, the response type, the list read by
     * the adapter and the download folder.
     */
    int catId;
    RelativeLayout progressLay;
    AsyncHttpClient asyncHttpClient;

    AdOptimaizationClass ads;
    RelativeLayout bannerAd;

    /**
     * Only displayWidth is read, to size each grid cell.
     */
    int displayWidth,displatHeight;

    Web_rsp_lense sd;

    SharedPreferences sharedPreferences;

    /**
     * Set in the item click listener just before download, which passes it to Download_Stickers,
     * so it must be assigned before download(position) runs.
     */
    String itemName;

    /**
     * For a given catId only one of frameWebResponse, filterEffectWebResponse and sd is filled;
     * the others stay null.
     */
    Frame_Web_rsp frameWebResponse;
    Filter_Effect_Web_Rsp filterEffectWebResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        progressLay = (RelativeLayout) findViewById(R.id.ProgressLay);
        bannerAd = (RelativeLayout) findViewById(R.id.bannerAd);
        ads=new AdOptimaizationClass();
        ads.Admob_Banner_simple(Store_act.this,bannerAd);

        Font.FONT_BALOO.applyAllView(Store_act.this, ((ViewGroup) findViewById(android.R.id.content)));
        extras = getIntent().getExtras();
        // Without extras, catId keeps its default of 0 and falls through to the final else
        // branches everywhere.
        if (extras != null) {
            catId = extras.getInt("cat_id");
            Log.e("kbgflb", "kdv" + catId);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        displatHeight = displayMetrics.heightPixels;
        displayWidth = displayMetrics.widthPixels;

        // Only one attempt is made here, and the connection dialog's buttons just close it without
        // retrying.
        if (new Connection_Detect(getApplicationContext()).isConnectingToInternet()) {
            callMyAPI();
        } else {
            showConnectionDialog();
        }

    }

    private void callMyAPI() {
        // The client is null on the first call. Any later call cancels requests still in flight
        // for this activity before a new client replaces the old one.
        if (asyncHttpClient != null) {
            asyncHttpClient.cancelRequests(Store_act.this, true);
        }
        RequestParams params = new RequestParams();
        params.put("cat_id", catId);
        params.put("app_key", Constant_class.APP_KEY);
        // FILTER and FONT_NEW send subcat_id to SINGLE_ITEM_DATA_URL, LIGHT_LEAK sends cat_id1 to
        // Dobule_id_api, Smoke sends subcat_id to Frames_api, and all others post only cat_id and
        // app_key to MAIN_DATA_URL. The matching test in onSuccess must pick the corresponding
        // parser.
        if (catId == Constant_class.FILTER_CAT_ID) {
            params.put("subcat_id", Constant_class.FILTER_SUBCAT_ID);
            asyncHttpClient = new AsyncHttpClient();
            asyncHttpClient.post(Constant_class.SINGLE_ITEM_DATA_URL, params,
                    new LightLeakDownload());
        } else if (catId == Constant_class.FONT_NEW_CAT_ID) {
            params.put("subcat_id", Constant_class.FONT_NEW__SUB_CAT_ID);
            asyncHttpClient = new AsyncHttpClient();
            asyncHttpClient.post(Constant_class.SINGLE_ITEM_DATA_URL, params,
                    new LightLeakDownload());
        }
        else if (catId == Constant_class.LIGHT_LEAK_CAT_ID) {
            params.put("cat_id1", Constant_class.LIGHT_LEAK_CAT_ID1);
            asyncHttpClient = new AsyncHttpClient();
            asyncHttpClient.post(Constant_class.Dobule_id_api, params,
                    new LightLeakDownload());
        }else if (catId == Constant_class.Smoke_Catid) {
            params.put("subcat_id", Constant_class.Smoke_SubCat_Id);
            asyncHttpClient = new AsyncHttpClient();
            asyncHttpClient.post(Constant_class.Frames_api, params,
                    new LightLeakDownload());
        } else {
            asyncHttpClient = new AsyncHttpClient();
            asyncHttpClient.post(Constant_class.MAIN_DATA_URL, params,
                    new LightLeakDownload());
        }
    }


    /**
     * Binds each preview image with Glide and marks items that are not yet on disk. A tap either
     * reports that the item is already downloaded or runs download for its position. Every lookup
     * uses the response field chosen by catId, so a null field for that category throws on bind.
     */
    private class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.light_leak_cat, parent, false);
            return new MyViewHolder(itemView);
        }

        public void onBindViewHolder(MyViewHolder holder, int position) {
            Glide.with(Store_act.this).load(previewPath.get(position)).into(holder.imageView);
            // The file checked is getSDCardDownloadPath() + catId + "/" + itemName. For example,
            // catId 7 and item "neon" give the download root followed by "7/neon".
            File checkFile;
            if (catId == Constant_class.FILTER_CAT_ID) {
                checkFile = new File(Constant_class.getSDCardDownloadPath() + catId + "/" + filterEffectWebResponse.stickerSingleData.get(position).itemName);

            } else if (catId == Constant_class.FONT_NEW_CAT_ID) {
                checkFile = new File(Constant_class.getSDCardDownloadPath() + catId + "/" + filterEffectWebResponse.stickerSingleData.get(position).itemName);

            } else if (catId == Constant_class.LIGHT_LEAK_CAT_ID) {
                checkFile = new File(Constant_class.getSDCardDownloadPath() + catId + "/" + sd.stickerData.get(position).itemName);

            }else if (catId == Constant_class.Smoke_Catid) {
                checkFile = new File(Constant_class.getSDCardDownloadPath() + catId + "/" + frameWebResponse.frameData.get(position).itemName);

            } else {
                checkFile = new File(Constant_class.getSDCardDownloadPath() + catId + "/" + sd.stickerData.get(position).itemName);

            }



            // tr_lay is visible only for items whose file does not exist yet. Because this check
            // runs on bind, it refreshes only when the row is rebound.
            if (checkFile.exists()) {
                holder.tr_lay.setVisibility(View.GONE);
            } else {
                holder.tr_lay.setVisibility(View.VISIBLE);
            }

            // The listener captures this bind's position and recomputes the name and file at tap
            // time.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    File checkFile;


                    // The item name goes into the shared itemName field rather than a local,
                    // because download reads it from there.
                    if (catId == Constant_class.FILTER_CAT_ID) {
                        itemName = filterEffectWebResponse.stickerSingleData.get(position).itemName;

                    } else if (catId == Constant_class.FONT_NEW_CAT_ID) {
                        itemName = filterEffectWebResponse.stickerSingleData.get(position).itemName;

                    }else if (catId == Constant_class.LIGHT_LEAK_CAT_ID) {
                        itemName = sd.stickerData.get(position).itemName;
                    }
                    else if (catId == Constant_class.Smoke_Catid) {
                        itemName = frameWebResponse.frameData.get(position).itemName;

                    } else {
                        itemName = sd.stickerData.get(position).itemName;
                    }

                    if (catId == Constant_class.FILTER_CAT_ID) {
                        checkFile = new File(Constant_class.getSDCardDownloadPath() + catId + "/" + itemName);

                    } else if (catId == Constant_class.FONT_NEW_CAT_ID) {
                        checkFile = new File(Constant_class.getSDCardDownloadPath() + catId + "/" + itemName);

                    } else if (catId == Constant_class.LIGHT_LEAK_CAT_ID) {
                        checkFile = new File(Constant_class.getSDCardDownloadPath() + catId + "/" + itemName);

                    }
                    else if (catId == Constant_class.Smoke_Catid) {
                        checkFile = new File(Constant_class.getSDCardDownloadPath() + catId + "/" + itemName);

                    } else {
                        checkFile = new File(Constant_class.getSDCardDownloadPath() + catId + "/" + itemName);
                    }

                    // An existing file short-circuits with a toast, so the same item is never
                    // downloaded twice from here.
                    if (checkFile.exists()) {
                        Toast.makeText(getApplicationContext(), "Already Downloaded", Toast.LENGTH_LONG).show();
                    } else {
                        download(position);
                    }
                }
            });
        }

        /**
         * Builds a non-cancelable dialog with a loader panel, a done panel and a medium banner,
         * then starts Download_Stickers for the item's zip. The dialog appears on onTaskStarted,
         * switches to the done panel 3000 ms after onTaskCompleted, and closes on onTaskFail.
         */
        public void download(final int position) {
            final Dialog dialog = new Dialog(Store_act.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);

            dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
            dialog.getWindow().getAttributes().windowAnimations = R.style.Animated;

            dialog.setContentView(R.layout.dialog_download);
            final LinearLayout download_done = (LinearLayout) dialog.findViewById(R.id.download_done);
            final LinearLayout loader = (LinearLayout) dialog.findViewById(R.id.loader);
            final TextView settext = (TextView) dialog.findViewById(R.id.settext);

            final RelativeLayout nativeAds = (RelativeLayout) dialog.findViewById(R.id.native_ads);
            AdOptimaizationClass1 ads = new AdOptimaizationClass1();
            ads.Admob_medium_Banner(Store_act.this, nativeAds);

            try {
                String data;
                // The zip comes from the same response list and position that supplied itemName in
                // the click listener.
                if (catId == Constant_class.FILTER_CAT_ID) {
                    data = filterEffectWebResponse.stickerSingleData.get(position).zipFile;
                } else if (catId == Constant_class.FONT_NEW_CAT_ID) {
                    data = filterEffectWebResponse.stickerSingleData.get(position).zipFile;

                } else if (catId == Constant_class.Smoke_Catid) {
                    data = frameWebResponse.frameData.get(position).zipFile;

                }else if (catId == Constant_class.LIGHT_LEAK_CAT_ID) {
                    data = sd.stickerData.get(position).zipFile;
                } else {
                    data = sd.stickerData.get(position).zipFile;
                }
                // Spaces are escaped, so "packs/blue sky.zip" becomes "packs/blue%20sky.zip" in
                // the request path.
                String path = "https://media-store.example/admin/" + data.replace(" ", "%20");
                Log.d("ANDRO_ASYNC", ">>>Category: " + catId);
                // itemName here is the activity field set by the click listener, not a value
                // looked up from position.
                new Download_Stickers(Store_act.this, path, catId, itemName, new Download_Stickers
                        .OnTaskStateListner() {
                    @Override
                    public void onTaskStarted() {
                        dialog.show();
                    }

                    @Override
                    public void onTaskRunning() {

                    }

                    @Override
                    public void onTaskCompleted() {
                        // The done panel appears 3000 ms after completion, and until then the
                        // loader panel stays visible.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loader.setVisibility(View.GONE);
                                download_done.setVisibility(View.VISIBLE);
                                settext.setText("Let's enjoy data!");
                                download_done.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Tapping done closes the dialog and finishes the whole
                                        // store activity with a zoom transition.
                                        Animatoo.animateZoom(Store_act.this);
                                        dialog.dismiss();
                                        finish();

                                    }
                                });
                            }
                        }, 3000);

                    }

                    @Override
                    public void onTaskFail() {
                        // On failure the dialog closes with no message, and the item's overlay
                        // stays visible because nothing rebinds it.
                        dialog.dismiss();

                    }
                }).execute();
            } catch (Exception e) {
                // Any exception, such as a null response field or a null zipFile, is only printed,
                // and no dialog is shown.
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            Log.e("dksdksf-->", String.valueOf(previewPath.size()));
            // This counts previewPath entries, so items whose preview path failed to load are not
            // shown.
            return previewPath.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            CardView cardView;
            ImageView imageView;
            RelativeLayout tr_lay;
            MyViewHolder(View itemView) {
                super(itemView);
                cardView = (CardView) itemView.findViewById(R.id.cardView);
                imageView = (ImageView) itemView.findViewById(R.id.previewImage);
                tr_lay = (RelativeLayout) itemView.findViewById(R.id.tr_lay);
                // Each card is a square half the display width, matching the two-column grid; a
                // 1080 px wide display gives 540 by 540 cards.
                int columnWidth = (int) (displayWidth / 2f);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(columnWidth, columnWidth);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                cardView.setLayoutParams(layoutParams);
                cardView.setCardElevation(0);
            }
        }
    }

    /**
     * Handles the response for every branch of callMyAPI, not only light leaks. Success parses and
     * shows the grid, and failure hides the progress and offers the connection dialog.
     */
    public class LightLeakDownload extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] response) {
            try {
                // The bytes are decoded with the platform default charset.
                String responseString = new String(response);
                Log.d("opopopopopo", "Success");
                if (catId == Constant_class.FILTER_CAT_ID) {
                    // FILTER and FONT_NEW both parse into Filter_Effect_Web_Rsp, which matches the
                    // adapter reading stickerSingleData for both.
                    filterEffectWebResponse = new Gson().fromJson(responseString, Filter_Effect_Web_Rsp.class);
                    for (int i = 0; i < filterEffectWebResponse.stickerSingleData.size(); i++) {
                        String path = filterEffectWebResponse.stickerSingleData.get(i).previewImage;
                        // Appending in list order keeps previewPath index i matched to
                        // stickerSingleData index i, which the adapter relies on.
                        previewPath.add("https://media-store.example/admin/" + path.replace(" ", "%20"));
                        Log.d("filters", "Success: " + "https://media-store.example/admin/" + path.replace(" ", "%20"));
                    }
                } else if (catId == Constant_class.FONT_NEW_CAT_ID) {
                    filterEffectWebResponse = new Gson().fromJson(responseString, Filter_Effect_Web_Rsp.class);
                    for (int i = 0; i < filterEffectWebResponse.stickerSingleData.size(); i++) {
                        String path = filterEffectWebResponse.stickerSingleData.get(i).previewImage;
                        previewPath.add("https://media-store.example/admin/" + path.replace(" ", "%20"));
                        Log.d("filters", "Success: " + "https://media-store.example/admin/" + path.replace(" ", "%20"));
                    }
                }  else if (catId == Constant_class.LIGHT_LEAK_CAT_ID) {
                    sd = new Gson().fromJson(responseString, Web_rsp_lense.class);
                    for (int i = 0; i < sd.stickerData.size(); i++) {
                        String path = sd.stickerData.get(i).previewImage;
                        previewPath.add("https://media-store.example/admin/" + path.replace(" ", "%20"));
                        Log.d("opopopopopo", "Success: " + "https://media-store.example/admin/" + path.replace(" ", "%20"));
                    }
                }else if (catId == Constant_class.Smoke_Catid) {
                    frameWebResponse = new Gson().fromJson(responseString, Frame_Web_rsp.class);
                    for (int i = 0; i < frameWebResponse.frameData.size(); i++) {
                        String path = frameWebResponse.frameData.get(i).previewImage;
                        previewPath.add("https://media-store.example/admin/" + path.replace(" ", "%20"));
                        Log.d("filters", "Success: " + "https://media-store.example/admin/" + path.replace(" ", "%20"));
                    }
                }
                else {
                    sd = new Gson().fromJson(responseString, Web_rsp_lense.class);
                    for (int i = 0; i < sd.stickerData.size(); i++) {
                        String path = sd.stickerData.get(i).previewImage;
                        previewPath.add("https://media-store.example/admin/" + path.replace(" ", "%20"));
                        Log.d("opopopopopo", "Success: " + "https://media-store.example/admin/" + path.replace(" ", "%20"));
                    }
                }
            } catch (Exception e) {
                // A parse error is only logged. The grid below is still built from whatever
                // previewPath already holds, which may be empty.
                Log.d("opopopopopo", "" + e);
            }

            GridLayoutManager manager = new GridLayoutManager(Store_act.this, 2);
            recyclerView.setLayoutManager(manager);
            // The native ad id comes from the "ads_data" preferences, with an empty string when
            // none is stored.
            sharedPreferences = getSharedPreferences("ads_data", MODE_PRIVATE);
            PreviewAdapter PreviewAdapter = new PreviewAdapter();
            // PreviewAdapter is wrapped rather than set directly, and the same GridLayoutManager
            // is passed to enableSpanRow.
            FBNativeAdAdaptertwo fbNativeAdAdapter = FBNativeAdAdaptertwo.Builder.with(sharedPreferences.getString("FB_NATIVE_ID",""), PreviewAdapter)
                    .adItemInterval(4).enableSpanRow(manager).build();
            recyclerView.setAdapter(fbNativeAdAdapter);
            // The progress overlay is hidden only after the adapter is set, on success and after a
            // parse failure alike.
            progressLay.setVisibility(View.GONE);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
            Log.d("opopopopopo", "Failed");
            progressLay.setVisibility(View.GONE);
            // The isFinishing check keeps a dialog from being shown over an activity that is
            // closing.
            if (!isFinishing()) {
                showConnectionDialog();
            }
        }
    }


    /**
     * Both buttons only cancel the dialog, and neither one retries callMyAPI.
     */
    private void showConnectionDialog() {
        final Dialog dialog = new Dialog(Store_act.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.interner_error_dialog);

        LinearLayout ok = (LinearLayout) dialog.findViewById(R.id.btn_okay);
        LinearLayout try_ = (LinearLayout) dialog.findViewById(R.id.btn_okay1);

        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        try_.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();

            }
        });
        dialog.show();
    }

}
