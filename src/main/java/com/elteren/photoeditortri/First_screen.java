/*
 * Shows a start screen with six pulsing promo tiles that each open a store listing, fills a native
 * ad slot, and sends the user onward through interstitial ads. The skip button leads to
 * Second_screen and the back key leads to Our_store_act. Both use the same chain: a Facebook
 * interstitial first, an AdMob interstitial when that fails, and a direct start when both fail or
 * the request itself throws. Navigation runs only from the listener's dismiss and failure
 * callbacks, so once an ad loads the user stays here until it is closed. The ad field is shared by
 * every request and read by onDestroy for cleanup.
 */
package com.elteren.photoeditortri;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class First_screen extends AppCompatActivity {
    /**
     * Six promo tiles; onCreate gives each one its own fixed store link and its own long pulse
     * animation.
     */
    RelativeLayout pelu_image, biju_image, tiju_image, chothu_image, pachmu_image, chatu_image;
    RelativeLayout skip;
    /**
     * Ad helper used by onCreate, the skip handler, onBackPressed and onDestroy; the skip and back
     * paths replace it with a new instance before each interstitial request.
     */
    AdOptimaizationClass1 ad;
    RelativeLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_screen);
        skip = findViewById(R.id.skip);
        pelu_image = findViewById(R.id.pelu_image);
        biju_image = findViewById(R.id.biju_image);
        tiju_image = findViewById(R.id.tiju_image);
        chothu_image = findViewById(R.id.chothu_image);
        pachmu_image = findViewById(R.id.pachmu_image);
        chatu_image = findViewById(R.id.chatu_image);


        // The native ad is rendered into this container; the fallback request gets the same view,
        // so it targets the slot the first request failed to fill.
        adContainerView = findViewById(R.id.native_ads);
        ad = new AdOptimaizationClass1();
        // Facebook native ad first, AdMob native as fallback
        ad.FbNative(First_screen.this, adContainerView, new AdOptimaizationClass1.OnAdsListner() {
            @Override
            public void onAdsFailedToLoad(int error) {
                // Runs only after the first native request fails; this request's own failure
                // callback is empty, so no third attempt is made.
                ad.Admob_Native(First_screen.this, adContainerView, new AdOptimaizationClass1.OnAdsListner() {
                    @Override
                    public void onAM_Native_AdsLoaded() {

                    }

                    @Override
                    public void onAdsDismissed() {

                    }

                    @Override
                    public void onAdsLoaded(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onAdsFailedToLoad(int error) {

                    }
                });
            }

            // A loaded native ad needs no action here, so the remaining callbacks are empty.
            @Override
            public void onAM_Native_AdsLoaded() {

            }

            @Override
            public void onAdsDismissed() {

            }

            @Override
            public void onAdsLoaded(com.facebook.ads.Ad ad) {

            }

        });

        // Each tile fires an ACTION_VIEW intent for a fixed store URI, and the system picks an app
        // that can show it.
        pelu_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.promoappone"));
                startActivity(intent);

            }
        });
        biju_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.promoapptwo"));
                startActivity(intent);

            }
        });
        tiju_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.promoappthree"));
                startActivity(intent);

            }
        });
        chothu_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.promoappfour"));
                startActivity(intent);

            }
        });
        pachmu_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.promoappfive"));
                startActivity(intent);

            }
        });
        chatu_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.promoappsix"));
                startActivity(intent);

            }
        });


        // Pulse with a 1000 ms duration repeated 10000 times keeps a tile beating for about 10000
        // seconds, close to three hours. The six calls differ only in the target view.
        YoYo.with(Techniques.Pulse)
                .duration(1000)
                .repeat(10000)
                .playOn(pelu_image);
        YoYo.with(Techniques.Pulse)
                .duration(1000)
                .repeat(10000)
                .playOn(biju_image);
        YoYo.with(Techniques.Pulse)
                .duration(1000)
                .repeat(10000)
                .playOn(tiju_image);
        YoYo.with(Techniques.Pulse)
                .duration(1000)
                .repeat(10000)
                .playOn(chothu_image);
        YoYo.with(Techniques.Pulse)
                .duration(1000)
                .repeat(10000)
                .playOn(pachmu_image);
        YoYo.with(Techniques.Pulse)
                .duration(1000)
                .repeat(10000)
                .playOn(chatu_image);


        // Skipping always ends at Second_screen, but only from a dismiss or failure callback or a
        // catch, never directly, so any ad that is shown must be closed first.
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // Replaces the helper created in onCreate, so later calls, including those in
                    // onDestroy, go to this new instance.
                    ad = new AdOptimaizationClass1();

                    ad.Fb_Interstitial(First_screen.this, new AdOptimaizationClass1.OnAdsListner() {
                        // Loading alone does nothing; navigation waits for onAdsDismissed.
                        @Override
                        public void onAdsLoaded(com.facebook.ads.Ad ad) {

                        }

                        @Override
                        public void onAdsDismissed() {
                            Intent intentAboutus = new Intent(First_screen.this, Second_screen.class);
                            startActivity(intentAboutus);
                        }

                        @Override
                        public void onAdsFailedToLoad(int error) {
                            // No parameter shadows ad inside this callback, so this is the
                            // activity field and the AdMob request runs on the same new helper.
                            ad.Admob_interstitial(First_screen.this, new AdOptimaizationClass1.OnAdsListner() {
                                @Override
                                public void onAdsLoaded(com.facebook.ads.Ad ad) {

                                }

                                @Override
                                public void onAdsDismissed() {
                                    Intent intentAboutus = new Intent(First_screen.this, Second_screen.class);
                                    startActivity(intentAboutus);
                                }

                                @Override
                                public void onAdsFailedToLoad(int error) {
                                    // Both networks failed, so the user goes on without an ad.
                                    Intent intentAboutus = new Intent(First_screen.this, Second_screen.class);
                                    startActivity(intentAboutus);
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
                    // Anything thrown while setting up the request, a BadTokenException when the
                    // window can no longer show an ad, an OutOfMemoryError or any other Exception,
                    // still takes the user to Second_screen.
                    Intent intentAboutus = new Intent(First_screen.this, Second_screen.class);
                    startActivity(intentAboutus);
                } catch (OutOfMemoryError e) {
                    Intent intentAboutus = new Intent(First_screen.this, Second_screen.class);
                    startActivity(intentAboutus);
                } catch (Exception e) {
                    Intent intentAboutus = new Intent(First_screen.this, Second_screen.class);
                    startActivity(intentAboutus);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Each destroy call has its own try, so one that throws does not skip the others; the
        // exceptions are dropped and super.onDestroy runs last.
        try {
            ad.AdmobNativeDestory();
        } catch (Exception e) {
        }

        try {
            ad.FBnativeDestory();
        } catch (Exception e) {
        }
        try {
            ad.FbinterstitialDistory();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back does not close this screen; it runs the
        // same interstitial chain as skip but ends at Our_store_act.
        try {
            ad = new AdOptimaizationClass1();
            ad.Fb_Interstitial(First_screen.this, new AdOptimaizationClass1.OnAdsListner() {
                @Override
                public void onAdsLoaded(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onAdsDismissed() {
                    Intent intentAboutus = new Intent(First_screen.this, Our_store_act.class);
                    startActivity(intentAboutus);
                }

                @Override
                public void onAdsFailedToLoad(int error) {
                    ad.Admob_interstitial(First_screen.this, new AdOptimaizationClass1.OnAdsListner() {
                        @Override
                        public void onAdsLoaded(com.facebook.ads.Ad ad) {

                        }

                        @Override
                        public void onAdsDismissed() {
                            Intent intentAboutus = new Intent(First_screen.this, Our_store_act.class);
                            startActivity(intentAboutus);
                        }

                        @Override
                        public void onAdsFailedToLoad(int error) {
                            Intent intentAboutus = new Intent(First_screen.this, Our_store_act.class);
                            startActivity(intentAboutus);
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

            // Failing to start the ad request, with a bad window token, an Exception or an
            // OutOfMemoryError, still opens Our_store_act.
            Intent intent = new Intent(First_screen.this, Our_store_act.class);
            startActivity(intent);
        } catch (OutOfMemoryError | Exception e) {
            Intent intentG = new Intent(First_screen.this, Our_store_act.class);
            startActivity(intentG);

        }
    }
}
