package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in: the support library's BackStackState as a parcel entry (it carries no fields here). */
final class SecondaryItem implements Parcelable {

    static final Creator<SecondaryItem> CREATOR = new Creator<SecondaryItem>() {
        @Override
        public SecondaryItem createFromParcel(Parcel in) {
            return new SecondaryItem();
        }

        @Override
        public SecondaryItem[] newArray(int size) {
            return new SecondaryItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
