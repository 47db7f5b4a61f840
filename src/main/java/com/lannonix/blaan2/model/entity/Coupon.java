/*
 * Holds a coupon record that Gson fills from the JSON keys named in @SerializedName and ORMLite
 * stores in the "Coupon" table through CouponDao, and that can be passed between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel form a pair: each handles
 * the same fields in the same order, so a new field has to be added at the same position in both.
 * Id is generated by the database on insert and is not carried in the Parcel, so a copy rebuilt
 * through CREATOR has a null Id.
 */
package com.lannonix.blaan2.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import app.ui.CouponDao;

@DatabaseTable(daoClass = CouponDao.class, tableName = "Coupon")
public class Coupon implements Parcelable {

    /**
     * Database-generated key; it stays null until the row is inserted, and it is never written to
     * the Parcel.
     */
    @SerializedName(value = "Id")
    @DatabaseField(generatedId = true)
    private Long Id;

    @DatabaseField
    @SerializedName(value = "GroupCouponId")
    private int GroupCouponId;

    @DatabaseField
    @SerializedName(value = "CreditsNeeded")
    private int CreditsNeeded;

    @DatabaseField
    @SerializedName(value = "CouponName")
    private String CouponName;

    @DatabaseField
    @SerializedName(value = "CouponType")
    private String CouponType;

    @DatabaseField
    @SerializedName(value = "ContentType")
    private String ContentType;

    @DatabaseField
    @SerializedName(value = "CouponEndDate")
    private String CouponEndDate;

    @DatabaseField
    @SerializedName(value = "Description")
    private String Description;

    /**
     * The JSON key differs from the field name: "PathPictureWebpPath" fills PathPicture, while the
     * column takes the field's own name.
     */
    @DatabaseField
    @SerializedName(value = "PathPictureWebpPath")
    private String PathPicture;

    @DatabaseField
    @SerializedName(value = "Stock")
    private int Stock;

    /**
     * Stored as an int flag rather than a boolean; the full constructor starts it at 0, and it is
     * parcelled like any other field.
     */
    @DatabaseField
    @SerializedName(value = "isWishList")
    private int isWishList;


    @DatabaseField
    @SerializedName(value = "Message")
    private String Message;

    @DatabaseField
    @SerializedName(value = "PartnerName")
    private String PartnerName;

    @DatabaseField
    @SerializedName(value = "Reduction")
    private String Reduction;

    @DatabaseField
    @SerializedName(value = "Address")
    private String Address;

    @DatabaseField
    @SerializedName(value = "Tel")
    private String Tel;

    @DatabaseField
    @SerializedName(value = "Category")
    private String Category;
    @DatabaseField
    @SerializedName(value = "CityAr")
    private String CityAr;
    @DatabaseField
    @SerializedName(value = "CityFr")
    private String CityFr;

    public int getIsWishList() {
        return isWishList;
    }

    public void setIsWishList(int isWishList) {
        this.isWishList = isWishList;
    }

