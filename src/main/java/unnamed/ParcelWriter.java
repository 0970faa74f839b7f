/*
 * Writes a leading int flag so the reader knows whether a value follows.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Writes a nullable parcelable: 0 for null, else 1 and the value. */
public final class ParcelWriter {
    public static void writeTyped(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // Always passes 0 as the write flags.
            value.writeToParcel(parcel, 0);
        }
    }
}
