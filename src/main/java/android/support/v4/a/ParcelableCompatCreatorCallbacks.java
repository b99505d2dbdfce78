package android.support.v4.a;

import android.os.Parcel;

/**
 * Creates objects from a Parcel with a given class loader; ParcelableCompatCreator and
 * ParcelableCompatClassLoaderCreator adapt it to Parcelable.
 */
public interface ParcelableCompatCreatorCallbacks {
    Object createFromParcel(Parcel parcel, ClassLoader classLoader);

    Object[] newArray(int size);
}
