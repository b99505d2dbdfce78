package android.support.v4.b;

import android.util.Log;

import java.io.Writer;

/**
 * Writer that logs each completed line at debug level under the given tag.
 */
public final class b extends Writer {

    private StringBuilder bW = new StringBuilder(128);

    private final String aa;

    public b(String tag) {
        this.aa = tag;
    }

    // 将缓冲的一行写入日志并清空缓冲
    private void B() {
        // An empty buffer logs nothing, so blank lines produce no entry.
        if (this.bW.length() > 0) {
            Log.d(this.aa, this.bW.toString());
            StringBuilder sb = this.bW;
            sb.delete(0, sb.length());
        }
    }

    @Override
    public final void close() {
        // A trailing partial line is still logged on close or flush.
        B();
    }

    @Override
    public final void flush() {
        B();
    }

    @Override
    public final void write(char[] chars, int offset, int count) {
        for (int index = 0; index < count; index++) {
            char ch = chars[offset + index];
            // Only '\n' ends a line; '\r' stays in the buffer.
            if (ch == 10) {
                B();
            } else {
                this.bW.append(ch);
            }
        }
    }
}
