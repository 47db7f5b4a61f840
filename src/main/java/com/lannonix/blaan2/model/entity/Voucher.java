/*
 * Holds a voucher linked to an Account: its server id, its code, its coupon group and its type. It
 * is stored in the "Vouchers" table through VoucherDao and filled by Gson. The Account is a
 * foreign field saved as the AccountId column, and foreignAutoRefresh makes ORMLite load the full
 * account when a voucher is read. The Parcel carries VoucherId, VoucherCode, GroupCouponId and
 * TypeVoucherId in that order; neither id nor Account is written.
 */
package com.lannonix.blaan2.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import app.VoucherDao;

@DatabaseTable(daoClass = VoucherDao.class, tableName = "Vouchers")
public class Voucher implements Parcelable {

    /**
     * Local database key, separate from VoucherId, which comes from the JSON.
     */
    @SerializedName(value = "id")
    @DatabaseField(generatedId = true)
    private Long id;

    @SerializedName(value = "VoucherId")
    @DatabaseField()
    private int VoucherId;


    @SerializedName(value = "VoucherCode")
    @DatabaseField()
    private String VoucherCode;

    @SerializedName(value = "GroupCouponId")
    @DatabaseField()
    private int GroupCouponId;

    @SerializedName(value = "TypeVoucherId")
    @DatabaseField()
    private int TypeVoucherId;

    /**
     * The voucher row stores only the account's id; ORMLite fetches the rest of the account on
     * load.
     */
    @SerializedName(value = "Account")
    @DatabaseField(foreign = true, columnName = "AccountId" ,foreignAutoRefresh = true)
    private Account Account;

    public Voucher() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getVoucherId() {
        return VoucherId;
    }

    public void setVoucherId(int voucherId) {
        VoucherId = voucherId;
    }

    public String getVoucherCode() {
        return VoucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        VoucherCode = voucherCode;
    }

    /**
     * Named for the coupon but reads and writes GroupCouponId, the same group id that Coupon
     * carries.
     */
    public int getCouponId() {
        return GroupCouponId;
    }

    public void setCouponId(int couponId) {
        GroupCouponId = couponId;
    }

    public int getTypeVoucherId() {
        return TypeVoucherId;
    }

    public void setTypeVoucherId(int typeVoucherId) {
        TypeVoucherId = typeVoucherId;
    }

    /**
     * Reads an int, a string, then two ints to match writeToParcel; id and Account stay null.
     */
    protected Voucher(Parcel in) {
        VoucherId = in.readInt();
        VoucherCode = in.readString();
        GroupCouponId = in.readInt();
        TypeVoucherId = in.readInt();
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(VoucherId);
        dest.writeString(VoucherCode);
        dest.writeInt(GroupCouponId);
        dest.writeInt(TypeVoucherId);
    }
    public static final Creator<Voucher> CREATOR = new Creator<Voucher>() {
        @Override
        public Voucher createFromParcel(Parcel in) {
            return new Voucher(in);
        }

        @Override
        public Voucher[] newArray(int size) {
            return new Voucher[size];
        }
    };
}
