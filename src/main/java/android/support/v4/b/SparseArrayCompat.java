package android.support.v4.b;

import java.util.Arrays;

public final class c {

    private static final Object bX = new Object();

    private boolean bY;

    private int[] bZ;
    private Object[] ca;
    private int cb;

    public c() {
        this.bZ = new int[10];
        this.ca = new Object[10];
    }

    // 压缩数组，去掉值为 bX 的项
    private void gc() {
        // Shifts live entries down in order, skipping those marked bX. Example: values [x, bX, z]
        // with keys [1, 2, 3] become [x, z] and [1, 3], and the size drops from 3 to 2.
        int size = this.cb;
        int[] keys = this.bZ;
        Object[] values = this.ca;
        int newSize = 0;
        for (int index = 0; index < size; index++) {
            Object value = values[index];
            if (value != bX) {
                if (index != newSize) {
                    keys[newSize] = keys[index];
                    values[newSize] = value;
                }
                newSize++;
            }
        }
        this.bY = false;
        this.cb = newSize;
    }

    public final void clear() {
        int size = this.cb;
        Object[] values = this.ca;
        for (int index = 0; index < size; index++) {
            // Values are nulled so the objects can be collected; keys are left as they are.
            values[index] = null;
        }
        this.cb = 0;
        this.bY = false;
    }

    // 删除时只标记为 bX，下次读取时再压缩
    public final void delete(int key) {
        int index = Arrays.binarySearch(this.bZ, 0, this.cb, key);
        if (index >= 0) {
            this.ca[index] = bX;
            this.bY = true;
        }
    }

    public final int keyAt(int i) {
        // Compacting first keeps indexes free of removed entries.
        if (this.bY) {
            gc();
        }
        return this.bZ[i];
    }

    // Keys stay ascending: a new key is inserted at its place, an existing one gets the new value.
    public final void put(int key, Object value) {
        if (this.bY) {
            gc();
        }
        int index = Arrays.binarySearch(this.bZ, 0, this.cb, key);
        if (index >= 0) {
            this.ca[index] = value;
            return;
        }
        index = ~index;
        int size = this.cb;
        if (size == this.bZ.length) {
            this.bZ = Arrays.copyOf(this.bZ, size * 2);
            this.ca = Arrays.copyOf(this.ca, size * 2);
        }
        System.arraycopy(this.bZ, index, this.bZ, index + 1, size - index);
        System.arraycopy(this.ca, index, this.ca, index + 1, size - index);
        this.bZ[index] = key;
        this.ca[index] = value;
        this.cb = size + 1;
    }

    public final int size() {
        if (this.bY) {
            gc();
        }
        return this.cb;
    }

    public final Object valueAt(int i) {
        if (this.bY) {
            gc();
        }
        return this.ca[i];
    }
}
