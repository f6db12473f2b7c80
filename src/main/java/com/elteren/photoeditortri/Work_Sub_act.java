/*
 * Shows one saved picture full screen and lets the user share it. onCreate binds the views, starts
 * a banner through ads1 and loads the path passed under the "position" extra into the ImageView
 * with Glide. Sharing sends that path through the system chooser as a FileProvider URI, then runs
 * an interstitial chain, Admob_interstitial with Fb_Interstitial as fallback, that ends by opening
 * MainActivity. Back presses run the same chain but end in Myphoto_gallary. onDestroy calls
 * Am_bannerDestory on ads and ignores any exception.
 */
package com.elteren.photoeditortri;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;

import java.io.File;
import java.util.ArrayList;

public class Work_Sub_act extends AppCompatActivity {

    ArrayList<String> array_data;
    String imagePath;
    ImageView pager;
    work_View_Page_Adp workViewPageAdp;
    ArrayList<String> images = new ArrayList<>();
    LinearLayout Img_Share;
    Bundle extras;
    Bitmap mainBitmap;

    ViewPager.OnPageChangeListener vListener = new ViewPager.OnPageChangeListener() {
        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int i) {
        }
    };
    RelativeLayout bannerAd;
    AdOptimaizationClass ads;
    AdOptimaizationClass1 ads1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photofull_screen);
        // Must run before the Glide load and the click listener, which use pager and Img_Share.
        FIndControls();
        bannerAd=(RelativeLayout)findViewById(R.id.bannerAd);
        ads=new AdOptimaizationClass();
        ads1=new AdOptimaizationClass1();
        ads1.Admob_Banner_simple(this,(RelativeLayout)findViewById(R.id.bannerAd));

        final String path = Environment.getExternalStorageDirectory()
                .toString() + Constant_class.getSaveImagePathGallery(this);
        File f = new File(path);
        f.listFiles();
        extras = getIntent().getExtras();
        if (extras != null) {
            try {
                // The "position" extra holds the image path string itself, not an index; a missing
                // key leaves imagePath null, and the share button later passes that null on.
                imagePath= extras.getString("position");
                Log.d("qwertyuiop1","path5:    "+imagePath);
                // Glide loads asynchronously, so the picture may appear after onCreate returns;
                // load failures are reported by Glide, not thrown here.
                Glide.with(Work_Sub_act.this)
                        .load(imagePath)
                        .into(pager);
            } catch (Exception e) {
            }
        }
        // The chooser is started before the ad request, so the share sheet opens whatever the ad
        // outcome.
        Img_Share.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage(imagePath);
                try {
                    ads=new AdOptimaizationClass();
                    // ads is replaced on each click, so later calls such as onDestroy act on the
                    // newest instance.
                    ads.Admob_interstitial(Work_Sub_act.this, new AdOptimaizationClass.OnAdsListner() {
                        @Override
                        public void onAdsLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdsFailedToLoad(int adError) {
                            ads.Fb_Interstitial(Work_Sub_act.this, new AdOptimaizationClass.OnAdsListner() {
                                @Override
                                public void onAdsLoaded(Ad ad) {

                                }

                                // Reached only when both interstitial requests fail; like
                                // onAdsDismissed, it ends at MainActivity.
                                @Override
                                public void onAdsFailedToLoad(int adError) {
                                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onAM_Native_AdsLoaded() {

                                }

                                @Override
                                public void onAdsDismissed() {
                                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }

                        @Override
                        public void onAM_Native_AdsLoaded() {

                        }

                        @Override
                        public void onAdsDismissed() {
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(intent);
                        }
                    });
                } catch (Exception e) {
                    // If requesting ads throws, MainActivity opens straight away.
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                }



            }
        });
    }

    @Override
    protected void onDestroy() {
        try {
            // Any exception is swallowed, so super.onDestroy below still runs.
            ads.Am_bannerDestory();
        } catch (Exception e) {

        }

        super.onDestroy();
    }

    private void FIndControls() {
        pager = findViewById(R.id.pager);
        Img_Share=findViewById(R.id.Img_Share);
    }
    private void shareImage(String url){
        try {
            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            i.setType("*/*");
            i.putExtra(android.content.Intent.EXTRA_TEXT  , "Download App From here : https://play.google.com/store/apps/details?id=" + getPackageName());
            // Uri.parse(url).getPath() yields the file path whether url is a plain path or a file
            // URI.
            File file = new File(Uri.parse(url).getPath());
            // If url has fewer than 27 characters, substring throws and sharing stops in the catch
            // below.
            Log.e("TEST", Environment.getExternalStorageDirectory() + "/"  + url.substring(27));
            // The authority is the package name, so a FileProvider must be declared with that
            // exact authority and with a path covering the file, or this call throws.
            Uri photoURI = FileProvider.getUriForFile(this, getPackageName(), file);
            // Lets the receiving app read the content URI without holding storage permission of
            // its own.
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.putExtra(android.content.Intent.EXTRA_STREAM, photoURI);
            startActivity(Intent.createChooser(i, "Share Image!"));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Send Error", "" + e);
        }
    }
    /**
     * super.onBackPressed is not called, so this screen is not finished; after the ad chain,
     * Myphoto_gallary is started on top of it.
     */
    @Override
    public void onBackPressed() {
        try {
            ads=new AdOptimaizationClass();
            ads.Admob_interstitial(Work_Sub_act.this, new AdOptimaizationClass.OnAdsListner() {
                @Override
                public void onAdsLoaded(Ad ad) {

                }

                @Override
                public void onAdsFailedToLoad(int adError) {
                    ads.Fb_Interstitial(Work_Sub_act.this, new AdOptimaizationClass.OnAdsListner() {
                        @Override
                        public void onAdsLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdsFailedToLoad(int adError) {
                            Intent intent = new Intent(Work_Sub_act.this, Myphoto_gallary.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onAM_Native_AdsLoaded() {

                        }

                        @Override
                        public void onAdsDismissed() {
                            Intent intent = new Intent(Work_Sub_act.this, Myphoto_gallary.class);
                            startActivity(intent);
                        }
                    });
                }

                @Override
                public void onAM_Native_AdsLoaded() {

                }

                @Override
                public void onAdsDismissed() {
                    Intent intent = new Intent(Work_Sub_act.this, Myphoto_gallary.class);
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            // If requesting ads throws, the gallery opens at once.
            Intent intent = new Intent(Work_Sub_act.this, Myphoto_gallary.class);
            startActivity(intent);
        }

    }
}
