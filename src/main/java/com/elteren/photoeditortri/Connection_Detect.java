/*
 * Tells whether the device can reach the internet and picks the check by platform level. From M on
 * it needs validated capabilities on the active network; before that, any CONNECTED entry in the
 * full network list counts.
 */
package com.elteren.photoeditortri;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class Connection_Detect {
    private Context _context;

    public Connection_Detect(Context context) {
        this._context = context;
    }
    public boolean isConnectingToInternet()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConnectivityManager connectivityManager = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network nw = connectivityManager.getActiveNetwork();
            NetworkCapabilities actNw = connectivityManager.getNetworkCapabilities(nw);
            // Only a network the system has validated counts, and null capabilities give false.
            return actNw != null && actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        else
        {
            ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null)
            {
                // The first CONNECTED entry returns true; a missing service, a null list or no
                // connected entry falls through to false.
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null)
                    for (int i = 0; i < info.length; i++)
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
            }
            return false;
        }
    }
}
