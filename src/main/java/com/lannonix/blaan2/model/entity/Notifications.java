/*
 * Tracks notification state for a campaign: a shown flag, a campaign id, a timestamp and a
 * should-be-shown flag. It is stored in the "Notifications" table through NotificationsDao and
 * filled by Gson. The Parcel carries only shown, CampId and ShouldBeShown, in that order. Id and
 * DateNotif are not written, so both are null in a parcelled copy.
 */
package com.lannonix.blaan2.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import app.NotificationsDao;

@DatabaseTable(daoClass = NotificationsDao.class, tableName = "Notifications")
public class Notifications implements Parcelable{

    @DatabaseField (generatedId = true)
    @SerializedName("Id")
    private Long Id;


    /**
     * Int flag supplied by the caller of the three-argument constructor or by setShown.
     */
    @DatabaseField
    @SerializedName("shown")
    private int shown;

    @DatabaseField
    @SerializedName("CampId")
    private int CampId;

    @DatabaseField
    @SerializedName("DateNotif")
    private Long  DateNotif;

    /**
     * Starts at 0 in the three-argument constructor, and only setShouldBeShown or a loaded row
     * changes it.
     */
    @DatabaseField
    @SerializedName("ShouldBeShown")
    private int ShouldBeShown;

    public Notifications() {
    }

    /**
     * ShouldBeShown always starts at 0 here, whatever the other arguments are.
     */
    public Notifications(int shown, int campId , Long date) {
        this.shown = shown;
        this.CampId = campId;
        this.DateNotif = date;
        ShouldBeShown = 0;
    }


    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Reads three ints in the order writeToParcel writes them; DateNotif is not read back.
     */
    protected Notifications(Parcel in) {
        shown = in.readInt();
        CampId  = in.readInt();
        ShouldBeShown = in.readInt();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(shown);
        dest.writeInt(CampId);
        dest.writeInt(ShouldBeShown);
    }
    public static final Creator<Notifications> CREATOR = new Creator<Notifications>() {
        @Override
        public Notifications createFromParcel(Parcel in) {
            return new Notifications(in);
        }

        @Override
        public Notifications[] newArray(int size) {
            return new Notifications[size];
        }
    };

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public int getShown() {
        return shown;
    }

    public void setShown(int shown) {
        this.shown = shown;
    }

    public int getCampId() {
        return CampId;
    }

    public void setCampId(int campId) {
        CampId = campId;
    }

    public Long getDateNotif() {
        return DateNotif;
    }

    public void setDateNotif(Long dateNotif) {
        DateNotif = dateNotif;
    }

    public int getShouldBeShown() {
        return ShouldBeShown;
    }

    public void setShouldBeShown(int shouldBeShown) {
        ShouldBeShown = shouldBeShown;
    }
}
