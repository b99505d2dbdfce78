/*
 * Exercises LogWriter against Robolectric's captured log and SparseArrayCompat through its public
 * accessors. logged collects the messages for one tag and fails if any entry is not at debug
 * level; assertEntries checks the size, then each key and value by index.
 */
package android.support.v4.b;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The line-logging LogWriter and the sparse array SparseArrayCompat. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {

	private static List<String> logged(String tag) {
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			assertEquals(android.util.Log.DEBUG, item.type);
			lines.add(item.msg);
		}
		return lines;
	}

	@Test
	public void writerLogsEachCompletedLine() {
		LogWriter writer = new LogWriter("tag");
		// Fourteen chars: the two complete lines log at once, the blank line between 'two' and
		// 'three' logs nothing, and 'three' waits in the buffer until flush.
		writer.write("one\ntwo\n\nthree".toCharArray(), 0, 14);
		assertEquals(List.of("one", "two"), logged("tag"));
		writer.flush();
		assertEquals(List.of("one", "two", "three"), logged("tag"));
		writer.write("x\r\n".toCharArray(), 0, 3);
		assertEquals("x\r", logged("tag").get(3));
	}

	private static void assertEntries(SparseArrayCompat array, int[] keys, Object... values) {
		assertEquals(keys.length, array.size());
		for (int i = 0; i < keys.length; i++) {
			assertEquals(keys[i], array.keyAt(i));
			assertEquals(values[i], array.valueAt(i));
		}
	}

	@Test
	public void sparseArrayKeepsKeysAscendingAndCompactsDeletes() {
		SparseArrayCompat array = new SparseArrayCompat();
		array.put(5, "e");
		array.put(1, "a");
		array.put(3, "c");
		assertEntries(array, new int[] {1, 3, 5}, "a", "c", "e");
		array.put(3, "C");
		assertEntries(array, new int[] {1, 3, 5}, "a", "C", "e");
		array.delete(3);
		array.delete(4);
		assertEntries(array, new int[] {1, 5}, "a", "e");
		// Twenty keys from 30 down to 11 join keys 1 and 5, giving 22 entries; sorted, index 2
		// holds key 11 with value 11 and index 21 holds key 30.
		for (int key = 30; key > 10; key--) {
			array.put(key, key);
		}
		assertEquals(22, array.size());
		assertEquals(30, array.keyAt(21));
		assertEquals(11, array.valueAt(2));
		array.clear();
		assertEquals(0, array.size());
	}
}
