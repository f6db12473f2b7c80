/*
 * Gson model with the same JSON names and field layout as FrameWebRsp: a frame_data list of items
 * whose ids, names, image and zip paths and status flags are all kept as raw strings for callers
 * to interpret.
 */
package com.elteren.photoeditortri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Frame_Web_rsp {

    /**
     * Left null when frame_data is absent from the response, so it must be checked before use.
     */
    @SerializedName("frame_data")
    @Expose
    public List<FrameDatum> frameData = null;


    public class FrameDatum {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("item_name")
        @Expose
        public String itemName;
        @SerializedName("subcat_id")
        @Expose
        public String subcatId;
        @SerializedName("preview_image")
        @Expose
        public String previewImage;
        @SerializedName("zip_file")
        @Expose
        public String zipFile;
        @SerializedName("isDeleted")
        @Expose
        public String isDeleted;
        @SerializedName("isActive")
        @Expose
        public String isActive;
        @SerializedName("free_paid")
        @Expose
        public String freePaid;

    }


}
