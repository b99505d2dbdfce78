/*
 * Checks that both creator adapters pass parcels and array sizes on to one shared callbacks
 * object. The callbacks store the loader they were given in a field and return the parcel's
 * string, so each assertion can check the decoded value and the loader seen.
 */
package android.support.v4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Parcel;
import android.support.v4.a.ParcelableCompatClassLoaderCreator;
import android.support.v4.a.ParcelableCompatCreator;
import android.support.v4.a.ParcelableCompatCreatorCallbacks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Parcelable creators, used from outside their package, hand their callbacks on. */
@RunWith(RobolectricTestRunner.class)
public class CreatorTest {

	/**
	 * Seeded with a real loader before the first read, so a later null proves the creator passed
	 * null rather than leaving the field untouched.
	 */
	private ClassLoader loaderSeen;
	private final String[] array = new String[2];

	private final ParcelableCompatCreatorCallbacks callbacks = new ParcelableCompatCreatorCallbacks() {
		@Override
		public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
			loaderSeen = classLoader;
			return parcel.readString();
		}

		@Override
		public Object[] newArray(int size) {
			assertEquals(2, size);
			return array;
		}
	};

	/**
	 * Rewinds to position 0 after writing; otherwise readString would start past the written data.
	 */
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
		ParcelableCompatCreator creator = new ParcelableCompatCreator(callbacks);
		ParcelableCompatClassLoaderCreator loaderCreator = new ParcelableCompatClassLoaderCreator(callbacks);
		assertEquals("one", creator.createFromParcel(written("one")));
		assertNull(loaderSeen);
		assertEquals("two", loaderCreator.createFromParcel(written("two"), loader));
		assertSame(loader, loaderSeen);
		assertEquals("three", loaderCreator.createFromParcel(written("three")));
		assertNull(loaderSeen);
		assertSame(array, creator.newArray(2));
		assertSame(array, loaderCreator.newArray(2));
	}
}
