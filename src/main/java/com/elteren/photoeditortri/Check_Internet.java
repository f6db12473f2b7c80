/*
 * Reports whether the device has any active network by asking the system connectivity service for
 * its active network info.
 */
package com.elteren.photoeditortri;

import android.content.Context;
import android.net.ConnectivityManager;

public class Check_Internet {

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }
}
