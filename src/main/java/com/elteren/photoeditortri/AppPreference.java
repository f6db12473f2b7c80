/*
 * Wraps two private SharedPreferences files behind typed getters and setters. Most values live in
 * the file named "USER PREFS", while the remove-tag flag lives in a second file whose name is the
 * same string as its key, "removetag". Each setter writes through a shared Editor and calls
 * commit(), so the value is written synchronously before the setter returns. Getters read straight
 * from the preferences object and fall back to a fixed default when the key is absent. Both files
 * and both editors are opened once in the constructor and kept for the object's lifetime, and many
 * accessors also log on every read or write.
 */
package com.elteren.photoeditortri;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class AppPreference {
    /**
     * Name of the main preferences file; the constructor opens the same name as a string literal
     * rather than through this constant.
     */
    public static final String USER_PREFS = "USER PREFS";
    /**
     * Key names are public instance fields, not constants, so reassigning one on an instance moves
     * that instance's reads and writes to a different key.
     */
    public String FileName = "FileName";
    public String PipId = "PipId";
    public String LastAMID = "AMID";
    public String isFirstTimeLoading = "isFirstTimeLoading";
    public String DownloadURL = "DownloadURL";
    public String ALLDataURL = "ALLDataURL";
    public String StickersDataURL = "StickersDataURL";
    public String PrivacyAccepted = "PrivacyAccepted";
    public String SaveDirURL = "SaveDirURL";
    public String isDownloadArray = "isDownloadArray";
    /**
     * This field holds the key string "true", so getisTutorialDialog and setisTutorialDialog store
     * their value under a key literally named "true".
     */
    public String isTutorialDialog = "true";
    private String PipName = "PipName";
    private String FrameName = "FrameName";
    private String FrameCount = "FrameCount";
    private String DefaultStickerCount = "DefaultStickerCount";
    /**
     * Key under which getKey and setKey keep a single string value in the main file.
     */
    private String Key = "Key123";
    private String DateString = "DateString";
    private String AppCount = "AppCount";
    private String MAX_DOWNLOAD_COUNT = "MAX_DOWNLOAD_COUNT";
    private String DOWNLOAD_COUNT = "DOWNLOAD_COUNT";
    private String UnlimitedDownload_Days = "UnlimitedDownload_Days";
    private String UnlimitedDownload_StartDate = "UnlimitedDownload_StartDate";
    private String VidAdsCount = "VidAdsCount";
    private String ShowRatingDialog = "ShowRatingDialog";
    private String AlreadyRateApp = "AlreadyRateApp";
    /**
     * Serves twice: as the file name of the second preferences store and as the boolean key inside
     * that store.
     */
    private String Removetage = "removetag";
    /**
     * One Editor is taken from appSharedPref and reused by every setter, and each setter flushes
     * its own put with commit().
     */
    public SharedPreferences appSharedPref;
    public SharedPreferences.Editor prefEditor;
    private String IsSplashVisible = "IsSplashVisible";
    private String IsSplashVisible1 = "IsSplashVisible";
    private String IsFilesCopy = "IsFilesCopy";
    private String IsAdsInsert = "IsAdsInsert";
    /**
     * Second store, which holds only the remove-tag flag; clearprefrence wipes this store and
     * leaves appSharedPref untouched.
     */
    public SharedPreferences appSharedPref1;
    public SharedPreferences.Editor prefEditor1;
    /**
     * Reminder keys are static and shared by all instances, unlike the other key fields.
     */
    private static final String reminderStatus = "reminderStatus";
    private static final String hour = "hour";
    private static final String min = "min";

    /**
     * getSharedPreferences returns the same object for the same name within a process, so several
     * AppPreference instances see the same data, though each one holds its own Editor.
     */
    public AppPreference(Context context) {
        this.appSharedPref = context.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        this.prefEditor = appSharedPref.edit();
        this.appSharedPref1 = context.getSharedPreferences(Removetage, Context.MODE_PRIVATE);
        this.prefEditor1 = appSharedPref1.edit();
    }

    public String getDownloadURL() {
        // Returns an empty string, never null, when nothing was stored. Every String getter in
        // this class follows the same rule.
        return this.appSharedPref.getString(DownloadURL, "");
    }
    public void setDownloadURL(String str) {
        // commit() writes synchronously and returns a success flag that is ignored here. The same
        // pattern repeats in every setter below.
        this.prefEditor.putString(DownloadURL, str).commit();
    }
    public String getSaveDirURL() {
        return this.appSharedPref.getString(SaveDirURL, "");
    }
    public void setSaveDirURL(String str) {
        this.prefEditor.putString(SaveDirURL, str).commit();
    }
    public String getPrivacyAccepted() {
        return this.appSharedPref.getString(PrivacyAccepted, "");
    }
    public void setPrivacyAccepted(String str) {
        this.prefEditor.putString(PrivacyAccepted, str).commit();
    }
    public String getStickersDataURL() {
        return this.appSharedPref.getString(StickersDataURL, "");
    }
    public void setStickersDataURL(String str) {
        this.prefEditor.putString(StickersDataURL, str).commit();
    }
    public String getALLDataURL() {
        return this.appSharedPref.getString(ALLDataURL, "");
    }
    public void setALLDataURL(String str) {
        this.prefEditor.putString(ALLDataURL, str).commit();
    }
    public String getFileName() {
        return this.appSharedPref.getString(FileName, "");
    }
    public void setFileName(String str) {
        this.prefEditor.putString(FileName, str).commit();
    }
    public String getLastAMID() {
        return this.appSharedPref.getString(LastAMID, "");
    }
    public void setLastAMID(String str) {
        this.prefEditor.putString(LastAMID, str).commit();
    }
    public String getIsFirstTimeLoading() {
        return this.appSharedPref.getString(isFirstTimeLoading, "");
    }
    public void setIsFirstTimeLoading(String str) {
        this.prefEditor.putString(isFirstTimeLoading, str).commit();
    }
    public String getPipId() {
        return this.appSharedPref.getString(PipId, "");
    }
    public void setPipId(String str) {
        this.prefEditor.putString(PipId, str).commit();
    }
    public String getisTutorialDialog() {
        return this.appSharedPref.getString(isTutorialDialog, "");
    }
    public void setisTutorialDialog(String str) {
        this.prefEditor.putString(isTutorialDialog, str).commit();
    }

    public void clearprefrence() {
        // clear() and apply() act on the second editor only, so the main preferences survive.
        // apply() writes asynchronously, unlike the commit() used by the setters.
        this.prefEditor1.clear();
        this.prefEditor1.apply();
    }

    public String getPipName() {
        return this.appSharedPref.getString(PipName, "");
    }
    public void setPipName(String str) {
        this.prefEditor.putString(PipName, str).commit();
    }
    public String getFrameName() {
        return this.appSharedPref.getString(FrameName, "");
    }
    public void setFrameName(String str) {
        this.prefEditor.putString(FrameName, str).commit();
    }
    public int getFrameCount() {
        // Int getters return 0 when the key is absent, so an unset count and a stored zero read
        // the same.
        return this.appSharedPref.getInt(FrameCount, 0);
    }
    public void setFrameCount(int i) {
        this.prefEditor.putInt(FrameCount, i).commit();
    }
    public int getDefaultStickerCount() {
        return this.appSharedPref.getInt(DefaultStickerCount, 0);
    }
    public void setDefaultStickerCount(int i) {
        this.prefEditor.putInt(DefaultStickerCount, i).commit();
    }
    public String getKey() {
        return this.appSharedPref.getString(Key, "");
    }
    public void setKey(String str) {
        this.prefEditor.putString(Key, str).commit();
    }
    public String getDateString() {
        // The stored value is read once for the log line and again for the return; both reads come
        // from the same preferences object.
        Log.e("123465879", "getDateString" + " " + this.appSharedPref.getString(DateString, ""));
        return this.appSharedPref.getString(DateString, "");
    }
    public void setDateString(String str) {
        this.prefEditor.putString(DateString, str).commit();
        Log.e("123465879", "setDateString" + " " + str);
    }
    public int getAppCount() {
        Log.e("123465879", "getAppCount" + " " + this.appSharedPref.getInt(AppCount, 0));
        return this.appSharedPref.getInt(AppCount, 0);
    }
    public void setAppCount(int i) {
        this.prefEditor.putInt(AppCount, i).commit();
        Log.e("123465879", "setAppCount" + " " + i);
    }
    public boolean getReminderStatus() {
        return appSharedPref.getBoolean(reminderStatus, false);
    }
    public void setReminderStatus(boolean isReminderOn) {
        // put and commit are split into two statements here; the effect matches the chained form
        // used by the other setters.
        prefEditor.putBoolean(reminderStatus, isReminderOn);
        prefEditor.commit();
    }

    public int get_hour() {
        // Defaults to 20 when no hour is stored. Since get_min defaults to 0, an unset reminder
        // reads as hour 20, minute 0.
        return appSharedPref.getInt(hour, 20);
    }
    public void set_hour(int hour_reminder) {
        prefEditor.putInt(hour, hour_reminder);
        prefEditor.commit();
    }
    public int get_min() {
        return appSharedPref.getInt(min, 0);
    }
    public void set_min(int min_reminder) {
        prefEditor.putInt(min, min_reminder);
        prefEditor.commit();
    }

    public int getMAX_DOWNLOAD_COUNT() {
        Log.e("123465879", "MAX_DOWNLOAD_COUNT" + " " + this.appSharedPref.getInt(AppCount, 0));
        return this.appSharedPref.getInt(MAX_DOWNLOAD_COUNT, 0);
    }

    public void setMAX_DOWNLOAD_COUNT(int i) {
        this.prefEditor.putInt(MAX_DOWNLOAD_COUNT, i).commit();
        Log.e("123465879", "MAX_DOWNLOAD_COUNT" + " " + i);
    }

    public int getDOWNLOAD_COUNT() {
        Log.e("123465879", "DOWNLOAD_COUNT" + " " + this.appSharedPref.getInt(AppCount, 0));
        return this.appSharedPref.getInt(DOWNLOAD_COUNT, 0);
    }

    public void setDOWNLOAD_COUNT(int i) {
        this.prefEditor.putInt(DOWNLOAD_COUNT, i).commit();
        Log.e("123465879", "DOWNLOAD_COUNT" + " " + i);
    }

    public int getUnlimitedDownload_Days() {
        Log.e("123465879", "UnlimitedDownload_Days" + " " + this.appSharedPref.getInt(AppCount, 0));
        // Defaults to -1 instead of 0, so callers can tell a day count that was never set from a
        // stored 0.
        return this.appSharedPref.getInt(UnlimitedDownload_Days, -1);
    }

    public void setUnlimitedDownload_Days(int i) {
        this.prefEditor.putInt(UnlimitedDownload_Days, i).commit();
        Log.e("123465879", "UnlimitedDownload_Days" + " " + i);
    }

    public String getUnlimitedDownload_StartDate() {
        Log.e("123465879", "UnlimitedDownload_StartDate" + this.appSharedPref.getInt(AppCount, 0));
        // The start date is kept as a string, so whatever format the caller writes is returned
        // unchanged, with an empty string when unset.
        return this.appSharedPref.getString(UnlimitedDownload_StartDate, "");
    }

    public void setUnlimitedDownload_StartDate(String i) {
        this.prefEditor.putString(UnlimitedDownload_StartDate, i).commit();
        Log.e("123465879", "UnlimitedDownload_StartDate" + " " + i);
    }

    public int getVidAdsCount() {
        Log.e("123465879", "VidAdsCount" + " " + this.appSharedPref.getInt(AppCount, 0));
        return this.appSharedPref.getInt(VidAdsCount, 0);
    }

    public void setVidAdsCount(int i) {
        this.prefEditor.putInt(VidAdsCount, i).commit();
        Log.e("123465879", "VidAdsCount" + " " + i);
    }

    public int getShowRatingDialog() {
        Log.e("123465879", "ShowRatingDialog" + " " + this.appSharedPref.getInt(ShowRatingDialog, 0));
        return this.appSharedPref.getInt(ShowRatingDialog, 0);
    }

    public void setShowRatingDialog(int i) {
        this.prefEditor.putInt(ShowRatingDialog, i).commit();
        Log.e("123465879", "ShowRatingDialog" + " " + ShowRatingDialog);
    }

    public boolean getAlreadyRateApp() {
        Log.e("123465879", "AlreadyRateApp" + " " + this.appSharedPref.getBoolean(AlreadyRateApp, false));
        return this.appSharedPref.getBoolean(AlreadyRateApp, false);
    }

    public void setAlreadyRateApp(boolean i) {
        this.prefEditor.putBoolean(AlreadyRateApp, i).commit();
        Log.e("123465879", "AlreadyRateApp" + " " + AlreadyRateApp);
    }

    //remove tag
    public boolean getremovetage() {
        Log.e("123465879--", "Removetage" + " " + this.appSharedPref1.getBoolean(Removetage, false));
        // Reads from appSharedPref1, the separate store, and returns false until setremovetage
        // stores a value there.
        return this.appSharedPref1.getBoolean(Removetage, false);
    }

    public void setremovetage(boolean i) {
        // Writes through prefEditor1, so this flag is erased by clearprefrence, while the values
        // in the main file are kept.
        this.prefEditor1.putBoolean(Removetage, i).commit();
        Log.e("123465879--", "Removetage" + " " + Removetage);
    }

    public boolean getIsSplashVisible() {
        Log.e("123465879", "IsSplashVisible" + " " + this.appSharedPref.getBoolean(IsSplashVisible, true));
        // Defaults to true, so the splash counts as visible until something stores false.
        return this.appSharedPref.getBoolean(IsSplashVisible, true);
    }

    public void setIsSplashVisible(boolean i) {
        this.prefEditor.putBoolean(IsSplashVisible, i).commit();
        Log.e("123465879", "IsSplashVisible" + " " + IsSplashVisible);
    }

    public boolean getIsFilesCopy() {
        Log.e("123465879", "IsFilesCopy" + this.appSharedPref.getBoolean(IsFilesCopy, false));
        // Defaults to false until setIsFilesCopy(true) has been committed.
        return this.appSharedPref.getBoolean(IsFilesCopy, false);
    }

    public void setIsFilesCopy(boolean i) {
        this.prefEditor.putBoolean(IsFilesCopy, i).commit();
        Log.e("123465879", "IsFilesCopy" + IsFilesCopy);
    }

    public boolean getIsAdsInsert() {
        Log.e("123465879", "IsAdsInsert" + this.appSharedPref.getBoolean(IsAdsInsert, false));
        return this.appSharedPref.getBoolean(IsAdsInsert, false);
    }

    public void setIsAdsInsert(boolean i) {
        this.prefEditor.putBoolean(IsAdsInsert, i).commit();
        Log.e("123465879", "IsAdsInsert" + IsAdsInsert);
    }
}
