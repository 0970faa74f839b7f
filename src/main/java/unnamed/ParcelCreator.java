/*
 * One creator class serves two parcelable types, picked by kind.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

// Creator of kind 1 (SchemeData) or 2 (SchemeDataArray).
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        // Kind 1 yields SchemeData; any other kind, not just 2, yields SchemeDataArray.
        return kind == 1 ? new SchemeData(in) : new SchemeDataArray(in);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 1 ? new SchemeData[size] : new SchemeDataArray[size];
    }
}