    /**
     * Reads fields strictly in the order writeToParcel wrote them, which is not the declaration
     * order: Address and Category come before Reduction and Tel on both sides. Any mismatch would
     * shift every later value into the wrong field.
     */
    protected Coupon(Parcel in) {
        GroupCouponId = in.readInt();
        CreditsNeeded = in.readInt();
        CouponName = in.readString();
        CouponType = in.readString();
        ContentType = in.readString();
        CouponEndDate = in.readString();
        Description = in.readString();
        PathPicture = in.readString();
        Stock = in.readInt();
        isWishList = in.readInt();
        Message = in.readString();
        PartnerName = in.readString();
        Address = in.readString();
        Category = in.readString();
        CityAr = in.readString();
        CityFr = in.readString();
        Reduction = in.readString();
        Tel = in.readString();
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * No-argument constructor used when ORMLite or Gson builds an instance before setting its
     * fields.
     */
    public Coupon() {
    }

    /**
     * Sets every field except Id and the wish-list flag, which start as null and 0.
     */
    public Coupon(int groupCouponId, int creditsNeeded, String couponName, String couponType, String contentType,
                  String couponEndDate, String description, String pathPicture, int stock, String message,
                  String partnerName, String reduction, String address, String tel, String category, String cityAr,
                  String cityFr) {
        GroupCouponId = groupCouponId;
        CreditsNeeded = creditsNeeded;
        CouponName = couponName;
        CouponType = couponType;
        ContentType = contentType;
        CouponEndDate = couponEndDate;
        Description = description;
        PathPicture = pathPicture;
        Stock = stock;
        isWishList = 0;
        Message = message;
        PartnerName = partnerName;
        Reduction = reduction;
        Address = address;
        Tel = tel;
        Category = category;
        CityAr = cityAr;
        CityFr = cityFr;
    }

    /**
     * Parcel layout is two ints, six strings, two ints (Stock, isWishList), then six strings
     * ending with Reduction and Tel; Id is left out.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(GroupCouponId);
        dest.writeInt(CreditsNeeded);
        dest.writeString(CouponName);
        dest.writeString(CouponType);
        dest.writeString(ContentType);
        dest.writeString(CouponEndDate);
        dest.writeString(Description);
        dest.writeString(PathPicture);
        dest.writeInt(Stock);
        dest.writeInt(isWishList);
        dest.writeString(Message);
        dest.writeString(PartnerName);
        dest.writeString(Address);
        dest.writeString(Category);
        dest.writeString(CityAr);
        dest.writeString(CityFr);
        dest.writeString(Reduction);
        dest.writeString(Tel);
    }


    /**
     * Rebuilds instances on the receiving side through the Parcel constructor; newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

    public String getPartnerName() {
        return PartnerName;
    }

    public void setPartnerName(String partnerName) {
        PartnerName = partnerName;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getGroupCouponId() {
        return GroupCouponId;
    }

    public void setGroupCouponId(int groupCouponId) {
        GroupCouponId = groupCouponId;
    }

    public int getCreditsNeeded() {
        return CreditsNeeded;
    }

    public void setCreditsNeeded(int creditsNeeded) {
        CreditsNeeded = creditsNeeded;
    }

    public String getCouponName() {
        return CouponName;
    }

    public void setCouponName(String couponName) {
        CouponName = couponName;
    }

    public String getCouponType() {
        return CouponType;
    }

    public void setCouponType(String couponType) {
        CouponType = couponType;
    }

    public String getContentType() {
        return ContentType;
    }

    public void setContentType(String contentType) {
        ContentType = contentType;
    }

    public String getCouponEndDate() {
        return CouponEndDate;
    }

    public void setCouponEndDate(String couponEndDate) {
        CouponEndDate = couponEndDate;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getPathPicture() {
        return PathPicture;
    }

    public void setPathPicture(String pathPicture) {
        PathPicture = pathPicture;
    }

    public int getStock() {
        return Stock;
    }

    public void setStock(int stock) {
        Stock = stock;
    }

    /**
     * Alias of getPartnerName; this getter and setPartner use the same PartnerName field as
     * getPartnerName and setPartnerName.
     */
    public String getPartner() {
        return PartnerName;
    }

    public void setPartner(String partner) {
        PartnerName = partner;
    }

    public String getReduction() {
        return Reduction;
    }

    public void setReduction(String reduction) {
        Reduction = reduction;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getCityAr() {
        return CityAr;
    }

    public void setCityAr(String cityAr) {
        CityAr = cityAr;
    }

    public String getCityFr() {
        return CityFr;
    }

    public void setCityFr(String cityFr) {
        CityFr = cityFr;
    }

    /**
     * Joins name, credits and description with commas, for example "Pizza,50,Two for one"; a null
     * string appears as "null".
     */
    @Override
    public String toString() {
        return getCouponName()+","+getCreditsNeeded()+","+getDescription();
    }
}
