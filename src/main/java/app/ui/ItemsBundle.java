package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds three arrays, any of which may be null. writeTypedArray and writeIntArray record null
 * arrays, and the create methods return null for them.
 */
public final class ItemsBundle implements Parcelable {

    public static final Creator<ItemsBundle> CREATOR = new Creator<ItemsBundle>() {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
         *
         * @param source The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        @Override
        public ItemsBundle createFromParcel(Parcel source) {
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
        public ItemsBundle[] newArray(int size) {
            return createArray(size);
        }

        public ItemsBundle fromParcel(Parcel in) {
            return new ItemsBundle(in);
        }

        public ItemsBundle[] createArray(int size) {
            return new ItemsBundle[size];
        }
    };

    public FragmentState[] items;
    public BackStackState[] tags;
    public int[] ids;


    /**
     * Reads items, ids, tags. This differs from the field declaration order but must match
     * writeToParcel exactly.
     */
    public ItemsBundle(Parcel in) {
        // The element creators rebuild each entry. A null element written by writeTypedArray comes
        // back as null.
        items = in.createTypedArray(FragmentState.CREATOR);
        ids = in.createIntArray();
        tags = in.createTypedArray(BackStackState.CREATOR);
    }

    /**
     * Leaves all three arrays null until the caller assigns them.
     */
    public ItemsBundle() {
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    @Override
    public int describeContents() {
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
        // The order items, ids, tags must stay in step with the Parcel constructor.
        dest.writeTypedArray(items, flags);
        dest.writeIntArray(ids);
        dest.writeTypedArray(tags, flags);
    }
}
