/*
 * Lists the image files in a gallery folder on external storage and shows them in a horizontal
 * RecyclerView, where each item can be opened, shared or deleted, and the whole folder can be
 * deleted at once. The static arListGallery holds one file URI string per image. onCreate fills it
 * once, the adapter reads it by position, and the delete handlers remove entries from it. Both the
 * next button and the back key first try an AdMob interstitial, fall back to the Facebook one if
 * that fails, and only then start MainActivity. Banner ads are created in onCreate and in the
 * delete dialogs, and they are torn down in onDestroy.
 */
package com.elteren.photoeditortri;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The activity is its own click listener, and onClick tells the views apart by id. findcontrols
 * registers it only on btn_next and removeall.
 */
public class Myphoto_gallary extends AppCompatActivity implements View.OnClickListener {

    LinearLayout imgButtonImage, removeall, LL_Recycle;
    RecyclerView recycle;
    RelativeLayout nodata, bannerAd;
    public static ArrayList<String> arListGallery;
    LottieAnimationView noimageid;
    MyworkAdepter myworkAdepter;
    Uri uri;
    SharedPreferences sharedPreferences;
    private static final int RECIPE = 0;
    /**
     * ads drives the interstitials and ads1 drives the banners. Both are destroyed in onDestroy.
     */
    AdOptimaizationClass ads;
    AdOptimaizationClass1 ads1;
    private static final int NATIVE_AD = 1;
    LinearLayout nextmate;
    Bitmap bitmap_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myphoto_gallary);

        // This must run before anything below, because the following lines use noimageid, nodata,
        // recycle and the other views that findcontrols looks up.
        findcontrols();
         ads1 = new AdOptimaizationClass1();
         ads = new AdOptimaizationClass();
        ads1.Admob_Banner_simple(this, findViewById(R.id.bannerAd));
        // The Lottie animation for the empty state is read as JSON from the app's assets through
        // Constant_class, and "nodata" is passed as its cache key.
        noimageid.setAnimationFromJson(Constant_class.readJSONFromAsset(Myphoto_gallary.this,"nodata"),"nodata");
        noimageid.playAnimation();
        arListGallery = new ArrayList<String>();
        // The folder is the external storage root followed by the relative gallery path that
        // Constant_class supplies. The files are listed only here, so images saved after onCreate
        // are not picked up until the activity is created again.
        String path = Environment.getExternalStorageDirectory().toString() + Constant_class.getSaveImagePathGallery(Myphoto_gallary.this);
        File file = new File(path);
        File listFile[] = file.listFiles();

        try {
            // An empty folder takes the else branch. A missing folder makes listFile null, so
            // reading length throws, and the catch below shows the same empty state.
            if (listFile.length > 0) {
            // The loop walks the array from the end, so entries go in reverse of the order
            // listFiles returned them. For example, with files at indexes 0, 1 and 2 the list
            // becomes [2, 1, 0].
            for (int i = listFile.length - 1; i >= 0; i--) {
                Date lastModified = new Date(listFile[i].lastModified());
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
                String formattedDate = formatter.format(lastModified);
                ImageDetails imageDetails = new ImageDetails();
                imageDetails.ImageName = listFile[i].getName();
                imageDetails.uri = Uri.fromFile(listFile[i]);
                arListGallery.add(imageDetails.uri.toString());

            }
        } else {
            // For the empty state, the list container is GONE. The delete-all and nextmate views
            // are INVISIBLE, so they keep their space in the layout.
            nodata.setVisibility(View.VISIBLE);
            removeall.setVisibility(View.INVISIBLE);
            nextmate.setVisibility(View.INVISIBLE);
            LL_Recycle.setVisibility(View.GONE);
        }

        }catch (Exception e){
            // listFiles() returns null when the folder is missing
            nodata.setVisibility(View.VISIBLE);
            removeall.setVisibility(View.INVISIBLE);
            nextmate.setVisibility(View.INVISIBLE);
            LL_Recycle.setVisibility(View.GONE);
        }




        // The list scrolls horizontally and is not reversed, so the first list entry is shown
        // first.
        LinearLayoutManager layout_manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycle.setLayoutManager(layout_manager);
        // The adapter holds no copy of the data. getItemCount and onBindViewHolder read
        // arListGallery directly, so it must be filled before the first layout pass.
        myworkAdepter = new MyworkAdepter();
        recycle.setAdapter(myworkAdepter);
    }

    public void findcontrols() {
        imgButtonImage = (LinearLayout) findViewById(R.id.btn_next);
        recycle = (RecyclerView) findViewById(R.id.recycle);
        nodata = (RelativeLayout) findViewById(R.id.nodata);
        removeall = (LinearLayout) findViewById(R.id.removeall);
        LL_Recycle = (LinearLayout) findViewById(R.id.LL_Recycle);
        bannerAd = (RelativeLayout) findViewById(R.id.bannerAd);
        noimageid=(LottieAnimationView)findViewById(R.id.noimageid);
        nextmate = (LinearLayout) findViewById(R.id.nextmate);
        imgButtonImage.setOnClickListener(this);
        removeall.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                try {
                    ads = new AdOptimaizationClass();
                    // The AdMob interstitial is tried first. Navigation happens only in
                    // onAdsDismissed or, on failure, inside the Facebook fallback's dismissed or
                    // failed callbacks. The loaded callbacks are empty, so a shown ad delays
                    // navigation until it is closed. This activity is not finished, so it stays on
                    // the back stack.
                    ads.Admob_interstitial(this, new AdOptimaizationClass.OnAdsListner() {
                        @Override
                        public void onAdsFailedToLoad(int error) {
                            ads.Fb_Interstitial(Myphoto_gallary.this, new AdOptimaizationClass.OnAdsListner() {
                                @Override
                                public void onAdsDismissed() {
                                    Intent intent = new Intent(Myphoto_gallary.this, MainActivity.class);
                                    startActivity(intent);

                                }

                                @Override
                                public void onAdsLoaded(Ad ad) {

                                }

                                @Override
                                public void onAdsFailedToLoad(int error) {
                                    Intent intent = new Intent(Myphoto_gallary.this, MainActivity.class);
                                    startActivity(intent);

                                }

                                @Override
                                public void onAM_Native_AdsLoaded() {

                                }

                            });
                        }

                        @Override
                        public void onAdsDismissed() {
                            Intent intent = new Intent(Myphoto_gallary.this, MainActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onAdsLoaded(Ad ad) {
                        }

                        @Override
                        public void onAM_Native_AdsLoaded() {

                        }
                    });
                } catch (Exception e) {
                    // If setting up the ad throws right away, the user still goes to MainActivity
                    // without an ad.
                    Intent intent = new Intent(Myphoto_gallary.this, MainActivity.class);
                    startActivity(intent);
                }
                break;
            //************************** deleteAll Dialog **************************************
            case R.id.removeall:
                // With zero images the click does nothing, so no dialog is built.
                if (arListGallery.size() > 0) {
                    final Dialog alertDialogBuilder = new Dialog(Myphoto_gallary.this);
                    alertDialogBuilder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alertDialogBuilder.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                    // The zoom animation style is written into the window attributes, so it
                    // applies when the dialog is shown and dismissed.
                    alertDialogBuilder.getWindow().getAttributes().windowAnimations = R.style.Animated;
                    alertDialogBuilder.setContentView(R.layout.deleteall_dialog);
                    LinearLayout alertDialogNo;
                    LinearLayout alertDialogYes;
                    TextView textmate;
                    textmate = alertDialogBuilder.findViewById(R.id.textmate);
                    alertDialogNo = alertDialogBuilder.findViewById(R.id.btnNo);
                    alertDialogYes = alertDialogBuilder.findViewById(R.id.btnYes);
                    // A medium AdMob banner is loaded into the dialog's adContainerView after
                    // setContentView has inflated that container.
                    ads1.Admob_medium_Banner(this, alertDialogBuilder.findViewById(R.id.adContainerView));
                    // For example, with 4 entries the prompt reads "Delete 4 images?".
                    textmate.setText("Delete " + arListGallery.size() + " images?");
                    alertDialogNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialogBuilder.dismiss();
                            alertDialogBuilder.cancel();
                            Animatoo.animateZoom(Myphoto_gallary.this);
                        }
                    });

                    alertDialogYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (String file : arListGallery) {

                                // Each stored URI string is turned back into a file path. Entries
                                // whose file is already gone are skipped without error.
                                File fdelete = new File(Uri.parse(file).getPath());
                                if (fdelete.exists()) {
                                    fdelete.delete();
                                    // The media scanner is asked to rescan the whole gallery
                                    // folder once for each deleted file, so other apps see the
                                    // removal. The callback only logs.
                                    MediaScannerConnection.scanFile(Myphoto_gallary.this, new String[]{Environment.getExternalStorageDirectory().toString() + Constant_class.getSaveImagePathGallery(Myphoto_gallary.this)}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {
                                            Log.i("ExternalStorage", "Scanned " + path + ":");
                                            Log.i("ExternalStorage", "-> uri=" + uri);
                                        }
                                    });
                                }

                            }
                            // The list is cleared whether or not every delete succeeded. It is
                            // then always empty, so the empty-state block below always runs and
                            // hides the list container.
                            arListGallery.clear();
                            if (arListGallery.size() < 1) {
                                nodata.setVisibility(View.VISIBLE);
                                removeall.setVisibility(View.INVISIBLE);
                                nextmate.setVisibility(View.INVISIBLE);
                                LL_Recycle.setVisibility(View.GONE);
                            }
                            alertDialogBuilder.dismiss();
                            Animatoo.animateZoom(Myphoto_gallary.this);
                        }
                    });

                    // Back presses and outside taps cannot close the dialog, so it ends only
                    // through the yes or no button.
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.show();
                }
                break;
        }

    }

    //************************** OnBack Pressed ****************************************

    @Override
    public void onBackPressed() {
        // This is the same AdMob-then-Facebook chain as the next button, except each path also
        // calls finish. super.onBackPressed is never called, so back always leaves through
        // MainActivity.
        try {
            ads = new AdOptimaizationClass();
            ads.Admob_interstitial(this, new AdOptimaizationClass.OnAdsListner() {
                @Override
                public void onAdsFailedToLoad(int error) {
                    ads.Fb_Interstitial(Myphoto_gallary.this, new AdOptimaizationClass.OnAdsListner() {
                        @Override
                        public void onAdsDismissed() {
                            Intent intent = new Intent(Myphoto_gallary.this, MainActivity.class);
                            startActivity(intent);
                            finish();

                        }

                        @Override
                        public void onAdsLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdsFailedToLoad(int error) {
                            Intent intent = new Intent(Myphoto_gallary.this, MainActivity.class);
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
                    Intent intent = new Intent(Myphoto_gallary.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAdsLoaded(Ad ad) {

                }

                @Override
                public void onAM_Native_AdsLoaded() {

                }
            });
        } catch (Exception e) {
            Intent intent = new Intent(Myphoto_gallary.this, MainActivity.class);
            startActivity(intent);
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fixed folder under external storage is rescanned, and the callback only logs. The
        // adapter is then refreshed from the current list, which picks up any change made to
        // arListGallery while the activity was paused.
        MediaScannerConnection.scanFile(Myphoto_gallary.this, new String[]{Environment.getExternalStorageDirectory().toString() + "/PIC11/Gallery/"}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                Log.i("ExternalStorage", "Scanned " + path + ":");
                Log.i("ExternalStorage", "-> uri=" + uri);
            }
        });
        // onCreate always runs before onResume, so the adapter already exists here.
        myworkAdepter.notifyDataSetChanged();
    }

    private class MyworkAdepter extends RecyclerView.Adapter<MyworkAdepter.MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself. The parent is
            // still passed so the row's layout params come out right.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mywork_row_layout, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // Glide decodes the image off the main thread and loads it straight from the file URI
            // string.
            Glide.with(Myphoto_gallary.this).load(arListGallery.get(position)).into(holder.Gallery_Img);
            holder.Gallery_Img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen gets the URI string itself under the extra key "position",
                    // not an index.
                    Intent intent = new Intent(getApplicationContext(), Work_Sub_act.class);
                    intent.putExtra("position", arListGallery.get(position));
                    Log.d("qwertyuiop1", "path5: " + arListGallery.get(position));
                    startActivity(intent);
                }
            });

            holder.Img_Delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog alertDialogBuilder = new Dialog(Myphoto_gallary.this);
                    alertDialogBuilder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alertDialogBuilder.getWindow().setBackgroundDrawableResource(R.drawable.round_corner_bg);
                    alertDialogBuilder.getWindow().getAttributes().windowAnimations = R.style.Animated;
                    alertDialogBuilder.setContentView(R.layout.delete_dialog_main);
                    LinearLayout alertDialogNo = alertDialogBuilder.findViewById(R.id.btnNo);
                    LinearLayout alertDialogYes = alertDialogBuilder.findViewById(R.id.btnYes);
                    ads1.Admob_medium_Banner(Myphoto_gallary.this, alertDialogBuilder.findViewById(R.id.adContainerView));
                    alertDialogNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialogBuilder.dismiss();
                            alertDialogBuilder.cancel();
                            Animatoo.animateZoom(Myphoto_gallary.this);
                        }
                    });

                    alertDialogYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The stored URI is turned back into the path of the file to delete.
                            File fdelete = new File(Uri.parse(arListGallery.get(position)).getPath());
                            if (fdelete.exists()) {
                                fdelete.delete();
                                MediaScannerConnection.scanFile(Myphoto_gallary.this, new String[]{Environment.getExternalStorageDirectory().toString() + Constant_class.getSaveImagePathGallery(Myphoto_gallary.this)}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                        Log.i("ExternalStorage", "Scanned " + path + ":");
                                        Log.i("ExternalStorage", "-> uri=" + uri);
                                    }
                                });
                                // The entry is removed only when the file existed. If the file had
                                // already vanished, the dialog just closes and the item stays
                                // listed. For example, deleting index 1 of 3 entries leaves 2, and
                                // the old index 2 becomes index 1.
                                arListGallery.remove(position);
                                if (arListGallery.size() < 1) {
                                    nodata.setVisibility(View.VISIBLE);
                                    LL_Recycle.setVisibility(View.GONE);
                                }
                                // A full rebind is needed because every row's listeners captured
                                // the position they were bound with. Rebinding gives the shifted
                                // rows their new positions.
                                notifyDataSetChanged();
                            }
                            alertDialogBuilder.dismiss();
                            Animatoo.animateZoom(Myphoto_gallary.this);
                        }
                    });

                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.show();
                }
            });


            holder.Img_Share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share helper needs a plain file path, so the stored URI is converted
                    // with getPath first.
                    shareImage(Uri.parse(arListGallery.get(position)).getPath());
                    Log.e("TEST_PATH", Uri.parse(arListGallery.get(position)).getPath());

                }
            });

        }

        public Bitmap loadBitmap(String url) {
            Bitmap bm = null;
            InputStream is = null;
            BufferedInputStream bis = null;
            try {
                URLConnection conn = new URL(url).openConnection();
                conn.connect();
                is = conn.getInputStream();
                bis = new BufferedInputStream(is, 8192);
                bm = BitmapFactory.decodeStream(bis);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return bm;
        }

        /**
         * This sends a generic ACTION_SEND with a wildcard MIME type, text with a download link
         * ending in the package name, and the image as a content URI. FileProvider uses the
         * package name as its authority, so a provider with that authority covering the gallery
         * folder must be declared. If it is not, getUriForFile throws, the exception is printed,
         * and nothing is shared. The read-permission flag lets the receiving app open that content
         * URI.
         */
        private void shareImage(String path) {
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_TEXT, ("Download App From here : https://play.google.com/store/apps/details?id=" + getPackageName()));
                File oldfile = new File(path);
                Uri uri1 = FileProvider.getUriForFile(Myphoto_gallary.this, getPackageName(), oldfile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, uri1);
                startActivity(Intent.createChooser(intent, "Share Image!"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The count is read live from the shared list, so it changes as soon as an entry is
            // added or removed.
            return arListGallery.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView Gallery_Img;
            LinearLayout Img_Share;
            LinearLayout Img_Delete;
            LinearLayout Img_Wallpaper;
            RelativeLayout nativeAdBanner;

            /**
             * Only the image, share and delete views are looked up from the row layout.
             */
            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                Gallery_Img = itemView.findViewById(R.id.Gallery_Img);
                Img_Share = itemView.findViewById(R.id.Img_Share);
                Img_Delete = itemView.findViewById(R.id.Img_Delete);

            }
        }
    }


    /**
     * This simple holder for a file's URI and name is filled only inside the onCreate loop.
     */
    public static class ImageDetails {
        Uri uri;
        String ImageName;
    }

    @Override
    protected void onDestroy() {
        // Each teardown call has its own try, so one that throws, for example on an ad that never
        // loaded, does not skip the others. super.onDestroy still runs last.
        try {
            ads.Am_medeumDestory();
        }catch (Exception e)
        {

        }
        try {
            ads1.FbBannerDestory_250();
        } catch (Exception e) {

        }
        try {
            ads.FbBannerDestory();
        }catch (Exception e)
        {

        }
        super.onDestroy();
    }
}
