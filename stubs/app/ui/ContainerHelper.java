package app.ui;

import java.util.Arrays;

/** Stand-in: the support library's ContainerHelpers (array sizing and search for sparse arrays). */
final class ContainerHelper {

    static final long[] EMPTY_LONGS = new long[0];
    static final Object[] EMPTY_OBJECTS = new Object[0];

    static int idealArraySize(int need) {
        int bytes = need * 8;
        for (int i = 4; i < 32; i++) {
            if (bytes <= (1 << i) - 12) {
                bytes = (1 << i) - 12;
                break;
            }
        }
        return bytes / 8;
    }

    /** Index of value in the first size entries of array, or ~(insertion point). */
    static int binarySearch(long[] array, int size, long value) {
        return Arrays.binarySearch(array, 0, size, value);
    }
}
