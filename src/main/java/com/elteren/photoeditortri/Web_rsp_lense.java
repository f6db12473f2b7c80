/*
 * Gson model for a response whose "sticker_data" array lists sticker items; every item field is
 * held as a String, including identifiers and flags.
 */
package com.elteren.photoeditortri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Web_rsp_lense {

/**
 * Left null when the response has no "sticker_data" key.
 */
@SerializedName("sticker_data")
@Expose
public List<StickerDatum> stickerData = null;


public class StickerDatum {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("category_name")
    @Expose
    public String categoryName;
    @SerializedName("subcat_id")
    @Expose
    public String subcatId;
    @SerializedName("item_name")
    @Expose
    public String itemName;
    @SerializedName("zip_file")
    @Expose
    public String zipFile;
    @SerializedName("promo_image")
    @Expose
    public String promoImage;
    @SerializedName("sub_category_name")
    @Expose
    public String subCategoryName;
    @SerializedName("free_paid")
    @Expose
    public String freePaid;
    @SerializedName("preview_image")
    @Expose
    public String previewImage;
    /**
     * This flag, like isDeleted and freePaid, is kept as whatever text the response holds; Gson
     * does not turn it into a boolean.
     */
    @SerializedName("isActive")
    @Expose
    public String isActive;
    @SerializedName("isDeleted")
    @Expose
    public String isDeleted;

}

}
