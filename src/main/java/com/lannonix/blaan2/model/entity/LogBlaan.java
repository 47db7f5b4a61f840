/*
 * Holds one log entry in the "logBlaan" table; callers write its public fields directly, and it
 * can be passed between components as a Parcelable. Unlike the other entities it parcels its
 * generated LogID too, so a copy keeps its row id. writeToParcel and readFromParcel must list the
 * twelve fields in the same order: long, two strings, long, five strings, two ints, long.
 */
package com.lannonix.blaan2.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable (tableName = "logBlaan")
public class LogBlaan implements Parcelable{

    // Generated by the database on insert; because it is a primitive it reads 0 until then.
    @DatabaseField(generatedId = true)
    public long LogID ;

    @DatabaseField
    public String Date;

    @DatabaseField
    public String Action;

    @DatabaseField
    public long PubID;

    @DatabaseField
    public String Telephone;

    @DatabaseField
    public String Etat;

    @DatabaseField
    public String TypePush;

    @DatabaseField
    public String CritereAppel;

    @DatabaseField
    public String SituationActuel;

   @DatabaseField
    public int NbPoints;

   @DatabaseField
    public int TotalPoints;

   @DatabaseField
    public long PushID;

    public LogBlaan() {
    }

    // Delegates to readFromParcel so that the read order lives in one place.
    public LogBlaan(Parcel reply) {
        readFromParcel(reply);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(LogID);
        dest.writeString(Date);
        dest.writeString(Action);
        dest.writeLong(PubID);
        dest.writeString(Telephone);
        dest.writeString(Etat);
        dest.writeString(TypePush);
        dest.writeString(CritereAppel);
        dest.writeString(SituationActuel);
        dest.writeInt(NbPoints);
        dest.writeInt(TotalPoints);
        dest.writeLong(PushID);
    }

    private void readFromParcel(Parcel reply) {
        LogID = reply.readLong();
        Date = reply.readString();
        Action = reply.readString();
        PubID = reply.readLong();
        Telephone = reply.readString();
        Etat = reply.readString();
        TypePush = reply.readString();
        CritereAppel = reply.readString();
        SituationActuel = reply.readString();
        NbPoints = reply.readInt();
        TotalPoints = reply.readInt();
        PushID = reply.readLong();
    }
    // Declared with the raw Creator type, so createFromParcel returns Object and its result needs
    // a cast to LogBlaan.
    public static final Creator CREATOR = new Creator (){
        @Override
        public Object createFromParcel(Parcel source) {
            return new LogBlaan(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new LogBlaan[size];
        }
    };
}
