package android.support.v4.a;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Adapts c to Parcelable.Creator, always passing a null class loader.
 */
public final class b implements Parcelable.Creator {
    final c bV;

    public b(c creator) {
        this.bV = creator;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return this.bV.createFromParcel(parcel, null);
    }

    @Override
    public final Object[] newArray(int i) {
        return this.bV.newArray(i);
    }
}
