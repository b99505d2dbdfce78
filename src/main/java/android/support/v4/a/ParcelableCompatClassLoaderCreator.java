/*
 * Adapts ParcelableCompatCreatorCallbacks to Parcelable.ClassLoaderCreator, so the platform can
 * pass a class loader through when it unparcels; every call delegates to the stored callbacks.
 */
package android.support.v4.a;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The one-argument form passes a null loader; the two-argument form forwards the given loader.
 */
public final class ParcelableCompatClassLoaderCreator implements Parcelable.ClassLoaderCreator {
    /**
     * Shared by both createFromParcel forms and by newArray; a null value makes each of those
     * calls throw NullPointerException.
     */
    private final ParcelableCompatCreatorCallbacks callbacks;

    public ParcelableCompatClassLoaderCreator(ParcelableCompatCreatorCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return this.callbacks.createFromParcel(parcel, null);
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return this.callbacks.createFromParcel(parcel, classLoader);
    }

    @Override
    public final Object[] newArray(int size) {
        return this.callbacks.newArray(size);
    }
}
