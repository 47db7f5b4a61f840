package app.ui;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the social-login SDK's share model base: its parameters travel as one bundle. */
public abstract class ParcelableBase<P extends ParcelableBase, E> implements Parcelable {

    private final Bundle params;

    ParcelableBase(Parcel in) {
        params = in.readBundle(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(params);
    }
}
