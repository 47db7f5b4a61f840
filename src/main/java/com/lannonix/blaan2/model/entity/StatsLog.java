/*
 * Stores one named operation with its creation date as text in the "StatsLog" table through
 * LogStore, with Gson keys that match the field names. The Parcel carries opperation and then
 * creationDate. The generated id is left out, so a parcelled copy has a null id.
 */
package com.lannonix.blaan2.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import app.ui.LogStore;

@DatabaseTable(daoClass = LogStore.class, tableName = "StatsLog")
public class StatsLog implements Parcelable {
    @SerializedName(value = "id")
    @DatabaseField(generatedId = true)
    private Long id;

    /**
     * The spelling is used as written in both the JSON key and the column name; renaming the field
     * would change the column ORMLite expects.
     */
    @DatabaseField
    @SerializedName(value = "opperation")
    private String opperation;

    /**
     * Kept as a plain String; no date format is enforced here.
     */
    @DatabaseField
    @SerializedName(value = "creationDate")
    private String creationDate;

    public StatsLog() {

    }

    /**
     * Reads the two strings in the order writeToParcel writes them.
     */
    protected StatsLog(Parcel in) {
        opperation = in.readString();
        creationDate = in.readString();
    }

    public StatsLog(String opperation, String creationDate) {
        this.opperation = opperation;
        this.creationDate = creationDate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(opperation);
        dest.writeString(creationDate);
    }
    public static final Creator<StatsLog> CREATOR = new Creator<StatsLog>() {
        @Override
        public StatsLog createFromParcel(Parcel in) {
            return new StatsLog(in);
        }

        @Override
        public StatsLog[] newArray(int size) {
            return new StatsLog[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOpperation() {
        return opperation;
    }

    public void setOpperation(String opperation) {
        this.opperation = opperation;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }
}
