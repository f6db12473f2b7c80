/*
 * Copies every ".zip" asset from the asset root into the store folder under
 * Constant_class.getSDCardDownloadPath() and unpacks each one there with
 * Constant_class.unzipSplash. This happens only while the preference reports the files as not yet
 * copied, and the outcome is recorded with setIsFilesCopy. All of the work happens inside onCreate
 * on the main thread, after which the service stops itself. It offers no binding.
 */
package com.elteren.photoeditortri;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Zip_Copy_Service extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("Service", "Created");
        AppPreference preference = new AppPreference(this);
        // When the flag is already set, the service stops at once without touching storage.
        if (!preference.getIsFilesCopy()) {
            try {


                String destinationPath = Constant_class.getSDCardDownloadPath() + Constant_class.Store;

                File destinationDir = new File(destinationPath);
                File destinationDir1 = new File(Constant_class.getSDCardDownloadPath() + Constant_class.Store + "temp/");
                // mkdir returns false both when the folder already exists and when it cannot be
                // created; in either case the "temp/" subfolder is created if absent.
                if (!destinationDir.mkdir()) {
                    if (!destinationDir1.exists()) {
                        destinationDir1.mkdirs();
                    }
                    // The request is built but never enqueued
                    DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    Uri uri = Uri.parse("http://media-host.example/admin/");
                    DownloadManager.Request request = new DownloadManager.Request(uri)
                            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                            .setDestinationInExternalFilesDir(this, Constant_class.getSDCardDownloadShortPath() + Constant_class.Store + "temp/", "xyz.zip");
                    IntentFilter intf = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                }
                AssetManager assetManager = getAssets();
                String[] files = null;
                try {
                    // If listing fails, files stays null and files.length below throws. The outer
                    // catch then stops the service without updating the preference, so the copy is
                    // tried again at the next start.
                    files = assetManager.list("");
                } catch (IOException e) {
                    Log.e("mylogssss", "Failed to get asset file list.", e);
                }
                int index;
                boolean copied = true;
                // Copy every bundled zip asset and unpack it into the store folder
                for (index = 0; index < files.length; index++) {
                    String filename = files[index];
                    if (filename.endsWith(".zip")) {
                        InputStream in = null;
                        OutputStream out = null;
                        try {
                            in = assetManager.open(filename);
                            // The zip keeps its asset name inside destinationPath; if that folder
                            // is missing, FileOutputStream throws and the file counts as failed.
                            final File outFile = new File(destinationPath, filename);
                            out = new FileOutputStream(outFile);
                            copyFile(in, out);
                            // Streams are closed and set to null before unzipping, so the zip is
                            // fully written and the catch block does not close them a second time.
                            in.close();
                            in = null;
                            out.flush();
                            out.close();
                            out = null;
                            Constant_class.unzipSplash(this, outFile, destinationPath);
                            Log.d("copiedZipFilestoPath", "" + destinationPath);
                        } catch (IOException e) {
                            // One failed file sets copied to false, but the loop goes on to the
                            // remaining assets.
                            Log.e("mylogssss", "Failed to copy asset file: " + filename, e);
                            copied = false;
                            try {
                                if (in != null) {
                                    in.close();
                                }
                                if (out != null) {
                                    out.close();
                                }
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }
                // marked only when every zip was copied, so that a failed one is tried again at the next start
                preference.setIsFilesCopy(copied);
            } catch (Exception e) {
                e.printStackTrace();
                stopSelf();
            }

            stopSelf();
        } else {
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.e("Service", "Bind");
        return null;
    }

    @Override
    public void onDestroy() {
        Log.e("Service", "Destroyed");
        super.onDestroy();
        stopSelf();
    }


    /**
     * Copies in 1 KB chunks until read returns -1; it leaves both streams open for the caller to
     * close.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
