/*
 * Turns characters written through the Writer interface into debug log lines under the given tag.
 * Characters collect in a buffer until a newline, each finished line is logged as one entry, and
 * flush and close log any unfinished tail.
 */
package android.support.v4.b;

import android.util.Log;

import java.io.Writer;

public final class LogWriter extends Writer {

    private StringBuilder buffer = new StringBuilder(128);

    private final String tag;

    public LogWriter(String tag) {
        this.tag = tag;
    }

    // 将缓冲的一行写入日志并清空缓冲
    private void flushBuffer() {
        if (this.buffer.length() > 0) {
            Log.d(this.tag, this.buffer.toString());
            this.buffer.delete(0, this.buffer.length());
        }
    }

    @Override
    public final void close() {
        flushBuffer();
    }

    @Override
    public final void flush() {
        flushBuffer();
    }

    @Override
    public final void write(char[] chars, int offset, int count) {
        // Newlines are never stored. For example, writing "ab\ncd" logs "ab" and keeps "cd" until
        // the next newline, flush or close. A second newline in a row logs nothing because the
        // buffer is then empty.
        for (int index = 0; index < count; index++) {
            char ch = chars[offset + index];
            if (ch == '\n') {
                flushBuffer();
            } else {
                this.buffer.append(ch);
            }
        }
    }
}
