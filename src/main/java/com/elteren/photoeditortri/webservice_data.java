/*
 * Gson model for a JSON object whose more_app array is mapped into a list of MoreApp entries, each
 * holding string fields filled from the JSON keys named in the SerializedName annotations.
 */
package com.elteren.photoeditortri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class webservice_data {

    @SerializedName("more_app")
    @Expose
    public List<MoreApp> moreApp = null;

    /**
     * Every value, including rate and download, is kept as the String sent in the JSON, with no
     * numeric parsing.
     */
    public class MoreApp {

        @SerializedName("accountid")
        @Expose
        public String accountid;
        @SerializedName("keyid")
        @Expose
        public String keyid;
        @SerializedName("app_name")
        @Expose
        public String appName;
        @SerializedName("app_id")
        @Expose
        public String appId;
        @SerializedName("logo")
        @Expose
        public String logo;
        @SerializedName("rate")
        @Expose
        public String rate;
        @SerializedName("promo")
        @Expose
        public String promo;
        @SerializedName("short_disc")
        @Expose
        public String shortDisc;
        @SerializedName("download")
        @Expose
        public String download;
        @SerializedName("package_name")
        @Expose
        public String packageName;
        @SerializedName("rev_status")
        @Expose
        public String revStatus;

    }
}
