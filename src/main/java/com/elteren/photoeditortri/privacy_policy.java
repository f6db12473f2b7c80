/*
 * Shows the policy page inside a WebView, with a modal progress dialog open while the page loads.
 * The WebViewClient keeps link taps inside the same WebView. It closes the progress dialog when a
 * page finishes and reports load errors with a toast and an alert. Pressing back closes this
 * screen and starts MainActivity.
 */
package com.elteren.photoeditortri;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class privacy_policy extends AppCompatActivity {
    private static final String TAG = "Main";
    private ProgressDialog progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        WebView webview = (WebView) findViewById(R.id.webView);
        // JavaScript is enabled so scripted content on the policy page can run.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        // Created once and reused: each error overwrites its title, message and button before it
        // is shown.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // Shown before the load starts and closed only in onPageFinished.
        progressBar = ProgressDialog.show(privacy_policy.this, "Privacy Policy", "Loading...");
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "Processing webview url click...");
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i(TAG, "Finished loading URL: " +url);
                // The isShowing check makes later onPageFinished calls do nothing, since a
                // redirect or a tapped link fires the callback again.
                if (progressBar.isShowing()) {
                    progressBar.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e(TAG, "Error: " + description);
                Toast.makeText(privacy_policy.this, "Oh no! " + description, Toast.LENGTH_SHORT).show();
                alertDialog.setTitle("Error");
                alertDialog.setMessage(description);
                // The OK button only returns, and the dialog closes as the default behaviour of an
                // AlertDialog button.
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
                alertDialog.show();
            }
        });
        // Called after setWebViewClient, so the client's callbacks also apply to this first load.
        webview.loadUrl("https://policy.example/home");
    }
    /**
     * Finishes this screen and then starts a new MainActivity, rather than returning to whatever
     * screen was below.
     */
    public void onBackPressed() {
        finish();
        Intent k = new Intent(privacy_policy.this,MainActivity.class);
        startActivity(k);;
    }
}
