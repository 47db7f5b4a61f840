package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * Phone-verification stand-in: the timing of one step of the sign-in flow (which component, which
 * action, started and ended when), carried between its screens.
 */
public class EventDetails implements Parcelable {
    public static final Creator<EventDetails> CREATOR = new Creator<EventDetails>() {
        @Override
        public EventDetails createFromParcel(Parcel in) {
            EventDetails details = new EventDetails(in.readString(), in.readString(), in.readLong());
            details.endTime = (Long) in.readValue(Long.class.getClassLoader());
            return details;
        }

        @Override
        public EventDetails[] newArray(int size) {
            return new EventDetails[size];
        }
    };

    final String language = Locale.getDefault().getLanguage();
    final String country = Locale.getDefault().getCountry();
    public final String component;
    public final String action;
    public final Long startTime;
    public Long endTime;

    public EventDetails(String component, String action, long startTime) {
        this.component = component;
        this.action = action;
        this.startTime = startTime;
    }

    public EventDetails withEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public DigitsEventDetails build() {
        return new DigitsEventDetails(language, country, endTime == null ? 0 : endTime - startTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(component);
        dest.writeString(action);
        dest.writeLong(startTime);
        dest.writeValue(endTime);
    }
}
