/*
 * Runs the home screen of a photo editor. Each effect tile records its choice in COUNTER, checks
 * storage permission, then calls Fb_Interstitial; if that listener reports a failure it calls
 * Admob_interstitial, and the gallery picker opens when either listener reports a failure or a
 * dismissal. The picked image's file path goes to CropNew, and the cropped path that comes back is
 * sent to the effect activity matching COUNTER. COUNTER is the only state carried across these
 * steps, so it must be set before pickImageFromGallery and still hold its value when both activity
 * results arrive. Rating dialogs guarded by AppPreference take over the back button and the
 * underwater tile, and onCreate and onDestroy start and release the ad helpers.
 */
package com.elteren.photoeditortri;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.facebook.ads.Ad;
import com.willy.ratingbar.ScaleRatingBar;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Every clickable entry goes through the single onClick below, so a new button needs both a
 * listener in findControl and a case in the switch.
 */
public class MainActivity extends AppCompatActivity  implements View.OnClickListener{

    /**
     * adContainerView receives the native ad chain from onCreate, and the two medium banner
     * holders are filled by Admob_medium_Banner.
     */
    RelativeLayout adContainerView, banner_250, Banner_2501;
    /**
     * Replaced in onCreate before the medium banners load; the instance assigned last is the one
     * onDestroy calls Am_bannerDestory on.
     */
    AdOptimaizationClass ads;
    /**
     * Reassigned in onCreate and again on every tap that runs an interstitial, so onDestroy's
     * FbinterstitialDistory reaches only the most recently created instance.
     */
    AdOptimaizationClass1 ads1;
    /**
     * Request codes that onActivityResult uses to tell the gallery pick (10) from the crop result
     * (11); the two values must stay distinct.
     */
    int PICK_IMAGE_REQUEST = 10;
    int CROP_REQUEST = 11;
    /**
     * Which effect tile was tapped, 0 to 8 in the order of the switch in onClick. It is -1 until
     * the first tap, and handelcroped has no case for -1, so a crop result arriving then opens
     * nothing. Each tile sets it before the permission check, so the choice survives the
     * permission prompt and both activity results.
     */
    int COUNTER = -1;
    /**
     * Passed to requestPermissions and compared in onRequestPermissionsResult to recognize this
     * activity's own storage request.
     */
    public static final int RequestPermissionCode = 7;
    /**
     * Tiles and menu entries bound in findControl; their ids select the branch in onClick.
     */
    LinearLayout blureeffect, instasquare, photofilter,mywork,pp,rateus,moread;
    /**
     * Of these tiles, underwater is the only one whose tap first goes through the rating check.
     */
    RelativeLayout underwater,splattereffect,threedart,acryliceffect,smokeeffect,watercolor,adswait;
    /**
     * Tapping it opens an external listing through ACTION_VIEW (the admate case in onClick).
     */
    ImageView admate;


