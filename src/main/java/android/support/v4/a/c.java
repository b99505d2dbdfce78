package android.support.v4.a;

import android.os.Parcel;

/**
 * Creates objects from a Parcel with a given class loader; b and d adapt it to Parcelable.
 */
public interface c {
    Object createFromParcel(Parcel parcel, ClassLoader classLoader);

    Object[] newArray(int i);
}
