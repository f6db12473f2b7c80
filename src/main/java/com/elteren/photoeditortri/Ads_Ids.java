/*
 * Stores ad unit identifiers in the private "ads_data" SharedPreferences, mapping each record's
 * network name and slot name to a fixed preference key. The two entry points take either a
 * webservide_adskey response or a list of webservide_adskeystatic records. Each clears the whole
 * file, commits, then calls its matching loop, which puts every recognised pair and commits once
 * at the end. Both loops use the shared editor field, so set_Id and set_Idstatic work only after
 * the matching setter has opened it. Both paths write the same key names, so whichever ran last
 * decides what readers see.
 */
package com.elteren.photoeditortri;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class Ads_Ids {
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    webservide_adskey ad;
    ArrayList<webservide_adskeystatic> adstatic = new ArrayList<>();

    public void ADs_IDs_set(Context con, webservide_adskey ads) {
        sharedPreferences = con.getSharedPreferences("ads_data", con.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        ad = ads;
        // Clearing and committing first means a key absent from the new data is removed rather
        // than kept from an earlier run.
        editor.clear();
        editor.commit();
        set_Id();
    }
    /**
     * Same flow as ADs_IDs_set, for records that expose getters instead of public fields.
     */
    public void ADs_IDs_set_static(Context con, ArrayList<webservide_adskeystatic> ads) {
        sharedPreferences = con.getSharedPreferences("ads_data", con.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        adstatic = ads;
        editor.clear();
        editor.commit();
        set_Idstatic();
    }

    /**
     * Walks adkeyData in order. putString overwrites, so when two records map to the same key the
     * later one wins. Pairs whose name or sname match no case are skipped silently, and a null
     * name or sname throws NullPointerException from the string switch.
     */
    public void set_Id() {
        for (webservide_adskey.AdkeyDatum data : ad.adkeyData) {
            switch (data.name) {
                case "AdMob":
                    switch (data.sname) {
                        case "Banner":
                            editor.putString("AM_BANNER_ID", data.keyData);
                            break;
                        case "Interstitial":
                            editor.putString("AM_INTERSTITIAL_ID", data.keyData);
                            break;
                        case "Native Banner":
                            editor.putString("ADMOB_NATIVE_ADVANCE", data.keyData);
                            break;
                        case "Rewarded Video":
                            editor.putString("ADMOB_REVERDED_VIDEO", data.keyData);
                            break;
                    }
                    break;
                case "StartApp":
                    switch (data.sname) {
                        case "App ID":
                            editor.putString("STARTAPP_ID", data.keyData);
                            // The app ID record also carries the review status, which is saved
                            // next to it under rating_status.
                            editor.putString("rating_status", data.revStatus);
                            break;
                    }
                    break;
                case "FaceBook":
                    switch (data.sname) {
                        case "Banner":
                            editor.putString("FB_BANNER_ID", data.keyData);
                            break;
                        case "Interstitial":
                            editor.putString("FB_INTERSTITIAL_ID", data.keyData);
                            break;
                        case "Native":
                            editor.putString("FB_NATIVE_ID", data.keyData);
                            break;
                        case "Native Banner":
                            editor.putString("FB_NATIVE_BANNER_ID", data.keyData);
                            break;
                    }
                    break;
            }
        }
        // A single commit writes every queued put to disk synchronously in one step.
        editor.commit();
    }

    /**
     * Mirrors set_Id over adstatic with the same key mapping and overwrite order, reading values
     * through getters.
     */
    public void set_Idstatic() {
        for (webservide_adskeystatic data : adstatic) {
            switch (data.getName()) {
                case "AdMob":
                    switch (data.getSname()) {
                        case "Banner":
                            editor.putString("AM_BANNER_ID", data.getKeyData());
                            break;
                        case "Interstitial":
                            editor.putString("AM_INTERSTITIAL_ID", data.getKeyData());
                            break;
                        case "Native Banner":
                            editor.putString("ADMOB_NATIVE_ADVANCE", data.getKeyData());
                            break;
                        case "Rewarded Video":
                            editor.putString("ADMOB_REVERDED_VIDEO", data.getKeyData());
                            break;
                    }
                    break;
                case "StartApp":
                    switch (data.getSname()) {
                        case "App ID":
                            editor.putString("STARTAPP_ID", data.getKeyData());
                            editor.putString("rating_status", data.getRevStatus());
                            break;
                    }
                    break;
                case "FaceBook":
                    switch (data.getSname()) {
                        case "Banner":
                            editor.putString("FB_BANNER_ID", data.getKeyData());
                            break;
                        case "Interstitial":
                            editor.putString("FB_INTERSTITIAL_ID", data.getKeyData());
                            break;
                        case "Native":
                            editor.putString("FB_NATIVE_ID", data.getKeyData());
                            break;
                        case "Native Banner":
                            editor.putString("FB_NATIVE_BANNER_ID", data.getKeyData());
                            break;
                    }
                    break;
            }
        }
        editor.commit();
    }
}
