/*
 * Growable-array helpers where the caller keeps its own count of used slots and must keep the
 * returned array, because append swaps in a larger copy once the array is full, sized by growSize.
 */
package app.ui;

import java.lang.reflect.Array;

final class ArrayUtils {
    private ArrayUtils() {
    }

    // Small arrays grow straight to 8 slots, larger ones double
    public static int growSize(int currentSize) {
        if (currentSize <= 4) {
            return 8;
        }
        return currentSize * 2;
    }

    public static <T> T[] append(T[] array, int currentSize, T element) {
        T[] stretchedArray;
        assert currentSize <= array.length;
        // When currentSize is 8 and the length is 8, a 16-slot array of the same component type is
        // made, the first 8 elements are copied, and the new element goes into slot 8.
        if (currentSize + 1 > array.length) {
            stretchedArray = (T[]) Array.newInstance(array.getClass().getComponentType(), growSize(currentSize));
            System.arraycopy(array, 0, stretchedArray, 0, currentSize);
            array = stretchedArray;
        }
        stretchedArray = array;
        stretchedArray[currentSize] = element;
        return stretchedArray;
    }

    /**
     * Same steps as append for primitive ints, so no reflection is needed to make the larger
     * array.
     */
    public static int[] appendInt(int[] array, int currentSize, int element) {
        int[] stretchedArray;
        assert currentSize <= array.length;
        if (currentSize + 1 > array.length) {
            stretchedArray = new int[growSize(currentSize)];
            System.arraycopy(array, 0, stretchedArray, 0, currentSize);
            array = stretchedArray;
        }
        stretchedArray = array;
        stretchedArray[currentSize] = element;
        return stretchedArray;
    }
}
