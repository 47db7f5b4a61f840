package app.ui;

import com.google.gson.annotations.SerializedName;

/**
 * A coupon as GET Coupons/Mobile lists it. The getters are read in the order of the Coupon
 * constructor's parameters, which gives each one its JSON key.
 */
public class Contact {
    @SerializedName("GroupCouponId")
    private int id;
    @SerializedName("CreditsNeeded")
    private int companyId;
    @SerializedName("CouponName")
    private String title;
    @SerializedName("CouponType")
    private String description;
    @SerializedName("ContentType")
    private String image;
    @SerializedName("CouponEndDate")
    private String startDate;
    @SerializedName("Description")
    private String endDate;
    @SerializedName("PathPictureWebpPath")
    private String code;
    @SerializedName("Stock")
    private int discount;
    @SerializedName("Message")
    private String price;
    @SerializedName("PartnerName")
    private String oldPrice;
    @SerializedName("Reduction")
    private String address;
    @SerializedName("Address")
    private String phone;
    @SerializedName("Tel")
    private String website;
    @SerializedName("Category")
    private String category;
    @SerializedName("City")
    private CityInfo city;

    public int getId() {
        return id;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getCode() {
        return code;
    }

    public int getDiscount() {
        return discount;
    }

    public String getPrice() {
        return price;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebsite() {
        return website;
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
