package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in: the support library's FragmentState as a parcel entry (it carries no fields here). */
final class PrimaryItem implements Parcelable {

    static final Creator<PrimaryItem> CREATOR = new Creator<PrimaryItem>() {
        @Override
        public PrimaryItem createFromParcel(Parcel in) {
            return new PrimaryItem();
        }

        @Override
        public PrimaryItem[] newArray(int size) {
            return new PrimaryItem[size];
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