    /**
     * Builds the screen in a fixed order: inflate the layout, bind the views, then apply the font
     * and start the ads, since the ad calls take containers that findControl has already looked
     * up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView; before the layout is set, findViewById returns null and the
        // setOnClickListener calls inside would throw.
        findControl();

        ads = new AdOptimaizationClass();
        ads1 = new AdOptimaizationClass1();

        // Looked up here rather than in findControl, but still before FbNative receives it.
        adContainerView = findViewById(R.id.native_ads);
        // Runs after setContentView so the content root already holds the inflated layout.
        Font.FONT_BALOO.applyAllView(MainActivity.this, (ViewGroup) findViewById(android.R.id.content));

        AppPreference preference = new AppPreference(MainActivity.this);
        // The flag is cleared right after Zip_Copy_Service is started, so only the first onCreate
        // that finds it set starts the service; later launches skip it.
        if (preference.getIsSplashVisible()) {
            startService(new Intent(MainActivity.this, Zip_Copy_Service.class));
           preference.setIsSplashVisible(false);
        }

        // Uses the first AdOptimaizationClass1 instance; the fresh instance created on the next
        // line is the one that receives the native ad chain.
        ads1.Admob_Banner_simple(this, (RelativeLayout) findViewById(R.id.bannerAd));
        ads1 = new AdOptimaizationClass1();
        // FbNative is tried first, and only its onAdsFailedToLoad callback falls back to
        // Admob_Native in the same container. Every other callback is empty, so a second failure
        // leaves adContainerView as the helpers left it.
        ads1.FbNative(MainActivity.this, adContainerView, new AdOptimaizationClass1.OnAdsListner() {
            @Override
            public void onAdsLoaded(Ad ad) {
            }

            @Override
            public void onAdsFailedToLoad(int errorCode) {
                ads1.Admob_Native(MainActivity.this, adContainerView, new AdOptimaizationClass1.OnAdsListner() {
                    @Override
                    public void onAdsLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdsFailedToLoad(int errorCode) {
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
        // Fresh instance; both medium banners are requested through it, and onDestroy releases
        // through it.
        ads = new AdOptimaizationClass();
        ads.Admob_medium_Banner(this, banner_250);
        ads.Admob_medium_Banner(this, Banner_2501);


    }


    /**
     * Binds every view field and registers this activity as the click listener for each. An id
     * missing from activity_main makes findViewById return null and the matching
     * setOnClickListener throw.
     */
    private void findControl() {
        blureeffect = findViewById(R.id.blureeffect);
        instasquare = findViewById(R.id.instasquare);
        photofilter = findViewById(R.id.photofilter);
        underwater = findViewById(R.id.underwater);
        splattereffect = findViewById(R.id.splattereffect);
        threedart = findViewById(R.id.threedart);
        acryliceffect = findViewById(R.id.acryliceffect);
        smokeeffect = findViewById(R.id.smokeeffect);
        watercolor = findViewById(R.id.watercolor);
        mywork=findViewById(R.id.mywork);
        moread=findViewById(R.id.moread);
        pp=findViewById(R.id.pp);
        rateus=findViewById(R.id.rateus);
        admate=findViewById(R.id.admate);
        // The medium banner holders are only looked up here; onCreate fills them after this method
        // returns.
        banner_250 = (RelativeLayout) findViewById(R.id.banner_250);
        Banner_2501 = (RelativeLayout) findViewById(R.id.banner_2501);

        blureeffect.setOnClickListener(this);
        instasquare.setOnClickListener(this);
        photofilter.setOnClickListener(this);
        underwater.setOnClickListener(this);
        splattereffect.setOnClickListener(this);
        threedart.setOnClickListener(this);
        acryliceffect.setOnClickListener(this);
        smokeeffect.setOnClickListener(this);
        watercolor.setOnClickListener(this);
        mywork.setOnClickListener(this);
        moread.setOnClickListener(this);
        pp.setOnClickListener(this);
        rateus.setOnClickListener(this);
        admate.setOnClickListener(this);
    }


