package android.support.v4.b;

public final class c {

    private static final Object bX = new Object();

    private boolean bY;

    private int[] bZ;
    private Object[] ca;
    private int cb;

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

    public final int keyAt(int i) {
        // Compacting first keeps indexes free of removed entries.
        if (this.bY) {
            gc();
        }
        return this.bZ[i];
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
