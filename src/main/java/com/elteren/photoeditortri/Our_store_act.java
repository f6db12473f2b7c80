/*
 * Fetches a list of entries from a remote endpoint and shows it in a one-column RecyclerView, with
 * banner ads on the screen and an interstitial sequence on leaving. onCreate binds the views
 * through findContorls, which also sets the account id. It then posts the request through callApi
 * only when Connection_Detect reports connectivity; otherwise it shows an error dialog whose
 * buttons only close it. The response handler parses JSON into webservice_data with Gson, hands
 * wd.moreApp to Adp_data and hides the loader, and any exception there is routed to onFailure. The
 * back view and system back both try Fb_Interstitial, fall back to Admob_interstitial, and open
 * First_screen once an ad is dismissed or both fail.
 */
package com.elteren.photoeditortri;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

public class Our_store_act extends AppCompatActivity {

    RecyclerView recycle_data;
    RecyclerView.LayoutManager layout_manager;
    /**
     * Sent as the form field "accountid"; it is set only in findContorls, so findContorls must run
     * before callApi.
     */
    int id;
    AsyncHttpClient asyncHttpClient;
    /**
     * Result of the last successful parse; stays null until onSuccess gets past Gson.
     */
    webservice_data wd;
    /**
     * Loading indicator; hidden on both the success path and the failure path.
     */
    LinearLayout loader;
    RelativeLayout banner_ads,banner_250;
    AdOptimaizationClass ads;
    /**
     * A new instance is assigned before each ad request, and the failure callbacks read this
     * field, so the fallback runs on whichever instance is current when the failure arrives.
     */
    AdOptimaizationClass1 ads1;
    String check;
    TextView back,exit;
    Intent data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_our_store_act);
        check="default";
        // Must precede callApi, which reads id, and the ad calls below, which use banner_250.
        findContorls();


        ads = new AdOptimaizationClass();
        // Without a connection no request is sent and the error dialog appears at once.
        if (new Connection_Detect(getApplicationContext()).isConnectingToInternet()) {
            callApi();
        } else {
            showConnectionDialog();
        }

        ads1 = new AdOptimaizationClass1();
        // The container is looked up again by id; banner_ads already refers to the same view.
        ads1.Admob_Banner_simple(this,(RelativeLayout) findViewById(R.id.bannerAd));

        ads1 = new AdOptimaizationClass1();
        ads1.Fb_Banner_AD_250(Our_store_act.this, banner_250);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every branch ends by starting First_screen: an ad dismissed, both ads failing,
                // or an exception while requesting (including BadTokenException and
                // OutOfMemoryError). This activity is not finished on that path.
                try{
                    ads1 = new AdOptimaizationClass1();
                    ads1.Fb_Interstitial(Our_store_act.this, new AdOptimaizationClass1.OnAdsListner() {
                        // Navigation waits for dismissal, so a loaded ad alone triggers nothing.
                        @Override
                        public void onAdsLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdsFailedToLoad(int i) {
                            // Second attempt with its own listener, made only after the first
                            // request reports failure.
                            ads1.Admob_interstitial(Our_store_act.this, new AdOptimaizationClass1.OnAdsListner() {
                                @Override
                                public void onAdsLoaded(Ad ad) {


                                }

                                @Override
                                public void onAdsFailedToLoad(int i) {


                                    // Both requests failed, so navigation happens directly.
                                    Intent intent=new Intent(Our_store_act.this,First_screen.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdsDismissed() {

                                    Intent intent=new Intent(Our_store_act.this,First_screen.class);
                                    startActivity(intent);

                                }

                                @Override
                                public void onAM_Native_AdsLoaded() {

                                }
                            });

                        }

                        @Override
                        public void onAdsDismissed() {
                            Intent intent=new Intent(Our_store_act.this,First_screen.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onAM_Native_AdsLoaded() {

                        }
                    });
                }catch (WindowManager.BadTokenException e) {

                    Intent intent=new Intent(Our_store_act.this,First_screen.class);

                    startActivity(intent);

                }catch (OutOfMemoryError o){

                    Intent intent=new Intent(Our_store_act.this,First_screen.class);
                    startActivity(intent);

                }catch (Exception e){

                    Intent intent=new Intent(Our_store_act.this,First_screen.class);
                    startActivity(intent);
                }
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish ends this screen; finishAffinity also finishes the activities below it in
                // the task that share its affinity.
                finish();
                finishAffinity();
            }
        });
    }
    @Override
    protected void onDestroy() {


        // Errors from banner teardown are swallowed so super.onDestroy still runs.
        try{
            ads.Am_bannerDestory();

        }catch (Exception e){

        }

        super.onDestroy();
    }
    /**
     * Any earlier client is asked to cancel its requests for this activity before a new client
     * replaces it, then id is posted as "accountid". AsyncHttpClient delivers callbacks on the
     * calling thread's looper by default, which is what lets response_handle touch views.
     */
    private void callApi() {
        if (asyncHttpClient != null) {
            asyncHttpClient.cancelRequests(Our_store_act.this, true);
        }
        asyncHttpClient = new AsyncHttpClient();
        RequestParams rp = new RequestParams();
        rp.put("accountid", id);

        asyncHttpClient.post("https://moreapps.example/admin/api_new_moreapp.php", rp, new Our_store_act.response_handle());
    }

    private void findContorls() {
        recycle_data = findViewById(R.id.recycle_data);
        loader = findViewById(R.id.loader);
        banner_ads=findViewById(R.id.bannerAd);
        back=findViewById(R.id.back);
        exit=findViewById(R.id.exit);
        banner_250=findViewById(R.id.banner_250);
        // Fixed account id that callApi sends.
        id = 16;

    }

    /**
     * Does not call super, so back never closes this screen directly; it runs the same ad chain as
     * the back view and then opens First_screen. Here BadTokenException is caught by the general
     * Exception branch.
     */
    @Override
    public void onBackPressed() {

        try {
            ads1 = new AdOptimaizationClass1();
            ads1.Fb_Interstitial(Our_store_act.this, new AdOptimaizationClass1.OnAdsListner() {
                @Override
                public void onAdsLoaded(Ad ad) {

                }

                @Override
                public void onAdsFailedToLoad(int i) {
                    ads1.Admob_interstitial(Our_store_act.this, new AdOptimaizationClass1.OnAdsListner() {
                        @Override
                        public void onAdsLoaded(Ad ad) {


                        }

                        @Override
                        public void onAdsFailedToLoad(int i) {


                            Intent intent=new Intent(Our_store_act.this,First_screen.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onAdsDismissed() {

                            Intent intent=new Intent(Our_store_act.this,First_screen.class);
                            startActivity(intent);

                        }

                        @Override
                        public void onAM_Native_AdsLoaded() {

                        }
                    });

                }

                @Override
                public void onAdsDismissed() {
                    Intent intent=new Intent(Our_store_act.this,First_screen.class);
                    startActivity(intent);
                }

                @Override
                public void onAM_Native_AdsLoaded() {

                }
            });
        }catch (OutOfMemoryError o){
            startActivity(new Intent(Our_store_act.this,First_screen.class));
        }catch (Exception e) {

            startActivity(new Intent(Our_store_act.this, First_screen.class));

        }
    }
    /**
     * Inner class so the callbacks can reach the activity's views and fields.
     */
    class response_handle extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
            // Uses the platform default charset, which is UTF-8 on Android.
            String responseString = new String(responseBody);
            try {

                // Malformed JSON throws here; an empty body makes Gson return null, so wd.moreApp
                // below throws instead. Both cases end in onFailure.
                wd = new Gson().fromJson(responseString, webservice_data.class);

                Log.e("RESPONSE", responseString);

                Adp_data adp = new Adp_data(Our_store_act.this, wd.moreApp);
                // A span count of 1 lays the items out as a single column.
                layout_manager = new GridLayoutManager(Our_store_act.this, 1);
                recycle_data.setLayoutManager(layout_manager);
                recycle_data.setItemAnimator(new DefaultItemAnimator());
                recycle_data.setAdapter(adp);
                loader.setVisibility(View.GONE);
            } catch (Exception e) {
                // Reuses the failure path, so a bad body is reported the same way as a network
                // error.
                onFailure(statusCode, headers, responseBody, e);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            loader.setVisibility(View.GONE);
            // Showing a dialog on a finishing activity can throw BadTokenException, so it is
            // skipped then.
            if (!isFinishing()) {
                showConnectionDialog();
            }
        }
    }
    /**
     * Not cancelable, so back presses and outside taps do not close it. Each button only cancels
     * the dialog and does not resend the request.
     */
    private void showConnectionDialog() {
        final Dialog dialog1 = new Dialog(this);
        // Window features must be requested before content is set, so this precedes
        // setContentView.
        dialog1.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog1.setCancelable(false);
        dialog1.setContentView(R.layout.interner_error_dialog);
        LinearLayout btn_okay = (LinearLayout) dialog1.findViewById(R.id.btn_okay);

        LinearLayout btn_okay1 = (LinearLayout) dialog1.findViewById(R.id.btn_okay1);
        btn_okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.cancel();

            }
        });
        btn_okay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.cancel();

            }
        });
        dialog1.show();
    }
}
