/*
 * Holds one coupon entry that Gson decodes from the backend's JSON. Each @SerializedName binds a
 * field to its JSON key, so a field can be renamed safely, but changing an annotation string
 * breaks decoding. The fields are private and read through getters. The nested City object decodes
 * into a CityInfo and is the one field with a setter, so code can replace the city after decoding.
 * Numeric fields such as credits and stock are ints, and a key missing from the JSON leaves its
 * field at the Java default, 0 or null.
 */
package app.ui;

import com.google.gson.annotations.SerializedName;

/**
 * A coupon as GET Coupons/Mobile lists it; each field is named for its JSON key.
 */
public class Contact {
    @SerializedName("GroupCouponId")
    private int groupCouponId;
    @SerializedName("CreditsNeeded")
    private int creditsNeeded;
    @SerializedName("CouponName")
    private String couponName;
    @SerializedName("CouponType")
    private String couponType;
    @SerializedName("ContentType")
    private String contentType;
    @SerializedName("CouponEndDate")
    private String couponEndDate;
    @SerializedName("Description")
    private String description;
    /**
     * The JSON key names the WebP picture path, while the field and getter drop that word; callers
     * read it through getPathPicture.
     */
    @SerializedName("PathPictureWebpPath")
    private String pathPicture;
    @SerializedName("Stock")
    private int stock;
    @SerializedName("Message")
    private String message;
    @SerializedName("PartnerName")
    private String partnerName;
    @SerializedName("Reduction")
    private String reduction;
    @SerializedName("Address")
    private String address;
    @SerializedName("Tel")
    private String tel;
    @SerializedName("Category")
    private String category;
    @SerializedName("City")
    private CityInfo city;

    public int getGroupCouponId() {
        return groupCouponId;
    }

    public int getCreditsNeeded() {
        return creditsNeeded;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCouponEndDate() {
        return couponEndDate;
    }

    public String getDescription() {
        return description;
    }

    public String getPathPicture() {
        return pathPicture;
    }

    public int getStock() {
        return stock;
    }

    public String getMessage() {
        return message;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getReduction() {
        return reduction;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }

    public String getCategory() {
        return category;
    }

    public CityInfo getCity() {
        return city;
    }

    public void setCity(CityInfo city) {
        this.city = city;
    }
}
