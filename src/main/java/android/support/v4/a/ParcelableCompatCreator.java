/*
 * Lets a Parcelable expose a plain Parcelable.Creator built from the callbacks interface; both
 * reading an object and sizing its array go straight to the callbacks.
 */
package android.support.v4.a;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Adapts ParcelableCompatCreatorCallbacks to Parcelable.Creator, always passing a null class
 * loader.
 */
public final class ParcelableCompatCreator implements Parcelable.Creator {
    /**
     * Package-private rather than private, so other code in this package can reach the callbacks
     * directly.
     */
    final ParcelableCompatCreatorCallbacks callbacks;

    public ParcelableCompatCreator(ParcelableCompatCreatorCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return this.callbacks.createFromParcel(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return this.callbacks.newArray(size);
    }
}
