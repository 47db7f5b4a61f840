package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Width and height pair that is immutable after construction and travels through a Parcel as two
 * ints.
 */
public class Dimensions implements Parcelable {

    public static final Parcelable.Creator<Dimensions> CREATOR = new Parcelable.Creator<Dimensions>() {


        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
         *
         * @param source The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        @Override
        public Dimensions createFromParcel(Parcel source) {
            return fromParcel(source);
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        @Override
        public Dimensions[] newArray(int size) {
            return createArray(size);
        }

        // Both Creator methods delegate to these helpers. createArray leaves every entry null.
        public Dimensions fromParcel(Parcel in) {
            return new Dimensions(in);
        }

        public Dimensions[] createArray(int size) {
            return new Dimensions[size];
        }
    };

    public final int width;

    public final int height;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Reads width, then height. This must match the order in writeToParcel, because a Parcel
     * carries no field names.
     */
    public Dimensions(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
     * the return value of this method must include the
     * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    @Override
    public int describeContents() {
        // Zero because only two ints are written and no file descriptors are included.
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Swapping these two writes would swap width and height when the Parcel constructor reads
        // them back.
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }
}
