/*
 * Downloads a zip from a URL into a temp file, then unpacks it into a folder for the category and
 * item under the download path, reporting each stage to a listener. The constructor builds both
 * paths and creates the folders before execute runs. onPostExecute runs on the UI thread and
 * starts a second AsyncTask for the unzip; that task's onPostExecute deletes the zip and reports
 * completion unless the shared failed flag is set. An exception in either stage sets failed and
 * calls onTaskFail on the worker thread.
 */
package com.elteren.photoeditortri;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class Download_Stickers extends AsyncTask<Void, String, Void> {
    private static final String TAG = "DownloadServerAsync";
    /**
     * Temp zip path, the same for every instance: download path plus
     * LightLeakstemp/LightLeaks.zip.
     */
    private String Ziproot;
    /**
     * Extraction target, built as download path / category / itemName.
     */
    private String UnZiproot;
    Context context;
    int category, io;
    String itemName, url;
    private OnTaskStateListner onTaskStateListner;
    /**
     * Written by either background stage on error and read afterwards on the UI thread to skip
     * extraction and completion.
     */
    private boolean failed;

    public Download_Stickers(Context context, String url, int category, String name, OnTaskStateListner onTaskStateListner) {
        this.context = context;
        this.category = category;
        this.itemName = name;
        this.url = url;
        this.onTaskStateListner = onTaskStateListner;
        initPathForFrames();
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        onTaskStateListner.onTaskStarted();
    }

    @Override
    protected Void doInBackground(Void... f_url) {
        int count;
        try {
            // Called on the worker thread, so a listener must not touch views here.
            onTaskStateListner.onTaskRunning();
            URL url = new URL(this.url);
            URLConnection conection = url.openConnection();
            conection.connect();
            Log.d("ANDRO_ASYNC", "url: " + url);
            // this will be useful so that you can show a tipical 0-100% progress bar
            int lenghtOfFile = conection.getContentLength();

            // download the file
            Log.d("ANDRO_ASYNC", "ZipRoot: " + Ziproot);
            Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

            // The body is read over a second stream; the first connection only supplies the
            // length, which is -1 when the server sends none.
            InputStream input = new BufferedInputStream(url.openStream());
            OutputStream output = new FileOutputStream(Ziproot);
            try {
                byte data[] = new byte[1024];

                long total = 0;
                int progress = 0;

                // Progress is bytes so far times 100 over the length, e.g. 512 of 2048 bytes gives
                // 25. A length of -1 gives negative values, and 0 throws ArithmeticException into
                // the catch below.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    progress = (int) (total * 100 / lenghtOfFile);

                    publishProgress("" + progress);
                    output.write(data, 0, count);
                }
                output.flush();
            } finally {
                // Closing in finally frees both streams even when read or write throws; the
                // exception still reaches the outer catch.
                output.close();
                input.close();
            }

        } catch (Exception e) {
            Log.d("ANDRO_ASYNC", "Error: " + e.getMessage());
            e.printStackTrace();
            // File.delete removes the item folder only when it is empty, and any partial zip stays
            // at Ziproot until a later run overwrites it.
            new File(UnZiproot).delete();
            failed = true;
            onTaskStateListner.onTaskFail();
        }
        return null;
    }


    @Override
    protected void onProgressUpdate(String... progress) {
    }

    @Override
    protected void onPostExecute(Void args) {
        // Extraction starts only after a clean download; on failure onTaskFail was already sent
        // from doInBackground.
        if (!failed) {
            extractZIP();
        }
    }

    private void extractZIP() {
        AsyncTask<Void, String, Void> extracting = new AsyncTask<Void, String, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            /*Here you are able to do whatever you want with the content
             * Keep in mind: it is illegal to interact with the views
             * from this method
             */

            @Override
            protected Void doInBackground(Void... params) {
                try {

                    Constant_class.unzip(context, new File(Ziproot), UnZiproot);
                    Log.d("ANDRO_ASYNC", "unzip: " + UnZiproot);
                    Log.d("ANDRO_ASYNC", "zip: " + Ziproot);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed unzip removes the item folder with everything extracted so far,
                    // unlike the download stage's single delete.
                    deleteFolder(new File(UnZiproot));
                    failed = true;
                    onTaskStateListner.onTaskFail();
                }
                return null;
            }


            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                Log.d("COMPLETEDDDDDDD", "root: " + UnZiproot);
                // The temp zip is deleted whether or not extraction worked; completion is reported
                // only while failed is still false.
                File f = new File(Ziproot);
                f.delete();
                if (!failed) {
                    onTaskStateListner.onTaskCompleted();
                }
            }

            @Override
            protected void onProgressUpdate(String... values) {
                Log.d("ANDRO_ASYNC", "progress: " + values[0]);

            }
        };
        extracting.execute();
    }


    private void initPathForFrames() {
        File mydir;
        // mkdir makes only the category level; mkdirs below creates the item folder along with any
        // missing parents.
        String destinationDirectory = Constant_class.getSDCardDownloadPath();

        mydir = new File(destinationDirectory, category + "");
        mydir.mkdir();
        UnZiproot = mydir.getAbsolutePath() + "/" + itemName;

        if (mydir.exists()) {
            Log.d("ANDRO_ASYNC", "root: " + UnZiproot);

        } else {
            Log.d("ANDRO_ASYNC", "Directory Does not exists");
        }

        // The temp folder name is appended directly, so the download path must end with a
        // separator.
        String RootDir = Constant_class.getSDCardDownloadPath() + "LightLeakstemp/";
        Ziproot = RootDir + "LightLeaks.zip";

        File file = new File(RootDir);

        if (!file.exists()) {
            file.mkdirs();
        }
        File file_unzip = new File(UnZiproot);

        if (!file_unzip.exists()) {
            file_unzip.mkdirs();
        }
    }


    // the item's folder with what a failed unzip left in it
    private static void deleteFolder(File folder) {
        // Children go first because File.delete fails on a non-empty directory; listFiles gives
        // null for a plain file, which ends the recursion.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteFolder(file);
            }
        }
        folder.delete();
    }

    /**
     * onTaskStarted runs on the UI thread; onTaskRunning and onTaskFail come from background
     * threads; onTaskCompleted comes from the extraction task's onPostExecute.
     */
    public interface OnTaskStateListner {
        void onTaskCompleted();

        void onTaskFail();

        void onTaskStarted();

        void onTaskRunning();
    }

    private static void downloadFile(String fileUrl, File directory) {
        try {

            URL url = new URL(fileUrl);
            URLConnection urlConnection = url.openConnection();

            int lenghtOfFile = urlConnection.getContentLength();

            DataInputStream stream = new DataInputStream(url.openStream());
            byte[] buffer = new byte[lenghtOfFile];
            stream.readFully(buffer);
            stream.close();

            DataOutputStream fos = new DataOutputStream(new FileOutputStream(directory));
            fos.write(buffer);
            fos.flush();
            fos.close();
        } catch (IOException ioe) {
        }
    }

}
