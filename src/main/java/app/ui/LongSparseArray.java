package app.ui;

/**
 * Keeps keys sorted in one array with values in a parallel one; deletes only mark slots, which are
 * compacted lazily.
 */
public class LongSparseArray<E> implements Cloneable {
    /**
     * A private sentinel compared by identity, so no stored value can pass for a deleted slot.
     */
    private static final Object DELETED = new Object();
    private boolean needsCompaction;

    private long[] keys;
    private Object[] values;
    private int size;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public LongSparseArray(int initialCapacity) {
        this.needsCompaction = false;
        // Capacity 0 uses the shared empty arrays, and the first put grows them.
        if (initialCapacity == 0) {
            keys = ContainerHelper.EMPTY_LONGS;
            values = ContainerHelper.EMPTY_OBJECTS;
        } else {
            initialCapacity = ContainerHelper.idealArraySize(initialCapacity);
            keys = new long[initialCapacity];
            values = new Object[initialCapacity];
        }

        size = 0;
    }

    public LongSparseArray() {
        this(10);
    }

    /**
     * A shallow copy: the key and value arrays are cloned, but the values themselves are shared.
     */
    public LongSparseArray<E> copy() {
        LongSparseArray<E> clone = null;
        try {
            clone = (LongSparseArray<E>) super.clone();
            clone.keys = keys.clone();
            clone.values = values.clone();
        } catch (CloneNotSupportedException cnse) {
            /* ignore */
        }
        return clone;
    }

    /**
     * Gets the Object mapped from the specified key, or <code>null</code>
     * if no such mapping has been made.
     */
    public E get(long key) {
        return get(key, null);
    }

    /**
     * Gets the Object mapped from the specified key, or the specified Object
     * if no such mapping has been made.
     */
    public E get(long key, E valueIfKeyNotFound) {
        int i = ContainerHelper.binarySearch(keys, size, key);

        // A deleted slot counts as absent even though its key is still found.
        if (i < 0 || values[i] == DELETED) {
            return valueIfKeyNotFound;
        } else {
            return (E) values[i];
        }
    }

    /**
     * Removes the mapping from the specified key, if there was any.
     */
    public void delete(long key) {
        // Deleting a missing or already deleted key changes nothing.
        int i = ContainerHelper.binarySearch(keys, size, key);

        if (i >= 0) {
            if (values[i] != DELETED) {
                values[i] = DELETED;
                needsCompaction = true;
            }
        }
    }

    /**
     * Removes the mapping at the specified index.
     */
    public void removeAt(int index) {
        if (values[index] != DELETED) {
            values[index] = DELETED;
            needsCompaction = true;
        }
    }

    /**
     * Keeps order, so keys stay sorted; vacated values are nulled so they can be collected. Keys
     * [1,2,3] with 2 deleted become [1,3] with size 2.
     */
    private void compact() {
        int n = size;
        int o = 0;
        long[] keys = this.keys;
        Object[] values = this.values;

        for (int i = 0; i < n; i++) {
            Object val = values[i];

            if (val != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }

                o++;
            }
        }

        needsCompaction = false;
        size = o;
    }

    /**
     * Adds a mapping from the specified key to the specified value,
     * replacing the previous mapping from the specified key if there
     * was one.
     */
    public void put(long key, E value) {
        int i = ContainerHelper.binarySearch(keys, size, key);
        if (i >= 0) {
            values[i] = value;
        } else {
            // ~i turns the negative search result into the insertion point.
            i = ~i;

            // A deleted slot at the insertion point can take the key directly, because the key
            // still falls between its neighbours.
            if (i < size && values[i] == DELETED) {
                keys[i] = key;
                values[i] = value;
                return;
            }

            // Compacts only when full, so the arrays grow only when deletes have freed nothing.
            if (needsCompaction && size >= keys.length) {
                compact();

                // Search again because indices may have changed.
                i = ~ContainerHelper.binarySearch(keys, size, key);
            }

            if (size >= keys.length) {
                int n = ContainerHelper.idealArraySize(size + 1);

                long[] nkeys = new long[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }

            // Shifts the tail right by one to open slot i.
            if (size - i != 0) {
                System.arraycopy(keys, i, keys, i + 1, size - i);
                System.arraycopy(values, i, values, i + 1, size - i);
            }

            keys[i] = key;
            values[i] = value;
            size++;
        }
    }

    /**
     * Returns the number of key-value mappings that this SparseArray
     * currently stores.
     */
    public int size() {
        // Compaction comes first so counts and indices skip deleted slots.
        if (needsCompaction) {
            compact();
        }

        return size;
    }

    /**
     * Given an index in the range <code>0...size()-1</code>, returns
     * the key from the <code>index</code>th key-value mapping that this
     * SparseArray stores.
     */
    public long keyAt(int index) {
        if (needsCompaction) {
            compact();
        }

        return keys[index];
    }

    /**
     * Given an index in the range <code>0...size()-1</code>, returns
     * the value from the <code>index</code>th key-value mapping that this
     * SparseArray stores.
     */
    public E valueAt(int index) {
        if (needsCompaction) {
            compact();
        }

        return (E) values[index];
    }

    /**
     * Removes all key-value mappings from this SparseArray.
     */
    public void clear() {
        // Keeps the capacity, nulling only the used values.
        int n = size;
        Object[] values = this.values;

        for (int i = 0; i < n; i++) {
            values[i] = null;
        }

        size = 0;
        needsCompaction = false;
    }

    /**
     * {@inheritDoc}
     *
     * <p>This implementation composes a string by iterating over its mappings.
     */
    @Override
    public String toString() {
        if (size() <= 0) {
            return "{}";
        }

        // 28 characters per entry is just a starting capacity; size() above has already compacted,
        // so the field is current.
        StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');
        for (int i=0; i<size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            long key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            E value = valueAt(i);
            // Guards against endless recursion when the map holds itself.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }
}
