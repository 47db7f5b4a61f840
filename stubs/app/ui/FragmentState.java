package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in: the support library's FragmentState as a parcel entry (it carries no fields here). */
final class FragmentState implements Parcelable {

    static final Creator<FragmentState> CREATOR = new Creator<FragmentState>() {
        @Override
        public FragmentState createFromParcel(Parcel in) {
            return new FragmentState();
        }

        @Override
        public FragmentState[] newArray(int size) {
            return new FragmentState[size];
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
