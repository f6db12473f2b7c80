/*
 * Startup screen that prepares the app before opening First_screen. In onCreate it generates a key
 * and stores it in AppPreference, starts the progress animation, and makes sure the storage
 * permission request has happened. It then posts a request to the ad-key server. On success, the
 * JSON is parsed with Gson and stored through Ads_Ids, and the StartApp SDK is initialized with
 * the stored STARTAPP_ID. On failure, a fixed fallback list is stored instead. Both outcomes call
 * start_activity. After a 3000 ms delay, start_activity tries an AdMob-then-Facebook interstitial
 * chain and opens First_screen when the ad is dismissed or fails. The required order is
 * permissions, then the key request, then ad setup, then navigation.
 */
package com.elteren.photoeditortri;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.white.progressview.CircleProgressView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class splash_screen extends AppCompatActivity {

    int c=1;
    CircleProgressView progressView;
    Thread t;
    /**
     * Created in onCreate and replaced in start_activity. onDestroy cleans up whichever instance
     * is current.
     */
    AdOptimaizationClass ads;
    SharedPreferences sharedPreferences;
    AppPreference objPrefs;
    LinearLayout connection;
    /**
     * Kept as a field so a repeated call_adsid_api can cancel the previous client's pending
     * requests first.
     */
    AsyncHttpClient asyncHttpClient;

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    public static final int RequestPermissionCode = 7;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash);

        objPrefs = new AppPreference(splash_screen.this);
        objPrefs.setKey(Constant_class.generateKey(splash_screen.this));
        progressView = (CircleProgressView) findViewById(R.id.avi1);
        connection = (LinearLayout) findViewById(R.id.connection);
        // Uses the same 3000 figure as the delay in start_activity.
        progressView.setProgressInTime(0, 100, 3000);
        ads=new AdOptimaizationClass();
        // If both permissions are already granted, the key request starts now. Otherwise it starts
        // from onRequestPermissionsResult after the user answers.
        if(CheckingPermissionIsEnabledOrNot())
        {
            call_adsid_api();
        } else {
            RequestMultiplePermission();
        }
    }

    public void call_adsid_api() {

        if(asyncHttpClient != null) {
            // Cancels requests still pending for this activity before a new one is posted.
            asyncHttpClient.cancelRequests(splash_screen.this, true);
        }

        asyncHttpClient =new AsyncHttpClient();
        RequestParams requestParams=new RequestParams();
        requestParams.put("keyid","394");
        asyncHttpClient.post("https://www.adkeys.example/api_ad_key_data.php",requestParams,new response_adskey());

    }

    class response_adskey  extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // Decoded with the platform's default charset before it is handed to Gson.
            String response = new String(responseBody);
            try {
                // Any exception while parsing, storing the ids or starting the SDK goes into
                // onFailure with the same status and headers. The fallback ids are then stored and
                // the flow still reaches start_activity.
                webservide_adskey webservide_adskey = new Gson().fromJson(response, webservide_adskey.class);
                new Ads_Ids().ADs_IDs_set(splash_screen.this, webservide_adskey);

                // Read after ADs_IDs_set. If the key is absent, the empty string is passed to
                // StartAppSDK.init.
                sharedPreferences=getSharedPreferences("ads_data",MODE_PRIVATE);
                StartAppSDK.init(splash_screen.this, sharedPreferences.getString("STARTAPP_ID",""), false);
                // Turns off the SDK's own splash and automatic interstitials, so only the chain in
                // start_activity shows ads here.
                StartAppAd.disableSplash();
                StartAppAd.disableAutoInterstitial();
                start_activity();

            } catch (Exception e) {
                onFailure(statusCode, headers, responseBody, e);
            }


        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Eleven rows are stored through ADs_IDs_set_static, each giving the network, the ad
            // type, the id and a fourth field. Navigation then goes on exactly as on success.
            Log.e("Fail",""+error);
            // Fallback ad ids used when the key server cannot be reached or its answer cannot be read
            ArrayList<webservide_adskeystatic> webservide_adskeystatics = new ArrayList<>();
            webservide_adskeystatics.add(new webservide_adskeystatic("AdMob","Banner","ADMOB_BANNER_ID","0"));
            webservide_adskeystatics.add(new webservide_adskeystatic("AdMob","Interstitial","ADMOB_INTERSTITIAL_ID","0"));
            webservide_adskeystatics.add(new webservide_adskeystatic("AdMob","Rewarded Video","ADMOB_REWARDED_VIDEO_ID","0"));
            webservide_adskeystatics.add(new webservide_adskeystatic("AdMob","Native Banner","ADMOB_NATIVE_BANNER_ID","0"));
            webservide_adskeystatics.add(new webservide_adskeystatic("AdMob","App ID","test app id","0"));
            webservide_adskeystatics.add(new webservide_adskeystatic("FaceBook","App ID","test app id","0"));
            webservide_adskeystatics.add(new webservide_adskeystatic("FaceBook","Banner","FACEBOOK_BANNER_ID","0"));
            webservide_adskeystatics.add(new webservide_adskeystatic("FaceBook","Interstitial","FACEBOOK_INTERSTITIAL_ID","0"));
            webservide_adskeystatics.add(new webservide_adskeystatic("FaceBook","Native","FACEBOOK_NATIVE_ID","0"));
            webservide_adskeystatics.add(new webservide_adskeystatic("FaceBook","Native Banner","FACEBOOK_NATIVE_BANNER_ID","0"));
            webservide_adskeystatics.add(new webservide_adskeystatic("StartApp","App ID","STARTAPP_APP_ID","0"));
            new Ads_Ids().ADs_IDs_set_static(splash_screen.this,webservide_adskeystatics);
            start_activity();
        }
    }


    public void start_activity() {
        // Handler() binds to the looper of the calling thread. The runnable fires 3000 ms after
        // the key step ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try
                {
                    // A fresh instance replaces the one from onCreate, so onDestroy cleans up the
                    // instance that actually ran the ads.
                    ads=new AdOptimaizationClass();
                    // The chain runs in the reverse order of SaveScreenshotTask: AdMob first, then
                    // Fb_Interstitial if AdMob fails to load. First_screen opens on dismissal or
                    // on the second failure. The onAdsLoaded and native callbacks do nothing.
                    ads.Admob_interstitial(splash_screen.this, new AdOptimaizationClass.OnAdsListner() {
                        @Override
                        public void onAdsDismissed() {
                            Intent i=new Intent(splash_screen.this,First_screen.class);
                            startActivity(i);
                        }

                        @Override
                        public void onAdsFailedToLoad(int i) {

                            ads.Fb_Interstitial(splash_screen.this, new AdOptimaizationClass.OnAdsListner() {
                                @Override
                                public void onAdsDismissed() {

                                    Intent i=new Intent(splash_screen.this,First_screen.class);
                                    startActivity(i);
                                }

                                @Override
                                public void onAdsFailedToLoad(int i) {
                                    Intent i1=new Intent(splash_screen.this,First_screen.class);
                                    startActivity(i1);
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
                }
                catch (WindowManager.BadTokenException e)
                {
                    Intent i = new Intent(splash_screen.this, First_screen.class);
                    startActivity(i);
                }
                catch (OutOfMemoryError e1)
                {
                    Intent i = new Intent(splash_screen.this, First_screen.class);
                    startActivity(i);
                }
                catch (Exception e)
                {
                    Intent i = new Intent(splash_screen.this, First_screen.class);
                    startActivity(i);
                }
            }
        }, 3000);
    }

    /**
     * Asks for read and write storage access in that order. The answer arrives in
     * onRequestPermissionsResult under RequestPermissionCode.
     */
    private void RequestMultiplePermission() {

        // Creating String Array with Permissions.
        ActivityCompat.requestPermissions(splash_screen.this, new String[]
                {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                }, RequestPermissionCode);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {

            case RequestPermissionCode:

                // An empty grantResults, as the platform delivers when the request is interrupted,
                // makes no key request here and does not navigate.
                if (grantResults.length > 0) {

                    // Indexes 0 and 1 follow the order of the request: read, then write.
                    boolean StoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean StoragePermission1 = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    // Both branches call call_adsid_api, so startup goes on whether or not the
                    // permissions were granted.
                    if (StoragePermission && StoragePermission1) {

                        call_adsid_api();

                    } else {

                        call_adsid_api();
                    }
                }

                break;
        }
    }


    public boolean CheckingPermissionIsEnabledOrNot() {

        int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(),Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // True only when both storage permissions are granted. A single grant still leads to the
        // permission request.
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;

    }

    @Override
    protected void onDestroy() {
        try{
            // Any exception from the ad cleanup is swallowed, so super.onDestroy still runs.
            ads.FbinterstitialDistory();
        }catch (Exception e){

        }
        super.onDestroy();
    }
}
