package android.support.v4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Parcel;
import android.support.v4.a.b;
import android.support.v4.a.c;
import android.support.v4.a.d;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** b and d, used from outside their package, hand a c on as Parcelable creators. */
@RunWith(RobolectricTestRunner.class)
public class CreatorTest {

	private ClassLoader loaderSeen;
	private final String[] array = new String[2];

	private final c creator = new c() {
		@Override
		public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
			loaderSeen = classLoader;
			return parcel.readString();
		}

		@Override
		public Object[] newArray(int i) {
			assertEquals(2, i);
			return array;
		}
	};

	private static Parcel written(String text) {
		Parcel parcel = Parcel.obtain();
		parcel.writeString(text);
		parcel.setDataPosition(0);
		return parcel;
	}

	@Test
	public void creatorsReadParcelsWithTheirLoaders() {
		ClassLoader loader = getClass().getClassLoader();
		loaderSeen = loader;
		assertEquals("b", new b(creator).createFromParcel(written("b")));
		assertNull(loaderSeen);
		assertEquals("d", new d(creator).createFromParcel(written("d"), loader));
		assertSame(loader, loaderSeen);
		assertEquals("d1", new d(creator).createFromParcel(written("d1")));
		assertNull(loaderSeen);
		assertSame(array, new b(creator).newArray(2));
		assertSame(array, new d(creator).newArray(2));
	}
}
