/*
 * Maps int keys to objects with two parallel arrays kept in ascending key order, so lookups
 * binary-search the first count slots. Deletion only marks a value with the shared DELETED
 * sentinel and sets the garbage flag. size, keyAt, valueAt and put compact the arrays first, so
 * positions seen by callers exclude deleted entries. Capacity starts at ten and doubles when full.
 */
package android.support.v4.b;

import java.util.Arrays;

public final class SparseArrayCompat {

    /**
     * Sentinel compared by identity; it is private, so no value passed to put can equal it.
     */
    private static final Object DELETED = new Object();

    /**
     * True while some slot holds DELETED and a compaction is still owed.
     */
    private boolean garbage;

    private int[] keyArray;
    private Object[] valueArray;
    /**
     * Used slots, deleted ones included until gc runs; binary searches look only below this bound.
     */
    private int count;

    public SparseArrayCompat() {
        this.keyArray = new int[10];
        this.valueArray = new Object[10];
    }

    // 压缩数组，去掉值为 DELETED 的项
    private void gc() {
        // Shifts live entries down in order, skipping those marked DELETED. Example: values
        // [x, DELETED, z] with keys [1, 2, 3] become [x, z] and [1, 3], and the size drops from 3 to 2.
        int size = this.count;
        int[] keys = this.keyArray;
        Object[] values = this.valueArray;
        int newSize = 0;
        for (int index = 0; index < size; index++) {
            Object value = values[index];
            if (value != DELETED) {
                if (index != newSize) {
                    keys[newSize] = keys[index];
                    values[newSize] = value;
                }
                newSize++;
            }
        }
        this.garbage = false;
        this.count = newSize;
    }

    public final void clear() {
        // Only value references are dropped; stale keys stay in the array but fall outside the
        // searched range once count is zero.
        int size = this.count;
        Object[] values = this.valueArray;
        for (int index = 0; index < size; index++) {
            values[index] = null;
        }
        this.count = 0;
        this.garbage = false;
    }

    // 删除时只标记为 DELETED，下次读取时再压缩
    public final void delete(int key) {
        int index = Arrays.binarySearch(this.keyArray, 0, this.count, key);
        if (index >= 0) {
            this.valueArray[index] = DELETED;
            this.garbage = true;
        }
    }

    public final int keyAt(int i) {
        // Compacting first makes i count only live entries, so indexes 0 to size()-1 cover exactly
        // the live keys.
        if (this.garbage) {
            gc();
        }
        return this.keyArray[i];
    }

    // Keys stay ascending: a new key is inserted at its place, an existing one gets the new value.
    public final void put(int key, Object value) {
        if (this.garbage) {
            gc();
        }
        int index = Arrays.binarySearch(this.keyArray, 0, this.count, key);
        if (index >= 0) {
            this.valueArray[index] = value;
            return;
        }
        // binarySearch returns minus the insertion point minus one, and the complement recovers
        // that point. For example, keys [1, 5] and key 3 give -2, so the index is 1 and key 5
        // moves to slot 2.
        index = ~index;
        int size = this.count;
        // Full arrays double before the tail shifts right by one, for example from ten slots to
        // twenty.
        if (size == this.keyArray.length) {
            this.keyArray = Arrays.copyOf(this.keyArray, size * 2);
            this.valueArray = Arrays.copyOf(this.valueArray, size * 2);
        }
        System.arraycopy(this.keyArray, index, this.keyArray, index + 1, size - index);
        System.arraycopy(this.valueArray, index, this.valueArray, index + 1, size - index);
        this.keyArray[index] = key;
        this.valueArray[index] = value;
        this.count = size + 1;
    }

    public final int size() {
        if (this.garbage) {
            gc();
        }
        return this.count;
    }

    public final Object valueAt(int i) {
        if (this.garbage) {
            gc();
        }
        return this.valueArray[i];
    }
}
