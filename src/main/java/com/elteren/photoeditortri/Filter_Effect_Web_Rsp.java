/*
 * Gson model for a web response that carries a list of sticker entries. Each JSON key maps onto
 * the field with the matching @SerializedName, so renaming a Java field is harmless but changing
 * one of those strings breaks parsing.
 */
package com.elteren.photoeditortri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Filter_Effect_Web_Rsp {

    /**
     * Left null when the response has no sticker_single_data key.
     */
    @SerializedName("sticker_single_data")
    @Expose
    public List<StickerSingleDatum> stickerSingleData = null;

    public class StickerSingleDatum {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("item_name")
        @Expose
        public String itemName;
        @SerializedName("subcat_id")
        @Expose
        public String subcatId;
        @SerializedName("zip_file")
        @Expose
        public String zipFile;
        @SerializedName("preview_image")
        @Expose
        public String previewImage;
        /**
         * The flags and the free/paid marker arrive as strings, so compare them as text, not as
         * booleans.
         */
        @SerializedName("isDeleted")
        @Expose
        public String isDeleted;
        @SerializedName("isActive")
        @Expose
        public String isActive;
        @SerializedName("category_name")
        @Expose
        public String categoryName;
        @SerializedName("free_paid")
        @Expose
        public String freePaid;
        @SerializedName("promo_image")
        @Expose
        public String promoImage;
        @SerializedName("sub_category_name")
        @Expose
        public String subCategoryName;

    }
}
