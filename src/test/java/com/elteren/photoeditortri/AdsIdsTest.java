/*
 * Checks with Robolectric what Ads_Ids.ADs_IDs_set does with a server reply parsed by Gson into
 * webservide_adskey. It must store each entry's key_data in the "ads_data" preferences, under the
 * key the ads read, picked by the entry's name and sname.
 */
package com.elteren.photoeditortri;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;


import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsIdsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void serverReplyIsStoredUnderTheKeysTheAdsRead() {
        String reply = "{\"adkey_data\":["
                + "{\"name\":\"AdMob\",\"sname\":\"Interstitial\",\"key_data\":\"am-int\",\"rev_status\":\"0\"},"
                + "{\"name\":\"FaceBook\",\"sname\":\"Native\",\"key_data\":\"fb-nat\",\"rev_status\":\"0\"},"
                + "{\"name\":\"StartApp\",\"sname\":\"App ID\",\"key_data\":\"sa\",\"rev_status\":\"1\"}]}";
        // An id left from an earlier reply. This reply has no banner entry, so the last assert
        // requires this id to be gone.
        context.getSharedPreferences("ads_data", Context.MODE_PRIVATE).edit().putString("FB_BANNER_ID", "old").commit();

        new Ads_Ids().ADs_IDs_set(context, new Gson().fromJson(reply, webservide_adskey.class));

        SharedPreferences prefs = context.getSharedPreferences("ads_data", Context.MODE_PRIVATE);
        assertEquals("am-int", prefs.getString("AM_INTERSTITIAL_ID", null));
        assertEquals("fb-nat", prefs.getString("FB_NATIVE_ID", null));
        assertEquals("sa", prefs.getString("STARTAPP_ID", null));
        // The StartApp entry is the only one with rev_status "1", and that value is expected as
        // rating_status.
        assertEquals("1", prefs.getString("rating_status", null));
        assertEquals("a new reply replaces the old ids", null, prefs.getString("FB_BANNER_ID", null));
    }
}
