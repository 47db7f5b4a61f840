/*
 * Records an app event, made of a type, an optional value, an open time and a sync flag, for the
 * "Events" table through EventsDao, and signs each new event. The four-argument constructor first
 * derives a random EventMobileId. computeHash then combines that id, the account phone number, the
 * event fields and two keys into Hash. The Parcel carries type, value, sync flag, open time, lock
 * state and mobile id, but not Id or Hash, so a parcelled copy has no signature until setHash is
 * called.
 */
package com.lannonix.blaan2.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.lannonix.blaan2.util.factory.Crypo;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

import app.ui.BlaanApplication;
import app.ui.DataManager;
import app.ui.DeviceUtils;
import app.ui.EventsDao;

@DatabaseTable(daoClass = EventsDao.class, tableName = "Events")
public class Events implements Parcelable {

    @SerializedName(value = "Id")
    @DatabaseField(generatedId = true)
    private Long Id;

    /**
     * Signature built by computeHash; it is set only by the signing constructor or by setHash.
     */
    @DatabaseField()
    @SerializedName(value = "Hash")
    private String Hash;

    /**
     * Required column; writeToParcel also unboxes it, so it must be non-null before the object is
     * parcelled.
     */
    @DatabaseField(canBeNull = false)
    @SerializedName(value = "DateOpen")
    private Long DateOpen;

    @DatabaseField
    @SerializedName(value = "TypeEvent")
    private String TypeEvent;

    @DatabaseField
    @SerializedName(value = "Value")
    private String Value;

    /**
     * The database fills in 0 when no value is given.
     */
    @DatabaseField(canBeNull = false, defaultValue = "0")
    @SerializedName(value = "OnSync")
    private int OnSync;

    @DatabaseField
    @SerializedName(value = "lockstate")
    private int lockstate;

    @DatabaseField
    @SerializedName(value = "EventMobileId")
    private  String EventMobileId;





    /**
     * Read order mirrors writeToParcel: type, value, sync flag, open time, lock state, then mobile
     * id.
     */
    protected Events(Parcel in) {
        TypeEvent = in.readString();
        Value = in.readString();
        OnSync = in.readInt();
        DateOpen = in.readLong();
        lockstate = in.readInt();
        EventMobileId = in.readString();

    }

    public static final Creator<Events> CREATOR = new Creator<Events>() {
        @Override
        public Events createFromParcel(Parcel in) {
            return new Events(in);
        }

        @Override
        public Events[] newArray(int size) {
            return new Events[size];
        }
    };

    public int getLock() {
        return lockstate;
    }

    public void setLock(int lock) {
        this.lockstate = lock;
    }

    /**
     * EventMobileId is built first because computeHash signs it. Its input is the current time in
     * seconds, then the value plus a random UUID, then the stored phone number plus a second UUID;
     * for a null value it is seconds + UUID + phone + UUID. TypeEvent, Value and DateOpen are also
     * assigned before computeHash runs, since they go into the signed string.
     */
    public Events(String typeEvent, String value, int onSync, Long dateOpen) {
        EventMobileId = Crypo.hash(String.valueOf(System.currentTimeMillis()/1000)+( (value == null) ?  UUID.randomUUID().toString() :value+UUID.randomUUID().toString() )+String.valueOf(DeviceUtils.getStoredPhoneNumber()+UUID.randomUUID().toString()));
        this.TypeEvent = typeEvent;
        this.Value = value;
        this.OnSync = onSync;
        this.DateOpen = dateOpen;
        computeHash();
        lockstate = 0;
    }




    /**
     * Used when rows are loaded; every field, Hash included, then comes straight from the table
     * with no re-signing.
     */
    public Events() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(TypeEvent);
        dest.writeString(Value);
        dest.writeInt(OnSync);
        dest.writeLong(DateOpen);
        dest.writeInt(lockstate);
        dest.writeString(EventMobileId);
    }

    public Long getDateOpen() {
        return DateOpen;
    }

    public void setDateOpen(Long dateOpen) {
        DateOpen = dateOpen;
    }

    public String getType() {
        return TypeEvent;
    }

    public void setType(String type) {
        this.TypeEvent = type;
    }

    public String getValue() {
        return Value;
    }

    public String getHash() {
        return Hash;
    }

    public void setHash(String hash) {
        Hash = hash;
    }

    public void setValue(String value) {
        this.Value = value;
    }

    public int getOnSync() {
        return OnSync;
    }

    public void setOnSync(int onSync) {
        OnSync = onSync;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    // Signs the event fields with the account's phone number and an app-derived key.
    private void computeHash(){
        // The phone stays empty when the session has no account, and the auth segment then signs
        // the mobile id with an empty phone.
        String phone = "";
        DataManager manager = new DataManager();

        Session session = manager.getSession();
        Account account = session.getAccount();
        if(account!=null)
        phone = account.getPhoneNumber();
        String key = "EVENT_SIGNING_KEY_PLACEHOLDER";
        // The first signature ties the mobile id to the phone number; its result becomes the last
        // segment of the raw string.
        String auth = Crypo.sign(EventMobileId+"~~"+phone,key);
        // Segments are joined with "~~", and a null or empty Value gives an empty segment. For
        // example, type "open", no value and DateOpen 1700 give "id~~open~~open~~~~1700~~auth".
        String rawHash = EventMobileId+"~~"+TypeEvent+"~~"+TypeEvent+"~~"+((Value!=null && Value.length() != 0)?Value:"")+"~~"+DateOpen+"~~"+auth;
        // The final signature uses a key derived from the application context, so Hash depends on
        // both keys.
        String shaKey = Crypo.deriveKey(BlaanApplication.getAppContext());
        Hash = Crypo.sign(rawHash,shaKey);
    }

    @Override
    public String toString() {
        return ( "date open : "+DateOpen+" event id : "+EventMobileId+" value : "+Value+ " type event : "+TypeEvent+" hash  : "+Hash);
    }
}
