/*
 * Home menu screen. On creation it fills a native ad slot, with a second native source tried from
 * the first one's failure callback, and a banner. The start button and the back button each run
 * the same two-stage interstitial chain, Facebook first and then AdMob, and then finish this
 * screen, going to MainActivity or First_screen respectively. The share, rate, more-apps and gift
 * buttons hand off to a chooser or to the store. onDestroy releases the ad objects held in ad and
 * ad1.
 */
package com.elteren.photoeditortri;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;

public class Second_screen extends AppCompatActivity {
    LinearLayout start,share,rateus,more_app;
    /**
     * Native-ad helper kept as a field so onDestroy can release what it loaded.
     */
    AdOptimaizationClass ad;
    /**
     * Banner and interstitial helper. The start and back handlers replace it with a new instance
     * before each interstitial, so onDestroy acts on whichever instance was assigned last.
     */
    AdOptimaizationClass1 ad1;
    RelativeLayout adContainerView,bannerAd;
    ImageView gift;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up first because the ad calls below need their containers.
        setContentView(R.layout.activity_second_screen);

        start=findViewById(R.id.start);
        share=findViewById(R.id.share);
        rateus=findViewById(R.id.rateus);
        more_app=findViewById(R.id.more_app);
        adContainerView=findViewById(R.id.native_ads);
        gift=findViewById(R.id.btn_gift);
        bannerAd=findViewById(R.id.bannerAd);

        ad=new AdOptimaizationClass();
        // The AdMob native ad is requested first. The Facebook native request below is made only
        // from its failure callback, into the same container.
        ad.Admob_Native(Second_screen.this, adContainerView, new AdOptimaizationClass.OnAdsListner() {
            @Override
            public void onAdsLoaded(Ad ad) {

            }

            @Override
            public void onAdsFailedToLoad(int errCode) {
                // Here ad is the activity field, because this callback's only parameter is
                // errCode.
                ad.FbNative(Second_screen.this, adContainerView, new AdOptimaizationClass.OnAdsListner() {
                    @Override
                    public void onAdsLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdsFailedToLoad(int errCode) {

                    }

                    @Override
                    public void onAdsDismissed() {

                    }

                    @Override
                    public void onAM_Native_AdsLoaded() {

                    }
                });
            }

            @Override
            public void onAdsDismissed() {

            }

            @Override
            public void onAM_Native_AdsLoaded() {

            }
        });
        ad1 =new AdOptimaizationClass1();
        // The banner goes into its own container, separate from the native slot.
        ad1.Fb_Banner_Ads(Second_screen.this,bannerAd);

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A fresh helper on each tap, so each tap starts its own interstitial chain.
                    ad1=new AdOptimaizationClass1();
                    ad1.Fb_Interstitial(Second_screen.this, new AdOptimaizationClass1.OnAdsListner() {
                        @Override
                        public void onAdsLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdsFailedToLoad(int errCode) {
                            // The Facebook interstitial failed, so AdMob is tried with a nested
                            // listener before navigating.
                            ad1.Admob_interstitial(Second_screen.this, new AdOptimaizationClass1.OnAdsListner() {
                                @Override
                                public void onAdsLoaded(Ad ad) {

                                }

                                @Override
                                public void onAdsFailedToLoad(int errCode) {
                                    // Both sources failed, so the user moves on without an ad.
                                    Intent intent=new Intent(Second_screen.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }

                                @Override
                                public void onAdsDismissed() {
                                    // Navigation waits until the ad is closed, so MainActivity
                                    // opens after it.
                                    Intent intent=new Intent(Second_screen.this, MainActivity.class);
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
                            // The Facebook ad was closed, so the user moves on the same way as on
                            // the AdMob path.
                            Intent intent=new Intent(Second_screen.this, MainActivity.class);
                            startActivity(intent);
                            finish();

                        }

                        @Override
                        public void onAM_Native_AdsLoaded() {

                        }
                    });
                }
                catch (WindowManager.BadTokenException  e){
                    // These catches cover only errors thrown while the request is being started.
                    // Each one still sends the user on to MainActivity, so the button always leads
                    // somewhere.
                    Intent intent=new Intent(Second_screen.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
                catch (OutOfMemoryError e){
                    Intent intent=new Intent(Second_screen.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
                catch (Exception e){
                    Intent intent=new Intent(Second_screen.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares a store link built from the running package name, so the link follows the
                // application id automatically.
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");

                // Add data to the intent, the receiving app will decide
                // what to do with it.
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());

                startActivity(Intent.createChooser(share, "Share App"));

            }
        });
        rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike share, this link has the package name written into it, so it must be
                // edited by hand if the application id changes.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.elteren.photoeditortri"));
                startActivity(browserIntent);

            }
        });
        more_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps"));
                startActivity(browserIntent);
            }
        });
        gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store page of a different application.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.camultra.hdphoto"));
                startActivity(browserIntent);
            }
        });

    }




    @Override
    protected void onDestroy() {
        // Each release sits in its own try, so an exception from one does not skip the others.
        // Exceptions are ignored.
        try {
            ad.AdmobNativeDestory();
        } catch (Exception exception) {
        }
        try {
            ad.FbNativeDestory();
        } catch (Exception exception) {
        }
        try {
            ad1.FbBannerDestory();
        } catch (Exception exception) {
        }
        try {
            ad1.Am_bannerDestory();
        } catch (Exception exception) {
        }
        try {
            ad1.FbinterstitialDistory();
        } catch (Exception exception) {
        }
        // The superclass teardown runs only after every ad object has been released.
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // Mirrors the start button's chain but lands on First_screen. super.onBackPressed is never
        // called, so leaving this screen depends on the finish() calls in these callbacks and
        // catches.
        try {
            ad1=new AdOptimaizationClass1();
            ad1.Fb_Interstitial(Second_screen.this, new AdOptimaizationClass1.OnAdsListner() {
                @Override
                public void onAdsLoaded(Ad ad) {

                }

                @Override
                public void onAdsFailedToLoad(int errCode) {
                    // Facebook failed, so AdMob is tried next.
                    ad1.Admob_interstitial(Second_screen.this, new AdOptimaizationClass1.OnAdsListner() {
                        @Override
                        public void onAdsLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdsFailedToLoad(int errCode) {
                            // Both sources failed, so the user goes back without an ad.
                            Intent intent=new Intent(Second_screen.this, First_screen.class);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onAdsDismissed() {
                            Intent intent=new Intent(Second_screen.this, First_screen.class);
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
                    Intent intent=new Intent(Second_screen.this, First_screen.class);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAM_Native_AdsLoaded() {

                }
            });



        }
        catch (OutOfMemoryError e){
            // There is no separate BadTokenException catch here; the Exception catch below already
            // covers it, since it is a RuntimeException.
            Intent intent=new Intent(Second_screen.this, First_screen.class);
            startActivity(intent);
            finish();
        }

        catch (Exception e){
            Intent intent=new Intent(Second_screen.this, First_screen.class);
            startActivity(intent);
            finish();
        }
    }

}
