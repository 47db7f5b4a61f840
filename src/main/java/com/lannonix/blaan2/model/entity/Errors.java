/*
 * Maps a numeric error code to its Arabic and French text. Gson fills it, ORMLite stores it in the
 * "Errors" table through ErrorDao, and it can be passed as a Parcelable. The Parcel carries Code,
 * Arabic and French in that order, and the generated Id is not included.
 */
package com.lannonix.blaan2.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import app.ui.ErrorDao;

@DatabaseTable(daoClass = ErrorDao.class, tableName = "Errors")
public class Errors implements Parcelable {

    /**
     * Assigned by the database on insert; it is null for instances rebuilt from a Parcel or built
     * with the constructors.
     */
    @SerializedName(value = "Id")
    @DatabaseField(generatedId = true)
    private Long Id;

    @DatabaseField
    @SerializedName(value = "Code")
    private int Code;

    @DatabaseField
    @SerializedName(value = "Arabic")
    private String Arabic;

    @DatabaseField
    @SerializedName(value = "French")
    private String French;


    public Errors() {
    }

    public Errors(int code, String arabic, String french) {
        Code = code;
        Arabic = arabic;
        French = french;
    }

    /**
     * Must read in the order writeToParcel writes: the int code, then the Arabic text, then the
     * French text.
     */
    protected Errors(Parcel in) {
        Code  = in.readInt();
        Arabic = in.readString();
        French = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Code);
        dest.writeString(Arabic);
        dest.writeString(French);

    }
    public static final Creator<Errors> CREATOR = new Creator<Errors>() {
        @Override
        public Errors createFromParcel(Parcel in) {
            return new Errors(in);
        }

        @Override
        public Errors[] newArray(int size) {
            return new Errors[size];
        }
    };

    public String getArabic() {
        return Arabic;
    }

    public void setArabic(String arabic) {
        Arabic = arabic;
    }

    public String getFrench() {
        return French;
    }

    public void setFrench(String french) {
        French = french;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }
}
