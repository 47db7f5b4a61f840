/*
 * Parcelable type whose fields are read entirely by ParcelableBase. CREATOR, which Android
 * requires for unparceling, builds each instance from a Parcel through the package constructor. It
 * also allocates typed arrays of the requested size for newArray.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableHolder extends ParcelableBase<ParcelableHolder, Object> {
    public static final Parcelable.Creator<ParcelableHolder> CREATOR = new Parcelable.Creator<ParcelableHolder>() {
        @Override
        public ParcelableHolder createFromParcel(Parcel in) {
            return holderFromParcel(in);
        }

        @Override
        public ParcelableHolder[] newArray(int size) {
            return holderArray(size);
        }

        public ParcelableHolder holderFromParcel(Parcel in) {
            return new ParcelableHolder(in);
        }

        public ParcelableHolder[] holderArray(int size) {
            return new ParcelableHolder[size];
        }
    };

    ParcelableHolder(Parcel in) {
        super(in);
    }
}
