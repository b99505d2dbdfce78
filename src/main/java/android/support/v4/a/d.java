package android.support.v4.a;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The one-argument form passes a null loader; the two-argument form forwards the given loader.
 */
public final class d implements Parcelable.ClassLoaderCreator {
    private final c bV;

    public d(c creator) {
        this.bV = creator;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return this.bV.createFromParcel(parcel, null);
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return this.bV.createFromParcel(parcel, classLoader);
    }

    @Override
    public final Object[] newArray(int i) {
        return this.bV.newArray(i);
    }
}
