/*
 * Holds one city with French and Arabic names, mapped to the Cities table and to JSON, and passed
 * between Android components as a Parcelable. writeToParcel writes CityId, French and Arabic in
 * that order, and the Parcel constructor must read them in the same order.
 */
package com.lannonix.blaan2.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.ui.CityDao;
import app.ui.Column;
import app.ui.Table;

@Table(tableName = "Cities", dao = CityDao.class)
public class City implements Parcelable
{
    /**
     * Id : 0
     * CityId : 0
     * French : String
     * Arabic : String
     */

    @SerializedName(value = "Id")
    @Column(generatedId = true)
    private Long Id;
    @SerializedName(value = "CityId")
    @Column
    private int CityId;
    @SerializedName(value = "French")
    @Column
    private String French;
    @SerializedName(value = "Arabic")
    @Column
    private String Arabic;


    public City()
    {
    }

    /**
     * Id is not in the parcel, so a City rebuilt here has a null Id even if the sender had one.
     */
    protected City(Parcel in)
    {
        CityId = in.readInt();
        French = in.readString();
        Arabic = in.readString();
    }

    /**
     * Android uses this creator to rebuild City objects and arrays from a parcel.
     */
    public static final Creator<City> CREATOR = new Creator<City>()
    {
        @Override
        public City createFromParcel(Parcel in)
        {
            return new City(in);
        }

        @Override
        public City[] newArray(int size)
        {
            return new City[size];
        }
    };

    @Override
    public int describeContents()
    {
        // Zero, since no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(CityId);
        dest.writeString(French);
        dest.writeString(Arabic);
    }

    public Long getId()
    {
        return Id;
    }

    public void setId(Long id)
    {
        this.Id = id;
    }

    public int getCityId()
    {
        return CityId;
    }

    public void setCityId(int cityId)
    {
        this.CityId = cityId;
    }

    public String getArabic()
    {
        return Arabic;
    }

    public void setArabic(String arabic)
    {
        Arabic = arabic;
    }

    public String getFrench()
    {
        return French;
    }

    public void setFrench(String french)
    {
        French = french;
    }
}
