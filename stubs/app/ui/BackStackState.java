package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in: the support library's BackStackState as a parcel entry (it carries no fields here). */
final class BackStackState implements Parcelable {

    static final Creator<BackStackState> CREATOR = new Creator<BackStackState>() {
        @Override
        public BackStackState createFromParcel(Parcel in) {
            return new BackStackState();
        }

        @Override
        public BackStackState[] newArray(int size) {
            return new BackStackState[size];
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