    /**
     * Effect tiles all follow one pattern: set COUNTER, check storage permission, then run the
     * interstitial chain whose end opens the gallery. Without permission only the request is made,
     * and the picker opens later from onRequestPermissionsResult. The last entries open screens or
     * external links directly.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.blureeffect:
                // 0 later selects Blure_effect_activity in handelcroped and makes
                // startCropActivity pass Insta "Yes".
                COUNTER = 0;
                if (CheckingPermissionIsEnabledOrNot()) {

                    // Fb_Interstitial reports through the listener. Its dismissal opens the
                    // picker, and its failure hands off to Admob_interstitial, whose failure or
                    // dismissal also opens the picker. onAdsLoaded is empty, so the picker waits
                    // for a dismissal or failure callback.
                    try {
                        ads1 = new AdOptimaizationClass1();
                        ads1.Fb_Interstitial(this, new AdOptimaizationClass1.OnAdsListner() {
                            @Override
                            public void onAdsLoaded(Ad ad) {
                            }

                            @Override
                            public void onAdsFailedToLoad(int errorCode) {
                                // The fallback reuses the same ads1 instance that just reported
                                // the failure.
                                ads1.Admob_interstitial(MainActivity.this, new AdOptimaizationClass1.OnAdsListner() {
                                    @Override
                                    public void onAdsLoaded(Ad ad) {
                                    }

                                    @Override
                                    public void onAdsFailedToLoad(int errorCode) {
                                        pickImageFromGallery();
                                    }

                                    @Override
                                    public void onAdsDismissed() {
                                        pickImageFromGallery();
                                    }

                                    @Override
                                    public void onAM_Native_AdsLoaded() {
                                    }
                                });
                            }

                            @Override
                            public void onAdsDismissed() {
                                pickImageFromGallery();
                            }

                            @Override
                            public void onAM_Native_AdsLoaded() {
                            }
                        });
                    } catch (OutOfMemoryError | Exception e) {
                        // If creating or calling the ad helper throws, even an OutOfMemoryError,
                        // the picker is opened directly instead.
                        pickImageFromGallery();
                    }


                } else {
                    // COUNTER already holds 0, so if the user grants both permissions the picker
                    // opens from onRequestPermissionsResult, skipping the ad chain, and the crop
                    // result still reaches the right effect.
                    RequestMultiplePermission();
                }
                break;
            case R.id.instasquare:
                // Same ad-then-picker sequence; 1 leads to Insta_square_Effect and Insta "Yes".
                COUNTER = 1;
                if (CheckingPermissionIsEnabledOrNot()) {

                    try {
                        ads1 = new AdOptimaizationClass1();
                        ads1.Fb_Interstitial(this, new AdOptimaizationClass1.OnAdsListner() {
                            @Override
                            public void onAdsLoaded(Ad ad) {
                            }

                            @Override
                            public void onAdsFailedToLoad(int errorCode) {
                                ads1.Admob_interstitial(MainActivity.this, new AdOptimaizationClass1.OnAdsListner() {
                                    @Override
                                    public void onAdsLoaded(Ad ad) {
                                    }

                                    @Override
                                    public void onAdsFailedToLoad(int errorCode) {
                                        pickImageFromGallery();
                                    }

                                    @Override
                                    public void onAdsDismissed() {
                                        pickImageFromGallery();
                                    }

                                    @Override
                                    public void onAM_Native_AdsLoaded() {
                                    }
                                });
                            }

                            @Override
                            public void onAdsDismissed() {
                                pickImageFromGallery();
                            }

                            @Override
                            public void onAM_Native_AdsLoaded() {
                            }
                        });
                    } catch (OutOfMemoryError | Exception e) {
                        pickImageFromGallery();
                    }
                } else {
                    RequestMultiplePermission();
                }
                break;


            case R.id.photofilter:
                // Same sequence; 2 leads to Photo_filter_activity and is one of the two values
                // that pass Insta "No" to CropNew.
                COUNTER = 2;
                if (CheckingPermissionIsEnabledOrNot()) {
                    try {
                        ads1 = new AdOptimaizationClass1();
                        ads1.Fb_Interstitial(this, new AdOptimaizationClass1.OnAdsListner() {
                            @Override
                            public void onAdsLoaded(Ad ad) {
                            }

                            @Override
                            public void onAdsFailedToLoad(int errorCode) {
                                ads1.Admob_interstitial(MainActivity.this, new AdOptimaizationClass1.OnAdsListner() {
                                    @Override
                                    public void onAdsLoaded(Ad ad) {
                                    }

                                    @Override
                                    public void onAdsFailedToLoad(int errorCode) {
                                        pickImageFromGallery();
                                    }

                                    @Override
                                    public void onAdsDismissed() {
                                        pickImageFromGallery();
                                    }

                                    @Override
                                    public void onAM_Native_AdsLoaded() {
                                    }
                                });
                            }

                            @Override
                            public void onAdsDismissed() {
                                pickImageFromGallery();
                            }

                            @Override
                            public void onAM_Native_AdsLoaded() {
                            }
                        });
                    } catch (OutOfMemoryError | Exception e) {
                        pickImageFromGallery();
                    }
                } else {
                    RequestMultiplePermission();
                }
                break;
            case R.id.underwater:
                COUNTER = 3;
                // Only this tile reads rating_status from the ads_data preferences. A missing key
                // defaults to "0" and takes the normal permission and ad path; any other stored
                // value sends the tap to Compalsory_rating instead.
                SharedPreferences prereview = getSharedPreferences("ads_data", MODE_PRIVATE);
                if ((prereview.getString("rating_status", "0").equals("0"))) {
                    // Identical to the other tiles once the rating check passes; 3 leads to
                    // Under_Water_effect with Insta "Yes".
                    if (CheckingPermissionIsEnabledOrNot()) {
                        try {
                            ads1 = new AdOptimaizationClass1();
                            ads1.Fb_Interstitial(this, new AdOptimaizationClass1.OnAdsListner() {
                                @Override
                                public void onAdsLoaded(Ad ad) {
                                }

                                @Override
                                public void onAdsFailedToLoad(int errorCode) {
                                    ads1.Admob_interstitial(MainActivity.this, new AdOptimaizationClass1.OnAdsListner() {
                                        @Override
                                        public void onAdsLoaded(Ad ad) {
                                        }

                                        @Override
                                        public void onAdsFailedToLoad(int errorCode) {
                                            pickImageFromGallery();
                                        }

                                        @Override
                                        public void onAdsDismissed() {
                                            pickImageFromGallery();
                                        }

                                        @Override
                                        public void onAM_Native_AdsLoaded() {
                                        }
                                    });
                                }

                                @Override
                                public void onAdsDismissed() {
                                    pickImageFromGallery();
                                }

                                @Override
                                public void onAM_Native_AdsLoaded() {
                                }
                            });
                        } catch (OutOfMemoryError | Exception e) {
                            pickImageFromGallery();
                        }
                    } else {
                        RequestMultiplePermission();
                    }
                }else
                Compalsory_rating();
                // Compalsory_rating either shows the rating dialog or, once a rating is stored,
                // opens the picker with no ad; COUNTER is already 3 in both cases.
                break;
            case R.id.splattereffect:
                // Same sequence; 4 leads to splattereffect_acttivity with Insta "Yes".
                COUNTER = 4;
                if (CheckingPermissionIsEnabledOrNot()) {

                    try {
                        ads1 = new AdOptimaizationClass1();
                        ads1.Fb_Interstitial(this, new AdOptimaizationClass1.OnAdsListner() {
                            @Override
                            public void onAdsLoaded(Ad ad) {
                            }

                            @Override
                            public void onAdsFailedToLoad(int errorCode) {
                                ads1.Admob_interstitial(MainActivity.this, new AdOptimaizationClass1.OnAdsListner() {
                                    @Override
                                    public void onAdsLoaded(Ad ad) {
                                    }

                                    @Override
                                    public void onAdsFailedToLoad(int errorCode) {
                                        pickImageFromGallery();
                                    }

                                    @Override
                                    public void onAdsDismissed() {
                                        pickImageFromGallery();
                                    }

                                    @Override
                                    public void onAM_Native_AdsLoaded() {
                                    }
                                });
                            }

                            @Override
                            public void onAdsDismissed() {
                                pickImageFromGallery();
                            }

                            @Override
                            public void onAM_Native_AdsLoaded() {
                            }
                        });
                    } catch (OutOfMemoryError | Exception e) {
                        pickImageFromGallery();
                    }
                } else {
                    RequestMultiplePermission();
                }
                break;
            case R.id.threedart:
                // Same sequence; 5 leads to art_frameeffect with Insta "Yes".
                COUNTER = 5;
                if (CheckingPermissionIsEnabledOrNot()) {

                    try {
                        ads1 = new AdOptimaizationClass1();
                        ads1.Fb_Interstitial(this, new AdOptimaizationClass1.OnAdsListner() {
                            @Override
                            public void onAdsLoaded(Ad ad) {
                            }

                            @Override
                            public void onAdsFailedToLoad(int errorCode) {
                                ads1.Admob_interstitial(MainActivity.this, new AdOptimaizationClass1.OnAdsListner() {
                                    @Override
                                    public void onAdsLoaded(Ad ad) {
                                    }

                                    @Override
                                    public void onAdsFailedToLoad(int errorCode) {
                                        pickImageFromGallery();
                                    }

                                    @Override
                                    public void onAdsDismissed() {
                                        pickImageFromGallery();
                                    }

                                    @Override
                                    public void onAM_Native_AdsLoaded() {
                                    }
                                });
                            }

                            @Override
                            public void onAdsDismissed() {
                                pickImageFromGallery();
                            }

                            @Override
                            public void onAM_Native_AdsLoaded() {
                            }
                        });
                    } catch (OutOfMemoryError | Exception e) {
                        pickImageFromGallery();
                    }
                } else {
                    RequestMultiplePermission();
                }
                break;
            case R.id.acryliceffect:
                // Same sequence; 6 leads to Acrylic_Effect with Insta "Yes".
                COUNTER = 6;
                if (CheckingPermissionIsEnabledOrNot()) {

                    try {
                        ads1 = new AdOptimaizationClass1();
                        ads1.Fb_Interstitial(this, new AdOptimaizationClass1.OnAdsListner() {
                            @Override
                            public void onAdsLoaded(Ad ad) {
                            }

                            @Override
                            public void onAdsFailedToLoad(int errorCode) {
                                ads1.Admob_interstitial(MainActivity.this, new AdOptimaizationClass1.OnAdsListner() {
                                    @Override
                                    public void onAdsLoaded(Ad ad) {
                                    }

                                    @Override
                                    public void onAdsFailedToLoad(int errorCode) {
                                        pickImageFromGallery();
                                    }

                                    @Override
                                    public void onAdsDismissed() {
                                        pickImageFromGallery();
                                    }

                                    @Override
                                    public void onAM_Native_AdsLoaded() {
                                    }
                                });
                            }

                            @Override
                            public void onAdsDismissed() {
                                pickImageFromGallery();
                            }

                            @Override
                            public void onAM_Native_AdsLoaded() {
                            }
                        });
                    } catch (OutOfMemoryError | Exception e) {
                        pickImageFromGallery();
                    }
                } else {
                    RequestMultiplePermission();
                }
                break;
            case R.id.smokeeffect:
                // Same sequence; 7 leads to Smoke_effect and passes Insta "No".
                COUNTER = 7;
                if (CheckingPermissionIsEnabledOrNot()) {
                    try {
                        ads1 = new AdOptimaizationClass1();
                        ads1.Fb_Interstitial(this, new AdOptimaizationClass1.OnAdsListner() {
                            @Override
                            public void onAdsLoaded(Ad ad) {
                            }

                            @Override
                            public void onAdsFailedToLoad(int errorCode) {
                                ads1.Admob_interstitial(MainActivity.this, new AdOptimaizationClass1.OnAdsListner() {
                                    @Override
                                    public void onAdsLoaded(Ad ad) {
                                    }

                                    @Override
                                    public void onAdsFailedToLoad(int errorCode) {
                                        pickImageFromGallery();
                                    }

                                    @Override
                                    public void onAdsDismissed() {
                                        pickImageFromGallery();
                                    }

                                    @Override
                                    public void onAM_Native_AdsLoaded() {
                                    }
                                });
                            }

                            @Override
                            public void onAdsDismissed() {
                                pickImageFromGallery();
                            }

                            @Override
                            public void onAM_Native_AdsLoaded() {
                            }
                        });
                    } catch (OutOfMemoryError | Exception e) {
                        pickImageFromGallery();
                    }
                } else {
                    RequestMultiplePermission();
                }
                break;
            case R.id.watercolor:
                // Same sequence; 8 leads to Water_Color_Effect with Insta "Yes".
                COUNTER = 8;
                if (CheckingPermissionIsEnabledOrNot()) {
                    try {
                        ads1 = new AdOptimaizationClass1();
                        ads1.Fb_Interstitial(this, new AdOptimaizationClass1.OnAdsListner() {
                            @Override
                            public void onAdsLoaded(Ad ad) {
                            }

                            @Override
                            public void onAdsFailedToLoad(int errorCode) {
                                ads1.Admob_interstitial(MainActivity.this, new AdOptimaizationClass1.OnAdsListner() {
                                    @Override
                                    public void onAdsLoaded(Ad ad) {
                                    }

                                    @Override
                                    public void onAdsFailedToLoad(int errorCode) {
                                        pickImageFromGallery();
                                    }

                                    @Override
                                    public void onAdsDismissed() {
                                        pickImageFromGallery();
                                    }

                                    @Override
                                    public void onAM_Native_AdsLoaded() {
                                    }
                                });
                            }

                            @Override
                            public void onAdsDismissed() {
                                pickImageFromGallery();
                            }

                            @Override
                            public void onAM_Native_AdsLoaded() {
                            }
                        });
                    } catch (OutOfMemoryError | Exception e) {
                        pickImageFromGallery();
                    }
                } else {
                    RequestMultiplePermission();
                }
                break;
            // Uses the same ad chain but ends by starting Myphoto_gallary instead of the picker.
            // This entry does no storage check and leaves COUNTER unchanged.
            case R.id.mywork:
                try {
                    ads1 = new AdOptimaizationClass1();
                    ads1.Fb_Interstitial(this, new AdOptimaizationClass1.OnAdsListner() {
                        @Override
                        public void onAdsLoaded(Ad ad) {
                        }

                        @Override
                        public void onAdsFailedToLoad(int errorCode) {
                            ads1.Admob_interstitial(MainActivity.this, new AdOptimaizationClass1.OnAdsListner() {
                                @Override
                                public void onAdsLoaded(Ad ad) {
                                }

                                @Override
                                public void onAdsFailedToLoad(int errorCode) {
                                    startActivity(new Intent(MainActivity.this, Myphoto_gallary.class));
                                }

                                @Override
                                public void onAdsDismissed() {
                                    startActivity(new Intent(MainActivity.this, Myphoto_gallary.class));
                                }

                                @Override
                                public void onAM_Native_AdsLoaded() {
                                }
                            });
                        }

                        @Override
                        public void onAdsDismissed() {
                            startActivity(new Intent(MainActivity.this, Myphoto_gallary.class));

                        }

                        @Override
                        public void onAM_Native_AdsLoaded() {
                        }
                    });
                } catch (OutOfMemoryError | Exception e) {
                    // A throw while setting up the ad still opens the saved-photos screen.
                    startActivity(new Intent(MainActivity.this, Myphoto_gallary.class));
                }
                break;
            case R.id.moread:
                // Opens an external link through ACTION_VIEW and leaves this activity in the back
                // stack.
                Intent i1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Pics+Video+Studio"));
                startActivity(i1);
                break;
            case R.id.rateus:
                // Opens this app's own listing through ACTION_VIEW.
                Intent ii = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.elteren.photoeditortri"));
                startActivity(ii);
                break;
            case R.id.pp:
                // Opens the in-app privacy_policy screen; no ad or permission step runs.
                Intent i = new Intent(MainActivity.this, privacy_policy.class);
                startActivity(i);
                break;
            case R.id.admate:
                // There is no break after this startActivity, so control falls through into
                // default, which only breaks.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.camultra.hdphoto"));
                startActivity(intent);
            default:
                break;

        }
    }

    /**
     * Starts the system picker on external image media; the answer arrives in onActivityResult
     * under PICK_IMAGE_REQUEST. Every tile path ends here, so COUNTER must already be set.
     */
    private void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PICK_IMAGE_REQUEST);

    }

    /**
     * Hands the file path to CropNew under "picturePath" and adds an "Insta" flag chosen from
     * COUNTER. Values 0, 1, 3, 4, 5, 6 and 8 get "Yes"; 2, 7 and the initial -1 get "No". For
     * example, tapping smokeeffect sets 7, so CropNew receives "No".
     */
    private void startCropActivity(String photo_path) {

        Intent i = new Intent(MainActivity.this, CropNew.class);
        i.putExtra("picturePath", photo_path);
        if (COUNTER == 0 || COUNTER == 1 || COUNTER == 4 || COUNTER == 8 || COUNTER == 6 || COUNTER == 5 || COUNTER == 3) {
            i.putExtra("Insta", "Yes");
        } else {
            i.putExtra("Insta", "No");
        }


        Log.d("qwertyuiop", "path2: " + photo_path);
        // The result comes back as CROP_REQUEST, carrying the cropped path for handelcroped.
        startActivityForResult(i, CROP_REQUEST);
    }


    /**
     * Handles results in two steps: the picker result is turned into a file path and sent on to
     * cropping, then the crop result is routed to the effect screen. Results with another request
     * code, a non-OK code such as a cancel, or null data fall through both branches and do
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception in either branch is caught and dropped, so a failed lookup ends the flow
        // with no crop or effect screen and no message.
        try {
            if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null) {
                Uri selectedImage = data.getData();
                // Queries the media provider for the DATA column, the chosen image's file path,
                // since CropNew is given a path string rather than a content Uri.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                String picturePath;
                try {
                    // Reads the first row only; the picker result names a single image.
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    picturePath = cursor.getString(columnIndex);
                } finally {
                    // Closed in finally so the cursor is released even when reading the column
                    // throws.
                    cursor.close();
                }
                Log.d("qwertyuiop", "path: " + picturePath);
                startCropActivity(picturePath);
            } else if (requestCode == CROP_REQUEST && resultCode == RESULT_OK && data != null) {
                // The cropped path is read from the "result_path" extra; if CropNew sent none,
                // getStringExtra returns null and that null is passed on to the effect screen.
                String photo_path = data.getStringExtra("result_path");
                handelcroped(photo_path);
            }
        } catch (Exception e) {
        }

    }


    /**
     * Requests read and write storage together in one system prompt; the answer comes back in
     * onRequestPermissionsResult under RequestPermissionCode.
     */
    private void RequestMultiplePermission() {
        // Creating String Array with Permissions.
        ActivityCompat.requestPermissions(MainActivity.this, new String[]
                {
                        READ_EXTERNAL_STORAGE,
                        WRITE_EXTERNAL_STORAGE
                }, RequestPermissionCode);

    }

    /**
     * Opens the picker at once, with no ad, only when both entries are granted. Index 0 is read
     * storage and index 1 is write storage, matching the array order in RequestMultiplePermission.
     * An empty array, which the platform delivers when the prompt is interrupted, opens nothing,
     * and a denial leaves the next tap to ask again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == RequestPermissionCode) {
            if (grantResults.length > 0) {
                boolean StoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean RecordPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (StoragePermission && RecordPermission) {
                    pickImageFromGallery();
                }
            }
        }
    }

    /**
     * Checks both storage permissions through the application context and returns true only when
     * both are granted; every effect tile and the rated branch of Compalsory_rating consult it
     * before opening the picker.
     */
    public boolean CheckingPermissionIsEnabledOrNot() {
        int FirstPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), READ_EXTERNAL_STORAGE);
        int SecondPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        return FirstPermissionResult == PackageManager.PERMISSION_GRANTED &&
                SecondPermissionResult == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Maps COUNTER to an effect activity and passes the cropped path as "CropImg". Values outside
     * 0 to 8, such as the initial -1, match no case and start nothing. Cases 2, 3 and 4 build the
     * Intent from the application context and the others from the activity; startActivity is
     * called on this activity either way.
     */
    private void handelcroped(String photo_path) {
        switch (COUNTER) {
            case 0:
                Intent intent = new Intent(MainActivity.this, Blure_effect_activity.class);
                intent.putExtra("CropImg", photo_path);
                startActivity(intent);
                break;
            case 1:
                intent = new Intent(MainActivity.this, Insta_square_Effect.class);
                intent.putExtra("CropImg", photo_path);
                startActivity(intent);
                break;

            case 2:
                intent = new Intent(getApplicationContext(), Photo_filter_activity.class);
                intent.putExtra("CropImg", photo_path);
                startActivity(intent);
                break;
            case 3:
                intent = new Intent(getApplicationContext(), Under_Water_effect.class);
                intent.putExtra("CropImg", photo_path);
                startActivity(intent);
                break;
            case 4:
                intent = new Intent(getApplicationContext(), splattereffect_acttivity.class);
                intent.putExtra("CropImg", photo_path);
                startActivity(intent);
                break;
            case 5:
                intent = new Intent(MainActivity.this, art_frameeffect.class);
                intent.putExtra("CropImg", photo_path);
                startActivity(intent);
                break;
            case 6:
                intent = new Intent(MainActivity.this, Acrylic_Effect.class);
                intent.putExtra("CropImg", photo_path);
                startActivity(intent);
                break;
            case 7:
                intent = new Intent(MainActivity.this, Smoke_effect.class);
                intent.putExtra("CropImg", photo_path);
                startActivity(intent);
                break;
            case 8:
                intent = new Intent(MainActivity.this, Water_Color_Effect.class);
                intent.putExtra("CropImg", photo_path);
                startActivity(intent);
                break;
        }
    }

    /**
     * Rating gate for the underwater tile. If AppPreference reports no stored rating, it shows a
     * dialog with feedback, submit and cancel buttons, none of which opens the picker, so the tile
     * only proceeds on a later tap once the flag is set. If a rating is stored, it runs the
     * permission check and opens the picker directly, with COUNTER still 3.
     */
    public void Compalsory_rating() {
        AppPreference objPref = new AppPreference(this);
        if (!objPref.getAlreadyRateApp()) {
            final Dialog alertDialogBuilder = new Dialog(MainActivity.this);
            // requestWindowFeature is called before setContentView, as the platform requires for
            // window features.
            alertDialogBuilder.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
            alertDialogBuilder.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialogBuilder.setContentView(R.layout.dialog_rating);
            alertDialogBuilder.getWindow().getAttributes().windowAnimations = R.style.Animated;

            // Views come from dialog_rating; a missing id returns null and the listener setup
            // below would throw.
            TextView btn_feedback = alertDialogBuilder.findViewById(R.id.btn_feedback);
            TextView btnsubmit = alertDialogBuilder.findViewById(R.id.btnsubmit);
            LinearLayout btncancel = alertDialogBuilder.findViewById(R.id.btncancel);
            ScaleRatingBar ratingbar = alertDialogBuilder.findViewById(R.id.ratingbar);


            // Feedback closes the dialog without touching the rating flag, so the next underwater
            // tap shows the dialog again.
            btn_feedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialogBuilder.dismiss();
                    Animatoo.animateZoom(MainActivity.this);
                    Constant_class.sendFeedback(MainActivity.this);
                }
            });

            btnsubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is stored before branching: a rating of 0 stores false, while any
                    // nonzero rating stores true. For example, 4 stars stores true, starts a new
                    // MainActivity and calls rateApp; 2 stars stores true and only closes the
                    // dialog.
                    objPref.setAlreadyRateApp(ratingbar.getRating() != 0);
                    if (ratingbar.getRating() > 3) {
                        Intent i = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(i);
                        Animatoo.animateZoom(MainActivity.this);
                        alertDialogBuilder.dismiss();
                        Constant_class.rateApp(MainActivity.this);
                    } else if (ratingbar.getRating() == 0) {
                        // With no stars chosen the dialog stays open, so the user must rate or use
                        // another button.
                        Toast.makeText(MainActivity.this, "Please Rate App...", Toast.LENGTH_SHORT).show();
                    } else {
                        Animatoo.animateZoom(MainActivity.this);
                        alertDialogBuilder.dismiss();

                    }
                }
            });
            // Cancel only closes the dialog and leaves the flag unchanged.
            btncancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialogBuilder.dismiss();
                    Animatoo.animateZoom(MainActivity.this);

                }
            });


            // Not cancelable, so the back key and outside touches cannot dismiss it; one of the
            // three buttons must be used.
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.show();

        } else {
            // Already rated: go straight to permission and picker, skipping the ad chain the other
            // tiles run.
            if (CheckingPermissionIsEnabledOrNot()) {
                pickImageFromGallery();
            } else {
                RequestMultiplePermission();
            }
        }


    }

    /**
     * Back never finishes the activity directly; the outcome is always decided by
     * showRatingDialog.
     */
    @Override
    public void onBackPressed() {
        showRatingDialog();
    }


    /**
     * Same dialog as Compalsory_rating, wired for leaving the screen. Feedback closes it, cancel
     * opens Second_screen, a low nonzero rating finishes this activity, and a rating above 3
     * starts a new MainActivity and calls rateApp. Once a rating is stored, back skips the dialog
     * and opens Second_screen.
     */
    public void showRatingDialog() {
        AppPreference objPref = new AppPreference(this);
        if (!objPref.getAlreadyRateApp()) {
            final Dialog alertDialogBuilder = new Dialog(MainActivity.this);
            alertDialogBuilder.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
            alertDialogBuilder.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialogBuilder.setContentView(R.layout.dialog_rating);
            alertDialogBuilder.getWindow().getAttributes().windowAnimations = R.style.Animated;


            TextView btn_feedback = alertDialogBuilder.findViewById(R.id.btn_feedback);
            TextView btnsubmit = alertDialogBuilder.findViewById(R.id.btnsubmit);
            LinearLayout btncancel = alertDialogBuilder.findViewById(R.id.btncancel);
            ScaleRatingBar ratingbar = alertDialogBuilder.findViewById(R.id.ratingbar);


            btn_feedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialogBuilder.dismiss();
                    Animatoo.animateZoom(MainActivity.this);
                    Constant_class.sendFeedback(MainActivity.this);
                }
            });

            btnsubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: 3 stars is not above 3, so it stores true, closes the dialog and
                    // finishes this activity; from then on back goes straight to Second_screen.
                    objPref.setAlreadyRateApp(ratingbar.getRating() != 0);
                    if (ratingbar.getRating() > 3) {
                        Intent i = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(i);
                        alertDialogBuilder.dismiss();
                        Animatoo.animateZoom(MainActivity.this);
                        Constant_class.rateApp(MainActivity.this);
                    } else if (ratingbar.getRating() == 0) {
                        Toast.makeText(MainActivity.this, "Please Rate App...", Toast.LENGTH_SHORT).show();
                    } else {
                        alertDialogBuilder.dismiss();
                        Animatoo.animateZoom(MainActivity.this);
                        finish();

                    }
                }
            });
            // Cancel leaves the flag unset, so the dialog appears again on the next back press
            // from a MainActivity.
            btncancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialogBuilder.dismiss();
                    Animatoo.animateZoom(MainActivity.this);
                    Intent intent = new Intent(MainActivity.this, Second_screen.class);
                    startActivity(intent);
                }
            });


            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.show();

        } else {

            // Rated users leave through Second_screen; this activity is not finished here.
            Intent intent = new Intent(MainActivity.this, Second_screen.class);
            startActivity(intent);
        }


    }

    /**
     * Releases ads through whatever instances ads1 and ads hold at this point. Each call has its
     * own try, so an exception in the first still lets the second run, and any exception from
     * either is ignored.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            ads1.FbinterstitialDistory();
        } catch (Exception r) {

        }
        try {
            ads.Am_bannerDestory();
        } catch (Exception e) {

        }
    }
}
